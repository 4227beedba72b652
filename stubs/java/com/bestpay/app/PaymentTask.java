// Stand-in for Bestpay's com.bestpay.app.PaymentTask, which no registry serves. There is no Bestpay here: pay
// opens PaymentStandInActivity, which answers at once through the caller's onActivityResult with resultCode 0
// (cancelled) and a "result" extra, i.e. unpaid. Only a test may set a paid answer.
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;

public class PaymentTask {

    /** Request code of the payment activity's result. */
    public static final int REQUEST_CODE = 1000;

    static final String EXTRA_RESULT = "result";
    static final String EXTRA_RESULT_CODE = "resultCode";

    private static boolean paid;

    private final Activity activity;

    public PaymentTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays with the order parameters the server signed. */
    public void pay(String params) {
        Intent intent = new Intent(activity, PaymentStandInActivity.class);
        intent.putExtra("params", params);
        intent.putExtra(EXTRA_RESULT_CODE, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        intent.putExtra(EXTRA_RESULT, paid ? "支付成功" : "取消支付");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Test only: whether later payments answer paid (RESULT_OK) instead of cancelled. */
    public static void setTestPaid(boolean isPaid) {
        paid = isPaid;
    }
}
