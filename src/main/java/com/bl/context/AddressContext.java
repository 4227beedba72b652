/*
 * Process-wide holder of a cached address list and the entry point for address requests. Each
 * request method takes a builder from the order service by its request code, fills it from the
 * member and the address, and returns the service promise. Only queryAddressList also turns its
 * result into cloud addresses and stores them with setAddressList, which notifies observers
 * registered on "addressList" through the shared context helper. Adding, modifying or deleting
 * does not touch the cache, so the list changes only when a query result arrives or setAddressList
 * is called.
 */
package com.bl.context;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSBaseContextImp;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSContext;
import com.dorvenex.service.cloudstore.order.BLSAddAddressBuilder;
import com.dorvenex.service.cloudstore.order.BLSDeleteAddressBuilder;
import com.dorvenex.service.cloudstore.order.BLSModifyAddressBuilder;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.BLSQueryAddressListBuilder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class AddressContext implements IBLSContext {
    /**
     * Eager singleton, created when the class is first loaded.
     */
    private static AddressContext instance = new AddressContext();
    /**
     * Keeps the observers and sends them field-change notices.
     */
    private BLSBaseContextImp ctxImp = new BLSBaseContextImp();
    private List<BLSCloudAddress> addressList = new ArrayList<>();

    private AddressContext(){}

    public static AddressContext getInstance() {
        return instance;
    }

    @Override
    public void addObserver(String fieldName, Observer ob) {
        ctxImp.addObserver(fieldName,ob);
    }

    @Override
    public void removeObserver(Observer ob) {
        ctxImp.removeObserver(ob);
    }

    public void setAddressList(List<BLSCloudAddress> addressList) {
        // Keeps the caller's list reference as it is.
        this.addressList = addressList;

        // Observers added under "addressList" receive the new list.
        ctxImp.setFieldChanged("addressList", addressList);
    }

    public List<BLSCloudAddress> getAddressList() {
        // Empty list until the first query result or setAddressList call.
        return addressList;
    }

    public BLPromise addAddress(@NonNull BLSMember member, BLSCloudAddress address) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        // Code "1602" selects the add-address builder. The cast throws ClassCastException if the
        // service returns another builder type for that code.
        BLSAddAddressBuilder builder = (BLSAddAddressBuilder)orderService.getRequestBuilder("1602");
        builder.setMemberToken(member.getMemberToken()).setAddress(address);

        return orderService.exec(builder.build());
    }

    public BLPromise modifyAddress(@NonNull BLSMember member, BLSCloudAddress address) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSModifyAddressBuilder builder = (BLSModifyAddressBuilder)orderService.getRequestBuilder("1603");
        builder.setMemberToken(member.getMemberToken()).setAddress(address);

        return orderService.exec(builder.build());
    }


    public BLPromise deleteAddress(@NonNull BLSMember member, BLSCloudAddress address) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSDeleteAddressBuilder builder = (BLSDeleteAddressBuilder)orderService.getRequestBuilder("1604");
        // Delete sends only the address id and its default flag, not the full address.
        builder.setMemberToken(member.getMemberToken()).setAddressId(address.getAddressId()).setIsDefault(address.getDefaultFlag());

        return orderService.exec(builder.build());
    }

    public BLPromise queryAddressList(@NonNull BLSMember member) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSQueryAddressListBuilder builder = (BLSQueryAddressListBuilder)orderService.getRequestBuilder("1601");
        builder.setMemberToken(member.getMemberToken());

        return orderService.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                BLSBaseList list = (BLSBaseList)o;
                List<BLSCloudAddress> addressList = new ArrayList<>();
                for(BLSBaseModel m : list.getList()) {
                    // Each element of the result is cast to a cloud address, so a different model
                    // type would throw ClassCastException here.
                    addressList.add((BLSCloudAddress) m);
                }

                // Stores through the singleton, so observers run before any later handler on the
                // promise.
                AddressContext.getInstance().setAddressList(addressList);
                // Passes the original list object on, so downstream handlers see the raw service
                // result.
                return o;
            }
        });
    }


}
