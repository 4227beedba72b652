/*
 * Fetches the shops of a store and keeps them as a list for a selection screen. Callers set the
 * store code and type, then call queryShopList. The parseData override copies the response list
 * into selectList and reports "selectList" as the changed key, while failures are published under
 * "exception".
 */
package com.bl.function.user.role.vm;

import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.service.cloudstore.livevideo.BLSMerchantService;
import com.dorvenex.service.cloudstore.livevideo.BLSQueryStoreShopListBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class ShopSelectVM extends BaseViewModelAdapter {

    private List<BLSBaseModel> selectList;

    @Exclude
    private String storeCode;
    @Exclude
    private String storeType;

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public List<BLSBaseModel> getSelectList() {
        return selectList;
    }

    public void queryShopList(Observer observer, String[] observeKeys) {

        BLSMerchantService merchantService = BLSMerchantService.getInstance();
        final BLSQueryStoreShopListBuilder reqBuilder = (BLSQueryStoreShopListBuilder)
                merchantService.getRequestBuilder("1040");
        // Store code and type are read when the query is built, so both setters must run before
        // queryShopList.
        reqBuilder.setStoreCodeAndType(storeCode, storeType);
        getDataPromise(merchantService, reqBuilder,
                observer, observeKeys).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                return processSuccess(reqBuilder.build(), (BLSBaseModel)result);
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                setValueFor("exception", result);
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel object) {
        // The id checked here is the same one the builder was fetched with, so only list responses
        // to this query refresh selectList.
        if (request.getId().equals("1040")
                && object instanceof BLSBaseList) {

            BLSBaseList baseList = (BLSBaseList) object;
            // The list object is created once, then cleared and refilled on each response. A
            // reference taken earlier from getSelectList therefore sees the new contents.
            if (selectList == null) {
                selectList = new ArrayList<>();
            } else {
                selectList.clear();
            }

            // Every model in the response is appended in its original order, whatever the store
            // code.
            if (storeCode == null || storeCode.isEmpty()) {
                for (BLSBaseModel model : baseList.getList()) {
                    selectList.add(model);
                }
            } else {
                for (BLSBaseModel model : baseList.getList()) {
                    selectList.add(model);
                }
            }

            return new String[]{"selectList"};
        }
        // Other responses change nothing and report no keys.
        return new String[]{};
    }
}
