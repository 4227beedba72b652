package com.bl.function.user.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.TaskContext;
import com.bl.function.user.UserPages;
import com.dorvenex.sdk.core.page.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J29 我的任务：任务列表（1025），点“去签到”提交签到（1026），下拉刷新后签到已完成、今日悦币（1034）+5。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MyTaskPageTest {

    @Test
    public void signsInAndSeesTheCoinsAfterRefreshing() throws Exception {
        TaskContext.getInstance().clear(); // 新进程：还没有缓存的任务
        UserPages.login("13900000291");
        Activity page = UserPages.open("MyTask", null);
        UserPages.waitFor("tasks", () -> UserPages.texts(page).contains("每日签到"));
        View signIn = page.findViewById(R.id.routine_task_view_group).findViewWithTag("10001");
        TextView status = signIn.findViewById(R.id.task_status_tv);
        assertEquals("去签到", status.getText().toString());

        status.performClick();
        // Lets the sign-in request run for 500 ms before the pull starts.
        UserPages.idle(500);
        pullDown(page.findViewById(R.id.pull_to_refresh_scroll_view));

        TextView today = page.findViewById(R.id.coin_got_today_tv);
        UserPages.waitFor("refreshed", () -> "5".equals(today.getText().toString()));
        // The row is looked up again because the refresh may rebuild the task views, which would
        // leave the earlier status reference pointing at an old view.
        TextView refreshed = page.findViewById(R.id.routine_task_view_group).findViewWithTag("10001")
                .findViewById(R.id.task_status_tv);
        assertTrue(refreshed.getText().toString(), refreshed.getText().toString().contains("已完成"));
    }

    /** 带链接的任务点“去关注”，按链接（BLSSchemeManager）打开店铺列表去关注 */
    @Test
    public void aTaskWithALinkOpensItsPage() throws Exception {
        TaskContext.getInstance().clear(); // 新进程：还没有缓存的任务
        UserPages.login("13900000292");
        Activity page = UserPages.open("MyTask", null);
        UserPages.waitFor("tasks", () -> UserPages.texts(page).contains("去关注"));

        page.findViewById(R.id.routine_task_view_group).findViewWithTag("10002").findViewById(R.id.task_status_tv).performClick();
        // Waits only until some activity is started; the assertion below checks which one.
        UserPages.waitFor("a page", () -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(PageManager.getInstance().getClassnameForPage("ShopListPage"), UserPages.next(page).getComponent().getClassName());
    }

    /** 手指从上往下拉过头部提示的高度再松开 */
    static void pullDown(View view) {
        // All events share the down time t, and each move's event time is offset by its y value,
        // so the whole gesture spans 800 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves from y=120 to y=700 in 20 px steps, which is 30 move events and a total drag of
        // 600 px from the down point at y=100.
        for (int y = 120; y <= 700; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Releases at the last move position, so the drag ends without a further jump.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
    }
}
