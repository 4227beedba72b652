package com.ixrarex.blshare.share.commonworker;

import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.share.ShareResult;

/**
 * 简化类型
 **/
public abstract class AbsCCWorker implements IWorker<ShareData, ShareResult> {
}
