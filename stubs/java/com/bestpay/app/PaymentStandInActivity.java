// Stand-in for Bestpay's payment screen (see PaymentTask): it answers at once with the result it was given.
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(PaymentTask.EXTRA_RESULT, getIntent().getStringExtra(PaymentTask.EXTRA_RESULT));
        setResult(getIntent().getIntExtra(PaymentTask.EXTRA_RESULT_CODE, RESULT_CANCELED), data);
        finish();
    }
}
