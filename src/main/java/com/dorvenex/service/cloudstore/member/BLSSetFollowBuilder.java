/*
 * Builds a follow or unfollow request for another user. The four setters only store values, and
 * build copies all of them into one JSON object for setReqData before delegating to the base
 * builder. Which action is taken rests on type, whose values are not defined here.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 关注或取消关注某用户
 * 
 */
public class BLSSetFollowBuilder extends BLSRestfulReqBuilder {

  private String memberId;
  private String memberToken;
  private String targetMemberId;
  private int type;

  public BLSSetFollowBuilder setMemberId(String memberId) {
    this.memberId = memberId;
    return this;
  }

  public BLSSetFollowBuilder setMemberToken(String memberToken) {
    this.memberToken = memberToken;
    return this;
  }

  public BLSSetFollowBuilder setTargetMemberId(String targetMemberId) {
    this.targetMemberId = targetMemberId;
    return this;
  }

  public BLSSetFollowBuilder setType(int type) {
    this.type = type;
    return this;
  }

  @Override
  public BLSRequest build() {
    JsonObject req = new JsonObject();
    req.addProperty("memberId", this.memberId);
    req.addProperty("memberToken", this.memberToken);
    req.addProperty("targetMemberId", this.targetMemberId);
    // type is an int, so it is sent as 0 if setType was never called, while the unset string
    // fields go out as JSON null.
    req.addProperty("type", this.type);
    setReqData(req);

    return super.build();
  }

}
