/*
 * LinearLayout that shows the hot shop list through a data-bound layout backed by a HotShopListVM.
 * The view model is created lazily, either by initComponentProps for queries by content id or by
 * getHostShopListData for queries by store, and it is bound to the layout when created. Later
 * calls reuse the same view model.
 */
package com.bl.function.trade.store.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutFeedCardHotListBinding;
import com.dorvenex.service.cloudstore.homepage.model.BLSHot;

import java.util.List;

/*
 * @Description: 热门店铺列表组件
 */
public class HotShopListComponent extends LinearLayout {

    private CsLayoutFeedCardHotListBinding binding;
    private HotShopListVM hotShopListVM;
    private OnHotShopListCallBack onHotShopListCallBack;

    public void setOnHotShopListCallBack(OnHotShopListCallBack onHotShopListCallBack) {
        this.onHotShopListCallBack = onHotShopListCallBack;
    }

    public HotShopListComponent(Context context) {
        this(context, null);
    }

    public HotShopListComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotShopListComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentView();
    }

    private void initContentView() {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_feed_card_hot_list, this, true);
    }

    public void initComponentProps(String contentId, String memberToken) {
        // The first call creates and binds the view model and queries once; later calls update the
        // content id and token on the existing one before querying.
        if (hotShopListVM == null) {
            hotShopListVM = new HotShopListVM(contentId, memberToken);
            binding.setHotShopListVM(hotShopListVM);
            refreshData();

        } else {
            hotShopListVM.initVMProps(contentId, memberToken);
            hotShopListVM.queryComponentInfo();
            refreshData();
        }
    }

    /**
     * Needs a view model from initComponentProps or getHostShopListData first; inside the view
     * model the query is skipped when its content id is empty.
     */
    public void refreshData() {
        hotShopListVM.queryComponentInfo();
    }


    /**
     * 按门店取人气店铺列表
     */
    public void getHostShopListData(String storeCode, String storeType) {
        if (hotShopListVM == null) {
            // Created with no content id or token, so refreshData on this view model makes no
            // request until initComponentProps supplies them.
            hotShopListVM = new HotShopListVM(null, null);
            binding.setHotShopListVM(hotShopListVM);
        }
        hotShopListVM.queryHotShops(storeCode, storeType);
    }

    @BindingAdapter({"hotShopComponentInfo"})
    public static void loadData(View view, List<BLSHot> hotShops) {
    }


    /**
     * Callback for a tapped shop with its list position, and for the more-shops entry.
     */
    public interface OnHotShopListCallBack {
        public void onHotShopItemClick(BLSHot shop, int position);

        public void onMoreShopsClick();
    }


}
