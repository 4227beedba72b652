/*
 * Logs in a member, opens MyPoints, waits for a known entry in the earned-points list, then checks
 * the +300 amount and a positive balance.
 */
package com.bl.function.user.wallet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J28 积分中心 MyPoints：积分余额（3100），“获取积分”页列出积分记录（3101，actionItype 1）。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MyPointsPageTest {

    @Test
    public void showsTheBalanceAndTheEarnedPoints() throws Exception {
        UserPages.login("13800000002");
        Activity page = UserPages.open("MyPoints", null);
        TextView count = page.findViewById(R.id.points_count_tv);

        UserPages.waitFor("points", () -> UserPages.texts(page).contains("开卡赠送积分"));
        assertTrue(UserPages.texts(page).toString(), UserPages.texts(page).contains("+300"));
        // parseInt throws if the balance text is not a plain integer, so the test fails with an
        // error rather than an assertion message.
        assertTrue(count.getText().toString(), Integer.parseInt(count.getText().toString()) > 0);
    }
}
