/*
 * Holds the current cloud shop in a lazily created singleton and broadcasts changes to observers.
 * It also sends three shop queries. The shop is pushed into an Observable ShopInfo that the
 * constructor stores in a SparseArray under SHOP_TYPE. Observers added through addObserver are
 * told each time setCloudShop or updateAll hands cloudShop to that ShopInfo. The query methods
 * fill a builder from BLSShopService and return its promise without touching any state here.
 */
package com.bl.context;

import android.util.SparseArray;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.shop.BLSQueryIMNewProductListBuilder;
import com.dorvenex.service.cloudstore.shop.BLSQueryIMProductListBuilder;
import com.dorvenex.service.cloudstore.shop.BLSQueryShopEmployeeListBuilder;
import com.dorvenex.service.cloudstore.shop.BLSShopService;

import java.util.Observable;
import java.util.Observer;

public class ShopContext {

    private static final int SHOP_TYPE = 1;
    private static ShopContext context;
    private BLSShopService shopService;
    /**
     * Only the SHOP_TYPE key is ever filled, so every lookup reads the one ShopInfo made in the
     * constructor.
     */
    private SparseArray<ShopInfo> dataBindMap;
    private BLSCloudShop cloudShop;

    private ShopContext() {
        shopService = BLSShopService.getInstance();
        dataBindMap = new SparseArray<>();
        dataBindMap.put(SHOP_TYPE, new ShopInfo());
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ShopContext getInstance() {
        if (context == null) {
            synchronized (ShopContext.class) {
                if (context == null) {
                    context = new ShopContext();
                }
            }
        }
        return context;
    }

    public void addObserver(Observer observer) {
        if (observer == null) {
            return;
        }
        // The constructor always puts a ShopInfo under SHOP_TYPE, so this get is non-null; a null
        // observer is ignored rather than passed on.
        dataBindMap.get(SHOP_TYPE).addObserver(observer);
    }


    public void removeObserver(Observer observer) {
        if (observer == null) {
            return;
        }
        dataBindMap.get(SHOP_TYPE).deleteObserver(observer);
    }

    public BLSCloudShop getCloudShop() {
        return cloudShop;
    }

    public void setCloudShop(BLSCloudShop shop) {
        this.cloudShop = shop;
        updateAll();
    }

    /**
     * This resends cloudShop even when it has not changed, and even when it is null, because
     * ShopInfo.setData marks itself changed on every call.
     */
    public void updateAll() {
        ShopInfo info = dataBindMap.get(SHOP_TYPE);
        if (info != null) {
            info.setData(cloudShop);
        }
    }

    public BLPromise queryShopEmployeeList(String shopCode, String memberToken) {
        // The builder comes from the service by key and is cast to the matching type; the promise
        // is returned as is, with no handler attached.
        BLSQueryShopEmployeeListBuilder builder = (BLSQueryShopEmployeeListBuilder) shopService.getRequestBuilder("1512");
        builder.setShopCode(shopCode).setMemberToken(memberToken);

        return shopService.exec(builder.build());
    }

    /**
     * Takes memberToken before shopCode, the reverse order of queryShopEmployeeList, so callers
     * must mind the argument order.
     */
    public BLPromise queryIMProductList(String memberToken, String shopCode) {
        BLSQueryIMProductListBuilder builder = (BLSQueryIMProductListBuilder) shopService.getRequestBuilder("1517");
        builder.setShopCode(shopCode).setMemberToken(memberToken);
        return shopService.exec(builder.build());
    }

    public BLPromise queryIMNewProductList(String shopCode) {
        BLSQueryIMNewProductListBuilder builder = (BLSQueryIMNewProductListBuilder) shopService.getRequestBuilder("1518");
        builder.setShopCode(shopCode);
        return shopService.exec(builder.build());
    }


    /**
     * This is a non-static inner class, so each instance is tied to the ShopContext that created
     * it.
     */
    public class ShopInfo extends Observable {
        private BLSCloudShop data;

        public void setData(BLSCloudShop data) {
            this.data = data;
            // Observable notifies only when its changed flag is set, so without setChanged the
            // notifyObservers call below would reach nobody.
            setChanged();
            notifyObservers(this.data);
        }

        public BLSCloudShop getData() {
            return data;
        }
    }
}
