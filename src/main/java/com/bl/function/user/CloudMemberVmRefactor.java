/*
 * Holds the point and coupon counts for the profile header as bindable strings. Points are pulled
 * by queryMemberPoint and written in its promise handler. Coupons come back another way:
 * queryMemberCoupons only starts the request, and the count arrives through update, because the
 * constructor subscribes this object to CloudMemberContext's coupon-count notifications. Call
 * clear when done so the context stops holding this observer.
 */
package com.bl.function.user;

import androidx.databinding.Bindable;

import com.bl.cloudstore.BR;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.wallet.model.BLSPoint;

import java.util.Observable;
import java.util.Observer;

/**
 * “我的”页面头部绑定的数据：积分（3100）和红包数（1028）
 */
public class CloudMemberVmRefactor extends BLSBaseObservable implements Observer {

    /**
     * Both counts start as "0", so the header has text before any query returns.
     */
    private String pointCount = "0";
    private String couponsCount = "0";

    public CloudMemberVmRefactor() {
        // 红包数由 CloudMemberContext 通知
        CloudMemberContext.getInstance().addObserver(CloudMemberContext.OBSERVER_MEMBER_COUPON_COUNTS, this);
    }

    @Bindable
    public String getPointCount() {
        return pointCount;
    }

    private void setPointCount(String pointCount) {
        this.pointCount = pointCount;
        // Data binding refreshes only views bound to this BR id; setting the field alone would
        // leave the UI unchanged.
        notifyPropertyChanged(BR.pointCount);
    }

    @Bindable
    public String getCouponsCount() {
        return couponsCount;
    }

    private void setCouponsCount(String couponsCount) {
        this.couponsCount = couponsCount;
        notifyPropertyChanged(BR.couponsCount);
    }

    public void queryMemberPoint() {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            return;
        }
        CloudMemberContext.getInstance().queryMemberPoint(member).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                // A missing points value keeps the old text, yet loadSuccessfully still runs, so
                // the load counts as finished either way.
                if (value instanceof BLSPoint && ((BLSPoint) value).getPoints() != null) {
                    setPointCount(((BLSPoint) value).getPoints());
                }
                loadSuccessfully();
                return null;
            }
        }).except(exceptionHandler);
    }

    public void queryMemberCoupons() {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            return;
        }
        // There is no then here: the count reaches update through the observer registration, and
        // only failures are handled on this chain.
        CloudMemberContext.getInstance().queryMemberCoupons(member.getMemberToken()).except(exceptionHandler);
    }

    @Override
    public void update(Observable o, Object arg) {
        // 红包数为 -1 表示未登录
        if (arg instanceof Integer && (Integer) arg >= 0) {
            setCouponsCount(String.valueOf(arg));
        }
    }

    /**
     * 停止接收红包数的通知
     */
    public void clear() {
        CloudMemberContext.getInstance().removeObserver(this);
    }

    /**
     * Failure values that are not Exceptions are ignored, so only real exceptions reach
     * setException.
     */
    private final IBLPromiseResultHandler exceptionHandler = new IBLPromiseResultHandler() {
        @Override
        public Object onResult(Object value) {
            if (value instanceof Exception) {
                setException((Exception) value);
            }
            return null;
        }
    };
}
