/*
 * Shows up to six commodities from a feed in a fixed three-column grid of square cells, each with
 * an image, a price and an optional first tag. setMultiplyFeed copies the feed's list into
 * commodityList, and the inner adapter reads that list on every bind. The outer row and column
 * checks round the grid's outer corners, and the item decoration adds the gaps between cells. A
 * list entry whose production info is null becomes a tinted blank placeholder cell. When the list
 * holds more than six items, the sixth cell carries a "+N" overlay that reports the feed id
 * through the add-more listener.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.homepage.model.BLSCommodityFeed;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

public class CommodityScrollView extends RecyclerView {
    // 最多显示6个商品
    private static final int MAX_COMMODITY_COUNT = 6;

    /**
     * Fixed at 3 in the constructor; the cell width, the row and column checks and the layout
     * manager's span count all rely on it.
     */
    private int columnCount;
    private SimpleGridItemDecoration simpleGridItemDecoration;
    private CommodityListAdapter commodityListAdapter;
    private List<BLSCloudCommodity> commodityList;
    private BLSCommodityFeed commodityFeed;
    private boolean showTags;
    private OnCommodityClickListener onCommodityClickListener;
    private OnAddMoreClickListener onAddMoreClickListener;
    private String feedId;
    /**
     * Total reported by the caller, used only to compute the "+N" figure on the sixth cell; it can
     * differ from the size of the feed list.
     */
    private int count;

    public CommodityScrollView(Context context) {
        this(context, null);
    }

    public CommodityScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The decoration is created before the adapter because onCreateViewHolder reads its divider
     * height to size each cell. Tags are shown by default.
     */
    public CommodityScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        columnCount = 3;
        setLayoutManager(new GridLayoutManager(context, columnCount));
        setPadding(DisplayUtils.dip2px(11), 0, DisplayUtils.dip2px(3), 0);
        simpleGridItemDecoration = new SimpleGridItemDecoration();
        addItemDecoration(simpleGridItemDecoration);

        commodityListAdapter = new CommodityListAdapter();
        setAdapter(commodityListAdapter);
        commodityList = new LinkedList<>();
        showTags = true;
    }

    /**
     * Returns without change if the feed or its list is null, so the previous items stay on
     * screen. Otherwise the list contents replace commodityList and the whole adapter is
     * refreshed; total is kept for the "+N" overlay.
     */
    public void setMultiplyFeed(@NonNull BLSCommodityFeed commodityFeed, int total) {
        if (commodityFeed == null) {
            return;
        }
        List<BLSCloudCommodity> list = commodityFeed.getCommodityList();
        if (list == null) {
            return;
        }
        //接口获取的真实商品总个数
        this.count = total;
        this.commodityFeed = commodityFeed;
        //feedId，传给“更多”点击回调
        this.feedId = commodityFeed.getFeedId();
        commodityList.clear();
        List<BLSCloudCommodity> feedList = commodityFeed.getCommodityList();
        commodityList.addAll(feedList);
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
     * Only the outer corners of the grid get a 5dp radius, so the cells together read as one
     * rounded block. For six items, position 0 rounds top-left, 2 top-right, 3 bottom-left and 5
     * bottom-right. Only the bottom-right cell gives its price the cs_shape_bg_price background;
     * every other cell gets cs_shape_bg_price1. A new hierarchy is built on each call, replacing
     * the image view's previous rounding.
     */
    private void setCorners(SimpleDraweeView imageView, TextView priceTv, int position) {
        boolean isFirstRow = isFirstRow(position);
        boolean isFirstColumn = isFirstColumn(position);
        boolean isLastRow = isLastRow(position);
        boolean isLastColumn = isLastColumn(position);
        float topLeftRadius = (isFirstRow && isFirstColumn) ? DisplayUtils.dip2px(5) : 0;
        float topRightRadius = (isFirstRow && isLastColumn) ? DisplayUtils.dip2px(5) : 0;
        float bottomLeftRadius = (isLastRow && isFirstColumn) ? DisplayUtils.dip2px(5) : 0;

        float bottomRightRadius = 0;
        if (isLastRow && isLastColumn) {
            bottomRightRadius = DisplayUtils.dip2px(5);
            priceTv.setBackgroundResource(R.drawable.cs_shape_bg_price);
        } else {
            priceTv.setBackgroundResource(R.drawable.cs_shape_bg_price1);
        }
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(RoundingParams.fromCornersRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)).build();
        imageView.setHierarchy(hierarchy);

    }

    private boolean isFirstRow(int pos) {
        return pos / columnCount == 0;
    }

    /**
     * The last row starts at the index of the final full or partial row times the column count.
     * With 6 items, 6 % 3 == 0, so the start is (2 - 1) * 3 = 3. With 5 items, 5 / 3 = 1, so the
     * start is also 3. With 2 items the start is 0, so every cell is in both the first and the
     * last row. The count is the adapter's, already capped at six.
     */
    private boolean isLastRow(int pos) {
        int rowCount = columnCount;
        int childCount = commodityListAdapter.getItemCount();
        if (pos >= (childCount % rowCount == 0 ? childCount / rowCount - 1 : childCount / rowCount)
                * rowCount) {
            return true;
        }
        return false;
    }

    private boolean isFirstColumn(int pos) {
        return (pos % columnCount == 0);
    }

    /**
     * Besides every third position, the final item also counts as the last column, so in a short
     * row (5 items, position 4) the last cell still gets right-side rounding.
     */
    private boolean isLastColumn(int pos) {
        if (pos == commodityListAdapter.getItemCount() - 1 ||
                (pos + 1) % columnCount == 0) {
            return true;
        }
        return false;
    }

    public interface OnCommodityClickListener {
        void onCommodityClick(BLSCloudCommodity commodity);
    }

    public interface OnAddMoreClickListener {
        void onAddMoreClick(String feedId);
    }

    /**
     * Reads the enclosing view's commodityList directly, so any change to that list must be
     * followed by a notify call, as setMultiplyFeed does.
     */
    private class CommodityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_EMPTY = 1;
        private static final int VIEW_TYPE_COMMODITY = 0;

        private class MyCommodityViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView commodityImageView;
            TextView priceTv, commodityTagTv, tvNum;
            LinearLayout llMore;
            RelativeLayout rlMore;

            public MyCommodityViewHolder(View itemView) {
                super(itemView);
                commodityImageView = (SimpleDraweeView) itemView.findViewById(R.id.commodity_image_view);
                priceTv = (TextView) itemView.findViewById(R.id.commodity_price_tv);
                commodityTagTv = (TextView) itemView.findViewById(R.id.commodity_tag_tv);
                llMore = (LinearLayout) itemView.findViewById(R.id.llMore);
                rlMore = (RelativeLayout) itemView.findViewById(R.id.rlMore);
                tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            }
        }

        class EmptyViewHolder extends RecyclerView.ViewHolder {
            public EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int width = 0;
            if (viewType == VIEW_TYPE_COMMODITY) {
                MyCommodityViewHolder holder = new MyCommodityViewHolder(LayoutInflater.from
                        (getContext()).inflate(R.layout.cs_layout_new_commodity_item, parent, false));
                // The space for three cells is the screen width minus the 11dp and 3dp horizontal
                // padding, an extra 8dp and two 5dp dividers. A third of it becomes both the width
                // and the height, so cells are square. Both branches use the same width, so
                // placeholders line up with commodity cells.
                width = DisplayUtils.ScreenWidth - getPaddingLeft() - getPaddingRight() -
                        DisplayUtils.dip2px(8) - simpleGridItemDecoration.getDividerHeight() *
                                (columnCount - 1);
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.width = width/3;
                params.height = params.width;
                holder.itemView.setLayoutParams(params);
                return holder;
            } else {
                width = DisplayUtils.ScreenWidth - getPaddingLeft() - getPaddingRight() -
                        DisplayUtils.dip2px(8) - simpleGridItemDecoration.getDividerHeight() *
                                (columnCount - 1);
                //添加一个空白占位view
                View emptyView = new View(getContext());
                emptyView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                        width/3, width/3));
                return new EmptyViewHolder(emptyView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyCommodityViewHolder) {
                final MyCommodityViewHolder commodityViewHolder = (MyCommodityViewHolder) holder;
                final BLSCloudCommodity commodity = commodityList.get(position);
                BLSCloudProduction production = commodity.getProductionInfo();
                BLSCloudSale sale = commodity.getSaleInfo();
                // Rounding is set on every bind, and a cell without an image URL has its
                // controller cleared so it shows no earlier image.
                if (!TextUtils.isEmpty(production.getImageUrl())) {
                    // The image is requested at 77dp by 77dp through FrescoUtils.
                    DraweeController draweeController = FrescoUtils.getDraweeControllerBySize(Uri.parse(production.getImageUrl()), DisplayUtils.dip2px(77), DisplayUtils.dip2px(77));
                    commodityViewHolder.commodityImageView.setController(draweeController);
                } else {
                    commodityViewHolder.commodityImageView.setController(null);
                }
                setCorners(commodityViewHolder.commodityImageView, commodityViewHolder.priceTv, position);
                // A promotion flag of 0 shows the regular goods price, and any other value shows
                // the promotion price. Both are formatted to two decimals after ¥, e.g. 12.5
                // becomes ¥12.50.
                if (sale.getPromotionFlag() == 0) {
                    commodityViewHolder.priceTv.setText(String.format("¥%.2f", sale.getGoodsPrice()));
                } else {
                    commodityViewHolder.priceTv.setText(String.format("¥%.2f", sale.getPromotionPrice()));
                }
                // When tags are turned off, this code leaves the tag view's visibility alone, so
                // it keeps what the layout gives it. When tags are on, only the first tag's title
                // is shown, and the view is hidden if the list is null or empty.
                if (showTags) {
                    List<BLSCloudCommodityTag> tags = production.getTags();
                    if (tags != null && tags.size() != 0) {
                        commodityViewHolder.commodityTagTv.setVisibility(View.VISIBLE);
                        commodityViewHolder.commodityTagTv.setText(commodity.getProductionInfo().getTags().get(0).getTitle());
                    } else {
                        commodityViewHolder.commodityTagTv.setVisibility(View.GONE);
                    }
                }
                // A new listener is set on every bind so a recycled cell always reports the
                // commodity now bound to it.
                commodityViewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCommodityClickListener != null) {
                            onCommodityClickListener.onCommodityClick(commodity);
                        }
                    }
                });
                // The overlay applies only when the list holds more than six items. It is then
                // visible on position 5, the last cell shown, and hidden on the others. The sixth
                // cell itself is counted in the figure: with total 10 the label is "+" + (10 - 6 +
                // 1) = "+5". An empty feed id is passed on as an empty string.
                if (commodityList.size() > 6) {
                    commodityViewHolder.rlMore.setVisibility(position == 5 ? VISIBLE : GONE);
                    commodityViewHolder.llMore.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onAddMoreClickListener != null) {
                                if (TextUtils.isEmpty(feedId)) {
                                    onAddMoreClickListener.onAddMoreClick("");
                                } else {
                                    onAddMoreClickListener.onAddMoreClick(feedId);
                                }
                            }
                        }
                    });
                    commodityViewHolder.tvNum.setText("+" + (count - 6 + 1));
                } else {
                    // A recycled holder may have had the overlay shown, so it is hidden
                    // explicitly.
                    commodityViewHolder.rlMore.setVisibility(GONE);
                }
            } else if (holder instanceof EmptyViewHolder) {
                // Placeholder cells in the third column get a 5dp right-rounded background in one
                // tint; all other placeholders get a flat fill in another tint.
                if ((position + 1) % columnCount == 0) {
                    //每一行最后一个，占位view设置为右侧圆角
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor("#F7F4E9"));
                    gd.setCornerRadii(new float[] { //设置四个角的半径
                            0, 0, //左上角
                            DisplayUtils.dip2px(5), DisplayUtils.dip2px(5), //右上角
                            DisplayUtils.dip2px(5), DisplayUtils.dip2px(5), //右下角
                            0, 0 //左下角
                    });
                    holder.itemView.setBackground(gd);
                } else {
                    holder.itemView.setBackgroundColor(Color.parseColor("#FAF3F0"));
                }
            }


        }

        @Override
        public int getItemViewType(int position) {
            // An item with null production info is rendered as an empty placeholder rather than a
            // commodity.
            return commodityList.get(position).getProductionInfo() == null ?
                    VIEW_TYPE_EMPTY : VIEW_TYPE_COMMODITY;
        }

        @Override
        public int getItemCount() {
            // Caps the grid at MAX_COMMODITY_COUNT however long the feed list is, so positions
            // past 5 are never bound.
            return Math.min(commodityList.size(), MAX_COMMODITY_COUNT);
        }
    }


    /**
     * Gives each cell a 5dp gap on its right and bottom, left out on the right of the third column
     * and at the bottom of the last row. Its row and column checks read the span count and item
     * count from the parent rather than from the enclosing view's fields.
     */
    public class SimpleGridItemDecoration extends RecyclerView.ItemDecoration {
        private int dividerHeight = DisplayUtils.dip2px(5);

        public int getDividerHeight() {
            return dividerHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // With 6 items, positions 0 and 1 get right and bottom gaps, 2 gets only a bottom gap,
            // 3 and 4 only a right gap, and 5 none.
            int position = parent.getChildAdapterPosition(view);
            if (isLastRow(position, parent)) {
                if (!isLastColumn(position, parent)) {
                    outRect.right = dividerHeight;
                }
            } else if (isLastColumn(position, parent)) {
                outRect.bottom = dividerHeight;
            } else {
                outRect.right = outRect.bottom = dividerHeight;
            }
        }

        private boolean isLastRow(int pos, RecyclerView parent) {
            int rowCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int childCount = parent.getAdapter().getItemCount();
            if (pos >= (childCount % rowCount == 0 ? childCount / rowCount - 1 : childCount / rowCount) * rowCount) {
                return true;
            }
            return false;
        }

        /**
         * Unlike the outer isLastColumn, only every third position counts here, so the final item
         * of a short row still gets a right gap.
         */
        private boolean isLastColumn(int pos, RecyclerView parent) {
            if ((pos + 1) % ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() == 0) {
                return true;
            }
            return false;
        }
    }
}
