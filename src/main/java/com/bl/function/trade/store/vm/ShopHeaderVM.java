/*
 * Holds the header data of a shop page: shop details, banners and coupon packages, each fetched
 * from a service and pushed to bound views. queryMerchantInfo needs setShopCode first. When the
 * shop arrives, it is stored in both the bindable property and cloudShopField, and then the coupon
 * and banner queries run with the same shop code. Banners go into the observable list shopBanners,
 * which each success replaces as a whole. Coupons replace couponPackageList through its notifying
 * setter. No failure handlers are attached to these requests.
 */
package com.bl.function.trade.store.vm;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.SimpleBannerModel;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryStoreShopResourceBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.shop.BLSQueryCouponForShopBuilder;
import com.dorvenex.service.cloudstore.shop.BLSShopService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShopHeaderVM extends BLSBaseObservable {
    /**
     * Bound directly by views; queryShopBanners clears and refills it in place.
     */
    public ObservableArrayList<SimpleBannerModel> shopBanners = new ObservableArrayList();
    private List<BLSBaseModel> couponPackageList = new LinkedList<>();
    private BLSCloudShop cloudShop;
    private String shopCode;

    /**
     * Carries the same shop as cloudShop for observers of an ObservableField rather than the
     * bindable property.
     */
    private ObservableField<BLSCloudShop> cloudShopField = new ObservableField<>();

    public ShopHeaderVM() {
    }

    @Bindable
    public List<BLSBaseModel> getCouponPackageList() {
        return couponPackageList;
    }

    @Bindable
    public BLSCloudShop getCloudShop() {
        return cloudShop;
    }

    public boolean isLogin() {
        return UserInfoContext.getInstance().getUser() != null;
    }

    public ObservableField<BLSCloudShop> getCloudShopField() {
        return cloudShopField;
    }

    public void setCloudShop(BLSCloudShop cloudShop) {
        this.cloudShop = cloudShop;
        notifyPropertyChanged(BR.cloudShop);
    }

    public void setCouponPackageList(List<BLSBaseModel> couponPackageList) {
        this.couponPackageList = couponPackageList;
        notifyPropertyChanged(BR.couponPackageList);
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * True for any non-null, non-empty string, so whitespace alone counts as a description.
     */
    public boolean hasDesc(String desc) {
        return desc != null && !desc.equals("");
    }

    public void queryMerchantInfo() {
        StoreContext.getInstance().getShopInfo(shopCode).then(new BLSServiceOutputPipeBaseImp() {
            @Override
            protected void onPresent(Object o) {
                // A result that is not a BLSCloudShop is ignored, and no follow-up queries run.
                if (o instanceof BLSCloudShop) {
                    BLSCloudShop shop = (BLSCloudShop) o;
                    setCloudShop(shop);
                    // setCloudShop runs first, so queryCouponList takes the store code and type
                    // from this.cloudShop rather than from its arguments.
                    queryCouponList(shopCode, shop.getStoreCode(), shop.getStoreType());
                    cloudShopField.set(shop);
                    queryShopBanners();
                }
            }
        });
    }

    /**
     * Uses the shopCode set earlier. Each BLSCloudResource becomes a banner with its image and
     * link, and other models are skipped. A null list leaves the current banners untouched.
     */
    public void queryShopBanners() {
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSQueryStoreShopResourceBuilder requestBuilder = (BLSQueryStoreShopResourceBuilder) service.getRequestBuilder("1204");
        requestBuilder.setShopCode(shopCode);

        startRequest(service, requestBuilder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                if (o instanceof BLSBaseList) {
                    BLSBaseList listBaseList = (BLSBaseList) o;
                    List<BLSBaseModel> list = listBaseList.getList();
                    if (list != null) {
                        List<SimpleBannerModel> list1 = new ArrayList<>();
                        for (BLSBaseModel model : list) {
                            if (model instanceof BLSCloudResource) {
                                BLSCloudResource bannerModel = (BLSCloudResource) model;
                                SimpleBannerModel simpleBannerModel = new SimpleBannerModel("");
                                simpleBannerModel.setImage(bannerModel.getImgUrl());
                                simpleBannerModel.setLinkUrl(bannerModel.getLink());
                                list1.add(simpleBannerModel);
                            }
                        }

                        // Clearing happens only after the new list is fully built, so the old
                        // banners stay visible until the swap.
                        shopBanners.clear();
                        shopBanners.addAll(list1);
                    }
                }
                return null;
            }
        });
    }

    /**
     * The store code and type of a loaded cloudShop override the arguments, and the request is
     * skipped if either is still null. Example: with no shop loaded and storeType null, no request
     * is made. The member token is null when nobody is logged in.
     */
    public void queryCouponList(String shopCode, String storeCode, String storeType) {
        if (this.cloudShop != null) {
            storeCode = cloudShop.getStoreCode();
            storeType = cloudShop.getStoreType();
        }

        if (storeCode == null || storeType == null) {
            return;
        }

        BLSShopService service = BLSShopService.getInstance();
        BLSQueryCouponForShopBuilder requestBuilder = (BLSQueryCouponForShopBuilder) service.getRequestBuilder("1508");
        requestBuilder.setShopCode(shopCode);
        requestBuilder.setStoreCode(storeCode);
        requestBuilder.setStoreType(storeType);
        requestBuilder.setMemberToken(UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMemberToken());
        startRequest(service, requestBuilder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                // Expects a BLSBaseList result; its list replaces couponPackageList and notifies
                // bound views.
                BLSBaseList list = (BLSBaseList) o;
                List<BLSBaseModel> mList = list.getList();
                setCouponPackageList(mList);
                return null;
            }
        });
    }
}
