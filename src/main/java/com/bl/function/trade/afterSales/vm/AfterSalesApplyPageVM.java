/*
 * Backs the after-sales application page: it loads the selectable reasons and submits a new
 * request, publishing results through observable fields the page binds to.
 * queryAfterSalesReasonList fills reasonsField from AfterSalesContext. submitAfterSales needs a
 * logged-in user and, on success, fills afterSalesIdField and possibly descField. Failures of
 * either request are handed to the base class through setException. Results arrive in promise
 * handlers, so the fields hold meaningful values only after the matching callback has run.
 */
package com.bl.function.trade.afterSales.vm;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.bl.context.AfterSalesContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSAfterSalesReason;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesApplyPageVM extends BLSBaseObservable {
    private AfterSalesContext afterSalesContext = AfterSalesContext.getInstance();
    /**
     * Holds the reason list; once the query resolves it is never left unset, since a non-list
     * result still yields an empty list.
     */
    private ObservableField<List<BLSAfterSalesReason>> reasonsField = new ObservableField<>();
    /**
     * Holds the id returned by a successful submission, or "" when the server returned none.
     */
    private ObservableField<String> afterSalesIdField = new ObservableField<>();
    /**
     * Holds the server's success message; it keeps its previous value when a response carries
     * none.
     */
    private ObservableField<String> descField = new ObservableField<>();

    public ObservableField<List<BLSAfterSalesReason>> getReasonsField() {
        return reasonsField;
    }

    public ObservableField<String> getAfterSalesIdField() {
        return afterSalesIdField;
    }

    public ObservableField<String> getDescField() {
        return descField;
    }

    private void setAfterSaleReasons(List<BLSAfterSalesReason> afterSaleReasons) {
        // The field is initialized at declaration, so this guard normally just falls through to
        // set.
        if (reasonsField == null) {
            reasonsField = new ObservableField<>();
        }
        reasonsField.set(afterSaleReasons);
    }

    public void queryAfterSalesReasonList() {
        afterSalesContext.getAfterSalesReasonList().then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                List<BLSAfterSalesReason> afterSaleReasons;
                // A result that is not a BLSBaseList still publishes an empty list, so observers
                // receive a value instead of waiting on an unset field.
                if (result instanceof BLSBaseList) {
                    BLSBaseList blsBaseList = (BLSBaseList) result;
                    List<BLSBaseModel> list = blsBaseList.getList();
                    afterSaleReasons = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        BLSBaseModel blsBaseModel = list.get(i);
                        // Every element is cast, so an element of another model type would throw
                        // ClassCastException inside this handler.
                        BLSAfterSalesReason afterSaleReason = (BLSAfterSalesReason) blsBaseModel;
                        afterSaleReasons.add(afterSaleReason);
                    }
                    setAfterSaleReasons(afterSaleReasons);
                } else {
                    afterSaleReasons = new ArrayList<>();
                    setAfterSaleReasons(afterSaleReasons);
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
     * Returns false only when no user is logged in; true means the request was sent, not that it
     * succeeded. A refused submission is reported through the exception field.
     */
    public boolean submitAfterSales(String orderNo, BLSCloudOrderGoods orderItem,
                                    int goodsReturnType, String salesReason,
                                    String retRemark, String contactPhone, int count,
                                    List<String> proofPic) {
        // The logged-in user's member id and token are sent along with the request.
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            return false;
        }
        afterSalesContext.submitAfterSales(
                orderNo,
                orderItem,
                goodsReturnType,
                salesReason,
                retRemark,
                contactPhone,
                count,
                proofPic,
                user.getMemberId(),
                user.getMemberToken()
        ).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                if (result instanceof BLSBaseModel) {
                    BLSBaseModel resultModel = (BLSBaseModel) result;
                    // The result model's data is read as the new request id; null or empty data is
                    // stored as "".
                    String dataString = (String) resultModel.getData();
                    afterSalesIdField.set(TextUtils.isEmpty(dataString) ? "" : dataString);
                    if (resultModel.hasChilds()) {
                        // descField is set only when the response has a "successMessage" child.
                        BLSBaseModel childModel = resultModel.getChild("successMessage");
                        if (childModel != null) {
                            String chileString = (String) childModel.getData();
                            descField.set(TextUtils.isEmpty(chileString) ? "" : chileString);
                        }
                    }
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
        return true;
    }
}
