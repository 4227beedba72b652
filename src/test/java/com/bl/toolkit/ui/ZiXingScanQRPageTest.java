package com.bl.toolkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;
import com.bl.zxing.activity.CaptureFragment;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.core.page.PageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** 扫码页：识别到的文字按形态分流；没有相机，识别路径直接喂二维码位图。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class ZiXingScanQRPageTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        UserPages.login("13800000001");
        // 用户已允许相机（扫码页的 init 要相机权限）
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * 商品码：查跳转地址（1310）后打开商品详情页，扫码页关闭。
     * 以小写 "http" 开头的链接由 BLSSchemeManager 当网页打开，商品码这类链接写作大写的 "HTTPS://"
     */
    @Test
    public void aGoodsCodeOpensTheCommodity() throws Exception {
        ZiXingScanQRPage scan = (ZiXingScanQRPage) UserPages.open("ScanQrcodePage", null);
        capture(scan).decode(QRCodeUtils.createQRCode("HTTPS://m.store.example/cloudstore/blCloudStoreQRCode/P1001"));

        UserPages.waitFor("commodity opened", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent commodity = UserPages.next(scan);
        assertEquals(PageManager.getInstance().getClassnameForPage("CommodityPage"), commodity.getComponent().getClassName());
        assertEquals("{\"productId\":\"P1001\"}", commodity.getStringExtra("params"));
        assertTrue(scan.isFinishing());
    }

    /** 无效码提示后继续扫：再扫店铺的 App 链接打开店铺首页；加好友模式只认导购码 */
    @Test
    public void refusedCodesKeepTheScannerRunning() throws Exception {
        ZiXingScanQRPage scan = (ZiXingScanQRPage) UserPages.open("ScanQrcodePage", null);
        CaptureFragment capture = capture(scan);
        capture.decode(QRCodeUtils.createQRCode("HTTPS://m.store.example/cloudstore/blCloudStoreQRCode/NOPE"));
        UserPages.waitFor("refused", () -> ShadowToast.getLatestToast() != null);
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        UserPages.idle(300);
        capture.decode(QRCodeUtils.createQRCode("blcloudstore://cloudstore/page/ShopHomepage?shopCode=SH01"));
        UserPages.waitFor("shop opened", () -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(PageManager.getInstance().getClassnameForPage("ShopHomepage"), UserPages.next(scan).getComponent().getClassName());

        ZiXingScanQRPage friend = (ZiXingScanQRPage) UserPages.open("ScanQrcodePage", "{\"type\":1}");
        capture(friend).decode(QRCodeUtils.createQRCode("blcloudstore://cloudstore/page/ShopHomepage?shopCode=SH01"));
        UserPages.idle(100);
        assertTrue(UserPages.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("无法识别"));
        assertEquals(null, shadowOf(friend).peekNextStartedActivity());
    }

    private static CaptureFragment capture(ZiXingScanQRPage scan) {
        return (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }
}
