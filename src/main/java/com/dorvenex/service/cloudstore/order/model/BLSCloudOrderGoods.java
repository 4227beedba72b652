/*
 * Models one goods line of an order and turns it back into JSON. toJsonObject() reads the fields
 * and builds a nested object, and toString() renders that same object as compact text, so both
 * follow the same rules. Only part of the state is written out.
 */
package com.dorvenex.service.cloudstore.order.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.List;

public class BLSCloudOrderGoods extends BLSBaseModel {
    private BLSCloudGoods goods;
    private int count;
    private List<BLSDynamicAttributes> dynamicAttributes;
    private String mmc;
    private BLSCloudResource resourceInfo;
    private int afterSalesStatus;
    private int afterSalesHistoryFlag;
    private String productId;
    private int goodsChannel;
    private boolean valid;

    public BLSCloudOrderGoods(String s) {
        super(s);
    }

    /**
     * Keys written are count, goods, dynamicAttributes, mmc, resourceInfo, afterSalesStatus and
     * goodsChannel; productId, valid and afterSalesHistoryFlag are never written.
     */
    public JsonObject toJsonObject() {
        JsonObject object = new JsonObject();
        object.addProperty("count", this.count);
        // goods is nested through its own toJsonObject(), and the key is left out when goods is
        // null.
        if (this.goods != null) {
            object.add("goods", this.goods.toJsonObject());
        }

        JsonArray attributeArray = new JsonArray();
        // dynamicAttributes must be set before this call: a null list throws NullPointerException
        // here, while an empty list yields an empty array.
        Iterator<BLSDynamicAttributes> iterator = this.dynamicAttributes.iterator();

        while(iterator.hasNext()) {
            BLSDynamicAttributes attributes = iterator.next();
            // Only the id and the name of each attribute are copied into the array, in list order.
            JsonObject attributeObject = new JsonObject();
            attributeObject.addProperty("attributeId", attributes.getAttributeId());
            attributeObject.addProperty("attributeName", attributes.getAttributeName());
            attributeArray.add(attributeObject);
        }

        object.add("dynamicAttributes", attributeArray);
        // mmc is left out only when it is null, so an empty string is still written.
        if (this.mmc != null) {
            object.addProperty("mmc", this.mmc);
        }

        // Always present; left empty when there is no resource info
        JsonObject resourceObject = new JsonObject();
        // Exactly three values of resourceInfo are copied: code, type and deployId.
        if (this.resourceInfo != null) {
            resourceObject.addProperty("code", this.resourceInfo.getCode());
            resourceObject.addProperty("type", this.resourceInfo.getType());
            resourceObject.addProperty("deployId", this.resourceInfo.getDeployId());
        }

        object.add("resourceInfo", resourceObject);
        // Both ints are always written, and they are written as 0 when never set.
        object.addProperty("afterSalesStatus", this.afterSalesStatus);
        object.addProperty("goodsChannel", this.goodsChannel);
        return object;
    }

    /**
     * A new Gson is created on each call, and the output matches toJsonObject(), so it throws in
     * the same way when dynamicAttributes is null.
     */
    public String toString() {
        return (new Gson()).toJson(this.toJsonObject());
    }

    public BLSCloudGoods getGoods() {
        return this.goods;
    }

    public void setGoods(BLSCloudGoods goods) {
        this.goods = goods;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BLSDynamicAttributes> getDynamicAttributes() {
        return this.dynamicAttributes;
    }

    public void setDynamicAttributes(List<BLSDynamicAttributes> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
    }

    public String getMmc() {
        return this.mmc;
    }

    public void setMmc(String mmc) {
        this.mmc = mmc;
    }

    public BLSCloudResource getResourceInfo() {
        return this.resourceInfo;
    }

    public void setResourceInfo(BLSCloudResource resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public int getAfterSalesStatus() {
        return this.afterSalesStatus;
    }

    public void setAfterSalesStatus(int afterSalesStatus) {
        this.afterSalesStatus = afterSalesStatus;
    }

    /**
     * The stored int is read as a flag: 1 gives true and every other value, such as 0 or 2, gives
     * false, while the setter still takes the raw int.
     */
    public boolean getAfterSalesHistoryFlag() {
        return this.afterSalesHistoryFlag == 1;
    }

    public void setAfterSalesHistoryFlag(int afterSalesHistoryFlag) {
        this.afterSalesHistoryFlag = afterSalesHistoryFlag;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getGoodsChannel() {
        return this.goodsChannel;
    }

    public void setGoodsChannel(int goodsChannel) {
        this.goodsChannel = goodsChannel;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
