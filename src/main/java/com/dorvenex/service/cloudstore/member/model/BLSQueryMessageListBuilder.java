/*
 * Collects a member token, a message group id and paging values. Its build method writes them into
 * a JSON body and hands that to the restful base builder. createRequest lets a paging component
 * ask for any page through the same path.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryMessageListBuilder extends BLSRestfulReqBuilder implements
		IBLSPagingBuilderAdapter {
	private String memberToken;
	private String msgGroupId;
	// 当前页
	private int pageNo = 0;
	// 每页记录数
	private int pageSize = 0;
	
	public BLSQueryMessageListBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	/**
	 * Both values are stored without checks, so a zero or negative page number or size passes
	 * straight into the request.
	 */
	public BLSQueryMessageListBuilder setPagingParams(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		return this;
	}
	
	public BLSQueryMessageListBuilder setMsgGroupId(String msgGroupId){
		this.msgGroupId = msgGroupId;
		return this;
	}

	/**
	 * 构建请求后台的消息参数
	 */
	@Override
	public BLSRequest build() {
		// A null memberToken or msgGroupId is added as a JSON null rather than left out, and
		// pageNo and pageSize go in as numbers that are 0 if setPagingParams was never called.
		JsonObject json = new JsonObject();
		json.addProperty("memberToken", memberToken);
		json.addProperty("msgGroupId", msgGroupId);
		json.addProperty("pageNo", pageNo);
		json.addProperty("pageSize", pageSize);
		this.setReqData(json);
		return super.build();
	}

	@Override
	public BLSRequest createRequest(int PageNumber, int Pagesize) {
		// Overwrites the stored paging values before building, so requests for pages 1 and 2 reuse
		// the same token and group id and differ only in pageNo.
		return setPagingParams(PageNumber, Pagesize).build();
	}
}
