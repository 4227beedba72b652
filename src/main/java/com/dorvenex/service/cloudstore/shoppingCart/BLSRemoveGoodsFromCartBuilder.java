/*
 * Builds the request that removes one goods entry from a cart. Chained setters store the member
 * ID, token, goods entry and cart ID, and build merges them into one JSON body. Unlike the string
 * fields, the goods entry is nested as an object made by its own toJsonObject.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.google.gson.JsonObject;

/**
 * 删除购物车商品的请求信息构建类.
 */
public class BLSRemoveGoodsFromCartBuilder extends BLSRestfulReqBuilder {

	private String memberId;
	private String memberToken;
	/**
	 * Must be set before build. If it was never set, build dereferences null and throws a
	 * NullPointerException.
	 */
	private BLSCloudCartGoods cartGoods;
	private String cartId;
	/**
	 * 构造函数.
	 */
	public BLSRemoveGoodsFromCartBuilder() {
		super();
	}
	
	/**
	 * 设置用户ID指令.
	 * @param memberId 用户ID
	 * @return 返回builder
	 */
	public BLSRemoveGoodsFromCartBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}
	
	/**
	 * 设置用户Token指令.
	 * @return 返回builder
	 */
	public BLSRemoveGoodsFromCartBuilder setMemberToken(String token) {
		this.memberToken = token;
		return this;
	}
	
	/**
	 * 设置购物车商品信息指令.
	 * @param cartGoods
	 * @return 返回builder
	 */
	public BLSRemoveGoodsFromCartBuilder setCartGoods(BLSCloudCartGoods cartGoods) {
		this.cartGoods = cartGoods;
		return this;
	}

	/**
	 * 设置购物车ID指令.
	 * @param cartId
	 * @return 返回builder
	 */
	public BLSRemoveGoodsFromCartBuilder setCartId(String cartId) {
		this.cartId = cartId;
		return this;
	}
	
	@Override
	public BLSRequest build() {
		JsonObject reqData = new JsonObject();
		reqData.addProperty("memberId", this.memberId);
		reqData.addProperty("memberToken", this.memberToken);
		// The goods go in as a nested object, not a string. If cartGoods is null, the call fails
		// here before setReqData is reached, so no partial body is stored.
		reqData.add("cartGoods", this.cartGoods.toJsonObject());
		reqData.addProperty("cartId", this.cartId);
		setReqData(reqData);
		return super.build();
	}

}
