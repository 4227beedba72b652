/*
 * Gathers the member, the destination province and city, a shop code and a total weight into a
 * flat JSON request body and passes it to the inherited builder. Setters each store one field and
 * return this so they chain.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSQueryFreightBuilder extends BLSRestfulReqBuilder {

    private String memberId; //当前登录会员id
    private String memberToken; // 当前会员登录凭证token
    /**
     * The id and the name of the province, and of the city, are set separately, and build() sends
     * both without checking that they match.
     */
    private String targetProvinceId; // 邮递目标省id
    private String targetProvince; //  邮递目标省名称
    private String targetCityId; // 邮递目标城市id
    private String targetCity; //  邮递目标城市名称
    private String shopCode; //  当前操作关联店铺 非空
    /**
     * A primitive double, so an unset weight is sent as 0.0 rather than omitted; for example,
     * setWeight(1.5) sends "weight": 1.5.
     */
    private double weight; //  邮递货物的总重量 非空

    public BLSQueryFreightBuilder(){}

    public BLSQueryFreightBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSQueryFreightBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryFreightBuilder setTargetProvinceId(String targetProvinceId) {
        this.targetProvinceId = targetProvinceId;
        return this;
    }

    public BLSQueryFreightBuilder setTargetProvince(String targetProvince) {
        this.targetProvince = targetProvince;
        return this;
    }

    public BLSQueryFreightBuilder setTargetCityId(String targetCityId) {
        this.targetCityId = targetCityId;
        return this;
    }

    public BLSQueryFreightBuilder setTargetCity(String targetCity) {
        this.targetCity = targetCity;
        return this;
    }

    public BLSQueryFreightBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQueryFreightBuilder setWeight(double weight) {
        this.weight = weight;
        return this;
    }

    /**
     * All eight keys are always written; any String field that was never set appears as JSON null.
     */
    @Override
    public BLSRequest build() {
        JsonObject reqData=new JsonObject();
        reqData.addProperty("memberId",memberId);
        reqData.addProperty("memberToken" ,memberToken);
        reqData.addProperty("targetProvinceId" ,targetProvinceId);
        reqData.addProperty("targetProvince" ,targetProvince);
        reqData.addProperty("targetCityId" ,targetCityId);
        reqData.addProperty("targetCity" ,targetCity);
        reqData.addProperty("shopCode" ,shopCode);
        reqData.addProperty("weight" ,weight);

        setReqData(reqData);
        return super.build();
    }
}
