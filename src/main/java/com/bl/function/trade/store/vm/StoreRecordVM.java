/*
 * Registers with StoreContext on construction and reacts to store updates. When a StoreInfo
 * carries a BLSCloudStore with non-null data and a user is logged in, it records the change with
 * the member token and that data as the shop id. clear() removes the observer registration made in
 * the constructor.
 */
package com.bl.function.trade.store.vm;

import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;

import java.util.Observable;
import java.util.Observer;

public class StoreRecordVM implements Observer {

    public StoreRecordVM() {
        StoreContext.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof StoreContext.StoreInfo) {
            StoreContext.StoreInfo info = (StoreContext.StoreInfo) o;
            if (info.getData() instanceof BLSCloudStore) {
                BLSCloudStore cloudStore = ((StoreContext.StoreInfo) o).getData();

                if (cloudStore.getData() != null) {
                    // The data value is expected to be an Integer shop id; any other type fails
                    // the cast.
                    int shopId = (int) cloudStore.getData();
                    BLSMember user = UserInfoContext.getInstance().getUser();
                    if (user != null) {
                        StoreContext.getInstance().recordChangeStore(
                                cloudStore.getStoreCode(), cloudStore.getStoreType(),
                                user.getMemberToken(), shopId);
                    }
                }
            }
        }
    }

    public void clear() {
        StoreContext.getInstance().removeObserver(this);
    }
}
