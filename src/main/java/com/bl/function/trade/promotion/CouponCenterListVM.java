/*
 * Builds the paged request behind the coupon list. The constructor takes a request builder from
 * the home page service, fills in store, member and paging parameters, and registers the service
 * and builder with the paging base class, which CouponCenterPage then drives through
 * reloadFromStart and nextPage.
 */
package com.bl.function.trade.promotion;

import android.text.TextUtils;

import com.bl.context.UserInfoContext;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryCouponCenterListBuilder;

import java.util.List;

public class CouponCenterListVM extends SimplePagingViewModel {
    protected List<BLSBaseModel> items;

    @Exclude
    private BLSQueryCouponCenterListBuilder builder;

    public CouponCenterListVM(String storeCode, String storeType) {
        BLSHomePageService service = BLSHomePageService.getInstance();
        builder = (BLSQueryCouponCenterListBuilder) service.getRequestBuilder("1211");
        BLSMember user = UserInfoContext.getInstance().getUser();
        // When either store value is empty, the constructor returns here, before any parameter is
        // set and before setPagingService is called.
        if (TextUtils.isEmpty(storeCode) || TextUtils.isEmpty(storeType)) {
            return;
        }
        // Guests and users without a token send the query without one.
        if (user!=null&& user.getMemberToken()!=null){
            builder.setMemberToken(user.getMemberToken());
        }

        builder.setStoreCode(storeCode)
                .setStoreType(storeType)
                .setCategoryId("0")
                .setPagingParams(1, 10);
        setPageSize(10);
        setPagingService(service, builder);
    }
}
