/*
 * Loads the signed-in member's task screen data: two coin totals and two task lists, pushed to
 * observers by property name. updateMyTask fills the shared request builder with the member's
 * credentials and starts three promises joined with BLPromise.when. The coin response is handed to
 * processSuccess together with the built request. The two task results are stored and published
 * directly through setValueFor. parseData, the adapter override, reads the coin counts from a
 * response map and returns the names of the fields it set.
 */
package com.bl.function.user.task;

import android.support.annotation.Nullable;

import com.bl.context.TaskContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryCoinFromTaskBuilder;
import com.dorvenex.service.cloudstore.membertask.model.BLSTask;

import java.util.List;
import java.util.Map;
import java.util.Observer;

public class MyTaskVM extends BaseViewModelAdapter {

    @Exclude
    private BLSMemberService memberService;
    /**
     * The builder is created once and reused; every updateMyTask call overwrites its member id and
     * token before use.
     */
    @Exclude
    private BLSQueryCoinFromTaskBuilder queryCoinFromTaskBuilder;

    /**
     * Set only by parseData; each count stays 0 until a coin response has been parsed.
     */
    private int allCoinCount;
    private int todayCoinCount;
    /**
     * Null until the matching task query resolves, then replaced wholesale on each update.
     */
    private List<BLSTask> routineTaskList;
    private List<BLSTask> primaryTaskList;

    public int getAllCoinCount() {
        return allCoinCount;
    }

    public int getTodayCoinCount() {
        return todayCoinCount;
    }

    public List<BLSTask> getRoutineTaskList() {
        return routineTaskList;
    }

    public List<BLSTask> getPrimaryTaskList() {
        return primaryTaskList;
    }

    public MyTaskVM() {
        this.memberService = BLSMemberService.getInstance();
        // "1034": request builder for querying coins earned from tasks
        queryCoinFromTaskBuilder = (BLSQueryCoinFromTaskBuilder) memberService.getRequestBuilder("1034");
    }

    /**
     * Returns without any request or notification when no user is signed in. Each branch's handler
     * runs on its own result, so either task list can be published before the coin counts.
     */
    public void updateMyTask(Observer observer,  String[] properties) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            return;
        }
        // Credentials must be on the builder before getDataPromise sends it and before build() is
        // called again in the handler below.
        queryCoinFromTaskBuilder.setMemberId(member.getMemberId()).setMemberToken(member.getMemberToken());
        BLPromise promise = BLPromise.when(
                getDataPromise(memberService, queryCoinFromTaskBuilder, observer, properties).then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        // build() reuses the same builder state, so processSuccess receives a
                        // request matching the one that produced this response.
                        return processSuccess(queryCoinFromTaskBuilder.build(), (BLSBaseModel) value);
                    }
                }),
                getDataPromise(TaskContext.getInstance().queryTasks(member, "0"), observer, properties).then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        routineTaskList = (List<BLSTask>) value;
                        setValueFor("routineTaskList", routineTaskList);
                        return value;
                    }
                }),
                getDataPromise(TaskContext.getInstance().queryTasks(member, "1"), observer, properties).then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        primaryTaskList = (List<BLSTask>) value;
                        setValueFor("primaryTaskList", primaryTaskList);
                        return value;
                    }
                })
        );
        // except is attached to the joined promise, and its rejection value is published under the
        // "exception" property instead of a data field.
        promise.except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                setValueFor("exception", value);
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel data) {
        Map map = (Map) data.getData();
        allCoinCount = (int) map.get("allCoinCount");
        todayCoinCount = (int) map.get("todayCoinCount");
        return new String[]{"allCoinCount", "todayCoinCount"};
    }
}
