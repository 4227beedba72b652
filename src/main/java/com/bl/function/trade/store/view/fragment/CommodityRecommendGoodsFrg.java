/*
 * Loads and shows recommended commodities for one product of one shop as a two-column grid;
 * tapping a card opens that product's page. newInstance stores the shop code and product id as
 * arguments, and onCreate reads them back. onCreateView builds the grid and adapter, then calls
 * getData. getData sends the request only when both values are non-empty and handles a list
 * result. The view changes are posted to the RecyclerView, so they run on the main thread. An
 * empty result hides the header and the grid, and a request error is passed to RedirectHelper.
 */
package com.bl.function.trade.store.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.view.CommodityRecylerDecoration;
import com.bl.function.trade.store.view.adapter.CommodityListAdapter;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSServiceOutputErrorImp;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 推荐好物
 */
public class CommodityRecommendGoodsFrg extends Fragment {
    /**
     * Both values come only from the arguments; if either is null or empty, getData sends no
     * request.
     */
    private String shopCode;
    private String productId;
    private RecyclerView recyclerView;
    private CommodityListAdapter adapter;
    private View contentView;

    public static CommodityRecommendGoodsFrg newInstance(String shopCode, String productId) {
        CommodityRecommendGoodsFrg fragment = new CommodityRecommendGoodsFrg();
        Bundle args = new Bundle();
        args.putString("shopCode", shopCode);
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isLogined;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            shopCode = extras.getString("shopCode");
            productId = extras.getString("productId");
        }
        // Captures whether a user existed at creation time; it is not refreshed on later login or
        // logout.
        isLogined = UserInfoContext.getInstance().getUser() != null;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.cs_fragment_commodity_recommand_goods, container, false);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Spacing of 15 dp is converted to pixels, and the column count 2 must match the grid span
        // set above.
        recyclerView.addItemDecoration(new CommodityRecylerDecoration(DisplayUtils.dip2px(15), 2));
        // With nested scrolling off, the grid moves with the enclosing scroll container instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommodityListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(false);
        adapter.setOnCommodityClickListener(new CommodityListAdapter.OnCommodityClickListener() {
            @Override
            public void onCommodityClick(BLSCloudCommodity commodity) {
                // The navigation payload carries only the product id, taken from the commodity's
                // production info.
                JsonObject data = new JsonObject();
                data.addProperty("productId",commodity.getProductionInfo().getProductId());

                PageManager.getInstance().navigate(getActivity(),
                        "CommodityPage", data);
            }
        });
        // Called on every view creation, so a recreated view queries the recommendations again.
        getData();
        return contentView;
    }

    private void getData() {
        // If the guard fails, the header keeps its layout-defined visibility and the adapter keeps
        // whatever it had.
        if (!TextUtils.isEmpty(shopCode) && !TextUtils.isEmpty(productId)) {
            StoreContext.getInstance().getRecommandGoodsList(shopCode, productId).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(final Object result) {
                    // Results of any other type are ignored, and the handler returns null either
                    // way.
                    if (result instanceof BLSBaseList) {
                        List list = ((BLSBaseList)result).getList();
                        final List<BLSCloudCommodity> data;
                        if (list == null || list.isEmpty()) {
                            // post runs the runnable through the view's message queue on the main
                            // thread, since views must not be touched from other threads.
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    contentView.findViewById(R.id.header_layout).setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                    // An empty list is still passed, so any previously shown cards
                                    // are cleared rather than left behind.
                                    adapter.updateData(new ArrayList<BLSCloudCommodity>());
                                }
                            });
                            return null;
                        }
                        data = new ArrayList<>();
                        // Entries that are not BLSCloudCommodity are dropped. For example, 5
                        // entries with 1 of another type give 4 cards; if all are dropped, the
                        // header stays visible over an empty grid.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) instanceof BLSCloudCommodity) {
                                data.add((BLSCloudCommodity) list.get(i));
                            }
                        }
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                contentView.findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter.updateData(data);
                            }
                        });
                    }
                    return null;
                }
            }).except(new BLSServiceOutputErrorImp(){

                @Override
                public void onError(Exception exception) {
                    // RedirectHelper receives the exception and the activity and decides whether a
                    // login page is opened.
                    RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, getActivity());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
