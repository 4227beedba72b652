/*
 * Robolectric test of the too-old-version path. The installed versionName is lowered, and a member
 * logs in through UserPages.login, which also starts StandInServer. MyWallet is opened, and a JSON
 * error carrying the outdated-version code is fed to RedirectHelper, which must start
 * LoadFailedPage. The test clicks the page's update text and waits for UpdateVersionDialogFragment
 * in the framework FragmentManager. Then it clicks that dialog's update button and checks the
 * single DownloadManager request by reading its URL body.
 */
package com.bl.function.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;
import com.bl.toolkit.RedirectHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * J33 版本过低：请求答 01111111 时 RedirectHelper 打开加载失败页；点“立即更新”查版本（1303），
 * 装的是旧版就弹出更新对话框；点“立即更新”交给系统下载器去取替身上的安装包。
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class LoadFailedPageTest {

    @Test
    public void tooOldAnAppIsSentToUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow package info is changed in place, so the app reports an old version when the
        // update check compares versions.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        UserPages.login("13800000002");
        Activity wallet = UserPages.open("MyWallet", null);

        // The exception message is the raw JSON body that RedirectHelper inspects for its result
        // code; MyWallet is the page it redirects from.
        RedirectHelper.getInstance().redirectToLoginIfNeeded(
                new Exception("{\"resCode\":\"01111111\",\"msg\":\"当前版本过低\"}"), wallet);
        UserPages.idle(100);
        Activity failed = UserPages.follow(wallet, "LoadFailedPage");
        assertTrue(UserPages.texts(failed).toString(), UserPages.texts(failed).contains("页面加载失败，请更新到最新版本后重试"));

        // Every touchable TextView showing the label is clicked; the loop does not stop at the
        // first match.
        for (android.view.View button : failed.getWindow().getDecorView().getTouchables()) {
            if (button instanceof TextView && "立即更新".contentEquals(((TextView) button).getText())) {
                button.performClick();
            }
        }
        // The dialog lives in the framework FragmentManager, not the support one, under the tag
        // "LoadFailedPage"; its view exists only after the idle.
        UserPages.waitFor("update dialog", () -> failed.getFragmentManager().findFragmentByTag("LoadFailedPage") != null);
        UpdateVersionDialogFragment dialog = (UpdateVersionDialogFragment) failed.getFragmentManager().findFragmentByTag("LoadFailedPage");
        UserPages.idle(100);
        assertEquals("发现新版本", ((TextView) dialog.getView().findViewById(R.id.tvTitle)).getText().toString());

        // 立即更新：系统下载器取替身上的新版安装包
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.getView().findViewById(R.id.btUpdate).performClick();
        UserPages.idle(100);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        String apk = shadowOf(downloads.getRequest(0)).getUri().toString();
        // The URL is really opened and its body compared, which proves the request points at the
        // served package and not just any address.
        try (InputStream in = new URL(apk).openStream()) {
            assertEquals("stand-in update 1.0.0", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The title switching to a downloading prefix shows that the dialog moved into its
        // progress state after enqueueing.
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tvTitle)).getText().toString().startsWith("正在下载"));
    }
}
