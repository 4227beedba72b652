/*
 * Builds the paged request for one promotion's goods. The constructor takes a request builder from
 * the home page service, sets the promotion id and page 1 with size 10, and registers the service
 * and builder with the paging base class, which GoodsListForPromotionPage drives.
 */
package com.bl.function.trade.promotion;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryPromotionGoodsListBuilder;

import java.util.List;

public class GoodsListForPromotionPageVM extends SimplePagingViewModel {
    protected List<BLSBaseModel> items;

    @Exclude
    private BLSQueryPromotionGoodsListBuilder builder;

    public GoodsListForPromotionPageVM(String promotionId) {
        BLSHomePageService service = BLSHomePageService.getInstance();
        builder = (BLSQueryPromotionGoodsListBuilder) service.getRequestBuilder("1214");
        builder
                .setPromotionId(promotionId)
                .setPagingParams(1, 10);
        setPageSize(10);
        setPagingService(service, builder);
    }
}
