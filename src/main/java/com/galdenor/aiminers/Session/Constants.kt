package com.galdenor.aiminers.Session

/**
 * App-wide constants and plan settings.
 */
object Constants {

    /**
     * The app's package name has to be appended, because the link ends with the id query
     * parameter.
     */
    const val APP_PLAYSTORE_LINK = "http://play.google.com/store/apps/details?id="

    @JvmField
    var CONST_FORCE_PURCHASE_CONSUME = false

    @JvmField
    var CONST_FORCE_DISABLE_ADS: Boolean = false

    const val CONST_PRIVACY_POLICY = ""

    // Unique app id of this android app
    const val APP_ID = 5

    // Number of items fetched per page
    const val TOTAL_ITEM_COUNT = 60
    // Scroll position at which more items are fetched
    const val TOTAL_ITEM_THRESHOULD = 40

    // Plan the user is currently on.
    @JvmField
    var CURRENT_PLAN = 58
    var CURRENT_PLAN_SHOW = ""

    const val TYPE_REFRESH = -11
    // Id of the free plan
    const val SET_FREE_PLAN = 58

    @JvmField
    var CURRENT_POINT: Double = 0.0

    // Purchase category ids and plan levels
    const val INA_PURCHASE_CATEGORY_ID = 1
    /**
     * Plan levels run from bronze at 1 to diamond at 5 and overlap the category id values, so keep
     * the two kinds apart.
     */
    const val INDIA_PURCHASE_CATEGORY_ID = 2
    const val GOLD_PLAN = 3
    const val SILVER_PLAN = 2
    const val PLATINUM_PLAN = 4
    const val BRONZE_PLAN = 1
    const val DIAMOND_PLAN = 5

    const val FREE_PURCHASE_CATEGORY_ID = 3
    // Google Play order history, used to restore pending purchases
    const val googlePlayStorePendingPurchaseLink = "https://play.google.com/store/account/orderhistory"

    // Email app used for sending mail
    const val GMAIL_GOOGLE_PACKAGE_NAME = "com.google.android.gm"
    const val GMAIL_MESSAGE_TYPE = "message/rfc822"
}
