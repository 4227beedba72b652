/*
 * Fetches one shop's cart for a member and keeps it for observers. queryShoppingCartInfo builds a
 * request with id "1800", runs it through the inherited getDataPromise with the given observer and
 * keys, and hands the reply to processSuccess. parseData then stores the cart and names the key
 * that changed. Failures are published under the "exception" key instead.
 */
package com.bl.function.trade.shoppingCart.vm;

import androidx.annotation.Nullable;

import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.shoppingCart.BLSQueryShoppingCartBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSShoppingCartService;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart;

import java.util.Observer;

public class ShoppingCartVM extends BaseViewModelAdapter {

    /**
     * Null until a "1800" reply carrying a BLSCloudCart reaches parseData; read through
     * getShoppngCartInfo.
     */
    private BLSCloudCart shoppingCartInfo;

    public BLSCloudCart getShoppngCartInfo() {
        return shoppingCartInfo;
    }

    public void queryShoppingCartInfo(Observer observer, final BLSMember member, String shopCode, String[] keys) {

        BLSShoppingCartService service = BLSShoppingCartService.getInstance();

        // Kept final because the success handler builds a request from it again to pass to
        // processSuccess.
        final BLSQueryShoppingCartBuilder builder = (BLSQueryShoppingCartBuilder) service.getRequestBuilder("1800");
        builder.setMemberToken(member.getMemberToken())
                .setMemberId(member.getMemberId())
                .setShopCode(shopCode);

        getDataPromise(service, builder.build(), observer, keys)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        return processSuccess(builder.build(), (BLSBaseModel) result);
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                setValueFor("exception", (Exception) result);
                return null;
            }
        });

    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel model) {
        // Only the "1800" cart reply is recognized; any other request or model type yields an
        // empty key array, so no observer key is reported and the stored cart is kept.
        if (request.getId().equals("1800")) {
            if (model instanceof BLSCloudCart) {
                this.shoppingCartInfo = (BLSCloudCart) model;
                return new String[]{"shoppingCartInfo"};
            }
        }

        return new String[0];
    }

    public void addObserver(Observer observer, @Nullable String[] keys) {
        super.addObservers(observer, keys);
    }
}
