/*
 * Shows a horizontal row of commodity cards in a RecyclerView whose inner adapter reads the shared
 * commodityList, capped at eight cards. The caller fills the list with setCommodityList, which
 * also stores a separate total count. On each bind the adapter sets a card's margins, image,
 * price, first tag and corner rounding from its position. When the list holds more than eight
 * items, the eighth card shows a "more" overlay whose label comes from count. Taps on a card or on
 * that overlay go to the two listener interfaces, and only when a listener is set.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCommodityFeed;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

/**
 * 提供水平滚动的带商品图片的列表
 */
public class NewCommodityScrollView extends RecyclerView {
    /**
     * Created once in the constructor and attached to this view; on every bind it reads
     * commodityList, showTags and the listeners from the outer instance.
     */
    private CommodityListAdapter commodityListAdapter;

    /**
     * The view's own copy of the items; setCommodityList replaces its contents, never the
     * reference, so the adapter always reads the current data.
     */
    private List<BLSCloudResourceCommodity>  commodityList;

    private OnCommodityClickListener onCommodityClickListener;
    private OnAddMoreClickListener onAddMoreClickListener;
    private boolean showTags;
    private BLSCommodityFeed commodityFeed;
    private String feedId;
    /**
     * Total commodity count from the caller, which can be larger than the list; it is used only
     * for the "+N" label on the more overlay.
     */
    private int count;
    /**
     * With fewer than three items, getItemViewType types any position past the end of the list as
     * an empty slot.
     */
    private static final int MIN_COMMODITY_COUNT = 3;
    /**
     * Cap on the number of cards shown; when the list is longer, the eighth card carries the more
     * overlay.
     */
    private static final int MAX_COMMODITY_COUNT = 8;


    public NewCommodityScrollView(Context context) {
        this(context, null);
    }

    public NewCommodityScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCommodityScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A horizontal LinearLayoutManager lays the cards out in a single scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        commodityListAdapter = new CommodityListAdapter();
        setAdapter(commodityListAdapter);
        commodityList = new LinkedList<>();

        // Tags are shown unless setShowTags(false) is called; the flag is read at bind time.
        showTags = true;
    }

    /**
     * Clears and refills the internal copy before notifying, so later changes to the caller's list
     * do not reach the row; count is stored on its own, for example eight items passed with a
     * count of 20.
     */
    public void setCommodityList(@NonNull List<BLSCloudResourceCommodity> commodityList,int count) {
        this.commodityList.clear();
        this.count = count;
        this.commodityList.addAll(commodityList);
        commodityListAdapter.notifyDataSetChanged();
    }

    public void setShowTags(boolean showTags) {
        this.showTags = showTags;
    }

    public void setOnCommodityClickListener(OnCommodityClickListener onCommodityClickListener) {
        this.onCommodityClickListener = onCommodityClickListener;
    }

    public void setOnAddMoreClickListener(OnAddMoreClickListener onAddMoreClickListener) {
        this.onAddMoreClickListener = onAddMoreClickListener;
    }


    /**
     * Inner, non-static adapter with two view types, commodity cards and empty placeholder slots.
     */
    private class CommodityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int VIEW_TYPE_COMMODITY = 0;
        private static final int VIEW_TYPE_EMPTY = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The type comes from getItemViewType: commodity cards inflate the item layout, and
            // empty slots are plain 100 x 100 dp views with an 8 dp right margin.
            switch (i) {
                case VIEW_TYPE_COMMODITY:
                    View commodityView = LayoutInflater.from(getContext()).inflate(
                            R.layout.cs_layout_commodity_item_for_new, viewGroup, false);
                    return new MyCommodityViewHolder(commodityView);

                case VIEW_TYPE_EMPTY:
                    View emptyView = new View(getContext());
                    ViewGroup.MarginLayoutParams layoutParams =
                            new ViewGroup.MarginLayoutParams(DisplayUtils.dip2px(100),
                                    DisplayUtils.dip2px(100));
                    layoutParams.rightMargin = DisplayUtils.dip2px(8);
                    emptyView.setLayoutParams(layoutParams);
                    return new EmptyViewHolder(emptyView);
            }
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof MyCommodityViewHolder) {
                MyCommodityViewHolder myCommodityViewHolder = (MyCommodityViewHolder) viewHolder;

                // Margins are set on every bind because holders are recycled across positions. The
                // first card gets an 11 dp left margin, the last an 11 dp right margin, and the
                // others an 8 dp right gap; with five items, position 4 gets 11 dp on the right
                // and positions 0 to 3 get 8 dp.
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) myCommodityViewHolder.itemView.getLayoutParams();
                if (myCommodityViewHolder.getAdapterPosition() == 0) {
                    layoutParams.leftMargin = DisplayUtils.dip2px(11);
                } else {
                    layoutParams.leftMargin = DisplayUtils.dip2px(0);
                }
                if (myCommodityViewHolder.getAdapterPosition() == getItemCount() - 1) {
                    layoutParams.rightMargin = DisplayUtils.dip2px(11);
                }else {
                    layoutParams.rightMargin = DisplayUtils.dip2px(8);
                }
                myCommodityViewHolder.itemView.setLayoutParams(layoutParams);



                // i is below getItemCount, which never exceeds the list size, so this lookup stays
                // in range.
                BLSCloudResourceCommodity commodity = commodityList.get(i);
                BLSCloudProduction productionInfo = commodity.getProductionInfo();
                BLSCloudSale saleInfo = commodity.getSaleInfo();

                // With an empty URL the controller is cleared, so a recycled holder shows no
                // earlier image.
                if (!TextUtils.isEmpty(productionInfo.getImageUrl())) {
                    myCommodityViewHolder.commodityImageView.setController(
                            FrescoUtils.getDraweeControllerBySize(Uri.parse(productionInfo.getImageUrl()),
                                    DisplayUtils.dip2px(77), DisplayUtils.dip2px(77)));
                } else {
                    myCommodityViewHolder.commodityImageView.setController(null);
                }

                // Flag 0 shows the regular price and any other value shows the promotion price,
                // both with two decimals, so 12.5 displays as ¥12.50.
                if (saleInfo.getPromotionFlag() == 0) {
                    myCommodityViewHolder.priceTv.setText(String.format("¥%.2f", saleInfo.getGoodsPrice()));
                } else {
                    myCommodityViewHolder.priceTv.setText(String.format("¥%.2f", saleInfo.getPromotionPrice()));
                }

                if (showTags) {
                    // Only the first tag's title is shown; a null or empty tag list hides the tag
                    // view.
                    List<BLSCloudCommodityTag> tags = productionInfo.getTags();
                    if (tags == null || tags.size() == 0) {
                        myCommodityViewHolder.commodityTagTv.setVisibility(GONE);
                    } else {
                        myCommodityViewHolder.commodityTagTv.setVisibility(VISIBLE);
                        myCommodityViewHolder.commodityTagTv.setText(tags.get(0).getTitle());
                    }
                }



                // The listener field is read at click time, so a listener set after binding still
                // receives the tap.
                myCommodityViewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onCommodityClickListener != null) {
                            onCommodityClickListener.onCommodityClick(commodity);
                        }
                    }
                });


                // Rounds the image corners and picks the price background from the card's
                // position.
                setCorners(myCommodityViewHolder.commodityImageView, myCommodityViewHolder.priceTv,i);

                // The more overlay appears only when the list has more than eight items, and then
                // only at position 7, the last card getItemCount allows. Every other bind hides
                // it, so a recycled holder does not keep it.
                if (commodityList.size() > MAX_COMMODITY_COUNT){
                    if(i == (MAX_COMMODITY_COUNT-1)){
                        myCommodityViewHolder.llMore.setVisibility(VISIBLE);
                        myCommodityViewHolder.llMore.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (onAddMoreClickListener != null){
                                    if(TextUtils.isEmpty(feedId)){
                                        onAddMoreClickListener.onAddMoreClick("");
                                    }else {
                                        onAddMoreClickListener.onAddMoreClick(feedId);
                                    }
                                }
                            }
                        });
                        // The label counts the eighth card plus the items not shown: with a count
                        // of 20 it reads +13.
                        myCommodityViewHolder.tvNum.setText("+" + (count-MAX_COMMODITY_COUNT+1));

                    }else {
                        myCommodityViewHolder.llMore.setVisibility(GONE);
                    }
                }else {
                    myCommodityViewHolder.llMore.setVisibility(GONE);
                }

            } else if (viewHolder instanceof EmptyViewHolder) {
                // The empty slot at position 2 gets a fill with rounded right corners; other empty
                // slots get a flat colour.
                if (i == 2){
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#F7F4E9"));
                    drawable.setCornerRadii(new float[]{ 0, 0,
                            DisplayUtils.dip2px(5), DisplayUtils.dip2px(5),
                            DisplayUtils.dip2px(5), DisplayUtils.dip2px(5),
                            0,0});
                    viewHolder.itemView.setBackground(drawable);
                }else {
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#FAF3F0"));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Caps the row at eight, so a 12-item list binds positions 0 to 7.
            return Math.min(MAX_COMMODITY_COUNT, commodityList.size());
        }

        @Override
        public int getItemViewType(int position) {
            // Three or more items make every position a card; otherwise positions past the end of
            // the list are typed as empty slots.
            if (commodityList.size() >= MIN_COMMODITY_COUNT) {
                return VIEW_TYPE_COMMODITY;
            } else return position < commodityList.size() ? VIEW_TYPE_COMMODITY : VIEW_TYPE_EMPTY;
        }

        /**
         * Looks up the card's subviews once per inflated view, so binds avoid repeated
         * findViewById calls.
         */
        class MyCommodityViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView commodityImageView;
            TextView priceTv;
            TextView commodityTagTv;
            LinearLayout llMore;
            TextView tvNum;

            public MyCommodityViewHolder(View itemView) {
                super(itemView);
                commodityImageView = itemView.findViewById(R.id.commodity_image_view);
                priceTv = itemView.findViewById(R.id.commodity_price_tv);
                commodityTagTv = itemView.findViewById(R.id.commodity_tag_tv);
                llMore = itemView.findViewById(R.id.llMore);
                tvNum = itemView.findViewById(R.id.tvNum);
            }
        }

        class EmptyViewHolder extends RecyclerView.ViewHolder {
            public EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Chooses the image corner radii from the position. A single item rounds all four corners by 5
     * dp, the first card rounds its left side, the last card (judged by getItemCount) rounds its
     * right side, and middle cards stay square. With three items, positions 0, 1 and 2 get
     * left-rounded, square and right-rounded images; the price uses cs_shape_bg_price for a single
     * or last card and cs_shape_bg_price1 for the others.
     */
    private void setCorners(SimpleDraweeView simpleDraweeView,TextView textView, int i) {
        float topLeft = 0;
        float topRight = 0;
        float bottomRight = 0;
        float bottomLeft = 0;
        if (commodityList.size() == 1) {
            topLeft = DisplayUtils.dip2px(5);
            topRight = DisplayUtils.dip2px(5);
            bottomRight = DisplayUtils.dip2px(5);
            bottomLeft = DisplayUtils.dip2px(5);
            if (textView != null){
                textView.setBackgroundResource(R.drawable.cs_shape_bg_price);
            }
        } else if (i == 0) {
            topLeft = DisplayUtils.dip2px(5);
            bottomLeft = DisplayUtils.dip2px(5);
            if (textView != null){
                textView.setBackgroundResource(R.drawable.cs_shape_bg_price1);
            }
        } else if (i == commodityListAdapter.getItemCount() - 1) {
            topRight = DisplayUtils.dip2px(5);
            bottomRight = DisplayUtils.dip2px(5);
            if (textView != null){
                textView.setBackgroundResource(R.drawable.cs_shape_bg_price);
            }
        }else {
            if (textView != null){
                textView.setBackgroundResource(R.drawable.cs_shape_bg_price1);
            }
        }
        // A new hierarchy is built on every bind, so a recycled view loses the rounding from its
        // previous position.
        simpleDraweeView.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setRoundingParams(RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft))
                .build());
    }



    /**
     * Receives the same commodity object that was captured when the card was bound.
     */
    public interface OnCommodityClickListener {
        /**
         * 点击商品的回调
         */
        void onCommodityClick(BLSCloudResourceCommodity commodity);
    }

    /**
     * Receives feedId, or an empty string when feedId is empty.
     */
    public interface OnAddMoreClickListener {
        /**
         * 点击更多的回调
         */
        void onAddMoreClick(String feedId);
    }


}
