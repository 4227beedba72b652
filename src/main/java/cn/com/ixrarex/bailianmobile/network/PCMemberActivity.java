/*
 * Collects a member card number and payment password, queries the card's balance from a server,
 * and opens a confirm screen or a bind screen depending on whether the card has a bound phone
 * number. Order values arrive as intent extras in onCreate, are kept in fields, and are forwarded
 * unchanged to whichever screen follows. Pressing next checks both inputs, builds an MD5 mac and
 * AES-encrypted card fields from one timestamp, and posts the request on an RMFutureTask whose
 * reply is handled on the UI thread. A scanner result fills the card number field, while results
 * from the follow-up screens are relayed to the caller and close this screen.
 */
package cn.com.ixrarex.bailianmobile.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ixrarex.bailianmobile.helper.RMMainOpenApiHelper;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;
import cn.com.ixrarex.bailianmobile.mvp.RMFutureTask;
import cn.com.ixrarex.bailianmobile.utils.RMComUtils;

import com.bl.sdk.utils.MD5;
import com.example.plugincashier.PCCashierActivity;
import com.example.plugincashier.R;
import com.zbar.lib.CaptureActivity;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

public class PCMemberActivity extends Activity implements View.OnClickListener, RMMainOpenApiHelper.OnBroadCastReceiveListener {
    private static final String TAG = "MemberActivity";
    private ImageView back;
    private TextView title;
    private TextView needMoney;
    private EditText memberCard_num;
    private EditText memberCard_secret;
    private TextView next;
    // 扫描二维码自动读取卡号
    private ImageView scan;
    /**
     * Order values copied from the launching intent by getIntentData; each is null if its extra is
     * absent, and all are passed on as-is to the next payment screen.
     */
    private String needPay;
    private String merId;
    private String merOrderNo;
    private String tranDate;
    private String tranTime;
    private String orderEndTime;
    private String orderAmt;
    private String discountAmt;
    private String marAfterUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pc_member_layout);
        // Must run before initView, which formats needPay for display.
        getIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getIntentData() {
        needPay = getIntent().getStringExtra("needPay");
        merId = getIntent().getStringExtra("merId");
        merOrderNo = getIntent().getStringExtra("merOrderNo");
        tranDate = getIntent().getStringExtra("tranDate");
        tranTime = getIntent().getStringExtra("tranTime");
        orderEndTime = getIntent().getStringExtra("orderEndTime");
        orderAmt = getIntent().getStringExtra("orderAmt");
        discountAmt = getIntent().getStringExtra("discountAmt");
        marAfterUrl = getIntent().getStringExtra("marAfterUrl");
    }

    private void initView() {
        scan = (ImageView) findViewById(R.id.member_scan);
        needMoney = (TextView) findViewById(R.id.member_need_money);
        memberCard_num = (EditText) findViewById(R.id.membercard_num);
        memberCard_secret = (EditText) findViewById(R.id.membercard_secret);
        next = (TextView) findViewById(R.id.member_next);
        back = (ImageView) findViewById(R.id.cashier_back);
        title = (TextView) findViewById(R.id.head_tv);
        title.setText("会员卡支付");
        // The parsed amount is divided by 100.0 before formatting, so a needPay of 1250 reaches
        // formateRate2 as the string "12.5".
        needMoney.setText(PCUtil.formateRate2("" + PCUtil.getDouble(needPay) / 100.0));
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        scan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs rather than else-ifs, but a view has one id, so only one
        // branch runs per click.
        if (v.getId() == R.id.cashier_back) {
            finish();
        }
        if (v.getId() == R.id.member_next) {
            if (isInputValid()) {
                requestMemberBalance();
            }
        }
        if (v.getId() == R.id.member_scan) {
            Intent intent = new Intent();
            intent.setClass(this, CaptureActivity.class);
            // The scanner's reply is recognised in onActivityResult by its result code, not by
            // this request code 0.
            startActivityForResult(intent, 0);
        }
    }

    private void requestMemberBalance() {
        String payMethod = "01";
        String payQstate = "02";
        String format = "json";
        String payPwd = memberCard_secret.getText().toString();
        String payAccount = memberCard_num.getText().toString();
        String client_time = PCUtil.getTimeStamp();// 时间戳
        // The iv, the mac input and the AES key all derive from the same client_time, so one
        // timestamp ties the three together for this request.
        String iv = client_time + "bl";
        // The digest depends on this exact concatenation order of account, method, password,
        // state, timestamp and common values 41 and 42; reordering changes mac.
        String value_md5 = payAccount + payMethod + payPwd + payQstate + client_time + PCUtil.getCommonValues(41) + PCUtil.getCommonValues(42);
        String mac = "";
        try {
            // If hashing throws, mac stays empty and the request is still built and sent.
            mac = MD5.encrypt(value_md5).toUpperCase();// MD5加密
        } catch (Exception e) {
        }

        // The key is common value 42 followed by getLast4Word(client_time), so it changes with
        // each timestamp; the same key and iv encrypt both the password and the card number.
        String key = PCUtil.getCommonValues(42) + PCUtil.getLast4Word(client_time);
        String pwd_encrypt = "";
        String payAccount_encrypt = "";
        try {
            // If either encryption throws, both encrypted fields may remain empty strings and the
            // request proceeds with them.
            pwd_encrypt = PCAESUtil.encrypt(key, payPwd, iv);
            payAccount_encrypt = PCAESUtil.encrypt(key, payAccount, iv);
        } catch (Exception e) {
        }

        Map<String, String> list = PCApiParamterList.memberCardBalanceNew(PCUtil.getCommonValues(41), payMethod, payQstate, pwd_encrypt, payAccount_encrypt, format, client_time, mac);
        String parm = null;
        try {
            // If getReqContent throws, parm stays null and null is passed on as the request body.
            parm = PCApiParamterList.getReqContent(list);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // The endpoint path is common value 44.
        goQueryMemBalance(PCUtil.getCommonValues(44), parm);
    }

    /**
     * 请求服务器 - 查询会员余额
     */
    private void goQueryMemBalance(final String path, final String list) {
        // The dialog cannot be cancelled, so input is blocked until postDo dismisses it; each
        // valid click creates a new dialog and a new request.
        final ProgressDialog dialog = new ProgressDialog(this, R.style.pc_MyDialog);
        dialog.setCancelable(false);
        dialog.setMessage("正在查询，请稍后...");
        dialog.show();
        RMFutureTask.getInstance(new RMFutureTask.OnResultListener() {

            @Override
            public String doBack() {
                return NetworkHelper.queryServiceForm(path, list);
            }

            @Override
            public void postDo(final String object) {
                // postDo switches to the UI thread before touching the dialog, toasts or
                // activities.
                PCMemberActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Dismissed first so the dialog is gone whether handleBalance starts an
                        // activity, shows a toast or only logs.
                        dialog.dismiss();
                        handleBalance(object);
                    }
                });
            }
        }).post();
    }

    /**
     * 查询会员卡结果处理
     */
    private void handleBalance(String result) {
        if (result != null) {
            try {
                Log.e("result", result);
                JSONObject jsonObj = new JSONObject(result);
                // getString and getJSONObject throw when a key is missing, which lands in the
                // catch below and is only logged, with no toast.
                String result_code = jsonObj.getString("Result_code");// 返回码
                if ("200".equals(result_code)) {// 查询会员卡余额成功
                    JSONObject resp_info = jsonObj.getJSONObject("resp_info");
                    String dye = resp_info.getString("dye");// 会员卡余额
                    String dsjhm = resp_info.getString("dsjhm");// 会员绑定的手机号

                    // org.json's getString turns a JSON null into the text "null", so both a null
                    // phone number and the literal string "null" take the bind path.
                    if (!"null".equals(dsjhm)) {// 说明已经绑定过了
                        Intent intent = new Intent(this, PCMemberConfirmPayActivity.class);
                        intent.putExtra("yue", dye);
                        intent.putExtra("mobileNumber", dsjhm);
                        intent.putExtra("needPay", needPay);
                        intent.putExtra("memCardNo", memberCard_num.getText().toString());
                        intent.putExtra("memCardPwd", memberCard_secret.getText().toString());
                        intent.putExtra("merId", merId);
                        intent.putExtra("merOrderNo", merOrderNo);
                        intent.putExtra("tranDate", tranDate);
                        intent.putExtra("tranTime", tranTime);
                        intent.putExtra("orderEndTime", orderEndTime);
                        intent.putExtra("orderAmt", orderAmt);
                        intent.putExtra("discountAmt", discountAmt);
                        intent.putExtra("marAfterUrl", marAfterUrl);
                        // Request codes 6 and 7 tell the two follow-up screens apart, though
                        // onActivityResult handles any non-scanner result the same way.
                        startActivityForResult(intent, 6);
                    } else {// 没有绑定
                        Intent intent = new Intent(this, PCMemberBindPayActivity.class);
                        intent.putExtra("yue", dye);
                        intent.putExtra("needPay", needPay);
                        intent.putExtra("memCardNo", memberCard_num.getText().toString());
                        intent.putExtra("memCardPwd", memberCard_secret.getText().toString());
                        intent.putExtra("merId", merId);
                        intent.putExtra("merOrderNo", merOrderNo);
                        intent.putExtra("tranDate", tranDate);
                        intent.putExtra("tranTime", tranTime);
                        intent.putExtra("orderEndTime", orderEndTime);
                        intent.putExtra("orderAmt", orderAmt);
                        intent.putExtra("discountAmt", discountAmt);
                        intent.putExtra("marAfterUrl", marAfterUrl);
                        startActivityForResult(intent, 7);
                    }
                } else {// 请求失败
                    String result_msg = jsonObj.getString("Result_msg");
                    Toast.makeText(this, result_msg, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                RMComUtils.mLog(TAG, e.getMessage());
            }
        } else {
            // A null result is reported as a network failure.
            Toast.makeText(this, "尝试请求网络失败", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isInputValid() {
        boolean result = false;
        // The card number is checked first, so with both fields empty only the card-number toast
        // appears.
        if (TextUtils.isEmpty(memberCard_num.getText().toString())) {
            Toast.makeText(this, "卡号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(memberCard_secret.getText().toString())) {
            Toast.makeText(this, "支付密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a launched screen returns no data intent, nothing happens and this screen stays
        // open.
        if (data == null || "".equals(data)) {
        } else {
            // The scanner is identified by its result code, and its "Code" extra replaces whatever
            // card number was typed.
            if (resultCode == CaptureActivity.RESULT_CODE) {// 处理扫描结果（在界面上显示）
                String code = data.getStringExtra("Code");
                memberCard_num.setText(code);
            } else {
                // Any other result code is relayed to the caller with a new intent that carries
                // none of the returned extras, and this screen closes.
                Intent intent = new Intent(this, PCCashierActivity.class);
                setResult(resultCode, intent);
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Broadcasts delivered through the listener are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent, int actionId) {

    }
}
