// Stand-in for the user's UPI payment app (the app EasyUpiPayment hands a payment to; none is installed here): answers a
// upi://pay request as such an app would, with the outcome a test chose in `answer`.
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Random;

public class UpiPaymentApp extends Activity {
    public enum Answer { SUCCESS, FAILURE, SUBMITTED, CANCEL }

    /** Set only by a test's own call; by default the user backs out (unpaid). */
    public static volatile Answer answer = Answer.CANCEL;

    private static final Random RANDOM = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri request = getIntent().getData();
        Answer outcome = answer;
        if (outcome == Answer.CANCEL || request == null || !"upi".equals(request.getScheme())) {
            setResult(RESULT_CANCELED);
        } else {
            String response = "txnId=UPI" + Math.abs(RANDOM.nextLong())
                    + "&responseCode=" + (outcome == Answer.FAILURE ? "ZM" : "00")
                    + "&Status=" + outcome
                    + "&txnRef=" + request.getQueryParameter("tr");
            if (outcome == Answer.SUCCESS) {
                response += "&ApprovalRefNo=" + (100000000000L + Math.abs(RANDOM.nextLong() % 900000000000L));
            }
            setResult(RESULT_OK, new Intent().putExtra("response", response));
        }
        finish();
    }
}
