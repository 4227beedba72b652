// Stand-in for Umeng share (com.umeng.socialize, share-core / share-wx / share-board), which no registry serves.
// The result of a share; onStart comes first, then one of the other three.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
