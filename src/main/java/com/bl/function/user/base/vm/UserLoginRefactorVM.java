/*
 * Backs a login screen through data binding. The view writes the phone, password, SMS code and
 * image code through the setters. Each setter re-checks the inputs that the current LoginType
 * needs and sets commonBtnState to 0 (enabled) or 1 (disabled). The public request methods build
 * member-service requests, run them with startRequest and report back through observable fields: a
 * toggled flag for login, code-sent and password-reset success, plus a dialog text and a jump URL.
 * Every successful login runs loginSuccess, which stores the member and re-enables the button,
 * then loginIm, which saves an IM signature and logs into IM.
 */
package com.bl.function.user.base.vm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BLApplication;
import com.bl.cloudstore.BR;
import com.bl.context.CloudAccessContext;
import com.bl.context.IMContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.JPushHelper;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.util.PasswordUtils;
import com.bl.util.SharedPreferencesManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.im.BLSIMService;
import com.dorvenex.service.cloudstore.im.BLSLoginIMBuilder;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.member.BLSGetCodeForPasswordBuilder;
import com.dorvenex.service.cloudstore.member.BLSGetSmsBuilder;
import com.dorvenex.service.cloudstore.member.BLSIBLQuickLoginBuilder;
import com.dorvenex.service.cloudstore.member.BLSLoginByPasswordBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryLoginTypeBuilder;
import com.dorvenex.service.cloudstore.member.BLSRegLoginBuilder;
import com.dorvenex.service.cloudstore.member.BLSSetLoginPasswordBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 登录重构ViewModel
 */
public class UserLoginRefactorVM extends BLSBaseObservable {

    /**
     * Selects which input rules the setters apply. It starts as password login and changes only
     * through setType.
     */
    private Enum<LoginType> type;

    private int commonBtnState;       //通用按钮状态控制：0 可点击，1 不可点击，3 请求中
    public enum LoginType {
        LOGIN_TYPE_BY_PASSWORD,         // 密码登录
        LOGIN_TYPE_BY_CODE,             // 验证码登录（可能是注册）
        LOGIN_TYPE_BY_CHANGE_PASSWORD,  // 修改登录密码
        LOGIN_TYPE_BY_IBL,              // IBL登录
    }

    private BLSMemberService memberService = BLSMemberService.getInstance();
    private WeakReference<Activity> mContext;

    /**
     * Starts as an empty string, not null, so the length checks in the setters can run before any
     * phone is typed. The other inputs stay null until set and are guarded with TextUtils.isEmpty.
     */
    private String phone = "";        //手机号
    private String password;     //密码
    private String verificationCode;    // 验证码
    private String imageCode;    //图形验证码

    private ObservableField<String> dialogTextField = new ObservableField<>();
    private void setDialogText(String text) {
        dialogTextField.set(text);
    }
    public ObservableField<String> getDialogTextField() {
        return dialogTextField;
    }

    /**
     * 登录成功
     */
    private ObservableField<Boolean> loginSucceedField = new ObservableField<>();
    private void setLoginSucceed() {
        // Flips the value instead of setting true, because ObservableField only notifies when the
        // value changes, so a repeated success would otherwise be missed. From null the calls give
        // false, then true, then false, so observers must react to any change, not to true.
        boolean succeed = loginSucceedField.get() == null ? false : !loginSucceedField.get();
        loginSucceedField.set(succeed);
    }
    public ObservableField<Boolean> getLoginSucceedField(){
        return loginSucceedField;
    }

    /**
     * 获取验证码成功
     */
    private ObservableField<Boolean> getCodeSucceedField = new ObservableField<>();
    private void setGetCodeSucceed() {
        // Same toggle as setLoginSucceed, so every code-sent success produces a change
        // notification.
        boolean succeed = getCodeSucceedField.get() == null ? false : !getCodeSucceedField.get();
        getCodeSucceedField.set(succeed);
    }
    public ObservableField<Boolean> getGetCodeSucceedField() {
        return getCodeSucceedField;
    }

    /**
     * 重置密码成功
     */
    private ObservableField<Boolean> resetPasswordField = new ObservableField<>();
    private void setResetPasswordField() {
        // Same toggle, so each successful reset is seen even if the previous one was.
        boolean succeed = resetPasswordField.get() == null ? false : !resetPasswordField.get();
        resetPasswordField.set(succeed);
    }
    public ObservableField<Boolean> getResetPasswordField() {
        return resetPasswordField;
    }

    /**
     * 跳转url
     */
    private ObservableField<String> jumpUrlField = new ObservableField<>();
    private void setJumpUrlField(String url) {
        jumpUrlField.set(url);
    }
    public ObservableField<String> getJumpUrlField() {
        return jumpUrlField;
    }

    public UserLoginRefactorVM(Activity context) {
        mContext = new WeakReference<>(context);
        // The button starts disabled because no input has been entered yet.
        setCommonBtnState(1);
        type = LoginType.LOGIN_TYPE_BY_PASSWORD;    // 默认采用账号登录
    }

    /**
     * Changing the type does not re-run any check; the button state is recomputed only when an
     * input setter is next called.
     */
    public void setType(Enum<LoginType> type) { this.type = type;}

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // Password login needs a non-empty password and image code; the incoming phone value
        // itself is not tested in this branch.
        if (type == LoginType.LOGIN_TYPE_BY_PASSWORD) {
            if (!TextUtils.isEmpty(password) && (password.length() >= 1) && !TextUtils.isEmpty(imageCode) && (imageCode.length() >= 1)) {
                setParametersToChangeState(0);
            } else {
                setParametersToChangeState(1);
            }
        } else if (type == LoginType.LOGIN_TYPE_BY_CODE) { // 验证码登录
            // Code login needs exactly 11 phone characters and 6 code characters; for example, a
            // 10-character phone keeps the button at 1 however complete the code is.
            if (phone.length() == 11 && !TextUtils.isEmpty(verificationCode) && verificationCode.length() == 6) {
                setParametersToChangeState(0);
            } else {
                setParametersToChangeState(1);
            }
        } else if (type == LoginType.LOGIN_TYPE_BY_CHANGE_PASSWORD) {    // 修改密码
            // Changing the password needs the same 11/6 lengths, plus a password of at least 8
            // characters that also passes PasswordUtils.isValidPassword.
            if (phone.length() == 11 && !TextUtils.isEmpty(verificationCode) && verificationCode.length() == 6
                    && !TextUtils.isEmpty(password) && PasswordUtils.isValidPassword(password) && password.length() >= 8) {
                setParametersToChangeState(0);
            } else {
                setParametersToChangeState(1);
            }
        }
        notifyPropertyChanged(BR.phone);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        if (type == LoginType.LOGIN_TYPE_BY_PASSWORD) {
            // Unlike setPhone, this also needs phone.length() >= 1; an untouched phone is empty.
            if (!TextUtils.isEmpty(password) && (password.length() >= 1) && !TextUtils.isEmpty(imageCode) && (imageCode.length() >= 1) && phone.length() >= 1) {
                setParametersToChangeState(0);
            } else {
                setParametersToChangeState(1);
            }
        } else if (type == LoginType.LOGIN_TYPE_BY_CHANGE_PASSWORD) {    // 修改密码
            // Same three-part rule as the change-password branch of setPhone, checked here when
            // the password changes.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verificationCode) && PasswordUtils.isValidPassword(password)
                    && password.length() >= 8 && phone.length() == 11 && verificationCode.length() == 6) {
                setParametersToChangeState(0);
            } else {
                setParametersToChangeState(1);
            }
        }
        notifyPropertyChanged(BR.password);
    }

    @Bindable
    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        // Only code login and password change react to the SMS code; in password mode it never
        // affects the button.
        if (type == LoginType.LOGIN_TYPE_BY_CODE) {
            if (!TextUtils.isEmpty(phone) && (phone.length() == 11) && (verificationCode.length() == 6)) {
                setParametersToChangeState(0);
            } else {
                setParametersToChangeState(1);
            }
        } else if (type == LoginType.LOGIN_TYPE_BY_CHANGE_PASSWORD) {
            if (verificationCode.length() == 6 && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && phone.length() == 11
                    && PasswordUtils.isValidPassword(password) && password.length() >= 8) {
                setParametersToChangeState(0);
            } else {
                setParametersToChangeState(1);
            }
        }
        notifyPropertyChanged(BR.verificationCode);
    }

    @Bindable
    public String getImageCode() {
        return imageCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
        // Only password login uses the image code, so other modes just store it and notify.
        if (type == LoginType.LOGIN_TYPE_BY_PASSWORD) {
            // Needs a non-empty password and image code and a phone of at least one character.
            if (!TextUtils.isEmpty(password) && (password.length() >= 1) && !TextUtils.isEmpty(imageCode) && (imageCode.length() >= 1) && phone.length() >= 1) {
                setParametersToChangeState(0);
            } else {
                setParametersToChangeState(1);
            }
        }
        notifyPropertyChanged(BR.imageCode);
    }

    @Bindable
    public int getCommonBtnState() {
        return commonBtnState;
    }

    public void setCommonBtnState(int commonBtnState) {
        this.commonBtnState = commonBtnState;
        notifyPropertyChanged(BR.commonBtnState);
    }

    // 请求中不改变按钮状态
    private void setParametersToChangeState(int from) {
        // While a request is in flight (3), typing must not re-enable the button and allow a
        // second submit. The response handlers call setCommonBtnState directly to leave this
        // state.
        if (commonBtnState == 3) {
            return;
        }
        setCommonBtnState(from);
    }

    /*-----请求接口-------------------------------------*/

    /**
     * 登录
     */
    public void loginByPassword() {
        // Enters the in-flight state first so that setParametersToChangeState ignores edits until
        // the response arrives.
        setCommonBtnState(3);

        loginByPassword(phone, password, imageCode);
    }

    /*-----请求接口-------------------------------------*/
    // IBL登录
    public void loginByIBL(String memberToken) {

        // Both analytics attribution values are sent with the quick-login request.
        String mmc = SensorsResourceContext.getInstance().getMMC();
        String mmc_p = SensorsResourceContext.getInstance().getMmc_p();

        // The builder is looked up by a service code and cast to the type expected for it; a
        // mismatched builder would throw ClassCastException here.
        BLSIBLQuickLoginBuilder builder = (BLSIBLQuickLoginBuilder) memberService.getRequestBuilder(
                "1065");
        builder.setMemberToken(memberToken)
                .setMmc(mmc)
                .setMmc_p(mmc_p);

        // Only a BLSMember result completes the login. No except handler is attached, and this
        // method never changes the button state.
        startRequest(memberService, builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        if (o instanceof BLSMember) {
                            BLSMember member = (BLSMember) o;
                            loginSuccess(member);
                            loginIm(member);
                        }
                        return null;
                    }
                });
    }

    /*登录接口：密码登录*/
    private void loginByPassword(String account, String passwordSecret, String code) {

        BLSLoginByPasswordBuilder builder = (BLSLoginByPasswordBuilder) memberService.getRequestBuilder(
                "1055");
        // Category "0" is fixed; the device ID and attribution values are read from shared
        // contexts when the request is built.
        builder.setAccount(account)
                .setPassword(passwordSecret)
                .setCode(code)
                .setCategoryId("0")
                .setDeviceID(CloudAccessContext.getInstance().getDeviceId())
                .setMmc(SensorsResourceContext.getInstance().getMMC())
                .setMmc_p(SensorsResourceContext.getInstance().getMmc_p());

        startRequest(memberService, builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        if (o instanceof BLSMember) {
                            BLSMember loginMember = (BLSMember) o;
                            loginSuccess(loginMember);
                            loginIm(loginMember);
                        }
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                // Resets the button before any parsing, so it is re-enabled even when the message
                // is empty or not JSON.
                setCommonBtnState(0);

                Exception e = (Exception) o;
                String message = e.getMessage();
                // An empty message ends here, with no dialog and no exception reported.
                if (TextUtils.isEmpty(message)) {
                    return null;
                }
                // 错误信息为JSON格式
                try {
                    // The message is parsed as a JSON object whose resCode selects the outcome.
                    // One code shows msg as dialog text, and three codes publish obj.jumpUrl for
                    // the view to navigate to. Any other code goes to setException.
                    JSONObject object = new JSONObject(message);
                    String str = object.optString("resCode");
                    if (str.equals("05111037")) {
                        setDialogText(object.optString("msg"));
                    } else if (str.equals("0010002") || str.equals("0010003") || str.equals("0010004")) {
                        //获取obj对象
                        JSONObject obj = object.optJSONObject("obj");
                        //获取url
                        setJumpUrlField(obj.optString("jumpUrl"));
                    } else {
                        setException(e);
                    }
                } catch (JSONException jsonException) {
                    // A message that is not JSON is only logged, so the user sees nothing except
                    // the re-enabled button.
                    jsonException.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * IM登录
     */
    private void loginIm(BLSMember loginMember) {

        BLSIMService imService = BLSIMService.getInstance();
        BLSLoginIMBuilder imBuilder = (BLSLoginIMBuilder) imService.getRequestBuilder(
                "2003"
        );
        // The IM login request is keyed only by the member token from the completed login.
        imBuilder.setMemberToken(loginMember.getMemberToken());

        startRequest(imService, imBuilder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                if (o instanceof BLSBaseModel) {
                    BLSBaseModel model = (BLSBaseModel) o;
                    // The IM signature is the response data converted to a string.
                    String userSign = model.getData().toString();

                    // The application context is used, as the Activity may be collected by now.
                    SharedPreferences userInfo = BLApplication.getContext().getSharedPreferences(
                            "Cloudstoreapp", Context.MODE_PRIVATE
                    );
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    userInfo.edit().putString("userSign", userSign).apply();

                    // Saved to the manager before the IM login because that call reads the
                    // signature back from the manager. The IM user id is the member id prefixed
                    // with "BL".
                    SharedPreferencesManager.getInstance().setIMUserSign(userSign);
                    // 登录IM
                    IMContext.getInstance().login("BL" + loginMember.getMemberId(), SharedPreferencesManager.getInstance().getIMUserSign());
                }
                return null;
            }
        });
    }

    /**
     * 登录成功
     */
    private void loginSuccess(BLSMember loginMember) {

        // The member goes into UserInfoContext first, then is persisted as its toString text under
        // "userinfo" in the same preferences file that loginIm writes.
        UserInfoContext.getInstance().setUser(loginMember);

        // The application context is used, as the Activity may be collected by now.
        SharedPreferences userInfo = BLApplication.getContext().getSharedPreferences(
                "Cloudstoreapp", Context.MODE_PRIVATE
        );
        userInfo.edit().putString("userinfo", loginMember.toString()).apply();

        // 设置别名，用于极光推送; JPushHelper posts it to the UI thread itself.
        JPushHelper.setAlias(BLApplication.getContext());

        // Ties later analytics events to the member id.
        SensorsDataAPI.sharedInstance(BLApplication.getContext()).login(loginMember.getMemberId());

        // The button reset and the success toggle come last, so observers reacting to success find
        // the user already stored.
        setCommonBtnState(0);
        setLoginSucceed();
    }

    /**
     * 获取短信验证码
     */
    public void queryVerificationCode() {

        BLSGetSmsBuilder builder = (BLSGetSmsBuilder) memberService.getRequestBuilder(
                "1001");
        // Sends whatever phone is current; this method checks no length and does not set state 3.
        builder.setMobile(phone);

        startRequest(memberService, builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object object) {
                        // Success only toggles getCodeSucceedField and leaves the button state as
                        // it was.
                        setGetCodeSucceed();
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object object) {
                // On failure the button is re-enabled and the error goes to setException.
                setCommonBtnState(0);
                setException((Exception) object);
                return null;
            }
        });
    }

    /**
     * 短信验证码登录
     */
    public void loginByVerificationCode() {

        BLSRegLoginBuilder builder = (BLSRegLoginBuilder) memberService.getRequestBuilder(
                "1002");
        // No state 3 is set before this request, so input edits can still change the button while
        // it runs.
        builder.setMobile(phone)
                .setSmsCode(verificationCode)
                .setMmc(SensorsResourceContext.getInstance().getMMC())
                .setMmc_p(SensorsResourceContext.getInstance().getMmc_p())
                .setMyDeviceID(CloudAccessContext.getInstance().getDeviceId())
                .setCategoryId("0");
        // Store code and type are added only when a cloud store is selected; otherwise the request
        // is sent without them.
        BLSCloudStore cloudStore = StoreContext.getInstance().getCloudStore();
        if (cloudStore != null) {
            builder.setStoreCode(cloudStore.getStoreCode()).setStoreType(cloudStore.getStoreType());
        }

        startRequest(memberService, builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object object) {
                        if (object instanceof BLSMember) {
                            BLSMember loginMember = (BLSMember) object;
                            loginSuccess(loginMember);
                            loginIm(loginMember);
                        }
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object object) {
                setCommonBtnState(0);
                setException((Exception) object);
                return null;
            }
        });
    }

    /**
     * 获取修改登录密码短信验证码
     */
    public void queryResetPwdCode() {
        BLSGetCodeForPasswordBuilder builder = (BLSGetCodeForPasswordBuilder) memberService.getRequestBuilder(
                "1053");
        // Same flow as queryVerificationCode, but requesting the code used for a password reset.
        builder.setMobile(phone);

        startRequest(memberService, builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object object) {
                        setGetCodeSucceed();
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object object) {
                setCommonBtnState(0);
                setException((Exception) object);
                return null;
            }
        });
    }

    /**
     * 重置登录密码
     */
    public void resetPassword() {

        // Blocks input-driven button changes until the reset response arrives.
        setCommonBtnState(3);
        BLSSetLoginPasswordBuilder builder = (BLSSetLoginPasswordBuilder) memberService.getRequestBuilder(
                "1054");
        builder.setMobile(phone)
                .setPassword(password)
                .setValidateCode(verificationCode);

        startRequest(memberService,builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object object) {
                        // Toggles the result before re-enabling the button. The response object is
                        // returned so any later handler in the chain receives it.
                        setResetPasswordField();
                        setCommonBtnState(0);
                        return object;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object object) {
                setCommonBtnState(0);
                setException((Exception) object);
                return null;
            }
        });
    }

    /**
     * 风控验证后登录
     */
    public void loginByRisk(JSONObject jo) {
        // Builds a member locally from the risk-check result instead of calling a login service; a
        // missing key becomes an empty string through optString.
        BLSMember loginMember = new BLSMember("");
        loginMember.setMemberId(jo.optString("member_id"));
        loginMember.setMemberToken(jo.optString("member_token"));
        loginMember.setAvatarUrl(jo.optString("avatarUrl"));
        loginMember.setMobile(jo.optString("mobile"));

        // 没有昵称时使用手机号
        String nickName = jo.optString("nickName", "null");
        // optString returns the fallback "null" when nickName is absent, and a JSON null or the
        // literal text "null" also reads as "null". In those cases the nickname is taken from
        // mobile; otherwise nickName is read again.
        loginMember.setNickName(jo.optString(nickName.equals("null") ? "mobile" : "nickName"));

        // Wrapping the member in a resolved BLPromise sends it through the same kind of then
        // handler as the network logins, so loginSuccess and loginIm run in the same order.
        new BLPromise().setResolver(loginMember).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object object) {
                if (object instanceof BLSMember) {
                    loginSuccess((BLSMember) object);
                    loginIm((BLSMember) object);
                    return object;
                }
                return null;
            }
        });
    }


    /**
     * 查询登录方式
     */
    public BLPromise queryLoginType() {
        BLSQueryLoginTypeBuilder builder = (BLSQueryLoginTypeBuilder) memberService.getRequestBuilder(
                "1066");
        builder.setCategoryId("0");

        // Returns the promise so the caller handles the result and any error; no field or button
        // state changes here.
        return startRequest(memberService, builder.build());
    }
}
