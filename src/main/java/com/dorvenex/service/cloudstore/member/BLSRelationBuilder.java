/*
 * Builds the payload for a request asking whether one member follows another, copying the two IDs
 * from the chained setters into a JSON object that is passed to setReqData before the base
 * builder's build runs.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 判断TA是关注了某个用户
 * 
 */
public class BLSRelationBuilder extends BLSRestfulReqBuilder {

  private String memberId;
  private String targetMemberId;

  public BLSRelationBuilder setMemberId(String memberId) {
    this.memberId = memberId;
    return this;
  }

  public BLSRelationBuilder setTargetMemberId(String targetMemberId) {
    this.targetMemberId = targetMemberId;
    return this;
  }

  @Override
  public BLSRequest build() {
    JsonObject req = new JsonObject();
    // memberId is left out of the JSON when null, while targetMemberId is always added and goes
    // out as a JSON null if it was never set.
    if (memberId != null) {
      req.addProperty("memberId", this.memberId);
    }
    req.addProperty("targetMemberId", this.targetMemberId);
    setReqData(req);

    return super.build();
  }

}
