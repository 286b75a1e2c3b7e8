/*
 * Builds the Retrofit proxy for RetrofitCalling against one of five base URLs held in APIRetroFit,
 * and the five factories differ only in which base URL they read. Each call passes that URL
 * through Decode.decode and builds a new OkHttpClient, a Retrofit instance with a Gson converter
 * and a service. Nothing is cached or shared between calls, so a caller that keeps the returned
 * service reuses one client.
 */
package com.galdenor.aiminers.network

import com.evrafen.matic.blockchain.aiserver.App_Utils.Decode
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object UserRetrofitUtils {

    /**
     * The proxy checks a method's annotations only when that method is first invoked, so a bad
     * path or body type fails at that call, not here.
     */
    fun ApiCalling(): RetrofitCalling {
        val interceptor = HttpLoggingInterceptor()
        // NONE level writes nothing about the calls to the log.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()
        // Throws if BASE_URL_NEW is still unassigned. Retrofit also rejects a decoded URL that
        // does not end in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(Decode.decode(APIRetroFit.BASE_URL_NEW))
            .client(client).addConverterFactory(GsonConverterFactory.create()).build()
        return retrofit.create(RetrofitCalling::class.java)
    }

    fun callPlanApi(): RetrofitCalling {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()
        // The same Gson converter writes request bodies and reads replies; JSON fields that a
        // model class lacks are skipped when parsing.
        val retrofit = Retrofit.Builder()
            .baseUrl(Decode.decode(APIRetroFit.BASE_URL_PLAN_NEW))
            .client(client).addConverterFactory(GsonConverterFactory.create()).build()
        return retrofit.create(RetrofitCalling::class.java)
    }

    fun HistoryApi(): RetrofitCalling {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(Decode.decode(APIRetroFit.BASE_URL_USER_NEW))
            .client(client).addConverterFactory(GsonConverterFactory.create()).build()
        return retrofit.create(RetrofitCalling::class.java)
    }

    fun MiningHistoryApi(): RetrofitCalling {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(Decode.decode(APIRetroFit.BASE_URL_MINING))
            .client(client).addConverterFactory(GsonConverterFactory.create()).build()
        return retrofit.create(RetrofitCalling::class.java)
    }

    fun callUserDelete(): RetrofitCalling {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(interceptor)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(Decode.decode(APIRetroFit.BASE_URL_USER_DELETE))
            .client(client).addConverterFactory(GsonConverterFactory.create()).build()
        return retrofit.create(RetrofitCalling::class.java)
    }

}
