/*
 * Base for wallet record lists. It checks login, sets the title and back button, lets the subclass
 * configure the list and first request in setUp, and then loads further pages as the list is
 * scrolled to its end. Paging results reach update, which copies the loaded rows and hands them to
 * showRows on the UI thread. The loading flag is set before each request and cleared by either
 * outcome, so only one request runs at a time.
 */
package com.bl.function.user.wallet.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 钱包里的流水列表（云币明细、付款记录）：标题取路由表的 title；进页加载第一页，列表滑到底且还有下一页时加载下一页。
 * 子类设好列表的 adapter 和分页请求，并把已加载的全部行交给 adapter。未登录时去登录。
 */
abstract class RecordListPage extends AppCompatActivity implements Observer, AbsListView.OnScrollListener {

    protected final SimplePagingViewModel pagingVM = new SimplePagingViewModel();
    protected ListView listView;
    /**
     * True from onCreate until the first result or failure, and again while each next page is
     * fetched; it is changed only on the UI thread.
     */
    private boolean loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_record_list);
        BLSMember member = UserInfoContext.getInstance().getUser();
        // Returning here leaves listView null and never calls setUp, so no request runs for a page
        // that is closing.
        if (member == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.record_title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.record_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().back(RecordListPage.this, null, null);
            }
        });
        listView = findViewById(R.id.record_list);
        // Set before setUp starts the first request, so onScroll cannot fetch a next page until
        // that first result arrives.
        loading = true;
        setUp(member);
        // Attached after setUp, once the adapter and paging request exist.
        listView.setOnScrollListener(this);
    }

    /**
     * 设好 listView 的 adapter 和 pagingVM 的分页请求，再加载第一页（pagingVM.reloadFromStart）
     */
    protected abstract void setUp(BLSMember member);

    /**
     * 在 UI 线程上显示已加载的全部行
     */
    protected abstract void showRows(List<BLSBaseModel> rows);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible row reaches the end, for example first 12 + visible 8 >=
        // total 20. With an empty list, 0 + 0 >= 0 also holds, so only hasNextPage and loading
        // hold it back.
        if (!loading && firstVisibleItem + visibleItemCount >= totalItemCount && pagingVM.hasNextPage()) {
            loading = true;
            pagingVM.nextPage(this, null);
        }
    }

    /**
     * 分页结果（"items"）与失败（"exception"）在请求线程上到达，交给 UI 线程处理
     */
    @Override
    public void update(Observable o, final Object arg) {
        if (!(o instanceof BLSViewModelObservable)) {
            return;
        }
        String key = ((BLSViewModelObservable) o).getKey();
        if (key.equals("items")) {
            // Copied on this thread so the UI thread gets a fixed list even if paging changes its
            // items in the meantime.
            final List<BLSBaseModel> rows = new ArrayList<>(pagingVM.getItems());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    showRows(rows);
                }
            });
        } else if (key.equals("exception")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) arg, RecordListPage.this);
                }
            });
        }
    }
}
