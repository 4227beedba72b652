package com.bl.function.brand.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsListItemBrandItemBinding;
import com.bl.cloudstore.databinding.CsListItemBrandLetterBinding;
import com.bl.context.StoreContext;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表：字母索引行（type 0）和品牌行（type 1），品牌行可关注，点击进入品牌首页
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BindingHolder> {

    public static final int TYPE_LETTER = 0;
    public static final int TYPE_BRAND = 1;

    private final Activity activity;
    private final String storeCode;
    private final String storeType;
    private final List<BrandBean> data = new ArrayList<>();

    /**
     * storeCode、storeType 为列表所属门店，没有时品牌首页按当前门店查询
     */
    public BrandListAdapter(Activity activity, String storeCode, String storeType) {
        this.activity = activity;
        this.storeCode = storeCode;
        this.storeType = storeType;
    }

    /**
     * 列表中的一项：品牌行带品牌，索引行只有字母
     */
    public static class BrandBean {
        private BLSCloudBrand blsCloudBrand;
        private String letter;
        private int type;

        public BrandBean(BLSCloudBrand blsCloudBrand, String letter, int type) {
            this.blsCloudBrand = blsCloudBrand;
            this.letter = letter;
            this.type = type;
        }

        public BLSCloudBrand getBlsCloudBrand() {
            return blsCloudBrand;
        }

        public String getLetter() {
            return letter;
        }

        public int getType() {
            return type;
        }
    }

    public void setData(List<BrandBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<BrandBean> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_LETTER ? R.layout.cs_list_item_brand_letter : R.layout.cs_list_item_brand_item;
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layout, parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        final BrandBean bean = data.get(position);
        if (holder.binding instanceof CsListItemBrandLetterBinding) {
            ((CsListItemBrandLetterBinding) holder.binding).setBrand(bean);
        } else if (holder.binding instanceof CsListItemBrandItemBinding) {
            CsListItemBrandItemBinding binding = (CsListItemBrandItemBinding) holder.binding;
            binding.setBrand(bean);
            final String brandId = bean.getBlsCloudBrand().getBrandId();
            binding.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.BrandPage);
            binding.followBtn.setFollowVM(FollowVMManager.getInstance().getBrandFollowVMV2(brandId));
            binding.brandItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JsonObject params = new JsonObject();
                    params.addProperty("brandId", brandId);
                    BLSCloudStore store = StoreContext.getInstance().getCloudStore();
                    if (storeCode != null) {
                        params.addProperty("storeCode", storeCode);
                        params.addProperty("storeType", storeType);
                    } else if (store != null) {
                        params.addProperty("storeCode", store.getStoreCode());
                        params.addProperty("storeType", store.getStoreType());
                    }
                    PageManager.getInstance().navigate(activity, "BrandHomePage", params);
                }
            });
        }
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
