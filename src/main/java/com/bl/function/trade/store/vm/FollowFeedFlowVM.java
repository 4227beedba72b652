/*
 * Pages the followed-shop feed through DataBindingPagingObservable. Call setStore before
 * refreshData, which reads storeCode and storeType once into a new builder, registers that builder
 * and reloads from the start. loadMore then pages onward with the same builder. readFollowContent
 * sends a separate request through the home page service.
 */
package com.bl.function.trade.store.vm;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.DataBindingPagingObservable;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.BLSDateUtil;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSReadFollowContentBuilder;
import com.dorvenex.service.cloudstore.search.BLSQueryFollowedFeedFlowBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchService;

/**
 * 关注店铺的动态流（1232），可按门店过滤；加载成功后由页面调用 readFollowContent 标记关注内容已读（1248）。
 */
public class FollowFeedFlowVM extends DataBindingPagingObservable {

    public enum FollowFeedType {
        //全部动态，不按动态类型过滤
        type_all("");

        private String feedType;

        FollowFeedType(String feedType) {
            this.feedType = feedType;
        }

        public String getFeedType() {
            return feedType;
        }
    }

    private FollowFeedType followFeedType;
    private String storeCode;
    private String storeType;

    public FollowFeedFlowVM(FollowFeedType followFeedType) {
        super();
        this.followFeedType = followFeedType;
    }

    public void setStore(String storeCode, String storeType) {
        this.storeCode = storeCode;
        this.storeType = storeType;
    }

    /**
     * 从第一页重新加载
     */
    public void refreshData() {
        BLSSearchService service = BLSSearchService.getInstance();
        BLSQueryFollowedFeedFlowBuilder builder = (BLSQueryFollowedFeedFlowBuilder) service.getRequestBuilder(BLSSearchService.REQUEST_RESTFUL_QUERY_FOLLOWED_FEED_FLOW);
        BLSMember member = UserInfoContext.getInstance().getUser();
        // Logged-out users query without a member token; a null store code or type is passed to
        // the builder as is.
        if (member != null) {
            builder.setMemberToken(member.getMemberToken());
        }
        builder.setStoreCode(storeCode).setStoreType(storeType)
                .setFeedType(followFeedType.getFeedType())
                .setTimestamp(String.valueOf(BLSDateUtil.getCurrentTime()));
        // With totalPage at 99999, hasNextPage stays true as long as pageIndex is below it.
        totalPage = 99999;
        setPagingService(service, builder);
        reloadFromStart();
    }

    /**
     * @return true 有下一页并开始加载；false 没有更多
     */
    public boolean loadMore() {
        // For example, pageIndex 3 with totalPage 3 returns false and starts nothing.
        if (hasNextPage()) {
            nextPage();
            return true;
        }
        return false;
    }

    @Override
    public boolean hasNextPage() {
        // Returns false before the first refreshData, since pagingService is still unset.
        return pagingService != null && pageIndex < totalPage;
    }

    /**
     * 标记关注内容已读，结果不影响页面
     */
    public void readFollowContent() {
        BLSMember member = UserInfoContext.getInstance().getUser();
        // Without a logged-in member no request is sent, and the promise returned by startRequest
        // below is not kept.
        if (member == null) {
            return;
        }
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSReadFollowContentBuilder builder = (BLSReadFollowContentBuilder) service.getRequestBuilder(BLSHomePageService.REQUEST_READ_FOLLOW_CONTENT);
        // Uses the same storeCode and storeType as the list query.
        builder.setMemberToken(member.getMemberToken()).setStoreCode(storeCode).setStoreType(storeType);
        startRequest(service, builder.build());
    }
}
