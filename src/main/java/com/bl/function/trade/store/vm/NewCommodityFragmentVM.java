/*
 * Loads a store's new-commodity list page by page and keeps a "followRecommend" header model at
 * the top of the list for logged-in users. queryNewCommodityByStore builds the search request,
 * registers it with the paging base and reloads from the start. nextPage then sends each page
 * request, records the total and page number, adds the header on page one and appends the items.
 * hasNextPage compares the loaded count, minus the header, with the total, and notifyMemberChanged
 * adds or removes the header in place when the login state changes.
 */
package com.bl.function.trade.store.vm;

import android.text.TextUtils;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.DataBindingPagingObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.BLSDateUtil;
import com.dorvenex.service.cloudstore.homepage.model.BLSPageAdapter;
import com.dorvenex.service.cloudstore.search.BLSQueryNewCommodityByStoreBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchService;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;

import java.util.List;

public class NewCommodityFragmentVM extends DataBindingPagingObservable {

    public NewCommodityFragmentVM() {
        super();
    }

    /**
     * Empty shopCode or storeType leave those builder fields unset, and the member token is sent
     * only while a user is logged in. Each call stamps the request with the current time.
     */
    public void queryNewCommodityByStore(String shopCode, String storeType) {
        BLSSearchService service = BLSSearchService.getInstance();
        BLSQueryNewCommodityByStoreBuilder reqBuilder = (BLSQueryNewCommodityByStoreBuilder) service.getRequestBuilder("1220");
        if (!TextUtils.isEmpty(shopCode)) {
            reqBuilder.setStoreCode(shopCode);
        }
        if (!TextUtils.isEmpty(storeType)) {
            reqBuilder.setStoreType(storeType);
        }
        if (UserInfoContext.getInstance().getUser() != null) {
            reqBuilder.setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken());
        }
        reqBuilder.setTimestamp(String.valueOf(BLSDateUtil.getCurrentTime()));
        // Initial paging parameters are start index 0 and page size 50.
        reqBuilder.setPagingParams(0, 50);
        // The service and builder are registered before reloading because nextPage returns early
        // while either is null.
        setPagingService(service, reqBuilder);
        reloadFromStart();
    }

    @Override
    public boolean hasNextPage() {
        // More pages exist only while the loaded item count, not counting a leading header, is below
        // the server's total; a null list or missing service reports no next page.
        return pagingService != null && items != null && items.get()!= null
                && items.get().size() - (!items.get().isEmpty() && "followRecommend".equals(items.get().get(0).getModelName()) ? 1 : 0) < totalSize.get();
    }

    /**
     * The page index is advanced before the request is built, then overwritten on success by the
     * server's page number, so the server's value is the one kept.
     */
    @Override
    public void nextPage() {
        if (pagingService == null || pagingReqBuilder == null) {
            return;
        }

        pageIndex ++;
        BLSRequest request = pagingReqBuilder.createRequest(pageIndex, pageSize);
        startRequest(pagingService, request).then(new BLSServiceOutputPipeBaseImp() {
            @Override
            protected void onPresent(Object o) {
                // A response that is not a BLSPageAdapter adds no items but still reaches
                // loadSuccessfully.
                if (o instanceof BLSPageAdapter) {
                    BLSPageAdapter pageItem = (BLSPageAdapter) o;
                    // The server total is what hasNextPage compares against.
                    totalSize.set(pageItem.getTotalCount());
                    pageIndex = pageItem.getPageNo();

                    List<BLSBaseModel> list = pageItem.getItems();
                    // first page of a logged-in user gets the follow-recommend header
                    if (pageIndex == 1 && UserInfoContext.getInstance().getUser() != null) {
                        // The header is inserted into the server's list before addItems, so it
                        // counts toward items.size(); hasNextPage leaves it out of the count.
                        list.add(0, new BLSBaseModel("followRecommend"));
                    }
                    addItems(list);
                }
                loadSuccessfully();
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                setException((Exception) o);
                return null;
            }
        });
    }

    /**
     * Runs only when more than one item is loaded. On logout (null member), a leading header is
     * removed. On login, the header is inserted only when the first item is a
     * BLSRecommendCommodity, so a list that already starts with the header does not get a second
     * one. Example: [R1, R2] with a member becomes [header, R1, R2].
     */
    public void notifyMemberChanged(BLSMember member) {
        List<BLSBaseModel> items = this.items.get();

        if (items != null && items.size() > 1) {
            BLSBaseModel item = items.get(0);
            if (member == null) {
                if ("followRecommend".equals(item.getModelName())) {
                    items.remove(0);
                }
            } else {
                if (item instanceof BLSRecommendCommodity) {
                    items.add(0, new BLSBaseModel("followRecommend"));
                }
            }
            // The list was changed in place, so setting the same reference may not notify by
            // itself; notifyChange forces observers to refresh.
            this.items.set(items);
            this.items.notifyChange();
        }
    }

}
