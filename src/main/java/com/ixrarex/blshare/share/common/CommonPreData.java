/*
 * Turns the JSON parameters carried by a CC into a ShareData when subscribed, reading title,
 * content, image URL and link URL, with fallback keys for the last three. A null parameter object
 * ends the stream with an error instead of an item.
 */
package com.ixrarex.blshare.share.common;

import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.commonworker.IWorker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class CommonPreData implements IWorker<CC, ShareData> {

    @Override
    public Observable<ShareData> doWork(final CC cc) {
        return Observable.create(new ObservableOnSubscribe<ShareData>() {
            @Override
            public void subscribe(ObservableEmitter<ShareData> e) throws Exception {
                JSONObject params = cc.getParams();
                if (params != null) {
                    ShareData data = new ShareData();
                    data.setTitle(params.optString("title"));
                    data.setContent(params.optString("content"));
                    data.setImageUrl(params.optString("imageUrl"));
                    data.setLinkUrl(params.optString("linkUrl"));

                    // optString gives an empty string for an absent key, so each fallback applies
                    // only when the primary key is missing or empty. For example,
                    // {"imgUrl":"a.png"} gives imageUrl "a.png", while a non-empty "imageUrl"
                    // always wins.
                    if (TextUtils.isEmpty(data.getImageUrl())){
                        data.setImageUrl(params.optString("imgUrl"));
                    }

                    if (TextUtils.isEmpty(data.getLinkUrl())){
                        data.setLinkUrl(params.optString("url"));
                    }

                    if (TextUtils.isEmpty(data.getContent())){
                        data.setContent(params.optString("desc"));
                    }
                    e.onNext(data);
                } else {
                    e.onError(new Throwable("红包分享数据为空"));
                }
            }
        });
    }
}
