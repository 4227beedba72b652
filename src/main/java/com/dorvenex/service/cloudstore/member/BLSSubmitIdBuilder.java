/*
 * Builds a request that submits identity details. The member ID and token go into the JSON as
 * given, while the image URL, real name and ID number are each run through RSAUtils.encrypt with
 * the key from setPublicKey. The finished object is then passed to setReqData and the base
 * builder.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.crypto.RSAUtils;
import com.google.gson.JsonObject;

import java.security.PublicKey;

/**
 * 提交身份证信息
 * 
 */
public class BLSSubmitIdBuilder extends BLSRestfulReqBuilder {

  private String memberId;
  private String memberToken;
  private String imgUrl;
  private String realName;
  private String idenNo;
  private PublicKey pubKey;

  public BLSSubmitIdBuilder setMemberId(String memberId) {
    this.memberId = memberId;
    return this;
  }

  public BLSSubmitIdBuilder setMemberToken(String memberToken) {
    this.memberToken = memberToken;
    return this;
  }

  public BLSSubmitIdBuilder setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
    return this;
  }

  public BLSSubmitIdBuilder setRealName(String realName) {
    this.realName = realName;
    return this;
  }

  public BLSSubmitIdBuilder setIdenNo(String idenNo) {
    this.idenNo = idenNo;
    return this;
  }

  public BLSSubmitIdBuilder setPublicKey(PublicKey pubKey) {
    this.pubKey = pubKey;
    return this;
  }

  @Override
  public BLSRequest build() {
    JsonObject req = new JsonObject();
    req.addProperty("memberId", memberId);
    req.addProperty("memberToken", memberToken);
    // The same pubKey encrypts all three fields, so setPublicKey has to be called before build for
    // the key to be applied. The plain values stay only in this builder's fields.
    req.addProperty("imgUrl", RSAUtils.encrypt(imgUrl, pubKey));
    req.addProperty("realName", RSAUtils.encrypt(realName, pubKey));
    req.addProperty("idenNo", RSAUtils.encrypt(idenNo, pubKey));
    setReqData(req);
    return super.build();
  }

}
