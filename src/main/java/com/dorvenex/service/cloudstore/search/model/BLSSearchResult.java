/*
 * Represents one search hit whose kind is given by resultType, with the matching data held in a
 * field specific to that kind.
 */
package com.dorvenex.service.cloudstore.search.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudMarketPromotion;

/**
 * 搜索返回结果
 */
public class BLSSearchResult extends BLSBaseModel {

	/**
	 * Only one of the two object fields applies to a given resultType, so read resultType first.
	 * Types 2 and 3 have no field of their own in this class.
	 */
	private int resultType; // 结果类型 0 商品 1 营销活动 2 优惠券 3 课程
	private BLSCloudCommodity resultCommodity; // 当 resultType 为0时才有值
	private BLSCloudMarketPromotion resultMktPromotion; // 当 resultType 为1
														// 时才有值

	public int getResultType() {
		return resultType;
	}

	public void setResultType(int resultType) {
		this.resultType = resultType;
	}

	public BLSCloudCommodity getResultCommodity() {
		return resultCommodity;
	}

	public void setResultCommodity(BLSCloudCommodity resultCommodity) {
		this.resultCommodity = resultCommodity;
	}

	public BLSCloudMarketPromotion getResultMktPromotion() {
		return resultMktPromotion;
	}

	public void setResultMktPromotion(BLSCloudMarketPromotion resultMktPromotion) {
		this.resultMktPromotion = resultMktPromotion;
	}

	public BLSSearchResult(String json) {
		super(json);
	}

}
