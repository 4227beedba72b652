/*
 * Pairs one disabled goods entry with the shop it came from. A store cart keeps a list of these
 * apart from its active carts.
 */
package com.dorvenex.service.cloudstore.shoppingCart.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

/**
 * 云店铺失效商品购物车实体类,继承BLSBaseModel.
 */
public class BLSCloudDisabledCartGoods extends BLSBaseModel {

	/**
	 * 店铺信息
	 */
	private BLSCloudShop shop;
	/**
	 * 商品Detail
	 */
	private BLSCloudCartGoods cartGoods;

	/**
	 * 商品失效构造函数.
	 * @param props
	 */
	public BLSCloudDisabledCartGoods(String props) {
		super(props);
	}

	public BLSCloudShop getShop() {
		return shop;
	}

	public void setShop(BLSCloudShop shop) {
		this.shop = shop;
	}

	/**
	 * Holds a single goods entry, not a list, so each disabled item has its own instance. It is
	 * null until set.
	 */
	public BLSCloudCartGoods getCartGoods() {
		return cartGoods;
	}

	public void setCartGoods(BLSCloudCartGoods cartGoods) {
		this.cartGoods = cartGoods;
	}
	
}
