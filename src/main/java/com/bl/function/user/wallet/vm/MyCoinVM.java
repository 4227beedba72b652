/*
 * Loads a signed-in member's coin balance and recharge package list as two independent promises
 * started back to back, each passing the caller's observer and keys to getDataPromise. Each result
 * is stored in its field before being published under its own key, so the two can arrive in either
 * order. A failure from either query goes through the shared exceptionHandler.
 */
package com.bl.function.user.wallet.vm;

import androidx.annotation.Nullable;

import com.bl.context.CloudMemberContext;
import com.bl.context.RechargePackageContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.other.model.BLSRecharge;

import java.util.List;
import java.util.Observer;

/**
 * 我的金币：金币余额（1032）和充值套餐（1301），分别以 "coinCount"、"rechargePackageList" 通知，
 * 失败以 "exception" 通知
 */
public class MyCoinVM extends BaseViewModelAdapter {

    private int coinCount;
    private List<BLSRecharge> rechargePackageList;

    public int getCoinCount() {
        return coinCount;
    }

    public List<BLSRecharge> getRechargePackageList() {
        return rechargePackageList;
    }

    /**
     * 查询金币余额和充值套餐；未登录时不查询
     */
    public void updateWallet(Observer observer, String[] keys) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            return;
        }
        getDataPromise(CloudMemberContext.getInstance().queryCoinCount(member), observer, keys)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        // A result that is not an Integer, null included, is stored and published
                        // as 0 instead of keeping the previous balance.
                        coinCount = value instanceof Integer ? (Integer) value : 0;
                        setValueFor("coinCount", coinCount);
                        return null;
                    }
                }).except(exceptionHandler);
        getDataPromise(RechargePackageContext.getInstance().queryAllRechargePackages(), observer, keys)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        // A non-list result leaves the previous list in place and sends no
                        // notification.
                        if (value instanceof List) {
                            rechargePackageList = (List<BLSRecharge>) value;
                            setValueFor("rechargePackageList", rechargePackageList);
                        }
                        return null;
                    }
                }).except(exceptionHandler);
    }

    /**
     * Both queries share this handler, so an "exception" notification does not say which query
     * failed.
     */
    private final IBLPromiseResultHandler exceptionHandler = new IBLPromiseResultHandler() {
        @Override
        public Object onResult(Object value) {
            setValueFor("exception", value);
            return null;
        }
    };

    /**
     * Returns an empty array; every value here is published from the promise handlers instead.
     */
    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel model) {
        return new String[0];
    }
}
