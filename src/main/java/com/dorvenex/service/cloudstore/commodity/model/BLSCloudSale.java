/*
 * Holds the prices, stock status, discount and promotion state shown for a commodity as plain
 * fields, each with a getter and a setter. It is Serializable, which lets it sit inside
 * BLSCloudCommodity, which is Serializable too.
 */
package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;

/**
 * 商品需要展现给用户的信息
 */
public class BLSCloudSale extends BLSBaseModel implements Serializable{
	// 划线价
	private double marketPrice;

	// 最低有效销售价
	private double goodsPrice;

	// 商品的库存状态
	private int stockStatus;

	// 打折
	private double discount;

	// 0,无优惠信息   1,限时优惠期间，该商品活动结束前优惠价最高    2，限时优惠期间，该商品活动已结束
	private int promotionFlag;

	// 限时优惠价
	private double promotionPrice;

	/**
	 * The JSON text goes to the base model, and no field is assigned here.
	 */
	public BLSCloudSale(String json) {
		super(json);
	}

	/**
	 * 划线价
	 * @return
	 */
	public double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	/**
	 * 最低有效销售价格
	 * @return
	 */
	public double getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public int getStockStatus() {
		return stockStatus;
	}

	public void setStockStatus(int stockStatus) {
		this.stockStatus = stockStatus;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	/**
	 * Returns the raw code described on the field, and nothing here limits it to 0, 1 or 2.
	 */
	public int getPromotionFlag() {
		return promotionFlag;
	}

	public void setPromotionFlag(int promotionFlag) {
		this.promotionFlag = promotionFlag;
	}

	public double getPromotionPrice() {
		return promotionPrice;
	}

	public void setPromotionPrice(double promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

}
