/*
 * Holds the app's remote settings as parsed by Gson: boolean switches, image and GIF URL strings,
 * a count kept as a string, web and video URLs and a crypto-payment flag. Each constructor
 * property maps to a JSON key through @SerializedName, so Kotlin names may differ from the wire
 * names in case and spelling. A block of functions after the constructor re-exposes most of those
 * values under getter-style names.
 */
package com.galdenor.aiminers.Model.appSetting

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * builds the object through it, so a key missing from the JSON keeps its default: every non-null
 * switch reads true except isCryptoPayment, which reads false, and the strings and isQureka read
 * null. adsCount arrives as a string, so any numeric use must parse it and handle null.
 * isCryptoPayment is the only var, and since it is a constructor property, changing it also
 * changes equals and hashCode.
 */
data class AppSettingJson(
    @SerializedName("qurekaAdsNativeImage")
    val qurekaAdsNativeImage: String? = null,
    @SerializedName("Admob_Banner")
    val admobBanner: Boolean = true,
    @SerializedName("Qureka_AppOpen")
    val qurekaAppOpen: Boolean = true,
    @SerializedName("Qureka_Banner")
    val qurekaBanner: Boolean = true,

    @SerializedName("Qureka_Interstitial")
    val qurekaInterstitial: Boolean = true,
    @SerializedName("qurekaAdsNativeGif")
    val qurekaAdsNativeGif: String? = null,
    @SerializedName("Applovin_Banner")
    val applovinBanner:Boolean = true,
    @SerializedName("Fb_Banner")
    val fbBanner: Boolean = true,
    @SerializedName("isQureka")
    val isQureka: Boolean? = null,
    @SerializedName("Fb_Interstitial")
    val fbInterstitial:Boolean = true,
    @SerializedName("Qureka_Native")
    val qurekaNative:Boolean = true,
    @SerializedName("qurekaAdsInterstitialImage")
    val qurekaAdsInterstitialImage: String? = null,
    @SerializedName("qurekaAdsInterstitialGif")
    val qurekaAdsInterstitialGif: String? = null,
    @SerializedName("Qureka_SmallNative")
    val qurekaSmallNative: Boolean = true,
    @SerializedName("Admob_SmallNative")
    val admobSmallNative: Boolean = true,
    @SerializedName("adsCount")
    val adsCount: String? = null,
    @SerializedName("qurekaAds250Gif")
    val qurekaAds250Gif: String? = null,
    @SerializedName("Fb_SmallNative")
    val fbSmallNative: Boolean = true,
    @SerializedName("qurekaAds250Image")
    val qurekaAds250Image: String? = null,
    @SerializedName("qurekaAdsOpenAppImage")
    val qurekaAdsOpenAppImage: String? = null,
    @SerializedName("Applovin_Interstitial")
    val applovinInterstitial:Boolean = true,
    @SerializedName("Admob_RewordAds")
    val admobRewordAds:Boolean = true,
    @SerializedName("Fb_250rectangle")
    val fb250rectangle: Boolean = true,
    @SerializedName("qurekaAdsOpenAppGif")
    val qurekaAdsOpenAppGif: String? = null,
    @SerializedName("Admob_Interstitial")
    val admobInterstitial:Boolean = true,
    @SerializedName("Applovin_Native")
    val applovinNative:Boolean = true,
    @SerializedName("qurekaAdsBannerImage")
    val qurekaAdsBannerImage: String? = null,
    @SerializedName("Admob_Native")
    val admobNative:Boolean = true,
    @SerializedName("webUrl")
    val webUrl: String? = null,
    @SerializedName("Fb_Native")
    val fbNative:Boolean = true,
    @SerializedName("qurekaAdsSmallNativeGif")
    val qurekaAdsSmallNativeGif: String? = null,
    @SerializedName("Qureka_250rectangle")
    val qureka250rectangle: Boolean = true,
    @SerializedName("is_crypto_payment")
    var isCryptoPayment: Boolean = false,
    @SerializedName("videoUrl")
    val videoUrl: String? = null
) {
    // Callers also read these in the Java getter form; JvmName keeps each apart from the property getter.
    @JvmName("admobBanner") fun getAdmobBanner() = admobBanner
    @JvmName("admobInterstitial") fun getAdmobInterstitial() = admobInterstitial
    @JvmName("admobNative") fun getAdmobNative() = admobNative
    @JvmName("admobRewordAds") fun getAdmobRewordAds() = admobRewordAds
    @JvmName("admobSmallNative") fun getAdmobSmallNative() = admobSmallNative
    @JvmName("adsCount") fun getAdsCount() = adsCount
    @JvmName("applovinBanner") fun getApplovinBanner() = applovinBanner
    @JvmName("applovinInterstitial") fun getApplovinInterstitial() = applovinInterstitial
    @JvmName("applovinNative") fun getApplovinNative() = applovinNative
    @JvmName("fbBanner") fun getFbBanner() = fbBanner
    @JvmName("fbInterstitial") fun getFbInterstitial() = fbInterstitial
    @JvmName("fbNative") fun getFbNative() = fbNative
    @JvmName("fbSmallNative") fun getFbSmallNative() = fbSmallNative
    @JvmName("qureka250rectangle") fun getQureka250rectangle() = qureka250rectangle
    @JvmName("qurekaAppOpen") fun getQurekaAppOpen() = qurekaAppOpen
    @JvmName("qurekaBanner") fun getQurekaBanner() = qurekaBanner
    @JvmName("qurekaInterstitial") fun getQurekaInterstitial() = qurekaInterstitial
    @JvmName("qurekaNative") fun getQurekaNative() = qurekaNative
    @JvmName("qurekaSmallNative") fun getQurekaSmallNative() = qurekaSmallNative
    // webUrl has a function here but videoUrl does not. Twelve properties, among them every image
    // and GIF URL string, have no such function and are read only through the property.
    @JvmName("webUrl") fun getWebUrl() = webUrl
    // isQureka is nullable, so this returns Boolean? and callers must treat null, its value when
    // the key is absent, apart from false. The property's own JVM getter is already named
    // isQureka, which is why this function gets a different JvmName.
    @JvmName("isQurekaValue") fun isQureka() = isQureka
    // Being a var, the property also has a JVM setter named setCryptoPayment. Only this read-side
    // function is renamed, to isCryptoPaymentValue.
    @JvmName("isCryptoPaymentValue") fun isCryptoPayment() = isCryptoPayment
}
