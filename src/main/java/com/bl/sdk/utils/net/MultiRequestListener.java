/*
 * Callback fired once, with every requester, after a whole batch completes.
 */
package com.bl.sdk.utils.net;

import java.util.List;

/**
 * MultiRequestManager 的一组请求全部完成
 */
public interface MultiRequestListener {
    void onAllComplete(List<NetRequester> requesters);
}
