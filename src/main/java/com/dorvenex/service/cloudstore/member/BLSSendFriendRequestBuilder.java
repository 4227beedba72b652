/*
 * Builds the payload for a request to follow a user, putting the member token and target member ID
 * into a JSON object that is handed to setReqData before the base builder produces the request.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 关注某用户
 * 
 */
public class BLSSendFriendRequestBuilder extends BLSRestfulReqBuilder {

  private String memberToken;
  private String targetMemberId;

  public BLSSendFriendRequestBuilder setMemberToken(String memberToken) {
    this.memberToken = memberToken;
    return this;
  }

  public BLSSendFriendRequestBuilder setTargetMemberId(String targetMemberId) {
    this.targetMemberId = targetMemberId;
    return this;
  }

  @Override
  public BLSRequest build() {
    JsonObject req = new JsonObject();
    // Both keys are always written, so an unset field is sent as a JSON null rather than left out.
    req.addProperty("memberToken", this.memberToken);
    req.addProperty("targetMemberId", this.targetMemberId);
    setReqData(req);

    return super.build();
  }

}
