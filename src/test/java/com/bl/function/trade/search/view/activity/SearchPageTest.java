/*
 * Drives the store category page and the search page against the backend that StandInServer starts
 * once per class, checking keyword suggestions, results, search history, searches kept inside a
 * category, price sorting and the filter drawer. Each test opens StoreCommodityCategory through
 * TradeFixture.open and waits with TradeFixture.until for text that arrives from the backend. It
 * then clicks into the SearchPage that TradeFixture.next hands back. Assertions read visible
 * texts, list items, hints and the Intent started for the next page. The goods helper cuts the
 * result list down to the tea names in display order, so sorting and filtering can be compared
 * against exact lists.
 */
package com.bl.function.trade.search.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bl.cloudstore.R;
import com.bl.function.trade.TradeFixture;
import com.bl.function.trade.store.view.activity.StorePages;
import com.dorvenex.sdk.core.page.PageManager;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.server.StandInServer;

/** J08 搜索商品：门店分类页的搜索框、输入联想（1216）、搜索结果（1218）；分类结果页（SearchResult）。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class SearchPageTest {

    /**
     * The same store parameters go to every opened page, so all tests see one store's categories
     * and goods.
     */
    private static final String STORE = "{\"storeCode\":\"S001\",\"storeType\":\"1\"}";
    /**
     * The two goods of the 茶叶 category in their first listed order. They are both the expected
     * initial listing and the filter used by goods().
     */
    private static final List<String> TEA = Arrays.asList("明前特级 250g", "熟茶 357g");

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    /** 分类页点搜索框进搜索页，输入出联想词，选联想词即搜索，点结果进商品详情 */
    @Test
    public void searchesWithSuggestionsAndOpensAResult() throws Exception {
        Activity categories = TradeFixture.open("StoreCommodityCategory", STORE).get();
        TradeFixture.until("store categories", () -> TradeFixture.texts(categories).contains("食品饮料"));
        // tvKeyword is the category page's search box. Clicking it starts the SearchPage that
        // TradeFixture.next returns.
        categories.findViewById(R.id.tvKeyword).performClick();
        SearchPage search = (SearchPage) TradeFixture.next(categories).get();

        EditText input = search.findViewById(R.id.search_et);
        input.requestFocus();
        input.setText("耳");
        ListView suggestions = search.findViewById(R.id.search_suggest_lv);
        // The wait needs the list both shown and non-empty, because suggestions fill in only after
        // the backend replies to the typed text.
        TradeFixture.until("suggestions", () -> suggestions.isShown() && suggestions.getCount() > 0);
        assertEquals("无线降噪耳机", suggestions.getItemAtPosition(0));
        // Choosing a suggestion runs the search with that word. The asserts below expect the list
        // hidden and the word copied into the input.
        shadowOf(suggestions).performItemClick(0);
        TradeFixture.until("results", () -> TradeFixture.texts(search).contains("蓝牙5.3 长续航"));
        assertFalse(suggestions.isShown());
        assertEquals("无线降噪耳机", input.getText().toString());

        StorePages.click(search, "蓝牙5.3 长续航");
        // getNextStartedActivity hands back the Intent the result click started; the commodity
        // page itself is not run.
        Intent goods = shadowOf(search).getNextStartedActivity();
        // The expected class comes from PageManager's mapping for CommodityPage rather than a
        // fixed class name.
        assertEquals(PageManager.getInstance().getClassnameForPage("CommodityPage"), goods.getComponent().getClassName());
        // The params extra is a JSON string. P1005 is the goods whose row shows 蓝牙5.3 长续航.
        assertEquals("P1005", JsonParser.parseString(goods.getStringExtra("params")).getAsJsonObject().get("productId").getAsString());
    }

    /** 分类结果页列出该分类商品、提示分类名；再搜关键字只在该分类里找，找不到显示空页 */
    @Test
    public void categoryResultsKeepTheCategoryWhenSearchingAgain() throws Exception {
        Activity categories = TradeFixture.open("StoreCommodityCategory", STORE).get();
        TradeFixture.until("store categories", () -> TradeFixture.texts(categories).contains("茶叶"));
        StorePages.click(categories, "茶叶");
        SearchPage result = (SearchPage) TradeFixture.next(categories).get();
        TradeFixture.until("goods of 茶叶", () -> TradeFixture.texts(result).containsAll(Arrays.asList("明前特级 250g", "熟茶 357g")));
        EditText input = result.findViewById(R.id.search_et);
        // The category name is only the hint, so the input text stays empty for a new keyword.
        assertEquals("茶叶", input.getHint().toString());

        input.setText("普洱");
        result.findViewById(R.id.search_tv).performClick();
        // Presence and absence are checked in one wait, so it ends only once the earlier full
        // listing has been replaced.
        TradeFixture.until("普洱 in 茶叶", () -> TradeFixture.texts(result).contains("熟茶 357g")
                && !TradeFixture.texts(result).contains("明前特级 250g"));

        input.setText("耳机");
        result.findViewById(R.id.search_tv).performClick();
        // 耳机 matches goods in another category (see the first test) but none in 茶叶. The empty page
        // therefore shows the search kept its category.
        TradeFixture.until("nothing found", () -> TradeFixture.texts(result).contains("没有找到相关商品"));
        assertFalse(TradeFixture.texts(result).contains("熟茶 357g"));
    }

    /** 搜过的关键字记下来：再进搜索页，输入框为空时列出搜索历史，点一条再搜 */
    @Test
    public void searchHistoryIsShownAndSearchedAgain() throws Exception {
        Activity categories = TradeFixture.open("StoreCommodityCategory", STORE).get();
        TradeFixture.until("store categories", () -> TradeFixture.texts(categories).contains("食品饮料"));
        categories.findViewById(R.id.tvKeyword).performClick();
        SearchPage search = (SearchPage) TradeFixture.next(categories).get();
        ((EditText) search.findViewById(R.id.search_et)).setText("充电宝");
        search.findViewById(R.id.search_tv).performClick();
        TradeFixture.until("results", () -> TradeFixture.texts(search).contains("10000mAh 快充"));
        // Finishing forces the next tap to build a new SearchPage, so the history shown below must
        // outlive the page instance.
        search.finish();

        categories.findViewById(R.id.tvKeyword).performClick();
        SearchPage again = (SearchPage) TradeFixture.next(categories).get();
        ListView history = again.findViewById(R.id.search_suggest_lv);
        // Nothing is typed, so the suggestion list shows history instead of suggestions.
        assertTrue(history.isShown());
        assertEquals("充电宝", history.getItemAtPosition(0));
        shadowOf(history).performItemClick(0);
        TradeFixture.until("searched again", () -> TradeFixture.texts(again).contains("10000mAh 快充"));
        assertEquals("充电宝", ((EditText) again.findViewById(R.id.search_et)).getText().toString());
    }

    /** 分类结果按价格排序（点两次：价格从低到高），在筛选抽屉里填价格上限后只剩区间内的商品 */
    @Test
    public void resultsAreSortedByPriceAndFiltered() throws Exception {
        Activity categories = TradeFixture.open("StoreCommodityCategory", STORE).get();
        TradeFixture.until("store categories", () -> TradeFixture.texts(categories).contains("茶叶"));
        StorePages.click(categories, "茶叶");
        SearchPage result = (SearchPage) TradeFixture.next(categories).get();
        // Waiting for max_price_et as well makes sure the filter drawer's content exists before
        // the sort and filter clicks.
        TradeFixture.until("filtration", () -> goods(result).equals(TEA) && result.findViewById(R.id.max_price_et) != null);

        result.findViewById(R.id.price_sort_tv).performClick();
        // The first click sorts from high to low, which keeps 明前特级 250g ahead of 熟茶 357g. The
        // second click flips the order to cheapest first.
        TradeFixture.until("price descending", () -> goods(result).equals(TEA));
        result.findViewById(R.id.price_sort_tv).performClick();
        TradeFixture.until("cheapest first", () -> goods(result).equals(Arrays.asList("熟茶 357g", "明前特级 250g")));

        result.findViewById(R.id.filter_tv).performClick();
        ((EditText) result.findViewById(R.id.max_price_et)).setText("170");
        result.findViewById(R.id.confirm_tv).performClick();
        // With a maximum of 170, only 熟茶 357g should remain. The other tea is priced above the
        // limit.
        TradeFixture.until("goods up to 170", () -> goods(result).equals(Arrays.asList("熟茶 357g")));
        // Confirming also closes the right-hand drawer.
        assertFalse(((DrawerLayout) result.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
    }

    /**
     * Takes every text under search_result_rv and keeps only TEA names, in the order shown; prices
     * and other labels drop out. For example [熟茶 357g, ¥…, 明前特级 250g] becomes [熟茶 357g, 明前特级
     * 250g].
     */
    private static List<String> goods(Activity page) {
        return TradeFixture.texts(page.findViewById(R.id.search_result_rv)).stream().filter(TEA::contains).collect(Collectors.toList());
    }
}
