/*
 * Bindable view model for one goods line of a shop's cart. queryCartGoods asks StoreCartContext
 * for the current line, using the logged-in member and the shop's store code, store type and shop
 * code. A BLSCloudCartGoods reply goes through setCartGoods, which notifies BR.cartGoods so bound
 * views refresh; a failure goes to setException.
 */
package com.bl.function.trade.shoppingCart.vm;

import androidx.databinding.Bindable;

import com.bl.cloudstore.BR;
import com.bl.context.StoreCartContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.List;

public class StoreCartGoodsVM extends BLSBaseObservable {

    private BLSCloudCartGoods cartGoods;
    private BLSCloudShop shop;

    public StoreCartGoodsVM(BLSCloudShop shop) {
        // Goes through the setter, so BR.shop is notified while the object is still being
        // constructed.
        setShop(shop);
    }

    @Bindable
    public BLSCloudCartGoods getCartGoods() {
        return cartGoods;
    }

    public void setCartGoods(BLSCloudCartGoods cartGoods) {
        this.cartGoods = cartGoods;
        notifyPropertyChanged(BR.cartGoods);
    }

    @Bindable
    public BLSCloudShop getShop() {
        return shop;
    }

    public void setShop(BLSCloudShop shop) {
        this.shop = shop;
        notifyPropertyChanged(BR.shop);
    }

    public boolean queryCartGoods() {
        // The no-argument form needs a line set already; it reuses that line's product id and
        // dynamic attributes to refresh it.
        if (cartGoods == null) throw new IllegalArgumentException("StoreCartGoodsVM --> cartGoods is null!");
        return queryCartGoods(cartGoods.getGoods().getProductId(), cartGoods.getDynamicAttributes());
    }

    public boolean queryCartGoods(String productId, List<BLSDynamicAttributes> dynamicAttributes) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        // Returns false without a request when no user is logged in or no shop is set; true only
        // means the request was started, not that it succeeded.
        if (member == null || shop == null) return false;

        StoreCartContext.getInstance()
                .queryCartGoods(
                member,
                shop.getStoreCode(),
                shop.getStoreType(),
                shop.getShopCode(),
                productId,
                dynamicAttributes)
                .then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // Replies of any other type are dropped, leaving the previous line in place.
                if (result instanceof BLSCloudCartGoods) {
                    setCartGoods((BLSCloudCartGoods) result);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                setException((Exception) result);
                return null;
            }
        });
        return true;
    }

}
