/*
 * Fetches the pay code and the payment method list for the signed-in member and this device, each
 * through its own call, storing the result in a field before publishing it. The two differ on
 * failure: the pay code falls back to the empty string on any bad or failed result, so observers
 * always get a "payCode" value. A failed method query is reported under "exception", and an empty
 * list is dropped without a notification. Neither call does anything when no member is signed in.
 */
package com.bl.function.user.wallet.vm;

import androidx.annotation.Nullable;

import com.bl.context.CloudAccessContext;
import com.bl.context.CodePayContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.wallet.model.BLSPaymentMethod;

import java.util.LinkedList;
import java.util.List;
import java.util.Observer;

/**
 * 付款码页面：付款码（3506）以 "payCode" 通知，取不到时为空串；
 * 支付方式列表（3501）以 "paymentMethodList" 通知，只通知非空列表
 */
public class PayCodePageVM extends BaseViewModelAdapter {

    /**
     * Starts as the empty string, the same value published for a missing or failed code.
     */
    private String payCode = "";
    private LinkedList<BLSPaymentMethod> paymentMethodList;

    public void updatePayCode(Observer observer, String[] keys) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            return;
        }
        getDataPromise(CodePayContext.getInstance().queryPayCode(member, CloudAccessContext.getInstance().getDeviceId()), observer, keys)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        // A non-String result, null included, clears the code instead of keeping
                        // the previous one.
                        payCode = value instanceof String ? (String) value : "";
                        setValueFor("payCode", payCode);
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                // Failure also publishes the empty string, replacing any earlier code.
                payCode = "";
                setValueFor("payCode", payCode);
                return null;
            }
        });
    }

    public void updatePaymentMethod(Observer observer, String[] keys) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            return;
        }
        getDataPromise(CodePayContext.getInstance().queryPaymentMethods(member, CloudAccessContext.getInstance().getDeviceId()), observer, keys)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        // An empty or non-list result keeps the previous list and sends nothing; a
                        // usable list is copied into a new LinkedList before it is stored.
                        if (value instanceof List && !((List) value).isEmpty()) {
                            paymentMethodList = new LinkedList<>((List<BLSPaymentMethod>) value);
                            setValueFor("paymentMethodList", paymentMethodList);
                        }
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                setValueFor("exception", value);
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel model) {
        return new String[0];
    }
}
