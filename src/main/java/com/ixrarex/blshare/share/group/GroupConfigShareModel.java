/*
 * Builds or refreshes a group share layout on the calling Activity, driven by the "type" and
 * "isInit" values in the call's params. A "groupDetail" type selects the detail layout and
 * "groupGoods" the goods layout. With isInit true the layout is added, and otherwise it is
 * refreshed from the same params. A missing params object, a missing type or any other type value
 * leaves the screen unchanged.
 */
package com.ixrarex.blshare.share.group;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.grouplayout.GroupShareUtils;
import com.ixrarex.blshare.share.IShareModel;
import com.ixrarex.blshare.share.ShareResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class GroupConfigShareModel implements IShareModel<ShareResult> {
    @Override
    public Observable<ShareResult> share(final CC data) {
        // The layout work runs inside subscribe, so nothing happens until the caller subscribes.
        // subscribeOn(mainThread) moves those view calls onto the UI thread.
        return Observable.create(new ObservableOnSubscribe<ShareResult>() {
            @Override
            public void subscribe(final ObservableEmitter<ShareResult> emitter) throws Exception {
                JSONObject params = data.getParams();
                if (params != null && params.has("type")) {
                    String type = params.optString("type");
                    // The flag defaults to false, so a call without it refreshes rather than adds.
                    boolean isInit = params.optBoolean("isInit",false);
                    // The cast assumes the call's context is an Activity. Any other context throws
                    // here, and Observable.create passes that exception on as an error.
                    Activity context = (Activity) data.getContext();

                    if (TextUtils.equals("groupDetail", type)) {
                        if (isInit) {
                            // 更新团购详情活动界面信息
                            GroupShareUtils.addGroupDetail(context);
                        } else {
                            // The whole params object is handed over, so the utility can read any
                            // further fields it needs for the refresh.
                            GroupShareUtils.refreshGroupDetail(context, params);
                        }
                    } else if (TextUtils.equals("groupGoods", type)) {
                        if (isInit) {
                            // 团购商品详情页面
                            GroupShareUtils.addGroupGoods(context);
                        } else {
                            GroupShareUtils.refreshGroupGoods(context, params);
                        }
                    }
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
