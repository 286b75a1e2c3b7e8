/*
 * Holds the relative paths that the RetrofitCalling annotations use as compile-time constants. It
 * also holds the lateinit base URLs that the UserRetrofitUtils factories read. Each base URL must
 * be assigned before the factory that reads it runs; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.galdenor.aiminers.network

object APIRetroFit {

    lateinit var WEB_SOCKET: String
    const val CREATE_QUERY: String = "create_query"
    const val QUERY_MESSAGE: String = "query_message"

    // Base URLs are kept encoded and decoded before building a client
    lateinit var BASE_URL_NEW: String
    /**
     * Paths have no leading slash, so Retrofit appends them to the path of the base URL, and
     * "/api/" plus "signup" becomes "/api/signup"; a leading slash would drop that base path.
     */
    const val REGISTER_NEW: String = "signup"
    lateinit var BASE_URL_PLAN_NEW: String
    const val GET_PLAN_NEW: String = "plans"
    lateinit var BASE_URL_USER_NEW: String
    const val USER_INFO_NEW: String = "user_info"
    const val USER_INFO_EDIT_NEW: String = "user_info_edit"
    const val GET_USER_NEW: String = "get_user"
    const val LOGIN_NEW: String = "login"
    const val COUNTRIES_NEW: String = "countries"
    const val APP_SETTING_NEW: String = "app_setting"
    const val SET_CURRENT_PLAN_NEW: String = "add"
    const val GET_CURRENT_PLAN_NEW: String = "get-current-plan"
    const val ADD_REFERRAL_NEW: String = "add-referral"
    const val GET_REFER_USER_NEW: String = "get_refer_user"

    lateinit var BASE_URL_MINING: String
    const val MINING_HISTORY_NEW: String = "get-mining-history"
    const val WITHDRAWAL_NEW: String = "withdraw-point"
    const val WITHDRAW_HISTORY_NEW: String = "get-withdraw-history"
    const val REFERRAL_HISTORY_NEW: String = "get-referrals-history"
    const val CRYPTO_SEND: String = "crypto-send/v0"
    const val CRYPTO: String = "crypto/v0"
    const val PAYMENT_HISTORY: String = "crypto_payment_history"
    const val USER_QUERY: String = "user_query"
    const val DELETE_USER:String="delete/{id}"
    lateinit var BASE_URL_USER_DELETE: String


}
