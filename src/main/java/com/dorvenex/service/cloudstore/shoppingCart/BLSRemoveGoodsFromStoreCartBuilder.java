/*
 * Builds the request that removes goods from a store's cart. Five string fields go flat into the
 * body. The goods info is reduced to a nested object that holds only its product ID and its
 * dynamic attributes; its count is not sent. All setters should run before build, and
 * setCartGoodsInfo is required there.
 */
package com.dorvenex.service.cloudstore.shoppingCart;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsInfo;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/**
 * 删除店铺购物车商品的请求信息构建类.
 */
public class BLSRemoveGoodsFromStoreCartBuilder extends BLSRestfulReqBuilder {

	private String memberToken;
	private String storeCode;
	private String storeType;
	private String shopCode;
	private String cartId;
	/** 删除商品 **/
	private BLSCloudCartGoodsInfo cartGoodsInfo;
	/**
	 * 构造函数.
	 */
	public BLSRemoveGoodsFromStoreCartBuilder() {
		super();
	}
	
	/**
	 * 设置用户Token指令.
	 * @param token
	 * @return 返回builder
	 */
	public BLSRemoveGoodsFromStoreCartBuilder setMemberToken(String token) {
		this.memberToken = token;
		return this;
	}

	/**
	 * 设置店铺Code指令.
	 * @param storeCode
	 * @return 返回builder
	 */
	public BLSRemoveGoodsFromStoreCartBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}
	
	/**
	 * 设置店铺类型指令.
	 * @param storeType
	 * @return 返回builder
	 */
	public BLSRemoveGoodsFromStoreCartBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}
	
	/**
	 * 设置店铺指令.
	 * @param shopCode
	 * @return 返回builder
	 */
	public BLSRemoveGoodsFromStoreCartBuilder setShopCode(String shopCode) {
		this.shopCode = shopCode;
		return this;
	}

	/**
	 * 设置购物车ID指令.
	 * @param cartId
	 * @return 返回builder
	 */
	public BLSRemoveGoodsFromStoreCartBuilder setCartId(String cartId) {
		this.cartId = cartId;
		return this;
	}
	
	/**
	 * 设置删除商品信息指令.
	 * @param cartGoodsInfo
	 * @return 返回builder
	 */
	public BLSRemoveGoodsFromStoreCartBuilder setCartGoodsInfo(BLSCloudCartGoodsInfo cartGoodsInfo) {
		this.cartGoodsInfo = cartGoodsInfo;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject reqData = new JsonObject();
		reqData.addProperty("memberToken", this.memberToken);
		reqData.addProperty("storeCode", this.storeCode);
		reqData.addProperty("storeType", this.storeType);
		reqData.addProperty("shopCode", this.shopCode);
		reqData.addProperty("cartId", this.cartId);
		// Nested under the key cartGoodsInfo, for example
		// {"productId":"p1","dynamicAttributes":[...]}. The array key here is dynamicAttributes,
		// not the model's field name dynamicAttributesIdList.
		JsonObject reqGoods = new JsonObject();
		reqGoods.addProperty("productId", cartGoodsInfo.getProductId());
		// Serialized with a Gson built using AnnotationExclusionStrategy, so any field that
		// strategy rejects is left out of each attribute. The list must not be null: Gson turns
		// null into JsonNull, and getAsJsonArray then throws IllegalStateException. An empty list
		// gives [].
		reqGoods.add("dynamicAttributes", new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create()
				.toJsonTree(cartGoodsInfo.getDynamicAttributesIdList()).getAsJsonArray());
		reqData.add("cartGoodsInfo", reqGoods);
		setReqData(reqData);
		return super.build();
	}

}
