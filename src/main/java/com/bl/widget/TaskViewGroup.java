/*
 * Builds a vertical list of task rows from a list of BLSTask and reports taps on each row's status
 * button to a listener. Rows are built only once both the task list and the listener are set, so
 * setTasks and setOnTaskClickListener can be called in either order, and each call rebuilds every
 * row from scratch. Each row is tagged with its task id, which setTaskStatus later uses to find
 * the row and restyle its status button. The task list is held by reference, so clearView and
 * setTasks can empty lists the caller passed in.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.membertask.model.BLSTask;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TaskViewGroup extends LinearLayout {

    private OnTaskClickListener onTaskClickListener;
    private List<BLSTask> allTasks;
    private Context mContext;

    public TaskViewGroup(Context context) {
        this(context, null);
    }

    public TaskViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Vertical orientation stacks rows and dividers. The context is kept for building the icon
     * span in the finished state.
     */
    public TaskViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;
    }

    public void setTasks(List<BLSTask> allTasks) {
        // A null list is ignored and keeps the current rows. A different previous list is cleared
        // before it is replaced.
        if (allTasks == null) return;
        if (this.allTasks != null && this.allTasks != allTasks) {
            this.allTasks.clear();
        }
        this.allTasks = allTasks;
        addNewTask();
    }

    /**
     * Empties the held list, which is the caller's list object, and removes all children. The
     * listener stays, so a later setTasks with a non-empty list rebuilds the rows.
     */
    public void clearView() {
        if (allTasks != null && !allTasks.isEmpty()) {
            allTasks.clear();
        }
        removeAllViews();
    }

    public void setOnTaskClickListener(OnTaskClickListener onTaskClickListener) {
        // A null listener is ignored, so the current listener can't be removed through this
        // method.
        if (onTaskClickListener == null) return;
        this.onTaskClickListener = onTaskClickListener;
        //如果任务数据先于监听设置，那么在这里进行添加
        addNewTask();
    }

    /**
     * Does nothing until the list is non-empty and a listener is set. Otherwise every child is
     * removed and rebuilt.
     */
    private void addNewTask() {
        if (allTasks == null || allTasks.isEmpty()) {
            return;
        }
        if (onTaskClickListener == null) {
            return;
        }
        //每次在调用之前，清理掉所有的view
        removeAllViews();
        // One 1dp-high LayoutParams with 10dp side margins is shared by every divider.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(1.0F));
        int margin = DisplayUtils.dip2px(10.0F);
        //使分割线占一定的margin
        params.setMargins(margin, 0, margin, 0);
        // A divider follows each task, even one whose type produced no row. Example: three tasks
        // of types "0", "1", "0" give six children, and removing the last leaves five: row,
        // divider, row, divider, row.
        for (BLSTask task : allTasks) {
            addNewTask(task);
            LinearLayout divider = new LinearLayout(getContext());
            divider.setBackgroundColor(0x00F2F2F2);
            divider.setLayoutParams(params);
            addView(divider);
        }
        //将最后一个分割线删除掉
        int count = getChildCount();
        if (count > 0) {
            removeViewAt(count - 1);
        }
        //进行一下重绘
        invalidate();
    }

    private void addNewTask(final BLSTask task) {
        if (task == null) {
            return;
        }
        View childView;
        // getType must be non-null. Type "0" rows also load an icon when an image URL is given,
        // and any type other than "0" or "1" adds no row.
        if (task.getType().equals("0")) {
            //如果是日常任务
            childView = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_routine_task_item, null);
            SimpleDraweeView taskIconImageView = childView.findViewById(R.id.task_icon_image_view);
            if (task.getImgUrl() != null) {
                taskIconImageView.setImageURI(Uri.parse(task.getImgUrl()));
            }
        } else if (task.getType().equals("1")) {
            //如果是入门任务
            childView = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_primary_task_item, null);
        } else {
            return;
        }

        // The row was inflated without a parent, so its layout params are set here: full width,
        // 85dp high. The tag holds the task id that setTaskStatus matches with equals.
        childView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(85.0F)));
        childView.setTag(task.getId());

        //设置各个控件的数据
        TextView taskTitleTv = (TextView) childView.findViewById(R.id.task_title_tv);
        TextView taskDescriptionTv = (TextView) childView.findViewById(R.id.task_description_tv);
        TextView taskStatusTv = (TextView) childView.findViewById(R.id.task_status_tv);

        taskTitleTv.setText(task.getTitle());
        taskDescriptionTv.setText(task.getDesc());
        //设置任务状态的点击监听
        if (onTaskClickListener != null) {
            // Attaching the listener makes the status view clickable. It must run before
            // setTaskStatusTvData, which turns clicking off again for finished tasks.
            taskStatusTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTaskClickListener.onTaskClicked(task.getId(), task.getLink());
                }
            });
        }
        setTaskStatusTvData(taskStatusTv, task.getProgress(), task.getLinkTitle());
        addView(childView);
    }

    /**
     * 根据任务状态的进度与传过来的标题，设置任务状态TextView的相关信息
     */
    private void setTaskStatusTvData(TextView tv, double progress, @Nullable String linkTitle) {
        //在未完成的状态下
        if (progress < 1) {
            // In the unfinished state linkTitle is shown as given and clicking is re-enabled,
            // which also undoes an earlier finished state set through setTaskStatus.
            tv.setBackgroundResource(R.drawable.cs_shape_cloud_member_btn_normal);
            tv.setTextColor(getContext().getResources().getColor(R.color.cs_application_text_status));
            tv.setText(linkTitle);
            tv.setClickable(true);
        } else {//在已完成的状态下
            // Finished means progress of 1 or more. A null linkTitle falls back to a fixed label.
            linkTitle = linkTitle == null ? "已完成" : linkTitle;
            tv.setBackgroundResource(R.drawable.cs_shape_cloud_member_btn_finished);
            tv.setTextColor(getContext().getResources().getColor(R.color.cs_white));
            tv.setText("✔ " + linkTitle);

            //接下来开始设置Drawable图标的设置
            Drawable drawable = getResources().getDrawable(R.drawable.cs_icon_task_ok);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            // The two leading spaces make room for the icon. The span covers index 0 to 1, so the
            // first space is drawn as the ok icon and the second separates it from the label. This
            // text replaces the one set just above.
            SpannableString spannableString = new SpannableString("  " + linkTitle);
            CenterImageSpan span = new CenterImageSpan(mContext, R.drawable.cs_icon_task_ok);
            spannableString.setSpan(span, 0, 1, 512);
            tv.setText(spannableString);

            tv.setClickable(false);
        }
    }

    /**
     * 设置任务的状态
     *
     * @param itemId   任务的ID
     * @param progress 任务的进度
     * @return 该任务是否存在；如果传进来的参数非法，则返回false
     */
    public boolean setTaskStatus(String itemId, double progress, @Nullable String linkTitle) {
        // Progress outside 0 to 1, or a null id, returns false without touching any row. Example:
        // setTaskStatus(id, 1.0, null) shows the finished style with the fixed label on the row
        // tagged id, while 0.4 would restore the clickable unfinished style.
        if (itemId == null || progress < 0 || progress > 1) {
            return false;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            // Dividers carry no tag and are skipped. Only the first row with a matching id is
            // updated.
            if (childView.getTag() != null && childView.getTag().equals(itemId)) {
                TextView taskStatusTv = (TextView) childView.findViewById(R.id.task_status_tv);
                setTaskStatusTvData(taskStatusTv, progress, linkTitle);
                return true;
            }
        }
        return false;
    }

    public interface OnTaskClickListener {
        /**
         * 任务点击的回调
         *
         * @param itemId       任务的ID
         * @param taskLinkText 任务的链结
         */
        void onTaskClicked(String itemId, String taskLinkText);
    }

}
