/*
 * Holds the bindable state of a receipt details screen for the signed-in user. loadOrderReceipt
 * and loadReceiptBarcode each send an OrderContext query with the member's id and token and handle
 * the promise result on callback. The receipt is published through setOrderReceipt. The barcode
 * result is turned into a link string in receiptCode and also kept whole in receiptCodeField. If
 * no user is signed in, neither load sends a request. formatTimestamp is a separate helper for
 * turning epoch-millisecond strings into display text.
 */
package com.bl.function.trade.order.view.vm;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.OrderContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderReceipt;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReceiptDetailsVM extends BLSBaseObservable {

    /**
     * Written only by the receipt query callback, through setOrderReceipt, so data binding is
     * notified.
     */
    private BLSCloudOrderReceipt orderReceipt;
    private String receiptCode;
    /**
     * Holds the whole barcode response model, while receiptCode keeps only the link built from its
     * data.
     */
    private ObservableField<BLSBaseModel> receiptCodeField = new ObservableField<>();

    public ObservableField<BLSBaseModel> getReceiptCodeField() {
        return receiptCodeField;
    }

    @Bindable
    public BLSCloudOrderReceipt getOrderReceipt() {
        return orderReceipt;
    }

    /**
     * Private, so the receipt changes only when a query result arrives; the BR.orderReceipt
     * notification makes bound views read getOrderReceipt again.
     */
    private void setOrderReceipt(BLSCloudOrderReceipt orderReceipt) {
        this.orderReceipt = orderReceipt;
        notifyPropertyChanged(BR.orderReceipt);
    }

    @Bindable
    public String getReceiptCode() {
        return receiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        this.receiptCode = receiptCode;
        notifyPropertyChanged(BR.receiptCode);
    }

    /**
     * Results that are not a BLSCloudOrderReceipt are dropped, which leaves the previous receipt
     * in place.
     */
    public void loadOrderReceipt(String orderSeq) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member != null) {
            OrderContext.getInstance()
                    .queryReceiptDetails(member.getMemberId(), member.getMemberToken(), orderSeq)
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object o) {
                            if (o instanceof BLSCloudOrderReceipt) {
                                setOrderReceipt((BLSCloudOrderReceipt) o);
                            }
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object e) {
                    // The error object is cast to Exception and passed to the base class's
                    // setException.
                    setException((Exception) e);
                    return null;
                }
            });
        }
    }

    public void loadReceiptBarcode(String orderSeq){
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member != null) {
            OrderContext.getInstance()
                    .queryReceiptBarcode(member.getMemberId(), member.getMemberToken(), orderSeq)
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object o) {
                            if (o instanceof BLSBaseModel) {
                                BLSBaseModel baseModel = (BLSBaseModel) o;
                                // Only String data is accepted; any other type leaves both
                                // receiptCode and receiptCodeField unchanged.
                                if (baseModel.getData() != null && baseModel.getData() instanceof String) {
                                    // For example, data "A1" yields the link ending in
                                    // "receiptCode=A1".
                                    String code = "blcloudstore://cloudstore/function/receipt?receiptCode=" + baseModel.getData();
                                    setReceiptCode(code);
                                    receiptCodeField.set(baseModel);
                                }
                            }
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object e) {
                    return null;
                }
            });
        }
    }

    /**
     * The timestamp must be a decimal count of epoch milliseconds and is formatted in the device's
     * default time zone; a null or empty input returns "".
     */
    public String formatTimestamp(String timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(!TextUtils.isEmpty(timestamp)){
            return sdf.format(new Date(Long.valueOf(timestamp)));
        }
        return "";
    }
}
