package com.bl.function.trade.order.vm;

import androidx.databinding.Bindable;

import com.bl.cloudstore.BR;
import com.bl.context.AddressContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Backs an address list page, starting from the list already cached in AddressContext.
 * queryAddressList registers this object as an observer of the "addressList" key and then asks
 * AddressContext to query for the current user. The next update call repairs the selected index
 * against the new list, publishes the list, and unregisters, so each query is observed once.
 * deleteAddress and modifyAddress pass straight through to AddressContext with the current user.
 */
public class MyAddressListPageVM extends BLSBaseObservable implements Observer {

    private List<BLSCloudAddress> addressList = AddressContext.getInstance().getAddressList();
    /**
     * selected indexes into addressList, and addressId is used to find the same address again
     * after a refresh.
     */
    private int selected = 0;
    private String addressId = "";

    @Bindable
    public List<BLSCloudAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<BLSCloudAddress> addressList) {
        this.addressList = addressList;
        notifyPropertyChanged(BR.addressList);
    }

    @Bindable
    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public BLPromise queryAddressList() {
        // Registration happens before the member check, and a null return means no query was sent.
        AddressContext.getInstance().addObserver("addressList", this);
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            return null;
        }
        return AddressContext.getInstance().queryAddressList(member);
    }

    public BLPromise deleteAddress(BLSCloudAddress address) {
        return AddressContext.getInstance().deleteAddress(UserInfoContext.getInstance().getUser(), address);
    }

    public BLPromise modifyAddress(BLSCloudAddress address) {
        return AddressContext.getInstance().modifyAddress(UserInfoContext.getInstance().getUser(), address);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only notifications keyed "addressList" are handled, and their argument must be an
        // ArrayList of addresses.
        if (((BLSViewModelObservable) o).getKey().equals("addressList")) {
            ArrayList<BLSCloudAddress> addressArray = (ArrayList<BLSCloudAddress>) arg;
            if (addressArray.size() == 0) {
                selected = 0;
                addressId = "";
            } else if (selected >= addressArray.size()) {
                selected = 0;
                addressId = addressArray.get(selected).getAddressId();
            } else {
                // If the id is not found, selected keeps its old index; if the id is repeated, the
                // last match wins.
                for (int i = 0; i < addressArray.size(); i++) {
                    BLSCloudAddress address = addressArray.get(i);
                    if (addressId.equals(address.getAddressId())) {
                        selected = i;
                    }
                }
            }
            // selected and addressId were assigned directly, so only BR.addressList is notified
            // here.
            setAddressList(addressArray);
            // Removing the observer here makes a later AddressContext change go unnoticed until
            // queryAddressList registers again.
            AddressContext.getInstance().removeObserver(this);
        }
    }
}
