/*
 * Reports a share click to SensorsDataAnalysis as a page name, button name and event name, then
 * passes the given ShareResult on unchanged. doWork reads the CC's params and context at once, but
 * the names are chosen only when the returned Observable is subscribed, so nothing is tracked
 * before a subscriber appears. The defaults depend on whether the user is a sales user. The action
 * name can then override them, the result's action code picks the button name, and a last override
 * applies for "newGoodsShare" when the user is not a sales user.
 */
package com.ixrarex.blshare.share;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ixrarex.bailianmobile.libs.analysis.SensorsDataAnalysis;
import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.R;
import com.ixrarex.blshare.utils.ShareProviderUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class BuriedPointerWorker {
    /**
     * jsonObject and context are captured when doWork is called, but every resource lookup and the
     * tracking call run inside subscribe, once per subscription.
     */
    public static Observable<ShareResult> doWork(final CC cc, final ShareResult shareResult) {
        final JSONObject jsonObject = cc.getParams();
        final Context context = cc.getContext();
        return Observable.create(new ObservableOnSubscribe<ShareResult>() {
            @Override
            public void subscribe(ObservableEmitter<ShareResult> emitter) throws Exception {
                String pageName;
                // btnName stays null when the action code matches none of the 0 to 3 branches
                // below, and it is tracked as null unless the newGoodsShare override sets it.
                String btnName = null;
                String eventName;
                if (ShareProviderUtils.isSaleMan(context)) {
                    pageName = context.getString(R.string.share_sensors_a);
                    eventName = context.getString(R.string.share_sensors_g);
                } else {
                    pageName = context.getString(R.string.share_sensors_b);
                    eventName = context.getString(R.string.share_sensors_h);
                }
                String actionName = cc.getActionName();
                // Switching on a String throws NullPointerException if getActionName returns null,
                // so this step expects a non-null action name.
                switch (actionName) {
                    case "inviteNewShare":
                        pageName = context.getString(R.string.share_sensors_i);
                        eventName = context.getString(R.string.share_sensors_j);
                        break;
                    // vueShare emits the result right away and skips the button lookup and the
                    // tracking call.
                    case "vueShare":
                        //不打点
                        emitter.onNext(shareResult);
                        return;
                }

                // Codes 0 to 3 each pick their own format resource, filled with taskCode for sales
                // users and with activityCode otherwise; optString gives "" for a missing key. For
                // example, code 1 from a sales user formats share_sensors_d with taskCode.
                if (shareResult.action == 0) {
                    btnName = ShareProviderUtils.isSaleMan(context) ? String.format(context.getString(R.string.share_sensors_c), jsonObject.optString("taskCode"))
                            : String.format(context.getString(R.string.share_sensors_c), jsonObject.optString("activityCode"));
                    // For inviteNewShare the formatted name is replaced by a fixed label resource,
                    // so neither taskCode nor activityCode is used.
                    if (TextUtils.equals("inviteNewShare", actionName)) {
                        btnName = context.getString(R.string.share_wechat_friend);
                    }

                } else if (1 == shareResult.action) {
                    btnName = ShareProviderUtils.isSaleMan(context) ? String.format(context.getString(R.string.share_sensors_d), jsonObject.optString("taskCode"))
                            : String.format(context.getString(R.string.share_sensors_d), jsonObject.optString("activityCode"));
                    if (TextUtils.equals("inviteNewShare", actionName)) {
                        btnName = context.getString(R.string.share_wechat_circle);
                    }
                } else if (2 == shareResult.action) {
                    btnName = ShareProviderUtils.isSaleMan(context) ? String.format(context.getString(R.string.share_sensors_e), jsonObject.optString("taskCode"))
                            : String.format(context.getString(R.string.share_sensors_e), jsonObject.optString("activityCode"));
                    if (TextUtils.equals("inviteNewShare", actionName)) {
                        btnName = context.getString(R.string.share_Copy_link);
                    }
                } else if (3 == shareResult.action) {
                    btnName = ShareProviderUtils.isSaleMan(context) ? String.format(context.getString(R.string.share_sensors_f), jsonObject.optString("taskCode"))
                            : String.format(context.getString(R.string.share_sensors_f), jsonObject.optString("activityCode"));
                    if (TextUtils.equals("inviteNewShare", actionName)) {
                        btnName = context.getString(R.string.share_QR_code);
                    }
                }

                // This override replaces all three names, so the earlier choices have no effect
                // here. The page name joins the goods-detail label and goodsId with "_", so
                // goodsId "123" gives "<label>_123".
                if (TextUtils.equals("newGoodsShare", actionName) && !ShareProviderUtils.isSaleMan(context)) {
                    pageName = context.getString(R.string.share_goods_detail)+"_"+jsonObject.optString("goodsId");
                    btnName = context.getString(R.string.share_app_share_goods);
                    eventName = context.getString(R.string.share_app_share_goods_c);
                }
                // Tracking happens before the result is emitted, so downstream steps run only
                // after the event has been recorded.
                SensorsDataAnalysis.trackClickBtn(context, pageName, btnName, eventName);
                emitter.onNext(shareResult);
            }
        });
    }
}
