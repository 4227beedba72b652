/*
 * A single Robolectric test logs in a member, opens MyPoints and waits until the earned-points
 * list shows the card-opening entry and its +300. It then checks that the balance is a positive
 * integer. It follows the about link to AboutPointPage and checks the URL the WebView loaded and
 * its file-access settings.
 */
package com.bl.function.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J28 积分中心 MyPoints：积分余额（3100），“获取积分”页列出积分记录（3101，actionItype 1），“关于积分”本地网页。 */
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
        // Integer.parseInt throws if the balance text is not a plain integer, which fails the test
        // before the comparison.
        assertTrue(count.getText().toString(), Integer.parseInt(count.getText().toString()) > 0);

        // “关于积分”是包里的本地网页：能读文件，但页面脚本不能经 file:// 读别的本地文件
        page.findViewById(R.id.points_about_tv).performClick();
        // follow returns the page that the click started, and the WebView is read from that page.
        WebView about = UserPages.follow(page, "AboutPointPage").findViewById(R.id.basepage_webview);
        assertEquals("file:///android_asset/www/app/AboutPointPage.html", shadowOf(about).getLastLoadedUrl());
        assertTrue(about.getSettings().getAllowFileAccess());
        assertFalse(about.getSettings().getAllowFileAccessFromFileURLs());
    }
}
