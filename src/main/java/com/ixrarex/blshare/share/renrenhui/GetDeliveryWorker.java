/*
 * Asks the backend for the delivery record of the activity code found in the component call's
 * parameters, and turns the reply into share data. The title, content and image always come from
 * the call parameters. The link comes from the published URL in the reply, and only when that URL
 * is non-empty. Nothing happens until the returned observable is subscribed, because the request
 * is made inside `subscribe`.
 */
package com.ixrarex.blshare.share.renrenhui;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkCallback;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;
import cn.com.ixrarex.bailianmobile.libs.widget.BLToast;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.bean.ShareDeliveryBean;
import com.ixrarex.blshare.share.commonworker.IWorker;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * 根据活动编码查询投放信息并生成分享数据
 */
public class GetDeliveryWorker implements IWorker<CC, ShareData> {

    @Override
    public Observable<ShareData> doWork(final CC cc) {
        // These call parameters are read twice: once for the activity code sent in the request,
        // and again later in `map` to fill the text fields of the share data.
        final JSONObject jsonObject = cc.getParams();
        return Observable.create(new ObservableOnSubscribe<ShareDeliveryBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ShareDeliveryBean> emitter) throws Exception {
                // This reads the captured call parameters, because the local request object
                // declared on the next line shadows that name only from its declaration onward.
                String activityCode = jsonObject.optString("activityCode");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mdCode", activityCode);
                NetworkHelper.query("app/marketingDelivery/findDeliveryByCode.htm", jsonObject, new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(@NonNull CCResult result, String resultStr) {
                        ShareDeliveryBean shareDeliveryBean = new Gson().fromJson(resultStr, ShareDeliveryBean.class);
                        if(shareDeliveryBean == null) {
                           // When Gson yields null, for example because the response string is
                           // empty, only a toast is shown and nothing is emitted, so the mapping
                           // step below never runs.
                           BLToast.showToast(cc.getContext(), "网络异常");
                        } else{
                            emitter.onNext(shareDeliveryBean);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull CCResult result) {
                        // A failure shows a toast and emits no error; the subscriber just sees the
                        // stream complete without a value.
                        BLToast.showToast(cc.getContext(), "网络异常");
                    }

                    @Override
                    public void onFinally(@NonNull CCResult result) {
                        // Completion is signalled here rather than in `onSuccess`, so the stream
                        // also ends on the failure and null-bean paths.
                        emitter.onComplete();
                    }
                });
            }
        }).map(new Function<ShareDeliveryBean, ShareData>() {
            @Override
            public ShareData apply(ShareDeliveryBean shareDeliveryBean) throws Exception {
                ShareData shareData = new ShareData();
                shareData.setTitle(jsonObject.optString("title"));
                shareData.setContent(jsonObject.optString("content"));
                shareData.setImageUrl(jsonObject.optString("imageUrl"));
                // With an empty published URL the link is left unset, because the parameters' own
                // link is not used as a fallback here.
                if(!TextUtils.isEmpty(shareDeliveryBean.getMdPuburl())) {
                    shareData.setLinkUrl(shareDeliveryBean.getMdPuburl());
                }
                return shareData;
            }
        });
    }
}
