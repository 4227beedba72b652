/*
 * Covers the commodity detail page: choosing specs and adding to the bag, buying now, guest
 * redirects, claiming coupons, following, the service notes, the image viewer and the share
 * poster. Before each test the user is reset to logged out; a test may then log in and opens the
 * page through open(), which waits until shop, SKU data and toolbar are present. Dialog fragments
 * are reached with StorePages.dialog and clicked by their text. Outcomes are read from toasts,
 * page texts and the Intent started next. tapBottomBar sleeps before clicking so the bottom bar's
 * shared repeat-click interval has passed.
 */
package com.bl.function.trade.store.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.TradeFixture;
import com.bl.function.trade.store.view.fragment.CommodityCouponDialogFrg;
import com.bl.function.trade.store.view.fragment.CommodityInstructionDialogFrg;
import com.bl.function.trade.store.view.fragment.PopupSpecsFragment;
import com.bl.function.user.follow.FollowStatus;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.dorvenex.sdk.core.page.PageManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import standin.server.StandInServer;

/** J09 商品详情：规格（1404）与加入购物袋（1811）、立即购买、领券（1406、1067）、关注（1048）、服务说明（1402）、分享海报（1408）、看大图。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class CommodityPageTest {

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void loggedOut() {
        // The user context is a singleton from getInstance, so clearing it keeps one test's login
        // out of the next.
        UserInfoContext.getInstance().setUser(null);
    }

    /** 看商品信息，选规格（白色、M）加入购物袋：提示成功，已选规格回到页面，购物袋角标为 1 */
    @Test
    public void choosesSpecsAndAddsToTheStoreCart() throws Exception {
        // Each test logs in with a different number, so bag contents and claimed coupons do not
        // carry over; the badge of 1 below relies on this.
        TradeFixture.login("13900002111");
        CommodityPage page = open("P1003");
        assertTrue(TradeFixture.texts(page).containsAll(Arrays.asList("宽松版型", "¥ 89.00", "正品保证", "面料", "100%棉")));

        page.findViewById(R.id.tvSelect).performClick();
        // StorePages.dialog hands back the shown PopupSpecsFragment's view, where spec names are
        // clicked by text.
        View specs = StorePages.dialog(page, PopupSpecsFragment.class);
        StorePages.click(specs, "白色");
        StorePages.click(specs, "M");
        StorePages.click(specs, "加入购物袋");
        TradeFixture.until("added", () -> "加入购物袋成功".equals(ShadowToast.getTextOfLatestToast()));
        // The summary is trimmed before comparing, and it gives count then chosen specs.
        assertEquals("已选择（1件） 白色 M", ((TextView) page.findViewById(R.id.tvSelect)).getText().toString().trim());
        // The badge is filled after the add's reply, so it is awaited separately from the toast.
        TradeFixture.until("bag badge", () -> "1".equals(((TextView) page.findViewById(R.id.tvStoreCardMsg)).getText().toString()));
    }

    /** 没有可选规格的商品：选它唯一的规格（标准名）和数量，加入购物袋 */
    @Test
    public void addsGoodsWithoutSpecsWithACount() throws Exception {
        TradeFixture.login("13900002116");
        CommodityPage page = open("P1007");
        tapBottomBar(page, R.id.add_cart_tv);
        View specs = StorePages.dialog(page, PopupSpecsFragment.class);
        StorePages.click(specs, "6寸 当日现做");
        // The plus button is found by tag and takes the quantity from 1 to 2, the count shown in
        // the summary below.
        specs.findViewWithTag("img_plus").performClick();
        StorePages.click(specs, "加入购物袋");
        TradeFixture.until("added", () -> "加入购物袋成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已选择（2件） 6寸 当日现做", ((TextView) page.findViewById(R.id.tvSelect)).getText().toString().trim());
    }

    /** 立即购买：选齐规格后带商品、数量和规格去提交订单 */
    @Test
    public void buyNowGoesToOrderSubmissionWithTheChosenSpecs() throws Exception {
        TradeFixture.login("13900002112");
        CommodityPage page = open("P1003");
        tapBottomBar(page, R.id.buy_now_tv);
        View specs = StorePages.dialog(page, PopupSpecsFragment.class);
        StorePages.click(specs, "黑色");
        StorePages.click(specs, "L");
        StorePages.click(specs, "立即购买");

        // Buy now starts the order page directly, so the Intent is read at once without waiting.
        Intent submit = shadowOf(page).getNextStartedActivity();
        assertEquals(PageManager.getInstance().getClassnameForPage("SubmitOrderPage"), submit.getComponent().getClassName());
        JsonObject goods = JsonParser.parseString(submit.getStringExtra("params")).getAsJsonObject()
                .getAsJsonObject("orderParam").getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("P1003", goods.getAsJsonObject("goods").get("productId").getAsString());
        // The plus button was not pressed, so the count is the default 1.
        assertEquals(1, goods.get("count").getAsInt());
        // The first dynamic attribute is the colour picked, 黑色.
        assertEquals("黑色", goods.getAsJsonArray("dynamicAttributes").get(0).getAsJsonObject().get("attributeName").getAsString());
    }

    /** 游客加购物袋去登录；规格没选齐时提示、不加；缺货商品不给购买栏 */
    @Test
    public void guestsLogInIncompleteSpecsAreRefusedAndOutOfStockCannotBeBought() throws Exception {
        CommodityPage page = open("P1003");
        tapBottomBar(page, R.id.add_cart_tv);
        // As a guest, pressing add without choosing anything starts the login page instead of
        // adding.
        StorePages.click(StorePages.dialog(page, PopupSpecsFragment.class), "加入购物袋");
        assertEquals(PageManager.getInstance().getClassnameForPage("LoginIndex"),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        TradeFixture.login("13900002113");
        // After logging in, the same page is used again and the spec dialog is looked up afresh.
        View specs = StorePages.dialog(page, PopupSpecsFragment.class);
        StorePages.click(specs, "白色");
        StorePages.click(specs, "加入购物袋");
        // Only a colour was chosen and no size, so the add is refused with this toast and the
        // dialog stays open.
        assertEquals("请选择完整的商品属性", ShadowToast.getTextOfLatestToast());
        assertTrue(specs.isShown());

        CommodityPage soldOut = open("P1006");
        assertTrue(TradeFixture.texts(soldOut).contains("该商品暂时缺货，非常抱歉"));
        // A sold-out goods shows the shortage notice, and its bottom bar lacks the add button
        // text.
        assertFalse(TradeFixture.texts(soldOut).contains("加入购物车"));
    }

    /** 领店铺券、关注商品：再打开该商品时券已领过（没有“立即领取”） */
    @Test
    public void claimsACouponAndFollowsTheGoods() throws Exception {
        TradeFixture.login("13900002114");
        CommodityPage page = open("P1001");
        page.findViewById(R.id.llCoupons).performClick();
        View coupons = StorePages.dialog(page, CommodityCouponDialogFrg.class);
        // Two coupons are claimable before claiming. Clicking by text takes the first one.
        assertEquals(2, Collections.frequency(TradeFixture.texts(coupons), "立即领取"));
        StorePages.click(coupons, "立即领取");
        TradeFixture.until("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        MerchantFollowBtnRefactor follow = page.findViewById(R.id.commodity_follow_btn);
        follow.performClick();
        // The follow status changes only after the backend replies.
        TradeFixture.until("followed", () -> follow.getFollowStatus() == FollowStatus.Follow);

        CommodityPage again = open("P1001");
        again.findViewById(R.id.llCoupons).performClick();
        // A fresh page asks the backend again. The claimed coupon no longer offers 立即领取, so the
        // count drops from 2 to 1.
        assertEquals(1, Collections.frequency(TradeFixture.texts(StorePages.dialog(again, CommodityCouponDialogFrg.class)), "立即领取"));
    }

    /** 商品标签与折扣、服务说明弹窗、点图看大图（从所点的那张起）、分享海报（品牌、价格，复制带推广码的链接） */
    @Test
    public void showsServicesImagesAndTheSharePoster() throws Exception {
        TradeFixture.login("13900002115");
        CommodityPage page = open("P1005");
        // Label, discount and tag price are shown as page text.
        assertTrue(TradeFixture.texts(page).containsAll(Arrays.asList("热销", "7.8折", "吊牌价 ¥899.0")));
        page.findViewById(R.id.llInstruction).performClick();
        assertTrue(TradeFixture.texts(StorePages.dialog(page, CommodityInstructionDialogFrg.class)).contains("下单后凭提货码到店铺柜台自提。"));

        ((ViewGroup) page.findViewById(R.id.llGoodsImage)).getChildAt(1).performClick();
        Activity review = TradeFixture.next(page).get();
        ViewPager pager = review.findViewById(R.id.review_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        page.findViewById(R.id.share_tv).performClick();
        // The share dialog is a platform android.app fragment, so the page's getFragmentManager is
        // searched by its tag.
        TradeFixture.until("share poster", () -> page.getFragmentManager().findFragmentByTag("ShareCommonDialogFragment") != null);
        View poster = ((android.app.DialogFragment) page.getFragmentManager().findFragmentByTag("ShareCommonDialogFragment"))
                .getDialog().getWindow().getDecorView();
        // The poster fills in after opening, so the wait is on the brand name before the other
        // texts are checked.
        TradeFixture.until("poster", () -> TradeFixture.texts(poster).contains("极光数码"));
        assertTrue(TradeFixture.texts(poster).containsAll(Arrays.asList("蓝牙5.3 长续航", "¥ 699.00")));
        StorePages.click(poster, "复制链接");
        TradeFixture.until("link copied", () -> "复制成功!".equals(ShadowToast.getTextOfLatestToast()));
        String link = page.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The link is the failure message. It must contain the product id and an mmcP= parameter.
        assertTrue(link, link.contains("P1005") && link.contains("mmcP="));
    }

    /** 购买栏 1 秒内的重复点击被忽略（AvoidMultiClick，各页共用一个时间），先隔开上一次点击 */
    private static void tapBottomBar(CommodityPage page, int id) throws InterruptedException {
        // A real one-second sleep, so every call adds a second to the test run.
        Thread.sleep(1000);
        page.findViewById(id).performClick();
    }

    /** 像 PageManager.navigate 那样打开商品页，等商品、店铺和购买栏都到了 */
    private static CommodityPage open(String productId) throws Exception {
        // Params carry only the productId, as a JSON string.
        CommodityPage page = (CommodityPage) TradeFixture.open("CommodityPage", "{\"productId\":\"" + productId + "\"}").get();
        // The final clause waits for llTags1 to have children only when the page has an llCoupons
        // row. Pages without that row pass on the first three conditions.
        TradeFixture.until("commodity " + productId, () -> page.getShop() != null && page.getSkuData() != null
                && page.findViewById(R.id.commodity_toolbar_tv) != null
                && (page.findViewById(R.id.llCoupons) == null || ((ViewGroup) page.findViewById(R.id.llTags1)).getChildCount() > 0));
        return page;
    }
}
