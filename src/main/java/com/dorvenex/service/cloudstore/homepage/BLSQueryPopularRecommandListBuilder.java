/*
 * Collects a store code and a store type through chained setters. On build, it puts both into a
 * JSON object as the request data and lets the base builder create the request.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.google.gson.JsonObject;

/**
 * @className BLSQueryPopularRecommandListBuilder
 * @description 查询热门专题，热门推荐
 */
public class BLSQueryPopularRecommandListBuilder extends BLSOpenApiReqBuilder {

  private String storeType;

  private String storeCode;

  public BLSQueryPopularRecommandListBuilder() {
  }

  public BLSQueryPopularRecommandListBuilder setStoreType(String storeType) {
    this.storeType = storeType;
    return this;
  }

  public BLSQueryPopularRecommandListBuilder setStoreCode(String storeCode) {
    this.storeCode = storeCode;
    return this;
  }

  @Override
  public BLSRequest build() {
    JsonObject data = new JsonObject();
    // A null field is stored as a JSON null rather than being left out.
    data.addProperty("storeCode",storeCode);
    data.addProperty("storeType",storeType);
    setReqData(data);
    return super.build();

  }
}
