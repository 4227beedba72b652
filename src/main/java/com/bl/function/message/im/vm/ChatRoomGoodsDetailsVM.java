/*
 * Loads one product's detail record through the goods service and keeps it for the view. The
 * constructor sets the product id on a request builder created with the instance, and
 * queryGoodsDetails runs that builder through the base adapter's promise. On success, the built
 * request and response go to processSuccess. parseData stores a matching response as
 * cloudCommodity and reports that property name. Failures produce no update.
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

import java.util.Observer;

public class ChatRoomGoodsDetailsVM extends BaseViewModelAdapter {

    @Exclude
    private BLSGoodsService goodsService = BLSGoodsService.getInstance();
    @Exclude
    private BLSQueryGoodsDetailBuilder goodsDetailBuilder = (BLSQueryGoodsDetailBuilder) goodsService.getRequestBuilder("1400");
    private BLSCloudCommodity cloudCommodity;

    public ChatRoomGoodsDetailsVM(String productId) {
        goodsDetailBuilder.setProductId(productId);
    }

    public BLSCloudCommodity getCloudCommodity() {
        return cloudCommodity;
    }

    /**
     * 查询商品详情
     *
     * @param observer
     * @param observerFors
     */
    public void queryGoodsDetails(Observer observer, String[] observerFors) {
        getDataPromise(goodsService, goodsDetailBuilder, observer, observerFors).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object param) {
                // Building again yields a request with id "1400", the id parseData checks for.
                return processSuccess(goodsDetailBuilder.build(), (BLSBaseModel) param);
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object param) {
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel response) {
        // Only a non-null response to request "1400" is kept. Anything else returns an empty
        // array, so no property is reported as changed.
        if (request != null && request.getId().equals("1400") && response != null && response instanceof BLSBaseModel) {
            cloudCommodity = (BLSCloudCommodity) response;
            return new String[]{"cloudCommodity"};
        }
        return new String[0];
    }
}
