/*
 * Sends backend queries through NetworkHelper and reports each result by posting one shared
 * ShareStationEvent on the default EventBus. On success a handler parses the response string with
 * Gson, stores the bean and the caller's channelId on the event, and posts it. On failure it
 * stores the error message and posts without setting channelId. Because the same event object is
 * reused and no field is cleared, data from earlier calls is still present on later posts.
 * comShare posts straight away without a request.
 */
package com.ixrarex.blshare.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.ResourceBean;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkCallback;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;

import com.ixrarex.blshare.bean.ShareDeliveryBean;
import com.ixrarex.blshare.bean.ShareOldBNewBean;
import com.ixrarex.blshare.bean.ShareTaskBean;
import com.ixrarex.blshare.event.ShareStationEvent;
import com.ixrarex.blshare.utils.ShareProviderUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享站网络请求二级页面
 */

public class ShareStationVM {

    /**
     * Tag for the Log.i lines that record every response and error.
     */
    private static final String TAG = ShareStationVM.class.getSimpleName();

    /**
     * Used only by getShareStationTask to check login state and read the member id.
     */
    private Context mContext;
    /**
     * Single instance mutated by every callback and posted again each time, so subscribers receive
     * the same object with fields accumulated from all calls so far.
     */
    private ShareStationEvent mEvent = new ShareStationEvent();
    private EventBus eventBus = EventBus.getDefault();

    public ShareStationVM(Context context) {
        this.mContext = context;
    }

    /**
     * 查询配送信息
     */
    public void findDeliveryByCode(String mdCode, final int channelId) {
        JSONObject object = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever the object
        // holds.
        try{
            object.put("mdCode", mdCode);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkHelper.query("app/marketingDelivery/findDeliveryByCode.htm",
                object, new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(@NonNull CCResult ccResult, String s) {
                        Log.i(TAG, "findDeliveryByCode success=======:" + s);
                        ShareDeliveryBean deliveryBean = new Gson().fromJson(s, ShareDeliveryBean.class);
                        mEvent.setDeliveryBean(deliveryBean);
                        // The caller's channelId is echoed back so subscribers can tell which
                        // caller the result belongs to.
                        mEvent.setChannelId(channelId);
                        eventBus.post(mEvent);
                    }

                    @Override
                    public void onFailed(@NonNull CCResult ccResult) {
                        Log.i(TAG, "findDeliveryByCode fail=======:" + ccResult.getErrorMessage());
                        // channelId is not set here, so a failure event carries the channelId left
                        // by the previous call, or the event's initial value if none.
                        mEvent.setResultFail(ccResult.getErrorMessage());
                        eventBus.post(mEvent);
                    }

                    @Override
                    public void onFinally(@NonNull CCResult ccResult) {

                    }
                });
    }

    /**
     * 查询分享站任务
     * @param taskCode 任务编号
     */
    public void getShareStationTask(String taskCode, final int channelId) {
        JSONObject object = new JSONObject();
        try {
            // When the user is not logged in memberId is null, and JSONObject.put with a null
            // value removes the key, so the request is sent without memberId.
            String memberId = ShareProviderUtils.isLogin(mContext) ?
                    ShareProviderUtils.getMemberId(mContext) : null;
            object.put("memberId", memberId);
            object.put("taskCode", taskCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkHelper.query("app/marketingTask/getShareStationTask.htm",
                object, new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(@NonNull CCResult ccResult, String s) {
                        Log.i(TAG, "getShareStationTask success=======:" + s.toString());
                        // s.toString() returns s itself, so this parses the raw response like the
                        // other handlers.
                        ShareTaskBean taskBean = new Gson().fromJson(s.toString(), ShareTaskBean.class);
                        mEvent.setTaskBean(taskBean);
                        mEvent.setChannelId(channelId);
                        eventBus.post(mEvent);
                    }

                    @Override
                    public void onFailed(@NonNull CCResult ccResult) {
                        Log.i(TAG, "getShareStationTask fail=======:" + ccResult.getErrorMessage());
                        mEvent.setResultFail(ccResult.getErrorMessage());
                        eventBus.post(mEvent);
                    }

                    @Override
                    public void onFinally(@NonNull CCResult ccResult) {

                    }
                });
    }

    /**
     * 查询以旧换新接口
     */
    public void getOldTakeNew(final int channelId) {
        // Sends a body of the form {"activity": [], "otherresource": {"resourceId": "8015"}}.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("resourceId", "8015");
            // "activity" holds a Gson JsonArray object, not an org.json array, and "otherresource"
            // is the inner object.
            jsonObject.put("activity", new JsonArray());
            jsonObject.put("otherresource", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkHelper.query("app/site/queryAdDeploy.htm",
                jsonObject, new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(@NonNull CCResult ccResult, String s) {
                        Log.i(TAG, "getOldTakeNew success=======:" + s);
                        ResourceBean resourceBean = new Gson().fromJson(s, ResourceBean.class);
                        mEvent.setAdDeploy(resourceBean);
                        mEvent.setChannelId(channelId);
                        eventBus.post(mEvent);
                    }

                    @Override
                    public void onFailed(@NonNull CCResult ccResult) {
                        Log.i(TAG, "getOldTakeNew fail=======:" + ccResult.getErrorMessage());
                        mEvent.setResultFail(ccResult.getErrorMessage());
                        eventBus.post(mEvent);
                    }

                    @Override
                    public void onFinally(@NonNull CCResult ccResult) {

                    }
                });
    }

    /**
     * 获取老带新信息
     */
    public void getOldBandNew(final int channelId) {
        // Sends an empty JSON object as the body; the result is parsed into ShareOldBNewBean.
        NetworkHelper.query("app/oldbandnewManage/doSearch.htm;",
                new JSONObject(), new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(@NonNull CCResult ccResult, String s) {
                        Log.i(TAG, "getOldBandNew success=======:" + s);
                        ShareOldBNewBean oldBNewBean = new Gson().fromJson(s, ShareOldBNewBean.class);
                        mEvent.setbNewBean(oldBNewBean);
                        mEvent.setChannelId(channelId);
                        eventBus.post(mEvent);
                    }

                    @Override
                    public void onFailed(@NonNull CCResult ccResult) {
                        Log.i(TAG, "getOldBandNew error=======:" + ccResult.getErrorMessage());
                        mEvent.setResultFail(ccResult.getErrorMessage());
                        eventBus.post(mEvent);
                    }

                    @Override
                    public void onFinally(@NonNull CCResult ccResult) {

                    }
                });
    }

    /**
     * No request is made: it sets the channelId and the "redShare" marker and posts synchronously
     * on the calling thread, so the event also carries any beans or failure message left by
     * earlier calls.
     */
    public void comShare(int channelId) {
        mEvent.setChannelId(channelId);
        mEvent.setComShare("redShare");
        eventBus.post(mEvent);
    }
}
