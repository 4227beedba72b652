/*
 * Supplies the table of share workers keyed by share type: each provideWorkers call creates a new
 * SparseArray and fills it through onAdd, with both WeChat workers built on the helper passed to
 * the constructor.
 */
package com.ixrarex.blshare.share.workerprovider;

import android.util.SparseArray;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.share.commonworker.AbsCCWorker;
import com.ixrarex.blshare.share.commonworker.CancelWorker;
import com.ixrarex.blshare.share.commonworker.LinkWorker;
import com.ixrarex.blshare.share.commonworker.QrCodeWorker;
import com.ixrarex.blshare.share.commonworker.WeChatCircleWorker;
import com.ixrarex.blshare.share.commonworker.WeChatFriendsWorker;
import com.ixrarex.blshare.workermanager.WeChatHelper;

public class CommonWorkerProviders implements IWorkProviders {

    protected final WeChatHelper helper;

    public CommonWorkerProviders(WeChatHelper helper) {
        this.helper = helper;
    }

    @Override
    public SparseArray<AbsCCWorker> provideWorkers(CC cc) {
        SparseArray<AbsCCWorker> array = new SparseArray<>();
        onAdd(array, cc);
        return array;
    }

    /**
     * Fills keys 1 to 4 and 6; subclasses can override this to add, replace or drop entries, and a
     * later put on the same key replaces the earlier worker.
     */
    protected void onAdd(SparseArray<AbsCCWorker> array, CC cc) {
        array.put(6, new CancelWorker());
        array.put(4, new QrCodeWorker(cc));
        array.put(3, new LinkWorker(cc.getContext()));
        array.put(2, new WeChatCircleWorker(helper, cc));
        array.put(1, new WeChatFriendsWorker(helper, cc));
    }

}
