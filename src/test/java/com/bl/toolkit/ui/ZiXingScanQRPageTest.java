/*
 * Feeds QR bitmaps made by QRCodeUtils straight into the scan page's CaptureFragment, so the
 * decode path runs without a camera, and checks where each kind of scanned text leads. A goods
 * code opens the commodity page, and an unknown goods code gets a toast. An app link opens its
 * page, friend mode refuses other codes, and the store home's scanner handles member, coupon and
 * other web links. Each test opens pages through UserPages or TradeFixture, then waits for the
 * started intent, the latest toast or the latest dialog.
 */
package com.bl.toolkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutShoppingFragmentBinding;
import com.bl.function.trade.TradeFixture;
import com.bl.function.user.UserPages;
import com.bl.zxing.activity.CaptureFragment;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.core.page.PageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
     */
    @Test
    public void aGoodsCodeOpensTheCommodity() throws Exception {
        ZiXingScanQRPage scan = (ZiXingScanQRPage) UserPages.open("ScanQrcodePage", null);
        // The scanned text is a goods-code URL ending in the product id, and the test checks that
        // this id becomes productId in the commodity page's params.
        capture(scan).decode(QRCodeUtils.createQRCode("https://m.store.example/cloudstore/blCloudStoreQRCode/P1001"));

        // Peeking leaves the intent in place, so UserPages.next can still take it.
        UserPages.waitFor("commodity opened", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent commodity = UserPages.next(scan);
        assertEquals(PageManager.getInstance().getClassnameForPage("CommodityPage"), commodity.getComponent().getClassName());
        assertEquals("{\"productId\":\"P1001\"}", commodity.getStringExtra("params"));
        // The scan page closes itself once it has handed off to the commodity page.
        assertTrue(scan.isFinishing());
    }

    /** 无效码提示后继续扫：再扫店铺的 App 链接打开店铺首页；加好友模式只认导购码 */
    @Test
    public void refusedCodesKeepTheScannerRunning() throws Exception {
        ZiXingScanQRPage scan = (ZiXingScanQRPage) UserPages.open("ScanQrcodePage", null);
        CaptureFragment capture = capture(scan);
        // This goods-code URL is answered with the invalid-code toast. The same capture fragment
        // is then used again, so the scanner must still accept input after a refusal.
        capture.decode(QRCodeUtils.createQRCode("HTTPS://m.store.example/cloudstore/blCloudStoreQRCode/NOPE"));
        UserPages.waitFor("refused", () -> ShadowToast.getLatestToast() != null);
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        UserPages.idle(300);
        capture.decode(QRCodeUtils.createQRCode("blcloudstore://cloudstore/page/ShopHomepage?shopCode=SH01"));
        UserPages.waitFor("shop opened", () -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(PageManager.getInstance().getClassnameForPage("ShopHomepage"), UserPages.next(scan).getComponent().getClassName());

        // type 1 opens the scan page in add-friend mode. The shop link that opened the shop above
        // must now show a dialog containing 无法识别 and start nothing.
        ZiXingScanQRPage friend = (ZiXingScanQRPage) UserPages.open("ScanQrcodePage", "{\"type\":1}");
        capture(friend).decode(QRCodeUtils.createQRCode("blcloudstore://cloudstore/page/ShopHomepage?shopCode=SH01"));
        UserPages.idle(100);
        assertTrue(UserPages.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("无法识别"));
        assertEquals(null, shadowOf(friend).peekNextStartedActivity());
    }

    /** 门店首页的扫一扫扫网址码：会员码打开名片页，领券码领这家门店的券，其他网址先问一声，点打开链接交给浏览器 */
    @Test
    public void theStoreHomeScannerTakesLinksTheUrlWay() throws Exception {
        TradeFixture.forgetStore();
        ActivityController<? extends Activity> home = TradeFixture.open("YGHomePage", "{\"storeCode\":\"S001\",\"storeType\":\"1\"}");
        Activity page = home.get();
        // The store home counts as loaded once its 领券中心 text appears.
        TradeFixture.until("the store home", () -> TradeFixture.texts(page).contains("领券中心"));

        // A member QR link served from the local server opens the ContactDetail card page, and its
        // memberId becomes the params.
        capture(scanFrom(page)).decode(QRCodeUtils.createQRCode("http://localhost:18089/service/scanEmployeeQrCode?memberId=100000000010002"));
        UserPages.waitFor("card opened", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent card = UserPages.next(page);
        assertEquals(PageManager.getInstance().getClassnameForPage("ContactDetail"), card.getComponent().getClassName());
        assertEquals("{\"memberId\":\"100000000010002\"}", card.getStringExtra("params"));

        // The coupon in the link is claimed for the store that opened the scanner, and the only
        // sign of the result is the toast.
        capture(scanFrom(page)).decode(QRCodeUtils.createQRCode("http://m.store.example/h5-web/marketing/view_coupon_detail.html?couponId=CT02"));
        UserPages.waitFor("claimed", () -> ShadowToast.getLatestToast() != null);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // The scan page is kept in a variable this time because its own started intent carries the
        // browser view, not the home page's.
        ZiXingScanQRPage scan = scanFrom(page);
        capture(scan).decode(QRCodeUtils.createQRCode("https://example.org/a"));
        UserPages.idle(100);
        // An unrecognised web link is not opened at once; the dialog shows the URL and waits for
        // 打开链接.
        assertTrue(UserPages.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("https://example.org/a"));
        TradeFixture.view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打开链接").performClick();
        // The dialog button starts the ACTION_VIEW intent from the scan page, so the intent is
        // read there.
        Intent view = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/a", view.getDataString());
        // The home page was built by an ActivityController, so the test takes it through pause,
        // stop and destroy itself.
        home.pause().stop().destroy();
    }

    /** 点门店首页搜索栏里的扫一扫（搜索框之后那个，导航栏组件载入后显示），打开扫码页。 */
    private static ZiXingScanQRPage scanFrom(Activity page) throws Exception {
        // The binding is found through any view of the bound layout, here store_name_tv. After the
        // click, UserPages.follow returns the scan page that the home page started.
        CsLayoutShoppingFragmentBinding bar = DataBindingUtil.findBinding(page.findViewById(R.id.store_name_tv));
        TradeFixture.until("the scan button", () -> bar.headerToolBar.getChildAt(1).isShown());
        bar.headerToolBar.getChildAt(1).performClick();
        return (ZiXingScanQRPage) UserPages.follow(page, "ScanQrcodePage");
    }

    /**
     * The scan page hosts its CaptureFragment in fl_my_container, and the tests call decode on it
     * directly in place of camera frames.
     */
    private static CaptureFragment capture(ZiXingScanQRPage scan) {
        return (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
    }
}
