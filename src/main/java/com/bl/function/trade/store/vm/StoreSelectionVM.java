/*
 * Fetches a list of stores around a given position and keeps the latest result for the view layer.
 * Callers set latitude, longitude and store group id first, because queryStoreList reads those
 * fields when it builds the request. parseData then refills the shared stores list and returns the
 * key "stores", which getStores exposes. A failed request publishes its exception under the key
 * "exception" instead.
 */
package com.bl.function.trade.store.vm;

import androidx.annotation.Nullable;

import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryStoreListBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class StoreSelectionVM extends BaseViewModelAdapter {
    private String latitude;//纬度
    private String longitude;//经度
    /**
     * Created on the first successful parse and refilled in place afterwards, so a reference taken
     * from getStores sees later results; it is null until a "1206" list response arrives.
     */
    private List<BLSBaseModel> stores;
    private String  storeGroupId;  //储存门店组id


    public  void setLatitude(String latitude){
        this.latitude  = latitude;
    }

    public void setLongitude(String longitude){
        this.longitude = longitude;
    }

    public void setStoreGroupId(String storeGroupId) {
        this.storeGroupId = storeGroupId;
    }

    public List getStores(){
        return stores;
    }

    /***
     *查询门店列表
     * @param o
     * @param keys
     */
    public void queryStoreList(Observer o, String[] keys){
        BLSHomePageService service = BLSHomePageService.getInstance();
        // The id "1206" must match the check in parseData, otherwise results are never copied into
        // stores.
        BLSQueryStoreListBuilder builder = (BLSQueryStoreListBuilder) service.getRequestBuilder("1206");
        builder.setLatitude(latitude).setLongitude(longitude).setRange(999999999).setStoreGroupId(storeGroupId);
        builder.setCategoryId("0");
        // A failed request is cast to Exception and stored with setValueFor under "exception";
        // nothing in stores changes on failure.
        getDataPromise(service, builder.build(), o, keys).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                return processSuccess(builder.build(), (BLSBaseModel) o);
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                setValueFor("exception", ((Exception)o));
                return null;
            }
        })
        ;
    }


    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel baseModel) {
        // Only a list response to request "1206" touches stores; any other id or model type
        // returns an empty key array and leaves the previous list as it was.
        if (request.getId().equals("1206")) {
            if (baseModel instanceof BLSBaseList) {
                BLSBaseList resultBLSList = (BLSBaseList) baseModel;
                if (stores == null) {
                    stores = new ArrayList<>();
                } else {
                    // Clearing rather than replacing keeps the same list object, so a response of
                    // zero stores leaves an empty list, not a stale one.
                    stores.clear();
                }
                for (BLSBaseModel bls : resultBLSList.getList()) {
                    stores.add(bls);
                }
                return new String[]{"stores"};
            }
        }
        return new String[0];
    }
}
