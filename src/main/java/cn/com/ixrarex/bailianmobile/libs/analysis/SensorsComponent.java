/*
 * Answers cross-module calls made through the CC component bus with analytics identity data.
 * onCall dispatches on the action name and returns either a distinct user ID or a JSON bundle. The
 * bundle is built from the SensorsDataAPI SDK, the logged-in member, the shared
 * SensorsAnalysisUtil state and a device ID fetched from a separate network component. Every
 * branch, unknown actions included, sends its result under the caller's call ID with
 * CC.sendCCResult before onCall returns.
 */
package cn.com.ixrarex.bailianmobile.libs.analysis;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.commonbiz.UserInfoUtil;
import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.component.IComponent;
import cn.com.ixrarex.bailianmobile.libs.util.ApkUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsComponent implements IComponent {
    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        switch (actionName) {
            case "getDistinctId":
                String id = getDistinctId();
                CC.sendCCResult(cc.getCallId(),CCResult.success("distinctId",id));
                break;
            case "getResourceRecorderParams":
                JSONObject jsonObject = getResourceRecorderParams(cc.getContext());
                CC.sendCCResult(cc.getCallId(),CCResult.success(jsonObject));
                break;
            default:
                // Unknown action names still get a reply, an error result, so the caller is not
                // left without an answer.
                CC.sendCCResult(cc.getCallId(),CCResult.error("no this actionName"));
                break;
        }
        return false;
    }

    @Override
    public String getName() {
        return "SensorsComponent";
    }

    /**
     * Prefers the SDK login ID and falls back to the SDK anonymous ID when the login ID is null or
     * empty.
     */
    private String getDistinctId() {
        String loginId = SensorsDataAPI.sharedInstance().getLoginId();
        if (TextUtils.isEmpty(loginId)) {
            return SensorsDataAPI.sharedInstance().getAnonymousId();
        } else {
            return loginId;
        }
    }

    /**
     * Keys are put in order, so a JSONException partway through returns an object holding only the
     * earlier keys. Resource fields are read from the shared SensorsAnalysisUtil state at call
     * time and are empty strings if never set.
     */
    private JSONObject getResourceRecorderParams(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("distinctId", getDistinctId());
            jsonObject.put("memberId", UserInfoUtil.getMemberId());
            jsonObject.put("platform", "Android");
            jsonObject.put("mmc", SensorsAnalysisUtil.getInstance().getAppMarket());
            jsonObject.put("resourceId", SensorsAnalysisUtil.getInstance().getResourceId());
            jsonObject.put("resourceType", SensorsAnalysisUtil.getInstance().getResourceType());
            jsonObject.put("deployId", SensorsAnalysisUtil.getInstance().getDeployId());
            jsonObject.put("imei", getDeviceId());
            jsonObject.put(
                    "appVersion", ApkUtil.getCurrentVersionName(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 获取deviceId
     */
    private static String getDeviceId() {
        String id = "";
        CCResult ccResult = CC.obtainBuilder("networkComponent")
                .setActionName("getDeviceId")
                .build().call();
        if (ccResult.isSuccess()) {
            id = ccResult.getDataItem("deviceId", "");
        }
        return id;
    }
}
