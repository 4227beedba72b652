/*
 * Shows the text of the Message extra centered on a plain screen.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 收银台结果页：收银台以它为结果 Intent 返回 PayStatue（1 支付成功，2 未支付）与 Message，
 * 打开时显示其中的提示。
 */
public class PCMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code, so the screen uses no layout resource.
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        String text = getIntent().getStringExtra("Message");
        // A missing Message extra shows an empty screen.
        message.setText(text == null ? "" : text);
        setContentView(message);
    }
}
