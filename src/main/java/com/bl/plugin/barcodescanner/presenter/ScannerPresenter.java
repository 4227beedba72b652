/*
 * Asks the login component whether a user is signed in and, if so, keeps that user's member token.
 * It then posts the token with a timestamp to a network action and hands the response's cert code,
 * as text, to the registered view. isLogin has to run first: queryIsSetPayPwd only reads
 * memberToken, which stays null until a login check succeeds.
 */
package com.bl.plugin.barcodescanner.presenter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkCallback;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;

import com.bl.plugin.barcodescanner.entity.PayPwdEntity;
import com.bl.plugin.barcodescanner.iview.IScanner;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ScannerPresenter {

    /**
     *  注册View
     */
    private IScanner mIScanner;

    /**
     * Set only by isLogin: null before any successful check or when userInfo is not valid JSON,
     * and "" when the JSON has no member_token key.
     */
    private String memberToken;

    public ScannerPresenter(IScanner scannerIView) {
        this.mIScanner = scannerIView;
    }

    /**
     *  判断用户是否登录
     */
    public boolean isLogin() {
        boolean isLogin = false;
        CCResult result = CC.obtainBuilder("LoginComponent")
                .setActionName("actionLoginStatus")
                .build()
                .call();
        if (result.isSuccess()) {
            JSONObject jsonObject = result.getData();
            // optBoolean yields false when the key is missing, so a malformed reply counts as
            // logged out.
            isLogin = jsonObject.optBoolean("isLogin");
            if (isLogin) {
                // userInfo arrives as a JSON string nested inside the result, so it is parsed a
                // second time here.
                String userInfo = jsonObject.optString("userInfo");
                JSONObject JsonObject1;
                try {
                    JsonObject1 = new JSONObject(userInfo);
                    memberToken = JsonObject1.optString("member_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                    memberToken = null;
                }

            }
        }
        return isLogin;
    }

    /**
     *  查询用户是否设置支付密码
     */
    public void queryIsSetPayPwd() {
        JSONObject params = new JSONObject();
        try {
            params.put("member_token", memberToken);
            params.put("timestamp", getTimesTamp());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String action = "app/myInformation/getMyInformation.htm";
        NetworkHelper.query(action, params, new NetworkCallback<String>() {
            @Override
            public void onSuccess(@NonNull CCResult ccResult, String result) {

                // Runs asynchronously; the view is only notified from this success path, so a
                // failed request produces no callback to it.
                PayPwdEntity payPwdEntity = new Gson().fromJson(result, PayPwdEntity.class);
                // String.valueOf turns whatever getCertCode returns into text, giving "null" when
                // it is null.
                String certCode = String.valueOf(payPwdEntity.getCertCode());
                mIScanner.queryIsSetPayPwdSuccess(certCode);
            }

            @Override
            public void onFailed(@NonNull CCResult ccResult) {
                ccResult.getErrorMessage();
            }

            @Override
            public void onFinally(@NonNull CCResult ccResult) {

            }
        });
    }

    /**
     *  获取当前时间戳
     */
    @SuppressLint("SimpleDateFormat")
    private String getTimesTamp() {
        // Twelve digits, two each for year, month, day, hour (24h), minute and second, in the
        // device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }
}
