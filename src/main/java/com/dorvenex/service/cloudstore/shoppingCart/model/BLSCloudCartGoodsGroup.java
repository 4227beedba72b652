/*
 * Holds one group of cart goods: an integer group type, the goods in the group, and the promotion
 * that applies to it with its description text. A cart keeps a list of these groups, so a cart's
 * goods are reached through cart, then group, then goods list.
 */
package com.dorvenex.service.cloudstore.shoppingCart.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion;

import java.util.List;

/**
 * 云店铺商品组实体类,继承BLSBaseModel.
 */
public class BLSCloudCartGoodsGroup extends BLSBaseModel {

	/**
	 * 商品组类型
	 */
	private int groupType;
	/**
	 * 商品Detail List
	 */
	private List<BLSCloudCartGoods> goodsList;
	/**
	 * 优惠描述
	 */
	private String promotionDesc;
	/**
	 * 优惠活动
	 */
	private BLSCloudPromotion promotion;

	
	/**
	 * 商品组构造函数.
	 * @param props
	 */
	public BLSCloudCartGoodsGroup(String props) {
		super(props);
	}

	/**
	 * The meaning of each group type value is not defined in this class. It defaults to 0 when
	 * never set.
	 */
	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	/**
	 * Returns the stored list itself, so callers share it with this group. It is null until
	 * setGoodsList is called.
	 */
	public List<BLSCloudCartGoods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<BLSCloudCartGoods> goodsList) {
		this.goodsList = goodsList;
	}
	public String getPromotionDesc() {
		return promotionDesc;
	}

	public void setPromotionDesc(String promotionDesc) {
		this.promotionDesc = promotionDesc;
	}

	public BLSCloudPromotion getPromotion() {
		return promotion;
	}

	public void setPromotion(BLSCloudPromotion promotion) {
		this.promotion = promotion;
	}

}
