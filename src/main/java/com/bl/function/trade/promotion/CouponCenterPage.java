/*
 * Shows a store's claimable coupons in a pull-to-refresh list and lets the user claim one.
 * onCreate reads storeCode and storeType from the JSON "params" extra and wires the views. Each
 * onResume builds a fresh CouponCenterListVM from those values and reloads from page one. Pull
 * down reloads and pull up asks for the next page; the page passes itself to the view model, and
 * update takes its notifications and redraws the list or the empty view. Claims go through
 * CloudMemberContext with the current member's token.
 */
package com.bl.function.trade.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.promotion.adapter.CommonCouponListAdapter;
import com.bl.listview.PullToRefreshBase;
import com.bl.listview.PullToRefreshScrollView;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MyListView;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class CouponCenterPage extends AppCompatActivity implements PullToRefreshBase.OnRefreshListener2, CommonCouponListAdapter.OnGetCouponListener<BLSCouponPackage>, Observer {
    private CouponCenterListVM listVM;
    private CommonCouponListAdapter<BLSCouponPackage> adapter;
    private PullToRefreshScrollView pull;
    private MyListView myListView;
    private View emptyView;
    private String storeCode, storeType;
    private LoadingDialog loadingDialog;

    /**
     * Creates the dialog once and reuses it. onCreate and getCoupon show it, and update or the
     * claim callbacks hide it through cancelLoading.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so every notification
     * can call it.
     */
    private void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_coupon_center_page);
        // The dialog stays up until the first notification reaches update.
        showLoading();

        // parseIntent must run before onResume, because onResume builds the view model from the
        // fields it sets.
        parseIntent();
        findViews();
        setListeners();
        setViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new view model is built on every resume, so returning to the page restarts from page
        // one with the current user's token.
        listVM = new CouponCenterListVM(storeCode, storeType);
        updateData();
    }

    private void parseIntent() {
        String params = null;
        // A missing extra or key lands in the catch and leaves storeCode and storeType null, which
        // makes the view model skip its setup.
        try {
            params = getIntent().getStringExtra("params");
            JSONObject jsonObject = new JSONObject(params);
            storeCode = jsonObject.getString("storeCode");
            storeType = jsonObject.getString("storeType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        pull = findViewById(R.id.pull);
        myListView = findViewById(R.id.coupon_list_view);
        emptyView = findViewById(R.id.empty_view);
        ((ImageView) findViewById(R.id.empty_image_iv)).setImageResource(R.drawable.cs_icon_empty_coupon);
        ((TextView) findViewById(R.id.empty_tips_tv)).setText(R.string.cs_empty_coupon_center_text);
    }

    private void setListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setViews() {
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText("领券中心");

        // BOTH routes pull down to onPullDownToRefresh and pull up to onPullUpToRefresh.
        pull.setMode(PullToRefreshBase.Mode.BOTH);
        pull.setOnRefreshListener(this);

        adapter = new CommonCouponListAdapter<>(this, CommonCouponListAdapter.COUPON_TYPE_COUPON_CENTER);
        // Registers this page as the adapter's OnGetCouponListener, whose getCoupon issues the
        // claim.
        adapter.setOnGetCouponListener(this);
        myListView.setAdapter(adapter);
    }

    private void updateData() {
        // Passes this page as the first argument; results arrive later through update, not as a
        // return value.
        listVM.reloadFromStart(this, null);
    }

    private void loadMoreData() {
        // Without a further page no request is made, so nothing would reach update. The toast and
        // onRefreshComplete are posted here instead to end the pull-up gesture.
        if (listVM.hasNextPage()) {
            listVM.nextPage(this, null);
        } else {
            pull.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CouponCenterPage.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    pull.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        updateData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMoreData();
    }

    @Override
    public void getCoupon(BLSCouponPackage routerItem, int position) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            return;
        }
        showLoading();
        CloudMemberContext.getInstance().getCoupon(member.getMemberToken(), routerItem.getCouponTemplate().getCouponTemplateId(), storeCode, storeType, null).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // The promise handlers touch views only inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        Toast.makeText(CouponCenterPage.this, "领取成功", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // The failure value is cast to Exception, and redirectToLoginIfNeeded decides from
                // it whether login is needed.
                final Exception exception = (Exception) result;
                exception.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, CouponCenterPage.this);
                    }
                });
                return null;
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification, whatever its key, first hides the dialog and ends any refresh
        // gesture.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoading();
                pull.onRefreshComplete();
            }
        });
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable = (BLSViewModelObservable) o;
            if (observable.getKey().equals("items")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the items from the view model rather than from arg. A null or
                        // empty list swaps the list for the empty view.
                        List<BLSBaseModel> items = listVM.getItems();
                        if (items == null || items.isEmpty()) {
                            myListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }

                        myListView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        adapter.updateData(items);
                    }
                });
            } else if (observable.getKey().equals("cancelAsOrder")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (observable.getKey().equals("exception")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On an exception the list is hidden in favour of the empty view, even if
                        // earlier pages had loaded.
                        Exception exception = (Exception) arg;
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, CouponCenterPage.this);
                        myListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }


}
