/*
 * Runs two store-scoped queries for the signed-in member and pushes each result to its own
 * observable, so count observers and feed observers register separately. The current store is read
 * at refresh time, and with no store both queries get a null code and type. A volatile cleared
 * flag gates delivery: clear sets it, results arriving afterwards are dropped, and the next
 * refresh resets it before starting new queries.
 */
package com.bl.handler;

import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;

import java.util.Observer;

/**
 * 首页"关注的店铺"提示条的数据：登录会员在当前门店关注的店铺数（key "shop_rest"，值为 Integer），
 * 以及关注店铺的上新动态（key "follow_feed"，值为 BLSBaseList：data 为上新数，列表为店铺）。
 * 两路结果分别通知各自的观察者；未登录时不查询。
 */
public class InterestShopsRestHandler {

    public static final String KEY_SHOP_REST = "shop_rest";
    public static final String KEY_FOLLOW_FEED = "follow_feed";

    private final BLSViewModelObservable shopRestObservable = new BLSViewModelObservable(KEY_SHOP_REST);
    private final BLSViewModelObservable followFeedObservable = new BLSViewModelObservable(KEY_FOLLOW_FEED);
    /**
     * clear 之后到达的结果丢弃，refreshInterestShopRest 重新打开。
     */
    private volatile boolean cleared;

    /**
     * Registers for the shop count only; feed observers use addFollowFeedObserver.
     */
    public void addObserver(Observer observer) {
        shopRestObservable.addObserver(observer);
    }

    public void removeObserver(Observer observer) {
        shopRestObservable.deleteObserver(observer);
    }

    public void addFollowFeedObserver(Observer observer) {
        followFeedObservable.addObserver(observer);
    }

    public void removeFollowFeedObserver(Observer observer) {
        followFeedObservable.deleteObserver(observer);
    }

    /**
     * 按当前门店重新查询关注店铺数和上新动态。
     */
    public void refreshInterestShopRest() {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            return;
        }
        // Reopened only after the login check, so a refresh while signed out leaves an earlier
        // clear in force.
        cleared = false;
        BLSCloudStore store = StoreContext.getInstance().getCloudStore();
        String storeCode = store == null ? null : store.getStoreCode();
        String storeType = store == null ? null : store.getStoreType();

        HomePageContext.getInstance().queryInterestShopRest(storeCode, storeType, user.getMemberToken())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // Only an Integer payload is forwarded; a model carrying any other data,
                        // or a result that is not a model, is ignored.
                        if (!cleared && result instanceof BLSBaseModel && ((BLSBaseModel) result).getData() instanceof Integer) {
                            shopRestObservable.setValue(((BLSBaseModel) result).getData());
                        }
                        return null;
                    }
                });
        HomePageContext.getInstance().queryNewContentHint(user, storeCode, storeType)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        if (!cleared && result instanceof BLSBaseList) {
                            // The whole list object is forwarded, carrying both the count in its
                            // data and the stores.
                            followFeedObservable.setValue(result);
                        }
                        return null;
                    }
                });
    }

    /**
     * 停止向观察者发送尚在途中的查询结果。
     */
    public void clear() {
        cleared = true;
    }
}
