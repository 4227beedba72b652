/*
 * Builds the dialog configuration lazily on subscription: one ShareDialogUIBean with a fixed
 * heading and a comma-separated type list, emitted once before completing.
 */
package com.ixrarex.blshare.share.common;

import com.ixrarex.blshare.share.ShareDialogUIBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

public class CommonUICreator {


    /**
     * 生成该分享所需要的UI
     *
     * @return ShareDialogUIBean
     */
    public static Observable<ShareDialogUIBean> create(final JSONObject params) {
        return Observable.create(new ObservableOnSubscribe<ShareDialogUIBean>() {
            @Override
            public void subscribe(ObservableEmitter<ShareDialogUIBean> e) throws Exception {
                ShareDialogUIBean uiBean = new ShareDialogUIBean();
                uiBean.firstTitle = "分享到";
                // Types are given as one comma-separated string rather than as a list.
                uiBean.types = "0,1";
                e.onNext(uiBean);
                e.onComplete();
            }
        });
    }

}
