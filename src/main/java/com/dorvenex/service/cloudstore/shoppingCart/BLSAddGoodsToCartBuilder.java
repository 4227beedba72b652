/*
 * Collects the parameters for adding one product to a member's cart through chained setters and
 * turns them into a BLSRequest. build() copies each field into a JsonObject, serialises the
 * dynamic attribute list with Gson, and adds a resourceInfo object only when a BLSCloudResource
 * was given. It then hands that payload to the base builder before calling its build(), so every
 * setter must run before build().
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSAddGoodsToCartBuilder extends BLSRestfulReqBuilder {


    private String memberId;
    private String memberToken;
    private String productId;
    /**
     * Defaults to 0 when setCount is never called, and that 0 is sent as is.
     */
    private int count;
    private String shopCode;
    private List<BLSDynamicAttributes> dynamicAttributes;
    private BLSCloudResource blsCloudResource;

    public BLSAddGoodsToCartBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSAddGoodsToCartBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSAddGoodsToCartBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public BLSAddGoodsToCartBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public BLSAddGoodsToCartBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSAddGoodsToCartBuilder setDynamicAttributes(List<BLSDynamicAttributes> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
        return this;
    }

    public BLSAddGoodsToCartBuilder setBlsCloudResource(BLSCloudResource blsCloudResource) {
        this.blsCloudResource = blsCloudResource;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject dataObj = new JsonObject();
        // Gson's addProperty turns a null String into JSON null, so an unset field is sent as null
        // instead of being left out.
        dataObj.addProperty("memberId", memberId);
        dataObj.addProperty("memberToken", memberToken);
        dataObj.addProperty("productId", productId);
        dataObj.addProperty("count", count);
        dataObj.addProperty("shopCode", shopCode);
        // dynamicAttributes must be a list, possibly empty; with null, toJsonTree yields JsonNull
        // and getAsJsonArray throws IllegalStateException.
        dataObj.add("dynamicAttributes", new GsonBuilder()
                .setExclusionStrategies(new AnnotationExclusionStrategy()).create().toJsonTree(dynamicAttributes).getAsJsonArray());

        // Without a resource the key is omitted; with one, code, type and deployId are each sent,
        // a null or empty value becoming "" so all three are strings.
        if (blsCloudResource != null) {
            JsonObject resourceInfoObj = new JsonObject();
            resourceInfoObj.addProperty("code", TextUtils.isEmpty(blsCloudResource.getCode())?"":blsCloudResource.getCode());
            resourceInfoObj.addProperty("type", TextUtils.isEmpty(blsCloudResource.getType())?"":blsCloudResource.getType());
            resourceInfoObj.addProperty("deployId", TextUtils.isEmpty(blsCloudResource.getDeployId())?"":blsCloudResource.getDeployId());
            dataObj.add("resourceInfo", resourceInfoObj);
        }

        setReqData(dataObj);
        return super.build();
    }
}
