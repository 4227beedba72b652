/*
 * A view model that fetches one product's details and exposes them as cloudCommodity. The
 * constructor prepares a request builder for id "1400" with the given product id. queryShopInfo
 * runs that builder through getDataPromise and passes the result to processSuccess. parseData
 * stores the commodity and returns the changed property name for observers. Failures are dropped
 * without recording anything.
 */
package com.bl.function.message.im.vm;

import android.support.annotation.Nullable;

import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.service.cloudstore.commodity.BLSGoodsService;
import com.dorvenex.service.cloudstore.commodity.BLSQueryGoodsDetailBuilder;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;

import java.util.ArrayList;
import java.util.Observer;

public class ChatRoomShopInfoVM extends BaseViewModelAdapter {
	@Exclude
	private BLSGoodsService goodsService;
	@Exclude
	private BLSQueryGoodsDetailBuilder goodsDetailBuilder;

	private BLSCloudCommodity cloudCommodity;
	@Exclude
	private String productId;

	public ChatRoomShopInfoVM (String productId)
	{
		goodsService = BLSGoodsService.getInstance();
		// One builder is made here and reused by every queryShopInfo call, always with the same
		// product id.
		goodsDetailBuilder = (BLSQueryGoodsDetailBuilder)goodsService.getRequestBuilder("1400");
		goodsDetailBuilder.setProductId(productId);
		this.productId = productId;
	}
	
	public BLSCloudCommodity getCloudCommodity() {
		return cloudCommodity;
	}
	
	
	public void queryShopInfo(Observer pageVM,String[] monitoredProperties){
		getDataPromise(goodsService, goodsDetailBuilder, pageVM, monitoredProperties).then(new IBLPromiseResultHandler() {
			@Override
			public Object onResult(Object value) {
				// build() recreates the request whose id, "1400", parseData matches on.
				return processSuccess(goodsDetailBuilder.build(), (BLSBaseModel) value);
				
			}})
		.except(new IBLPromiseResultHandler() {
			
			@Override
			public Object onResult(Object value) {
				// Unlike ShopInfoVM, a failure sets no "exception" property; observers simply
				// receive no update.
				return null;
			}
		});
	}
	@Override
	protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel model) {
		ArrayList<String> updatedProperties = new ArrayList<>();
		// Returns the names of the fields it changed, or an empty array when the request id is not
		// "1400".
		if(request.getId().equals("1400")&&(model instanceof BLSBaseModel)){
			this.cloudCommodity = (BLSCloudCommodity)model;
			updatedProperties.add("cloudCommodity");
		}

		return updatedProperties.toArray(new String[updatedProperties.size()]);
	}
}
