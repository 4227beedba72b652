/*
 * Checks the coin statement for two members. The first has a top-up record and reaches the
 * statement from the MyCoin page. The second has no records and opens the statement directly; its
 * list shows a single placeholder row, and the placeholder's button must close the page.
 */
package com.bl.function.user.wallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 悦币 → 云币明细（1031）：会员的收支流水；没有流水的会员看到占位行，占位行的“去赚币”关掉本页。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MyCoinDetailPageTest {

    @Test
    public void listsTheMembersCoinStatement() throws Exception {
        UserPages.login("13800000002"); // 开户时有 10 个悦币
        Activity coins = UserPages.open("MyCoin", null);
        coins.findViewById(R.id.my_coin_detail_tv).performClick();
        Activity detail = UserPages.follow(coins, "MyCoinDetail");
        // +10 matches the 10 coins the account was opened with.
        UserPages.waitFor("statement", () -> UserPages.texts(detail).contains("+10"));
        assertTrue(UserPages.texts(detail).toString(), UserPages.texts(detail).contains("充值"));
        assertEquals(View.GONE, detail.findViewById(R.id.coin_empty_layout).getVisibility());

        // Logs in a second member, who becomes the current user before MyCoinDetail is opened
        // again.
        UserPages.login("13900001702");
        Activity empty = UserPages.open("MyCoinDetail", null);
        ListView list = empty.findViewById(R.id.record_list);
        // The placeholder is a list row, so its coin_empty_layout is found inside child 0, not at
        // page level as in the first check.
        UserPages.waitFor("placeholder", () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.coin_empty_layout).getVisibility() == View.VISIBLE);
        assertFalse(UserPages.texts(empty).contains("充值"));
        list.getChildAt(0).findViewById(R.id.coin_detail_bt).performClick();
        assertTrue(empty.isFinishing());
    }
}
