/*
 * Acts as a process-wide singleton that issues live-streaming API requests and relays
 * message-queue live events to one Android Handler. Each request method gets the service
 * singleton, takes the builder registered under a numeric code, fills in member credentials and
 * arguments, and passes both to ServiceAdapter.startRequest, returning its promise. The
 * ILiveEventHandler callbacks turn JSON payloads into Handler Messages whose what field marks the
 * event type and whose Bundle carries the fields. setMQService must run before any event arrives,
 * because the callbacks read payloads through mqService. Events reach the UI only while a Handler
 * is bound.
 */
package com.bl.context;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.core.service.IBLSServiceAggregator;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.dorvenex.service.cloudstore.livechannel.BLSLiveChannelService;
import com.dorvenex.service.cloudstore.livechannel.CloseChannelBuilder;
import com.dorvenex.service.cloudstore.livechannel.OpenChannelBuilder;
import com.dorvenex.service.cloudstore.livevideo.BLSEnterPlayBackRoomBuilder;
import com.dorvenex.service.cloudstore.livevideo.BLSForbidUserBuilder;
import com.dorvenex.service.cloudstore.livevideo.BLSLiveVideoService;
import com.dorvenex.service.cloudstore.livevideo.BLSPromotionService;
import com.dorvenex.service.cloudstore.livevideo.BLSQueryForbidStatusBuilder;
import com.dorvenex.service.cloudstore.livevideo.BLSQueryLiveStatusBuilder;
import com.dorvenex.service.cloudstore.livevideo.BLSReceiveCouponBuilder;
import com.dorvenex.service.cloudstore.livevideo.BLSReportUserBuilder;
import com.dorvenex.service.cloudstore.livevideo.BLSSendCouponBuilder;
import com.dorvenex.service.cloudstore.livevideo.StartWatchBuilder;
import com.dorvenex.service.cloudstore.livevideo.StopWatchBuilder;
import com.dorvenex.service.cloudstore.mqueue.BLEMQService;
import com.dorvenex.service.cloudstore.mqueue.BLSMQMessage;
import com.dorvenex.service.cloudstore.mqueue.ILiveEventHandler;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class LiveVideoContext extends BLSServiceOutputPipeBaseImp implements IBLSServiceAggregator, ILiveEventHandler {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same bound Handler and MQ service.
     */
    private static LiveVideoContext sInstance = new LiveVideoContext();

    public static LiveVideoContext getInstance() {
        return sInstance;
    }

    /**
     * Returns the result model unchanged rather than converting it into another type.
     */
    @Override
    public Object handleOutput(BLSBaseModel result) throws Exception {

        return result;
    }

    /**
     * Returns null for every key, because this aggregator keeps no cached models.
     */
    @Override
    public BLSBaseModel getValue(String key) {
        return null;
    }

    /**
     * The single Handler that receives event Messages; while it is null, every event callback
     * drops its event.
     */
    private Handler mHandler;
    private BLEMQService mqService;

    public void setMQService(BLEMQService mqService) {
        this.mqService = mqService;
    }

    /**
     * Binding replaces any earlier Handler, so only the most recent caller receives events; the
     * returned service is whatever setMQService stored, or null if it was never called.
     */
    public BLEMQService bindMQServiceHandler(Handler handler) {
        mHandler = handler;
        return mqService;
    }

    /**
     * @return whether the handler that the caller passed is bound before
     */
    public boolean unbindMQServiceHandler(Handler removedHandler) {
        // Clears the binding only when the same Handler is passed, so a screen that unbinds late
        // cannot detach a Handler that another screen bound afterwards.
        if (removedHandler.equals(mHandler)) {
            mHandler = null;
            return true;
        }
        return false;
    }

    // ================= api request  ===================

    public BLPromise openChannel(@NonNull BLSMember user,
                                 String name, String location, String img, String shopId, String prodCategoryId, String labelString) {

        // Uses the builder registered under code 2001 on the live-channel service and combines the
        // member's nickname, token and id with the given channel details.
        BLSLiveChannelService service = BLSLiveChannelService.getInstance();
        OpenChannelBuilder requestBuilder = (OpenChannelBuilder) service
                .getRequestBuilder("2001");
        // A missing avatar URL is replaced with an empty string, so setAvatarUrl always receives a
        // non-null value.
        if (BLSStringUtil.checkNull(user.getAvatarUrl())) {
            requestBuilder.setAvatarUrl("");
        } else {
            requestBuilder.setAvatarUrl(user.getAvatarUrl());
        }
        requestBuilder.setName(user.getNickName())
                .setTitle(name)
                .setLocation(location)
                .setImg(img)
                .setShopId(shopId)
                .setMemberToken(user.getMemberToken())
                .setMemberId(user.getMemberId())
                .setProdCategoryId(prodCategoryId)
                .setLabelString(labelString);
        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    public BLPromise closeChannel(@NonNull BLSMember user,
                                  String channelId, String programId) {
        // Sends the channel id and program id together with the member credentials, using builder
        // code 2002.
        BLSLiveChannelService service = BLSLiveChannelService.getInstance();
        CloseChannelBuilder requestBuilder = (CloseChannelBuilder) service
                .getRequestBuilder("2002");
        requestBuilder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken())
                .setChannelId(channelId)
                .setProgramId(programId);
        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    /**
     * 开始观看直播视频接口
     */
    public BLPromise startWatch(BLSMember user, String programId) {

        BLSLiveVideoService service = BLSLiveVideoService.getInstance();
        StartWatchBuilder requestBuilder = (StartWatchBuilder) service
                .getRequestBuilder("1100");

        // A null user gives an anonymous request that carries only the program id.
        if (user != null) {
            requestBuilder.setMemberToken(user.getMemberToken());
            requestBuilder.setMemberId(user.getMemberId());
        }

        requestBuilder.setProgramId(programId);

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    /**
     * 结束观看直播视频接口
     */
    public BLPromise stopWatch(BLSMember user, String programId, String viewId) {

        BLSLiveVideoService service = BLSLiveVideoService.getInstance();
        StopWatchBuilder requestBuilder = (StopWatchBuilder) service
                .getRequestBuilder("1101");

        // Handles a null user the same way as startWatch; viewId is sent as the audience id.
        if (user != null) {
            requestBuilder.setMemberToken(user.getMemberToken());
            requestBuilder.setMemberId(user.getMemberId());
        }

        requestBuilder.setAudienceId(viewId)
                .setProgramId(programId);

        return ServiceAdapter.startRequest(service, requestBuilder);
    }


    /**
     * 给会员推送优惠券接口
     */
    public BLPromise sendCoupon(@NonNull BLSMember user,
                                String programId, String couponTemplateId, int num) {

        BLSPromotionService service = BLSPromotionService.getInstance();
        BLSSendCouponBuilder requestBuilder = (BLSSendCouponBuilder) service
                .getRequestBuilder("1110");
        // num is sent as the coupon count; user must be non-null because its token and id are read
        // directly.
        requestBuilder.setMemberToken(user.getMemberToken())
                .setMemberId(user.getMemberId())
                .setProgramId(programId)
                .setCouponTemplateId(couponTemplateId)
                .setCount(num);

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    /**
     * 领取直播优惠券接口
     */
    public BLPromise receiveCoupon(@NonNull BLSMember user,
                                   @Nullable String programId, String couponTemplateId, int triggerType) {

        BLSPromotionService service = BLSPromotionService.getInstance();
        BLSReceiveCouponBuilder requestBuilder = (BLSReceiveCouponBuilder) service
                .getRequestBuilder("1112");
        // programId may be null here, and triggerType is passed to setIsCoupon as given.
        requestBuilder.setMemberToken(user.getMemberToken())
                .setMemberId(user.getMemberId())
                .setProgramId(programId)
                .setIsCoupon(triggerType)
                .setCouponTemplateId(couponTemplateId);//根据优惠券模板id领取

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    /**
     * 举报接口
     */
    public BLPromise reportUser(@NonNull BLSMember user, String programId, String userId, String reportReasonId, int isChannel, String reportText) {

        BLSLiveVideoService service = BLSLiveVideoService.getInstance();
        BLSReportUserBuilder requestBuilder = (BLSReportUserBuilder) service
                .getRequestBuilder("1106");

        // The report text is optional and is set only when it is non-null; the other fields are
        // always sent, with isChannel sent as the reported user type.
        if (reportText != null) {

            requestBuilder.setReportText(reportText);
        }

        requestBuilder.setMemberToken(user.getMemberToken())
                .setMemberId(user.getMemberId())
                .setProgramId(programId)
                .setReportedUserId(userId)
                .setReportReasonId(reportReasonId)
                .setReportedUserType(isChannel);

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    /**
     * 禁言接口
     */
    public BLPromise forbidUser(@NonNull BLSMember user, String forbidUserId, String forbiddenCause) {

        BLSLiveVideoService service = BLSLiveVideoService.getInstance();
        BLSForbidUserBuilder requestBuilder = (BLSForbidUserBuilder) service
                .getRequestBuilder("1107");

        requestBuilder.setMemberToken(user.getMemberToken());
        requestBuilder.setMemberId(user.getMemberId());

        // A null cause leaves the banned reason unset, while the banned user id is always sent.
        if (forbiddenCause != null) {

            requestBuilder.setBannedReasonId(forbiddenCause);
        }

        requestBuilder.setBannedUserId(forbidUserId);

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    /**
     * 查询禁言接口
     */
    public BLPromise queryForbidStatus(@NonNull BLSMember user) {

        BLSLiveVideoService service = BLSLiveVideoService.getInstance();
        BLSQueryForbidStatusBuilder requestBuilder = (BLSQueryForbidStatusBuilder) service
                .getRequestBuilder("1115");

        requestBuilder.setMemberToken(user.getMemberToken());
        requestBuilder.setMemberId(user.getMemberId());

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    /**
     * 开通全民直播权限
     */
    public BLPromise openEveryoneLive() {

        BLSLiveVideoService service = BLSLiveVideoService.getInstance();
        // Sets no parameters; the builder under code 1117 is sent exactly as the service returns
        // it.
        BLSOpenApiReqBuilder requestBuilder = (BLSOpenApiReqBuilder) service
                .getRequestBuilder("1117");
        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    /**
     * 进入回放房间
     */
    public BLPromise enterPlayBackRoom(@NonNull BLSMember user, String programId) {

        BLSLiveVideoService service = BLSLiveVideoService.getInstance();
        BLSEnterPlayBackRoomBuilder requestBuilder = (BLSEnterPlayBackRoomBuilder) service
                .getRequestBuilder("1118");
        // Sends the member id but not the token, unlike most requests in this class.
        requestBuilder.setProgramId(programId);
        requestBuilder.setMemberId(user.getMemberId());
        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    /**
     * 查询直播状态
     */
    public BLPromise queryLiveStatus(BLSMember user, String programId) {

        BLSLiveVideoService service = BLSLiveVideoService.getInstance();
        BLSQueryLiveStatusBuilder requestBuilder = (BLSQueryLiveStatusBuilder) service.getRequestBuilder("1119");
        requestBuilder.setProgramId(programId);
        // The user is optional here; without one, only the program id is sent.
        if (user != null) {
            requestBuilder.setMemberId(user.getMemberId());
        }
        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    // ================= mqqt delegate =====================

    @Override
    public void onJoin(JSONObject result) {
        // Forwards the event text as message type 3 only when both the text and a Handler exist; a
        // null text drops the event.
        String message = mqService.getEventMsg(result);
        if (message != null && mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = 3;
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onLeave(JSONObject result) {
        if (mHandler == null) {
            return;
        }
        try {
            // Reads username and numUsers straight from the payload; if either is missing, the
            // JSONException is swallowed and no message is sent, so a payload without numUsers
            // produces nothing.
            String memberName = result.getString("username");
            int leavemember = result.getInt("numUsers");
            Message msg = mHandler.obtainMessage();
            msg.what = 4;
            Bundle bundle = new Bundle();
            bundle.putString("username", memberName);
            bundle.putInt("numUsers", leavemember);

            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onComment(JSONObject result) {
        // Comments, barrages and gifts share one formatter and differ only by message type: 1, 2
        // and 7.
        handleUserMsg(result, 1);
    }

    @Override
    public void onBarrage(JSONObject result) {
        handleUserMsg(result, 2);
    }

    @Override
    public void onGift(JSONObject result) {
        handleUserMsg(result, 7);

    }

    @Override
    public void onLike(JSONObject result) {
        if (mHandler == null) {
            return;
        }
        // obtainMessage(6) sets the type directly; arg1 carries the like count and stays at its
        // default when the payload has none.
        Message msg = mHandler.obtainMessage(6);
        BLSMQMessage msgObj = mqService.extraMQMsgFromJson(result);
        if (msgObj != null) {
            Map<String, ?> dict = msgObj.getParamDict();
            // The count arrives as a Double and is truncated into arg1, so 12.0 becomes 12 and 3.7
            // becomes 3; a non-Double value here throws ClassCastException.
            Double like = (Double) dict.get("count");
            if (like != null) {
                msg.arg1 = like.intValue();
            }
        }

        mHandler.sendMessage(msg);
    }

    @Override
    public void onUserlist(JSONObject result) {
        // Unlike onJoin, the user-list, channel-closed, coupon and ban events are sent even when
        // the extracted text is null, with types 9, 10, 14 and 16.
        String message = mqService.getEventMsg(result);
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = 9;
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onChannelclosed(JSONObject result) {
        String message = mqService.getEventMsg(result);
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = 10;
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }

    }

    @Override
    public void onCouponStatus(JSONObject result) {

        // The text is extracted before the Handler check, so mqService must be set even when no
        // Handler is bound.
        String message = mqService.getEventMsg(result);
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = 14;
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        mHandler.sendMessage(msg);

    }

    @Override
    public void onBan(JSONObject result) {
        String message = mqService.getEventMsg(result);
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = 16;
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Flattens a chat-style event into a Bundle that holds the sender name, avatar, member id,
     * text and a nested params Bundle whose values are all strings.
     */
    private void handleUserMsg(JSONObject result, int msgType) {
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = msgType;
        BLSMQMessage msgObj = mqService.extraMQMsgFromJson(result);
        // A payload that cannot be turned into a message produces no event.
        if (msgObj == null) {
            return;
        }
        // getFrom() is read without a check, so every parsed message must carry a sender.
        String from = msgObj.getFrom().getName();
        String url = msgObj.getFrom().getAvatarUrl();
        String text = msgObj.getText();
        String memberid = msgObj.getFrom().getMemberId();

        Map<String, ?> params = msgObj.getParamDict();
        Bundle paramsBundle = new Bundle();
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object value = params.get(key);
                String params_value;
                // Non-string values are converted to text: a Double 5.0 becomes "5.0" and a null
                // value becomes "null", so receivers must parse numbers back themselves.
                if (value instanceof String) {
                    params_value = (String) value;
                } else {
                    params_value = String.valueOf(value);
                }
                paramsBundle.putString(key, params_value);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("message", text);
        bundle.putString("avatarUrl", url);
        bundle.putString("memberId", memberid);
        bundle.putBundle("params", paramsBundle);
        msg.setData(bundle);

        mHandler.sendMessage(msg);
    }

    /**
     * Connection changes are not forwarded to the Handler.
     */
    @Override
    public void onConnect() {

    }

    @Override
    public void onDisconnect() {

    }
}
