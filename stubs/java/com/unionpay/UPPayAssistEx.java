// Stand-in for UnionPay's mobile payment control com.unionpay.UPPayAssistEx, which no registry serves. There is
// no UnionPay here: startPay opens UPPayStandInActivity, which answers at once through the caller's
// onActivityResult (RESULT_OK, extra "pay_result") with "cancel", i.e. unpaid. Only a test may set another answer.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code of the payment activity's result. */
    public static final int REQUEST_CODE = 10;

    static final String EXTRA_PAY_RESULT = "pay_result";

    private static String answer = "cancel";

    /**
     * Pays the order with trade number tn; mode "00" is production, "01" the test system. The answer
     * ("success", "fail" or "cancel") comes back in the activity result's "pay_result" extra.
     */
    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, UPPayStandInActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        intent.putExtra(EXTRA_PAY_RESULT, answer);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Test only: the answer later payments give ("success", "fail" or "cancel"). */
    public static void setTestPayResult(String payResult) {
        answer = payResult;
    }
}
