/*
 * Data-binding view model for one promotion, identified by the id given at construction.
 * queryPromotionInfo and queryPromotionTag each send an asynchronous request through
 * BLSHomePageService. When the result has the expected type, they publish it through setters that
 * raise property-change notifications; the info query also fills the shop code field and the
 * coupon package list. getCoupon claims a coupon for the signed-in member using the loaded
 * promotion's shop. On success it toggles the getCouponField flag so observers react, and it hands
 * a failure to setException. A claim therefore needs queryPromotionInfo to have finished and
 * getCouponField() to have been called once so the flag exists.
 */
package com.bl.function.trade.promotion.vm;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryPromotionDetailsBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQuerySearchTagListBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudMarketPromotion;
import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailVM extends BLSBaseObservable {
    private BLSCloudMarketPromotion promotionInfo;
    private List<BLSSearchTag> promotionTags;
    /**
     * Starts as an empty string and takes the promotion's shop code once queryPromotionInfo
     * returns a promotion with a shop.
     */
    private ObservableField<String> shopCodeField;
    /**
     * Created lazily by getCouponField(); its value only signals successful claims, it does not
     * mean "has coupon".
     */
    private ObservableField<Boolean> getCouponField;
    private String promotionId;
    private List<BLSCouponPackage> couponPackageList;

    public ActivityDetailVM(String promotionId) {
        this.promotionId = promotionId;
        shopCodeField = new ObservableField<>("");
    }

    @Bindable
    public BLSCloudMarketPromotion getPromotionInfo() {
        return promotionInfo;
    }

    @Bindable
    public List<BLSCouponPackage> getCouponPackageList() {
        return couponPackageList;
    }

    public void setCouponPackageList(List<BLSCouponPackage> couponPackageList) {
        this.couponPackageList = couponPackageList;
        notifyPropertyChanged(BR.couponPackageList);
    }

    public void setPromotionInfo(BLSCloudMarketPromotion promotionInfo) {
        this.promotionInfo = promotionInfo;
        notifyPropertyChanged(BR.promotionInfo);
    }

    /**
     * set alone notifies only when the value differs, so notifyChange makes observers fire even
     * when the same code arrives again.
     */
    private void setShopCode(String shopCode) {
        shopCodeField.set(shopCode);
        shopCodeField.notifyChange();
    }

    /**
     * Toggles the value: null becomes false, false becomes true, true becomes false. Every success
     * changes the value, so every success notifies. Throws if getCouponField() has never been
     * called.
     */
    public void getCouponSuccessFully() {
        Boolean oldValue = getCouponField.get();
        getCouponField.set(oldValue == null ? false : false == oldValue ? true : false);
    }

    /**
     * Lazily creates the flag; it is returned as a raw type.
     */
    public ObservableField getCouponField() {
        if (getCouponField == null) {
            getCouponField = new ObservableField<>();
        }
        return getCouponField;
    }

    @Bindable
    public List<BLSSearchTag> getPromotionTags() {
        return promotionTags;
    }

    public void setPromotionTags(List<BLSSearchTag> promotionTags) {
        this.promotionTags = promotionTags;
        notifyPropertyChanged(BR.promotionTags);
    }

    public ObservableField<String> getShopCodeField() {
        return shopCodeField;
    }

    /**
     * Does nothing without a promotion id. The builder is fetched by the service's request key and
     * cast to the promotion-details builder type.
     */
    public void queryPromotionInfo() {
        if (TextUtils.isEmpty(this.promotionId)) {
            return;
        }

        BLSHomePageService homePageService = BLSHomePageService.getInstance();
        BLSQueryPromotionDetailsBuilder builder = (BLSQueryPromotionDetailsBuilder) homePageService.getRequestBuilder("1209");
        builder.setMktPromotionId(promotionId);
        homePageService.exec(builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // A null or differently typed result is ignored and earlier state stays.
                        if (result != null && result instanceof BLSCloudMarketPromotion) {
                            BLSCloudMarketPromotion bls = (BLSCloudMarketPromotion) result;
                            setPromotionInfo(bls);
                            // Shop code and coupon packages are updated only when present, so a
                            // promotion without them keeps the values from any earlier load.
                            if (bls.getShop() != null) {
                                setShopCode(bls.getShop().getShopCode());
                            }
                            if (bls.getCouponPackageList() != null) {
                                setCouponPackageList(bls.getCouponPackageList());
                            }
                        }

                        return null;
                    }
                });
    }

    /**
     * Does nothing without a promotion id; the results arrive asynchronously through
     * setPromotionTags.
     */
    public void queryPromotionTag() {
        if (TextUtils.isEmpty(promotionId)) {
            return;
        }

        BLSHomePageService homePageService = BLSHomePageService.getInstance();
        BLSQuerySearchTagListBuilder builder = (BLSQuerySearchTagListBuilder) BLSHomePageService.getInstance().getRequestBuilder("1227");
        // Tag type 1 with the promotion id as the content, so the tags belong to this promotion.
        builder.setSearchTagType(1)
                .setSearchTagContent(promotionId);

        homePageService.exec(builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        if (result != null && result instanceof BLSBaseList) {

                            // Each element is cast to BLSSearchTag, so a non-tag element throws;
                            // an empty result still publishes an empty list.
                            List<BLSSearchTag> tags = new ArrayList<>();
                            List<BLSBaseModel> list = ((BLSBaseList) result).getList();

                            for (BLSBaseModel baseModel : list) {
                                tags.add((BLSSearchTag) baseModel);
                            }

                            setPromotionTags(tags);
                        }

                        return null;
                    }
                });
    }

    /**
     * Returns false only when no member is signed in; true means the request was sent, not that it
     * succeeded. The outcome arrives through getCouponField or setException.
     */
    public boolean getCoupon(String couponCode) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            return false;
        }

        // Requires queryPromotionInfo to have set a promotion, otherwise this throws; a promotion
        // without a shop sends null shop fields.
        BLSCloudShop cloudShop = this.promotionInfo.getShop();
        // Each shop field is sent as null when the promotion has no shop.
        CloudMemberContext.getInstance().getCoupon(member.getMemberToken(), couponCode,
                cloudShop == null ? null : cloudShop.getStoreCode(),
                cloudShop == null ? null : cloudShop.getStoreType(),
                cloudShop == null ? null : cloudShop.getShopCode())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        getCouponSuccessFully();
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // The failure result is cast to Exception before being stored, so the
                        // failure path expects an Exception.
                        setException((Exception) result);
                        return null;
                    }
                });

        return true;
    }
}
