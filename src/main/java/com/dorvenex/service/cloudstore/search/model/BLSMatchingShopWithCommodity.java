/*
 * Pairs a shop with a list of its commodities, and can be passed through Java serialization.
 */
package com.dorvenex.service.cloudstore.search.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺及下面商品集合 Model
 */
public class BLSMatchingShopWithCommodity extends BLSBaseModel implements Serializable {

	/**
	 * The fixed serialVersionUID keeps streams written by one build readable by another as long as
	 * the fields stay compatible. For writing to succeed, non-null shop and commodity values must
	 * themselves be serializable.
	 */
	private static final long serialVersionUID = -484977401648995123L;

	private BLSCloudShop shop; 
	private List<BLSCloudCommodity> commodityList;

	public BLSCloudShop getShop() {
		return shop;
	}

	public void setShop(BLSCloudShop shop) {
		this.shop = shop;
	}

	public List<BLSCloudCommodity> getCommodityList() {
		return commodityList;
	}

	public void setCommodityList(List<BLSCloudCommodity> commodityList) {
		this.commodityList = commodityList;
	}

	public BLSMatchingShopWithCommodity(String json) {
		super(json);
	}

}
