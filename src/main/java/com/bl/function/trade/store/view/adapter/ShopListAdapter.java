/*
 * Feeds a RecyclerView from a mixed list of models: each BLSCloudShopListItem becomes a shop row
 * and every other model becomes a letter row. getItemViewType picks the row kind from the model's
 * class, onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder fills
 * it. Shop rows get their follow state from the FollowVMManager singleton and report taps through
 * two listeners registered on the adapter.
 */
package com.bl.function.trade.store.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutShopListLetterItemBinding;
import com.bl.cloudstore.databinding.CsLayoutShopListShopItemBinding;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.search.model.BLSCloudCommonTag;
import com.dorvenex.service.cloudstore.search.model.BLSCloudShopListItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any value
     * other than VIEW_LETTER_ITEM inflates a shop row.
     */
    private final int VIEW_SHOP_ITEM = 1;
    private final int VIEW_LETTER_ITEM = 2;

    /**
     * Held weakly so the adapter does not keep the activity alive; it supplies the LayoutInflater
     * for each new row.
     */
    private WeakReference<Activity> mContext;
    /**
     * Starts empty so getItemCount returns 0 before setData; setData replaces this reference with
     * the caller's list instead of copying its elements.
     */
    private List<BLSBaseModel> data;

    private OnShopItemClickListener onShopItemClickListener;

    public ShopListAdapter(Activity context) {
        mContext = new WeakReference<>(context);
        data = new ArrayList<>();
    }

    public void setData(List<BLSBaseModel> data) {
        clearVM();
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnShopItemClickListener(OnShopItemClickListener onShopItemClickListener){
        this.onShopItemClickListener = onShopItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_LETTER_ITEM) {
            return new ShopListLetterItemVH(DataBindingUtil.inflate(LayoutInflater.from(mContext.get()), R.layout.cs_layout_shop_list_letter_item, parent, false));
        }else {
            return new ShopListShopItemVH(DataBindingUtil.inflate(LayoutInflater.from(mContext.get()), R.layout.cs_layout_shop_list_shop_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BLSBaseModel model = data.get(position);

        // Shop binding runs only when both the model and the holder are shop types;
        // getItemViewType derives the holder type from the same position, so the two agree while
        // the list is unchanged between the calls.
        if (model instanceof  BLSCloudShopListItem && holder instanceof ShopListShopItemVH){

            CsLayoutShopListShopItemBinding binding = ((ShopListShopItemVH)holder).getBinding();

            BLSCloudShopListItem shopItem = (BLSCloudShopListItem) model;
            binding.setShopItem(shopItem);

            binding.setTagText(getTagText(shopItem));

            // The tag chip's background is rebuilt on every bind from dp sizes converted to pixels
            // and two fixed colours.
            binding.tagView.setBackground(GradientDrawableUtils.getGradientDrawable(DisplayUtils.dip2px(2f), Color.parseColor("#FFFFFF"),
                    Color.parseColor("#FFD4D4"), DisplayUtils.dip2px(0.5f)));

            binding.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.ShopListPage);

            // The shop code is read once per bind so the follow view-model lookup and the row
            // click callback use the same code.
            String myShopCode = shopItem.getShop().getShopCode();
            // Follow state is fetched from the FollowVMManager singleton by shop code rather than
            // kept by the adapter.
            binding.followBtn.setFollowVM(FollowVMManager.getInstance().getShopFollowVMV2(myShopCode));

            // The follow-click listener is attached only if one was registered through
            // setOnFollowBtnClickListener before this bind.
            if (listener != null) binding.followBtn.setOnFollowBtnClickListener(listener);

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShopItemClickListener != null){
                        onShopItemClickListener.clickShop(myShopCode);
                    }
                }
            });


        }

        // Letter binding depends only on the holder type, so any model that is not a shop item is
        // shown as a letter row.
        if (holder instanceof ShopListLetterItemVH){
            CsLayoutShopListLetterItemBinding binding = ((ShopListLetterItemVH)holder).getBinding();

            // The model's data becomes text by string concatenation, so a null value shows as the
            // text null.
            binding.setLetter("" + model.getData());
            // Only the first row drops its top margin: a letter at position 0 sits flush with the
            // list top, while one at position 5 keeps the gap.
            binding.setHideTopMargin(position == 0);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Joins every tag's subtitle with a full-width comma and no trailing separator, e.g. subtitles
     * A, B and C give A，B，C; a null item, a null tag list or an empty one gives an empty string.
     */
    private String getTagText(BLSCloudShopListItem shopItem) {
        if (shopItem != null && shopItem.getTagList() != null && shopItem.getTagList().size() > 0) {
            List<BLSCloudCommonTag> tagList = shopItem.getTagList();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tagList.size(); i++) {
                sb.append(tagList.get(i).getTagSubTitle());
                if (i != (tagList.size() - 1)) {
                    sb.append("，");
                }
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        // Any model that is not a BLSCloudShopListItem, including null, is treated as a letter
        // row.
        if (data.get(position) instanceof BLSCloudShopListItem) {
            return VIEW_SHOP_ITEM;
        }else {
            return VIEW_LETTER_ITEM;
        }
    }

    public void clearVM() {

    }


    /**
     * Callback for taps on a whole shop row; it receives the shop code read when that row was
     * bound.
     */
    public interface OnShopItemClickListener{
        void clickShop(String shopCode);
    }

    /**
     * One listener is shared by every shop row's follow button; only rows bound after it is set
     * receive it.
     */
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener listener;

    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener listener){
        this.listener = listener;
    }
}
