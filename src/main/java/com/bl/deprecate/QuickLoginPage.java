/*
 * Runs a sign-in screen where the user enters a mobile number, requests an SMS code and logs in
 * with that code. Both buttons validate the input first, then chain asynchronous promises: fetch
 * an access token, then send a member-service request. On login the chain also signs in to the IM
 * service and merges that result with the member before storing the user. Promise handlers change
 * views through runOnUiThread. A countdown disables the code button after each request, and the
 * "params" intent extra read in onCreate decides where back navigation goes.
 */
package com.bl.deprecate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.CloudAccessContext;
import com.bl.context.IMContext;
import com.bl.context.TaskContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.JPushHelper;
import com.bl.util.SharedPreferencesManager;
import com.bl.widget.GifView;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.im.BLSIMService;
import com.dorvenex.service.cloudstore.im.BLSLoginIMBuilder;
import com.dorvenex.service.cloudstore.member.BLSGetSmsBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSRegLoginBuilder;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the views tagged in onCreate, routing them by tag string rather than by view
 * id.
 */
public class QuickLoginPage extends Activity implements View.OnClickListener {

    //验证码倒计时
    private CountDownTimer countDownTimer;
    //手机号输入框
    private EditText phoneNumberEt;
    //验证码输入框
    private EditText verifyCodeEt;
    //登录按钮
    private TextView loginTv;
    //获取验证码按钮
    private TextView getVerifyCodeTv;
    //转圈圈
    private GifView gifView;
    //成功
    private ImageView imageSuccess;
    //加载
    private ImageView imageLoading;
    /**
     * Set from the "params" extra in onCreate and read only by back() to choose the return target.
     */
    private boolean isRelogin, isBackHome;
    //accessToken
    private BLSAccessToken token;

    /**
     * Holds the policy text with its tappable span, filled by setAgreeText.
     */
    private TextView agreeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_quick_login);
        gifView = (GifView) findViewById(R.id.login_loading_gif);
        findViewById(R.id.back_btn).setOnClickListener(this);
        // onClick switches on these tags. Every view wired to this listener needs a String tag,
        // because switching on a null String throws NullPointerException.
        findViewById(R.id.back_btn).setTag("back_btn");
        loginTv = (TextView) findViewById(R.id.quick_login_tv);
        getVerifyCodeTv = (TextView) findViewById(R.id.get_verify_code_tv);
        getVerifyCodeTv.setOnClickListener(this);
        getVerifyCodeTv.setTag("get_verify_code_tv");
        findViewById(R.id.quick_login_layout).setOnClickListener(this);
        findViewById(R.id.quick_login_layout).setTag("quick_login_layout");
        phoneNumberEt = (EditText) findViewById(R.id.phone_number_et);
        verifyCodeEt = (EditText)findViewById(R.id.verify_code_et);
        // Prefills the number saved after the last fully successful login, so the user only has to
        // type the code.
        String mobile = SharedPreferencesManager.getInstance().getLoginedMobile();
        if(!TextUtils.isEmpty(mobile)) {
            phoneNumberEt.setText(mobile);
            verifyCodeEt.requestFocus();
        }

        // 41秒倒计时，每秒刷新一次
        countDownTimer = new CountDownTimer(41000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips view updates once the activity is finishing; onFinish has no such check.
                if(!isFinishing()) {
                    updateGetVerifyCodeTv(false, millisUntilFinished);
                }
            }
            @Override
            public void onFinish() {
                updateGetVerifyCodeTv(true, null);
            }
        };

        // Only an exact "isRelogin" or "isBackHome" sets a flag. A missing or different value
        // leaves both false, so back() simply pops the page.
        String jsonParams = getIntent().getStringExtra("params");
        if(null != jsonParams && jsonParams.equals("isRelogin")) {
            isRelogin = true;
        }
        if(null != jsonParams && jsonParams.equals("isBackHome")) {
            //登录后返回到主页
            isBackHome = true;
        }

        agreeText = (TextView) findViewById(R.id.agree_text);
        setAgreeText();
    }

    private void setAgreeText()
    {
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.cs_agree_with_policy));
        ClickableSpan highLightSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PageManager.getInstance().navigate(QuickLoginPage.this, "RegisterAgreement");
            }
        };
        // Makes characters 9 through 18 of the resource string the tappable link. The indices are
        // fixed, so rewording that string means moving them too. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span.
        builder.setSpan(highLightSpan,9,19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.setText(builder);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * With isAgain true, the code restores the clickable "get code" look and ignores tick. With
     * false, tick must be non-null milliseconds, because it is unboxed to build the seconds label.
     */
    private void updateGetVerifyCodeTv(boolean isAgain, Long tick){
        if(isAgain){
            getVerifyCodeTv.setClickable(true);
            getVerifyCodeTv.setText(getResources().getText(R.string.cs_regist_getcode));
            getVerifyCodeTv.setTextColor(getResources().getColor(R.color.cs_text_black));
            getVerifyCodeTv.setBackground(getResources().getDrawable(R.drawable.cs_shape_login_yellow));
        } else {
            getVerifyCodeTv.setClickable(false);
            getVerifyCodeTv.setText(String.valueOf(tick / 1000L) + "s后重新发送");
            getVerifyCodeTv.setTextColor(getResources().getColor(R.color.cs_text_grey_dark_bg));
            getVerifyCodeTv.setBackground(getResources().getDrawable(R.drawable.cs_shape_code_grey_bg));
        }
    }

    @Override
    public void onClick(View v) {
        // Looked up on each click and held in final locals so the anonymous promise handlers below
        // can capture them.
        final BLSMemberService memberService = BLSMemberService.getInstance();
        final String deviceId = CloudAccessContext.getInstance().getDeviceId();
        switch ((String)v.getTag()) {
            case "back_btn":
                back();
                break;
            case "get_verify_code_tv":  // 获取验证码
                // Only the number is checked here; isLegalInput(false) skips the code and
                // device-id checks.
                if (isLegalInput(false)) {
                    CloudAccessContext.getInstance().queryAccessToken().then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object data) {
                            // Builds the SMS request only when the token query yields a
                            // BLSAccessToken. Any other value passes through unchanged to the next
                            // step.
                            if (data instanceof BLSAccessToken){
                                BLSAccessToken token = (BLSAccessToken)data;
                                BLSGetSmsBuilder builderGetSms = (BLSGetSmsBuilder) memberService.getRequestBuilder("1001");
                                BLSRequest requestGetSms = builderGetSms.setMobile(phoneNumberEt.getText().toString())
                                        .setDeviceId(deviceId)
                                        .setAccessToken(token)
                                        .build();
                                return memberService.exec(requestGetSms);
                            }
                            return data;
                        }
                    }).then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object data) {
                            // Starts the countdown whenever the chain resolves, which disables the
                            // button for 41 s. The start is posted to the main thread because it
                            // changes views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    countDownTimer.start();
                                }
                            });
                            return data;
                        }
                    }).except(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object data) {
                            // A failure anywhere in the SMS chain ends here. The countdown never
                            // starts, so the button stays enabled for a retry.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(QuickLoginPage.this, "获取验证码失败!", Toast.LENGTH_LONG).show();
                                }
                            });
                            return null;
                        }
                    });
                }
                break;
            case "quick_login_layout":  // 登录按钮
                if (isLegalInput(true)) {
                    // Swaps the label for the loading GIF; the failure handler reverses this swap.
                    loginTv.setVisibility(View.GONE);
                    gifView.setVisibility(View.VISIBLE);
                    gifView.play();

                    CloudAccessContext.getInstance().queryAccessToken().then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object data) {
                            token = (BLSAccessToken)data;
                            BLSRegLoginBuilder builder = (BLSRegLoginBuilder) memberService.getRequestBuilder("1002");
                            // The same device id goes to both setMyDeviceID and setDeviceId, and
                            // the category is sent as "0".
                            BLSRequest request = builder.setMobile(phoneNumberEt.getText().toString()).setSmsCode(verifyCodeEt.getText().toString()).setMyDeviceID(deviceId).setCategoryId("0").setAccessToken(token)
                                    .setDeviceId(deviceId).build();
                            return memberService.exec(request);
                        }
                    }).then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object data) {
                            // If the login result is not a BLSMember, null is returned in place of
                            // an IM promise.
                            BLPromise promiseIM = null;
                            if (data instanceof BLSMember) {
                                final BLSMember member = (BLSMember)data;
                                //获取IM信息
                                BLSIMService imService = BLSIMService.getInstance();
                                BLSLoginIMBuilder builderIM = (BLSLoginIMBuilder) imService.getRequestBuilder("2003");
                                builderIM.setMemberId(member.getMemberId());
                                builderIM.setMemberToken(member.getMemberToken());
                                builderIM.setAccessToken(token).setDeviceId(deviceId);
                                BLSRequest requestIM = builderIM.build();
                                // Pairs the IM login with an already-resolved promise holding the
                                // member, so the next step receives both. That step reads index 0
                                // as the IM model and index 1 as the member, matching the argument
                                // order here.
                                promiseIM = BLPromise.when(imService.exec(requestIM), new BLPromise(member));
                            }
                            return promiseIM;
                        }
                    }).then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object data) {
                            // Switches to the success animation while the remaining bookkeeping
                            // continues in this handler.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    gifView.pause();
                                    gifView.setGifResource(R.drawable.cs_success_gif);
                                    gifView.play();
                                }
                            });
                            Map<Integer, Object> map = (Map)data;
                            BLSBaseModel modelIM = (BLSBaseModel) map.get(0);
                            // The name "IMInfo" is set before the model is attached as a child of
                            // the member, so the stored user carries the IM data under that name.
                            modelIM.setModelName("IMInfo");

                            BLSMember member = (BLSMember) map.get(1);
                            member.addChild(modelIM);

                            UserInfoContext.getInstance().setUser(member);

                            // The member's string form is parsed as JSON so the IM data string can
                            // be added as "userSig". If parsing fails, the stack trace is printed
                            // and the unmodified string is stored.
                            String userInfo = member.toString();
                            try {
                                JSONObject object = new JSONObject(userInfo);
                                object.put("userSig", modelIM.getData().toString());
                                userInfo = object.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            //正式登录
                            QuickLoginPage.this.getSharedPreferences("Cloudstoreapp", Context.MODE_PRIVATE).edit().putString("userinfo", userInfo).commit();

                            // The IM user id is the member id prefixed with "BL", and it is signed
                            // with the same IM data string stored as userSig.
                            IMContext.getInstance().login("BL"+member.getMemberId(), modelIM.getData().toString());

                            JPushHelper.setAlias(QuickLoginPage.this);
                            // Logs the analytics SDK in with the member id so later events are
                            // tied to this member.
                            SensorsDataAPI.sharedInstance(getApplicationContext()).login(member.getMemberId());

                            TaskContext.getInstance().updateMQUserInfo();

                            //重新查询任务
                            TaskContext.getInstance().queryTasks(member, "0");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    gifView.pause();
                                    gifView = null;

                                    // The number is saved only after the whole chain succeeds, and
                                    // onCreate prefills it next time.
                                    SharedPreferencesManager.getInstance().setLoginedMobile(phoneNumberEt.getText().toString().trim());

                                    Toast.makeText(QuickLoginPage.this,"登录成功!", Toast.LENGTH_LONG).show();
                                    // Success always pops with no target, whatever isRelogin or
                                    // isBackHome hold; those flags affect only back().
                                    PageManager.getInstance().back(QuickLoginPage.this, null, null);
                                }
                            });
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Hides the GIF and restores the login label so the user can
                                    // try again.
                                    gifView.pause();
                                    gifView.setVisibility(View.GONE);
                                    loginTv.setVisibility(View.VISIBLE);
                                    Toast.makeText(QuickLoginPage.this,"登录失败!", Toast.LENGTH_LONG).show();
                                }
                            });
                            return null;
                        }
                    });
                }
                break;
        }
    }

    /*
        检测输入
     */
    private boolean isLegalInput(boolean isLogin) {
        String phoneNumber = phoneNumberEt.getText().toString();

        // Checks run in order and stop at the first failure, which shows its own toast and falls
        // through to return false. For example, a 10-digit entry fails the length test and shows
        // the format toast before the code is read.
        if (!TextUtils.isEmpty(phoneNumber)) {  // 手机号
            // isDigitsOnly rejects spaces, "+" and dashes, so the number must be exactly 11 plain
            // digits.
            if (TextUtils.isDigitsOnly(phoneNumber) && phoneNumber.length() == 11) {    // 全是数字且11位
                if(isLogin) {
                    String verifyCode = verifyCodeEt.getText().toString();
                    if (!TextUtils.isEmpty(verifyCode)) {   // 验证码
                        String deviceId = CloudAccessContext.getInstance().getDeviceId();
                        // An empty device id blocks login with a toast about the phone permission;
                        // the SMS path does not check it.
                        if(TextUtils.isEmpty(deviceId)) {
                            Toast.makeText(this, "未获得\"电话\"权限，请在设置中打开相应权限。", Toast.LENGTH_LONG).show();
                        } else {
                            return true;
                        }
                    } else {
                        Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return true;
                }
            } else {
                Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the Activity's default finish does not run and
        // navigation goes through back().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back(){
        // isRelogin is checked first. Both flagged cases return to "YGHomePage", but only the
        // back-home case passes {"currentItem":1} as a JSON string.
        if(isRelogin) {
            PageManager.getInstance().back(this, "YGHomePage", null);
        } else if(isBackHome) {
            //登录后返回到主页
            JsonObject object = new JsonObject();
            object.addProperty("currentItem", 1);
            PageManager.getInstance().back(this, "YGHomePage", object.toString());
        } else {
            // With neither flag set, the page returns to the previous one with no target or data.
            PageManager.getInstance().back(this, null, null);
        }
    }


}
