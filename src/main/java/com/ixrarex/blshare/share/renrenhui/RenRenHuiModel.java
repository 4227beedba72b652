/*
 * Runs the RenRenHui share flow as one reactive chain. The dialog description is built from the
 * call, the dialog is created and its clicks are observed. Each clicked type is then turned into
 * share data and passed to the worker registered for that type. One WeChat helper is created per
 * share call and shared by the dialog and every worker.
 */
package com.ixrarex.blshare.share.renrenhui;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.IShareModel;
import com.ixrarex.blshare.share.ShareDialogClickerHelper;
import com.ixrarex.blshare.share.ShareDialogUIBean;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.share.commonworker.AbsCCWorker;
import com.ixrarex.blshare.view.ShareDialog;
import com.ixrarex.blshare.workermanager.WeChatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class RenRenHuiModel implements IShareModel<ShareResult> {

    @Override
    public Observable<ShareResult> share(final CC cc) {
        // This single helper is captured by every stage below, so the dialog and the WeChat
        // workers use the same instance.
        final WeChatHelper weChatHelper = new WeChatHelper(cc.getContext());
        return RenRenHuiUiBeanCreator.create(cc)
                .flatMap(new Function<ShareDialogUIBean, ObservableSource<ShareDialog>>() {
                    @Override
                    public ObservableSource<ShareDialog> apply(ShareDialogUIBean shareDialogUIBean) throws Exception {
                        return ShareDialog.createShareDialog(cc, shareDialogUIBean, weChatHelper);
                    }
                }).flatMap(new Function<ShareDialog, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(ShareDialog shareDialog) throws Exception {
                        // Each emitted integer is the option type the user clicked; it later
                        // selects a worker from the sparse array keyed by type.
                        return ShareDialog.onClick(shareDialog);
                    }
                })
                .flatMap(new Function<Integer, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(Integer integer) throws Exception {
                        return doWork(integer, cc, weChatHelper);
                    }
                });
    }


    private ObservableSource<ShareResult> doWork(int type, CC cc, WeChatHelper weChatHelper) {
        // The data is always built from the call's own parameters, so each click rebuilds it from
        // the same JSON.
        return doWork(type, cc, cc.getParams(), weChatHelper);
    }

    private Observable<ShareResult> doWork(final int type, final CC cc, JSONObject jsonObject, final WeChatHelper weChatHelper) {
        return prepareData(jsonObject)
                .flatMap(new Function<ShareData, ObservableSource<ShareResult>>() {
                    @Override
                    public ObservableSource<ShareResult> apply(ShareData shareData) throws Exception {
                        // A fresh worker map is built for each click. The helper then runs the
                        // worker whose key matches `type`, using the prepared data.
                        return ShareDialogClickerHelper.doWork(type, getWorkers(cc, weChatHelper), shareData);
                    }
                });
    }

    private SparseArray<AbsCCWorker> getWorkers(CC cc, WeChatHelper weChatHelper) {
        return new RenRenHuiWorkerProviders(weChatHelper).provideWorkers(cc);
    }

    /**
     * `optString` gives an empty string for a missing key, so each primary key below falls back to
     * an alternate key only when it is absent or empty.
     */
    private Observable<ShareData> prepareData(final JSONObject jsonObject) {
        return Observable.create(new ObservableOnSubscribe<ShareData>() {
            @Override
            public void subscribe(ObservableEmitter<ShareData> emitter) throws Exception {
                ShareData shareData = new ShareData();
                shareData.setTitle(jsonObject.optString("title"));
                shareData.setContent(jsonObject.optString("content"));
                shareData.setImageUrl(jsonObject.optString("imageUrl"));
                shareData.setLinkUrl(jsonObject.optString("linkUrl"));
                shareData.setGoodsId(jsonObject.optString("goodsId"));
                // Example: with no `imageUrl` but `imgUrl` set to "a.png", the image becomes
                // "a.png". The link falls back from `linkUrl` to `url`, and the content from
                // `content` to `desc`, in the same way.
                if(TextUtils.isEmpty(shareData.getImageUrl())) {
                    shareData.setImageUrl(jsonObject.optString("imgUrl"));
                }
                if(TextUtils.isEmpty(shareData.getLinkUrl())) {
                    shareData.setLinkUrl(jsonObject.optString("url"));
                }
                if(TextUtils.isEmpty(shareData.getContent())) {
                    shareData.setContent(jsonObject.optString("desc"));
                }
                // A single value is emitted; the stream is not completed here.
                emitter.onNext(shareData);
            }
        });
    }
}
