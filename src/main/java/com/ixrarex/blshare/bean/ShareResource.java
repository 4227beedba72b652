/*
 * Gson bean for one resource slot: its numeric id, which stays -1 when the JSON omits it, and the
 * list of items shown in that slot.
 */
package com.ixrarex.blshare.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ShareResource {
    @Expose
    private Long resourceId = -1L;

    public Long getResourceId() {
        return resourceId;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public List<ShareResourceItem> getAdvList() {
        return advList;
    }

    public void setAdvList(List<ShareResourceItem> advList) {
        this.advList = advList;
    }

    @Expose
    private List<ShareResourceItem> advList;
}
