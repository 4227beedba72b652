/*
 * Runs the user's task page: coins earned today and in total, a routine and a primary task group,
 * help dialogs and an optional back button. MyTaskVM loads all of this in onStart and on pull-down
 * refresh. It reports each part to update() under its own key, and the matching view is then
 * refreshed on the UI thread. The fragment also observes TaskContext from onCreateView until
 * onDestroyView. A BLSTask from TaskContext triggers a reload and a progress update in both
 * groups. Tapping a task either submits it to BLSGameTaskService when it has no link, or opens its
 * link through BLSSchemeManager.
 */
package com.bl.function.user.task;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.ServiceAdapter;
import com.bl.context.TaskContext;
import com.bl.context.UserInfoContext;
import com.bl.listview.PullToRefreshBase;
import com.bl.listview.PullToRefreshScrollView;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.ui.MessageBroadcastView;
import com.bl.util.scheme.BLSSchemeManager;
import com.bl.widget.BLDialog;
import com.bl.widget.TaskViewGroup;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.membertask.BLSGameTaskService;
import com.dorvenex.service.cloudstore.membertask.BLSSubmitTaskBuilder;
import com.dorvenex.service.cloudstore.membertask.model.BLSTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Observable;
import java.util.Observer;

//我的任务页面
    public class MyTaskFragment extends Fragment implements View.OnClickListener, Observer, PullToRefreshBase.OnRefreshListener, TaskViewGroup.OnTaskClickListener {

    private TaskViewGroup routineTaskViewGroup;
    private TaskViewGroup primaryTaskViewGroup;

    private MessageBroadcastView messageBroadcastView;

    private TextView coinGotTodayTv; // 今天获得金币数
    private TextView coinGotTotalTv; //  获得金币总数

    private PullToRefreshScrollView pullToRefreshScrollView;

    private MyTaskVM taskVM;

    private BLDialog helpDialog;

    private ImageView backBtn;

    /**
     * Read only from the "params" intent extra; true makes the back button visible.
     */
    private boolean isShow;
    /**
     * Read again in every onStart and used when a task is submitted; it may be null if no user is
     * logged in.
     */
    BLSMember member;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_task_page, null);

        messageBroadcastView = (MessageBroadcastView) view.findViewById(R.id.main_message_broadcast);
        addItemListener();

        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_to_refresh_scroll_view);
        // Only pull-down is enabled; it clears TaskContext and reloads through onRefresh.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(this);

        coinGotTodayTv = (TextView) view.findViewById(R.id.coin_got_today_tv);
        coinGotTotalTv = (TextView) view.findViewById(R.id.coin_got_total_tv);

        routineTaskViewGroup = (TaskViewGroup) view.findViewById(R.id.routine_task_view_group);
        routineTaskViewGroup.setOnTaskClickListener(this);

        primaryTaskViewGroup = (TaskViewGroup) view.findViewById(R.id.primary_task_view_group);
        primaryTaskViewGroup.setOnTaskClickListener(this);

        view.findViewById(R.id.routine_task_help_btn).setOnClickListener(this);
        // onClick switches on these String tags, so every view given this listener needs a tag; a
        // null tag makes the string switch throw a NullPointerException.
        view.findViewById(R.id.routine_task_help_btn).setTag("routine_task_help_btn");

        view.findViewById(R.id.primary_task_help_btn).setOnClickListener(this);
        view.findViewById(R.id.primary_task_help_btn).setTag("primary_task_help_btn");

        view.findViewById(R.id.back_btn).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setTag("back_btn");
        // backBtn must be looked up before getParseIntent runs, because that method may make it
        // visible.
        backBtn = (ImageView)view.findViewById(R.id.back_btn);

        getParseIntent();

        // A new view model is created with each view; the fragment becomes its observer only when
        // updateMyTask is called in onStart or onRefresh.
        taskVM = new MyTaskVM();
        // This registration is what delivers BLSTask notifications to update(). It is removed in
        // onDestroyView.
        TaskContext.getInstance().addObserver(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TaskContext.getInstance().deleteObserver(this);
        if(messageBroadcastView != null){
            messageBroadcastView.clear();
        }
    }

    private void getParseIntent() {
        // Reads the JSON that the host activity put into its intent; MyTaskPage stores
        // {"isShow":true} there.
        String strParams = getActivity().getIntent().getStringExtra("params");
        if (strParams != null) {
            Gson gson = new Gson();
            JsonObject jsonParms = gson.fromJson(strParams, JsonObject.class);
            // Without params, or without the "isShow" key, the back button keeps the visibility
            // set by the layout.
            if (jsonParms.has("isShow")) {
                this.isShow = jsonParms.get("isShow").getAsBoolean();
                if(isShow) {
                    backBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        member = UserInfoContext.getInstance().getUser();
        // The user is refreshed before loading, so a login change between visits is picked up each
        // time the fragment starts.
        taskVM.updateMyTask(this, null);
    }

    @Override
    public void onClick(View v) {
        String tag = (String)v.getTag();
        switch(tag){
            case "routine_task_help_btn":
                initHelpDialog();
                helpDialog.setDialogTitle("什么是日常任务？");
                helpDialog.setDialogMsg("这是一个日常任务。");
                helpDialog.show();
                break;

            case "primary_task_help_btn":
                initHelpDialog();
                helpDialog.setDialogTitle("什么是常规任务？");
                helpDialog.setDialogMsg("这是一个常规任务。");
                helpDialog.show();
                break;
            case "back_btn":
                PageManager.getInstance().back(getActivity(),null,null);
                break;
        }

    }

    private void initHelpDialog(){

        // The dialog is built only once; each help button then sets its own title and message
        // before showing it.
        if(helpDialog != null) return;
        helpDialog = new BLDialog(this.getContext());
        helpDialog.setPositiveButton("确定", new BLDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
            }
        });
        helpDialog.setNegativeButton(null);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // TaskContext is cleared before the reload, so the refreshed data comes from the new
        // request.
        TaskContext.getInstance().clear();
        taskVM.updateMyTask(this, null);
    }

    private void resetPullToRefresh(final boolean isSuccessful) {
        // A refresh result can arrive after the fragment is detached; then no UI is touched.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // update() calls this once for each key that arrives, so only the first call
                // closes the spinner. A failure toast appears only when isSuccessful is false.
                if (pullToRefreshScrollView.isRefreshing()) {
                    pullToRefreshScrollView.onRefreshComplete();
                }

                if (!isSuccessful) {
                    Toast.makeText(MyTaskFragment.this.getActivity(), "刷新失败！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onTaskClicked(String taskId, String url) {

        Log.d("TaskFragment", ">>>>>>>taskId->" + taskId + " >>link->" + url);

        // A task with no link is submitted directly to the service. Its success reaches the page
        // only through TaskContext notifications; a failure is reported through RedirectHelper.
        if (taskId != null && TextUtils.isEmpty(url)) {
            //任务服务
            BLSGameTaskService taskService = BLSGameTaskService.getInstance();
            BLSSubmitTaskBuilder builder = (BLSSubmitTaskBuilder) taskService.getRequestBuilder("1026");
            // With no member, no fields are set on the builder, not even the task id, before the
            // request starts.
            if (member != null) {
                builder.setMemberToken(member.getMemberToken())
                        .setMemberId(member.getMemberId())
                        .setTaskId(taskId);
            }

            ServiceAdapter.startRequest(taskService, builder).
                    then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(final Object exception) {
                    final Activity activity = getActivity();
                    if (activity != null && exception instanceof Exception) {
                        // RedirectHelper shows the server's message or handles an expired login.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) exception, activity);
                    }
                    return null;
                }
            });
        } else if (taskId != null && !TextUtils.isEmpty(url)) {
            // A task with a link is opened through the scheme manager. A null taskId does nothing
            // in either branch.
            BLSSchemeManager.getInstance().parseSchema(getActivity(), url);
        }
    }

    @Override
    public void update(Observable o, final Object data) {
        // Notifications that arrive after the fragment is detached are dropped.
        if (getActivity() == null) return;

        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable viewModelObservable = (BLSViewModelObservable) o;

            // Each of the four data keys updates only its own view and calls
            // resetPullToRefresh(true), so the spinner stops at whichever arrives first.
            if (viewModelObservable.getKey().equals("allCoinCount")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Concatenating with "" turns the count into text for the TextView.
                        coinGotTotalTv.setText("" + taskVM.getAllCoinCount());
                        resetPullToRefresh(true);
                    }
                });
            }

            if (viewModelObservable.getKey().equals("todayCoinCount")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        coinGotTodayTv.setText("" + taskVM.getTodayCoinCount());
                        resetPullToRefresh(true);
                    }
                });
            }

            if (viewModelObservable.getKey().equals("routineTaskList")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        routineTaskViewGroup.setTasks(taskVM.getRoutineTaskList());
                        resetPullToRefresh(true);
                    }
                });
            }

            if (viewModelObservable.getKey().equals("primaryTaskList")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        primaryTaskViewGroup.setTasks(taskVM.getPrimaryTaskList());
                        resetPullToRefresh(true);
                    }
                });
            }

            // A failure closes the spinner with a failure toast, then passes the exception to
            // RedirectHelper, which may send the user to log in.
            if (viewModelObservable.getKey().equals("exception")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetPullToRefresh(false);
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) data, getActivity());
                    }
                });
            }
        } else if (data instanceof BLSTask) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    taskVM.updateMyTask(MyTaskFragment.this, null);
                    BLSTask finishTask = (BLSTask) data;
                    routineTaskViewGroup.setTaskStatus(finishTask.getId(), finishTask.getProgress(), null);
                    primaryTaskViewGroup.setTaskStatus(finishTask.getId(), finishTask.getProgress(), null);
                }
            });
        }
    }

    private void addItemListener() {
    }
}
