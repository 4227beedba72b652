/*
 * Builds a paged commodity list request for one feed. build always writes feedId, pageNo, pageSize
 * and timestamp into the JSON body, sending unset strings as JSON null. createRequest lets a
 * paging component set the page and rebuild from the same builder.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryCommodityListByFeedIdBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {

	private String feedId; // 动态ID
	/**
	 * Both paging fields stay 0 until a page is set.
	 */
	private int pageNo = 0;
	private int pageSize = 0;
	private String timestamp;

	public BLSQueryCommodityListByFeedIdBuilder() {

	}

	public BLSQueryCommodityListByFeedIdBuilder setFeedId(String feedId) {
		this.feedId = feedId;
		return this;
	}

	public BLSQueryCommodityListByFeedIdBuilder setPagingParams(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		return this;
	}

	public BLSQueryCommodityListByFeedIdBuilder setTimestamp(String timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	@Override
	public BLSRequest build() {
		JsonObject data = new JsonObject();
		data.addProperty("feedId", feedId);
		data.addProperty("pageNo", pageNo);
		data.addProperty("pageSize", pageSize);
		data.addProperty("timestamp", timestamp);

		setReqData(data);
		return super.build();
	}

	@Override
	public BLSRequest createRequest(int pageNo, int pageSize) {
		return setPagingParams(pageNo, pageSize).build();
	}
}
