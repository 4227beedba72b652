/*
 * Keeps one eagerly created shopping-cart holder that wraps BLSShoppingCartService calls and
 * caches part of their results. queryStoreCartInfo stores a BLSCloudStoreCart result in storeCart,
 * and getCartCount later reads that cache to work out the cart count. The edit, clear, add and
 * remove calls set isChanged to true when their promise delivers a result, but they leave
 * storeCart as it is until the next info query. Each request method gets a builder from the
 * service by a fixed key, fills in the member token and store fields, and returns the service's
 * promise. Some chain a handler that returns the result unchanged. The count and goods queries
 * change no state.
 */
package com.bl.context;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.shoppingCart.BLSAddGoodsToStoreCartBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSClearDeprecatedStoreCartBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSClearGoodsStoreCartBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSEditStoreCartGoodsBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSQueryCartGoodsBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSQueryStoreCartGoodsCountBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSQueryStoreCartInfoBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSRemoveGoodsFromStoreCartBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSShoppingCartService;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsGroup;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsInfo;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudStoreCart;

import java.util.List;

/**
 * 购物车单例
 */

public class StoreCartContext {
    //对外提供购物车商品数量
    private BLSCloudStoreCart storeCart;

    //能否请求获取购物车信息
    private boolean isChanged = false;
    /**
     * This is returned when no cart has been loaded yet, that is, before any queryStoreCartInfo
     * result has been cached.
     */
    public static final int ZERO_COUNT = 0;
    //购物车内全部为失效商品时显示数量
    public static final int DISABLEGOODS_COUNT = -1;

    /**
     * The instance is created when the class loads, so getInstance needs no locking, unlike the
     * lazy ShopContext singleton.
     */
    private static StoreCartContext sInstance = new StoreCartContext();
    private StoreCartContext() {
    }

    public static StoreCartContext getInstance() {
        return sInstance;
    }

    public BLSCloudStoreCart getStoreCart() {
        return storeCart;
    }

    /**
     * Works only from the cached storeCart and sends no request. A null cart gives ZERO_COUNT, and
     * a cart whose cloud-cart and disabled lists are both null gives 0. Non-empty cloud carts give
     * the total number of goods entries, and any disabled goods are then ignored. Failing that, a
     * non-empty disabled list gives DISABLEGOODS_COUNT, and anything else, such as two empty
     * lists, gives 0.
     */
    public int getCartCount() {
        if (storeCart == null) {
            return ZERO_COUNT;
        }
        //购物车无商品
        if (storeCart != null && storeCart.getCloudCarts() == null && storeCart.getDisabledGoodsList() == null) {
            return 0;
        }
        //有效商品数量
        if (storeCart != null && storeCart.getCloudCarts() != null && storeCart.getCloudCarts().size() > 0) {
            // Example: carts holding groups of 2 and 3 goods, plus another cart with one group of
            // 1, give 6. Each goods entry counts once, whatever quantity it holds.
            int goodscount = 0;
            for (BLSCloudCart cart : storeCart.getCloudCarts()) {
                for (BLSCloudCartGoodsGroup cartGoodsGroup : cart.getGoodsGroupList()) {
                    goodscount += cartGoodsGroup.getGoodsList().size();
                }
            }
            return goodscount;
        }
        //失效商品
        if (storeCart != null && storeCart.getDisabledGoodsList() != null && storeCart.getDisabledGoodsList().size() > 0) {
            // This is reached only when no valid goods were counted, so -1 lets callers tell a
            // cart of only disabled goods from an empty one.
            return DISABLEGOODS_COUNT;
        }
        return 0;
    }

    /**
     * Starts false; the edit, clear-deprecated, clear-goods, add and remove handlers set it to
     * true, and nothing in this class sets it back.
     */
    public boolean isChanged() {
        return isChanged;
    }

    /**
     * 获取购物车详情信息
     * @param user
     * @param storeType
     * @param storeCode
     */
    public BLPromise queryStoreCartInfo(BLSMember user, String storeType, String storeCode) {
        // Bad input does not throw; it returns a promise built from an IllegalArgumentException,
        // so callers meet it through the promise like a request error.
        if (user == null || TextUtils.isEmpty(storeCode) || TextUtils.isEmpty(storeType)) {
            return new BLPromise(new IllegalArgumentException("member ,storeCode or storeType is null"));
        }
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        // The builder is fetched by key and cast to the matching builder type; a different type
        // would throw ClassCastException here.
        BLSQueryStoreCartInfoBuilder builder = (BLSQueryStoreCartInfoBuilder) service.getRequestBuilder("1807");
        builder.setMemberToken(user.getMemberToken())
                .setStoreCode(storeCode)
                .setStoreType(storeType);
        return service.exec(builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        // Only a BLSCloudStoreCart replaces the cache; any other result keeps the
                        // previous storeCart, which getCartCount goes on reading.
                        if (o instanceof BLSCloudStoreCart) {
                            storeCart = (BLSCloudStoreCart) o;
                        }
                        // The result is passed through unchanged, so handlers chained by the
                        // caller still receive it.
                        return o;
                    }
                });
    }

    /**
     * 编辑购物车商品数量与状态
     *
     * @param user
     * @param storeCode
     * @param storeType
     * @param cartId
     * @param shopCode
     * @param goodInfo
     */
    public BLPromise editStoreCartGoods(@NonNull BLSMember user, String storeCode, String storeType, String cartId, String shopCode, BLSCloudCartGoodsInfo goodInfo) {
        // @NonNull is only an annotation, so this runtime check is what stops a null user before
        // getMemberToken is called.
        if (user == null) {
            return new BLPromise(new IllegalArgumentException("member is null"));
        }
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSEditStoreCartGoodsBuilder builder = (BLSEditStoreCartGoodsBuilder) service.getRequestBuilder("1808");
        builder.setMemberToken(user.getMemberToken())
                .setCartId(cartId)
                .setShopCode(shopCode)
                .setStoreCode(storeCode)
                .setStoreType(storeType)
                .setCartGoodsInfo(goodInfo);
        return service.exec(builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        // This only flags the change; storeCart keeps the contents from before the
                        // edit until queryStoreCartInfo runs again.
                        isChanged = true;
                        return o;
                    }
                });
    }

    /**
     * 清空购物车失效商品
     *
     * @param user
     * @param storeCode
     * @param storeType
     */
    public BLPromise clearDeprecatedGoodsFromStoreCart(@NonNull BLSMember user, String storeCode, String storeType) {
        // Like editStoreCartGoods, only the user is checked; storeCode and storeType go to the
        // builder even if empty.
        if (user == null) {
            return new BLPromise(new IllegalArgumentException("member is null"));
        }
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSClearDeprecatedStoreCartBuilder builder = (BLSClearDeprecatedStoreCartBuilder) service.getRequestBuilder("1809");
        builder.setMemberToken(user.getMemberToken())
                .setStoreCode(storeCode)
                .setStoreType(storeType);
        return service.exec(builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        isChanged = true;
                        return o;
                    }
                });
    }

    /**
     * 删除无效商品
     * @param user
     * @param storeCode
     * @param storeType
     * @param shopCode
     * @param cartId
     */
    public BLPromise clearGoodsFromStoreShopCart(@NonNull BLSMember user, String storeCode, String storeType, String shopCode, String cartId) {
        // There is no null-user check here, so a null user ends in a NullPointerException at
        // getMemberToken, thrown to the caller instead of coming back in a promise.
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSClearGoodsStoreCartBuilder builder = (BLSClearGoodsStoreCartBuilder) service.getRequestBuilder("1810");
        builder.setMemberToken(user.getMemberToken())
                .setStoreCode(storeCode)
                .setStoreType(storeType)
                .setShopCode(shopCode)
                .setCartId(cartId);
        return service.exec(builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        isChanged = true;
                        return o;
                    }
                });
    }

    /**
     * 添加入商品到购物车
     * @param user 用户
     * @param storeType 店铺类型
     * @param shopCode 商铺code
     * @param productId 商品id
     * @param count 商品数量
     * @param dynamicAttributeList 商品动态属性
     * @param mmc 来源mmc
     */
    public BLPromise addGoodsToStoreCart(@NonNull BLSMember user, String storeCode, String storeType,String shopCode,String productId, int count, List<BLSDynamicAttributes> dynamicAttributeList,String mmc,BLSCloudResource resourceInfo,String mmc_p) {
        // No null-user check here either; a null user throws at getMemberToken before any request
        // is sent.
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSAddGoodsToStoreCartBuilder builder = (BLSAddGoodsToStoreCartBuilder)service.getRequestBuilder("1811");
        builder.setMemberToken(user.getMemberToken())
                .setStoreCode(storeCode)
                .setStoreType(storeType)
                .setShopCode(shopCode)
                .setCount(count)
                .setDynamicAttributes(dynamicAttributeList)
                .setProductId(productId)
                .setResourceInfo(resourceInfo)
                .setMmc(mmc);
        // mmc_p is set only when it is non-empty, while mmc, resourceInfo and the other fields are
        // set even when null or empty.
        if(!TextUtils.isEmpty(mmc_p)){
            builder.setMmc_p(mmc_p);
        }
        // Adding goods flags the cart as changed but does not raise the count from getCartCount
        // until storeCart is reloaded.
        return service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                isChanged = true;
                return o;
            }
        });
    }

    /**
     * 删除购物车中商品
     * @param user
     * @param storeCode
     * @param storeType
     * @param shopCode
     * @param goodsInfo
     * @param cartId
     */
    public BLPromise removeGoodsFromStoreCart(@NonNull BLSMember user, String storeCode, String storeType, String shopCode, BLSCloudCartGoodsInfo goodsInfo, String cartId) {
        // This has the same builder and handler pattern as editStoreCartGoods but no null-user
        // check, so a null user throws at getMemberToken.
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSRemoveGoodsFromStoreCartBuilder builder = (BLSRemoveGoodsFromStoreCartBuilder) service.getRequestBuilder("1812");
        builder.setMemberToken(user.getMemberToken())
                .setStoreCode(storeCode)
                .setStoreType(storeType)
                .setShopCode(shopCode)
                .setCartId(cartId)
                .setCartGoodsInfo(goodsInfo);
        return service.exec(builder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        isChanged = true;
                        return o;
                    }
                });
    }

    /**
     * 根据userToken、storeType、storeCode获取店铺购物车商品数量
     * @param user
     * @param storeCode
     * @param storeType
     */
    public BLPromise queryStoreCartCount(@NonNull BLSMember user, String storeCode, String storeType) {
        // Returns the count result as is; it does not update storeCart or isChanged, so
        // getCartCount does not reflect it.
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSQueryStoreCartGoodsCountBuilder builder = (BLSQueryStoreCartGoodsCountBuilder) service.getRequestBuilder("1813");
        builder.setMemberToken(user.getMemberToken())
                .setStoreCode(storeCode)
                .setStoreType(storeType);
        return service.exec(builder.build());
    }

    /**
     * 根据存储码获取购物车中商品的详细信息
     * @param user
     * @param storeCode
     * @param storeType
     * @param shopCode
     * @param productId
     * @param dynamicAttributes
     */
    public BLPromise queryCartGoods(BLSMember user,String storeCode,String storeType,String shopCode,String productId,List<BLSDynamicAttributes> dynamicAttributes){
        // Only the user is checked; the other arguments, including a null dynamicAttributes list,
        // are passed to the builder as given.
        if (user == null) {
            return new BLPromise(new IllegalArgumentException("member is null"));
        }
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSQueryCartGoodsBuilder builder = (BLSQueryCartGoodsBuilder) service.getRequestBuilder("1814");
        builder.setMemberToken(user.getMemberToken())
                .setStoreType(storeType)
                .setStoreCode(storeCode)
                .setShopCode(shopCode)
                .setProductId(productId)
                .setDynamicAttributes(dynamicAttributes);
        // The promise is returned with no handler attached, so looking up goods leaves both
        // storeCart and isChanged unchanged.
        return service.exec(builder.build());
    }
}
