/*
 * Fetches the trade-in campaign share content and turns it into ShareData. The server is queried
 * with an empty JSON body, and the response is parsed with Gson into a ShareOldBNewBean. The
 * title, description, icon and receive URL are then mapped onto ShareData. OldTakeNewModel calls
 * this after the user picks a share target.
 */
package com.ixrarex.blshare.share.oldtakenew;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkCallback;
import cn.com.ixrarex.bailianmobile.libs.network.NetworkHelper;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.bean.ShareOldBNewBean;
import com.ixrarex.blshare.share.commonworker.IWorker;
import com.ixrarex.blshare.utils.ShareProviderUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class OldTakeNewMarketWorker implements IWorker<CC, ShareData> {
    @Override
    public Observable<ShareData> doWork(final CC cc) {
        return Observable.create(new ObservableOnSubscribe<ShareOldBNewBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ShareOldBNewBean> e) throws Exception {
                // The request is sent at subscription time, with an empty JSONObject as its
                // parameters.
                NetworkHelper.query("app/oldbandnewManage/doSearch.htm;", new JSONObject(), new NetworkCallback<String>() {
                    @Override
                    public void onSuccess(@NonNull CCResult result, String o) {
                        // The response string is parsed directly into the bean, and whatever Gson
                        // returns is emitted.
                        ShareOldBNewBean oldBNewBean = new Gson().fromJson(o, ShareOldBNewBean.class);
                        e.onNext(oldBNewBean);
                    }

                    @Override
                    public void onFailed(@NonNull CCResult result) {

                    }

                    @Override
                    public void onFinally(@NonNull CCResult result) {
                        // Completion is signalled only from onFinally.
                        e.onComplete();
                    }
                });
            }
        })
                .map(new Function<ShareOldBNewBean, ShareData>() {
            @Override
            public ShareData apply(ShareOldBNewBean oldBNewBean) throws Exception {
                ShareData data = new ShareData();
                data.setTitle(oldBNewBean.getMainTitle());
                data.setContent(oldBNewBean.getDescribe());

                data.setImageUrl(oldBNewBean.getIconUrl());
                String jumpUrl = oldBNewBean.getReceiveUrl();
                // Tracking parameters are added only for a non-empty link and a logged-in user.
                // For example, "p?a=1" with member id "88" and mini code "M1" becomes
                // "p?a=1&adverId=88&miniCode=M1". A guest gets "p?a=1" unchanged.
                if (!TextUtils.isEmpty(jumpUrl) && ShareProviderUtils.isLogin(cc.getContext())) {
                    jumpUrl += "&adverId=" + ShareProviderUtils.getMemberId(cc.getContext());
                    jumpUrl += "&miniCode=" + oldBNewBean.getMiniCode();
                }
                data.setLinkUrl(jumpUrl);
                return data;
            }
        });
    }
}
