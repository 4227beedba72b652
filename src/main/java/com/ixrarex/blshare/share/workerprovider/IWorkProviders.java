/*
 * Contract for building a table of share workers, keyed by int type, for a given CC.
 */
package com.ixrarex.blshare.share.workerprovider;

import android.util.SparseArray;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.share.commonworker.AbsCCWorker;

/**
 * @Description: Worker 提供者
 */
public interface IWorkProviders {

    SparseArray<AbsCCWorker> provideWorkers(CC cc);

}
