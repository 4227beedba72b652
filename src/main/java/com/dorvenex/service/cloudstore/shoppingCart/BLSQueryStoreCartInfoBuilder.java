/*
 * Builds the request body for querying one store's cart from three chained string settings: member
 * token, store code and store type. The setters only record a value and hand back the builder.
 * build copies the values into a flat JSON object and passes it to the inherited builder.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 查询店铺购物车信息的请求信息构建类.
 */
public class BLSQueryStoreCartInfoBuilder extends BLSRestfulReqBuilder {

	private String memberToken;
	private String storeCode;
	private String storeType;
	/**
	 * 构造函数.
	 */
	public BLSQueryStoreCartInfoBuilder() {
		super();
	}
	
	/**
	 * 设置用户Token指令.
	 * @return 返回builder
	 */
	public BLSQueryStoreCartInfoBuilder setMemberToken(String token) {
		this.memberToken = token;
		return this;
	}

	/**
	 * 设置店铺编码指令.
	 * @return 返回builder
	 */
	public BLSQueryStoreCartInfoBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	/**
	 * 设置店铺类型指令.
	 * @return 返回builder
	 */
	public BLSQueryStoreCartInfoBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}
	
	@Override
	public BLSRequest build() {
		// Built fresh each time from the current field values, so fields set after one build show
		// up in the next. Unset fields are written as JSON null by addProperty.
		JsonObject reqData = new JsonObject();
		reqData.addProperty("memberToken", this.memberToken);
		reqData.addProperty("storeCode", this.storeCode);
		reqData.addProperty("storeType", this.storeType);
		setReqData(reqData);
		return super.build();
	}

}
