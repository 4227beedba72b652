/*
 * Collects a member token, store code and store type through chained setters and turns them into a
 * flat JSON request body when build is called. The setters only store a value and return this, so
 * they can be called in any order. All of them must come before build, because build reads the
 * fields at that moment.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询店铺商品总数的请求信息构建类.
 */
public class BLSQueryStoreCartGoodsCountBuilder extends BLSRestfulReqBuilder {

	private String memberToken;
	private String storeCode;
	private String storeType;
	/**
	 * 构造函数.
	 */
	public BLSQueryStoreCartGoodsCountBuilder() {
		super();
	}
	
	/**
	 * 设置用户Token指令.
	 * @return 返回builder
	 */
	public BLSQueryStoreCartGoodsCountBuilder setMemberToken(String token) {
		this.memberToken = token;
		return this;
	}

	/**
	 * 设置店铺编码指令.
	 * @return 返回builder
	 */
	public BLSQueryStoreCartGoodsCountBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	/**
	 * 设置店铺类型指令.
	 * @return 返回builder
	 */
	public BLSQueryStoreCartGoodsCountBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}
	
	@Override
	public BLSRequest build() {
		// A new object is made on each call, so a second build sends the current values. Gson's
		// addProperty stores a null string as a JSON null, so any field never set goes in as null.
		JsonObject reqData = new JsonObject();
		reqData.addProperty("memberToken", this.memberToken);
		reqData.addProperty("storeCode", this.storeCode);
		reqData.addProperty("storeType", this.storeType);
		setReqData(reqData);
		return super.build();
	}

}
