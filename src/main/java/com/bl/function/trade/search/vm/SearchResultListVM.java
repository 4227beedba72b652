/*
 * Serves a paged list of search or category results. The constructor takes a request builder from
 * the search service singleton, sets it to page 1 with 20 items and the current time as its
 * timestamp, and registers the service and builder as the paging source. The builder is kept in a
 * field so that setRequestData can change the same object that was handed to setPagingService.
 */
package com.bl.function.trade.search.vm;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.sdk.util.BLSDateUtil;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.service.cloudstore.search.BLSQuerySearchOrCategoryResultListBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchService;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFiltration;

import java.util.List;
import java.util.Map;

public class SearchResultListVM extends SimplePagingViewModel {

    /**
     * Result models for the current list. Nothing in this class writes to the field.
     */
    protected List<BLSBaseModel> items;

    @Exclude
    private BLSQuerySearchOrCategoryResultListBuilder builder;

    public SearchResultListVM() {
        super();
        BLSSearchService searchService = BLSSearchService.getInstance();
        // The cast requires the service to return this builder type for the given key; any other
        // type throws ClassCastException here.
        BLSQuerySearchOrCategoryResultListBuilder requestData = (BLSQuerySearchOrCategoryResultListBuilder) searchService.getRequestBuilder("1218");
        // The page size of 20 here is kept equal to setPageSize(20) below.
        requestData.setPagingParams(1, 20);
        requestData.setTimestamp(String.valueOf(BLSDateUtil.getCurrentTime()));
        setPageSize(20);
        setPagingService(searchService, requestData);
        this.builder = requestData;
    }

    public void setRequestData(String shopCode, String storeType, String storeCode, String keyword, String categoryId,
                               final BLSCloudFiltration cloudFiltration, Map<String, List<String>> selectedFilterTagList,
                               List<String> searchTagIdList, String brandId) {
        // Each setter returns the builder, so the values chain onto the same object. Arguments go
        // straight through without any null checks.
        builder.setShopCode(shopCode)
                .setStoreType(storeType)
                .setStoreCode(storeCode)
                .setKeyword(keyword)
                .setCategoryId(categoryId)
                .setFiltration(cloudFiltration)
                .setSelectedFilterTagList(selectedFilterTagList)
                .setSearchTagIdList(searchTagIdList)
                .setBrandId(brandId);
    }
}
