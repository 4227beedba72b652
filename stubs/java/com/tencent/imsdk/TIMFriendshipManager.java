// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// Profiles of users.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private TIMFriendshipManager() {
    }

    /** One profile per identifier, answered on the main thread. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        final List<TIMUserProfile> profiles = new ArrayList<>();
        if (identifiers != null) {
            for (String id : identifiers) {
                profiles.add(new TIMUserProfile(id));
            }
        }
        LocalIMServer.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(profiles);
            }
        });
    }
}
