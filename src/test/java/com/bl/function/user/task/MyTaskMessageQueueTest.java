/*
 * Logs a member in with an empty task cache, opens the MyTask page, waits for the daily sign-in
 * row, taps its status and then waits until that same status reads done. No refresh gesture is
 * made anywhere in the test, so the change can only come from the page updating itself.
 */
package com.bl.function.user.task;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.TaskContext;
import com.bl.function.user.UserPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的任务：点“去签到”（1026）后，后台经消息队列推来 taskcompleted，签到不用下拉刷新就显示已完成。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MyTaskMessageQueueTest {

    @Test
    public void signingInShowsTheTaskDoneWithoutRefreshing() throws Exception {
        TaskContext.getInstance().clear();
        UserPages.login("13900001721");
        Activity page = UserPages.open("MyTask", null);
        UserPages.waitFor("tasks", () -> UserPages.texts(page).contains("每日签到"));
        assertEquals("去签到", signInStatus(page).getText().toString());

        signInStatus(page).performClick();
        UserPages.waitFor("task done", () -> signInStatus(page).getText().toString().contains("已完成"));
    }

    private static TextView signInStatus(Activity page) {
        // Looks the view up again on every call, so a row rebuilt after the pushed update is still
        // found by its tag 10001.
        return page.findViewById(R.id.routine_task_view_group).findViewWithTag("10001").findViewById(R.id.task_status_tv);
    }
}
