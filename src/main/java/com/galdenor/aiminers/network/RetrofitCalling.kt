/*
 * Declares the app's HTTP calls as one Retrofit service. Each method maps a path from APIRetroFit
 * to a request, sends its argument as a JSON body and parses the reply into a model type. Nothing
 * runs until a UserRetrofitUtils factory turns this interface into a proxy and a caller executes
 * or enqueues the returned Call. Every method but two is a POST with a body; country is a GET
 * without one, and deleteRetrofitUser is a DELETE keyed by a path segment.
 */
package com.galdenor.aiminers.network

import com.galdenor.aiminers.Model.Country.CountryList
import com.galdenor.aiminers.Model.Crypto.CryptoResponse
import com.galdenor.aiminers.Model.CryptoSend.CryptoSendResponse
import com.galdenor.aiminers.Model.LeaderBoard.GetAllUserResponse
import com.galdenor.aiminers.Model.Login.LoginResponse
import com.galdenor.aiminers.Model.Login.SignUpResponse
import com.galdenor.aiminers.Model.MiningHistory.MiningHistoryResponse
import com.galdenor.aiminers.Model.PaymentHistory.PaymentHistoryResponse
import com.galdenor.aiminers.Model.ReferHistory.ReferralHistoryResponse
import com.galdenor.aiminers.Model.ReferUserAdd.AddReferUserResponse
import com.galdenor.aiminers.Model.ReferUsers.ReferUsersResponse
import com.galdenor.aiminers.Model.User.UserQueryCreate.UserQueryCreateResponse
import com.galdenor.aiminers.Model.User.UserQueryData.UserQueryResponse
import com.galdenor.aiminers.Model.User.UserQueryMessage.QueryMessageResponse
import com.galdenor.aiminers.Model.UserDelete.DeleteUserResponse
import com.galdenor.aiminers.Model.UserInfo.UserInfoResponse
import com.galdenor.aiminers.Model.UserInfoEdit.UserInfoEditResponse
import com.galdenor.aiminers.Model.Withdrawal.WithdrawalResponse
import com.galdenor.aiminers.Model.WithdrawalHistory.WithdrawHistoryResponse
import com.galdenor.aiminers.Model.addPlan.PlanAddResponse
import com.galdenor.aiminers.Model.appSetting.AppSettingResponse
import com.galdenor.aiminers.Model.getcurrentplan.GetPlanResponse
import com.galdenor.aiminers.Model.plans.PlansResponse
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * One interface serves every base URL. A method reaches its endpoint only through the
 * UserRetrofitUtils factory whose base URL serves its path. Called through another client, the
 * request goes to that client's base URL instead.
 */
// Callers build their bodies as maps of several key and value types. Retrofit rejects a body type
// with wildcards, so none are generated; where callers even differ in key nullability the body is
// typed Any, and Gson writes the map it is given.
@JvmSuppressWildcards
interface RetrofitCalling {

    /**
     * Each returned Call can be executed or enqueued only once, and a second execute throws
     * IllegalStateException. A retry needs clone() or a new call to this method.
     */
    @POST(APIRetroFit.USER_QUERY)
    fun getUserQueryResponse(@Body  userQueryResponse: HashMap<String, String>): Call<UserQueryResponse>

    @POST(APIRetroFit.CREATE_QUERY)
    fun createUserQuery(@Body userQueryCreateResponse: HashMap<String, String>): Call<UserQueryCreateResponse>

    /**
     * The factories use a default Gson, which omits map entries whose value is null, so a null
     * value leaves its key out of the JSON instead of sending null.
     */
    @POST(APIRetroFit.QUERY_MESSAGE)
    fun createUserMessageQuery(@Body queryMessageResponse: Map<String, Any?>): Call<QueryMessageResponse>

    @POST(APIRetroFit.LOGIN_NEW)
    fun getLogin(@Body appSettingResponse: HashMap<String, String>): Call<LoginResponse>

    @POST(APIRetroFit.APP_SETTING_NEW)
    fun getAppSetting(@Body appSettingResponse: Map<String, Any?>): Call<AppSettingResponse?>

    @POST(APIRetroFit.PAYMENT_HISTORY)
    fun paymentHistory(@Body paymentHistoryModelClass: HashMap<String, String>): Call<PaymentHistoryResponse>

    @POST(APIRetroFit.USER_INFO_NEW)
    fun getUserInfo(@Body userInfoResponse: Map<String, Any?>): Call<UserInfoResponse?>

    @POST(APIRetroFit.USER_INFO_EDIT_NEW)
    fun setUserInfo(@Body  planAddResponse: Map<String, Any?>): Call<UserInfoEditResponse?>

    /**
     * The annotation sits on the property getter, so every read of country builds a new Call; read
     * it once per request.
     */
    @get:GET(APIRetroFit.COUNTRIES_NEW)
    val country: Call<CountryList>

    @POST(APIRetroFit.GET_USER_NEW)
    fun getUser(@Body getAllUserResponse: HashMap<String, String>): Call<GetAllUserResponse>

    @POST(APIRetroFit.SET_CURRENT_PLAN_NEW)
    fun setCurrentPlan(@Body planAddResponse: Any): Call<PlanAddResponse?>

    @POST(APIRetroFit.ADD_REFERRAL_NEW)
    fun addReferral(@Body addReferUserResponse: HashMap<String, String>): Call<AddReferUserResponse>

    @POST(APIRetroFit.GET_PLAN_NEW)
    fun getAppPlan(@Body planResponse: Map<String, Any?>): Call<PlansResponse?>

    @POST(APIRetroFit.REGISTER_NEW)
    fun getSignUp(@Body appSettingResponse: HashMap<String, String>): Call<SignUpResponse>

    @POST(APIRetroFit.WITHDRAWAL_NEW)
    fun getWithdrawPoint(@Body planAddResponse: HashMap<String, String>): Call<WithdrawalResponse>

    @POST(APIRetroFit.REFERRAL_HISTORY_NEW)
    fun getReferralHistory(@Body referralHistoryResponse: Map<String, Any?>): Call<ReferralHistoryResponse?>

    @POST(APIRetroFit.GET_REFER_USER_NEW)
    fun getReferUser(@Body referUsersResponse: Map<String, Any?>): Call<ReferUsersResponse?>

    /**
     * Like setCurrentPlan, this body is untyped, so the JSON sent depends entirely on the runtime
     * object the caller passes.
     */
    @POST(APIRetroFit.GET_CURRENT_PLAN_NEW)
    fun getCurrentPlan(@Body planResponse: Any): Call<GetPlanResponse?>

    @POST(APIRetroFit.WITHDRAW_HISTORY_NEW)
    fun getWithdrawHistory(@Body withdrawHistoryResponse: Map<String, Any?>): Call<WithdrawHistoryResponse?>

    @POST(APIRetroFit.MINING_HISTORY_NEW)
    fun getMiningHistory(@Body miningHistoryResponse: Map<String, Any?>): Call<MiningHistoryResponse?>

    /**
     * The path crypto/v0 has two segments, and both go under the path of the base URL, the same as
     * the single-segment paths.
     */
    @POST(APIRetroFit.CRYPTO)
    fun crypto(@Body cryptoModelClass: Map<String?, Any?>): Call<CryptoResponse?>

    @POST(APIRetroFit.CRYPTO_SEND)
    fun cryptoSend(@Body cryptoSendModelClass: Map<String?, Any?>): Call<CryptoSendResponse?>

    /**
     * Retrofit turns the Int into text and URL-encodes it into {id}; no body is sent.
     */
    @DELETE(APIRetroFit.DELETE_USER)
    fun deleteRetrofitUser(@Path("id") userid: Int): Call<DeleteUserResponse>

}
