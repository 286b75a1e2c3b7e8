/*
 * Keeps the app's session state in one SharedPreferences file named after the package, through a
 * single lazily created SessionManager. `initSessionManager` must run before any other member,
 * because every accessor dereferences `pref` or `editor` with `!!`. Flags, counters and price
 * strings are stored as plain values, while API responses and plan lists are stored as Gson JSON.
 * Each stored item has a getter that reads its key back, and JSON getters fall back to an empty
 * response or list when nothing usable is stored. Kotlin property forms delegate to the function
 * forms, and `@JvmName` keeps their JVM names from clashing.
 */
package com.galdenor.aiminers.Session

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import com.galdenor.aiminers.Model.Login.LoginData
import com.galdenor.aiminers.Model.Login.LoginResponse
import com.galdenor.aiminers.Model.Login.SignUpData
import com.galdenor.aiminers.Model.Login.SignUpResponse
import com.galdenor.aiminers.Model.ReferUsers.ReferUsersData
import com.galdenor.aiminers.Model.ReferUsers.ReferUsersResponse
import com.galdenor.aiminers.Model.UserInfo.UserInfoData
import com.galdenor.aiminers.Model.UserInfo.UserInfoResponse
import com.galdenor.aiminers.Model.appSetting.AppSettingData
import com.galdenor.aiminers.Model.appSetting.AppSettingResponse
import com.galdenor.aiminers.Model.plans.PlansData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Each stored item has its own key in the companion object, and function and property forms of the
 * same item read and write that same key.
 */
class SessionManager {

    private var _context: Context? = null
    /**
     * A value of 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
     */
    private var PRIVATE_MODE = 0
    private var pref: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    /**
     * Calling this again replaces both the preferences handle and the shared editor, and every
     * later read and write goes to the new handle.
     */
    fun initSessionManager(context: Context) {
        this._context = context
        pref =
            context.getSharedPreferences(context.applicationInfo.packageName, PRIVATE_MODE)
        // This one editor is reused by almost every setter below, and each of those setters calls
        // commit, so its change is written synchronously before it returns.
        editor = pref!!.edit()
    }

    fun isPurchasedAdFree(): Boolean {
        // Always return false, whatever purchase status is stored
        return false
    }

    // Callers read this as a property, and assign it under the name isPurchaseAdFree.
    val isPurchasedAdFree: Boolean
        /**
         * The getter of a property named with `is` would compile to isPurchasedAdFree(), which is
         * the same JVM name as the function above, so it is renamed.
         */
        @JvmName("isPurchasedAdFreeValue") get() = isPurchasedAdFree()
    var isPurchaseAdFree: Boolean
        get() = isPurchasedAdFree()
        set(value) = setIsPurchaseAdFree(value)

    fun setIsPurchaseAdFree(isPurchaseAdFree: Boolean) {
        Log.i(TAG, "Purchase status changed to: $isPurchaseAdFree")
        editor!!.putBoolean(KEY_IS_PURCHASED_AD_FREE, isPurchaseAdFree)
        editor!!.commit()
    }
    fun isPurchasedRestore(): Boolean {
        // When the key has never been written, the result is Constants.CONST_FORCE_DISABLE_ADS.
        return pref!!.getBoolean(KEY_IS_PURCHASED_RESTORE, Constants.CONST_FORCE_DISABLE_ADS)
    }

    fun setPurchasedRestore(isPurchased: Boolean) {
        Log.i(TAG, "Purchase Restore status changed to: $isPurchased")
        editor!!.putBoolean(KEY_IS_PURCHASED_RESTORE, isPurchased)
        editor!!.commit()
    }
    fun getKeyPurchasedDetail(): String? {
        // Returns an empty string when no detail has been saved.
        return pref!!.getString(KEY_PURCHASED_DETAIL, "")
    }

    fun setKeyPurchasedDetail(newPurchasedDetail: String) {
        Log.i(TAG, "newPurchasedDetail changed to: $newPurchasedDetail")
        editor!!.putString(KEY_PURCHASED_DETAIL, newPurchasedDetail)
        editor!!.commit()
    }

    var keyPurchasedDetail: String?
        @JvmName("keyPurchasedDetailValue") get() = getKeyPurchasedDetail()
        /**
         * Assigning null throws a NullPointerException at `!!` before anything is written.
         */
        @JvmName("keyPurchasedDetailValue") set(value) = setKeyPurchasedDetail(value!!)


    /**
     * Defaults to true until something is written under SHOW_VIDEO.
     */
    var showVideo: Boolean
        get() = pref!!.getBoolean(SHOW_VIDEO, true)
        /**
         * Without the rename, this setter would compile to setShowVideo(boolean), which is the
         * same JVM signature as the function below.
         */
        @JvmName("showVideoValue") set(value) = setShowVideo(value)

    fun setShowVideo(isShow: Boolean) {
        editor!!.putBoolean(SHOW_VIDEO, isShow)
        editor!!.commit()
    }


    /**
     * Reads an empty string when unset, and assigning null throws at `!!`.
     */
    var basicPriceDetails: String?
        get() = pref!!.getString(KEY_BASIC_PRICE_DETAILS, "")
        @JvmName("basicPriceDetailsValue") set(value) = setBasicPriceDetails(value!!)

    /**
     * The property getter already compiles to getBasicPriceDetails, so this function is given
     * another JVM name to avoid a clash.
     */
    @JvmName("basicPriceDetailsValue") fun getBasicPriceDetails() = basicPriceDetails


    fun setBasicPriceDetails(newMonthlyPriceDetails: String) {
        Log.i(TAG, "newMonthlyPriceDetails changed to: $newMonthlyPriceDetails")
        editor!!.putString(KEY_BASIC_PRICE_DETAILS, newMonthlyPriceDetails)
        editor!!.commit()
    }


    var standardPriceDetails: String?
        get() = pref!!.getString(KEY_STANDARD_PRICE_DETAILS, "")
        @JvmName("standardPriceDetailsValue") set(value) = setStandardPriceDetails(value!!)

    @JvmName("standardPriceDetailsValue") fun getStandardPriceDetails() = standardPriceDetails


    fun setStandardPriceDetails(newSixMonthlyPriceDetails: String) {
        Log.i(TAG, "newSixMonthlyPriceDetails changed to: $newSixMonthlyPriceDetails")
        editor!!.putString(KEY_STANDARD_PRICE_DETAILS, newSixMonthlyPriceDetails)
        editor!!.commit()
    }


    var silverPriceDetails: String?
        get() = pref!!.getString(KEY_SILVER_PRICE_DETAILS, "")
        @JvmName("silverPriceDetailsValue") set(value) = setSilverPriceDetails(value!!)

    @JvmName("silverPriceDetailsValue") fun getSilverPriceDetails() = silverPriceDetails


    fun setSilverPriceDetails(newTwelveMonthlyPriceDetails: String) {
        Log.i(TAG, "newTwelveMonthlyPriceDetails changed to: $newTwelveMonthlyPriceDetails")
        editor!!.putString(KEY_SILVER_PRICE_DETAILS, newTwelveMonthlyPriceDetails)
        editor!!.commit()
    }

    var goldPriceDetails: String?
        get() = pref!!.getString(KEY_GOLD_PRICE_DETAILS, "")
        @JvmName("goldPriceDetailsValue") set(value) = setGoldPriceDetails(value!!)

    @JvmName("goldPriceDetailsValue") fun getGoldPriceDetails() = goldPriceDetails

    fun setGoldPriceDetails(newTwelveMonthlyPriceDetails: String) {
        Log.i(TAG, "newTwelveMonthlyPriceDetails changed to: $newTwelveMonthlyPriceDetails")
        editor!!.putString(KEY_GOLD_PRICE_DETAILS, newTwelveMonthlyPriceDetails)
        editor!!.commit()
    }


    var diamondPriceDetails: String?
        get() = pref!!.getString(KEY_DIAMOND_PRICE_DETAILS, "")
        @JvmName("diamondPriceDetailsValue") set(value) = setDiamondPriceDetails(value!!)

    @JvmName("diamondPriceDetailsValue") fun getDiamondPriceDetails() = diamondPriceDetails


    fun setDiamondPriceDetails(newTwelveMonthlyPriceDetails: String) {
        Log.i(TAG, "newTwelveMonthlyPriceDetails changed to: $newTwelveMonthlyPriceDetails")
        editor!!.putString(KEY_DIAMOND_PRICE_DETAILS, newTwelveMonthlyPriceDetails)
        editor!!.commit()
    }


    var removeAdsPurchaseDetails: String?
        get() = pref!!.getString(KEY_REMOVE_ADS_PURCHASE_DETAILS, "")
        @JvmName("removeAdsPurchaseDetailsValue") set(value) = setRemoveAdsPurchaseDetails(value!!)


    fun setRemoveAdsPurchaseDetails(newOneTimePurchaseDetails: String) {
        Log.i(TAG, "removeAdsPriceDetails changed to: $newOneTimePurchaseDetails")
        editor!!.putString(KEY_REMOVE_ADS_PURCHASE_DETAILS, newOneTimePurchaseDetails)
        editor!!.commit()
    }




    /**
     * Stores the whole response wrapper as JSON, not just its data, and the full JSON is written
     * to the log.
     */
    fun setAppSettingApi(appSettingResponse: AppSettingResponse) {
        val strValue = gson.toJson(appSettingResponse)
        Log.i(TAG, "KeyAppUseDate changed to: $strValue")
        editor!!.putString(USER_APP_SETTING, strValue)
        editor!!.commit()
    }

    /**
     * Takes the stored JSON, parses it into a response and returns its data, so callers never deal
     * with the wrapper.
     */
    fun getAppSettingApi(): AppSettingData? {
        var response: AppSettingResponse? = null
        val strValue = pref!!.getString(USER_APP_SETTING, "")
        // TextUtils.isEmpty covers both an absent key and an empty string, and the literal text
        // "null" is what Gson writes for a null value, so all three fall through to a
        // default-constructed response.
        if (!TextUtils.isEmpty(strValue) && strValue!!.length > 0 && strValue != "null") {
            response = gson.fromJson(strValue, AppSettingResponse::class.java)
        } else {
            response = AppSettingResponse()
        }
        // In the fallback case, the result is whatever `data` a freshly constructed
        // AppSettingResponse holds.
        return response!!.data
    }

    // Most callers read the stored settings as a property; MainHome assigns the data alone.
    var appSettingApi: AppSettingData?
        @JvmName("appSettingApiValue") get() = getAppSettingApi()
        set(value) = setAppSettingApi(AppSettingResponse(value))


   /**
    * Overwrites any earlier login response in a single commit.
    */
   fun setLoginApi(loginResponse: LoginResponse) {
        val strValue = gson.toJson(loginResponse)
        Log.i(TAG, "Login data saved")
        editor!!.putString(LOGIN_DATA, strValue)
        editor!!.commit()
    }

    /**
     * Uses the same absent, empty or "null" fallback as getAppSettingApi, but with a
     * LoginResponse.
     */
    fun getLoginApi(): LoginData? {
        var response: LoginResponse? = null
        val strValue = pref!!.getString(LOGIN_DATA, "")
        if (!TextUtils.isEmpty(strValue) && strValue!!.length > 0 && strValue != "null") {
            response = gson.fromJson(strValue, LoginResponse::class.java)
        } else {
            response = LoginResponse()
        }
        return response!!.data
    }

    /**
     * Renamed so that its getter does not clash with getLoginApi on the JVM.
     */
    val loginApi: LoginData?
        @JvmName("loginApiValue") get() = getLoginApi()

    // for user info data

    fun setUserInfo(userInfoResponse: UserInfoResponse) {
        // The user info is saved as the JSON of the full UserInfoResponse.
        val strValue = gson.toJson(userInfoResponse)
        Log.i(TAG, "User info saved")
        editor!!.putString(USER_INFO_DATA, strValue)
        editor!!.commit()
    }

    /**
     * Returns the data of the stored response, or the data of an empty UserInfoResponse when
     * nothing usable is stored.
     */
    fun getUserInfo(): UserInfoData? {
        var response: UserInfoResponse? = null
        val strValue = pref!!.getString(USER_INFO_DATA, "")
        if (!TextUtils.isEmpty(strValue) && strValue!!.length > 0 && strValue != "null") {
            response = gson.fromJson(strValue, UserInfoResponse::class.java)
        } else {
            response = UserInfoResponse()
        }
        return response!!.data
    }

    val userInfo: UserInfoData?
        @JvmName("userInfoValue") get() = getUserInfo()


    /**
     * The sign-up response is kept under its own key, separate from the login data.
     */
    fun setSignUpApi(signUpResponse: SignUpResponse) {
        val strValue = gson.toJson(signUpResponse)
        Log.i(TAG, "Sign-up data saved")
        editor!!.putString(SIGNUP_DATA, strValue)
        editor!!.commit()
    }

    /**
     * Uses the same fallback pattern as the other JSON getters, with SignUpResponse.
     */
    fun getSignUpApi(): SignUpData? {

        var response: SignUpResponse? = null
        val strValue = pref!!.getString(SIGNUP_DATA, "")
        if (!TextUtils.isEmpty(strValue) && strValue!!.length > 0 && strValue != "null") {
            response = gson.fromJson(strValue, SignUpResponse::class.java)
        } else {
            response = SignUpResponse()
        }
        return response!!.data
    }

    val signUpApi: SignUpData?
        @JvmName("signUpApiValue") get() = getSignUpApi()

    /**
     * The whole referral response is logged and stored as JSON.
     */
    fun setReferUserApi(referUsersResponse: ReferUsersResponse) {
        val strValue = gson.toJson(referUsersResponse)
        Log.i(TAG, "KeyAppUseDate changed to: $strValue")
        editor!!.putString(GET_REFER_USER, strValue)
        editor!!.commit()
    }

    /**
     * Returns the stored referral data, or the data of an empty ReferUsersResponse when nothing
     * usable is stored.
     */
    fun getReferUserApi(): ReferUsersData? {

        var response: ReferUsersResponse? = null
        val strValue = pref!!.getString(GET_REFER_USER, "")
        if (!TextUtils.isEmpty(strValue) && strValue!!.length > 0 && strValue != "null") {
            response = gson.fromJson(strValue, ReferUsersResponse::class.java)
        } else {
            response = ReferUsersResponse()
        }
        return response!!.data
    }

    val referUserApi: ReferUsersData?
        @JvmName("referUserApiValue") get() = getReferUserApi()

    /**
     * Unlike the other setters, this uses a fresh editor and apply, so the write to disk happens
     * asynchronously and the method returns before it completes.
     */
    fun saveAllPlans(plansDataArrayList: ArrayList<PlansData>) {
        val preferences: SharedPreferences = pref!!
        preferences.edit().putString(PLAN_LIST, Gson().toJson(plansDataArrayList)).apply()
    }


    // get plans
    fun getAllPlan(): ArrayList<PlansData> {
        // Reads with a null default, so an absent key, an empty string and "null" all return a new
        // empty list.
        val strValue = pref!!.getString(PLAN_LIST, null)
        if (TextUtils.isEmpty(strValue) || strValue == "null") {
            // Return an empty ArrayList if the value is null, empty or "null"
            return ArrayList()
        }

        // The anonymous TypeToken keeps the generic element type at runtime, so Gson builds
        // PlansData objects, and a JSON null inside the array becomes a null element.
        return  Gson().fromJson(strValue,  object : TypeToken<ArrayList<PlansData?>?>() {}.type)
    }

    val allPlan: ArrayList<PlansData>
        @JvmName("allPlanValue") get() = getAllPlan()

    /**
     * Plan details use a different key from PLAN_LIST, so the two lists are stored and read
     * independently.
     */
    fun setPlanDetails(planResponse: ArrayList<PlansData>) {
        val strValue = Gson().toJson(planResponse)
        Log.i(TAG, "KeyAppUseDate changed to: $strValue")
        editor!!.putString(GET_PLAN_DETAILS, strValue)
        editor!!.commit()
    }

    fun getPlanDetails(): ArrayList<PlansData> {
        val strValue = pref!!.getString(GET_PLAN_DETAILS, null)
        if (TextUtils.isEmpty(strValue) || strValue == "null") {
            // Return an empty ArrayList if the value is null, empty or "null"
            return ArrayList()
        }

        return  Gson().fromJson(strValue,  object : TypeToken<ArrayList<PlansData?>?>() {}.type)
    }

    var planDetails: ArrayList<PlansData>
        @JvmName("planDetailsValue") get() = getPlanDetails()
        /**
         * The getter and setter share one JVM name, which works because their parameter lists
         * differ.
         */
        @JvmName("planDetailsValue") set(value) = setPlanDetails(value)

    // for store user plan details new list
    fun SetNewPlanDetails(planResponse: ArrayList<PlansData>?) {
        // A null list is serialized as "null", and getNewPlanDetails reads that back as an empty
        // list.
        val strValue = gson.toJson(planResponse)
        editor!!.putString(GET_PLAN_DETAILS_NEW, strValue)
        editor!!.commit()
    }

    // for get user plan details new list
    fun getNewPlanDetails(): ArrayList<PlansData?> {
        var response = PlansData()
        var response_new: ArrayList<PlansData?>? = null
        val strValue = pref!!.getString(GET_PLAN_DETAILS_NEW, "")
        // Any stored JSON array is parsed, and an absent, empty or "null" value gives an empty
        // list, so the method never returns null.
        if (!TextUtils.isEmpty(strValue) && strValue!!.isNotEmpty() && strValue != "null") {
            response_new = gson.fromJson(strValue, object : TypeToken<ArrayList<PlansData?>?>() {}.type)
        } else {
            response_new = ArrayList()
        }
        return response_new!!
    }



     fun getShowAdsCount(): Int {
        // Returns 0 until a count has been stored.
        return pref!!.getInt(SHOW_ADS, 0)

    }

    fun setShowAdsCount(showAdsCount: Int) {
        editor!!.putInt(SHOW_ADS, showAdsCount)
        editor!!.commit()
    }


    companion object {
        private const val TAG = "SessionManager"

        /**
         * A single Gson instance shared by all SessionManager methods that use `gson`.
         */
        private val gson = Gson()


        /**
         * The key under which the ads count is stored.
         */
        const val SHOW_ADS: String = "show_ads"

        /**
         * The singleton keeps the Context passed to initSessionManager for as long as the process
         * lives.
         */
        @SuppressLint("StaticFieldLeak")
        private var ETHSessionManager: SessionManager? = null

        @JvmStatic
        val instance: SessionManager?
            get() {
                // The instance is created on first access with a plain null check. Creating it
                // does not open preferences, so callers still need to call initSessionManager
                // before use.
                if (ETHSessionManager == null) {
                    ETHSessionManager = SessionManager()
                }
                return ETHSessionManager
            }

        // Most callers ask for the instance in the Java form.
        @JvmStatic
        @JvmName("instanceValue")
        fun getInstance() = instance

        /**
         * Each constant is a key in the preferences file. Renaming one makes values already stored
         * under the old name unreachable.
         */
        const val KEY_IS_PURCHASED_AD_FREE = "is_purchased_ad_free"
        const val KEY_IS_PURCHASED_RESTORE = "is_purchased_restore"
        const val KEY_PURCHASED_DETAIL = "purchased_detail"
        const val SHOW_VIDEO = "show_video"

        const val KEY_MINING_DATA = "mining_data"
        const val KEY_REMOVE_ADS_PURCHASE_DETAILS = "remove_ads_purchase_details"

        //for new
        const val KEY_BASIC_PRICE_DETAILS = "basic_price_details"
        const val KEY_STANDARD_PRICE_DETAILS = "standard_price_details"
        const val KEY_SILVER_PRICE_DETAILS = "silver_price_details"
        const val KEY_GOLD_PRICE_DETAILS = "gold_price_details"

        const val KEY_DIAMOND_PRICE_DETAILS = "diamond_price_details"

        // app settings
        const val USER_APP_SETTING = "user_app_setting"
        const val LOGIN_DATA = "login_data"
        const val SIGNUP_DATA = "sign_up_data"
        const val USER_INFO_DATA = "user_info_data"
        const val GET_REFER_USER = "get_refer_user"
        const val PLAN_LIST = "plan_list"
        const val GET_PLAN_DETAILS = "get_Plan_Details"
        const val GET_PLAN_DETAILS_NEW = "get_plan_details_new"

        // const. ads
        const val ADMOB = "admob_show_ads"
        const val FACEBOOK = "facebook_show_ads"
        const val QUREKA = "qureka_show_ads"
        const val APPLOVIN = "applovin_show_ads"


    }
}
