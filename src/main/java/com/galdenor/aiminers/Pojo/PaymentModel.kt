/*
 * Plain mutable holder for payment settings and one payment record, filled through its public
 * setters or through one of its three constructors. The gateway flags start false, and status
 * starts as "424" until code sets it. It has no serialization annotations, so JSON tools see its
 * raw field names.
 */
package com.galdenor.aiminers.Pojo

class PaymentModel {
    var rasorspayKey: String? = null
    var paymentGatWay: String? = null
    var isUpiEnable: Boolean = false
    var isPayuEnable: Boolean = false
    var isRazorpayEnable: Boolean = false
    var uPIId: String? = null
    var paymentResponse: String? = null


    var status: String = "424"
    var payuProductKey: String? = null
    var payuSaltKey: String? = null
    var payuAccountName: String? = null
    var id: String? = null
    var paymentType: String? = null
    var paymentAmount: String? = null
    var email: String? = null
    var date: String? = null
    var response: String? = null
    var phoneNo: String? = null

    constructor() {}

    /**
     * Fills only the seven payment-record fields, leaving the payu keys and gateway settings at
     * their defaults.
     */
    constructor(
        paymentType: String?,
        paymentAmount: String?,
        email: String?,
        date: String?,
        response: String?,
        phoneNo: String?,
        id: String?
    ) {
        this.paymentType = paymentType
        this.paymentAmount = paymentAmount
        this.email = email
        this.date = date
        this.response = response
        this.phoneNo = phoneNo
        this.id = id
    }

    /**
     * Takes the same seven record fields as the shorter constructor, preceded by the three payu
     * fields, and sets all ten.
     */
    constructor(
        payuProductKey: String?,
        payuSaltKey: String?,
        payuAccountName: String?,
        paymentType: String?,
        paymentAmount: String?,
        email: String?,
        date: String?,
        response: String?,
        phoneNo: String?,
        id: String?
    ) {
        this.payuProductKey = payuProductKey
        this.payuSaltKey = payuSaltKey
        this.payuAccountName = payuAccountName
        this.paymentType = paymentType
        this.paymentAmount = paymentAmount
        this.email = email
        this.date = date
        this.response = response
        this.phoneNo = phoneNo
        this.id = id
    }
}
