/*
 * Holds a paged list of recommended shops, three per page, on top of a paging observable base
 * class. queryRecommendStoreList resets to page 1, clears the items and fills a request builder
 * with the store and member parameters. It then registers that builder as the paging builder,
 * fetches an access token, stamps the device id and token on the builder and requests the page.
 * nextPage repeats the token-and-request chain for the next page index and so depends on
 * queryRecommendStoreList having set the builder. Each response replaces the items rather than
 * appending, so the bound list shows only the current page.
 */
package com.bl.function.trade.store.vm;

import com.bl.context.CloudAccessContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.DataBindingPagingObservable;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryRecommendShopListBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐优品
 */
public class RecommendShopListVM extends DataBindingPagingObservable {

    public RecommendShopListVM() {
        pagingService = BLSHomePageService.getInstance();
        // This must agree with the 3 passed to setPagingParams below, since later requests use
        // pageSize.
        this.setPageSize(3);
    }

    public BLPromise queryRecommendStoreList(String storeCode, String storeType, String timestamp) {
        pageIndex = 1;
        // With totalSize at 0, hasNextPage is false until a response reports a count.
        totalSize.set(0);

        //here add clear data code.
        if (items.get() != null) {
            // Cleared at once so the view drops the old shops before the new page arrives.
            items.get().clear();
        }

        final BLSQueryRecommendShopListBuilder requestBuilder = (BLSQueryRecommendShopListBuilder) pagingService.getRequestBuilder("1228");
        // The member id is set only when a user is present; otherwise the builder keeps whatever
        // it held before.
        if (UserInfoContext.getInstance().getUser() != null){
            requestBuilder.setMemberId(UserInfoContext.getInstance().getUser().getMemberId());
        }

        requestBuilder.setStoreCode(storeCode)
                .setStoreType(storeType)
                .setTimestamp(timestamp)
                .setPagingParams(1, 3);
        // nextPage reads pagingReqBuilder, which is set here.
        setPagingService(pagingService, requestBuilder);

        final CloudAccessContext context = CloudAccessContext.getInstance();
        final String deviceId = context.getDeviceId();
        ((BLSRequestBuilder) pagingReqBuilder).setDeviceId(deviceId);
        // A token is fetched for each query, and the request is created only after it arrives,
        // from pageIndex and pageSize as they stand then.
        return context.queryAccessToken().then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                ((BLSRequestBuilder) pagingReqBuilder).setAccessToken((BLSAccessToken) result);
                BLSRequest request = pagingReqBuilder.createRequest(pageIndex, pageSize);
                return getDataPromise(pagingService, request);
            }
        }).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                if (result instanceof BLSPage) {
                    BLSPage page = (BLSPage) result;
                    // When the page's data is the Integer 0, the items become an empty list and
                    // totalSize stays 0 from the reset, so hasNextPage returns false.
                    if (page.getData()!=null &&
                            page.getData() instanceof Integer &&
                            (Integer)(page.getData()) == 0) {
                        final ArrayList<BLSBaseModel> list = new ArrayList<>();
                        addItems(list);
                        return null;
                    }
                    totalSize.set(page.getTotalCount());
                    // The page number comes back from the server rather than from the local count.
                    pageIndex = page.getPageNo();
                    List<BLSBaseModel> items = page.getItems();
                    addItems(items);
                }
                return null;
            }
        });
    }

    @Override
    public void addItems(List<BLSBaseModel> items) {
        // The list is created on first use, then cleared and refilled, and notifyChange makes
        // bound views redraw even though the list object is the same.
        if (this.items.get() == null) {
            this.items.set(new ArrayList<BLSBaseModel>());
        }
        this.items.get().clear();
        this.items.get().addAll(items);
        this.items.notifyChange();
    }

    public int getPageCount() {
        // Returns totalSize, which holds the server's total count, not a number of pages.
        return totalSize.get();
    }

    @Override
    public void nextPage() {
        // Incremented before the token call, so the request asks for the page after the current
        // one.
        ++pageIndex;
        final CloudAccessContext context = CloudAccessContext.getInstance();
        final String deviceId = context.getDeviceId();
        ((BLSRequestBuilder) pagingReqBuilder).setDeviceId(deviceId);
        context.queryAccessToken().then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                ((BLSRequestBuilder) pagingReqBuilder).setAccessToken((BLSAccessToken) result);
                BLSRequest request = pagingReqBuilder.createRequest(pageIndex, pageSize);
                return getDataPromise(pagingService, request);
            }
        }).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                if (result instanceof BLSPage) {
                    BLSPage page = (BLSPage) result;
                    totalSize.set(page.getTotalCount());
                    pageIndex = page.getPageNo();
                    List<BLSBaseModel> items = page.getItems();
                    addItems(items);
                }
                // Called whenever the chain reaches this step, even if the result was not a
                // BLSPage.
                loadSuccessfully();
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object e) {
                // The error is cast to Exception, so a failure value of another type would throw
                // here.
                setException((Exception) e);
                return null;
            }
        });
    }

    @Override
    public boolean hasNextPage() {
        // For example, pageIndex 2, pageSize 3 and a total of 7 give 6 < 7, so there is a next
        // page; at pageIndex 3, 9 < 7 is false.
        return pagingService != null && (pageIndex * pageSize) < getTotalSize();
    }
}
