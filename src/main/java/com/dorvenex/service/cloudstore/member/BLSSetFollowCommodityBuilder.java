/*
 * Builds a follow or unfollow request for a product from a member token, product ID and option,
 * copying them into a JSON object that is passed to setReqData before the base builder produces
 * the request.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 关注或取消关注某商品
 * 
 */
public class BLSSetFollowCommodityBuilder extends BLSRestfulReqBuilder {

  private String memberToken;
  private String productId;
  private int option;

  public BLSSetFollowCommodityBuilder setMemberToken(String memberToken) {
    this.memberToken = memberToken;
    return this;
  }

  public BLSSetFollowCommodityBuilder setProductId(String productId) {
    this.productId = productId;
    return this;
  }

  public BLSSetFollowCommodityBuilder setOption(int option) {
    this.option = option;
    return this;
  }

  @Override
  public BLSRequest build() {
    JsonObject req = new JsonObject();
    req.addProperty("memberToken", this.memberToken);
    req.addProperty("productId", this.productId);
    // An option that was never set is sent as 0, the int default.
    req.addProperty("option", this.option);
    setReqData(req);

    return super.build();
  }

}
