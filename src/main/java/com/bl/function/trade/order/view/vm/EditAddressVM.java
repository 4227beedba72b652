/*
 * Observable view model for editing one address. It parses the starting address from JSON and
 * keeps both the parsed original and a working copy. The form and the region picker change only
 * the copy, which is then sent to the address context to add, modify or delete for the current
 * user. initAddress has to run before isModified, setRegion or any request, because it fills both
 * fields. isModified compares the copy with the original, and validateAddress checks the copy
 * before it is sent.
 */
package com.bl.function.trade.order.view.vm;

import androidx.databinding.Bindable;

import com.bl.cloudstore.BR;
import com.bl.context.AddressContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.PlistParserManager;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class EditAddressVM extends BLSBaseObservable {

    private BLSCloudAddress address;
    private BLSCloudAddress  origin;

    @Bindable
    public BLSCloudAddress getAddress() {
        return address;
    }

    public void setAddress(BLSCloudAddress address) {
        this.address = address;
        notifyPropertyChanged(BR.address);
    }

    /**
     * The detail string is parsed twice, so origin and address are separate objects; edits to
     * address leave origin as it was, which is what lets isModified see a change. An empty string
     * gives a fresh address named "newAddress" for the working copy.
     */
    public void initAddress(String detail){
        origin = fromJson(detail);
        if(detail.isEmpty()){
            address = new BLSCloudAddress("newAddress");
        }else{
            address = fromJson(detail);
        }
    }

    /**
     * Joins province, city and district names, skipping nulls and putting a space after each one.
     * For example, "A", null, "C" gives "A C ". Three empty names from setRegion give three
     * spaces, which validateAddress rejects once trimmed.
     */
    public static String getRegion(BLSCloudAddress address){
        StringBuilder builder = new StringBuilder();
        if( null!= address.getProvinceName()){
            builder.append(address.getProvinceName() + " ");
        }
        if( null!= address.getCityName()){
            builder.append(address.getCityName() + " ");
        }
        if( null!= address.getDistrictName()){
            builder.append(address.getDistrictName() + " ");
        }
        return builder.toString();
    }

    /**
     * A null picker entry clears the matching name and id to empty strings rather than null. The
     * same object is set again so bound views are notified.
     */
    public void setRegion(PlistParserManager.AddressEntry select, PlistParserManager.AddressEntry selectSub, PlistParserManager.AddressEntry selectSub2) {

        BLSCloudAddress add= getAddress();
        add.setProvinceName(select==null ? "" : select.name );
        add.setProvinceId(select==null ? "" : select.id);
        add.setCityName(selectSub==null ? "" : selectSub.name);
        add.setCityId(selectSub==null ? "" : selectSub.id);
        add.setDistrictName(selectSub2==null ? "" : selectSub2.name);
        add.setDistrictId(selectSub2==null ? "" : selectSub2.id);
        setAddress(add);

    }

    /**
     * Each of the three requests passes the current user and the working copy and returns the
     * context's promise for the caller to handle.
     */
    public BLPromise addAddress(){
        return AddressContext.getInstance().addAddress(UserInfoContext.getInstance().getUser(), address);
    }

    public BLPromise modifyAddress(){
        return AddressContext.getInstance().modifyAddress(UserInfoContext.getInstance().getUser(), address);
    }

    public BLPromise deleteAddress(){
        return AddressContext.getInstance().deleteAddress(UserInfoContext.getInstance().getUser(), address);
    }

    public boolean isModified(){

        // The region is compared as the joined name string, so an id change with the same names
        // counts as unmodified.
        return !(origin.getAddress().equals(address.getAddress())
                && origin.getReceiverName().equals(address.getReceiverName())
                && origin.getReceiverPhone().equals(address.getReceiverPhone())
                && origin.getDefaultFlag()==address.getDefaultFlag()
                && getRegion(origin).equals(getRegion(address)));

    }

    /**
     * Rejects a missing address, a blank receiver name, region or detail address, or a phone whose
     * trimmed length is not 11. Any 11 characters pass, since the content is not checked.
     */
    public boolean validateAddress(){

        if(address == null) return false;

        String financialExcusePeriod = address.getReceiverName();
        if(null== financialExcusePeriod || financialExcusePeriod.trim().isEmpty()){
            return false;
        }
        String financialExcusePeriod0 = getRegion(address);
        if(null== financialExcusePeriod0 ||financialExcusePeriod0.trim().isEmpty()){
            return false;
        }

        String financialExcusePeriod1 = address.getAddress();
        if(null== financialExcusePeriod1 || financialExcusePeriod1.trim().isEmpty()){
            return false;
        }

        String financialExcusePeriod2 = address.getReceiverPhone();
        if(null== financialExcusePeriod2 || financialExcusePeriod2.trim().length()!=11){
            return false;
        }

        return true;

    }


    /**
     * A new Gson is built on each call with AnnotationExclusionStrategy, so the fields it excludes
     * are not filled from the JSON.
     */
    public static BLSCloudAddress fromJson(String json) {

        Gson gson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
        return gson.fromJson(json, BLSCloudAddress.class);
    }
}
