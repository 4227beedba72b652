/*
 * Holds the state of a brand's home page for data binding: the brand detail, a paged list of
 * search results, the filter options, and the counters and flags the view observes. parseIntent
 * must run first because it fills brandId, storeCode and storeType from the intent's JSON extra,
 * and every request sends these values. initData fetches the brand detail while, in parallel, it
 * fetches the first result page and then the filter options. refreshData, refreshAllData and
 * loadMoreData reuse the same result request and steer it with pageNo. Every result page goes
 * through handleSearchResults, which keeps only search-result items, replaces the list on page one
 * or appends otherwise, and recomputes hasNextPage and the empty flag.
 */
package com.bl.function.brand.vm;

import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bl.context.BrandContext;
import com.bl.context.SearchContext;
import com.bl.context.UserInfoContext;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFiltration;
import com.dorvenex.service.cloudstore.search.model.BLSSearchResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BrandHomePageVM {
    //分页加载
    private int pageNo = 1;

    /**
     * Set by initData and refreshAllData only when the detail reply is a BLSCloudBrand; any other
     * reply leaves the previous value in place.
     */
    private ObservableField<BLSCloudBrand> blsBrandInfoObservableField = new ObservableField<>();

    private String storeCode;
    private String storeType;
    private String brandId;
    /**
     * Total item count reported by the latest result page; hasNextPage compares the number of
     * loaded items against it.
     */
    private int count;

    public ObservableField<BLSCloudBrand> getBlsBrandInfoObservableField() {
        return blsBrandInfoObservableField;
    }

    //搜索结果泛型
    private ObservableArrayList<BLSBaseModel> searchResults = new ObservableArrayList<>();

    //筛选相关数据
    private ObservableField<BLSCloudFiltration> filtration = new ObservableField<>();
    /**
     * Selected tags keyed by filter group, sent unchanged with each result request; onFilter swaps
     * in the caller's map reference.
     */
    private Map<String, List<String>> selectedFilterTagList = new HashMap<>();

    //是否还有下一页
    private ObservableBoolean hasNextPage = new ObservableBoolean(true);

    /**
     * Each completed request increments this, so the value changes every time and bound observers
     * are notified even on repeated loads; loading is counted up the same way per request.
     */
    private ObservableInt success = new ObservableInt();//Basic data request completed
    private ObservableField<Exception> failure = new ObservableField<>();
    private ObservableInt loading = new ObservableInt();
    /**
     * Starts true, so the empty view shows until a result page with at least one item arrives.
     */
    private ObservableBoolean showEmptyView = new ObservableBoolean(true);


    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreType() {
        return storeType;
    }

    public String getBrandId() {
        return brandId;
    }

    public int getCount() {
        return count;
    }


    public ObservableArrayList<BLSBaseModel> getSearchResults() {
        return searchResults;
    }

    public ObservableField<BLSCloudFiltration> getFiltration() {
        return filtration;
    }

    /**
     * The new filtration inherits the current sort type, so filtering does not reset sorting;
     * filtration must already hold a value, such as the one initData sets. Nothing is requested
     * here, so the new filter applies from the next result request.
     */
    public void onFilter(BLSCloudFiltration cloudFiltration, Map<String, List<String>> selectedFilterTagList) {
        cloudFiltration.setSortType(filtration.get().getSortType());
        filtration.set(cloudFiltration);
        this.selectedFilterTagList = selectedFilterTagList;
    }

    public ObservableBoolean getHasNextPage() {
        return hasNextPage;
    }

    public ObservableBoolean getShowEmptyView() {
        return showEmptyView;
    }

    public ObservableInt getSuccess() {
        return success;
    }

    public ObservableInt getLoading() {
        return loading;
    }

    public ObservableField<Exception> getFailure() {
        return failure;
    }

    /**
     * Each key is copied only when present and not JSON null; missing keys, or a null or empty
     * extra, leave the fields as they were.
     */
    public void parseIntent(Intent intent) {
        String jsonParams = intent.getStringExtra("params");
        if (!TextUtils.isEmpty(jsonParams)) {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(jsonParams, JsonObject.class);
            if (jsonObject.has("brandId") && !jsonObject.get("brandId").isJsonNull()) {
                brandId = jsonObject.get("brandId").getAsString();
            }
            if (jsonObject.has("storeCode") && !jsonObject.get("storeCode").isJsonNull()) {
                storeCode = jsonObject.get("storeCode").getAsString();
            }
            if (jsonObject.has("storeType") && !jsonObject.get("storeType").isJsonNull()) {
                storeType = jsonObject.get("storeType").getAsString();
            }
        }
    }

    public void initData() {
        loading.set(loading.get() + 1);
        // Two chains run at once: the brand detail, and the result page followed by the filter
        // options; when joins them so one except handler reports a failure from either.
        BLPromise[] promises = new BLPromise[]{
                BrandContext.getInstance().getBrandDetail(brandId).then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        if (result instanceof BLSCloudBrand) {
                            BLSCloudBrand bls = (BLSCloudBrand) result;
                            blsBrandInfoObservableField.set(bls);
                        }
                        return null;
                    }
                }),
                SearchContext.getInstance().getBrandFiltrationResult(brandId, pageNo, storeCode, storeType, filtration.get(), selectedFilterTagList, UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMemberToken())
                        .then(new IBLPromiseResultHandler() {
                            @Override
                            public Object onResult(Object result) {

                                // The page is handled before the filter request starts; the
                                // returned promise hands its value to the next then.
                                handleSearchResults(result);

                                return SearchContext.getInstance().getBrandFiltration(brandId, storeCode, storeType, UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMemberToken());
                            }
                        }).then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        if (result instanceof BLSCloudFiltration) {
                            filtration.set((BLSCloudFiltration) result);
                        }

                        // Counted only after the filter step, so success marks the whole
                        // results-plus-filters chain and ignores the detail request.
                        success.set(success.get() + 1);
                        return null;
                    }
                })

        };

        BLPromise.when(promises)
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        failure.set((Exception) result);
                        return null;
                    }
                });

    }

    /**
     * A reply that is not a BLSPage is ignored, and the list, count and flags stay as they were.
     */
    private void handleSearchResults(Object result) {
        if (result instanceof BLSPage) {//商品
            BLSPage page = (BLSPage) result;
            count = page.getCount();

            // Non-search items are removed through the iterator, in place on the page's own list;
            // count was read first, so it still includes them.
            Iterator<BLSBaseModel> iterator = page.getItems().iterator();
            while (iterator.hasNext()) {
                BLSBaseModel next = iterator.next();
                if (!(next instanceof BLSSearchResult)) {
                    iterator.remove();
                }
            }

            // Page one replaces the list so that a refresh does not append duplicates; later pages
            // append.
            if (pageNo == 1) {
                searchResults.clear();
            }

            // Computed before addAll, hence the sum: with 20 loaded, a page of 20 and count 45, 40
            // < 45 is true; the next page of 5 gives 45 < 45, which is false.
            hasNextPage.set(searchResults.size() + page.getItems().size() < count);
            searchResults.addAll(page.getItems());
            showEmptyView.set(searchResults.size() == 0);
        }
    }

    /**
     * 下拉刷新
     */
    public void refreshAllData() {
        // Filter options are not reloaded here; the detail request reports its own failure through
        // the same field.
        refreshData();
        BrandContext.getInstance().getBrandDetail(brandId).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                if (result instanceof BLSCloudBrand) {
                    BLSCloudBrand bls = (BLSCloudBrand) result;
                    blsBrandInfoObservableField.set(bls);
                }
                return null;
            }
        })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        failure.set((Exception) result);
                        return null;
                    }
                });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Resetting to 1 makes handleSearchResults clear the list instead of appending.
        pageNo = 1;
        getBrandFiltrationResultData();
    }

    /**
     * 加载更多
     */
    public void loadMoreData() {
        // The page number advances before the request; a request that fails steps pageNo back
        // so the same page is requested again.
        pageNo++;
        getBrandFiltrationResultData();
    }

    /**
     * 获取品牌筛选商品
     */
    private void getBrandFiltrationResultData() {
        loading.set(loading.get() + 1);
        // Captures the page this call asked for, because pageNo can move on before the reply, for
        // example after a refresh or another loadMoreData.
        final int requestedPage = pageNo;
        SearchContext.getInstance().getBrandFiltrationResult(brandId, pageNo, storeCode, storeType, filtration.get(), selectedFilterTagList, UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMemberToken()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                handleSearchResults(result);
                success.set(success.get() + 1);
                return null;
            }
        })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // The page is stepped back only if the failed page was past the first and
                        // pageNo still equals it. If pageNo is 3 when page 3 fails, it becomes 2,
                        // so the next loadMoreData asks for 3 again; if a refresh reset it to 1
                        // meanwhile, it stays 1.
                        if (requestedPage > 1 && pageNo == requestedPage) {
                            pageNo--;
                        }
                        failure.set((Exception) result);
                        return null;
                    }
                });
    }
}
