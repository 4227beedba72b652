/*
 * Collects a six-cell payment password for a scanned code payment and, once the input is finished,
 * asks CodePayContext for the payment result. The scanned code data arrives as a JSON string in
 * the "params" extra and is parsed in onCreate into scannedResult. The finish listener later sends
 * that same object, with the current user, the device id and the entered password. On success the
 * returned record is copied into a JsonObject, the page navigates to "MyPayRecordDetails" and
 * finishes. On failure a toast shows the exception message and the page stays open, with a loading
 * dialog covering the wait in both cases.
 */
package com.bl.function.user.wallet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.CloudAccessContext;
import com.bl.context.CodePayContext;
import com.bl.context.UserInfoContext;
import com.bl.util.ExceptionUtil;
import com.bl.widget.LoadingDialog;
import com.bl.widget.PayPwdEditText;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.wallet.model.BLSPayRecordDetail;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class PayPasswordInputPage extends AppCompatActivity implements View.OnClickListener {

    private PayPwdEditText payPwdEt;

    //二维码/条形码信息JsonObject
    private JsonObject scannedResult;

    private CodePayContext mCodePayContext;

    /**
     * Built lazily by showLoadingDialog and set back to null on dismiss, so each show after a
     * dismiss creates a fresh dialog.
     */
    private LoadingDialog mLoadingDialog;

    private LinearLayout activityPayPasswordInputPage;
    private ImageView infosettingBack;
    private TextView payTipsTv;
    private static final String TAG = "PayPasswordInputPage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_pay_password_input_page);
        activityPayPasswordInputPage = findViewById(R.id.activity_pay_password_input_page);
        infosettingBack = findViewById(R.id.infosetting_back);
        // onClick switches on this tag; a view without a tag would reach the switch as a null
        // String, which throws NullPointerException.
        infosettingBack.setTag("infosetting_back");
        payTipsTv = findViewById(R.id.pay_tips_tv);
        payPwdEt = findViewById(R.id.pay_pwd_et);
        infosettingBack.setOnClickListener(this);

        //获取接口操作context实例
        mCodePayContext = CodePayContext.getInstance();

        //初始化支付密码输入框
        initPayPwdEditText();

        // The Handler binds to the main looper here, so setFocus runs on the UI thread 100 ms
        // later rather than during onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                payPwdEt.setFocus();
            }
        }, 100);

        //解析上个页面传递过来的参数
        initParamsByIntent();
    }

    /**
     * 解析页面传参
     */
    private void initParamsByIntent() {
        Intent data = getIntent();
        // With no "params" extra this is null, Gson returns null for it, the tip text keeps its
        // layout default, and queryPayResult later receives a null scannedResult.
        String params = data.getStringExtra("params");

        Gson gson = new Gson();
        scannedResult = gson.fromJson(params, JsonObject.class);

        if (null != scannedResult && scannedResult.has("storeName")) {
            // toString() on a JSON string element keeps its quotes, so {"storeName":"ABC"} shows
            // as 正在向 "ABC" 付款.
            payTipsTv.setText("正在向 " + scannedResult.get("storeName").toString() + " 付款");
        }

        Log.i(TAG, "onCreate: " + scannedResult);
    }

    /**
     * 初始化支付密码输入框，输入完成后查询支付结果
     */
    private void initPayPwdEditText() {
        payPwdEt.initStyle(R.drawable.cs_shape_rect_grey_white_redius_1dp, 6, 5.0f, R.color
                .cs_grey_bg, R.color.cs_common_black, 28);
        // The finish callback is the only place this page starts a payment request; it fires with
        // the whole entered password string.
        payPwdEt.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(final String str) {

                showLoadingDialog();
                payPwdEt.setFocusable(false);

                // The keyboard is hidden twice, once by the window's decor view token and once by
                // the inner EditText's token.
                InputMethodManager imm = (InputMethodManager) PayPasswordInputPage.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(PayPasswordInputPage.this.getWindow().getDecorView().getWindowToken(), 0);               //强制隐藏键盘
                imm.hideSoftInputFromWindow(payPwdEt.getEditText().getWindowToken(), 0);               //强制隐藏键盘

                // Both promise handlers post their UI work through runOnUiThread, so they work on
                // whichever thread the promise delivers its result.
                mCodePayContext.queryPayResult(UserInfoContext.getInstance().getUser(), CloudAccessContext.getInstance().getDeviceId(), scannedResult, str)
                        .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        // The success value is cast directly, so queryPayResult must resolve with
                        // a BLSPayRecordDetail.
                        BLSPayRecordDetail mBLSPayRecordDetail = (BLSPayRecordDetail) o;
                        Log.i(TAG, "onResult: " + mBLSPayRecordDetail);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                // Payload for the detail page, copied field by field from the
                                // record, with "type" fixed to "1".
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("payAmt", mBLSPayRecordDetail.getPayAmt());
                                jsonObject.addProperty("goodsInfo", mBLSPayRecordDetail.getGoodsInfo());
                                jsonObject.addProperty("storeName", mBLSPayRecordDetail.getStoreName());
                                jsonObject.addProperty("payTime", mBLSPayRecordDetail.getPayTime());
                                jsonObject.addProperty("payDate", mBLSPayRecordDetail.getPayDate());
                                jsonObject.addProperty("refundFlag", mBLSPayRecordDetail.getRefundFlag());
                                jsonObject.addProperty("payName", mBLSPayRecordDetail.getPayName());
                                jsonObject.addProperty("payOrderNo", mBLSPayRecordDetail.getPayOrderNo());
                                jsonObject.addProperty("type", "1");
                                PageManager.getInstance().navigate(PayPasswordInputPage.this, "MyPayRecordDetails", jsonObject);
                                // Finishing removes this page, so going back from the detail page
                                // does not return to the password input.
                                finish();
                            }
                        });
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(final Object value) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                // A toast appears only when ExceptionUtil yields a non-null
                                // message; otherwise the failure just closes the loading dialog.
                                if (null != ExceptionUtil.getMsgOfException((Exception) value)) {
                                    Toast.makeText(PayPasswordInputPage.this,
                                            ExceptionUtil.getMsgOfException((Exception) value), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        return null;
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch ((String) v.getTag()) {
            case "infosetting_back":
                PageManager.getInstance().back(this, null, null);
                break;
        }
    }

    /**
     * 显示加载框
     */
    private void showLoadingDialog() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this, true);
        }
        mLoadingDialog.show();
    }

    /**
     * 隐藏加载框
     */
    private void dismissLoadingDialog() {
        // Checking isShowing keeps a second dismiss call harmless, and clearing the field makes
        // the next show build a new dialog.
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
