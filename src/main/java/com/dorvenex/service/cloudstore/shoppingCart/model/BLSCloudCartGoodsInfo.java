package com.dorvenex.service.cloudstore.shoppingCart.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 云店铺商品购物车商品信息实体类,继承BLSBaseModel.
 */
public class BLSCloudCartGoodsInfo extends BLSBaseModel {

	/**
	 * 商品ID
	 */
	private String productId;
	/**
	 * 商品数量
	 */
	private int count;
	/**
	 * 商品动态属性List
	 */
	private List<BLSDynamicAttributes> dynamicAttributesIdList;

	/**
	 * 商品信息构造函数.
	 * @param props
	 */
	public BLSCloudCartGoodsInfo(String props) {
		super(props);
	}

	/**
	 * The output uses the keys productId, count and dynamicAttributesIdList. The removal builder
	 * sends the list as "dynamicAttributes" instead.
	 */
	@Override
	public String toString() {
		JsonObject ret = new JsonObject();
		ret.addProperty("productId", productId);
		// count is an int, so it is written as 0 when it was never set.
		ret.addProperty("count", count);
		// This uses plain Gson with no exclusion strategy, so every field of the attributes is
		// written. A null list becomes a JSON null and the key is left out of the output.
		ret.add("dynamicAttributesIdList", new Gson().toJsonTree(dynamicAttributesIdList));
		return new Gson().toJson(ret);
	}
	
	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<BLSDynamicAttributes> getDynamicAttributesIdList() {
		return dynamicAttributesIdList;
	}

	public void setDynamicAttributesIdList(List<BLSDynamicAttributes> dynamicAttributesIdList) {
		this.dynamicAttributesIdList = dynamicAttributesIdList;
	}

}
