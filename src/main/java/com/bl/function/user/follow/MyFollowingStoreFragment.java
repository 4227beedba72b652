/*
 * Shows a paged, pull-to-refresh list of followed shops, backed by a MyFollowPageVM of type Shop.
 * onCreateView builds the binding, sets up the adapter and refresh modes, then subscribes to the
 * VM's items, success and exception fields. Those handlers toggle the list and empty view, hide
 * the loading dialog and end the refresh. The first visible hint marks the page as loaded once,
 * and from then on each onResume re-queries. Tapping a row opens the shop homepage by shop code.
 */
package com.bl.function.user.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsFragmentMyFollowingListBinding;
import com.bl.context.UserInfoContext;
import com.bl.function.user.follow.adapter.FollowingShopListAdapter;
import com.bl.function.user.follow.vm.FollowType;
import com.bl.function.user.follow.vm.MyFollowPageVM;
import com.bl.listview.PullToRefreshBase;
import com.bl.toolkit.loginCheck.ReqLogin;
import com.bl.util.DisplayUtils;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.sdk.util.eventTrack.EventTrackAspect;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.google.gson.JsonObject;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyFollowingStoreFragment extends Fragment implements IFollowItemClickListener, MerchantFollowBtnRefactor.OnFollowBtnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView and initVM both read the binding, so it is inflated first.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_my_following_list, container, false);
        initView();
        initVM();
        // From here on, a visible hint may call initData directly.
        isWidgetLoaded = true;
        // Reports a page view that was requested while no activity was attached.
        if (shouldTrack) {
            sensorsPVTrack();
            shouldTrack = false;
        }
        return binding.getRoot();
    }

    private boolean isWidgetLoaded;

    /**
     * Set by setUserVisibleHint when it cannot report yet, and cleared once onCreateView sends the
     * deferred event.
     */
    private boolean shouldTrack;

    /**
     * 通过埋点切面上报页面浏览事件
     */
    @EventTrack(tag = "shop")
    private void sensorsPVTrack() {
        try {
            // Wraps this call in a join point built from the static part and passes it to
            // EventTrackAspect, which handles the page view carrying the shop tag.
            JoinPoint point = Factory.makeJP(sensorsPVTrackJp, this, this);
            EventTrackAspect.aspectOf().weaveJoinPoint(point);
        } catch (Throwable thrown) {
            // Any Throwable from the aspect leaves unchanged, without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Created once in the static initialiser below and reused for every page-view report.
     */
    private static final JoinPoint.StaticPart sensorsPVTrackJp;


    static {
        Factory factory = new Factory("MyFollowingStoreFragment.java", MyFollowingStoreFragment.class);
        sensorsPVTrackJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "sensorsPVTrack", "com.bl.function.user.follow.MyFollowingStoreFragment",
                        "", "", "", "void"), 90);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible hint reports a page view, or defers it until onCreateView when no activity
        // is attached.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                sensorsPVTrack();
            } else {
                shouldTrack = true;
            }
        }
        // Runs only at the first visible hint. It loads now if views exist, otherwise onResume
        // does the loading because isFirstLoad is already true.
        if (!this.isFirstLoad && isVisibleToUser) {
            if (this.isWidgetLoaded) {
                initData();
            }
            this.isFirstLoad = isVisibleToUser;
        }
    }

    private boolean isFirstLoad;

    @Override
    public void onResume() {
        super.onResume();
        // After first visibility, every resume fetches the list again from the first page.
        if (isFirstLoad) {
            initData();
        }
    }

    private void initView() {
        // Created once and kept across view rebuilds, while the list and listeners are attached to
        // each new binding.
        if (followStoreListAdapter == null) {
            followStoreListAdapter = new FollowingShopListAdapter(getActivity());
        }
        binding.myFollowList.setAdapter(followStoreListAdapter);
        followStoreListAdapter.setIFollowItemClickListener(this);
        followStoreListAdapter.setOnFollowBtnClickListener(this);
        // Pull-down reloads from the start, and pull-up fetches the next page.
        binding.pull.setMode(PullToRefreshBase.Mode.BOTH);
        binding.pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                updateList();
            }
        });
        binding.emptyView.emptyTipsTv.setText(R.string.cs_empty_store_text);
        binding.emptyView.emptyImageIv.setImageResource(R.drawable.cs_icon_empty_follow_store);

        // The footer has no parent here. The divider's params are cast to
        // LinearLayout.LayoutParams and given a 10 dp height.
        endView = LayoutInflater.from(getActivity()).inflate(R.layout.cs_layout_shopping_cart_tail, null, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) endView.findViewById(R.id.divider).getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(10f);
        endView.findViewById(R.id.divider).setLayoutParams(layoutParams);

    }

    private void initVM() {
        followPageVM = new MyFollowPageVM(FollowType.Shop, 10);
        // The handlers post to the UI thread through getActivity, which must still be attached
        // when the VM field changes.
        followPageVM.getObservableItems().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final List<BLSBaseModel> cloudShopList = ((ObservableField<List<BLSBaseModel>>) sender).get();
                        // Null or empty data shows the empty view and leaves the adapter's
                        // previous rows hidden.
                        if (cloudShopList == null || cloudShopList.isEmpty()) {
                            binding.myFollowList.setVisibility(View.INVISIBLE);
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            return;
                        }
                        binding.myFollowList.setVisibility(View.VISIBLE);
                        binding.emptyView.getRoot().setVisibility(View.INVISIBLE);
                        followStoreListAdapter.setCloudShops(cloudShopList);
                        // The end footer goes on only when there is no next page and no footer is
                        // present yet.
                        if (!followPageVM.hasNextPage()) {
                            if (binding.myFollowList.getFooterViewsCount() == 0) {
                                binding.myFollowList.addFooterView(endView);
                            }
                        }
                    }
                });
            }
        });
        // Ends loading UI only; the rows come through the items callback.
        followPageVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        binding.pull.onRefreshComplete();
                    }
                });
            }
        });
        // A failed query hides the list, shows the empty view and stops the spinner and dialog.
        followPageVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        binding.pull.onRefreshComplete();
                        binding.myFollowList.setVisibility(View.INVISIBLE);
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @ReqLogin
    private void initData() {
        showLoadingDialog();
        // Dropping the footer before querying lets it return only if the new result is the last
        // page.
        if (binding.myFollowList.getFooterViewsCount() != 0) {
            binding.myFollowList.removeFooterView(endView);
        }
        followPageVM.queryFollowList();
    }

    private void updateList() {
        if (followPageVM.hasNextPage()) {
            // 请求下一页数据
            followPageVM.nextPage();
        } else {
            // No next page: a toast is shown, and the pull-up refresh ends 500 ms later through a
            // post on the list view.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.myFollowList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.pull.onRefreshComplete();
                        }
                    }, 500);
                    Toast.makeText(getActivity().getApplicationContext(), "已经到底部了", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private LoadingDialog loadingDialog;

    private void showLoadingDialog() {
        // Lazily created, then reused by loads and follow-button clicks.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
    }

    private FollowingShopListAdapter followStoreListAdapter;
    private MyFollowPageVM followPageVM;
    private View endView;
    private CsFragmentMyFollowingListBinding binding;

    @Override
    public void onItemClick(int position) {
        JsonObject params = new JsonObject();
        // The adapter item is cast to BLSCloudShop, and its shop code is the only navigation
        // parameter.
        BLSCloudShop blsCloudShop = (BLSCloudShop) followStoreListAdapter.getItem(position);
        params.addProperty("shopCode", blsCloudShop.getShopCode());
        PageManager.getInstance().navigate(getActivity(), "ShopHomepage", params);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and the VM cleared before unbinding and the superclass teardown.
        dismissLoadingDialog();
        followPageVM.clear();
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void startClickingUI(MerchantFollowBtnRefactor sourceButton) {
        showLoadingDialog();
    }

    @Override
    public void endClickingUI(MerchantFollowBtnRefactor sourceButton) {
        dismissLoadingDialog();
        // Tracks the click as MyFollowershop with the member id, only when a user is present.
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user != null) {
            sourceButton.trackClick(getActivity(), "MyFollowershop", user.getMemberId());
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast makes the throw pass the original throwable through unchanged.
        throw (T) thrown;
    }
}
