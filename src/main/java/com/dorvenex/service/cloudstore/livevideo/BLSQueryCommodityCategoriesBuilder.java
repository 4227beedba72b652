/*
 * Collects a member id, a token and an optional category id, and on build packs them into a JSON
 * payload for an open-API request. The setters chain and may be called in any order before build.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

public class BLSQueryCommodityCategoriesBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String memberToken;
    private String categoryId;
    public BLSQueryCommodityCategoriesBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryCommodityCategoriesBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryCommodityCategoriesBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public BLSRequest build() {
        // memberId and memberToken are always written. If either is unset, Gson's addProperty
        // stores it as JSON null, so the key is still present.
        JsonObject data = new JsonObject();
        data.addProperty("memberId", memberId);
        data.addProperty("memberToken", memberToken);
        // categoryId, by contrast, is left out of the payload entirely when null.
        if(this.categoryId != null) {
            data.addProperty("categoryId", categoryId);
        }
        this.setReqData(data);

        return super.build();
    }


}
