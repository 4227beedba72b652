/*
 * Caches the member's game tasks in two insertion-ordered maps, one for routine and one for
 * primary tasks, keyed by task id. queryTasks serves one type from the cache and loads every task
 * from the server only when both maps are empty; clear makes the next query reload. Completion
 * events arriving from the task message queue mark a cached task as done and notify observers with
 * that task. When the queue connects, the current user from UserInfoContext is sent to it, which
 * needs setMQService to have supplied a context and a queue first.
 */
package com.bl.context;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.membertask.BLSGameTaskService;
import com.dorvenex.service.cloudstore.membertask.BLSTasksBuilder;
import com.dorvenex.service.cloudstore.membertask.model.BLSTask;
import com.dorvenex.service.cloudstore.mqueue.BLEMQService;
import com.dorvenex.service.cloudstore.mqueue.BLSMQEvent;
import com.dorvenex.service.cloudstore.mqueue.ITaskEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class TaskContext extends Observable implements ITaskEventHandler {
    /**
     * Task type strings; parsed to ints they are also the indexes of the two maps in allTasks.
     */
    public static final String TASK_TYPE_ROUTINE_TASK = "0";
    public static final String TASK_TYPE_PRIMARY_TASK = "1";

    /**
     * Index 0 holds routine tasks and index 1 primary tasks.
     */
    private List<Map<String, BLSTask>> allTasks;

    private static TaskContext taskContext;

    private BLEMQService taskMQ;
    private WeakReference<Context> taskCtx;

    private static final int TASK_COUNT = 2;
    private static final int TASK_KEY_ROUTINE = Integer.valueOf(TASK_TYPE_ROUTINE_TASK);
    private static final int TASK_KEY_PRIMARY = Integer.valueOf(TASK_TYPE_PRIMARY_TASK);

    private TaskContext() {
        allTasks = new ArrayList<>(TASK_COUNT);
        Map<String, BLSTask> routineTasks = new LinkedHashMap<>();
        Map<String, BLSTask> primaryTasks = new LinkedHashMap<>();
        // The routine map must be added first: adding at index 1 to an empty list throws
        // IndexOutOfBoundsException.
        allTasks.add(TASK_KEY_ROUTINE, routineTasks);
        allTasks.add(TASK_KEY_PRIMARY, primaryTasks);
    }

    public static TaskContext getInstance() {
        if(taskContext == null)
            taskContext = new TaskContext();
        return taskContext;
    }

    /**
     * query task list
     * @param member
     * @return
     */
    public BLPromise queryTasks(@NonNull BLSMember member, @NonNull final String taskType) {
        if(taskType == null || member == null)
            return new BLPromise(new IllegalArgumentException("member or task type is null"));

        // "0" or "1" selects a map; a non-numeric type throws NumberFormatException, and any other
        // number fails the list lookup with IndexOutOfBoundsException.
        final int taskKey = Integer.valueOf(taskType);

        // The cache counts as filled when either map has tasks, so after a load that brought only
        // primary tasks, a routine query returns an empty list without a new request.
        if(!isEmpty())
            return new BLPromise(getTasks(allTasks.get(taskKey)));
        else
            return loadTasks(member).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object responseObj) {
                    return getTasks(allTasks.get(taskKey));
                }
            });
    }

    /**
     * clean tasks
     */
    public void clear() {
        for(Map<String, BLSTask> map : allTasks)
            map.clear();
    }

    /**
     * get all tasks from server
     * @param member
     * @return
     */
    private BLPromise loadTasks(@NonNull BLSMember member) {
        if(member == null)
            return new BLPromise(new IllegalArgumentException("member is null"));

        BLSGameTaskService service = BLSGameTaskService.getInstance();
        BLSTasksBuilder builder = (BLSTasksBuilder) service.getRequestBuilder("1025");
        builder.setMemberId(member.getMemberId()).setMemberToken(member.getMemberToken());
        // Each task in the response is added to the cache; an empty list or a non-list response
        // adds nothing, so the cache stays empty and the next query loads again.
        return service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object responseObj) {
                if(responseObj instanceof BLSBaseList) {
                    List<BLSBaseModel> list = ((BLSBaseList) responseObj).getList();

                    if(list.isEmpty())
                        return null;

                    for(BLSBaseModel model : list) {
                        BLSTask task = (BLSTask) model;
                        addTask(task);
                    }

                    return allTasks;
                } else
                    return null;
            }
        });
    }

    /**
     * test allTasks is empty
     * @return
     */
    public boolean isEmpty() {
        for(Map<String, BLSTask> map : allTasks) {
            if(!map.isEmpty())
                return false;
        }
        return true;
    }

    /**
     * set progress 100% for a task
     * @param taskId
     */
    public void setTaskToComplete(String taskId) {
        if(taskId == null)
            return;

        // Maps are searched routine first; the first one holding the id gets progress 1.0 and the
        // new link title, and observers receive that task. An unknown id changes nothing and
        // notifies nobody.
        for(Map<String, BLSTask> map : allTasks) {
            if(map.containsKey(taskId)) {
                map.get(taskId).setProgress(1.0);
                map.get(taskId).setLinkTitle("已完成");
                setChanged();
                notifyObservers(map.get(taskId));
                return;
            }
        }
    }

    /**
     * get task list of specific task type
     * @param taskList
     * @return
     */
    private List<BLSTask> getTasks(Map<String, BLSTask> taskList) {
        // Values come out in insertion order; a task whose id is put again keeps its original
        // position but holds the newer object.
        List<BLSTask> tasks = new ArrayList<>(taskList == null ? 0 : taskList.size());
        if(taskList == null || taskList.isEmpty())
            return tasks;

        for(String id : taskList.keySet())
            tasks.add(taskList.get(id));
        return tasks;
    }

    /**
     * add task to cache
     * @param task
     */
    private void addTask(@NonNull BLSTask task) {
        if(task == null)
            return;

        Map<String, BLSTask> taskList = null;
        // Only types "0" and "1" are cached; tasks of any other type are dropped.
        if(task.getType().equals(TASK_TYPE_ROUTINE_TASK))
            taskList = allTasks.get(TASK_KEY_ROUTINE);
        else if(task.getType().equals(TASK_TYPE_PRIMARY_TASK))
            taskList = allTasks.get(TASK_KEY_PRIMARY);

        if(taskList == null)
            return;
        taskList.put(task.getId(), task);
    }

    /**
     * bind a task MQ
     * @param ctx
     * @param taskMQ
     */
    public void setMQService(Context ctx, BLEMQService taskMQ) {
        // Only a weak reference to the context is kept, so it may be collected; updateMQUserInfo
        // then sends nothing.
        this.taskCtx = new WeakReference<>(ctx);
        this.taskMQ = taskMQ;
    }

    @Override
    public void onConnect() {
        updateMQUserInfo();
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onTaskCompleted(String taskID) {
        setTaskToComplete(taskID);
    }

    /**
     * Builds a user-info event from the current member and the bound context and emits it; it
     * returns without sending when no user is logged in or the context is gone.
     */
    public void updateMQUserInfo() {
        BLSMember member = UserInfoContext.getInstance().getUser();

        if(taskCtx.get() == null || member == null)
            return;

        final BLSMQEvent userQEvent = taskMQ.createUserInfoEvent(taskCtx.get(), member);
        taskMQ.emit("userinfo", userQEvent);
    }
}
