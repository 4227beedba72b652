/*
 * Runs a keyword search limited to one shop, store or brand, or a category or tag search when
 * opened with those ids. While the box has focus, typing asks SearchContext for suggestions, and
 * an empty box shows saved history; submitting calls search, which resets sort and filters, asks
 * for filter options and reloads page one through SearchResultListVM. Results come back through
 * the Observer update callback, which clears the loading state and refreshes the adapter, while
 * scrolling to the bottom asks for the next page. The filter drawer returns choices through
 * filtrate, and the price button toggles the sort inside the current filtration, both ending in
 * reload.
 */
package com.bl.function.trade.search.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.context.SearchContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.search.view.adapter.SearchResultContentAdapter;
import com.bl.function.trade.search.view.fragment.FiltrationFragment;
import com.bl.function.trade.search.vm.SearchResultListVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.KeyboardUtil;
import com.bl.util.SharedPreferencesManager;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFiltration;
import com.dorvenex.service.cloudstore.search.model.BLSSearchResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 门店商品搜索页：输入框为空时列出搜索历史，输入关键字时给出联想词，搜索后分页显示商品 / 活动结果，
 * 结果可按价格排序、在右侧抽屉（FiltrationFragment）里筛选。
 * 参数：shopCode、storeType、storeCode、brandId 限定范围，keyword、categoryId、tagId 打开即搜索
 * （SearchResult 页：分类带 categoryName、搜索标签带 tagName）。
 */
public class SearchPage extends AppCompatActivity implements View.OnClickListener, Observer,
        SearchResultContentAdapter.OnItemClickListener, FiltrationFragment.OnFiltrationListener {

    /**
     * The scope ids below come from the params once in onCreate and stay fixed, so every search
     * and filter query on this page uses the same scope.
     */
    private String shopCode;
    private String storeType;
    private String storeCode;
    private String brandId;
    /**
     * When set, a search runs even with an empty keyword, and the input hint shows categoryName.
     */
    private String categoryId;
    /**
     * Sent as a one-element tag list to both the result and filter queries; with no categoryId the
     * hint shows tagName.
     */
    private String tagId;

    private EditText searchEt;
    private ListView suggestLv;
    private TextView emptyTv;
    /**
     * Shared by history and suggestions; both clear it and refill it, so only one of the two lists
     * is shown at a time.
     */
    private ArrayAdapter<String> suggestAdapter;
    private SearchResultContentAdapter resultAdapter;
    private SearchResultListVM resultListVM;
    private LoadingDialog loadingDialog;
    /**
     * True from a reload or nextPage request until the next VM notification; loadMore checks it so
     * a second page request is not sent while one is pending.
     */
    private boolean isLoading;
    /**
     * The keyword of the last accepted search. queryFiltration compares against it to drop answers
     * from older searches, and it can be null for category or tag searches.
     */
    private String keyword;
    private DrawerLayout drawerLayout;
    private TextView priceSortTv;
    /**
     * Replaced on every filter answer; null until the first one arrives, so update skips the count
     * refresh until then.
     */
    private FiltrationFragment filterFragment;
    /**
     * Filter options and sort type for the current search. It is null right after search() until
     * queryFiltration answers, and while it is null the price sort button does nothing.
     */
    private BLSCloudFiltration filtration;
    /**
     * Filter tags picked in the drawer, by group; search() clears it and filtrate sets it.
     */
    private Map<String, List<String>> selectedFilterTagList;

    /**
     * 搜索页参数
     */
    public static JsonObject getSearchPageParams(String shopCode, String storeType, String storeCode) {
        // Keyword and brand id are left null, so the opened page shows history instead of
        // searching.
        return getSearchPageParams(shopCode, storeType, storeCode, null, null);
    }

    public static JsonObject getSearchPageParams(String shopCode, String storeType, String storeCode, String keyword, String brandId) {
        JsonObject params = new JsonObject();
        params.addProperty("shopCode", shopCode);
        params.addProperty("storeType", storeType);
        params.addProperty("storeCode", storeCode);
        // A null keyword or brandId is stored as JSON null, which getString reads back as null.
        params.addProperty("keyword", keyword);
        params.addProperty("brandId", brandId);
        return params;
    }

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_search_page);
        // Without a params extra Gson returns null, and each getString call then yields null.
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        // getString returns null for absent keys, so every scope field can be null.
        shopCode = getString(params, "shopCode");
        storeType = getString(params, "storeType");
        storeCode = getString(params, "storeCode");
        brandId = getString(params, "brandId");
        categoryId = getString(params, "categoryId");
        tagId = getString(params, "tagId");
        String keyword = getString(params, "keyword");

        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_tv).setOnClickListener(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        priceSortTv = findViewById(R.id.price_sort_tv);
        priceSortTv.setOnClickListener(this);
        findViewById(R.id.filter_tv).setOnClickListener(this);
        emptyTv = findViewById(R.id.search_empty_tv);
        searchEt = findViewById(R.id.search_et);
        // The keyboard's search action submits the trimmed text and consumes the event; other
        // actions are left to the default handling.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text typed while the box has focus asks for suggestions, so text set by
                // code after focus is cleared does not open the list.
                if (searchEt.hasFocus()) {
                    querySuggestion(s.toString().trim());
                }
            }
        });

        suggestLv = findViewById(R.id.search_suggest_lv);
        // Starts empty; showHistory and querySuggestion fill it later.
        suggestAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        suggestLv.setAdapter(suggestAdapter);
        suggestLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String word = suggestAdapter.getItem(position);
                // Setting the text while focused fires a suggestion query, but search() clears
                // focus right after, so that answer is dropped by the focus check in
                // querySuggestion.
                searchEt.setText(word);
                search(word);
            }
        });

        RecyclerView resultRv = findViewById(R.id.search_result_rv);
        resultRv.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultContentAdapter(this, new ArrayList<BLSSearchResult>());
        resultAdapter.setOnItemClickListener(this);
        resultRv.setAdapter(resultAdapter);
        // Scrolling down with no room left below, meaning canScrollVertically(1) is false,
        // triggers the next page; upward scrolls never do.
        resultRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });

        // Created before any search call below, since search and reload use it.
        resultListVM = new SearchResultListVM();
        // 从分类或搜索标签进来（SearchResult）时，输入框提示所看的分类 / 标签
        String name = getString(params, categoryId != null ? "categoryName" : "tagName");
        // A missing name keeps the layout's own hint.
        if (!TextUtils.isEmpty(name)) {
            searchEt.setHint(name);
        }
        // The keyword is shown in the box; a category or tag search with no keyword leaves it
        // empty.
        if (!TextUtils.isEmpty(keyword)) {
            searchEt.setText(keyword);
        }
        // 带关键字、分类或标签进来时直接搜索
        if (!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(categoryId) || !TextUtils.isEmpty(tagId)) {
            // Category or tag searches run even with a null keyword, since search() also accepts
            // those ids alone.
            search(keyword);
        } else {
            showHistory();
        }
    }

    /**
     * Reads a key as a string, returning null for a null params object, an absent key or JSON
     * null.
     */
    private String getString(JsonObject params, String key) {
        if (params == null || !params.has(key) || params.get(key).isJsonNull()) {
            return null;
        }
        return params.get(key).getAsString();
    }

    /**
     * An empty query shows history instead of asking the server; otherwise each suggestion answer
     * is checked against the box before it is shown.
     */
    private void querySuggestion(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showHistory();
            return;
        }
        SearchContext.getInstance().getMatchingListAsKeyword(keyword, storeCode, storeType).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                final List<String> words = new ArrayList<>();
                // Any answer that is not a BLSBaseModel holding a list gives an empty word list,
                // which hides the suggestions; each entry is turned into text with String.valueOf.
                if (result instanceof BLSBaseModel && ((BLSBaseModel) result).getData() instanceof List) {
                    for (Object word : (List) ((BLSBaseModel) result).getData()) {
                        words.add(String.valueOf(word));
                    }
                }
                // List and adapter changes must run on the main thread, whatever thread the
                // promise answered on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 输入已变化或已开始搜索时不再显示
                        if (!keyword.equals(searchEt.getText().toString().trim()) || !searchEt.hasFocus()) {
                            // Example: typing "ab" then "abc" sends two queries; if the "ab"
                            // answer comes last it no longer matches the box and is dropped.
                            return;
                        }
                        suggestAdapter.clear();
                        suggestAdapter.addAll(words);
                        suggestLv.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                });
                return null;
            }
        });
    }

    /**
     * 最近搜过的关键字（最多 10 条）列在联想列表里，点一条再搜
     */
    private void showHistory() {
        // Read from SharedPreferencesManager on each call, so a keyword saved by search() shows
        // the next time the box is emptied.
        List<String> history = SharedPreferencesManager.getInstance().getSearchHistory();
        suggestAdapter.clear();
        suggestAdapter.addAll(history);
        suggestLv.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts a fresh search for the keyword within the page's fixed category, tag and scope.
     */
    private void search(String keyword) {
        // Keyboard, focus and suggestions are cleared first, even when nothing is searched, so the
        // results area is uncovered.
        KeyboardUtil.closeSoftKeyboard(searchEt);
        searchEt.clearFocus();
        suggestLv.setVisibility(View.GONE);
        // With no keyword, no category and no tag there is nothing to search by, so the call stops
        // after hiding the suggestions.
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(categoryId) && TextUtils.isEmpty(tagId)) {
            return;
        }
        // Only non-empty keywords go into history; category or tag searches without a keyword add
        // nothing.
        if (!TextUtils.isEmpty(keyword)) {
            SharedPreferencesManager.getInstance().addSearchKeyword(keyword);
        }
        // 新的搜索从默认排序、不筛选开始，筛选项（1219）随之重查
        this.keyword = keyword;
        // Old filter options and drawer choices are dropped, so the first reload runs with no
        // filtration until queryFiltration answers.
        filtration = null;
        selectedFilterTagList = null;
        // The price arrow goes back to neutral to match the dropped sort.
        priceSortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cs_ic_price_none, 0);
        // Filter options are requested before the reload; the two answers can come back in either
        // order.
        queryFiltration(keyword);
        // This reload uses the new keyword with filtration still null.
        reload();
    }

    /**
     * 按当前的关键字、排序和筛选从第一页重搜
     */
    private void reload() {
        // The single tag id becomes a one-element list, or null when there is no tag.
        List<String> searchTagIdList = TextUtils.isEmpty(tagId) ? null : Collections.singletonList(tagId);
        // Every request sends the page scope together with the current keyword, filtration and
        // chosen filter tags, so a sort or filter change keeps the same search.
        resultListVM.setRequestData(shopCode, storeType, storeCode, keyword, categoryId, filtration, selectedFilterTagList, searchTagIdList, brandId);
        showLoading();
        // Set before the request so scrolling cannot start a nextPage while page one is loading.
        isLoading = true;
        // Passing this registers the page for the Observer callback in update.
        resultListVM.reloadFromStart(this, null);
    }

    /**
     * 筛选项到了才能排序、筛选（同品牌首页），抽屉里换上这次搜索的 FiltrationFragment
     */
    private void queryFiltration(final String keyword) {
        // A logged-out user sends a null member token.
        BLSMember member = UserInfoContext.getInstance().getUser();
        // Uses the same scope, keyword, category, tag and brand as the result query.
        SearchContext.getInstance().querySearchOrCategoryFiltration(shopCode, storeType, storeCode, keyword, categoryId,
                TextUtils.isEmpty(tagId) ? null : Collections.singletonList(tagId), brandId,
                member == null ? null : member.getMemberToken()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object result) {
                // The answer is handled on the main thread because it changes fields and the
                // fragment.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 已换了关键字时不用
                        if (!(result instanceof BLSCloudFiltration) || !TextUtils.equals(keyword, SearchPage.this.keyword)) {
                            return;
                        }
                        // Only now can the price button sort, since onClick checks this field
                        // before changing the sort type.
                        filtration = (BLSCloudFiltration) result;
                        // The fragment starts with the total known at this moment; update keeps it
                        // current as results arrive.
                        filterFragment = FiltrationFragment.newInstance(filtration, resultListVM.getTotalSize());
                        filterFragment.setOnFiltrationListener(SearchPage.this);
                        // commitAllowingStateLoss keeps a late answer from failing if the activity
                        // has already saved its state; the new fragment replaces the one from any
                        // earlier search.
                        getSupportFragmentManager().beginTransaction().replace(R.id.flFilter, filterFragment).commitAllowingStateLoss();
                    }
                });
                return null;
            }
        });
    }

    /**
     * Called by FiltrationFragment with the changed filtration and the tags picked in the drawer.
     */
    @Override
    public void filtrate(BLSCloudFiltration filtration, Map<String, List<String>> selectedFilterTagList) {
        this.filtration = filtration;
        this.selectedFilterTagList = selectedFilterTagList;
        // The drawer closes before reloading so the results behind it are visible.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        // Filtering always starts again from page one.
        reload();
    }

    /**
     * Requests the next page when nothing is loading, a result list exists and the VM reports more
     * pages.
     */
    private void loadMore() {
        if (!isLoading && resultListVM.getItems() != null && resultListVM.hasNextPage()) {
            isLoading = true;
            // A placeholder result of loading type makes the adapter draw the loading row at the
            // end; updateData removes it when the next page arrives.
            BLSSearchResult loading = new BLSSearchResult("");
            loading.setResultType(SearchResultContentAdapter.TYPE_LOADING);
            resultAdapter.addLoadingFooter(loading);
            // The answer comes through update, which clears isLoading.
            resultListVM.nextPage(this, null);
        }
    }

    /**
     * 结果在工作线程回来
     */
    @Override
    public void update(Observable o, final Object data) {
        // Only VM notifications are handled; the key names which VM value changed.
        if (!(o instanceof BLSViewModelObservable)) {
            return;
        }
        final String key = ((BLSViewModelObservable) o).getKey();
        // Adapter and view changes are moved onto the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any notification, result or error, ends the loading state so scrolling can ask
                // for pages again.
                isLoading = false;
                dismissLoading();
                // The VM's items list holds every page loaded so far, so the adapter is refilled
                // from it each time.
                if ("items".equals(key)) {
                    List<BLSBaseModel> items = resultListVM.getItems();
                    resultAdapter.updateData(items, resultListVM.hasNextPage());
                    // The empty-result text shows when the list is null or empty.
                    emptyTv.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
                    // The drawer's result count follows the new total once a filter fragment
                    // exists.
                    if (filterFragment != null) {
                        filterFragment.setTotalCount(resultListVM.getTotalSize());
                    }
                } else if ("exception".equals(key) && data instanceof Exception) {
                    // Errors go to RedirectHelper, which decides whether to open the login page.
                    RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) data, SearchPage.this);
                }
            }
        });
    }

    /**
     * Routes taps on result rows; the type comes from the adapter, and rows of other types or
     * missing data do nothing.
     */
    @Override
    public void onItemClick(BLSSearchResult result, int position, int type) {
        JsonObject params = new JsonObject();
        if (type == SearchResultContentAdapter.TYPE_COMMODITY && result.getResultCommodity() != null
                && result.getResultCommodity().getProductionInfo() != null) {
            // Commodities open CommodityPage with their product id.
            params.addProperty("productId", result.getResultCommodity().getProductionInfo().getProductId());
            PageManager.getInstance().navigate(this, "CommodityPage", params);
        } else if (type == SearchResultContentAdapter.TYPE_PROMOTION && result.getResultMktPromotion() != null) {
            // Promotions open YgActivityDetails with their id under mktPromotionId.
            params.addProperty("mktPromotionId", result.getResultMktPromotion().getMktPromotionId());
            PageManager.getInstance().navigate(this, "YgActivityDetails", params);
        }
    }

    @Override
    public void onClick(View v) {
        // Price sort works only once filtration exists; before that, taps on the price button are
        // ignored.
        int id = v.getId();
        if (id == R.id.back_btn) {
            onBackPressed();
        } else if (id == R.id.search_tv) {
            search(searchEt.getText().toString().trim());
        } else if (id == R.id.price_sort_tv && filtration != null) {
            // 价格排序在 4 与 3 之间切换，箭头随之变（同品牌首页）
            filtration.setSortType(filtration.getSortType() == 4 ? 3 : 4);
            // Sort type 3 shows the descending arrow and 4 the ascending one; any other starting
            // value becomes 4 on the first tap.
            priceSortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    filtration.getSortType() == 3 ? R.drawable.cs_ic_price_des : R.drawable.cs_ic_price_asc, 0);
            // The new sort is applied by reloading from page one.
            reload();
        } else if (id == R.id.filter_tv) {
            // The filter drawer opens from the right, whether or not filter options have arrived
            // yet.
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    private void showLoading() {
        // One dialog is created on first use and reused for later loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.show();
    }

    private void dismissLoading() {
        // Closing only a showing dialog lets update call this for every notification.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Back goes through PageManager.
     */
    @Override
    public void onBackPressed() {
        PageManager.getInstance().back(this, null, null);
    }
}
