/*
 * Resolves a location string into an address through the LBS service's "geocode_location" request.
 * getAddressList builds the request from the stored locations and the member's token, then runs it
 * through the base getDataPromise. The result goes to processSuccess, which passes it to
 * parseData. parseData stores the response as locationAddress only for the regeo path and reports
 * the changed property keys. setMember and setLocations must be called before getAddressList.
 */
package com.bl.function.trade.order.vm;

import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSBaseViewModel;
import com.dorvenex.service.cloudstore.lbs.BLSGeoLocationBuilder;
import com.dorvenex.service.cloudstore.lbs.BLSLbsService;
import com.dorvenex.service.cloudstore.lbs.model.BLSLocationAddress;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Observer;

public class LocationAddressListVM extends BLSBaseViewModel {
    private BLSMember member;
    private String locations;
    private BLSLocationAddress locationAddress;
    /**
     * Kept in a field so the success callback can rebuild the same request for processSuccess.
     */
    private BLSGeoLocationBuilder requestBuilder;

    public void setMember(BLSMember member) {
        this.member = member;
    }

    public BLSLocationAddress getLocationAddress() {
        return locationAddress;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    /**
     * member must be non-null here, because its token is read without a check.
     */
    public void getAddressList(Observer observer, String[] propertyKeys){
        BLSLbsService service = BLSLbsService.getInstance();
        requestBuilder = (BLSGeoLocationBuilder) service.getRequestBuilder("geocode_location");
        requestBuilder.setLocation(locations);
        requestBuilder.setMemberToken(member.getMemberToken());
        getDataPromise(service, requestBuilder.build(), observer, propertyKeys).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                return processSuccess(requestBuilder.build(),(BLSBaseModel)o);
            }
        });
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel responseObject) {
        try {
            URL url = new URL(request.getUrl());
            // Only a reverse-geocode response is stored; any other path, or a URL that cannot be
            // parsed, falls through to the empty result.
            if (url.getPath().equals("/service/geocode/regeo")) {
                locationAddress = (BLSLocationAddress) responseObject;
                return new String[]{"locationAddress"};
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return new String[0];
    }
}
