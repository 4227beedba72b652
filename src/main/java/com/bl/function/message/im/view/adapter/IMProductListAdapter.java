/*
 * Shows a list of commodities in the chat, binding only the BLSCloudCommodity entries among the
 * given models. Each row shows the commodity, a send button, a click target for the whole row and
 * a strip of coloured tag labels built from the product's tags. A send click records that row's
 * binding before telling the listener, so a later sendSuccess can mark that button as done. Tag
 * sizes are converted from dp once in the constructor and shared by every tag view.
 */
package com.bl.function.message.im.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutImProductListItemBinding;
import com.bl.function.message.im.view.listener.OnClickIMProductBtnListener;
import com.bl.function.message.im.view.listener.OnClickIMProductListListener;
import com.bl.function.message.im.view.viewHolder.IMProductItemViewHolder;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class IMProductListAdapter extends RecyclerView.Adapter {
    private List<BLSBaseModel> commodities;
    private WeakReference<Activity> mContext;
    private OnClickIMProductListListener imProductListListener;

    /**
     * Padding left and right of each tag's text, in pixels; it is also the gap after each tag.
     */
    private int tagPaddingHorizontal;
    private int tagCorner;
    /**
     * One LayoutParams instance shared by every tag view, filling the tag strip's height with a
     * right margin.
     */
    private LinearLayout.LayoutParams tagParams;
    /**
     * Binding of the row whose send button was clicked last; sendSuccess acts on it.
     */
    private CsLayoutImProductListItemBinding indexBinding;

    public IMProductListAdapter(Activity activity) {
        mContext = new WeakReference<>(activity);
        commodities = new LinkedList<>();
        this.initTagParams();
    }

    private void initTagParams() {
        // 5 dp padding and 3 dp corner radius, converted to pixels by DisplayUtils.
        tagPaddingHorizontal = DisplayUtils.dip2px(5);
        tagCorner = DisplayUtils.dip2px(3);
        tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tagParams.rightMargin = this.tagPaddingHorizontal;
    }

    public void setCommodities(List<BLSBaseModel> commodityList){
        // Copies the given list, so later changes the caller makes to it do not alter the rows
        // shown.
        this.commodities = new LinkedList<>();
        this.commodities.addAll(commodityList);
        notifyDataSetChanged();
    }

    public void setImProductListListener(OnClickIMProductListListener listener) {
        this.imProductListListener = listener;
    }

    /**
     * Marks the button of the last-clicked row as sent; before any send click there is nothing to
     * mark.
     */
    public void sendSuccess(String productId) {
        if (this.indexBinding != null) {
            this.indexBinding.sendProductBtn.clickSuccess();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CsLayoutImProductListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()),
                R.layout.cs_layout_im_product_list_item, parent, false);
        return new IMProductItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CsLayoutImProductListItemBinding binding = ((IMProductItemViewHolder)holder).getBinding();
        // Only commodity entries are bound; rows for other model types are left untouched.
        if (commodities.get(position) instanceof BLSCloudCommodity) {
            BLSCloudCommodity cloudCommodity = (BLSCloudCommodity)commodities.get(position);
            binding.setCommodityInfo(cloudCommodity);
            binding.sendProductBtn.setImProductBtnClickListener(new OnClickIMProductBtnListener() {
                @Override
                public void click() {
                    // Recorded before the listener runs, so a sendSuccess call made from within
                    // the listener already finds this row.
                    indexBinding = binding;
                    if (imProductListListener != null) {
                        imProductListListener.clickSendProductBtn(cloudCommodity);
                    }
                }
            });
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imProductListListener != null) {
                        // Passes only the product id, read when the row is clicked.
                        imProductListListener.clickProduct(cloudCommodity.getProductionInfo().getProductId());
                    }
                }
            });
            binding.tagBox.removeAllViews();
            if(cloudCommodity.getProductionInfo().getTags() != null && !cloudCommodity.getProductionInfo().getTags().isEmpty()) {
                // Tag views from an earlier bind are removed above, so a reused holder shows only
                // its own tags. Colors arrive with or without "#"; a null or malformed color
                // leaves the default in place.
                for (BLSCloudCommodityTag tag : cloudCommodity.getProductionInfo().getTags()) {
                    TextView tv = new TextView(mContext.get());
                    tv.setText(TextUtils.isEmpty(tag.getTitle()) ? "" : tag.getTitle());
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    try {
                        // "FF0000" and "#FF0000" both become "#FF0000"; parseColor accepts the
                        // #RRGGBB and #AARRGGBB forms.
                        tv.setTextColor(Color.parseColor("#" + tag.getTitleColor().replace("#", "")));
                    } catch (IllegalArgumentException | NullPointerException e) {
                        // keep the default text color
                    }
                    try {
                        // The background is a rounded drawable in the tag colour with the 3 dp
                        // corner.
                        tv.setBackground(GradientDrawableUtils.getGradientDrawable(Color.parseColor("#" + tag.getBackgroundColor().replace("#", "")), tagCorner));
                    } catch (IllegalArgumentException | NullPointerException e) {
                        // keep the default background
                    }
                    // No vertical padding, since the shared layout params already make the tag
                    // fill the strip's height.
                    tv.setPadding(tagPaddingHorizontal, 0, tagPaddingHorizontal, 0);
                    tv.setLayoutParams(tagParams);

                    binding.tagBox.addView(tv);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return commodities.size();
    }

}
