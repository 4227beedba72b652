/*
 * Singleton holding page-navigation shortcuts and the handling of request errors. The navigate
 * methods hand a page name and optional arguments to PageManager, or build the JSON parameters for
 * the actionCashier action. redirectToLoginIfNeeded reads an exception's message and, based on the
 * result code inside it, stays silent, clears the signed-in session, opens an error page or shows
 * a toast. Each of those UI steps is posted to the activity's UI thread.
 */
package com.bl.toolkit;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.bl.context.CloudMemberContext;
import com.bl.context.IMContext;
import com.bl.context.RelationshipContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.dorvenex.sdk.core.page.PageManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedirectHelper {
    private static RedirectHelper instance;
    private RedirectHelper() {
    }
    /**
     * Lazy creation with a second check inside the class lock, so only the first caller builds the
     * instance.
     */
    public static RedirectHelper getInstance() {
        if(instance == null) {
            synchronized (RedirectHelper.class) {
                if(instance == null) {
                    instance = new RedirectHelper();
                }
            }
        }
        return instance;
    }

    public void clearActivityName(){
        activityName ="" ;
    }

    private String activityName;

    public void navigateToLoginPage(Activity context) {
        navigateToLoginPage(context, null);
    }

    public void navigateToLoginPage(Activity context, String params) {
        PageManager.getInstance().navigate(context, "LoginIndex", params);
    }

    public void navigateToParkingPage(Activity context) {
        PageManager.getInstance().navigate(context, "ParkingPage");
    }

    /**
     * For params {a=1} and requestCode 7 the object sent is {"requestCode":7,"params":{"a":"1"}}.
     * With null or empty params it is an empty object, and requestCode is left out as well.
     */
    public void navigateToCashierPage(Activity context, Map<String,String> params,int requestCode) {
        JSONObject jsonObject = new JSONObject();
        if(params!=null&&params.size()!=0){
            JSONObject jsonObject1 = new JSONObject();
            try {
                for (Map.Entry<String,String> entry : params.entrySet()) {
                    jsonObject1.put(entry.getKey(),entry.getValue());
                }
                jsonObject.put("requestCode",requestCode);
                jsonObject.put("params",jsonObject1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CC.obtainBuilder("BLCashierComponent")
                .setContext(context)
                .setParams(jsonObject)
                .setActionName("actionCashier")
               .build()
                .call();
    }

    /**
     * Unlike the map overload, requestCode is always sent and the given object is nested unchanged
     * as params. A JSON failure skips the call altogether.
     */
    public void navigateToCashierPage(Activity context, JSONObject jsonObject,int requestCode) {
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("requestCode",requestCode);
            jsonObject1.put("params",jsonObject);
            CC.obtainBuilder("BLCashierComponent")
                    .setContext(context)
                    .setParams(jsonObject1)
                    .setActionName("actionCashier")
                    .build()
                    .call();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The checks run in a fixed order. The exact text "member is null" comes first, then canceled
     * requests, then the message is parsed as JSON and its resCode decides the action.
     */
    public void redirectToLoginIfNeeded(Exception ex, Activity context) {
        if(ex == null || context == null)
            return;

        final String errorTxt = ex.getMessage();
        if(errorTxt == null || TextUtils.isEmpty(errorTxt))
            return;
        try {
            if("member is null".equals(errorTxt)) {
                navigateToLoginPage(context);
                return;
            }
            if(errorTxt.contains("Request is already canceled"))
                return;
            // A message that isn't JSON, or has no resCode, throws here and falls to the catch,
            // which toasts the raw message text.
            final JSONObject jsonObject = new JSONObject(errorTxt);
            String resCode = jsonObject.getString("resCode");
            // Trimming and upper-casing make codes such as " bl12" count as well; all of them are
            // ignored silently.
            if(resCode.toUpperCase().trim().startsWith("BL")) {
                return;
            }
            else if(resCode.equals("00810023") || resCode.equals("05111002") || resCode.equals("101") || resCode.equals("04111000") || resCode.equals("05111001")) {
                // These codes sign the user out and clear the member, relationship, resource and
                // IM contexts on the UI thread; no page is opened here.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserInfoContext.getInstance().logout(context);
                        CloudMemberContext.getInstance().setMemberDetails(null);
                        RelationshipContext.getInstance().clearRelationship();
                        SensorsResourceContext.getInstance().clearMMC_P();
                        IMContext.getInstance().logout();
                    }
                });
            }else if(resCode.equals("01111111")){
                //系统异常 跳转到友好页面
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // optString gives an empty string when msg is missing.
                        PageManager.getInstance().navigate(context, "LoadFailedPage",jsonObject.optString("msg"));
                    }
                });

            } else {
                // Other codes show msg as a toast when present and do nothing otherwise.
                if(jsonObject.has("msg")) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, errorTxt, Toast.LENGTH_SHORT).show();

                }
            });
        }

        return;
    }
}
