/*
 * Fetches the share-station data for a member and reports the outcome on the shared event bus. The
 * request comes from ShareService's builder, and Gson parses the result string into
 * BLStationShare. A ShareEvent carries either the parsed data plus the channel id or, on failure,
 * only a message.
 */
package com.bl.sdk.view.share.vm;

import android.text.TextUtils;

import com.bl.sdk.base.BaseActivity;
import com.bl.sdk.base.BaseViewModel;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.view.share.BLStationShare;
import com.google.gson.Gson;

public class ShareVM extends BaseViewModel {
    public void getShareStationTask(String memberId, final int channelId) {
        // The cast holds because ShareService returns a ShareStationTaskBuilder for this id.
        ShareStationTaskBuilder builder = (ShareStationTaskBuilder) ShareService.getInstance().getRequestBuilder(ShareService.GET_SHARE_STATION_TASK);
        BLSRequest request = builder.setMemberId(memberId).build();
        this.getDataPromise(ShareService.getInstance(), request).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                // An empty result string posts no event, so listeners hear nothing in that case.
                if (!TextUtils.isEmpty(o.toString())) {
                    BLStationShare stationShare = new Gson().fromJson(o.toString(), BLStationShare.class);
                    ShareEvent event = new ShareEvent();
                    event.setStationShare(stationShare);
                    event.setChannelId(channelId);
                    BaseActivity.eventBus.post(event);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                String msg;
                // A failure may arrive as an Exception or as any other object; in both cases only
                // text reaches the event.
                if (result instanceof Exception)
                    msg = ((Exception) result).getMessage();
                else
                    msg = result.toString();
                ShareEvent event = new ShareEvent();
                event.setMsg(msg);
                BaseActivity.eventBus.post(event);
                return null;
            }
        });
    }
}
