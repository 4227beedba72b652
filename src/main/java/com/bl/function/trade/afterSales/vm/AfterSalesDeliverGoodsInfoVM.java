/*
 * Backs the return-shipping page: it loads the delivery companies into companiesField, looks one
 * up by list position, and sends tracking details for an after-sales order. A successful update
 * flips updateField instead of setting a fixed value, so each success shows up as a change to
 * observers. Errors from either request go to setException.
 */
package com.bl.function.trade.afterSales.vm;

import androidx.databinding.ObservableField;

import com.bl.context.AfterSalesContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudDeliveryCompany;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesDeliverGoodsInfoVM extends BLSBaseObservable {
    private ObservableField<List<BLSCloudDeliveryCompany>> companiesField = new ObservableField<>();
    private ObservableField<Boolean> updateField = new ObservableField<>();

    public ObservableField<List<BLSCloudDeliveryCompany>> getCompaniesField() {
        return companiesField;
    }

    public ObservableField<Boolean> getUpdateField() {
        return updateField;
    }

    /**
     * ObservableField notifies only when the stored value changes, so the value is toggled: the
     * first success sets false (from null), the next true, then false again. Observers should
     * react to the change, not to the value.
     */
    private void updateSuccessfully() {
        if (updateField == null) {
            updateField = new ObservableField<>();
        }
        boolean update = updateField.get() == null ? false : !updateField.get();
        updateField.set(update);
    }

    public void queryDeliveryNameForAfterSalesService() {
        AfterSalesContext.getInstance().queryDeliveryCompanys().then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                List<BLSCloudDeliveryCompany> blsCloudDeliveryCompanies;
                // A non-list result leaves companiesField unchanged.
                if(result instanceof BLSBaseList){
                    BLSBaseList blsBaseList = (BLSBaseList)result;
                    List<BLSBaseModel> list = blsBaseList.getList();
                    blsCloudDeliveryCompanies = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++){
                        BLSBaseModel blsBaseModel = list.get(i);
                        BLSCloudDeliveryCompany blsCloudDeliveryCompany = (BLSCloudDeliveryCompany)blsBaseModel;
                        blsCloudDeliveryCompanies.add(blsCloudDeliveryCompany);
                    }
                    companiesField.set(blsCloudDeliveryCompanies);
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
     * Returns null when the list is not loaded yet or position is past its end; a negative
     * position is not checked and reaches list.get.
     */
    public BLSCloudDeliveryCompany getCompany(int position){
        BLSCloudDeliveryCompany target = null;
        if(companiesField != null){
            List<BLSCloudDeliveryCompany> list = companiesField.get();
            if(list != null && list.size() > position){
                target = list.get(position);
            }
        }
        return target;
    }

    public boolean updateAfterSalesOrders(String orderId, String trackingNumber, String deliveryName, List<String> picsUrl) {
        BLSMember user = UserInfoContext.getInstance().getUser();
        // Without a logged-in user or an order id, no request is sent and false is returned; true
        // only means the request was sent.
        if (user == null || orderId == null) {
            return false;
        }
        AfterSalesContext.getInstance().updateAfterSalesOrders(
                orderId,
                trackingNumber,
                deliveryName,
                picsUrl,
                user.getMemberId(),
                user.getMemberToken()
        ).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                updateSuccessfully();
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                setException((Exception) result);
                return null;
            }
        });
        return true;
    }


}
