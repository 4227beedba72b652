/*
 * Registers the RenRenHui workers in a sparse array keyed by option type, so a clicked type can be
 * mapped to the worker that handles it. The WeChat helper passed to the constructor is kept by the
 * superclass and handed here to both WeChat workers, as `helper`.
 */
package com.ixrarex.blshare.share.renrenhui;

import android.util.SparseArray;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.share.commonworker.AbsCCWorker;
import com.ixrarex.blshare.share.commonworker.CancelWorker;
import com.ixrarex.blshare.share.commonworker.GoodsDetailQrCodeWorker;
import com.ixrarex.blshare.share.commonworker.LinkWorker;
import com.ixrarex.blshare.share.commonworker.WeChatCircleWorker;
import com.ixrarex.blshare.share.commonworker.WeChatFriendsWorker;
import com.ixrarex.blshare.share.workerprovider.CommonWorkerProviders;
import com.ixrarex.blshare.workermanager.WeChatHelper;

public class RenRenHuiWorkerProviders extends CommonWorkerProviders {
    public RenRenHuiWorkerProviders(WeChatHelper weChatHelper) {
        super(weChatHelper);
    }

    @Override
    protected void onAdd(SparseArray<AbsCCWorker> sparseArray, CC cc) {
        // Keys are the integer option types emitted by the dialog. Key 6 cancels, 4 makes the QR
        // code, 3 handles the link, 2 shares to the WeChat circle and 1 shares to WeChat friends.
        sparseArray.put(6, new CancelWorker());
        sparseArray.put(4, new GoodsDetailQrCodeWorker(cc));
        sparseArray.put(3, new LinkWorker(cc.getContext()));
        sparseArray.put(2, new WeChatCircleWorker(helper, cc));
        sparseArray.put(1, new WeChatFriendsWorker(helper, cc));
    }
}
