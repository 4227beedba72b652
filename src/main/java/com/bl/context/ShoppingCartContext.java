/*
 * Builds shopping-cart requests for the cart service and returns their promises. Each method takes
 * the builder registered under its code on the shared BLSShoppingCartService. It fills in the
 * member id and token plus the cart or product details, then passes the service and builder to
 * ServiceAdapter.startRequest. The class keeps no state of its own beyond the singleton.
 */
package com.bl.context;

import android.support.annotation.Nullable;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.shoppingCart.BLSAddGoodsToCartBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSClearDeprecatedGoodsBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSClearGoodsBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSEditShoppingCartBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSRemoveGoodsFromCartBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSShoppingCartService;

import java.util.List;

public class ShoppingCartContext {
    private static ShoppingCartContext instance;

    private ShoppingCartContext() {
    }

    /**
     * Created lazily on the first call and reused on every later call.
     */
    public static ShoppingCartContext getInstance() {
        if (instance == null) {
            instance = new ShoppingCartContext();
        }
        return instance;
    }

    public BLPromise addGoodsToShoppingCart(BLSMember user, String productId,
                                            int amout, String shopCode, List<BLSDynamicAttributes> dynaAttrs,
                                            @Nullable BLSCloudResource resource) {

        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSAddGoodsToCartBuilder requestBuilder = (BLSAddGoodsToCartBuilder) service
                .getRequestBuilder("1801");
        // amout is sent as the item count; user must be non-null because its id and token are read
        // directly.
        requestBuilder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken())
                .setProductId(productId).setProductId(productId)
                .setShopCode(shopCode)
                .setDynamicAttributes(dynaAttrs)
                .setCount(amout);
        // The resource is optional and is attached only when it is given.
        if (resource != null)
            requestBuilder.setBlsCloudResource(resource);
        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    public BLPromise removeGoodsToShoppingCart(BLSMember user,
                                               BLSCloudCartGoods cartGoods, String cartId) {
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSRemoveGoodsFromCartBuilder requestBuilder = (BLSRemoveGoodsFromCartBuilder) service
                .getRequestBuilder("1802");
        // Identifies the entry to remove by both the cart id and the goods object.
        requestBuilder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken()).setCartId(cartId)
                .setCartGoods(cartGoods);

        return ServiceAdapter.startRequest(service, requestBuilder);

    }

    public BLPromise clearDeprecatedGoodsFromShopCart(BLSMember user,
                                                      String cartType) {
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSClearDeprecatedGoodsBuilder requestBuilder = (BLSClearDeprecatedGoodsBuilder) service
                .getRequestBuilder("1803");
        // The cartType argument is sent through setCartId, under builder code 1803.
        requestBuilder.setCartId(cartType).setMemberToken(user.getMemberToken())
                .setMemberId(user.getMemberId());

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    public BLPromise editShoppingCart(BLSMember user, String cartId,
                                      List<BLSCloudCartGoods> cartGoods) {
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSEditShoppingCartBuilder requestBuilder = (BLSEditShoppingCartBuilder) service
                .getRequestBuilder("1805");
        // Sends the whole goods list in one request under code 1805, whereas clearing all goods
        // uses code 1804 with only the cart id.
        requestBuilder.setCartId(cartId).setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken()).setGoodsList(cartGoods);

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    public BLPromise clearGoodsFromShoppingCart(BLSMember user, String cartId) {
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSClearGoodsBuilder requestBuilder = (BLSClearGoodsBuilder) service
                .getRequestBuilder("1804");
        requestBuilder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken()).setCartId(cartId);

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

}
