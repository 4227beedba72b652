/*
 * Builds a paged dynamic feed list request. The setters store member, store, shop and feed values,
 * and build writes them with the current page into a fresh JSON body. memberId, shopCode and
 * feedId are left out when null, while storeCode, storeType and feedType are always written, as
 * JSON null if unset. createRequest overwrites the page values on this same builder and rebuilds,
 * so the other fields persist between pages.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryDynamicListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter{
	//消费者ID
	private String memberId;
	//店铺code
	private String storeCode;
	//店铺类型
	private String storeType;
	//动态ID
	private String feedId;
	private String feedType;
	private String shopCode;
	/**
	 * Paging starts at 0 for both values.
	 */
	private int pageNo = 0;
	private int pageSize = 0;

	public BLSQueryDynamicListBuilder() {
	}

	public BLSQueryDynamicListBuilder setMemberId(String memberId) {
		this.memberId = memberId;
		return this;
	}

	public BLSQueryDynamicListBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	public BLSQueryDynamicListBuilder setShopCode(String shopCode) {
		this.shopCode = shopCode;
		return this;
	}

	public BLSQueryDynamicListBuilder setFeedId(String feedId) {
		this.feedId = feedId;
		return this;
	}

	public BLSQueryDynamicListBuilder setFeedType(String feedType) {
		this.feedType = feedType;
		return this;
	}

	public BLSQueryDynamicListBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	public BLSQueryDynamicListBuilder setPagingParams(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;

		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		// Only null is checked here, so an empty string still counts as set and is sent.
		if(memberId != null)data.addProperty("memberId", memberId);
		data.addProperty("storeCode", storeCode);
		if(shopCode != null)
			data.addProperty("shopCode",shopCode);
		data.addProperty("storeType", storeType);
		if(feedId != null)
			data.addProperty("feedId",feedId);
		data.addProperty("feedType", feedType);
		data.addProperty("pageNo", pageNo);
		data.addProperty("pageSize", pageSize);

		setReqData(data);
		return super.build();
	}

	@Override
	public BLSRequest createRequest(int pageNo, int pageSize) {
		return this.setPagingParams(pageNo,pageSize).build();
	}
}
