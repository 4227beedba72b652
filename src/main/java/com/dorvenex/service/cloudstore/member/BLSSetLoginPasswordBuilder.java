/*
 * Builds the request that sets a login password from a mobile number, a password and a validation
 * code. build writes the three into JSON, running the password through MD5Utils.encrypt, and then
 * hands the object to setReqData and the base builder.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.crypto.MD5Utils;
import com.google.gson.JsonObject;

/**
 * 设置登录密码
 * 
 */
public class BLSSetLoginPasswordBuilder extends BLSRestfulReqBuilder {

  private String mobile;
  private String password;
  private String validateCode;

  public BLSSetLoginPasswordBuilder setMobile(String mobile) {
    this.mobile = mobile;
    return this;
  }

  public BLSSetLoginPasswordBuilder setPassword(String password) {
    this.password = password;
    return this;
  }

  public BLSSetLoginPasswordBuilder setValidateCode(String validateCode) {
    this.validateCode = validateCode;
    return this;
  }

  @Override
  public BLSRequest build() {
    JsonObject req = new JsonObject();
    req.addProperty("mobile", mobile);
    // Only the result of MD5Utils.encrypt reaches the JSON, while the field keeps the value
    // exactly as passed to setPassword.
    req.addProperty("password", MD5Utils.encrypt(password));
    req.addProperty("validateCode", validateCode);
    setReqData(req);

    return super.build();
  }

}
