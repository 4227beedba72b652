/*
 * Holds one cart: its ID, the shop it belongs to, the amount payable, the discount amount and the
 * goods split into groups, plus the fields mmc_p and mmc. It is a plain holder with one get/set
 * pair per field and no checks. Amounts are raw doubles, and the object fields and lists stay null
 * until set.
 */
package com.dorvenex.service.cloudstore.shoppingCart.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.List;

/**
 * 云店铺商品购物车实体类,继承BLSBaseModel.
 */
public class BLSCloudCart extends BLSBaseModel {

	/**
	 * 购物车ID
	 */
	private String cartId;
	/**
	 * 店铺信息
	 */
	private BLSCloudShop shop;
	/**
	 * 应付金额
	 */
	private double payAmount;
	/**
	 * 优惠金额
	 */
	private double discountAmount;
	/**
	 * 商品组
	 */
	private List<BLSCloudCartGoodsGroup> goodsGroupList;
	private String mmc_p;
	private String mmc;

	/**
	 * 购物车构造函数.
	 * @param props (BLSBaseModel)
	 */
	public BLSCloudCart(String props) {
		// The props string is passed straight to BLSBaseModel. Nothing in this class fills its
		// fields from it.
		super(props);
	}

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}
	
	public BLSCloudShop getShop() {
		return shop;
	}

	public void setShop(BLSCloudShop shop) {
		this.shop = shop;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this cart. It is null until
	 * setGoodsGroupList is called.
	 */
	public List<BLSCloudCartGoodsGroup> getGoodsGroupList() {
		return goodsGroupList;
	}

	public void setGoodsGroupList(List<BLSCloudCartGoodsGroup> goodsGroupList) {
		this.goodsGroupList = goodsGroupList;
	}

	public String getMmc_p() {
		return mmc_p;
	}

	public void setMmc_p(String mmc_p) {
		this.mmc_p = mmc_p;
	}

	public String getMmc() {
		return mmc;
	}

	public void setMmc(String mmc) {
		this.mmc = mmc;
	}
	
}
