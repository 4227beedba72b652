/*
 * Component registered under the name "ShareComponent" that turns each CC call into a share.
 * onCall asks ShareModelFactory for a share model that matches the call. It then subscribes to the
 * model's share stream and reports each ShareResult to the caller through CC.sendCCResult under
 * the call's id.
 */
package com.ixrarex.blshare;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.component.IComponent;
import cn.com.ixrarex.bailianmobile.libs.widget.BLToast;

import com.ixrarex.blshare.share.IShareModel;
import com.ixrarex.blshare.share.ShareModelFactory;
import com.ixrarex.blshare.share.ShareResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareComponent implements IComponent {

    @Override
    public String getName() {
        return "ShareComponent";
    }

    @Override
    public boolean onCall(CC cc) {
        return newShare(cc);
    }

    /**
     * Returns false only when no model matches, after sending an error result saying that no
     * matching share template was found. Otherwise it returns true after subscribing, and results
     * are sent from the observer callbacks.
     */
    private boolean newShare(final CC cc) {
        IShareModel<ShareResult> shareModel = ShareModelFactory.createShareModel(cc);
        if (shareModel == null) {
            CC.sendCCResult(cc.getCallId(), CCResult.error("未找到对应分享模板"));
            return false;
        }
        shareModel.share(cc).subscribe(new Observer<ShareResult>() {
            // Errors show a toast and send a bare error CCResult to the caller.
            @Override
            public void onError(Throwable throwable) {
                BLToast.showToast(cc.getContext(), throwable.getMessage());
                CC.sendCCResult(cc.getCallId(), CCResult.error());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ShareResult shareResult) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("resultCode", shareResult.shareResultCode);
                    jsonObject.put("shareAction", shareResult.getActionMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CC.sendCCResult(cc.getCallId(), (shareResult.shareResultCode == 1) ? CCResult.success(jsonObject) : CCResult.error());
            }
        });
        return true;
    }

}
