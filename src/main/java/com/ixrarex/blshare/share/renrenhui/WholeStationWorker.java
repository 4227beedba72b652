/*
 * Fetches the whole-station share task for the call's task code and builds share data from the
 * call parameters plus that task. The request is made only on subscribe. The member id is sent
 * only for a logged-in user, and a network failure is reported as an error. For salesmen, the link
 * gets tracking parameters from the task appended to it; other users get the link unchanged.
 */
package com.ixrarex.blshare.share.renrenhui;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkCallback;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.bean.ShareTaskBean;
import com.ixrarex.blshare.share.commonworker.IWorker;
import com.ixrarex.blshare.utils.ShareProviderUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Description: 全站分享
 */
public class WholeStationWorker implements IWorker<CC, ShareData> {
    @Override
    public Observable<ShareData> doWork(final CC cc) {
        final JSONObject jsonObject = cc.getParams();
        return Observable.create(new ObservableOnSubscribe<ShareTaskBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ShareTaskBean> emitter) throws Exception {
                String taskCode = jsonObject.optString("taskCode");
                JSONObject jsonObject = new JSONObject();
                // For a user who is not logged in, null is put here, and org.json's `put` then
                // removes the key instead of storing a null, so the request carries only
                // `taskCode`.
                jsonObject.put("memberId", ShareProviderUtils.isLogin(cc.getContext()) ? ShareProviderUtils.getMemberId(cc.getContext()) : null);
                jsonObject.put("taskCode", taskCode);
                NetworkHelper.query("app/marketingTask/getShareStationTask.htm", jsonObject, new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(@NonNull CCResult result, String resultStr) {
                        // The parsed bean is emitted without a null check, so a null result
                        // reaches `map` and fails there.
                        ShareTaskBean bean = new Gson().fromJson(resultStr, ShareTaskBean.class);
                        emitter.onNext(bean);
                    }

                    @Override
                    public void onFailed(@NonNull CCResult result) {
                        // Unlike the failure path that only shows a toast, this one fails the
                        // stream. The `onComplete` that follows is ignored by the emitter once an
                        // error has been sent.
                        emitter.onError(new Throwable("网络异常"));
                    }

                    @Override
                    public void onFinally(@NonNull CCResult result) {
                        emitter.onComplete();
                    }
                });

            }
        }).map(new Function<ShareTaskBean, ShareData>() {
            @Override
            public ShareData apply(ShareTaskBean shareTaskBean) throws Exception {
                ShareData shareData = new ShareData();
                shareData.setTitle(jsonObject.optString("title"));
                shareData.setContent(jsonObject.optString("content"));
                shareData.setImageUrl(jsonObject.optString("imageUrl"));
                // The link comes only from `getShareLinkUrl`, which may return null for salesmen.
                String shareLinkUrl = getShareLinkUrl(shareTaskBean.getData(), cc);
                shareData.setLinkUrl(shareLinkUrl);
                return shareData;
            }
        });
    }

    /**
     * This method is protected, so a subclass can change how the link is built without touching
     * the request flow.
     */
    protected String getShareLinkUrl(ShareTaskBean.Data data, CC cc) {
        JSONObject jsonObject = cc.getParams();
        if (ShareProviderUtils.isSaleMan(cc.getContext())) {
            // Any of these three cases gives a null link for a salesman, not the bare link, so
            // such a share has no link.
            if(data == null || jsonObject==null
                    || TextUtils.isEmpty(jsonObject.optString("linkUrl"))) {
                return null;
            } else{
               // Example: with a link of "p?id=1", a channel id of 7 and a task code of "T1", the
               // result starts "p?id=1&adverChannel=7&ads_uid=…" and ends "&taskCode=T1&" followed
               // by the raw token. The link is assumed to contain a query already, since every
               // parameter here is appended with "&".
               return jsonObject.optString("linkUrl") + "&adverChannel=" + data.getChannelId() + "&ads_uid=" + data.getAd_uid() + "&yetaiId=" + data.getBizCd()
                        + "&store_id=" + data.getStoreCd() + "&taskCode=" + data.getTaskCode() + "&" + data.getToken();
            }
        } else {
            // A non-salesman gets the parameter as-is, which is an empty string when `linkUrl` is
            // missing.
            return jsonObject.optString("linkUrl");
       }
    }
}
