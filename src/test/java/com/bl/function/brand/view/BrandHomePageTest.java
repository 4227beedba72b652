/*
 * Robolectric tests of the brand list and brand home pages, driven through TradeFixture against
 * the StandInServer backend. Each test opens a page with JSON params and polls with until for
 * asynchronous loads. It then clicks views and checks visible texts, their order and the started
 * search intent. goods narrows the texts to the two known product names, so other text on the page
 * cannot affect the order checks.
 */
package com.bl.function.brand.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bl.cloudstore.R;
import com.bl.function.trade.TradeFixture;
import com.bl.function.trade.store.view.activity.StorePages;
import com.dorvenex.sdk.core.page.PageManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.server.StandInServer;

/** J07 品牌：门店品牌列表（1230）、品牌首页（1516 品牌，1218 商品，1219 筛选项）的排序、筛选和品牌内搜索。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class BrandHomePageTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class, before any test runs.
        StandInServer.start();
    }

    /** 品牌列表按拼音首字母分组，点品牌进品牌首页：品牌信息、品牌商品（新品在前），价格排序，进品牌内搜索 */
    @Test
    public void browsesTheBrandListAndABrandHome() throws Exception {
        Activity brands = TradeFixture.open("BrandListPage", "{\"storeCode\":\"S001\",\"storeType\":\"1\"}").get();
        // The expected order mixes each initial-letter header with the brand under it.
        List<String> rows = Arrays.asList("J", "极光数码", "Q", "青柠服饰", "S", "山泉茶业");
        TradeFixture.until("brands", () -> TradeFixture.texts(brands).contains("山泉茶业"));
        // The filter keeps screen order and drops every other text, so the equality checks both
        // the grouping and the sort.
        assertEquals(rows, TradeFixture.texts(brands).stream().filter(rows::contains).collect(Collectors.toList()));

        StorePages.click(brands, "山泉茶业");
        // The brand home is the activity started by the click on the brand list.
        Activity home = TradeFixture.next(brands).get();
        TradeFixture.until("brand goods", () -> TradeFixture.texts(home).contains("熟茶 357g"));
        assertTrue(TradeFixture.texts(home).containsAll(Arrays.asList("山泉茶业", "百年茶园，一叶一心。")));
        // Default order puts the newer product first, even though it is the dearer one.
        assertEquals(Arrays.asList("明前特级 250g", "熟茶 357g"), goods(home));

        home.findViewById(R.id.rbPrice).performClick(); // 价格降序
        // Waits for the loading dialog to close, so the second click is not made while the
        // descending request is still running.
        TradeFixture.until("price descending loaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        home.findViewById(R.id.rbPrice).performClick(); // 价格升序
        // The second click flips the sort to ascending; polling continues until the cheaper tea
        // comes first.
        TradeFixture.until("cheapest first", () -> goods(home).equals(Arrays.asList("熟茶 357g", "明前特级 250g")));

        home.findViewById(R.id.brandSearch).performClick();
        // Returns the intent the click started without running that activity.
        Intent search = shadowOf(home).getNextStartedActivity();
        // Compares against the class mapped to "SearchPage", not a fixed class name.
        assertEquals(PageManager.getInstance().getClassnameForPage("SearchPage"), search.getComponent().getClassName());
        JsonObject params = JsonParser.parseString(search.getStringExtra("params")).getAsJsonObject();
        // The params JSON must carry the current brand and store.
        assertEquals("B01", params.get("brandId").getAsString());
        assertEquals("S001", params.get("storeCode").getAsString());
    }

    /** 筛选抽屉里填价格上限后确定：只剩区间内的商品，“筛选”显示为已筛选；区间里没有商品时列表清空 */
    @Test
    public void filtersTheBrandGoodsByPrice() throws Exception {
        Activity home = TradeFixture.open("BrandHomePage", "{\"brandId\":\"B01\",\"storeCode\":\"S001\",\"storeType\":\"1\"}").get();
        // Waits until the drawer's field exists and both goods have loaded, so the filter starts
        // from a full list.
        TradeFixture.until("filter drawer", () -> home.findViewById(R.id.max_price_et) != null
                && goods(home).size() == 2);
        home.findViewById(R.id.llFilter).performClick();
        ((EditText) home.findViewById(R.id.max_price_et)).setText("170");
        // Only the maximum is set, so the minimum stays open.
        home.findViewById(R.id.confirm_tv).performClick();
        TradeFixture.until("goods up to 170", () -> goods(home).equals(Arrays.asList("熟茶 357g")));
        // A checked rbFilter marks the filtered state.
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.rbFilter)).isChecked());

        // 170–190 里没有商品：列表清空、显示“暂无商品”，不留着上一次的商品
        home.findViewById(R.id.llFilter).performClick();
        ((EditText) home.findViewById(R.id.min_price_et)).setText("170");
        ((EditText) home.findViewById(R.id.max_price_et)).setText("190");
        // The range 170 to 190 matches no goods, so the list must become empty.
        home.findViewById(R.id.confirm_tv).performClick();
        TradeFixture.until("empty view", () -> home.findViewById(R.id.empty_layout).isShown());
        // Runs the remaining main-looper tasks, so a late update that refilled the list would show
        // up before the check.
        TradeFixture.idle();
        assertEquals(Arrays.asList(), goods(home));
    }

    private static List<String> goods(Activity home) {
        // Reads only the texts inside the goods list view.
        return TradeFixture.texts(home.findViewById(R.id.rv)).stream()
                .filter(text -> text.equals("明前特级 250g") || text.equals("熟茶 357g")).collect(Collectors.toList());
    }
}
