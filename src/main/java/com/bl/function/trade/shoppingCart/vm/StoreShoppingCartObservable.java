/*
 * Holds one store's cart, keyed by store code and type, for data binding: a flat row list, the
 * total goods count and a list of brief cart infos. queryStoreShoppingCart rebuilds the rows from
 * StoreCartContext. The delete, clear, edit and clear-deprecated calls each send one change
 * through StoreCartContext and on success call queryStoreShoppingCart, so the rows are reloaded
 * from the reply rather than patched locally. Every query and change first reads the logged-in
 * user and does nothing when there is none, and every failure goes to setException.
 */
package com.bl.function.trade.shoppingCart.vm;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.StoreCartContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.shoppingCart.BLSQueryStoreCartInfoListBuilder;
import com.dorvenex.service.cloudstore.shoppingCart.BLSShoppingCartService;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsGroup;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsInfo;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudStoreCart;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSStoreCartBriefInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreShoppingCartObservable extends BLSBaseObservable {

    /**
     * Null until queryStoreCartInfoList succeeds, since the constructor never sets it; each
     * success sets a new list.
     */
    private ObservableField<List<BLSStoreCartBriefInfo>> storeCartInfoListField;
    /**
     * Rows for the cart list: one BLSCloudCart per cart in reply order, then at most one
     * BLSBaseModel created with "disableGoodsList" whose data is the disabled goods list.
     */
    private ObservableField<List<BLSBaseModel>> models;
    /**
     * Set by the constructor or initObservable and sent with every query and change; the info list
     * ordering also compares entries against it.
     */
    private String storeCode;
    private String storeType;
    /**
     * Goods count summed over every group of every cart; disabled goods are not counted. It keeps
     * its last value when a reload fails.
     */
    private int size;

    public StoreShoppingCartObservable(String storeCode, String storeType) {
        this.storeCartInfoListField = new ObservableField<>();
        this.models = new ObservableField<>();
        // Starts with an empty list, so models.get() is not null before the first query.
        models.set(new ArrayList<>());
        this.storeCode = storeCode;
        this.storeType = storeType;
    }

    public ObservableField<List<BLSBaseModel>> getCartGoodsField() {
        return models;
    }

    /**
     * ObservableField.set notifies only when the reference changes, so passing the same list again
     * after editing it in place fires no update.
     */
    public void setStoreCart(List<BLSBaseModel> models) {
        this.models.set(models);
    }


    /**
     * Swaps the store that later calls use; the current rows, size and info list stay as they are
     * until the next query.
     */
    public void initObservable(String storeCode, String storeType) {
        this.storeCode = storeCode;
        this.storeType = storeType;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public ObservableField<List<BLSStoreCartBriefInfo>> getStoreCartInfoListField() {
        return storeCartInfoListField;
    }

    @Bindable
    public int getSize() {
        return size;
    }

    /**
     * Notifies BR.size so views bound to getSize update.
     */
    public void setSize(int size) {
        this.size = size;
        notifyPropertyChanged(BR.size);
    }

    private void setStoreCartInfoList(List<BLSStoreCartBriefInfo> list) {
        storeCartInfoListField.set(list);
    }

    /**
     * The rows are cleared at once, before the reply, so the old rows are gone even when the query
     * fails; the field gets a new empty list, since the adapter holds the old one. Returns false
     * only when no user is logged in.
     */
    public boolean queryStoreShoppingCart() {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) return false;

        models.set(new ArrayList<>());
        StoreCartContext.getInstance()
                .queryStoreCartInfo(
                        member,
                        storeType,
                        storeCode)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // Any other result type leaves the rows empty from the clear above and
                        // skips loadSuccessfully.
                        if(result != null && result instanceof BLSCloudStoreCart) {
                            BLSCloudStoreCart storeCart = (BLSCloudStoreCart)result;
                            List<BLSBaseModel> cartList = new ArrayList<>();
                            // Example: carts whose groups hold 2 and 3 goods, and 1 goods, give
                            // size 2 + 3 + 1 = 6.
                            int size = 0;
                            for(BLSCloudCart cart: storeCart.getCloudCarts()){
                                for(BLSCloudCartGoodsGroup group: cart.getGoodsGroupList()){
                                    size += group.getGoodsList().size();
                                }
                            }
                            setSize(size);
                            // Carts come first in reply order; the disabled-goods entry, when
                            // present, is the last row.
                            cartList.addAll(storeCart.getCloudCarts());
                            if(storeCart.getDisabledGoodsList().size() != 0) {
                                BLSBaseModel baseModel = new BLSBaseModel("disableGoodsList");
                                baseModel.setData(storeCart.getDisabledGoodsList());
                                cartList.add(baseModel);
                            }
                            setStoreCart(cartList);
                            // Size is set before the rows, so both are current when
                            // loadSuccessfully runs.
                            loadSuccessfully();
                        }
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        setException((Exception) result);
                        models.set(new ArrayList<>());
                        return null;
                    }
                });
        // True once the request is sent, whatever its outcome; the reply arrives later through the
        // handlers above.
        return true;
    }

    /**
     * Loads a list of brief cart infos through request id "1806", sent to the service directly
     * rather than through StoreCartContext, and publishes it in storeCartInfoListField; returns
     * silently when no user is logged in.
     */
    public void queryStoreCartInfoList() {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) return;
        BLSShoppingCartService service = BLSShoppingCartService.getInstance();
        BLSQueryStoreCartInfoListBuilder queryBuilder =
                (BLSQueryStoreCartInfoListBuilder) service.getRequestBuilder("1806");
        queryBuilder.setMemberToken(member.getMemberToken());
        queryBuilder.setStoreCode(storeCode).setStoreType(storeType);
        BLSRequest request = queryBuilder.build();
        service.exec(request).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                if(result != null && result instanceof BLSBaseList) {
                    List<BLSBaseModel> dataList = ((BLSBaseList) result).getList();
                    List<BLSStoreCartBriefInfo> cartBriefInfoList = new ArrayList<>();

                    //当前店铺排在首位
                    for(BLSBaseModel baseModel: dataList) {
                        // Entries of other types in the reply are skipped.
                        if (baseModel instanceof BLSStoreCartBriefInfo) {
                            BLSStoreCartBriefInfo cartBriefInfo = (BLSStoreCartBriefInfo) baseModel;
                            if(storeCode.equals(cartBriefInfo.getStoreCode())) {
                                // Inserting at index 0 moves the match to the front: reply [A,
                                // current, B] becomes [current, A, B]. If several entries match,
                                // the last one ends up first.
                                cartBriefInfoList.add(0, cartBriefInfo);
                            } else {
                                cartBriefInfoList.add(cartBriefInfo);
                            }
                        }
                    }
                    setStoreCartInfoList(cartBriefInfoList);
                    loadSuccessfully();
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
    }

    /**
     * The goods line is identified to StoreCartContext by product id plus dynamic attributes;
     * cartGoods and its goods must be non-null, since both are dereferenced before any request.
     */
    public void deleteGoodsFromCart(String cartCode, BLSCloudCartGoods cartGoods, String shopName) {

        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) return;

        BLSCloudCartGoodsInfo cartGoodsInfo = new BLSCloudCartGoodsInfo("");
        cartGoodsInfo.setDynamicAttributesIdList(cartGoods.getDynamicAttributes());
        cartGoodsInfo.setProductId(cartGoods.getGoods().getProductId());

        StoreCartContext.getInstance()
                .removeGoodsFromStoreCart(
                        member,
                        storeCode,
                        storeType,
                        cartCode,
                        cartGoodsInfo,
                        shopName)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // The success result is ignored; the whole cart is reloaded instead, which
                        // clears the rows until the new reply arrives.
                        queryStoreShoppingCart();
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        setException((Exception) result);
                        return null;
                    }
                });
    }

    public void clearGoodsFromCart(String cartCode, String shopName) {

        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) return;

        // Sends only the member, store, cartCode and shopName; unlike the delete, no goods info is
        // built.
        StoreCartContext.getInstance()
                .clearGoodsFromStoreShopCart(
                        member,
                        storeCode,
                        storeType,
                        cartCode,
                        shopName)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        queryStoreShoppingCart();
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        setException((Exception) result);
                        return null;
                    }
                });
    }

    /**
     * Same flow as deleteGoodsFromCart, but it sends finalCount as the line's count with no range
     * check, so zero or negative values reach StoreCartContext unchanged.
     */
    public void editGoodsFromCart(String shopName, String cartCode, BLSCloudCartGoods cartGoods, int finalCount) {

        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) return;

        BLSCloudCartGoodsInfo cartGoodsInfo = new BLSCloudCartGoodsInfo("");
        cartGoodsInfo.setProductId(cartGoods.getGoods().getProductId());
        cartGoodsInfo.setCount(finalCount);
        cartGoodsInfo.setDynamicAttributesIdList(cartGoods.getDynamicAttributes());

        // The argument order differs from removeGoodsFromStoreCart: here shopName comes before the
        // goods info.
        StoreCartContext.getInstance()
                .editStoreCartGoods(
                member,
                storeCode,
                storeType,
                cartCode,
                shopName,
                cartGoodsInfo)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        queryStoreShoppingCart();
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        setException((Exception) result);
                        return null;
                    }
                });
    }

    /**
     * Takes no cart code: the request carries only the member, storeCode and storeType, and the
     * rows are reloaded on success.
     */
    public void clearDeprecatedFromCart() {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) return;
        StoreCartContext.getInstance()
                .clearDeprecatedGoodsFromStoreCart(member, storeCode, storeType)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        queryStoreShoppingCart();
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                setException((Exception) result);
                return null;
            }
        });
    }

}
