/*
 * Drives the after-sales detail page: it loads an order and then its progress in one chained
 * request, and lets the user update shipping info or cancel the order. The getters and setters
 * create the observable fields lazily, so data binding and callbacks share the same instance.
 * Update and cancel report success by toggling a Boolean field, and a successful cancel then
 * reloads the details. Each public action returns false without sending anything when no user is
 * logged in or the id is null; errors go to setException.
 */
package com.bl.function.trade.afterSales.vm;

import androidx.databinding.ObservableField;

import com.bl.context.AfterSalesContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSAfterSalesProgressInfo;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder;

import java.util.List;

public class AfterSalesDetailsPageVM extends BLSBaseObservable {
    private AfterSalesContext afterSalesContext = AfterSalesContext.getInstance();
    private ObservableField<BLSCloudAfterSalesOrder> afterSalesField;
    private ObservableField<BLSAfterSalesProgressInfo> afterSalesProgressField;
    private ObservableField<Boolean> cancelField;
    private ObservableField<Boolean> updateField;

    public ObservableField<BLSCloudAfterSalesOrder> getAfterSalesField() {
        // Lazy creation lets a getter called during binding and a setter called from a callback
        // end up on the same field object.
        if (afterSalesField == null) {
            afterSalesField = new ObservableField<>();
        }
        return afterSalesField;
    }

    public ObservableField<BLSAfterSalesProgressInfo> getAfterSalesProgressField() {
        if (afterSalesProgressField == null) {
            afterSalesProgressField = new ObservableField<>();
        }
        return afterSalesProgressField;
    }

    public ObservableField<Boolean> getCancelField() {
        if (cancelField == null) {
            cancelField = new ObservableField<>();
        }
        return cancelField;
    }

    public ObservableField<Boolean> getUpdateField() {
        if (updateField == null) {
            updateField = new ObservableField<>();
        }
        return updateField;
    }

    private void setAfterSalesField(BLSCloudAfterSalesOrder afterSales) {
        if (afterSalesField == null) {
            afterSalesField = new ObservableField<>();
        }
        afterSalesField.set(afterSales);
    }


    private void setAfterSalesProgressField(BLSAfterSalesProgressInfo progress) {
        if (afterSalesProgressField == null) {
            afterSalesProgressField = new ObservableField<>();
        }
        afterSalesProgressField.set(progress);
    }

    private void updateSuccessfully() {
        if (updateField == null) {
            updateField = new ObservableField<>();
        }
        // A changed value is needed for ObservableField to notify, so success toggles null → false
        // → true → false; observers should react to the change, not the value.
        boolean update = updateField.get() == null ? false : !updateField.get();
        updateField.set(update);
    }

    private void cancelSuccessfully() {
        if (cancelField == null) {
            cancelField = new ObservableField<>();
        }
        boolean cancel = cancelField.get() == null ? false : !cancelField.get();
        cancelField.set(cancel);
    }

    public boolean queryAfterSalesOrderDetails(String id) {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null || id == null) {
            return false;
        }
        // Two-step chain: the first handler stores the order and returns the progress query, and
        // the next handler expects the progress info.
        afterSalesContext.queryAfterSalesOrderDetails(id, user.getMemberToken()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                if (result instanceof BLSCloudAfterSalesOrder) {
                    setAfterSalesField((BLSCloudAfterSalesOrder) result);
                }
                // The progress query runs even when the first result is not an order, with the
                // same id and token.
                return afterSalesContext.queryAfterSalesProgress(id, user.getMemberToken());
            }
        }).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                if (result instanceof BLSAfterSalesProgressInfo) {
                    setAfterSalesProgressField((BLSAfterSalesProgressInfo) result);
                }
                // loadSuccessfully comes from the base class and runs whether or not the progress
                // result had the expected type.
                loadSuccessfully();
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // This single handler receives failures from either step of the chain.
                setException((Exception) result);
                return null;
            }
        });
        return true;
    }

    public boolean updateAfterSalesOrders(String orderId, String trackingNumber, String deliveryName, List<String> picsUrl) {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null || orderId == null) {
            return false;
        }
        afterSalesContext.updateAfterSalesOrders(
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

    public boolean cancelAfterSalesOrder(String id) {
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null || id == null) {
            return false;
        }
        afterSalesContext.cancelAfterSalesOrder(id, user.getMemberId(), user.getMemberToken()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                cancelSuccessfully();
                // After a cancel, the details and progress are reloaded with the same id; a
                // failure of that reload also reaches setException.
                queryAfterSalesOrderDetails(id);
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
