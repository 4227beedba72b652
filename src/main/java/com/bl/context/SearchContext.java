/*
 * Builds search requests and returns their promises unchanged. They cover keyword matching, filter
 * lists for a search, category or brand, paged brand results, and a shop's category list and
 * per-category listings. Each method takes a builder from BLSSearchService by request code, copies
 * its arguments onto it and runs it. Nothing is cached and no handlers are attached, so callers
 * handle both results and failures. The singleton itself holds no state.
 */
package com.bl.context;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.service.cloudstore.search.BLSQuerySearchOrCategoryFiltrationBuilder;
import com.dorvenex.service.cloudstore.search.BLSQuerySearchOrCategoryResultListBuilder;
import com.dorvenex.service.cloudstore.search.BLSQueryShopListBuilder;
import com.dorvenex.service.cloudstore.search.BLSQueryShopListCategoryBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchKeywordMatchingBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchService;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFiltration;

import java.util.List;
import java.util.Map;

public class SearchContext {

    private static SearchContext context;

    private SearchContext() {

    }

    /**
     * Created lazily under the class lock with a second check inside. The instance has no fields,
     * so every call behaves the same whichever caller obtained it.
     */
    public static SearchContext getInstance() {
        if (context == null) {
            synchronized (SearchContext.class) {
                if (context == null) {
                    context = new SearchContext();
                }
            }
        }
        return context;
    }

    // 搜索关键字获取匹配的列表
    public BLPromise getMatchingListAsKeyword(@NonNull String keyword, @Nullable String storeCode, @Nullable String storeType) {
        // storeCode and storeType may be null and are handed to the builder as given.
        BLSSearchService service = BLSSearchService.getInstance();
        BLSSearchKeywordMatchingBuilder builder = (BLSSearchKeywordMatchingBuilder) service.getRequestBuilder("1216");
        builder.setKeyword(keyword).setStoreCode(storeCode).setStoreType(storeType);
        return service.exec(builder.build());
    }

    // 搜索关键字或类型，获取过滤器列表
    public BLPromise querySearchOrCategoryFiltration(String shopCode,
                                                     String storeType,
                                                     String storeCode,
                                                     String keyword,
                                                     String categoryId,
                                                     List<String> searchTagIdList,
                                                     String brandId,
                                                     String memberToken) {
        // Every filter argument goes onto the request as given, nulls included, so one request
        // shape serves keyword, category and brand filtering.
        BLSSearchService service = BLSSearchService.getInstance();
        BLSQuerySearchOrCategoryFiltrationBuilder builder =
                (BLSQuerySearchOrCategoryFiltrationBuilder) service.getRequestBuilder("1219");
        builder.setShopCode(shopCode)
                .setStoreType(storeType)
                .setStoreCode(storeCode)
                .setKeyword(keyword)
                .setCategoryId(categoryId)
                .setSearchTagIdList(searchTagIdList)
                .setBrandId(brandId)
                .setMemberToken(memberToken);
        return service.exec(builder.build());
    }

    // 获取品牌过滤器列表
    public BLPromise getBrandFiltration(String brandid,
                                        String shopCode,
                                        String shoptype,
                                        String memberToken) {
        // Uses the same builder and request code as querySearchOrCategoryFiltration, but sets only
        // brand, store and token. Keyword, category, shop code and tag list are left unset.
        BLSSearchService service = BLSSearchService.getInstance();
        BLSQuerySearchOrCategoryFiltrationBuilder builder =
                (BLSQuerySearchOrCategoryFiltrationBuilder) service.getRequestBuilder("1219");
        builder.setBrandId(brandid).setStoreCode(shopCode).setStoreType(shoptype).setMemberToken(memberToken);
        return service.exec(builder.build());
    }

    // 获取品牌的商品结果集
    public BLPromise getBrandFiltrationResult(String brandId,
                                              int pageIndex,
                                              String shopCode,
                                              String storeType,
                                              BLSCloudFiltration filtration,
                                              Map<String, List<String>> keywordTagIdMap,
                                              String memberToken) {
        // Pages are fixed at 20 items, and pageIndex is passed on unchanged. The timestamp is the
        // current time in milliseconds turned into a decimal string, so a clock value of 1234
        // becomes "1234".
        BLSSearchService service = BLSSearchService.getInstance();
        BLSQuerySearchOrCategoryResultListBuilder builder =
                (BLSQuerySearchOrCategoryResultListBuilder) service.getRequestBuilder("1218");
        builder.setBrandId(brandId).setFiltration(filtration)
                .setSelectedFilterTagList(keywordTagIdMap).setMemberToken(memberToken)
                .setPagingParams(pageIndex, 20)
                .setTimestamp(System.currentTimeMillis() + "")
                .setStoreCode(shopCode).setStoreType(storeType);
        return service.exec(builder.build());
    }

    public BLPromise queryShopListCategory(String shopCode, String shopType) {
        BLSSearchService service = BLSSearchService.getInstance();
        // shopCode becomes the store code and shopType the store type for the shop's category list
        // request.
        BLSQueryShopListCategoryBuilder builder = (BLSQueryShopListCategoryBuilder) service.getRequestBuilder("1243");
        builder.setStoreCode(shopCode).setStoreType(shopType);
        return service.exec(builder.build());
    }

    public BLPromise queryShopListByCategory(String shopCode, String shopType, String categoryId, String memberToken) {
        BLSSearchService service = BLSSearchService.getInstance();
        BLSQueryShopListBuilder builder = (BLSQueryShopListBuilder) service.getRequestBuilder("1244");
        builder.setStoreCode(shopCode).setStoreType(shopType).setCategoryId(categoryId);
        // The token is set only when it is non-null and non-empty, because TextUtils.isEmpty
        // treats both alike. A caller without a member can therefore pass either, and the request
        // goes out with no token.
        if (!TextUtils.isEmpty(memberToken)) {
            builder.setMemberToken(memberToken);
        }
        return service.exec(builder.build());
    }
}
