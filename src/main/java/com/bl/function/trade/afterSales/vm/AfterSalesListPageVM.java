/*
 * Sets up paged loading of the logged-in user's after-sales orders by configuring a request
 * builder and handing it to SimplePagingViewModel. The builder is fetched from the order service
 * by the key "1702", and paging starts at page 1 with 10 items per page.
 */
package com.bl.function.trade.afterSales.vm;

import com.bl.context.UserInfoContext;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSAfterSalesOrderService;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSQueryAfterSalesOrderListBuilder;

import java.util.List;

public class AfterSalesListPageVM extends SimplePagingViewModel {
    @Exclude
    private BLSQueryAfterSalesOrderListBuilder builder;
    protected List<BLSBaseModel> items;

    public AfterSalesListPageVM() {
        BLSAfterSalesOrderService blsAfterSalesOrderService = BLSAfterSalesOrderService.getInstance();
        builder = (BLSQueryAfterSalesOrderListBuilder) BLSAfterSalesOrderService.getInstance().getRequestBuilder("1702");
        BLSMember user = UserInfoContext.getInstance().getUser();
        // With no logged-in user the constructor returns early, so no token, paging parameters or
        // paging service are set.
        if (user == null) {
            return;
        }
        // The builder's page size of 10 and setPageSize(10) must agree for paging to line up.
        builder.setMemberToken(user.getMemberToken()).setPagingParams(1, 10);
        setPageSize(10);
        setPagingService(blsAfterSalesOrderService, builder);
    }

}
