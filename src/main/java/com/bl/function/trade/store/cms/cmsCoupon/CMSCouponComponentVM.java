/*
 * Loads data for the coupon component. loadData and reloadData run the base component query, and
 * when parseCloudContent receives content of this component's type it stores it, publishes its
 * jump URL as a bindable property and queries a coupon center. The request builder depends on the
 * content's couponCenterType. Each page result is trimmed to at most three coupon packages and
 * published through couponPackagesField together with the page's row count. refresh repeats both
 * queries with the current member token.
 */
package com.bl.function.trade.store.cms.cmsCoupon;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.function.trade.store.view.component.BaseComponentVM;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryCRMCouponCenterBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQueryCouponCenterListBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCMSCouponContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券ViewModel
 *
 */

public class CMSCouponComponentVM extends BaseComponentVM {

    /**
     * Last accepted CMS content; while it is null, queryCouponCenter returns without a request.
     */
    private BLSCMSCouponContent couponContent;

    /**
     * Observed by CMSCouponComponent; each set replaces the whole list.
     */
    private ObservableField<List<BLSCouponPackage>> couponPackagesField = new ObservableField<>();

    private String jumpUrl;

    @Bindable
    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Notifies BR.jumpUrl so bindings reading getJumpUrl update.
     */
    private void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        notifyPropertyChanged(BR.jumpUrl);
    }

    private String storeCode;

    private String storeType;

    public CMSCouponComponentVM(String contentId, int source, String storeCode, String storeType, String memberToken) {
        super(contentId, memberToken, source);
        this.storeCode = storeCode;
        this.storeType = storeType;
    }

    private int couponCount;

    public int getCouponCount() {
        return couponCount;
    }

    /**
     * 设置优惠券列表
     *
     * @param couponPackages 优惠券列表
     */
    private void setCouponPackages(List<BLSCouponPackage> couponPackages,int couponCount) {
        // Count is stored first so an observer of couponPackagesField reading getCouponCount sees
        // the value for this list.
        this.couponCount = couponCount;
        // ObservableField notifies only when the reference changes; handleCouponPackages always
        // passes a new list, so each result notifies.
        couponPackagesField.set(couponPackages);
    }

    public ObservableField<List<BLSCouponPackage>> getCouponPackagesField() {
        return couponPackagesField;
    }

    /**
     * 获取优惠券中心信息
     */
    private void queryCouponCenter() {
        if (couponContent == null) {
            //数据为空
            return;
        }

        BLSHomePageService instance = BLSHomePageService.getInstance();
        // Type 1 uses the CRM coupon center builder; any other value uses the coupon center list
        // builder, with the same parameters.
        if (couponContent.getCouponCenterType() == 1) {
            //CRM优惠券
            BLSQueryCRMCouponCenterBuilder builder = (BLSQueryCRMCouponCenterBuilder) instance.getRequestBuilder("1242");
            // Without store code and store type no request is sent and the published list stays as
            // it was.
            if (TextUtils.isEmpty(storeCode) || TextUtils.isEmpty(storeType)) {
                return;
            }
            // Requests page 1 with 10 rows for the current member token.
            builder.setStoreCode(storeCode).setStoreType(storeType).setCategoryId("0").setPagingParams(1, 10).setMemberToken(getMemberToken());
            startRequest(instance, builder.build()).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    // Results that are not a BLSPage are ignored, leaving the list unchanged.
                    if (result instanceof BLSPage) {
                        handleCouponPackages(((BLSPage) result).getRows());
                    }
                    return null;
                }
            });
        } else {
            BLSQueryCouponCenterListBuilder builder = (BLSQueryCouponCenterListBuilder) instance.getRequestBuilder("1211");
            if (TextUtils.isEmpty(storeCode) || TextUtils.isEmpty(storeType)) {
                return;
            }
            builder.setStoreCode(storeCode).setStoreType(storeType).setCategoryId("0").setPagingParams(1, 10).setMemberToken(getMemberToken());
            startRequest(instance, builder.build()).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {
                    if (result instanceof BLSPage) {
                        handleCouponPackages(((BLSPage) result).getRows());
                    }
                    return null;
                }
            });
        }
    }

    /**
     * 处理优惠券数据
     */
    private void handleCouponPackages(List<BLSBaseModel> couponPackages) {
        // Keeps the first three BLSCouponPackage rows and skips other models; for example 5 rows
        // of which 4 are coupon packages publish 3 packages with count 5.
        List<BLSCouponPackage> list = new ArrayList<>();
        if (couponPackages != null) {
            for (BLSBaseModel bm : couponPackages) {
                if (bm instanceof BLSCouponPackage) {
                    BLSCouponPackage bscp = (BLSCouponPackage) bm;
                    if (list.size() < 3) {
                        list.add(bscp);
                    }
                }
            }
        }
        // The count is the raw row count, non-coupon rows included, and 0 for a null list; the
        // adapter shows the click-more footer only when it exceeds 3.
        setCouponPackages(list, couponPackages == null ? 0 : couponPackages.size());
    }

    @Override
    public void loadData() {
        queryComponentInfo();
    }

    @Override
    public void reloadData(String contentId, String memberToken) {
        // An empty contentId keeps the current id, while the member token is replaced even when
        // empty.
        if (!TextUtils.isEmpty(contentId)) {
            setContentId(contentId);
        }
        setMemberToken(memberToken);
        queryComponentInfo();
    }

    @Override
    protected void parseCloudContent(BLSCloudContent cloudContent) {
        // Content of another type, or with a different payload class, is ignored and the previous
        // couponContent stays.
        if (cloudContent.getType() == getType()) {
            if (cloudContent.getContent() instanceof BLSCMSCouponContent) {
                couponContent = (BLSCMSCouponContent) cloudContent.getContent();
                //设置跳转路径
                setJumpUrl(couponContent.getJumpUrl());
                //查询优惠券中心列表
                queryCouponCenter();
            }

        }
    }

    @Override
    public void refresh() {
        // The coupon center is also queried directly with the stored content, so coupons reload
        // even without new component content.
        queryComponentInfo();
        queryCouponCenter();
    }
}
