// Stand-in for EasyUpiPayment (dev.shreyaspatil.easyupipayment, not served): hears how a UPI payment ended.
package dev.shreyaspatil.easyupipayment.listener;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

public interface PaymentStatusListener {
    void onTransactionCompleted(TransactionDetails transactionDetails);

    void onTransactionCancelled();
}
