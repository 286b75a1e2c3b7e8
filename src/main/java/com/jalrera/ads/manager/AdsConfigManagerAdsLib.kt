/*
 * Holds one shared, mutable ad configuration for several ad networks and starts their SDKs.
 * Callers get the lazily created singleton from the companion and call initObAdMobConfigManager
 * with a Context, which stores that context and initializes the Google Mobile Ads, Audience
 * Network, Facebook and AppLovin SDKs. They then fill in flags, unit ids and qureka asset URLs
 * through chainable setters. Id getters use the not-null assertion, so each id must be set before
 * it is read. The qureka asset setters read the stored context before handing their URL to Glide,
 * so calling them before initialization leaves that context null.
 */
package com.jalrera.ads.manager

import android.content.Context
import android.util.Log

import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds

/**
 * Every setter stores its argument and returns this, so calls chain, as in
 * instance!!.setIsAdmob(true).setAdmobBannerAdId(id). All fields are also public vars, so
 * assigning one directly skips any side effect its setter has.
 */
class AdsConfigManagerAdsLib {

    companion object {
        /**
         * Backing field for the singleton, null until instance is first read. It is a public var,
         * so code elsewhere can replace or clear it, and the next read of instance then builds a
         * fresh object with every field back at its default.
         */
        var adMobsConfigManagerETH: AdsConfigManagerAdsLib? = null
        /**
         * Log tag used only for the MobileAds initialization message in initObAdMobConfigManager.
         */
        var TAG: String = "AdsConfigManagerAdsLib--------------------"
        /**
         * The JvmName renames this property's Java getter to instanceProp, so it does not clash
         * with the explicit getInstance() below. The getter assigns the field before returning it,
         * so the nullable type never carries null from this path.
         */
        @get:JvmName("instanceProp") @JvmStatic
        val instance: AdsConfigManagerAdsLib?
            get() {
                if (adMobsConfigManagerETH == null) {
                    adMobsConfigManagerETH = AdsConfigManagerAdsLib()
                }
                return adMobsConfigManagerETH
            }
        /**
         * Java-static accessor that returns the same object as the instance property.
         */
        @JvmStatic fun getInstance() = instance
    }

    /**
     * Stays null until initObAdMobConfigManager runs. The qureka asset setters pass it to
     * AppUtilsAdsLib.isValidContext before using it with Glide.
     */
    var context: Context? = null
    /**
     * Network-level switches, all false until set. Inside this class, only their own getters read
     * them.
     */
    var isAdsShow = false
    var isFaceBook = false
    var isAdmob = false
    var isApplovin = false
    var isQurekaAds = false
    /**
     * Starts at 3 and is read and written only through gettingAdsCount and settingAdsCount. No
     * range check is made, so zero or negative values are stored as given.
     */
    var adsCount = 3

    /**
     * Read by the AdMob id getters to swap in sample ids. Only setIsTestAds(true) also switches
     * the Audience Network and Facebook SDKs into test and debug mode, so assigning this field
     * directly changes the id getters alone.
     */
    var isTestAds = false
    /**
     * Facebook unit ids stay null until their setters run, and reading one earlier throws a
     * NullPointerException from the not-null assertion.
     */
    var fbNativeBannerAd: String? = null
    var fbNativeAd: String? = null
    var fbInterstitialAd: String? = null
    var fbNativeBanner250: String? = null

    /**
     * AdMob unit ids. Their getters may overwrite these fields with sample ids while isTestAds is
     * true.
     */
    var admobBannerAd: String? = null
    var admobNativeAd: String? = null
    var admobInterstitialAd: String? = null
    var admobRewordAdsIds: String? = null

    /**
     * AppLovin ids have no test-mode substitution and are returned exactly as set.
     */
    var applovinMediumBannerAd: String? = null
    var applovinSmallNativeAd: String? = null
    var applovinInterstitialAd: String? = null

    /**
     * Qureka link and asset URLs. Each asset setter also hands the URL to Glide when the stored
     * context passes the validity check.
     */
    var qurekaAdsLink1: String? = null
    var qurekaAdsBannerImage: String? = null
    var qurekaAdsOpenAppImage: String? = null
    var qurekaAdsInterstitialImage: String? = null
    var qurekaAds250Image: String? = null
    var qurekaAdsNativeImage: String? = null
    var qurekaAds250Gif: String? = null
    var qurekaAdsInterstitialGif: String? = null
    var qurekaAdsSmallNativeGif: String? = null
    var qurekaAdsNativeGif: String? = null
    var qurekaAdsOpenAppGif: String? = null


    /**
     * Meant to be called once, early, with an application context, before any qureka asset setter
     * runs.
     */
    fun initObAdMobConfigManager(applicationContext: Context) {

        // Stored first, so the context is available to the Glide calls in the qureka setters even
        // if a later SDK step throws.
        this.context = applicationContext
        // Initialization runs asynchronously, and the callback only logs. Nothing here waits for
        // it, so ads may be requested before it has finished.
        MobileAds.initialize(applicationContext) {
            Log.i(TAG, "onInitializationComplete : MobileAds initialize successfully.")
        }
        // Unlike the steps below, this call is outside any try block, so an exception here
        // propagates and skips the Facebook and AppLovin setup.
        AudienceNetworkAds.initialize(applicationContext)
        // Facebook and AppLovin each have their own try block, so a failure in one is printed and
        // does not stop the other from initializing.
        try {
            FacebookSdk.fullyInitialize()
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            // The mediation provider is set on the SDK instance before initializeSdk, so it is
            // already in place when initialization runs.
            AppLovinSdk.getInstance(applicationContext).mediationProvider = "max"
            // The configuration passed to the callback is ignored, and completion is only logged.
            AppLovinSdk.initializeSdk(applicationContext) { configuration ->
                Log.i("AppLovinSdk", "AppLovinSdk initializeSdk Successfully")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getIsTestAds(): Boolean {
        return isTestAds
    }

    /**
     * Passing false only clears the flag. The test mode, test device and logging settings applied
     * by an earlier true call are not undone.
     */
    fun setIsTestAds(isTestAds: Boolean): AdsConfigManagerAdsLib {
        this.isTestAds = isTestAds
        if (isTestAds) {
            AdSettings.setTestMode(true)
            // Registers this fixed device identifier with Audience Network as a test device while
            // test mode is on.
            AdSettings.addTestDevice("d2229ea2-081e-4142-845f-065f6e710024")
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
        return this
    }


    /**
     * Purchase flags default to false and are plain storage. No code in this class reads them
     * besides their getters.
     */
    var isBannerPurchased = false
    var isNativePurchased = false
    var isFb250Purchased = false
    var isSmallNativePurchased = false
    var isInterstitialPurchased = false
    var isRewordVideoAdsPurchased = false
    var isOpenAppPurchased = false

    /**
     * Like every get/set pair below, this getter simply returns the field, and its setter assigns
     * the field and returns the same instance for chaining.
     */
    fun getIsBannerPurchased(): Boolean {
        return isBannerPurchased
    }

    fun setIsBannerPurchased(isBannerPurchased: Boolean): AdsConfigManagerAdsLib {
        this.isBannerPurchased = isBannerPurchased
        return this
    }

    fun getIsNativePurchased(): Boolean {
        return isNativePurchased
    }

    fun setIsNativePurchased(isNativePurchased: Boolean): AdsConfigManagerAdsLib {
        this.isNativePurchased = isNativePurchased
        return this
    }


    fun getIsFb250Purchased(): Boolean {
        return isFb250Purchased
    }

    fun setIsFb250Purchased(isFb250Purchased: Boolean): AdsConfigManagerAdsLib {
        this.isFb250Purchased = isFb250Purchased
        return this
    }


    fun getIsSmallNativePurchased(): Boolean {
        return isSmallNativePurchased
    }

    fun setIsSmallNativePurchased(isSmallNativePurchased: Boolean): AdsConfigManagerAdsLib {
        this.isSmallNativePurchased = isSmallNativePurchased
        return this
    }


    fun getIsInterstitialPurchased(): Boolean {
        return isInterstitialPurchased
    }

    fun setIsInterstitialPurchased(isInterstitialPurchased: Boolean): AdsConfigManagerAdsLib {
        this.isInterstitialPurchased = isInterstitialPurchased
        return this
    }


    fun getIsRewordVideoAdsPurchased(): Boolean {
        return isRewordVideoAdsPurchased
    }

    fun setIsRewordVideoAdsPurchased(isRewordVideoAdsPurchased: Boolean): AdsConfigManagerAdsLib {
        this.isRewordVideoAdsPurchased = isRewordVideoAdsPurchased
        return this
    }


    fun getIsOpenAppPurchased(): Boolean {
        return isOpenAppPurchased
    }

    fun setIsOpenAppPurchased(isOpenAppPurchased: Boolean): AdsConfigManagerAdsLib {
        this.isOpenAppPurchased = isOpenAppPurchased
        return this
    }

    /**
     * Reports the stored master switch only. It does not combine it with the per-network or
     * per-placement flags.
     */
    fun getIsAdsShow(): Boolean {
        return isAdsShow
    }

    fun setIsAdsShow(isAdsShow: Boolean): AdsConfigManagerAdsLib {
        this.isAdsShow = isAdsShow
        return this
    }


    fun getIsFaceBook(): Boolean {
        return isFaceBook
    }

    fun setIsFaceBook(isFaceBook: Boolean): AdsConfigManagerAdsLib {
        this.isFaceBook = isFaceBook
        return this
    }


    /**
     * Named gettingAdsCount and settingAdsCount rather than get/set. A Kotlin var named adsCount
     * already generates getAdsCount and setAdsCount on the JVM, so these names avoid a clash.
     */
    fun gettingAdsCount(): Int {
        return adsCount
    }

    fun settingAdsCount(adsCount: Int): AdsConfigManagerAdsLib {
        this.adsCount = adsCount
        return this
    }


    fun getIsAdmob(): Boolean {
        return isAdmob
    }

    fun setIsAdmob(isAdmob: Boolean): AdsConfigManagerAdsLib {
        this.isAdmob = isAdmob
        return this
    }


    fun getIsApplovin(): Boolean {
        return isApplovin
    }

    fun setIsApplovin(isApplovin: Boolean): AdsConfigManagerAdsLib {
        this.isApplovin = isApplovin
        return this
    }


    fun getIsQurekaAds(): Boolean {
        return isQurekaAds
    }

    fun setIsQurekaAds(isQurekaAds: Boolean): AdsConfigManagerAdsLib {
        this.isQurekaAds = isQurekaAds
        return this
    }


    //facebook
    var isFbBanner = true
    /**
     * Facebook placement flags default to true, unlike the network flags above, so a placement
     * counts as enabled until switched off.
     */
    var isFbNative = true
    var isFbSmallNative = true
    var isFb250rectangle = true
    var isFbInterstitial = true

    fun getIsFbBanner(): Boolean {
        return isFbBanner
    }

    fun setIsFbBanner(isFbBanner: Boolean): AdsConfigManagerAdsLib {
        this.isFbBanner = isFbBanner
        return this
    }

    fun getIsFbNative(): Boolean {
        return isFbNative
    }

    fun setIsFbNative(isFbNative: Boolean): AdsConfigManagerAdsLib {
        this.isFbNative = isFbNative
        return this
    }

    fun getIsFbSmallNative(): Boolean {
        return isFbSmallNative
    }

    fun setIsFbSmallNative(isFbSmallNative: Boolean): AdsConfigManagerAdsLib {
        this.isFbSmallNative = isFbSmallNative
        return this
    }

    fun getIsFb250rectangle(): Boolean {
        return isFb250rectangle
    }

    fun setIsFb250rectangle(isFb250rectangle: Boolean): AdsConfigManagerAdsLib {
        this.isFb250rectangle = isFb250rectangle
        return this
    }

    fun getIsFbInterstitial(): Boolean {
        return isFbInterstitial
    }

    fun setIsFbInterstitial(isFbInterstitial: Boolean): AdsConfigManagerAdsLib {
        this.isFbInterstitial = isFbInterstitial
        return this
    }


    /**
     * Declared as a val with a custom getter, so Java sees getFbNativeBannerAdId(), which pairs
     * with the setter below. Reading it before the setter has run throws.
     */
    val fbNativeBannerAdId: String get() {
        return fbNativeBannerAd!!
    }

    fun setFbNativeBannerAdId(fbNativeBannerAd: String): AdsConfigManagerAdsLib {
        this.fbNativeBannerAd = fbNativeBannerAd
        return this
    }

    val fbNativeAdId: String get() {
        return fbNativeAd!!
    }

    fun setFbNativeAdId(fbNativeAd: String): AdsConfigManagerAdsLib {
        this.fbNativeAd = fbNativeAd
        return this
    }

    /**
     * A plain function here rather than a property, so Kotlin callers write
     * getFbInterstitialAdId(), while the native and 250 ids are read as properties.
     */
    fun getFbInterstitialAdId(): String {
        return fbInterstitialAd!!
    }

    fun setFbInterstitialAdId(fbInterstitialAd: String): AdsConfigManagerAdsLib {
        this.fbInterstitialAd = fbInterstitialAd
        return this
    }


    /**
     * Backed by fbNativeBanner250 and read with the not-null assertion, so it must be set before
     * use.
     */
    val fbNativeBanner250Id: String get() {
        return fbNativeBanner250!!
    }

    fun setFbNativeBanner250Id(fbNativeBanner250: String): AdsConfigManagerAdsLib {
        this.fbNativeBanner250 = fbNativeBanner250
        return this
    }


    //Admob
    var isAdmobBanner = true
    /**
     * AdMob placement flags also default to true and are independent of isAdmob.
     */
    var isAdmobNative = true
    var isAdmobInterstitial = true
    var isAdmobSmallNative = true
    var isAdmobRewordAds = true

    fun getIsAdmobBanner(): Boolean {
        return isAdmobBanner
    }

    fun setIsAdmobBanner(isAdmobBanner: Boolean): AdsConfigManagerAdsLib {
        this.isAdmobBanner = isAdmobBanner
        return this
    }

    fun getIsAdmobNative(): Boolean {
        return isAdmobNative
    }

    fun setIsAdmobNative(isAdmobNative: Boolean): AdsConfigManagerAdsLib {
        this.isAdmobNative = isAdmobNative
        return this
    }


    fun getIsAdmobSmallNative(): Boolean {
        return isAdmobSmallNative
    }

    fun setIsAdmobSmallNative(isAdmobSmallNative: Boolean): AdsConfigManagerAdsLib {
        this.isAdmobSmallNative = isAdmobSmallNative
        return this
    }


    fun getIsAdmobRewordAds(): Boolean {
        return isAdmobRewordAds
    }

    fun setIsAdmobRewordAds(isAdmobRewordAds: Boolean): AdsConfigManagerAdsLib {
        this.isAdmobRewordAds = isAdmobRewordAds
        return this
    }

    fun getIsAdmobInterstitial(): Boolean {
        return isAdmobInterstitial
    }

    fun setIsAdmobInterstitial(isAdmobInterstitial: Boolean): AdsConfigManagerAdsLib {
        this.isAdmobInterstitial = isAdmobInterstitial
        return this
    }


    // In test mode the AdMob sample unit ids replace the configured ones
    val admobBannerAdId: String get() {
        // The sample id is written into the field, not only returned. Example: after
        // setAdmobBannerAdId("X") and setIsTestAds(true), a read returns the sample id. After
        // setIsTestAds(false), a read still returns the sample id until setAdmobBannerAdId is
        // called again.
        if (getIsTestAds()) {
            admobBannerAd = "ca-app-pub-3940256099942544/6300978111"
        }
        return admobBannerAd!!
    }

    fun setAdmobBannerAdId(admobBannerAd: String): AdsConfigManagerAdsLib {
        this.admobBannerAd = admobBannerAd
        return this
    }

    val admobNativeAdId: String get() {
        // Reads the field rather than getIsTestAds(), but the value is the same. It follows the
        // same write-back rule as the banner id.
        if (isTestAds) {
            admobNativeAd = "ca-app-pub-3940256099942544/2247696110"
        }
        return admobNativeAd!!
    }

    fun setAdmobNativeAdId(admobNativeAd: String): AdsConfigManagerAdsLib {
        this.admobNativeAd = admobNativeAd
        return this
    }

    fun getAdmobInterstitialAdId(): String {
        // In test mode this overwrites the configured interstitial id for good. Otherwise it
        // throws if no id was set.
        if (isTestAds) {
            admobInterstitialAd = "ca-app-pub-3940256099942544/1033173712"
        }
        return admobInterstitialAd!!
    }

    fun setAdmobInterstitialAdId(admobInterstitialAd: String): AdsConfigManagerAdsLib {
        this.admobInterstitialAd = admobInterstitialAd
        return this
    }

    val admobRewordAdsId: String get() {
        // Same substitution for the rewarded unit. The stored field is admobRewordAdsIds, plural,
        // while the property and setter are singular.
        if (getIsTestAds()) {
            admobRewordAdsIds = "ca-app-pub-3940256099942544/5224354917"
        }
        return admobRewordAdsIds!!
    }

    fun setAdmobRewordAdsId(admobRewordAdsIds: String): AdsConfigManagerAdsLib {
        this.admobRewordAdsIds = admobRewordAdsIds
        return this
    }

    //Applovin
    var isApplovinBanner = true
    /**
     * AppLovin placement flags default to true.
     */
    var isApplovinNative = true
    var isApplovinInterstitial = true

    fun getIsApplovinBanner(): Boolean {
        return isApplovinBanner
    }

    fun setIsApplovinBanner(isApplovinBanner: Boolean): AdsConfigManagerAdsLib {
        this.isApplovinBanner = isApplovinBanner
        return this
    }

    fun getIsApplovinNative(): Boolean {
        return isApplovinNative
    }

    fun setIsApplovinNative(isApplovinNative: Boolean): AdsConfigManagerAdsLib {
        this.isApplovinNative = isApplovinNative
        return this
    }

    fun getIsApplovinInterstitial(): Boolean {
        return isApplovinInterstitial
    }

    fun setIsApplovinInterstitial(isApplovinInterstitial: Boolean): AdsConfigManagerAdsLib {
        this.isApplovinInterstitial = isApplovinInterstitial
        return this
    }

    /**
     * Returned exactly as set, even in test mode, and the call throws if the id is still null.
     */
    fun getApplovinMediumBannerAdId(): String {
        return applovinMediumBannerAd!!
    }

    fun setApplovinMediumBannerAdId(applovinMediumBannerAd: String): AdsConfigManagerAdsLib {
        this.applovinMediumBannerAd = applovinMediumBannerAd
        return this
    }

    fun getApplovinSmallNativeAdId(): String {
        return applovinSmallNativeAd!!
    }

    fun setApplovinSmallNativeAdId(applovinSmallNativeAd: String): AdsConfigManagerAdsLib {
        this.applovinSmallNativeAd = applovinSmallNativeAd
        return this
    }

    fun getApplovinInterstitialAdId(): String {
        return applovinInterstitialAd!!
    }

    /**
     * This setter ends in ID, with a capital D, unlike its getter getApplovinInterstitialAdId.
     */
    fun setApplovinInterstitialAdID(applovinInterstitialAd: String): AdsConfigManagerAdsLib {
        this.applovinInterstitialAd = applovinInterstitialAd
        return this
    }


    //qureka
    var isQurekaBanner = true
    /**
     * Qureka placement flags default to true, including the app-open flag, which has no
     * counterpart for the other networks.
     */
    var isQurekaNative = true
    var isQurekaSmallNative = true
    var isQureka250rectangle = true
    var isQurekaInterstitial = true
    var isQurekaAppOpen = true

    fun getIsQurekaBanner(): Boolean {
        return isQurekaBanner
    }

    fun setIsQurekaBanner(isQurekaBanner: Boolean): AdsConfigManagerAdsLib {
        this.isQurekaBanner = isQurekaBanner
        return this
    }

    fun getIsQurekaNative(): Boolean {
        return isQurekaNative
    }

    fun setIsQurekaNative(isQurekaNative: Boolean): AdsConfigManagerAdsLib {
        this.isQurekaNative = isQurekaNative
        return this
    }

    fun getIsQurekaSmallNative(): Boolean {
        return isQurekaSmallNative
    }

    fun setIsQurekaSmallNative(isQurekaSmallNative: Boolean): AdsConfigManagerAdsLib {
        this.isQurekaSmallNative = isQurekaSmallNative
        return this
    }

    fun getIsQureka250rectangle(): Boolean {
        return isQureka250rectangle
    }

    fun setIsQureka250rectangle(isQureka250rectangle: Boolean): AdsConfigManagerAdsLib {
        this.isQureka250rectangle = isQureka250rectangle
        return this
    }

    fun getIsQurekaInterstitial(): Boolean {
        return isQurekaInterstitial
    }

    fun setIsQurekaInterstitial(isQurekaInterstitial: Boolean): AdsConfigManagerAdsLib {
        this.isQurekaInterstitial = isQurekaInterstitial
        return this
    }

    fun getIsQurekaAppOpen(): Boolean {
        return isQurekaAppOpen
    }

    fun setIsQurekaAppOpen(isQurekaAppOpen: Boolean): AdsConfigManagerAdsLib {
        this.isQurekaAppOpen = isQurekaAppOpen
        return this
    }


    /**
     * Backed by qurekaAdsLink1, so the field name differs from the accessor names. Reading it
     * before it is set throws.
     */
    fun getQurekaAdsLink(): String {
        return qurekaAdsLink1!!
    }

    fun setQurekaAdsLink(qurekaAdsLink1: String): AdsConfigManagerAdsLib {
        this.qurekaAdsLink1 = qurekaAdsLink1
        return this
    }

    fun getqurekaAdsBannerImage(): String {
        return qurekaAdsBannerImage!!
    }

    /**
     * Stores the URL before anything else, so the value is kept even when the Glide step is
     * skipped or throws.
     */
    fun setqurekaAdsBannerImage(qurekaAdsBannerImage: String): AdsConfigManagerAdsLib {
        this.qurekaAdsBannerImage = qurekaAdsBannerImage
        // Any exception from the validity check or Glide is printed and swallowed, so the setter
        // always returns this.
        try {
            // The && short-circuits, so an empty URL or a rejected context never reaches Glide. An
            // empty string is still stored and returned by the getter.
            if (AppUtilsAdsLib.isValidContext(context) && qurekaAdsBannerImage.isNotEmpty()) {
                // The not-null assertion is reached only after isValidContext has accepted the
                // same context.
                Glide.with(context!!)
                    .load(qurekaAdsBannerImage)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }


    fun getqurekaAdsOpenAppGif(): String {
        return qurekaAdsOpenAppGif!!
    }

    /**
     * Same store, check and Glide pattern as the banner image setter, with asGif requesting GIF
     * decoding for the open-app asset.
     */
    fun setqurekaAdsOpenAppGif(qurekaAdsOpenAppGif: String): AdsConfigManagerAdsLib {
        this.qurekaAdsOpenAppGif = qurekaAdsOpenAppGif
        try {
            if (AppUtilsAdsLib.isValidContext(context) && qurekaAdsOpenAppGif.isNotEmpty()) {
                Glide.with(context!!)
                    .asGif()
                    .load(qurekaAdsOpenAppGif)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun getqurekaAdsInterstitialGif(): String {
        return qurekaAdsInterstitialGif!!
    }

    /**
     * Stores the interstitial GIF URL and passes it to Glide as a GIF when the context check and
     * empty check both pass.
     */
    fun setqurekaAdsInterstitialGif(qurekaAdsInterstitialGif: String): AdsConfigManagerAdsLib {
        this.qurekaAdsInterstitialGif = qurekaAdsInterstitialGif
        try {
            if (AppUtilsAdsLib.isValidContext(context) && qurekaAdsInterstitialGif.isNotEmpty()) {
                Glide.with(context!!)
                    .asGif()
                    .load(qurekaAdsInterstitialGif)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun getqurekaAdsSmallNativeGif(): String {
        return qurekaAdsSmallNativeGif!!
    }

    /**
     * Same pattern for the small native GIF. An exception is printed, and the stored URL remains.
     */
    fun setqurekaAdsSmallNativeGif(qurekaAdsSmallNativeGif: String): AdsConfigManagerAdsLib {
        this.qurekaAdsSmallNativeGif = qurekaAdsSmallNativeGif
        try {
            if (AppUtilsAdsLib.isValidContext(context) && qurekaAdsSmallNativeGif.isNotEmpty()) {
                Glide.with(context!!)
                    .asGif()
                    .load(qurekaAdsSmallNativeGif)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun getqurekaAdsNativeGif(): String {
        return qurekaAdsNativeGif!!
    }

    /**
     * Same pattern for the native GIF asset.
     */
    fun setqurekaAdsNativeGif(qurekaAdsNativeGif: String): AdsConfigManagerAdsLib {
        this.qurekaAdsNativeGif = qurekaAdsNativeGif
        try {
            if (AppUtilsAdsLib.isValidContext(context) && qurekaAdsNativeGif.isNotEmpty()) {
                Glide.with(context!!)
                    .asGif()
                    .load(qurekaAdsNativeGif)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun getqurekaAds250Gif(): String {
        return qurekaAds250Gif!!
    }

    /**
     * Stores the 250 GIF URL and hands it to Glide through the plain load path, without asGif.
     */
    fun setqurekaAds250Gif(qurekaAds250Gif: String): AdsConfigManagerAdsLib {
        this.qurekaAds250Gif = qurekaAds250Gif
        try {
            if (AppUtilsAdsLib.isValidContext(context) && qurekaAds250Gif.isNotEmpty()) {
                Glide.with(context!!)
                    .load(qurekaAds250Gif)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun getqurekaAdsInterstitialImage(): String {
        return qurekaAdsInterstitialImage!!
    }

    /**
     * Stores the interstitial image URL, and its Glide request goes through asGif like the GIF
     * setters.
     */
    fun setqurekaAdsInterstitialImage(qurekaAdsInterstitialImage: String): AdsConfigManagerAdsLib {
        this.qurekaAdsInterstitialImage = qurekaAdsInterstitialImage
        try {
            if (AppUtilsAdsLib.isValidContext(context) && qurekaAdsInterstitialImage.isNotEmpty()) {
                Glide.with(context!!)
                    .asGif()
                    .load(qurekaAdsInterstitialImage)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun getqurekaAdsOpenAppImage(): String {
        return qurekaAdsOpenAppImage!!
    }

    /**
     * Same pattern for the open-app image, using a plain Glide load.
     */
    fun setqurekaAdsOpenAppImage(qurekaAdsOpenAppImage: String): AdsConfigManagerAdsLib {
        this.qurekaAdsOpenAppImage = qurekaAdsOpenAppImage
        try {
            if (AppUtilsAdsLib.isValidContext(context) && qurekaAdsOpenAppImage.isNotEmpty()) {
                Glide.with(context!!)
                    .load(qurekaAdsOpenAppImage)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun getqurekaAds250Image(): String {
        return qurekaAds250Image!!
    }

    /**
     * Same pattern for the 250 image. Reading it back with getqurekaAds250Image before it is set
     * throws.
     */
    fun setqurekaAds250Image(qurekaAds250Image: String): AdsConfigManagerAdsLib {
        this.qurekaAds250Image = qurekaAds250Image
        try {
            if (AppUtilsAdsLib.isValidContext(context) && qurekaAds250Image.isNotEmpty()) {
                Glide.with(context!!)
                    .load(qurekaAds250Image)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

    fun getqurekaAdsNativeImage(): String {
        return qurekaAdsNativeImage!!
    }

    /**
     * Same pattern for the native image, the last asset setter, and it still returns this when
     * Glide throws.
     */
    fun setqurekaAdsNativeImage(qurekaAdsNativeImage: String): AdsConfigManagerAdsLib {
        this.qurekaAdsNativeImage = qurekaAdsNativeImage
        try {
            if (AppUtilsAdsLib.isValidContext(context) && qurekaAdsNativeImage.isNotEmpty()) {
                Glide.with(context!!)
                    .load(qurekaAdsNativeImage)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return this
    }

}
