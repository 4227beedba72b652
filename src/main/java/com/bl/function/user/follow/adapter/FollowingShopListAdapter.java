/*
 * Backs a list of followed shops, binding each BLSCloudShop into a data-bound row whose follow
 * button gets the view model FollowVMManager returns for the shop code. Callers set the
 * follow-button and row-click listeners and supply data through setCloudShops, which copies the
 * list and redraws. Recycled rows reuse the binding held in their tag, and rows are returned
 * unbound while a MyListView parent is measuring.
 */
package com.bl.function.user.follow.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutFollowingStoreItemBinding;
import com.bl.function.user.follow.IFollowItemClickListener;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.widget.MyListView;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FollowingShopListAdapter extends BaseAdapter {

    /**
     * Weak so the adapter does not keep the activity alive; the inflater is built from whatever
     * get() returns.
     */
    private WeakReference<Activity> mContext;
    private List<BLSBaseModel> cloudShops;
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener;
    private IFollowItemClickListener iFollowItemClickListener;

    public void setIFollowItemClickListener(IFollowItemClickListener iFollowItemClickListener) {
        this.iFollowItemClickListener = iFollowItemClickListener;
    }

    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    public FollowingShopListAdapter(Activity activity) {
        this.mContext = new WeakReference<>(activity);
        cloudShops = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return cloudShops.size();
    }

    @Override
    public Object getItem(int i) {
        return cloudShops.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CsLayoutFollowingStoreItemBinding binding = null;
        // A new row keeps its binding object in the view tag so that recycled rows can skip
        // inflation.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()), R.layout.cs_layout_following_store_item, null, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (CsLayoutFollowingStoreItemBinding) view.getTag();
        }

        // While the MyListView reports it is measuring, the row is returned with only its layout,
        // and no shop data or listeners are bound.
        if (viewGroup instanceof MyListView) {
            if (((MyListView) viewGroup).isOnMeasure) {
                return view;
            }
        }

        // The list must hold only BLSCloudShop entries, or this cast throws.
        BLSCloudShop BLSCloudShop = (BLSCloudShop) cloudShops.get(position);
        binding.setShop(BLSCloudShop);

        //关注按钮
        binding.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.FollowPage);
        // The button type is set just above, before this listener and the view model keyed by shop
        // code.
        binding.followBtn.setOnFollowBtnClickListener(onFollowBtnClickListener);
        binding.followBtn.setFollowVM(FollowVMManager.getInstance().getShopFollowVMV2(BLSCloudShop.getShopCode()));

        // Replaced on each bind so a recycled row reports its current position.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iFollowItemClickListener != null) {
                    iFollowItemClickListener.onItemClick(position);
                }

            }
        });
        return view;
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list have no
     * effect until the next call; a null argument throws.
     */
    public void setCloudShops(List<BLSBaseModel> shops) {
        this.cloudShops.clear();
        this.cloudShops.addAll(shops);
        notifyDataSetChanged();
    }

}
