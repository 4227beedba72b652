// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// Hears that the conversations were brought up to date after a login.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    /** The conversations that got messages while the user was away. */
    void onRefreshConversation(List<TIMConversation> conversations);
}
