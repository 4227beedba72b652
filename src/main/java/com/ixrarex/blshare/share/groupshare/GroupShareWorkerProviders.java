/*
 * Supplies the share workers for the group image flow. Through onAdd it adds image-based WeChat
 * workers under ids 1 and 2 to whatever CommonWorkerProviders provides.
 */
package com.ixrarex.blshare.share.groupshare;

import android.util.SparseArray;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.share.commonworker.AbsCCWorker;
import com.ixrarex.blshare.share.commonworker.WeChatCircleImageShareWorker;
import com.ixrarex.blshare.share.commonworker.WeChatImageShareWorker;
import com.ixrarex.blshare.share.workerprovider.CommonWorkerProviders;
import com.ixrarex.blshare.workermanager.WeChatHelper;

public class GroupShareWorkerProviders extends CommonWorkerProviders {
    public GroupShareWorkerProviders(WeChatHelper helper) {
        super(helper);
    }

    @Override
    protected void onAdd(SparseArray<AbsCCWorker> map, CC cc) {
        // The keys must match the dialog's click ids. SparseArray.put replaces any worker already
        // stored under the same key.
        map.put(1, new WeChatImageShareWorker(helper, cc));
        map.put(2, new WeChatCircleImageShareWorker(helper, cc));
    }
}
