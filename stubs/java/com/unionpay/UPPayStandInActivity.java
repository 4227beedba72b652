// Stand-in for UnionPay's payment screen (see UPPayAssistEx): it answers at once with the result it was given.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra(UPPayAssistEx.EXTRA_PAY_RESULT, getIntent().getStringExtra(UPPayAssistEx.EXTRA_PAY_RESULT));
        setResult(RESULT_OK, data);
        finish();
    }
}
