/*
 * Fetches the shops of a store and exposes them through the "shops" property. queryShopListByStore
 * builds request "1212" from storeCode and storeType and runs it through the base class promise. A
 * success is handed to processSuccess, and a failure is stored under "exception". parseData turns
 * a paged response to request 1212 into a fresh shops list.
 */
package com.bl.function.trade.store.vm;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryStoreListForShopBuilder;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class StoreListVM extends BaseViewModelAdapter {

    private List<BLSCloudShop> shops;

    public List<BLSCloudShop> getShops() {
        return shops;
    }

    public void queryShopListByStore(Observer observer, String[] properties, final String storeCode, final String storeType){
        // If either code is empty, no request is made and no observer is notified.
        if (TextUtils.isEmpty(storeCode) || TextUtils.isEmpty(storeType)){
            return;
        }
        BLSHomePageService service = BLSHomePageService.getInstance();
        final BLSQueryStoreListForShopBuilder builder = (BLSQueryStoreListForShopBuilder) service.getRequestBuilder("1212");
        builder.setStoreCode(storeCode).setStoreType(storeType);
        getDataPromise(service, builder.build(), observer, properties).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // build() is called again on the same builder, so the request handed over carries
                // id "1212" for parseData to match.
                return processSuccess(builder.build(),(BLSBaseModel) result);
            }
        }).except(new IBLPromiseResultHandler() {
            public Object onResult(Object exception) {
                setValueFor("exception",(Exception) exception);
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel result) {
        // Each 1212 response replaces shops with a new list, casting every page item to
        // BLSCloudShop. The returned names say which properties changed, and other request ids
        // report none.
        if (request.getId().equals("1212")){
            BLSPage page= (BLSPage) result;
            List list=page.getItems();
            shops=new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                shops.add((BLSCloudShop) list.get(i));
            }
            return new String[]{"shops"};
        }
        return new String[0];
    }
}
