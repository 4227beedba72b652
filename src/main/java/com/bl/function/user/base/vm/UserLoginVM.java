/*
 * Runs the member sign-in flows: password login, SMS-code login, requesting codes and resetting a
 * password, each built from a member service request builder and run through the base adapter's
 * getDataPromise. parseData dispatches each reply on its request id: a member reply from either
 * login is stored in the shared member field and starts an IM login, and the IM reply completes
 * the session by publishing and saving the user, then logging into IM, push and analytics.
 * Outcomes reach observers through setValueFor under the key constants. The IM step reads member,
 * so it only makes sense after a login reply.
 */
package com.bl.function.user.base.vm;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bl.cloudstore.BLApplication;
import com.bl.context.CloudAccessContext;
import com.bl.context.IMContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.bl.toolkit.JPushHelper;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.service.cloudstore.im.BLSIMService;
import com.dorvenex.service.cloudstore.im.BLSLoginIMBuilder;
import com.dorvenex.service.cloudstore.member.BLSGetCodeForPasswordBuilder;
import com.dorvenex.service.cloudstore.member.BLSGetSmsBuilder;
import com.dorvenex.service.cloudstore.member.BLSLoginByPasswordBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSRegLoginBuilder;
import com.dorvenex.service.cloudstore.member.BLSSetLoginPasswordBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginVM extends BaseViewModelAdapter {

    /**
     * Keys passed to setValueFor so observers can tell outcomes apart; LOGIN_INVALID_COUNT carries
     * the server message rather than the exception.
     */
    @Exclude
    public final String LOGIN_SUCCESS_FINALLY = "login_success_finally";
    @Exclude
    public final String LOGIN_INVALID_COUNT = "login_invalid_count";
    @Exclude
    public final String GET_SMS_FAILED = "get_sms_failed";
    @Exclude
    public final String GET_SMS_SUCCEED = "get_sms_succeed";
    private boolean login_success_finally = false;
    private boolean login_invalid_count = false;
    private boolean get_sms_failed = false;
    private boolean get_sms_succeed = false;


    /**
     * Held weakly so the view model does not keep the activity alive; the login steps use the
     * application context, so they still run when the activity is gone.
     */
    private WeakReference<Activity> mContext;
    private BLSMemberService memberService;
    /**
     * Starts as the named placeholder from the constructor and is replaced by the reply of either
     * login call.
     */
    private BLSMember member;

    public UserLoginVM(Activity context) {
        mContext = new WeakReference<>(context);
        memberService = BLSMemberService.getInstance();
        member = new BLSMember("member");
    }

    /**
     * Sends account, password, category "0", device id and MMC value; the built request and reply
     * go to processSuccess on success, and on failure the exception message is read as JSON to
     * choose the outcome key.
     */
    public void loginByPassword(String mobile, String password, Observer observer, String[] fields) {

        BLSLoginByPasswordBuilder loginByPasswordBuilder = (BLSLoginByPasswordBuilder) memberService.getRequestBuilder("1055");
        loginByPasswordBuilder.setAccount(mobile).
                setPassword(password).
                setCategoryId("0").
                setDeviceID(CloudAccessContext.getInstance().getDeviceId()).
                setMmc(SensorsResourceContext.getInstance().getMMC());
        getDataPromise(memberService, loginByPasswordBuilder, observer, fields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        return processSuccess(loginByPasswordBuilder.build(), (BLSBaseModel) o);
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        String msg = ((Exception) o).getMessage();
                        // A null or empty message sets no key at all.
                        if (!TextUtils.isEmpty(msg)) {
                            try {
                                // Example: a message of {"resCode":"05111037","msg":"..."} sets
                                // LOGIN_INVALID_COUNT to that msg text; any other code, or text
                                // that is not JSON, sets "exception" to the exception object
                                // itself.
                                JSONObject jsonObject = new JSONObject(msg);
                                String error_msg = jsonObject.optString("msg");
                                // server code for too many invalid login attempts
                                if (jsonObject.optString("resCode").equals("05111037")) {
                                    setValueFor(LOGIN_INVALID_COUNT, error_msg);
                                } else {
                                    setValueFor("exception", o);
                                }
                            } catch (JSONException e) {
                                setValueFor("exception", o);
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Requests an SMS code for the mobile and device; parseData maps this request id to
     * GET_SMS_SUCCEED, and a failure sets GET_SMS_FAILED with no payload.
     */
    public void getVerificationCode(String mobile, Observer observer, String[] fields) {
        final BLSGetSmsBuilder getSmsBuilder = (BLSGetSmsBuilder) memberService.getRequestBuilder("1001");
        getSmsBuilder.setMobile(mobile).setDeviceId(CloudAccessContext.getInstance().getDeviceId());
        getDataPromise(memberService, getSmsBuilder, observer, fields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        return processSuccess(getSmsBuilder.build(), (BLSBaseModel) o);
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        setValueFor(GET_SMS_FAILED, null);
                        return null;
                    }
                });

    }

    /**
     * The same device id fills both setMyDeviceID and setDeviceId; a BLSMember reply is stored by
     * parseData and chained into loginIm, and failures set "exception".
     */
    public void loginByVerificationCode(String mobile, String smsCode, Observer observer, String[] fields) {
        final BLSRegLoginBuilder loginBuilder = (BLSRegLoginBuilder) memberService.getRequestBuilder("1002");
        loginBuilder.setMobile(mobile).setSmsCode(smsCode).setMmc(SensorsResourceContext.getInstance().getMMC()).setMyDeviceID(CloudAccessContext.getInstance().getDeviceId()).setCategoryId("0").setDeviceId(CloudAccessContext.getInstance().getDeviceId());
        getDataPromise(memberService, loginBuilder, observer, fields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        return processSuccess(loginBuilder.build(), (BLSBaseModel) o);
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        setValueFor("exception", o);
                        return null;
                    }
                });
    }

    /**
     * Sends the current member's id and token, so it is called from parseData only after a login
     * reply has replaced member. Null observer and fields mean callers learn the outcome only
     * through LOGIN_SUCCESS_FINALLY or the key set in the failure handler.
     */
    private void loginIm() {
        BLSIMService blsimService = BLSIMService.getInstance();
        final BLSLoginIMBuilder loginIMBuilder = (BLSLoginIMBuilder) blsimService.getRequestBuilder("2003");
        loginIMBuilder.setMemberId(member.getMemberId());
        loginIMBuilder.setMemberToken(member.getMemberToken());
        loginIMBuilder.setDeviceId(CloudAccessContext.getInstance().getDeviceId());
        getDataPromise(blsimService, loginIMBuilder, null, null)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        return processSuccess(loginIMBuilder.build(), (BLSBaseModel) o);
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        setValueFor(GET_SMS_FAILED, null);
                        return null;
                    }
                });
    }

    /**
     * Requests a code for a password reset; parseData gives this id the same GET_SMS_SUCCEED
     * outcome as the login code, but a failure reports "exception" instead of GET_SMS_FAILED.
     */
    public void getValidCode(String mobile, Observer observer, String[] fields) {
        final BLSGetCodeForPasswordBuilder getCodeForPasswordBuilder = (BLSGetCodeForPasswordBuilder) memberService.getRequestBuilder("1053");
        getCodeForPasswordBuilder.setMobile(mobile).setDeviceId(CloudAccessContext.getInstance().getDeviceId());
        getDataPromise(memberService, getCodeForPasswordBuilder, observer, fields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        return processSuccess(getCodeForPasswordBuilder.build(), (BLSBaseModel) o);
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        setValueFor("exception", o);
                        return null;
                    }
                });
    }


    /**
     * On success it logs in again with the same mobile, password, observer and fields, so a reset
     * ends in the full login chain; this handler returns the reply as is rather than passing it to
     * processSuccess.
     */
    public void resetPassword(final String mobile, final String password, String validateCode, final Observer observer, final String[] fields) {
        final BLSSetLoginPasswordBuilder setLoginPasswordBuilder = (BLSSetLoginPasswordBuilder) memberService.getRequestBuilder("1054");
        setLoginPasswordBuilder.setMobile(mobile).
                setPassword(password).
                setValidateCode(validateCode).
                setDeviceId(CloudAccessContext.getInstance().getDeviceId());
        getDataPromise(memberService, setLoginPasswordBuilder, observer, fields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        loginByPassword(mobile, password, observer, fields);
                        return o;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        setValueFor("exception", o);
                        return null;
                    }
                });
    }


    @Override
    protected String[] parseData(@Nullable BLSRequest req, BLSBaseModel data) {
        if (req.getId().equals("1055")) {
            if (req.getId().equals("1055")) {
                if (data instanceof BLSMember) {
                    // Storing the member before loginIm is required, because loginIm reads its id
                    // and token.
                    member = (BLSMember) data;
                    loginIm();
                }
            }
        } else if (req.getId().equals("1002")) {
            if (data instanceof BLSMember) {
                member = (BLSMember) data;
                loginIm();
            }
        } else if (req.getId().equals("2003")) {
            // The IM reply is attached as a child of the member before that member is published as
            // the current user.
            member.addChild(data);
            UserInfoContext.getInstance().setUser(member);
            // Example: when member.toString() is a JSON object, userSig is added from the IM reply
            // data and the result is saved; if it is not valid JSON the catch keeps the plain
            // string, which is still saved under "userinfo".
            String userInfo = member.toString();
            try {
                JSONObject jsonObject = new JSONObject(userInfo);
                jsonObject.put("userSig", data.getData().toString());
                userInfo = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final Context appContext = BLApplication.getContext();
            appContext.getSharedPreferences("Cloudstoreapp", Context.MODE_PRIVATE).edit().putString("userinfo", userInfo).apply();
            // The IM user id is the member id prefixed with "BL", so member 123 logs in as
            // "BL123", with the same reply data that was stored as userSig.
            IMContext.getInstance().login("BL" + member.getMemberId(), data.getData().toString());
            // JPushHelper posts the alias to the main looper itself, while the other steps run on
            // whichever thread delivered this reply.
            JPushHelper.setAlias(appContext);
            SensorsDataAPI.sharedInstance(appContext).login(member.getMemberId());
            // Set last, so observers see LOGIN_SUCCESS_FINALLY only after the user, the saved
            // info, IM, push alias and analytics calls have all been made.
            setValueFor(LOGIN_SUCCESS_FINALLY, data);
        } else if (req.getId().equals("1001") || req.getId().equals("1053")) {
            // Both code requests share GET_SMS_SUCCEED, so an observer cannot tell them apart by
            // key.
            setValueFor(GET_SMS_SUCCEED, data);
        }
        return new String[0];
    }
}
