/*
 * Forwards whatever extras it was started with to the cashier as a broadcast, then closes at once.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 农行快e付 App 支付完成后回到的页面：把带回的参数以收银台回调地址
 * blmodule://ibaiLian/cashier 广播给收银台，然后关闭自己。
 */
public class PCCashierProxy extends Activity {

    public static final String CASHIER_CALLBACK_URI = "blmodule://ibaiLian/cashier";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(CASHIER_CALLBACK_URI));
        // Limiting the broadcast to this package keeps it among this app's own receivers.
        callback.setPackage(getPackageName());
        // With no extras, the broadcast still goes out, just carrying no data.
        if (getIntent().getExtras() != null) {
            callback.putExtras(getIntent().getExtras());
        }
        sendBroadcast(callback);
        // Finished right away inside onCreate, so the screen is never meant to stay open.
        finish();
    }
}
