/*
 * Feeds a RecyclerView with cloud-store commodities, optionally followed by one footer row or,
 * after an empty update(), one empty-page row. update() converts mixed base models into
 * commodities and records whether the result is empty, while updateData() replaces the list
 * directly; both redraw the whole list. getItemCount and getItemViewType together decide where the
 * extra row sits, and the grid span lookup widens the footer and empty rows to the full width.
 * Each normal row is bound by setCommodity, which fills in the image, tags, name, stock status,
 * price and follow button, and clears several fields so recycled rows do not show stale values.
 */
package com.bl.function.trade.store.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bl.cloudstore.R;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.search.model.BLSSearchResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CommodityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes compared in getItemViewType, onCreateViewHolder and both span hooks.
     */
    public static final int TYPE_NORMAL = 10001;
    public static final int TYPE_FOOTER = 10002;
    public static final int TYPE_EMPTY = 10003;
    public static final int TYPE_HEADER = 10000;


    /**
     * Set only by update(): true when the adapted list came out empty, which adds one empty-page
     * row at the end of the count.
     */
    private boolean isEmpty;

    /**
     * When true, one footer row is placed at position data.size(), right after the last commodity.
     */
    private boolean needFooter = false;

    /**
     * Returns early only when the footer is already on and stays on; every other call redraws the
     * list, including false to false.
     */
    public void setNeedFooter(boolean needFooter) {
        if (this.needFooter && needFooter) {
            return;
        }
        this.needFooter = needFooter;
        notifyDataSetChanged();
    }

    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    public boolean getNeedFooter() {
        return needFooter;
    }

    private OnCommodityClickListener onCommodityClickListener;
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener;
    /**
     * Backing list owned by the adapter; callers' lists are copied in with addAll, so later
     * changes to those lists do not reach the rows.
     */
    private List<BLSCloudCommodity> data = new ArrayList<>();

    /**
     * Used to build the tag TextViews and to read the empty-page text.
     */
    private Activity activity;

    public CommodityListAdapter(Activity activity) {
        this.activity = activity;
    }


    //更新数据
    public void updateData(List<BLSCloudCommodity> data) {
        // Unlike update(), this leaves isEmpty as it was.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void update(List<BLSBaseModel> data) {
        this.data.clear();
        this.data.addAll(adapt(data));
        // Computed after adaptation, so input that holds only other model types also counts as
        // empty.
        isEmpty = this.data.isEmpty();
        notifyDataSetChanged();
    }

    /**
     * Keeps commodities as they are and unwraps search results to their commodity; other model
     * types are dropped, and a null list gives an empty result. Example: [commodity A, search
     * result wrapping B, other model] becomes [A, B].
     */
    private List<BLSCloudCommodity> adapt(List<BLSBaseModel> data) {
        List<BLSCloudCommodity> result = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                BLSBaseModel blsBaseModel = data.get(i);
                if (blsBaseModel instanceof BLSCloudCommodity) {
                    result.add((BLSCloudCommodity) blsBaseModel);
                }
                if (blsBaseModel instanceof BLSSearchResult) {
                    result.add(((BLSSearchResult) blsBaseModel).getResultCommodity());
                }
            }
        }
        return result;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets a span lookup, and only if it is already set on the
        // RecyclerView when the adapter is attached.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Footer, empty and header rows take all columns and every commodity takes
                    // one. Example: with 2 columns, 3 commodities and a footer, positions 0 and 1
                    // fill the first row, position 2 sits alone on the second, and the footer
                    // takes the whole third row.
                    return (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER ||
                            getItemViewType(position) == TYPE_EMPTY) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // In a staggered grid, only header and footer rows are made full-span; the view type is
        // read at the holder's layout position.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            slp.setFullSpan(getItemViewType(holder.getLayoutPosition()) == TYPE_HEADER
                    || getItemViewType(holder.getLayoutPosition()) == TYPE_FOOTER);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so while isEmpty is set the last position is the empty row
        // even if needFooter is on. Example: isEmpty with no data gives a count of 1, and position
        // 0 is TYPE_EMPTY.
        if (isEmpty && position == getItemCount() - 1) {
            return TYPE_EMPTY;
        } else if (needFooter && position == data.size()) {
            // The footer sits at data.size(): with 4 commodities it is position 4.
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_list_item_recommand_goods, parent, false);
            return new CommodityVHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_layout_shopping_cart_tail, parent, false);
            return new FooterVHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_layout_empty_page, parent, false);
            ((TextView) view.findViewById(R.id.empty_tips_tv)).setText(activity.getString(R.string.cs_empty_new_commodity_text));
            ((ImageView) view.findViewById(R.id.empty_image_iv)).setImageResource(R.drawable.cs_homepage_empty_icon);
            // The inflated view's layout params are cast to the grid type and given a fixed 300dp
            // height, whatever the layout file says.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            layoutParams.height = DisplayUtils.dip2px(300);
            view.setLayoutParams(layoutParams);
            // Alpha 0 makes the empty-page background fully transparent.
            int color = Color.argb(0, 255, 255, 255);
            view.setBackgroundColor(color);
            return new EmptyVHolder(view);
        }
        // Any other view type yields no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            final CommodityVHolder vHolder = (CommodityVHolder) holder;

            // Guards positions beyond the footer slot before data.get is reached.
            if (needFooter && position > data.size()) {
                return;
            }
            // The click handler keeps the position from bind time and reads data when the click
            // happens, so it reports whichever commodity is at that index then; nothing happens
            // when no click listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCommodityClickListener != null) {
                        if (needFooter && position == data.size()) {
                            return;
                        }
                        onCommodityClickListener.onCommodityClick(data.get(position));
                    }
                }
            });
            // When the commodity is null, setCommodity leaves the recycled holder showing its
            // previous content.
            setCommodity(vHolder, position, data.get(position));
        }
    }

    private void setCommodity(CommodityVHolder commodityVHolder, int position, final BLSCloudCommodity commodity) {
        if (commodity != null) {
            final BLSCloudProduction bgProductionInfo = commodity.getProductionInfo();
            if (bgProductionInfo != null) {
                if (!TextUtils.isEmpty(bgProductionInfo.getImageUrl())) {
                    // Decodes at 160dp square; when the URL is empty the controller is cleared,
                    // so a recycled view does not keep the previous image.
                    commodityVHolder.ivGoods.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(bgProductionInfo.getImageUrl()),
                            DisplayUtils.dip2px(160), DisplayUtils.dip2px(160)));
                } else {
                    commodityVHolder.ivGoods.setController(null);
                }

                // Old tag views are removed in both branches before new ones are added, so tags
                // never pile up across recycling.
                List<BLSCloudCommodityTag> tags = bgProductionInfo.getTags();
                if (tags != null && tags.size() > 0) {
                    commodityVHolder.llTags.removeAllViews();
                    for (int i = 0; i < tags.size(); i++) {
                        TextView textView = generateTextViewAsTag(tags.get(i));
                        commodityVHolder.llTags.addView(textView);
                    }
                } else {
                    commodityVHolder.llTags.removeAllViews();
                }
                // When the name is empty, tvName is cleared so a recycled holder does not show
                // the previous item's name.
                if (!TextUtils.isEmpty(bgProductionInfo.getGoodsStandaName())) {
                    commodityVHolder.tvName.setText(bgProductionInfo.getGoodsStandaName());
                    commodityVHolder.tvName1.setVisibility(View.GONE);
                } else {
                    commodityVHolder.tvName.setText("");
                }
            }

            final BLSCloudSale bgSaleInfo = commodity.getSaleInfo();


            // Called even when either info is null; it then hides the status label.
            handleGoodsStatus(commodityVHolder.tvStatus, bgProductionInfo, bgSaleInfo);

            // The chosen price is formatted with two decimals, so 12.5 shows as "12.50"; without
            // sale info the price is blanked.
            if (bgSaleInfo != null) {
                //根据促销标识选择显示的价格
                commodityVHolder.tvPrice.setText(bgSaleInfo.getPromotionFlag() == 0 ? new DecimalFormat("0.00").format(bgSaleInfo.getGoodsPrice()) : new DecimalFormat("0.00").format(bgSaleInfo.getPromotionPrice()));
            } else {
                commodityVHolder.tvPrice.setText("");
            }

            // Without production info, the follow state is looked up with an empty product code.
            String productCode = bgProductionInfo == null ? "" : bgProductionInfo.getProductId();
            // The button is re-initialised and bound on every bind to the shared follow view model
            // for this product; its click listener is only replaced when one has been set on the
            // adapter.
            commodityVHolder.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.CommodityItem);
            commodityVHolder.followBtn.setFollowVM(FollowVMManager.getInstance().getCommodityFollowVMV2(productCode));
            if (onFollowBtnClickListener != null) {
                commodityVHolder.followBtn.setOnFollowBtnClickListener(onFollowBtnClickListener);
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // When payloads are present, nothing is rebound and the row keeps its current content.
        if (payloads == null || payloads.size() <= 0) {//无payload时绑定整个item
            super.onBindViewHolder(holder, position, payloads);
        }
    }


    /**
     * Builds one 9sp centred tag label with 8dp by 3dp padding and a background in the tag's
     * colour, rounded by 3dp.
     */
    private TextView generateTextViewAsTag(BLSCloudCommodityTag blsCloudCommodityTag) {
        TextView textView = new TextView(activity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        // Any leading "#" is stripped and one is added back, so "FF0000" and "#FF0000" parse
        // alike; a bad title colour leaves the default text colour.
        try {
            int color = Color.parseColor("#" + blsCloudCommodityTag.getTitleColor().replace("#", ""));
            textView.setTextColor(color);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DisplayUtils.dip2px(8), DisplayUtils.dip2px(3), DisplayUtils.dip2px(8), DisplayUtils.dip2px(3));
        textView.setText(blsCloudCommodityTag.getTitle());
        // A missing or unparsable background colour throws inside the try; the label then gets a
        // flat background colour instead of the rounded drawable.
        try {
            GradientDrawable drawable = new GradientDrawable();
            int bgColor = Color.parseColor("#" + blsCloudCommodityTag.getBackgroundColor().replace("#", ""));
            drawable.setColor(bgColor);
            float radius = DisplayUtils.dip2px(3);
            drawable.setCornerRadius(radius);
            textView.setBackground(drawable);
        } catch (Exception ex) {
            ex.printStackTrace();
            textView.setBackgroundColor(0xcfcfcf);
        }
        return textView;
    }

    @Override
    public int getItemCount() {
        // With isEmpty set, exactly one extra row (the empty page) is counted and needFooter is
        // ignored; otherwise the footer adds one. Example: 6 commodities with the footer on gives
        // 7.
        if (isEmpty) {
            return data.size() + 1;
        }
        return needFooter ? data.size() + 1 : data.size();
    }

    /**
     * 处理商品状态
     */
    private void handleGoodsStatus(TextView textView, BLSCloudProduction bankGoodsProductionInfo, BLSCloudSale bankGoodsSaleInfo) {
        // Shows "无货" only for available goods whose stock status is 3, shows "已下架" for unavailable
        // goods, and hides the label in every other case, including when either info is missing.
        if (bankGoodsProductionInfo == null || bankGoodsSaleInfo == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        boolean isAvailable = bankGoodsProductionInfo.isAvailable();
        if (isAvailable) {
            if (bankGoodsSaleInfo.getStockStatus() == 3) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("无货");
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("已下架");
        }
    }

    public void setOnCommodityClickListener(OnCommodityClickListener onCommodityClickListener) {
        this.onCommodityClickListener = onCommodityClickListener;
    }

    /**
     * Looks up each row widget once, when the holder is created; setCommodity writes into these
     * fields on every bind.
     */
    class CommodityVHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        SimpleDraweeView ivGoods;
        TextView tvName;
        TextView tvName1;
        TextView tvStatus;
        LinearLayout llTags;
        TextView tvPrice;
        MerchantFollowBtnRefactor followBtn;

        public CommodityVHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            ivGoods = (SimpleDraweeView) itemView.findViewById(R.id.ivGoods);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvName1 = (TextView) itemView.findViewById(R.id.tvName1);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            llTags = (LinearLayout) itemView.findViewById(R.id.llTags);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            followBtn = (MerchantFollowBtnRefactor) itemView.findViewById(R.id.follow_button);
        }
    }


    class EmptyVHolder extends RecyclerView.ViewHolder {

        public EmptyVHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Makes the line_block view inside the footer layout visible each time a footer holder is
     * created.
     */
    class FooterVHolder extends RecyclerView.ViewHolder {

        public FooterVHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.line_block);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the commodity at the clicked position; only normal commodity rows fire it.
     */
    public interface OnCommodityClickListener {
        void onCommodityClick(BLSCloudCommodity commodity);
    }
}
