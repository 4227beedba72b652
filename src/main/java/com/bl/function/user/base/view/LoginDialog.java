/*
 * Shows a login dialog that cannot be cancelled, where the user signs in with a phone number and
 * an SMS code. Two text watchers enable the login button only when both fields hold non-blank
 * text. getVerifyCode checks the phone number, starts a 41-second countdown that locks the resend
 * button, and sends the SMS request. login sends the register-or-login request, then chains an IM
 * login with the returned member. Its final stage stores the user, starts IM, analytics and task
 * sessions, and dismisses the dialog. The Activity is held weakly, and every promise callback
 * posts its view changes through runOnUiThread.
 */
package com.bl.function.user.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.CloudAccessContext;
import com.bl.context.IMContext;
import com.bl.context.TaskContext;
import com.bl.context.UserInfoContext;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.bl.widget.GifView;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.im.BLSIMService;
import com.dorvenex.service.cloudstore.im.BLSLoginIMBuilder;
import com.dorvenex.service.cloudstore.member.BLSGetSmsBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSRegLoginBuilder;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录对话框
 */
public class LoginDialog extends Dialog implements View.OnClickListener {

    /**
     * View references are found once in initLoginDialog and reused by the watchers, the timer and
     * the promise callbacks.
     */
    private EditText phoneNumberEt, verifyCodeEt;
    private TextView quickLoginTv, getVerifyCodeTv;
    private GifView gifView;
    private LinearLayout quickLoginLayout;
    private RelativeLayout loginDialogBackground;
    /**
     * Created once per dialog, so each new code request restarts the same timer rather than
     * stacking several timers.
     */
    private CountDownTimer countDownTimer;
    /**
     * Both are assigned on every click in onClick, before getVerifyCode or login reads them, so
     * neither is set before the first click.
     */
    private BLSMemberService memberService;
    private String deviceId;
    private TextView agreeText;

    //Activity上下文
    private WeakReference<Activity> mContext;

    /**
     * The Activity is wrapped in a WeakReference, and each later use calls mContext.get(), which
     * yields null once the Activity has been collected.
     */
    public LoginDialog(Activity activity) {
        super(activity, R.style.cs_dialog);
        mContext = new WeakReference<>(activity);
        //初始化弹窗界面
        initLoginDialog();
    }

    private void initLoginDialog() {
        //登录页面
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_login_dialog, null);
        //返回按钮
        View backImageButton = view.findViewById(R.id.login_dialog_back_imagebutton);
        // Click routing uses these string tags rather than view ids; onClick switches on the same
        // literals, so a tag and its case label must match exactly.
        backImageButton.setTag("login_dialog_back_imagebutton");
        backImageButton.setOnClickListener(this);
        //背景
        loginDialogBackground = view.findViewById(R.id.login_dialog_background);
        // Gives the dialog body a white gradient background with a corner value of 1 dp converted
        // to pixels.
        loginDialogBackground.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_white), DisplayUtils.dip2px(1)));
        //手机号
        phoneNumberEt = view.findViewById(R.id.phone_number_et);
        //验证码
        verifyCodeEt = view.findViewById(R.id.verify_code_et);
        //一键登录文字
        quickLoginTv = view.findViewById(R.id.quick_login_tv);
        //获取验证码文字
        getVerifyCodeTv = view.findViewById(R.id.get_verify_code_tv);
        //获取验证码按钮
        getVerifyCodeTv.setTag("get_verify_code_tv");
        getVerifyCodeTv.setOnClickListener(this);
        //一键登录按钮
        quickLoginLayout = view.findViewById(R.id.quick_login_layout);
        quickLoginLayout.setTag("quick_login_layout");
        gifView = view.findViewById(R.id.login_loading_gif);
        quickLoginLayout.setOnClickListener(this);
        //同意文字
        agreeText = view.findViewById(R.id.agree_text);
        // Must run after agreeText is found, because setAgreeText writes straight into that view.
        setAgreeText();

        // Starts with the login button disabled, since both input fields are empty when the dialog
        // is built.
        changButton(false);
        //对话框不可取消，必须登录
        setCancelable(false);
        // countdowntimer is an abstract class, so extend and override it
        countDownTimer = new CountDownTimer(41000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks skip view updates once the Activity is finishing; onFinish has no such
                // check and restores the button either way.
                if (!mContext.get().isFinishing()) {
                    updateGetVerifyCodeTv(false, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                updateGetVerifyCodeTv(true, null);
            }
        };

        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher checks its own new text plus the other field, trimmed, so
                // whitespace-only input keeps the button disabled. Both watchers carry the same
                // rule so editing either field re-evaluates it.
                if (!s.toString().trim().isEmpty() && !verifyCodeEt.getText().toString().trim().isEmpty()) {
                    changButton(true);
                } else {
                    changButton(false);
                }
            }
        });

        verifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().isEmpty() && !phoneNumberEt.getText().toString().trim().isEmpty()) {
                    changButton(true);
                } else {
                    changButton(false);
                }
            }
        });

        // The content view is set last, after every child view has been wired.
        setContentView(view);
    }

    /**
     * 切换界面时按钮状态的改变
     *
     * @param bEnable 按钮是否可用
     */
    private void changButton(Boolean bEnable) {
        // Toggles clickability together with the background and text colours, so the button's look
        // always matches whether it takes clicks.
        if (bEnable) {
            quickLoginLayout.setClickable(true);
            quickLoginLayout.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_common_black), 2));
            quickLoginTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_yellow));
        } else {
            quickLoginLayout.setClickable(false);
            quickLoginLayout.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.click_non_color), 2));
            quickLoginTv.setTextColor(mContext.get().getResources().getColor(R.color.click_non_text_color));
        }
    }

    @Override
    public void onClick(View view) {
        // Fetched on every click so both values exist before getVerifyCode or login builds its
        // request.
        memberService = BLSMemberService.getInstance();
        deviceId = CloudAccessContext.getInstance().getDeviceId();
        // The tag is cast to String, so a view registered here must carry a String tag.
        switch ((String) view.getTag()) {
            case "login_dialog_back_imagebutton":
                this.dismiss();
                break;
            case "get_verify_code_tv":
                getVerifyCode();
                break;
            case "quick_login_layout":
                login();
                break;
            default:
                break;

        }
    }

    /**
     * 登录界面底部的同意栏
     */
    private void setAgreeText() {
        String agree = mContext.get().getResources().getString(R.string.cs_agree_with_policy);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(agree);
        ClickableSpan rigister = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 页面跳转逻辑
                JsonObject json = new JsonObject();
                PageManager.getInstance().navigate(mContext.get(), "RegisterAgreement", json);
            }
        };
        ClickableSpan serviceText = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 页面跳转逻辑
                JsonObject json = new JsonObject();
                PageManager.getInstance().navigate(mContext.get(), "LiveServiceAgreement", json);
            }
        };
        // Character offsets 9 to 18 of the string resource open the RegisterAgreement page, and
        // offset 20 to the end opens LiveServiceAgreement. If the resource text changes, these
        // fixed offsets must change with it.
        spannableString.setSpan(rigister, 9, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(serviceText, 20, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 获取短信验证码
     */
    private void getVerifyCode() {
        // Passing false checks only the phone number, since no code exists yet at this point.
        if (!isLegalInput(false)) {
            return;
        }
        // The countdown starts before the request is sent and is not stopped on failure, so the
        // button stays locked for the full period even when sending fails.
        countDownTimer.start();
        BLSGetSmsBuilder builder = (BLSGetSmsBuilder) memberService.getRequestBuilder("1001");
        builder.setMobile(phoneNumberEt.getText().toString());
        BLSRequest request = builder.build();
        // Only the failure path is handled, by posting a toast on the UI thread; a successful send
        // needs no reaction beyond the countdown.
        memberService.exec(request).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                mContext.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext.get(), "获取验证码失败!", Toast.LENGTH_LONG).show();
                    }
                });

                return null;
            }
        });
    }

    /**
     * 登录的方法
     */
    private void login() {
        if (!isLegalInput(true)) {
            return;
        }

        // Swaps the button label for the loading GIF while the request runs; the except handler
        // swaps them back.
        quickLoginTv.setVisibility(View.GONE);
        gifView.setVisibility(View.VISIBLE);
        gifView.play();
        // The builder takes the phone number, the SMS code, the device id captured in onClick and
        // the category "0".
        BLSRegLoginBuilder builder = (BLSRegLoginBuilder) memberService.getRequestBuilder("1002");
        builder.setMobile(phoneNumberEt.getText().toString())
                .setSmsCode(verifyCodeEt.getText().toString())
                .setMyDeviceID(deviceId)
                .setCategoryId("0");
        BLSRequest request = builder.build();
        memberService.exec(request).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                BLSMember member = null;
                // A result that is not a BLSMember ends the chain with null, so the next stage
                // receives null instead of the expected map.
                if (data instanceof BLSMember) {
                    member = (BLSMember) data;
                }else {
                    return null;
                }

                BLSIMService imService = BLSIMService.getInstance();
                BLSLoginIMBuilder imBuilder = (BLSLoginIMBuilder)imService.getRequestBuilder("2003");
                imBuilder.setMemberToken(member.getMemberToken());

                BLSRequest loginIMRequest = imBuilder.build();
                BLPromise loginIMPromise = imService.exec(loginIMRequest);

                // The member is wrapped in a promise so that BLPromise.when can join it with the
                // IM login result.
                BLPromise userInfoPromise = new BLPromise(member);

                // The next stage reads the joined result as a map keyed by position: entry 0 is
                // the IM login result and entry 1 is the member, in the order they are passed
                // here.
                return BLPromise.when(loginIMPromise, userInfoPromise);
            }
        }).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {

                // The success GIF is posted to the UI thread first, while the data work below
                // carries on in the callback.
                mContext.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gifView.pause();
                        gifView.setGifResource(R.drawable.cs_success_gif);
                        gifView.play();
                    }
                });
                //保存用户信息
                Map map = (Map) data;
                // The IM result is renamed "IMInfo" and attached as a child of the member before
                // the member is stored in UserInfoContext.
                BLSBaseModel um = (BLSBaseModel) map.get(0);
                um.setModelName("IMInfo");
                BLSMember member = (BLSMember) map.get(1);
                member.addChild(um);
                UserInfoContext.getInstance().setUser(member);
                // The member's string form is parsed as JSON so that the IM data can be added
                // under userSig. If parsing fails, the exception is printed and the unmodified
                // string is saved instead.
                String info = member.toString();
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    jsonObject.put("userSig",um.getData().toString());
                    info = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //本地存储save
                SharedPreferences settings = mContext.get().getSharedPreferences("Cloudstoreapp", Context.MODE_PRIVATE);
                // commit() writes synchronously, so the userinfo entry is on disk before the IM,
                // analytics and task calls that follow.
                settings.edit().putString("userinfo", info).commit();

                //登陆IM
                IMContext.getInstance().login("BL"+member.getMemberId(),um.getData().toString());

                //sensors 登录
                SensorsDataAPI.sharedInstance(mContext.get()).login(member.getMemberId());

                TaskContext.getInstance().updateMQUserInfo();

                //获取任务
                TaskContext.getInstance().queryTasks(member, "0");

                mContext.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gifView.pause();
                        gifView = null;
                        Toast.makeText(mContext.get(), "登录成功!", Toast.LENGTH_LONG).show();
                        dismiss();
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                // On any failure in the chain the loading GIF is hidden and the label restored, so
                // the user can retry.
                mContext.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gifView.pause();
                        gifView.setVisibility(View.GONE);
                        quickLoginTv.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext.get(), "登录失败!", Toast.LENGTH_LONG).show();
                    }
                });
                return null;
            }
        });
    }

    /**
     * 判断是否合法的方法
     */
    private boolean isLegalInput(boolean isLogin) {
        String phoneNumber = phoneNumberEt.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(mContext.get(), "手机号码不能为空!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The number must be exactly 11 digits; a 10-digit string or one containing a dash fails
        // here with a format toast.
        if (!TextUtils.isDigitsOnly(phoneNumber) || phoneNumber.length() != 11) {
            Toast.makeText(mContext.get(), "手机号码格式不正确!", Toast.LENGTH_LONG).show();
            return false;
        }

        // When only a code is being requested, validation stops after the phone checks.
        if (!isLogin) {
            return true;
        }

        if (TextUtils.isEmpty(verifyCodeEt.getText().toString())) {
            Toast.makeText(mContext.get(), "验证码不能为空!", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * 更新获取验证码按钮
     */
    private void updateGetVerifyCodeTv(boolean finished, Long millisUntilFinished) {
        if (finished) {
            getVerifyCodeTv.setClickable(true);
            getVerifyCodeTv.setText(mContext.get().getResources().getText(R.string.cs_regist_getcode));
            getVerifyCodeTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_text_black));
            getVerifyCodeTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_login_yellow));
        } else {
            getVerifyCodeTv.setClickable(false);
            // Milliseconds are turned into whole seconds by integer division; 12500 ms left shows
            // "12s后重新发送".
            getVerifyCodeTv.setText(String.valueOf(millisUntilFinished / 1000) + "s后重新发送");
            getVerifyCodeTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_text_grey_dark_bg));
            getVerifyCodeTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_code_grey_bg));
        }

    }
}
