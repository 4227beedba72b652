/*
 * Builds its layout in code: a weighted frame filling the space above a fixed pay-code button,
 * with ScannerFragment added to the frame on first creation. The activity serves as the IScanner
 * of ScannerPresenter. openPayCode asks the presenter, and the presenter's answer returns through
 * queryIsSetPayPwdSuccess.
 */
package com.bl.plugin.barcodescanner.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.bl.plugin.barcodescanner.fragment.ScannerFragment;
import com.bl.plugin.barcodescanner.iview.IScanner;
import com.bl.plugin.barcodescanner.presenter.ScannerPresenter;

/**
 * Scanner screen opened by ScanComponent ("showCamera"): the scanner view, and a pay-code entry
 * that opens the member pay code once the user is logged in and has a payment password.
 * The "callId" extra routes the scan result back to the component call.
 */
public class ScannerActivity extends FragmentActivity implements IScanner {

    private String callId;
    private ScannerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null for a plain activity start; ScannerFragment then answers through setResult instead
        // of the component call.
        callId = getIntent().getStringExtra("callId");
        presenter = new ScannerPresenter(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs the container's id, so one is generated for the frame
        // built in code.
        container.setId(View.generateViewId());
        // Height 0 with weight 1 gives the frame all the height the button leaves free.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView payCode = new TextView(this);
        payCode.setText("付款码");
        payCode.setGravity(Gravity.CENTER);
        payCode.setPadding(0, 40, 0, 40);
        payCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPayCode();
            }
        });
        root.addView(payCode, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // On recreation the fragment manager brings back the existing ScannerFragment, so adding
        // one again would stack a second scanner.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new ScannerFragment()).commit();
        }
    }

    public String getCallId() {
        return callId;
    }

    /**
     * Logged-in users go on to the payment-password check; others are sent to log in first.
     */
    private void openPayCode() {
        if (presenter.isLogin()) {
            presenter.queryIsSetPayPwd();
        } else {
            // With a null callback the login result is not handled here; the user taps the pay
            // code again after logging in.
            CC.obtainBuilder("LoginComponent")
                    .setContext(this)
                    .setActionName("actionLoginForResult")
                    .build()
                    .callAsync(null);
        }
    }

    /**
     * A missing certCode (empty, "null" or "0") means no payment password is set yet.
     */
    @Override
    public void queryIsSetPayPwdSuccess(final String certCode) {
        // runOnUiThread lets the presenter report from any thread, since the toast and the
        // component call touch the UI.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, a certCode of "0" shows the toast, while any other non-empty value,
                // apart from "null", opens the pay code.
                if (TextUtils.isEmpty(certCode) || "null".equals(certCode) || "0".equals(certCode)) {
                    Toast.makeText(ScannerActivity.this, "请先设置支付密码", Toast.LENGTH_SHORT).show();
                } else {
                    CC.obtainBuilder("PayMemberComponent")
                            .setContext(ScannerActivity.this)
                            .setActionName("get_Pay_Coder")
                            .build()
                            .callAsync(null);
                }
            }
        });
    }
}
