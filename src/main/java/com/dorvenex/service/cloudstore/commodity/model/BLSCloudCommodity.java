/*
 * Models a cloud-store commodity: its sale info, promotions, production attributes, shop, follow
 * count, relationship code and dynamic categories, all reached through plain getters and setters.
 * toString does not serialize the whole object. It writes only the categories, each with its id,
 * name, and the id and name of each of its attributes. The class is Serializable, so any non-null
 * field must hold a serializable object for Java serialization to succeed.
 */
package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 云店商品
 */
public class BLSCloudCommodity extends BLSBaseModel implements Serializable{
	/**
	 * The id is fixed so serialized instances stay readable as long as the class shape remains
	 * compatible.
	 */
	private static final long serialVersionUID = 1308028763990588639L;

	private BLSCloudSale saleInfo;// 商品需要展现给用户的信息

	private List<BLSCloudPromotion> promotionList;// 商品所享优惠活动

	private BLSCloudProduction productionInfo;// 商品属性

	private BLSCloudShop shop;

    /**
     * 收藏数量
     */
	private int followedCount;
    
    // 关注和收藏判断谨慎使用,联系人的关系，0未关注未收藏，1已收藏，2已关注，3 已关注并收藏
	private int relationship;

	private List<BLSDynamicCategory> categories;

	/**
	 * The JSON text is handed to the base model, and no field is assigned here directly.
	 */
	public BLSCloudCommodity(String json) {
		super(json);
	}
	
	@Override
	public String toString() {
		final Gson gson = new Gson();
		JsonObject jsonObject = new JsonObject();
		JsonArray categoriesJsonArray = new JsonArray();
		// categories and each category's attribute list must be non-null because both loops
		// iterate them directly. An empty categories list yields {"categories":[]}.
		for (BLSDynamicCategory categoryInfo : categories) {
			JsonObject categoryInfoObj = new JsonObject();
			categoryInfoObj.addProperty("categoryId", categoryInfo.getCategoryId());
			categoryInfoObj.addProperty("categoryName", categoryInfo.getCategoryName());
			JsonArray attributesJsonArray = new JsonArray();
			for (BLSDynamicAttributes attrInfo : categoryInfo.getAttributes()) {
				JsonObject attrJsonObj = new JsonObject();
				attrJsonObj.addProperty("attributeId",attrInfo.getAttributeId());
				attrJsonObj.addProperty("attributeName", attrInfo.getAttributeName());
				attributesJsonArray.add(attrJsonObj);
			}
			categoryInfoObj.add("attributes", attributesJsonArray);
			categoriesJsonArray.add(categoryInfoObj);
		}
		jsonObject.add("categories", categoriesJsonArray);
		// Default Gson settings drop members whose value is null, so a category or attribute with
		// a null id or name prints without that key.
		return gson.toJson(jsonObject);
	}

	public BLSCloudSale getSaleInfo() {
		return saleInfo;
	}

	public void setSaleInfo(BLSCloudSale saleInfo) {
		this.saleInfo = saleInfo;
	}

	public List<BLSCloudPromotion> getPromotionList() {
		return promotionList;
	}

	public void setPromotionList(List<BLSCloudPromotion> promotionList) {
		this.promotionList = promotionList;
	}

	public BLSCloudProduction getProductionInfo() {
		return productionInfo;
	}

	public void setProductionInfo(BLSCloudProduction productionInfo) {
		this.productionInfo = productionInfo;
	}

	public BLSCloudShop getShop() {
		return shop;
	}

	public void setShop(BLSCloudShop shop) {
		this.shop = shop;
	}

	public int getFollowedCount() {
		return followedCount;
	}

	public void setFollowedCount(int followedCount) {
		this.followedCount = followedCount;
	}

	public int getRelationship() {
		return relationship;
	}

	//关注和收藏判断谨慎使用,联系人的关系，0未关注未收藏，1已收藏，2已关注，3 已关注并收藏
	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}

	public List<BLSDynamicCategory> getCategories() {
		return categories;
	}

	public void setCategories(List<BLSDynamicCategory> categories) {
		this.categories = categories;
	}

}
