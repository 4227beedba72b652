/*
 * Builds the request that fetches a delivery cart's contents. The setters record member, shop,
 * cart and address fields. build nests an addressInfo object and a sendInfo object beside the
 * top-level cart fields, stores the result via setEncodedParams with request id 401 and delegates
 * to the base build. Province and city start from preset codes and change only through their
 * setters.
 */
package com.bl.sdk.service.search;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonObject;

/**
 * @Description:  获取购物车清单
 */
public class BLSGetHomeCartBuilder extends BLSRequestBuilder {
    private String memberId;
    private String member_token;
    private String kdjShopId;//非零售化门店编码
    private String shoppingCartId;//购物车编号
    /**
     * This default, and the city default below, are used when setProvince or setCity is never
     * called; the values are passed through unchanged.
     */
    private String province = "866";
    private String city = "867";
    /**
     * There is no default, so without setDistrict the address carries district as JSON null.
     */
    private String district;
    private String storeIndustrySid;

    public BLSGetHomeCartBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSGetHomeCartBuilder setMember_token(String member_token) {
        this.member_token = member_token;
        return this;
    }

    public BLSGetHomeCartBuilder setKdjShopId(String kdjShopId) {
        this.kdjShopId = kdjShopId;
        return this;
    }

    public BLSGetHomeCartBuilder setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
        return this;
    }

    public BLSGetHomeCartBuilder setProvince(String province) {
        this.province = province;
        return this;
    }

    public BLSGetHomeCartBuilder setCity(String city) {
        this.city = city;
        return this;
    }

    public BLSGetHomeCartBuilder setDistrict(String district) {
        this.district = district;
        return this;
    }

    public BLSGetHomeCartBuilder setStoreIndustrySid(String storeIndustrySid) {
        this.storeIndustrySid = storeIndustrySid;
        return this;
    }

    public BLSRequest build() {
        JsonObject addressInfoJsonObject = new JsonObject();
        addressInfoJsonObject.addProperty("province", province);
        addressInfoJsonObject.addProperty("city", city);
        addressInfoJsonObject.addProperty("district", district);

        JsonObject sendInfoJsonObject = new JsonObject();
        // The send type is always the number 0, and no setter changes it.
        sendInfoJsonObject.addProperty("sendTypeSid", 0);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberId", memberId);
        jsonObject.addProperty("member_token", member_token);
        jsonObject.addProperty("orderSourceCode", 1);
        jsonObject.addProperty("shoppingCartType", 5);
        jsonObject.addProperty("storeIndustrySid", storeIndustrySid);
        jsonObject.addProperty("kdjShopId", kdjShopId);
        jsonObject.addProperty("shoppingCartId", shoppingCartId);
        // Unlike the store search builders, addressInfo and sendInfo are added as nested JSON
        // objects, not as serialized strings.
        jsonObject.add("addressInfo", addressInfoJsonObject);
        jsonObject.add("sendInfo", sendInfoJsonObject);

        setEncodedParams(jsonObject);
        setReqId("401");
        return super.build();
    }
}
