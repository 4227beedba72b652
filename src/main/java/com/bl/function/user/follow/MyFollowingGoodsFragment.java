/*
 * Shows a paged, pull-to-refresh list of followed goods, backed by a MyFollowPageVM of type Goods.
 * onCreateView inflates the binding, then wires the adapter and refresh listener, then registers
 * callbacks on the VM's items, success and exception fields. Those callbacks switch between the
 * list and the empty view, close the loading dialog and end the refresh. Loading depends on
 * visibility: the first visible hint sets isFirstLoad and loads at once if views exist, and every
 * later onResume queries again. Pull-down restarts the query, and pull-up asks for the next page
 * or shows an end-of-list toast.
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
import com.bl.function.user.follow.adapter.FollowingGoodsListAdapter;
import com.bl.function.user.follow.vm.FollowType;
import com.bl.function.user.follow.vm.MyFollowPageVM;
import com.bl.listview.PullToRefreshBase;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.loginCheck.ReqLogin;
import com.bl.util.DisplayUtils;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.sdk.util.eventTrack.EventTrackAspect;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.google.gson.JsonObject;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MyFollowingGoodsFragment extends Fragment implements IFollowItemClickListener, MerchantFollowBtnRefactor.OnFollowBtnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView and initVM run, because both of them dereference
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_my_following_list, container, false);
        initView();
        initVM();
        // Tells setUserVisibleHint that the views exist, so initData can touch the binding.
        isWidgetLoaded = true;
        // Sends the page-view event that setUserVisibleHint had to defer because no activity was
        // attached when the page became visible.
        if (shouldTrack) {
            sensorsPVTrack();
            shouldTrack = false;
        }
        return binding.getRoot();
    }

    /**
     * isWidgetLoaded turns true once the views are built. isFirstLoad turns true at the first
     * visible hint and from then on makes each onResume reload.
     */
    private boolean isWidgetLoaded, isFirstLoad;

    private boolean shouldTrack = false;

    /**
     * 通过埋点切面上报页面浏览事件
     */
    @EventTrack(tag = "goods")
    private void sensorsPVTrack() {
        try {
            // Builds a runtime join point from the static part prepared at class init and hands it
            // to EventTrackAspect, which handles the page-view report carrying the goods tag.
            JoinPoint point = Factory.makeJP(sensorsPVTrackJp, this, this);
            EventTrackAspect.aspectOf().weaveJoinPoint(point);
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked ones included, leave this method unchanged
            // without declaring it.
            throw rethrow(thrown);
        }
    }

    /**
     * Static description of sensorsPVTrack, built once when the class initialises and shared by
     * every call.
     */
    private static JoinPoint.StaticPart sensorsPVTrackJp;

    static {
        preClinitTrackPoint();
    }

    private static void preClinitTrackPoint() {
        Factory factory = new Factory("MyFollowingGoodsFragment.java", MyFollowingGoodsFragment.class);
        // Describes a method-execution join point for sensorsPVTrack, which has no parameters and
        // returns void.
        sensorsPVTrackJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "sensorsPVTrack", "com.bl.function.user.follow.MyFollowingGoodsFragment",
                        "", "", "", "void"), 88);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Every visible hint reports a page view. Without an activity, the report waits for
        // onCreateView.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                sensorsPVTrack();
            } else {
                shouldTrack = true;
            }
        }

        // Trace: if the hint arrives before onCreateView, isFirstLoad turns true but nothing
        // loads, and the following onResume calls initData. If the hint arrives after the views
        // exist, initData runs here, and later resumes load again.
        if (!this.isFirstLoad && isVisibleToUser) {
            if (this.isWidgetLoaded) {
                initData();
            }
            this.isFirstLoad = isVisibleToUser;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Once the page has been visible, every resume queries the follow list again from the
        // start.
        if (isFirstLoad) {
            initData();
        }
    }

    /**
     * 初始化ViewModel, 以及下属成员变化的监听
     */
    private void initVM() {
        followPageVM = new MyFollowPageVM(FollowType.Goods, 10);

        // 加载数据
        followPageVM.getObservableItems().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final List<BLSBaseModel> cloudCommodityList = ((ObservableField<List<BLSBaseModel>>) sender).get();
                        // A null or empty result hides the list behind the empty view and leaves
                        // the adapter untouched.
                        if (cloudCommodityList == null || cloudCommodityList.isEmpty()) {
                            binding.myFollowList.setVisibility(View.INVISIBLE);
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            return;
                        }

                        binding.myFollowList.setVisibility(View.VISIBLE);
                        binding.emptyView.getRoot().setVisibility(View.INVISIBLE);

                        followGoodsListAdapter.setCloudGoods(cloudCommodityList);
                        // On the last page the end footer is added. The footer count check keeps
                        // repeated callbacks from adding it twice, and initData removes it before
                        // a new query.
                        if (!followPageVM.hasNextPage()) {
                            if (binding.myFollowList.getFooterViewsCount() == 0) {
                                binding.myFollowList.addFooterView(endView);
                            }
                        }
                    }
                });
            }
        });
        // Success only finishes the loading UI. The rows themselves arrive through the items
        // callback.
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
        followPageVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed query shows the empty view, then passes the exception to
                        // RedirectHelper, which opens login when the exception calls for it.
                        binding.myFollowList.setVisibility(View.INVISIBLE);
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        dismissLoadingDialog();
                        binding.pull.onRefreshComplete();
                        Exception exception = ((ObservableField<Exception>) sender).get();
                        // 如果是拦截到了需要跳转登陆的异常, 则进行跳转.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, getActivity());
                    }
                });
            }
        });
    }

    private void initView() {

        // The adapter is kept in a field and created only once, but the listeners and list binding
        // are set again each time views are built.
        if (followGoodsListAdapter == null) {
            followGoodsListAdapter = new FollowingGoodsListAdapter(getActivity());
        }
        followGoodsListAdapter.setIFollowItemClickListener(this);
        followGoodsListAdapter.setOnFollowBtnClickListener(this);
        binding.myFollowList.setAdapter(followGoodsListAdapter);
        // BOTH enables pull-down (reload from the start) and pull-up (next page).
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

        binding.emptyView.emptyTipsTv.setText(R.string.cs_empty_goods_text);
        binding.emptyView.emptyImageIv.setImageResource(R.drawable.cs_icon_empty_follow_goods);

        // The footer is inflated without a parent. The cast to LinearLayout.LayoutParams depends
        // on the divider sitting inside a LinearLayout, and its height is set to 10 dp.
        endView = LayoutInflater.from(getActivity()).inflate(R.layout.cs_layout_shopping_cart_tail, null, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) endView.findViewById(R.id.divider).getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(10f);
        endView.findViewById(R.id.divider).setLayoutParams(layoutParams);
    }

    private void updateList() {
        if (followPageVM.hasNextPage()) {
            followPageVM.nextPage();
        } else {
            // With no next page, the pull-up spinner is ended 500 ms later by a post on the list
            // view, and a toast tells the user the end is reached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.myFollowList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.pull.onRefreshComplete();
                        }
                    }, 500);
                    Toast.makeText(getActivity(), "已经到底部了", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @ReqLogin
    private void initData() {
        showLoadingDialog();
        // Removing the footer first lets the items callback re-add it only if the fresh result has
        // no next page.
        if (binding.myFollowList.getFooterViewsCount() != 0) {
            binding.myFollowList.removeFooterView(endView);
        }
        followPageVM.queryFollowList();
    }

    private void dismissLoadingDialog() {
        // Safe to call before the dialog exists or when it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private LoadingDialog loadingDialog;

    private void showLoadingDialog() {
        // The dialog is created on first use and reused for later loads and follow-button clicks.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
    }

    private FollowingGoodsListAdapter followGoodsListAdapter;
    private MyFollowPageVM followPageVM;
    private View endView;
    private CsFragmentMyFollowingListBinding binding;

    @Override
    public void onItemClick(int position) {
        // 跳转商品并且传入参数
        try {
            JsonObject param = new JsonObject();
            // The adapter item is cast to BLSCloudCommodity. Any exception along the way, such as
            // missing production info, is printed and no navigation happens.
            BLSCloudCommodity product = (BLSCloudCommodity) followGoodsListAdapter.getItem(position);
            param.addProperty("productId", product.getProductionInfo().getProductId());
            PageManager.getInstance().navigate(getActivity(), "CommodityPage", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog and clears the VM before the binding is unbound and the view is torn
        // down.
        dismissLoadingDialog();
        followPageVM.clear();
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public void startClickingUI(MerchantFollowBtnRefactor sourceButton) {
        // The follow button brackets its action with these two calls, showing the loading dialog
        // until it finishes.
        showLoadingDialog();
    }

    @Override
    public void endClickingUI(MerchantFollowBtnRefactor sourceButton) {
        dismissLoadingDialog();
        BLSMember user = UserInfoContext.getInstance().getUser();
        // The click is tracked under MyFollowergoods with the member id, and only when a user is
        // present.
        if (user != null) {
            sourceButton.trackClick(getActivity(), "MyFollowergoods", user.getMemberId());
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
