/*
 * Loads three pieces of profile data for the signed-in member and publishes each under its own key
 * through setValueFor: coinCount, point and routineTasks, plus exception for any failure. Each
 * query is wrapped by getDataPromise with the same observer and keys. The three chains are started
 * one after another without waiting on each other, so one failing does not stop the others. Each
 * result is also kept in a field for the getters.
 */
package com.bl.function.user;

import androidx.annotation.Nullable;

import com.bl.context.CloudMemberContext;
import com.bl.context.TaskContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.membertask.model.BLSTask;
import com.dorvenex.service.cloudstore.wallet.model.BLSPoint;

import java.util.List;
import java.util.Observer;

/**
 * “我的”页面的数据：金币余额（1032）"coinCount"，积分（3100）"point"，
 * 日常任务（1025，签到状态）"routineTasks"，失败为 "exception"
 */
public class CloudMemberVM extends BaseViewModelAdapter {

    /**
     * Last coin balance received. It stays 0 until the first result, and a result that is not an
     * Integer also sets it back to 0.
     */
    private int coinCount;
    /**
     * Null before the first result and whenever the result is not a BLSPoint; that null is still
     * published under "point".
     */
    private BLSPoint point;
    private List<BLSTask> routineTasks;

    public int getCoinCount() {
        return coinCount;
    }

    public BLSPoint getPoint() {
        return point;
    }

    /**
     * 未登录时不查询
     */
    public void updateCloudMember(Observer observer, String[] keys) {
        // With no signed-in member the method returns before any query starts, so the observer
        // receives nothing at all, not even "exception".
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            return;
        }
        getDataPromise(CloudMemberContext.getInstance().queryCoinCount(member), observer, keys)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        coinCount = value instanceof Integer ? (Integer) value : 0;
                        setValueFor("coinCount", coinCount);
                        return null;
                    }
                }).except(exceptionHandler);
        getDataPromise(CloudMemberContext.getInstance().queryMemberPoint(member), observer, keys)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        point = value instanceof BLSPoint ? (BLSPoint) value : null;
                        setValueFor("point", point);
                        return null;
                    }
                }).except(exceptionHandler);
        getDataPromise(TaskContext.getInstance().queryTasks(member, TaskContext.TASK_TYPE_ROUTINE_TASK), observer, keys)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        // Unlike the other two handlers, a result that is not a List is dropped:
                        // routineTasks keeps its previous value and nothing is published.
                        if (value instanceof List) {
                            routineTasks = (List<BLSTask>) value;
                            setValueFor("routineTasks", routineTasks);
                        }
                        return null;
                    }
                }).except(exceptionHandler);
    }

    /**
     * Shared by all three chains. It forwards the raw failure value, whatever its type, under
     * "exception".
     */
    private final IBLPromiseResultHandler exceptionHandler = new IBLPromiseResultHandler() {
        @Override
        public Object onResult(Object value) {
            setValueFor("exception", value);
            return null;
        }
    };

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel model) {
        return new String[0];
    }
}
