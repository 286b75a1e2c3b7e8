package com.galdenor.aiminers.RealTimeDatabase

/**
 * One payment as the purchase screens log it to the Realtime Database: the plan's amount and name,
 * the payment settings in force, and the gateway's answer.
 */
class PaymentData {
    /**
     * Every property has a default and a setter, which the Realtime Database needs to write an
     * object and read it back. Property names become the stored keys, so renaming one renames its
     * key in new records.
     */
    var id: String? = null
    var date: String? = null
    var email: String? = null
    var phoneNo: String? = null
    var paymentAmount: String? = null
    var paymentType: String? = null
    var paymentGatWay: String? = null
    var paymentResponse: String? = null
    var response: String? = null
    var payuOld: Boolean? = null
    var payuNew: Boolean? = null
    var payuOldSoltKey: String? = null
    var payuNewSoltKey: String? = null
    var razorMerchantKey: String? = null
    var razorpayEnable: Boolean? = null
    var upi: Boolean? = null
    var upiMerchant: String? = null
    var paytm: Boolean? = null
    var cashFree: Boolean? = null
    var cashMerchantKey: String? = null
    var inAppPurchase: Boolean? = null
    var outsideIndia: Boolean? = null
    var upiApi: Boolean? = null
    var showAllWorld: Boolean? = null
}
