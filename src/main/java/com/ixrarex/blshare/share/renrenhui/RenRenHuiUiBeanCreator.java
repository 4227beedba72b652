/*
 * Builds the header texts and option list for the share dialog, then emits them once and
 * completes. Salesmen get a second title, an HTML share title with the score and a detail text;
 * other users get only a plain first title. The option string is the same for both.
 */
package com.ixrarex.blshare.share.renrenhui;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.R;
import com.ixrarex.blshare.share.ShareDialogUIBean;
import com.ixrarex.blshare.utils.ShareProviderUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class RenRenHuiUiBeanCreator {
    public static Observable<ShareDialogUIBean> create(final CC cc) {
        return Observable.create(new ObservableOnSubscribe<ShareDialogUIBean>() {
            @Override
            public void subscribe(ObservableEmitter<ShareDialogUIBean> emitter) throws Exception {
                JSONObject jsonObject = cc.getParams();
                ShareDialogUIBean shareDialogUIBean = new ShareDialogUIBean();
                if (ShareProviderUtils.isSaleMan(cc.getContext())) {
                    shareDialogUIBean.secondTitle = "人人惠专享";
                    // Example: a `score` of "50" makes the red part read "赚50积分"; a missing score
                    // gives an empty string, so it reads "赚积分".
                    shareDialogUIBean.shareTitle = "<font color='#333333'>分享最高</font><font color='#E6133C'>赚" + jsonObject.optString("score") + "积分</font>";
                    shareDialogUIBean.shareDetails = cc.getContext().getString(R.string.share_s_text_b);
                } else {
                    shareDialogUIBean.firstTitle = "分享到";
                }
                // The option types are fixed and do not depend on whether the user is a salesman.
                shareDialogUIBean.types = "0156";
                emitter.onNext(shareDialogUIBean);
                emitter.onComplete();
            }
        });

    }
}
