/*
 * Builds the request for promotion info on a single item. The chained setters store the member id
 * and six goods attributes, and build nests the goods attributes in a one-element list beside
 * fixed channel and system values. The reply is read by the service's CouponRuleParser, which is
 * chosen by the same request id.
 */
package com.bl.sdk.service.promotion;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class BLSQueryPopInfoBuilder extends BLSRequestBuilder {

    private String goodsDetSid;
    private String memberid;
    private String brandSid;
    private String categoryid;
    private String supplySid;
    private String buid;
    private String shopid;

    public BLSQueryPopInfoBuilder setMemberId(String id){
        memberid=id;
        return this;
    }

    public BLSQueryPopInfoBuilder setGoodsDetSid(String sid)
    {
        goodsDetSid = sid;
        return this;
    }

    public BLSQueryPopInfoBuilder setBrandSid(String sid)
    {
        brandSid = sid;
        return this;
    }

    public BLSQueryPopInfoBuilder setCategoryId(String id)
    {
        categoryid = id;
        return this;
    }

    public BLSQueryPopInfoBuilder setSupplySid(String sid)
    {
        supplySid = sid;
        return this;
    }

    public BLSQueryPopInfoBuilder setBuid(String id)
    {
        buid = id;
        return this;
    }
    public BLSQueryPopInfoBuilder setShopid(String id)
    {
        shopid=id;
        return this;
    }

    @Override
    public BLSRequest build() {
        // memberid, channelid and sysid sit at the top level; channelid and sysid are always the
        // numbers 1 and 1103, whatever else was set.
        JsonObject parms = new JsonObject();
        parms.addProperty("memberid",memberid);
        parms.addProperty("channelid",1);
        parms.addProperty("sysid",1103);

        JsonObject subOrderText = new JsonObject();
        subOrderText.addProperty("goodsDetSid", goodsDetSid);
        subOrderText.addProperty("brandSid", brandSid);
        subOrderText.addProperty("categoryid", categoryid);
        subOrderText.addProperty("supplySid", supplySid);
        subOrderText.addProperty("buid", buid);
        subOrderText.addProperty("shopid", shopid);

        // The goods criteria go out as a JSON array holding exactly one object, and any setter
        // never called leaves its key as JSON null inside that object.
        JsonArray subOrderTexts = new JsonArray();
        subOrderTexts.add(subOrderText);
        parms.add("list", subOrderTexts);

        setEncodedParams(parms);
        setReqId(BLSPromotionService.REQUEST_PROMOTION_POPINFOS);

        return super.build();
    }
}
