/*
 * Builds the open API request that opens a live channel. Each setter stores one value and returns
 * the builder for chaining. build copies all ten values into a JSON object under keys named like
 * the fields, sets it as the request data and lets BLSOpenApiReqBuilder produce the request.
 * Nothing is checked, so a missing value is sent as JSON null.
 */
package com.dorvenex.service.cloudstore.livechannel;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

/**
 * 开通直播频道（2001）：主播信息、直播标题、地点、封面图、店铺、商品类目和标签。
 */
public class OpenChannelBuilder extends BLSOpenApiReqBuilder {
    private String memberId;
    private String memberToken;
    private String name;
    private String avatarUrl;
    private String title;
    /**
     * Location is a plain string; this class does not check its format.
     */
    private String location;
    private String img;
    private String shopId;
    private String prodCategoryId;
    /**
     * Labels are sent as one string, not a list, so any joining is left to the caller.
     */
    private String labelString;

    public OpenChannelBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public OpenChannelBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public OpenChannelBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public OpenChannelBuilder setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public OpenChannelBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public OpenChannelBuilder setLocation(String location) {
        this.location = location;
        return this;
    }

    public OpenChannelBuilder setImg(String img) {
        this.img = img;
        return this;
    }

    public OpenChannelBuilder setShopId(String shopId) {
        this.shopId = shopId;
        return this;
    }

    public OpenChannelBuilder setProdCategoryId(String prodCategoryId) {
        this.prodCategoryId = prodCategoryId;
        return this;
    }

    public OpenChannelBuilder setLabelString(String labelString) {
        this.labelString = labelString;
        return this;
    }

    @Override
    public BLSRequest build() {
        // Each build makes a new JsonObject, so a request never shares its data object with one
        // from an earlier build, and later setter calls affect only later builds.
        JsonObject data = new JsonObject();
        data.addProperty("memberId", this.memberId);
        data.addProperty("memberToken", this.memberToken);
        data.addProperty("name", this.name);
        data.addProperty("avatarUrl", this.avatarUrl);
        data.addProperty("title", this.title);
        data.addProperty("location", this.location);
        data.addProperty("img", this.img);
        data.addProperty("shopId", this.shopId);
        data.addProperty("prodCategoryId", this.prodCategoryId);
        data.addProperty("labelString", this.labelString);
        setReqData(data);
        return super.build();
    }
}
