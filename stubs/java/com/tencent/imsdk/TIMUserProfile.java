// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. Everything is kept in this process (see LocalIMServer).
// A user's profile. No profile service runs here, so it holds the user's identifier and no nickname or face.
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String identifier;

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Always empty in this stub; the IM SDK returns the nickname from the user's profile.
     */
    public String getNickName() {
        return "";
    }

    public String getFaceUrl() {
        return "";
    }
}
