/*
 * Pages through the member's followed goods, shops or brands, chosen by FollowType at
 * construction. The constructor picks a request builder from BLSMemberService and registers this
 * object with RelationshipContext under a list key. nextPage sends the query through
 * RelationshipContext, and results come back to update, which stores the total, page number and
 * items. Call clear when done to detach the observer the constructor registered.
 */
package com.bl.function.user.follow.vm;

import com.bl.context.RelationshipContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.DataBindingPagingObservable;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingModelAdapter;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryFollowCommodityBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryFollowListBuilder;

import java.util.Observable;
import java.util.Observer;

public class MyFollowPageVM extends DataBindingPagingObservable  implements Observer {
    /**
     * Fixed in the constructor; nextPage uses it to pick which RelationshipContext query to send.
     */
    private FollowType type;

    public MyFollowPageVM(FollowType type , int pageSize){
        pagingService = BLSMemberService.getInstance();
        if (type == FollowType.Goods) {
            // Goods use builder "1047" with only the member token; shops and brands below share
            // builder "1049" and differ only by setType(2) and setType(3).
            pagingReqBuilder = (BLSQueryFollowCommodityBuilder) pagingService.getRequestBuilder("1047");
            ((BLSQueryFollowCommodityBuilder) pagingReqBuilder).setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken()).setPagingParams(1, 10);
            RelationshipContext.getInstance().addObserver("followGoodsList", this);
        } else if (type == FollowType.Shop) {
            pagingReqBuilder = (BLSQueryFollowListBuilder) pagingService.getRequestBuilder("1049");
            ((BLSQueryFollowListBuilder) pagingReqBuilder).setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken())
                    .setType(2).setPagingParams(1, 10);
            RelationshipContext.getInstance().addObserver("followShopList", this);
        } else if (type == FollowType.Brand) {
            pagingReqBuilder = (BLSQueryFollowListBuilder) pagingService.getRequestBuilder("1049");
            ((BLSQueryFollowListBuilder) pagingReqBuilder).setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken())
                    .setType(3).setPagingParams(1, 10);
            RelationshipContext.getInstance().addObserver("followBrandList", this);
        }
        // nextPage and hasNextPage use this page size; the builder's own paging params are set to
        // 1 and 10 above.
        setPageSize(pageSize);
        this.type = type;
    }

    /**
     * Restarts paging through the inherited reloadFromStart.
     */
    public void queryFollowList() {
        reloadFromStart();
    }

    @Override
    public void nextPage() {
        // createRequest asks for the following page; pageIndex itself is left as is and
        // update later sets it to the page number the server reports.
        int nextIndex = pageIndex + 1;
        if (type == FollowType.Goods) {
            RelationshipContext.getInstance().queryFollowGoodsList(pagingService, pagingReqBuilder.createRequest(nextIndex, pageSize));
        } else if (type == FollowType.Shop) {
            RelationshipContext.getInstance().queryFollowShopList(pagingService, pagingReqBuilder.createRequest(nextIndex, pageSize));
        } else if (type == FollowType.Brand) {
            RelationshipContext.getInstance().queryFollowBrandList(pagingService, pagingReqBuilder.createRequest(nextIndex, pageSize));
        }
    }

    @Override
    public boolean hasNextPage() {
        // Stops when pageIndex reaches the page count or when the loaded pages exactly cover the
        // total. With integer sizes, total 25 and page size 10 give 25/10+1 = 3, so pages 1 and 2
        // allow more and page 3 stops; total 20 also gives 3, but at page 2 the check 2*10 == 20
        // stops it.
        return pagingService != null
                && !(pageIndex >= Math.ceil(getTotalSize() / pageSize + 1))
                && (pageIndex * pageSize) != getTotalSize();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable vo = (BLSViewModelObservable) observable;
            // Errors sent by RelationshipContext are stored with setException; the payload is cast
            // to Exception.
            if (vo.getKey().equals("exception")) {
                setException((Exception) data);
            } else if (vo.getKey().equals("followGoodsList")
                    || vo.getKey().equals("followShopList")
                    || vo.getKey().equals("followBrandList")) {
                // Any of the three list keys is accepted here, and payloads that are not
                // IBLSPagingModelAdapter are ignored.
                if(data instanceof IBLSPagingModelAdapter) {
                    IBLSPagingModelAdapter model = (IBLSPagingModelAdapter)data;
                    totalSize.set(model.getTotalCount());
                    // pageIndex follows the page number in the response, and nextPage adds one to
                    // it for the next request.
                    this.pageIndex = model.getPageNo();
                    addItems(model.getItems());
                    loadSuccessfully();
                }
            }
        }
    }

    /**
     * Undoes the constructor's addObserver; call it when the list is no longer shown.
     */
    public void clear() {
        RelationshipContext.getInstance().removeObserver(this);
    }
}
