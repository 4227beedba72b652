/*
 * Lists recommended shops, each row bound through data binding to a BLSCloudShop with a follow
 * button and a tap callback. setRecommendShopList copies the given models into the adapter's own
 * list and refreshes, and getView rebinds a row only when its binding does not already hold the
 * shop at that position.
 */
package com.bl.function.trade.store.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutRecommendStoreItemBinding;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendShopListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until data is set.
     */
    private List<BLSBaseModel> recommendShopList=new ArrayList<>();
    private WeakReference<Activity> mContext;
    private OnShopItemClickListener onShopItemClickListener;

    public RecommendShopListAdapter(Activity context) {
        this.mContext = new WeakReference<>(context);
    }

    public RecommendShopListAdapter(WeakReference<Activity> context) {
        this.mContext = context;
    }

    public void setRecommendShopList(List<BLSBaseModel> dList) {
        // A null list is ignored and the current rows stay; any other list replaces the contents.
        if (dList == null) return;
        this.recommendShopList.clear();
        this.recommendShopList.addAll(dList);
        notifyDataSetChanged();
    }

    public void setOnShopItemClickListener(OnShopItemClickListener onShopItemClickListener) {
        this.onShopItemClickListener = onShopItemClickListener;
    }

    @Override
    public int getCount() {
        return recommendShopList.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendShopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CsLayoutRecommendStoreItemBinding binding;
        if (convertView == null) {
            // The binding is kept as the row's tag so recycled rows reuse it instead of inflating
            // again.
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()), R.layout.cs_layout_recommend_store_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (CsLayoutRecommendStoreItemBinding) convertView.getTag();
        }
        // Binds only when the row does not already show this shop, so repeated calls for the same
        // row (as while measuring) leave it as it is, and a recycled row gets the new shop.
        if (binding.getCloudShop() != recommendShopList.get(position)) {
            // Each item is cast to BLSCloudShop, so the list is expected to hold only that type.
            BLSCloudShop cloudShop = (BLSCloudShop) recommendShopList.get(position);
            binding.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.RecommendShopList);
            String shopCode = cloudShop.getShopCode();
            // The follow view-model comes from the FollowVMManager singleton, looked up by the
            // shop's code.
            binding.followBtn.setFollowVM(FollowVMManager.getInstance().getShopFollowVMV2(shopCode));

            binding.shopItemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onShopItemClickListener != null){
                        // The listener field is read at tap time, so one set after binding still
                        // receives clicks.
                        onShopItemClickListener.clickShop(cloudShop);
                    }
                }
            });
            // Stored last; the identity check before this block compares against it on the next
            // call.
            binding.setCloudShop(cloudShop);
        }

        return convertView;
    }

    /**
     * 行里的关注 ViewModel 归 FollowVMManager 共用，这里没有要释放的
     */
    public void clearVM() {
    }

    public interface OnShopItemClickListener{
        void clickShop(BLSCloudShop cloudShop);
    }

}
