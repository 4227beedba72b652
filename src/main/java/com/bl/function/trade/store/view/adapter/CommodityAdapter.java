/*
 * Binds a list of commodity models to RecyclerView rows, each showing an image, name, formatted
 * price, tag chips, a follow button and a stock status. setData swaps in the caller's list and
 * redraws every row, and onBindViewHolder casts each entry to BLSCloudCommodity before filling its
 * row. A single GoodsFollowManager is shared by all rows. For a signed-in user it fetches the
 * follow relationship asynchronously, and the result is applied on the UI thread only if the row's
 * follow button still carries the same product id as its tag. The Activity is held weakly and is
 * used for inflation, the tag TextViews and posting results back to the UI thread.
 */
package com.bl.function.trade.store.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.ui.follow.GoodsFollowManager;
import com.bl.util.DisplayUtils;
import com.bl.widget.CommodityScrollView;
import com.bl.widget.GoodsFollowButton;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held weakly so the adapter does not keep the Activity reachable; every use goes through
     * context.get().
     */
    private WeakReference<Activity> context;
    /**
     * Declared as BLSBaseModel, but onBindViewHolder casts every entry to BLSCloudCommodity, so
     * each entry must be of that type. It starts empty, so getItemCount returns 0 before setData.
     */
    private List<BLSBaseModel> commodityList;
    private CommodityScrollView.OnCommodityClickListener onCommodityClickListener;
    /**
     * Shared by all rows. setMember and setProductId change its state before each request or
     * click, so it holds whichever product id was set last.
     */
    private GoodsFollowManager followManager;

    public CommodityAdapter(Activity context){
        this.context = new WeakReference<>(context);
        this.commodityList = new ArrayList<>();
        followManager = new GoodsFollowManager(this.context.get());
    }

    public void setOnCommodityClickListener(CommodityScrollView.OnCommodityClickListener onCommodityClickListener) {
        this.onCommodityClickListener = onCommodityClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the parent but leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(context.get()).inflate(R.layout.cs_layout_commodity_item, parent, false);
        return new CommodityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommodityViewHolder) {
            // Null entries are skipped and their recycled row keeps whatever it last showed.
            final BLSCloudCommodity commodity = (BLSCloudCommodity) commodityList.get(position);
            if (commodity != null) {
                CommodityViewHolder viewHolder = (CommodityViewHolder) holder;

                // The listener is replaced on every bind, so a click reports the commodity bound
                // now rather than the one the recycled view held before.
                viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCommodityClickListener != null){
                            onCommodityClickListener.onCommodityClick(commodity);
                        }
                    }
                });

                // The image is replaced when a URL exists; an empty URL clears the controller, so a
                // recycled row does not keep the previous image.
                if (!TextUtils.isEmpty(commodity.getProductionInfo().getImageUrl())) {
                    // The image is requested at DisplayUtils.dip2px(160) in both width and height.
                    viewHolder.commodityIcon.setController(
                            FrescoUtils.getDraweeControllerBySize(Uri.parse(commodity.getProductionInfo().getImageUrl()),
                                    DisplayUtils.dip2px(160), DisplayUtils.dip2px(160)));
                } else {
                    viewHolder.commodityIcon.setController(null);
                }
                // A null name becomes an empty string, so the text is always overwritten.
                viewHolder.name.setText(commodity.getProductionInfo().getGoodsStandaName() == null ? "" : commodity.getProductionInfo().getGoodsStandaName());

                BLSCloudSale blsCloudSale = commodity.getSaleInfo();
                // When sale info is null, the price text is not touched.
                if (blsCloudSale != null) {
                    String salePrice;
                    // A promotion flag of 0 shows the goods price, and any other value shows the
                    // promotion price. With "0.00", 12.5 formats as "12.50", so the text reads
                    // "¥12.50".
                    if (blsCloudSale.getPromotionFlag() == 0) {
                        salePrice = new DecimalFormat("0.00").format(blsCloudSale.getGoodsPrice());
                    } else {
                        salePrice = new DecimalFormat("0.00").format(blsCloudSale.getPromotionPrice());
                    }
                    viewHolder.price.setText("¥" + salePrice);
                }
                //添加标签
                addTags(viewHolder, commodity);
                //初始化关注按钮
                if (commodity.getProductionInfo().getProductId() != null) {
                    ((CommodityViewHolder) holder).followButton.setTag(commodity.getProductionInfo().getProductId());
                    // With no signed-in user, the button is shown with relationship 0 and no
                    // request is made.
                    if (UserInfoContext.getInstance().getUser() == null) {
                        ((CommodityViewHolder) holder).followButton.setType(110).setRelationShip(0).show();
                    } else {
                        // The request runs through the shared manager, so the member and product
                        // id must be set before getRelationship is called.
                        followManager
                                .setMember(UserInfoContext.getInstance().getUser())
                                .setProductId(commodity.getProductionInfo().getProductId())
                                .getRelationship()
                                .then(new IBLPromiseResultHandler() {
                                    @Override
                                    public Object onResult(final Object value) {
                                        // The result handler may run off the main thread, so view
                                        // updates are posted to the UI thread.
                                        context.get().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String productId = commodity.getProductionInfo().getProductId();
                                                // The tag was set to this row's product id at bind
                                                // time. If the view has since been rebound to
                                                // another product, the tag differs and the late
                                                // result is dropped.
                                                if (((CommodityViewHolder) holder).followButton.getTag().equals(productId)) {
                                                    // The result is expected to be a BLSBaseModel whose
                                                    // data is an Integer relationship value.
                                                    BLSBaseModel productRelationShip = (BLSBaseModel) value;
                                                    ((CommodityViewHolder) holder).followButton.setType(110).setRelationShip((Integer) productRelationShip.getData()).show();
                                                }
                                            }
                                        });
                                        // Returns null, so nothing is passed further down the
                                        // promise chain.
                                        return null;
                                    }
                                });
                    }
                    ((CommodityViewHolder) holder).followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // setProductId is called again at click time because the shared
                            // manager may hold another row's id by then.
                            followManager
                                    .setProductId(commodity.getProductionInfo().getProductId())
                                    .setFollowClick(((CommodityViewHolder) holder).followButton, commodity.getProductionInfo().getGoodsSalesName());
                        }
                    });
                }
                // Being unavailable takes precedence over stock status ("已下架"). Otherwise stock
                // status 3 shows "无货". In every other case the view is made INVISIBLE, so it keeps
                // its space in the layout.
                if (!commodity.getProductionInfo().isAvailable()) {
                    ((CommodityViewHolder) holder).status.setVisibility(View.VISIBLE);
                    ((CommodityViewHolder) holder).status.setText("已下架");
                } else {
                    if (commodity.getSaleInfo() != null && commodity.getSaleInfo().getStockStatus() == 3) {
                        ((CommodityViewHolder) holder).status.setVisibility(View.VISIBLE);
                        ((CommodityViewHolder) holder).status.setText("无货");
                    } else {
                        ((CommodityViewHolder) holder).status.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Old chips are removed first because rows are recycled. Each tag then becomes an 11sp
     * TextView with 6dp horizontal and 2dp vertical padding and optional text and background
     * colours. A null or empty tag list hides the container as INVISIBLE, so rows with and without
     * tags keep the same height.
     */
    private void addTags(CommodityViewHolder viewHolder, BLSCloudCommodity commodity) {
        viewHolder.tags.removeAllViews();
        if (commodity.getProductionInfo().getTags() != null && commodity.getProductionInfo().getTags().size() > 0) {
            viewHolder.tags.setVisibility(View.VISIBLE);
            for (BLSCloudCommodityTag commodityTag : commodity.getProductionInfo().getTags()) {
                TextView textView = new TextView(context.get());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setText(commodityTag.getTitle() != null ? commodityTag.getTitle() : "");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                if (commodityTag.getTitleColor() != null) {
                    // Any '#' in the value is stripped and one is prepended, so "ff0000" and
                    // "#ff0000" both parse. A malformed title colour keeps the default text colour.
                    try {
                        int titleColor = Color.parseColor("#" + commodityTag.getTitleColor().replace("#", ""));
                        textView.setTextColor(titleColor);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                textView.setPadding(DisplayUtils.dip2px(6), DisplayUtils.dip2px(2), DisplayUtils.dip2px(6), DisplayUtils.dip2px(2));
                if (commodityTag.getBackgroundColor() != null) {
                    // The background colour uses the same '#' normalisation as the title colour.
                    int backgroundColor = Color.parseColor("#" + commodityTag.getBackgroundColor().replace("#", ""));
                    textView.setBackgroundColor(backgroundColor);
                }
                viewHolder.tags.addView(textView);
            }
        } else {
            viewHolder.tags.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return commodityList.size();
    }


    /**
     * Caches the row's subviews once per inflated view, so binding avoids repeated findViewById
     * calls.
     */
    static class CommodityViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        SimpleDraweeView commodityIcon;
        TextView name;
        TextView price;
        TextView salePrice;
        GoodsFollowButton followButton;
        LinearLayout tags;
        TextView status;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.commodity_root_layout);
            commodityIcon = itemView.findViewById(R.id.commodity_iv);
            name = itemView.findViewById(R.id.commodity_name_tv);
            price = itemView.findViewById(R.id.commodity_sale_price_tv);
            followButton = itemView.findViewById(R.id.goods_follow_btn);
            tags = itemView.findViewById(R.id.tags_layout);
            status = itemView.findViewById(R.id.status_tv);
        }
    }

    /**
     * Stores the caller's list itself rather than a copy, then rebinds every row. The list must
     * not be null, because getItemCount calls size() on it.
     */
    public void setData(List<BLSBaseModel> commodities) {
        this.commodityList = commodities;
        notifyDataSetChanged();
    }
}
