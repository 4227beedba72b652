/*
 * Binds a list of followed shops into list rows, each with a follow button driven by a per-shop
 * view model. setCloudShops replaces the data and discards the old view models. getView reuses
 * rows through the binding stored in the view tag, and looks up or creates a FollowBtnVM keyed by
 * shop code. Row taps are reported by position to the item-click listener, and binding is skipped
 * while a MyListView is measuring.
 */
package com.bl.function.user.follow.adapter;

import android.app.Activity;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutFollowingStoreItemBinding;
import com.bl.function.user.follow.IFollowItemClickListener;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.function.user.follow.vm.FollowBtnVM;
import com.bl.function.user.follow.vm.FollowType;
import com.bl.widget.MyListView;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowingStoreListAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the Activity alive; it is read only when a new row
     * is inflated.
     */
    private WeakReference<Activity> mContext;

    private List<BLSBaseModel> cloudShops;
    /**
     * Keyed by shop code, so a shop keeps the same FollowBtnVM across row recycling and repeated
     * getView calls; two items with the same code share one.
     */
    private Map<String, FollowBtnVM> vms;
    private IFollowItemClickListener iFollowItemClickListener;
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener;

    public FollowingStoreListAdapter(Activity mContext) {
        this.mContext = new WeakReference<>(mContext);
        vms = new HashMap<>();
        cloudShops = new ArrayList<>();
    }

    public void setIFollowItemClickListener(IFollowItemClickListener iFollowItemClickListener) {
        this.iFollowItemClickListener = iFollowItemClickListener;
    }

    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    @Override
    public int getCount() {
        return cloudShops.size();
    }

    @Override
    public Object getItem(int position) {
        return cloudShops.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CsLayoutFollowingStoreItemBinding binding;
        // The binding is stored as the row's tag, so a recycled row can be rebound without
        // inflating it again.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()), R.layout.cs_layout_following_store_item, null, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (CsLayoutFollowingStoreItemBinding) view.getTag();
        }

        // When the parent MyListView reports isOnMeasure, the row is returned without binding any
        // data, view models or listeners.
        boolean onMeasure = false;
        if (viewGroup instanceof MyListView) {
            MyListView listView = (MyListView) viewGroup;
            if (listView.isOnMeasure)
                onMeasure = true;
        } else {
            onMeasure = false;
        }

        if (!onMeasure) {
            // Items are stored as BLSBaseModel but must be BLSCloudShop here, or this cast throws.
            BLSCloudShop blsCloudShop = (BLSCloudShop) cloudShops.get(position);
            binding.setShop(blsCloudShop);

            String shopCode = blsCloudShop.getShopCode();
            FollowBtnVM vm;
            if (vms.keySet().contains(shopCode)) {
                vm = vms.get(shopCode);
            } else {
                vm = new FollowBtnVM(shopCode, FollowType.Shop);
                vms.put(shopCode, vm);
            }
            // The follow button is set up again on every bind, because a recycled row may still
            // carry the previous shop's listener and view model.
            binding.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.FollowPage);
            binding.followBtn.setOnFollowBtnClickListener(onFollowBtnClickListener);
            binding.followBtn.setVm(vm);

            // A new listener is created on each bind to capture the current position, so a
            // recycled row reports its new position.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iFollowItemClickListener != null)
                        iFollowItemClickListener.onItemClick(position);
                }
            });
        }
        return view;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * appear until this is called again. Old view models are cleared first.
     */
    public void setCloudShops(List<BLSBaseModel> cloudShops) {
        clearVM();
        this.cloudShops.clear();
        this.cloudShops.addAll(cloudShops);
        notifyDataSetChanged();
    }

    /**
     * Calls clear on each view model before emptying the map; getView then creates fresh ones on
     * demand.
     */
    public void clearVM() {
        Collection<FollowBtnVM> values = vms.values();
        for (FollowBtnVM value : values) {
            value.clear();
        }
        vms.clear();
    }
}
