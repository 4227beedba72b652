/*
 * Tests paging of a notification list. Eleven follow and unfollow rounds between two members give
 * the logged-in member eleven interaction messages. The group-3 page first shows ten; then, after
 * scrolling to the bottom, a synthetic drag on the pull-to-refresh view loads the eleventh and the
 * end marker. items counts only data rows, and drag feeds one down event, ten moves and one up.
 */
package com.bl.function.message.notification.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.function.user.UserPages;
import com.bl.listview.PullToRefreshScrollView;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.service.model.BLSMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** 通知列表每页 10 条：滑到底再上拉，页面向后端要下一页（1044 第 2 页），加在列表后面并显示“没有更多了”。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MyNotificationPageTest {

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() throws Exception {
        StandInServer.start();
        // The fan needs only a backend session to act. Only the second member goes through the app
        // login, so the page is opened as that member.
        BLSMember fan = StandInBackend.login("13900000622");
        BLSMember me = UserPages.login("13900000621");
        for (int i = 0; i < 11; i++) {
            // 对方关注、取关 11 次：我收到 11 条“关注了你”的互动消息
            StandInBackend.await(CloudMemberContext.getInstance().setFollow(fan, me.getMemberId(), 1));
            StandInBackend.await(CloudMemberContext.getInstance().setFollow(fan, me.getMemberId(), 2));
        }
        MyNotificationPage page = (MyNotificationPage) UserPages.open("MessageGroupDetails", "{\"msgGroupId\":\"3\",\"title\":\"互动消息\"}");
        ListView list = page.findViewById(R.id.my_notification_list_view);
        UserPages.waitFor("first page", () -> items(list) == 10);
        assertFalse(UserPages.texts(page).contains("— 没有更多了 —"));

        PullToRefreshScrollView pull = page.findViewById(R.id.pull);
        // A scroll position far past any content height puts the scroll view at its end, where
        // pulling up asks for more.
        pull.getRefreshableView().scrollTo(0, Integer.MAX_VALUE / 2);
        UserPages.idle(100);
        // Dragging from y 600 to y 100 is a 500-pixel upward pull made at the bottom of the list.
        drag(pull, 600, 100);

        UserPages.waitFor("second page", () -> items(list) == 11);
        UserPages.idle(300);
        // The extra idle gives the footer time to leave its refreshing state once the page has
        // been appended.
        assertFalse(pull.isRefreshing());
        assertTrue(UserPages.texts(page).contains("— 没有更多了 —"));
    }

    private static int items(ListView list) {
        // ListView wraps its adapter in HeaderViewListAdapter once headers or footers are added.
        // The wrapped adapter's count leaves those rows out, so it equals the number of
        // notifications.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount()
                : list.getAdapter().getCount();
    }

    /** 手指在 view 上从 fromY 竖直拖到 toY 后松开 */
    private static void drag(View view, float fromY, float toY) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Every event shares the same down time. Moves are stamped 16 ms apart, so ten moves span
        // 160 ms, and the up event comes at 200 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Example for 600 to 100: i=1 gives 550 and i=10 gives 100, so the last move lands
            // exactly on toY before the up event.
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, toY, 0));
        UserPages.idle(100);
    }
}
