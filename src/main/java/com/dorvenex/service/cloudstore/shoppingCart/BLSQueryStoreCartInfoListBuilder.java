/*
 * Builds the request body for the list form of the store cart query, using the same three keys as
 * the other store cart queries. Chained setters fill the fields in any order. build then writes
 * them into one JSON object and hands it to setReqData before the inherited build runs.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询购物车信息列表的请求信息构建类.
 */
public class BLSQueryStoreCartInfoListBuilder extends BLSRestfulReqBuilder {

	private String memberToken;
	private String storeCode;
	private String storeType;
	/**
	 * 构造函数.
	 */
	public BLSQueryStoreCartInfoListBuilder() {
		super();
	}
	
	/**
	 * 设置用户Token指令.
	 * @return 返回builder
	 */
	public BLSQueryStoreCartInfoListBuilder setMemberToken(String token) {
		this.memberToken = token;
		return this;
	}

	/**
	 * 设置店铺编码指令.
	 * @return 返回builder
	 */
	public BLSQueryStoreCartInfoListBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	/**
	 * 设置店铺类型指令.
	 * @return 返回builder
	 */
	public BLSQueryStoreCartInfoListBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}
	
	@Override
	public BLSRequest build() {
		// Keys are written in a fixed order: memberToken, storeCode, storeType. A field left unset
		// still appears, with the value JSON null, because addProperty turns a null string into
		// JsonNull.
		JsonObject reqData = new JsonObject();
		reqData.addProperty("memberToken", this.memberToken);
		reqData.addProperty("storeCode", this.storeCode);
		reqData.addProperty("storeType", this.storeType);
		setReqData(reqData);
		return super.build();
	}

}
