/*
 * Shows a pull-to-refresh, load-more list of new commodities from followed shops, with the data
 * coming from FollowNewCommodityVM. onCreateView builds the widgets, creates the view model with
 * the store code and type taken from the arguments, registers callbacks on the view model's
 * observable fields, shows the loading dialog and asks for the first refresh. Those callbacks
 * switch to the UI thread to stop the loading and refresh indicators and to push new items into
 * the EmptyAdapter. Refresh and load-more gestures come back through the refresh-layout delegate.
 * Item clicks come back through the feed listener methods, which open pages by name through
 * PageManager.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.view.activity.FollowedShopNewStatePage;
import com.bl.function.trade.store.view.adapter.NewCommodityRecyclerAdapter;
import com.bl.function.trade.store.view.feedInterface.FeedCommodityListener;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.trade.store.vm.FollowNewCommodityVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.EmptyAdapter;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.widget.BackTopButton;
import com.bl.widget.LoadingDialog;
import com.bl.widget.refreshlayout.BGACircleNormalRefreshViewHolder;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.bl.widget.refreshlayout.BGARefreshNormalType;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class FollowNewCommodityFragment extends Fragment implements FeedHeaderListener, FeedCommodityListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private RecyclerView recyclerView;
    private EmptyAdapter recyclerAdapter;
    private LoadingDialog loadingDialog;
    private BGARefreshLayout mRefreshLayout;
    private FollowNewCommodityVM newCommodityVM;
    /**
     * Puts storeCode and storeType in the argument bundle so they survive re-creation of the
     * fragment; onCreateView reads them back under the same two keys and passes null for both when
     * there are no arguments.
     */
    public static FollowNewCommodityFragment newInstance(String storeCode, String storeType) {
        FollowNewCommodityFragment fragment = new FollowNewCommodityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeCode", storeCode);
        bundle.putString("storeType", storeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cs_fragment_follow_feed, container, false);
        initWidget(v);
        // Order matters: initWidget must run first because the callbacks registered in initVM use
        // mRefreshLayout and recyclerAdapter, and refreshData is called last so every callback is
        // attached before the first result can arrive.
        initVM(getArguments() == null ? null : getArguments().getString("storeCode"),
                getArguments() == null ? null : getArguments().getString("storeType"));
        showLoading();
        newCommodityVM.refreshData();
        return v;
    }

    private void initWidget(View v) {
        loadingDialog = new LoadingDialog(getActivity());
        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // NewCommodityRecyclerAdapter gets this fragment as its click listener and is wrapped by
        // EmptyAdapter. All later data and end-of-list calls (setData, setTailFlag, notifyTail) go
        // through the wrapper.
        recyclerAdapter = new EmptyAdapter(new NewCommodityRecyclerAdapter(this), getActivity(), EmptyAdapter.EmptyType.newCommodityFragment);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnFollowBtnClickListener(new MerchantFollowBtnRefactor.OnFollowBtnClickListener() {
            @Override
            public void startClickingUI(MerchantFollowBtnRefactor merchantFollowBtnRefactor) {
            }

            @Override
            public void endClickingUI(MerchantFollowBtnRefactor followBtnRefactor) {
                // The follow-button click is tracked only when a user is logged in, because the
                // member id goes into the event.
                BLSMember blsMember = UserInfoContext.getInstance().getUser();
                if (blsMember != null) {
                    followBtnRefactor.trackClick(getActivity(),"FollowedShopNewStatePagenewCommodity", blsMember.getMemberId());
                }
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // The cast relies on the LinearLayoutManager set in initWidget. Only position
                    // 0 means the first item is fully shown, so the host page shows its subtitle.
                    // Any other value hides it, including -1 when no item is fully visible. For
                    // example, once item 3 is the first fully visible item, hideSubTitle is
                    // called.
                    int firstPos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    FragmentActivity activity = getActivity();
                    if (activity instanceof FollowedShopNewStatePage) {
                        if(firstPos == 0)
                        {
                            ((FollowedShopNewStatePage) activity).showSubTitle();
                        }
                        else
                        {
                            ((FollowedShopNewStatePage) activity).hideSubTitle();
                        }
                    }
                }
            }
        });
        ((BackTopButton)v.findViewById(R.id.back_top_btn)).setScrollLayout(recyclerView);
        mRefreshLayout = v.findViewById(R.id.refresh_view);
        mRefreshLayout.setRefreshViewHolder(new BGACircleNormalRefreshViewHolder(getContext(), true, BGARefreshNormalType.TYPE_GREY));
        // Makes this fragment receive the refresh and load-more callbacks, which are handled at
        // the bottom of the class.
        mRefreshLayout.setDelegate(this);
    }

    private void initVM(String storeCode, String storeType) {
        newCommodityVM = new FollowNewCommodityVM();
        // setStore is called only when both values are non-empty, so a fragment created without
        // arguments never calls it.
        if(!TextUtils.isEmpty(storeCode) && !TextUtils.isEmpty(storeType)){
            newCommodityVM.setStore(storeCode,storeType);
        }
        newCommodityVM.getObservableItems().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    Object data = ((ObservableField) sender).get();
                    // Ignores changes whose value is not a List, null included, so the list is
                    // never replaced with nothing.
                    if (!(data instanceof List)) {
                        return;
                    }
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                mRefreshLayout.endLoadingMore();
                                mRefreshLayout.endRefreshing();
                                // Reads the field again inside the Runnable, so the adapter
                                // receives the value current when the UI thread runs, not the one
                                // checked above. Both the loading-more and refreshing states are
                                // ended because an item update can answer either gesture.
                                List tagItems = (List) ((ObservableField) sender).get();
                                recyclerAdapter.setData((tagItems), storeCode, storeType);
                            }
                        });
                    }
                }
            }
        });
        // On success the loading dialog is hidden, readFollowContent is requested and only
        // refreshing is ended; unlike the item and exception callbacks, loading-more is not ended
        // here.
        newCommodityVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            newCommodityVM.readFollowContent();
                            mRefreshLayout.endRefreshing();
                        }
                    });
                }
            }
        });
        newCommodityVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    Object data = ((ObservableField) sender).get();
                    if (!(data instanceof Exception)) {
                        return;
                    }
                    // If the fragment is detached, the exception is dropped without touching any
                    // view.
                    if(getActivity() == null)
                    {return;}
                    final Exception exception = (Exception) ((ObservableField) sender).get();
                    final Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                // Passes the exception together with the activity captured above,
                                // so the login redirect uses the same activity that runs this
                                // Runnable.
                                RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, activity);
                                mRefreshLayout.endLoadingMore();
                                mRefreshLayout.endRefreshing();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The isShowing checks make showLoading and hideLoading safe to call repeatedly. hide, not
     * dismiss, keeps the same dialog instance for the next show.
     */
    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser)
        {
            sensorsPVTrack();
        }
    }

    @EventTrack(tag = "newCommodity",params = {"flagType", "flagValue"})
    private void sensorsPVTrack()
    {
        if(UserInfoContext.getInstance().getUser()!=null && getActivity() != null)
        {
            SensorsDataManager.initMemberIdToIntent(getActivity().getIntent(), UserInfoContext.getInstance().getUser().getMemberId());
        }
    }

    @Override
    public void clickCommodityImage(View view, BLSCloudCommodity data, int index, BLSCloudResource blsCloudResource) {
        FragmentActivity activity = getActivity();
        if (activity != null && data != null && data.getProductionInfo() != null) {
            JsonObject page = new JsonObject();
            // A null product id is sent as an empty string, so the page property is always
            // present.
            page.addProperty("productId", data.getProductionInfo().getProductId() == null ? "" : data.getProductionInfo().getProductId());
            PageManager.getInstance().navigate(activity, "CommodityPage", page);
        }
    }

    @Override
    public void clickCommodityMore(View view, String id, int i, BLSCloudResource res, boolean isHot, Object data) {
        if (data instanceof BLSRecommendCommodity) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                JsonObject obj = new JsonObject();
                BLSRecommendCommodity commodity = (BLSRecommendCommodity) data;
                Gson gson = new Gson();
                // The commodity is serialized to JSON and parsed back into a JsonObject, so the
                // whole object can travel as the "commodity" property of the page parameters.
                JsonObject commodityJsonObj = gson.fromJson(gson.toJson(commodity),JsonObject.class);
                obj.add("commodity",commodityJsonObj);
                PageManager.getInstance().navigate(activity, "ShopNewCommodityHistoryPage",obj);
            }
        }
    }

    @Override
    public void clickShopAvatar(View view, String shopCode, int index) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            JsonObject page = new JsonObject();
            page.addProperty("shopCode", shopCode);
            PageManager.getInstance().navigate(activity, "ShopHomepage", page);
        }
    }
    @Override
    public void clickPublisherAvatar(View view, BLSFeedPublisher publisher, BLSCloudResource res) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clears the end-of-list flag so a refreshed list no longer shows the tail that load-more
        // set earlier.
        recyclerAdapter.setTailFlag(false);
        newCommodityVM.refreshData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A false return from loadMore means no further page exists. The tail marker is shown, a
        // toast is raised, and false tells the refresh layout that no loading started. When
        // loading does start, a page-flip event is tracked with the current cloud store's code,
        // type and name.
        if(!newCommodityVM.loadMore()){
            recyclerAdapter.notifyTail(true);
            Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_LONG).show();
            return false;
        }
        FragmentActivity activity = getActivity();
        if(activity!=null)
        {
            BLSCloudStore cloudStore = StoreContext.getInstance().getCloudStore();
            if(cloudStore!=null)
            {
                SensorsClickManager.SensorsTrackFlip(activity,cloudStore.getStoreCode(),cloudStore.getStoreType(),cloudStore.getStoreName(),"","","1","FollowedShopNewStatePagenewCommodity");
            }
        }
        return true;
    }
}
