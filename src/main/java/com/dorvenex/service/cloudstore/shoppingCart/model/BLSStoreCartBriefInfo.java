/*
 * Holds one store's cart summary, used to switch between store carts: name, address, code, type
 * and the count of buyable items, each a plain field with a getter and a setter. storeCode and
 * storeType are Strings, so matching them against another store is a string comparison.
 */
package com.dorvenex.service.cloudstore.shoppingCart.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 门店购物车简要信息，用于切换门店购物车
 */
public class BLSStoreCartBriefInfo extends BLSBaseModel {

	/**
	 * 门店名称
	 */
	private String storeName;
	/**
	 * 门店地址
	 */
	private String storeAddress;
	/**
	 * 门店编码
	 */
	private String storeCode;
	/**
	 * 门店类型
	 */
	private String storeType;
	/**
	 * 该门店购物车中可购买的商品（SKU）数
	 */
	private int availableSkuCount;

	public BLSStoreCartBriefInfo(String props) {
		super(props);
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

	/**
	 * Counts SKUs rather than units, so two units of the same item count as 1.
	 */
	public int getAvailableSkuCount() {
		return availableSkuCount;
	}

	public void setAvailableSkuCount(int availableSkuCount) {
		this.availableSkuCount = availableSkuCount;
	}
}
