/*
 * Pages through the feed list query on top of DataBindingPagingObservable. Each public query
 * builds a fresh request builder through createBuilder, which also registers it as the paging
 * source. reload then clears the old items and fetches page 1, and nextPage fetches the following
 * pages with the same builder. Each response updates the paging counters, appends items and stores
 * the new-content count in newCount; failures go to setException.
 */
package com.bl.function.trade.store.vm;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.DataBindingPagingObservable;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.sdk.util.BLSDateUtil;
import com.dorvenex.service.cloudstore.homepage.model.BLSPageAdapter;
import com.dorvenex.service.cloudstore.search.BLSQueryFeedListBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchService;

import java.util.List;

/**
 * 动态（feed）分页列表，门店首页与店铺首页共用（1207）。
 * 每页结果追加到 items，并记录服务端返回的新内容条数。
 */
public class FeedListVM extends DataBindingPagingObservable {

    public enum FeedListType {
        //门店动态：按门店和动态类型查询
        FEED_TYPE_STORE,
        //店铺动态：按店铺查询
        FEED_TYPE_SHOP
    }

    private FeedListType feedListType;
    /**
     * Only set when the response page is a BLSPageAdapter; otherwise it keeps its last value.
     */
    private ObservableField<Integer> newCount = new ObservableField<>();

    public FeedListVM(FeedListType feedListType) {
        super();
        this.feedListType = feedListType;
    }

    public FeedListType getFeedListType() {
        return feedListType;
    }

    public ObservableField<Integer> getNewCount() {
        return newCount;
    }

    public BLSMember getMember() {
        return UserInfoContext.getInstance().getUser();
    }

    /**
     * 查询门店动态，结果通过 items / succeed / exception 回调
     */
    public BLPromise queryDynamicList(String storeType, String storeCode, String feedType,
                                      String recommendElement, String timeStamp) {
        // The builder is already the paging source after createBuilder, so the feed type and id
        // set here apply to every later page.
        BLSQueryFeedListBuilder builder = createBuilder(storeCode, storeType, timeStamp);
        builder.setFeedType(feedType);
        // An empty recommendElement leaves the feed id unset rather than sending an empty one.
        if (!TextUtils.isEmpty(recommendElement)) {
            builder.setFeedId(recommendElement);
        }
        return reload();
    }

    /**
     * 查询门店推荐动态（类型 99），返回首页请求的 Promise
     */
    public BLPromise loadFeedList(String storeCode, String storeType, String recommendElement, String timeStamp) {
        return queryDynamicList(storeType, storeCode, "99", recommendElement, timeStamp);
    }

    /**
     * 查询店铺动态
     */
    public BLPromise queryFeedList(String shopCode, String storeCode, String storeType) {
        // Shop queries always use the current time as their timestamp.
        BLSQueryFeedListBuilder builder = createBuilder(storeCode, storeType, String.valueOf(BLSDateUtil.getCurrentTime()));
        builder.setShopCode(shopCode);
        return reload();
    }

    private BLSQueryFeedListBuilder createBuilder(String storeCode, String storeType, String timeStamp) {
        BLSSearchService service = BLSSearchService.getInstance();
        BLSQueryFeedListBuilder builder = (BLSQueryFeedListBuilder) service.getRequestBuilder(BLSSearchService.REQUEST_RESTFUL_QUERY_DYNAMIC_LIST);
        BLSMember member = getMember();
        // Logged-out users query without a member token.
        if (member != null) {
            builder.setMemberToken(member.getMemberToken());
        }
        builder.setStoreCode(storeCode).setStoreType(storeType).setTimestamp(timeStamp);
        setPagingService(service, builder);
        return builder;
    }

    private BLPromise reload() {
        // Resetting to 0 makes the next fetch page 1. A totalPage of 99999 keeps hasNextPage true
        // until the first response reports the real total.
        pageIndex = 0;
        totalPage = 99999;
        totalSize.set(0);
        List<BLSBaseModel> items = this.items.get();
        if (items != null) {
            items.clear();
        }
        return loadNextPage();
    }

    @Override
    public void nextPage() {
        // The promise is dropped here; callers that need it use the query methods.
        loadNextPage();
    }

    private BLPromise loadNextPage() {
        if (pagingService == null || pagingReqBuilder == null) {
            // When no query has been set up yet, this returns a promise built from an exception
            // and starts no request.
            return new BLPromise(new Exception("feed list is not initialized"));
        }
        pageIndex++;
        BLSRequest request = pagingReqBuilder.createRequest(pageIndex, pageSize);
        BLPromise promise = startRequest(pagingService, request);
        promise.then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object obj) {
                if (obj instanceof BLSPage) {
                    BLSPage page = (BLSPage) obj;
                    totalSize.set(page.getCount());
                    // The server's page number replaces the local counter; with pageNo 2 and
                    // totalPage 2, hasNextPage then returns false.
                    pageIndex = page.getPageNo();
                    totalPage = page.getTotalPage();
                    if (page instanceof BLSPageAdapter) {
                        newCount.set(((BLSPageAdapter) page).getNewCount());
                    }
                    addItems(page.getItems());
                }
                // Called even when the result is not a BLSPage, so success is signalled without
                // adding any items.
                loadSuccessfully();
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object obj) {
                setException((Exception) obj);
                return null;
            }
        });
        return promise;
    }

    @Override
    public boolean hasNextPage() {
        return pagingService != null && pageIndex < totalPage;
    }
}
