/*
 * Caches one price value fetched from the live-video service and hands it out as a BLPromise.
 * getInstance lazily creates the single shared instance. queryBarragePrice answers from the cache
 * once a price is held, otherwise it requests the value through ServiceAdapter and stores a
 * non-null result for later calls.
 */
package com.bl.context;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.service.cloudstore.livevideo.BLSLiveVideoService;

/**
 * 直播间控制处理类
 * 
 */

public class BarrageContext {

	private static BarrageContext barrageContext;
	/**
	 * The value -1 means the price has not been loaded yet; queryBarragePrice tests for it, and
	 * only a non-null response replaces it.
	 */
	private Integer barragePrice = -1;

	private BarrageContext() {

	}

	public static BarrageContext getInstance() {
		if (barrageContext == null) {
			barrageContext = new BarrageContext();
		}
		return barrageContext;
	}

	public BLPromise queryBarragePrice() {
		// Every call sends a new request until one succeeds. For example, if the first response
		// carries null, the field stays -1 and the next call requests again.
		if (barragePrice.equals(-1)) {
			return loadBarragePrice();
		} else {
			return new BLPromise(barragePrice);
		}
	}

	/**
	 * 加载弹幕价格
	 */
	private BLPromise loadBarragePrice() {
		BLSLiveVideoService liveVideoService = BLSLiveVideoService
				.getInstance();
		BLSOpenApiReqBuilder reqBuilder = (BLSOpenApiReqBuilder) liveVideoService
				.getRequestBuilder("1104");
		return ServiceAdapter.startRequest(liveVideoService, reqBuilder)
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object data) {
						if (data instanceof BLSBaseModel) {
							BLSBaseModel baseModel = (BLSBaseModel) data;
							// The cast assumes getData returns an Integer; a null result leaves
							// the price unloaded.
							Integer price = (Integer) baseModel.getData();
							if (price != null) {
								barragePrice = price;
							}
							// The handler returns the price even when it is null, and returns null
							// when the data is not a BLSBaseModel.
							return price;
						}
						return null;
					}
				});
	}

}
