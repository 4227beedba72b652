/*
 * Shows the member's point balance above a two-page ViewPager of point records, one
 * PointsListFragment per entry in TYPES. The balance is queried on every resume and on
 * pull-to-refresh, and a refresh also reloads the current page's fragment. Load-more runs on two
 * shared flags: a scroll listener on each fragment's list calls loadMore when the current list
 * hits bottom, enableLoadMore and finishLoadMore set the flags that gate it, and finishRefresh
 * stops the spinner.
 */
package com.bl.function.user.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.wallet.model.BLSPoint;

/**
 * 积分中心（MyPoints）：积分余额（3100），下面两页积分记录：获取积分（type 1）、使用积分（type 2）。
 * 下拉刷新当前页；列表滑到底且当前页允许时加载更多
 */
public class MyPointsPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Order sets page order: index 0 is the get tab and index 1 the use tab, matching the tabs
     * array.
     */
    private static final int[] TYPES = {1, 2};

    private TextView pointsCountTv;
    private TextView[] tabs;
    private SwipeRefreshLayout refreshLayout;
    private ViewPager viewPager;
    /**
     * Indexed by page and overwritten in instantiateItem, so after a restore the entries are the
     * fragments actually attached, not the ones built in onCreate.
     */
    private PointsListFragment[] fragments;

    /**
     * Both flags are shared by the two pages; loadingMore blocks a second loadMore until
     * finishLoadMore clears it.
     */
    private boolean loadMoreEnabled;
    private boolean loadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_my_points_page);
        pointsCountTv = findViewById(R.id.points_count_tv);
        refreshLayout = findViewById(R.id.points_refresh_layout);
        viewPager = findViewById(R.id.points_view_pager);
        tabs = new TextView[]{findViewById(R.id.points_tab_get), findViewById(R.id.points_tab_use)};
        findViewById(R.id.points_back_btn).setOnClickListener(this);
        findViewById(R.id.points_about_tv).setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        fragments = new PointsListFragment[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            // New instances on every onCreate; after a restore, instantiateItem replaces them with
            // the restored ones.
            fragments[i] = PointsListFragment.newInstance(TYPES[i]);
        }
        // 列表滑到底时加载更多
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull final Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                // Looks up R.id.rv in every fragment's view; only PointsListFragment views whose
                // match is a RecyclerView get the listener.
                View list = v.findViewById(R.id.rv);
                if (f instanceof PointsListFragment && list instanceof RecyclerView) {
                    ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            // Example: a downward scroll leaves the list unable to scroll further
                            // while loading is allowed and idle, and f is the page on screen, so
                            // loadMore runs. Further events are ignored until finishLoadMore, and
                            // the neighbour page the ViewPager keeps alive never triggers it.
                            if (dy > 0 && !recyclerView.canScrollVertically(1) && loadMoreEnabled && !loadingMore
                                    && f == fragments[viewPager.getCurrentItem()]) {
                                // Set before calling loadMore so scroll events during the request
                                // cannot start another.
                                loadingMore = true;
                                ((PointsListFragment) f).loadMore();
                            }
                        }
                    });
                }
            }
        }, false);
        // Uses the one-argument FragmentPagerAdapter constructor, which keeps the default
        // user-visible-hint behaviour for both pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The superclass returns a fragment already in the FragmentManager when there is
                // one, so storing it keeps fragments in step with what is shown.
                Object item = super.instantiateItem(container, position);
                if (item instanceof PointsListFragment) {
                    fragments[position] = (PointsListFragment) item;
                }
                return item;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh covers only the visible page's list and the balance; the other page
                // keeps its data.
                fragments[viewPager.getCurrentItem()].updateData();
                queryPoints();
            }
        });
        // Colours the first tab at start, because onPageSelected does not fire for the initial
        // page.
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is checked on every resume, not only on create, so a logout while the page is in
        // the background closes it on return.
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            finish();
            return;
        }
        queryPoints();
    }

    /**
     * 查询积分余额
     */
    private void queryPoints() {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            return;
        }
        CloudMemberContext.getInstance().queryMemberPoint(member).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object value) {
                // Any other result leaves the shown balance as it was; a null points value is
                // shown as 0.
                if (value instanceof BLSPoint) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String points = ((BLSPoint) value).getPoints();
                            pointsCountTv.setText(points == null ? "0" : points);
                        }
                    });
                }
                return null;
            }
        });
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab is black and the others grey; the ViewPager position decides which
            // one is selected.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.cs_common_black : R.color.cs_application_text_grey));
        }
    }

    /**
     * 当前页是否允许加载更多
     */
    public void enableLoadMore(boolean enable) {
        // Read by the scroll listener for whichever page is current, since one flag serves both
        // pages.
        loadMoreEnabled = enable;
    }

    public void finishLoadMore() {
        // Needs to be called after each loadMore, or the scroll listener never requests more
        // again.
        loadingMore = false;
    }

    public void finishRefresh() {
        // Stops the pull-to-refresh spinner, which onRefresh itself never clears.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.points_back_btn) {
            PageManager.getInstance().back(this, null, null);
        } else if (id == R.id.points_about_tv) {
            // Navigates by page name through PageManager.
            PageManager.getInstance().navigate(this, "AboutPointPage");
        } else if (id == R.id.points_tab_get) {
            // Tab clicks only move the pager; the colour change follows through onPageSelected.
            viewPager.setCurrentItem(0);
        } else if (id == R.id.points_tab_use) {
            viewPager.setCurrentItem(1);
        }
    }
}
