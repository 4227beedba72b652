/*
 * Gathers a member token, an order id and shop, store and delivery details into a flat JSON
 * request body and hands it to the inherited builder. Setters each store one field and return
 * this, and build() reads all the fields at once, so the order of setter calls does not matter.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryCouponListForDraftOrderBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    private String orderId;
    private String shopCode;
    private String addressId;
    /**
     * A primitive, so if setSendType is never called the body carries 0 rather than omitting the
     * key.
     */
    private int  sendType;
    private String storeCode;
    private String storeType;

    public BLSQueryCouponListForDraftOrderBuilder setMemberToken(String memberToken){
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryCouponListForDraftOrderBuilder setOrderId(String orderId){
        this.orderId = orderId;
        return this;
    }

    public BLSQueryCouponListForDraftOrderBuilder setShopCode(String shopCode){
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryCouponListForDraftOrderBuilder setSendType(int sendType) {
        this.sendType = sendType;
        return this;
    }

    public BLSQueryCouponListForDraftOrderBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQueryCouponListForDraftOrderBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQueryCouponListForDraftOrderBuilder setAddressId(String addressId) {
        this.addressId = addressId;
        return this;
    }

    /**
     * Every String field except addressId is always present in the body, appearing as JSON null
     * when unset.
     */
    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken",memberToken);
        reqData.addProperty("orderId",orderId);
        reqData.addProperty("shopCode",shopCode);
        reqData.addProperty("sendType",sendType);
        reqData.addProperty("storeCode",storeCode);
        reqData.addProperty("storeType",storeType);
        // addressId is the only optional key: when it is null the key is omitted entirely.
        if (addressId!=null){
            reqData.addProperty("addressId",addressId);
        }
        setReqData(reqData);
        return super.build();
    }
}
