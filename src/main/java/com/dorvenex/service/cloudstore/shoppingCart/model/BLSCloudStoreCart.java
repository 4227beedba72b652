/*
 * Top level of a store cart result: the store, its carts, and the disabled goods kept beside them.
 * Active goods are reached through store cart, then cart, then group, then goods, while each
 * disabled entry pairs a goods entry with its shop.
 */
package com.dorvenex.service.cloudstore.shoppingCart.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;

import java.util.List;

/**
 * 云店铺购物车实体类,继承BLSBaseModel.
 */
public class BLSCloudStoreCart extends BLSBaseModel {

	/**
	 * 店铺信息
	 */
	private BLSCloudStore store;
	/**
	 * 购物车信息
	 */
	private List<BLSCloudCart> cloudCarts;
	/**
	 * 失效商品信息List
	 */
	private List<BLSCloudDisabledCartGoods> disabledGoodsList;
	
	/**
	 * 购物车构造函数.
	 * @param props
	 */
	public BLSCloudStoreCart(String props) {
		super(props);
	}

	public BLSCloudStore getStore() {
		return store;
	}

	public void setStore(BLSCloudStore store) {
		this.store = store;
	}

	/**
	 * Returns the stored list itself. It is null until setCloudCarts is called, so callers should
	 * check for null before iterating.
	 */
	public List<BLSCloudCart> getCloudCarts() {
		return cloudCarts;
	}

	public void setCloudCarts(List<BLSCloudCart> cloudCarts) {
		this.cloudCarts = cloudCarts;
	}

	public List<BLSCloudDisabledCartGoods> getDisabledGoodsList() {
		return disabledGoodsList;
	}

	public void setDisabledGoodsList(List<BLSCloudDisabledCartGoods> disabledGoodsList) {
		this.disabledGoodsList = disabledGoodsList;
	}
	
}
