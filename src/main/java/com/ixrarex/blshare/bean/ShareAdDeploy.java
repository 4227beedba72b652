/*
 * Gson bean holding the list of share resources under otherResource; the field is marked @Expose.
 */
package com.ixrarex.blshare.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShareAdDeploy {
    @Expose
    private List<ShareResource> otherResource;

    public List<ShareResource> getOtherResource() {
        return otherResource;
    }

    public void setOtherResource(List<ShareResource> otherResource) {
        this.otherResource = otherResource;
    }
}
