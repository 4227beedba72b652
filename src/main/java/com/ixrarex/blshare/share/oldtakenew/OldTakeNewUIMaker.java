/*
 * Supplies the fixed share dialog settings for the trade-in flow. It emits a ShareDialogUIBean
 * with the title and types code, which OldTakeNewModel feeds to ShareDialog.createShareDialog.
 */
package com.ixrarex.blshare.share.oldtakenew;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.share.ShareDialogUIBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class OldTakeNewUIMaker {

    public static Observable<ShareDialogUIBean> create(final CC cc) {

        return Observable.create(new ObservableOnSubscribe<ShareDialogUIBean>() {
            @Override
            public void subscribe(ObservableEmitter<ShareDialogUIBean> e) throws Exception {

                ShareDialogUIBean bean = new ShareDialogUIBean();
                bean.firstTitle = "分享到";
                bean.types = "01";

                // A new bean is built for each subscription, so separate dialogs never share one
                // settings object.
                e.onNext(bean);
            }
        });

    }
}
