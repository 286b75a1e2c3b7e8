// Stand-in for EasyUpiPayment (dev.shreyaspatil.easyupipayment, not served): the UPI app's Status of a payment.
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus {
    SUCCESS, FAILURE, SUBMITTED
}
