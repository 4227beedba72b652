/*
 * Backs a list of followed brands, binding each BLSCloudBrand into a data-bound row whose follow
 * button is tied to the view model FollowVMManager returns for that brand id. Callers set the
 * follow-button and row-click listeners, then fill the list with setFollowBrands. getView reuses
 * the binding stored in each row's tag. Rows are left unbound while a MyListView parent is
 * measuring.
 */
package com.bl.function.user.follow.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutFollowingBrandItemBinding;
import com.bl.function.user.follow.IFollowItemClickListener;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.widget.MyListView;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FollowingBrandListAdapter extends BaseAdapter {
    /**
     * Weak so the adapter does not hold the activity alive; the inflater is built from whatever
     * get() returns.
     */
    private WeakReference<Activity> mContext;
    private List<BLSBaseModel> followBrands;
    /**
     * Passed to every row's follow button as it is bound, so rows drawn before this is set keep
     * the old listener until getView runs for them again.
     */
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener;
    private IFollowItemClickListener iFollowItemClickListener;

    public void setIFollowItemClickListener(IFollowItemClickListener iFollowItemClickListener) {
        this.iFollowItemClickListener = iFollowItemClickListener;
    }

    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    public FollowingBrandListAdapter(Activity activity) {
        this.mContext = new WeakReference<>(activity);
        followBrands = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return followBrands.size();
    }

    @Override
    public Object getItem(int i) {
        return followBrands.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CsLayoutFollowingBrandItemBinding binding;
        // A new row is inflated with data binding and its binding object kept in the view tag; a
        // recycled row reuses that binding.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()), R.layout.cs_layout_following_brand_item, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (CsLayoutFollowingBrandItemBinding) view.getTag();
        }

        // While the MyListView reports it is measuring, the row is returned with only its inflated
        // layout, so no brand data, view model or listener is bound during that pass.
        if (viewGroup instanceof MyListView) {
            if (((MyListView) viewGroup).isOnMeasure) {
                return view;
            }
        }

        // The list must hold only BLSCloudBrand entries, or this cast throws.
        BLSCloudBrand followBrand = (BLSCloudBrand) followBrands.get(position);

        binding.setFollowBrand(followBrand);
        String id = followBrand.getBrandId();
        // The button type is set first, then the shared listener, then the view model looked up
        // for this brand id.
        binding.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.FollowPage);

        //关注按钮
        binding.followBtn.setOnFollowBtnClickListener(onFollowBtnClickListener);
        binding.followBtn.setFollowVM(FollowVMManager.getInstance().getBrandFollowVMV2(id));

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
    public void setFollowBrands(List<BLSBaseModel> follows) {
        this.followBrands.clear();
        this.followBrands.addAll(follows);
        notifyDataSetChanged();
    }
}
