/*
 * Turns the search VM's result models into RecyclerView rows. Each BLSSearchResult becomes a
 * commodity row, a promotion row (both drawn with the commodity item layout) or a loading footer,
 * chosen from its result type. One extra end row is added past the data when no next page exists.
 * The hosting page calls updateData after each load, replacing the whole list, and
 * addLoadingFooter before asking for more, while row taps are passed on through
 * OnItemClickListener with the row's view type.
 */
package com.bl.function.trade.search.view.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudMarketPromotion;
import com.dorvenex.service.cloudstore.search.model.BLSSearchResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 / 分类结果列表：结果类型 0 为商品，1 为营销活动，2 为“正在加载”尾部；
 * 没有下一页时在列表末尾显示“没有更多了”。
 */
public class SearchResultContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Result types 0, 1 and 2 come from the data; 3 is never stored and is only given to the extra
     * row past the end of the list.
     */
    public static final int TYPE_COMMODITY = 0;
    public static final int TYPE_PROMOTION = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_END = 3;

    /**
     * Held for the adapter's lifetime.
     */
    private Activity activity;
    /**
     * The only backing list; it can also hold the loading placeholder added by addLoadingFooter.
     */
    private List<BLSSearchResult> data;
    /**
     * Starts true so a new adapter shows no end row until the first updateData says otherwise.
     */
    private boolean hasNextPage = true;
    /**
     * May stay unset; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The given list is used as it is, not copied; null becomes an empty list.
     */
    public SearchResultContentAdapter(Activity activity, List<BLSSearchResult> data) {
        this.activity = activity;
        // Kept non-null so getItemCount and updateData can use it without checks.
        this.data = data == null ? new ArrayList<BLSSearchResult>() : data;
    }

    /**
     * One listener serves every row.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 用新的结果替换列表（去掉加载中的尾部）
     */
    public void updateData(List<BLSBaseModel> results, boolean hasNextPage) {
        // The list is cleared and refilled, which also removes any loading placeholder.
        data.clear();
        // A null result list leaves the adapter empty.
        if (results != null) {
            for (BLSBaseModel model : results) {
                // Models that are not BLSSearchResult are skipped.
                if (model instanceof BLSSearchResult) {
                    data.add((BLSSearchResult) model);
                }
            }
        }
        // Stored before the refresh so getItemCount can decide whether the end row shows.
        this.hasNextPage = hasNextPage;
        notifyDataSetChanged();
    }

    /**
     * 加载下一页时在末尾加一个“正在加载”
     */
    public void addLoadingFooter(BLSSearchResult loading) {
        // Added at the end of the data list, so it is the last data row.
        data.add(loading);
        // Only the new row is announced, so the rows above are not redrawn.
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Maps a position to a view type; onCreateViewHolder and onBindViewHolder both depend on this
     * mapping.
     */
    @Override
    public int getItemViewType(int position) {
        // The position just past the data exists only when getItemCount added the end row.
        if (position == data.size()) {
            return TYPE_END;
        }
        // Result types other than promotion or loading are drawn as commodities.
        int type = data.get(position).getResultType();
        // Example: a result of type 7 returns 0 and is drawn as a commodity row.
        return type == TYPE_PROMOTION || type == TYPE_LOADING ? type : TYPE_COMMODITY;
    }

    /**
     * Counts the data rows plus the end row when the list is complete.
     */
    @Override
    public int getItemCount() {
        // 有结果且没有下一页时多一行“没有更多了”
        return !hasNextPage && !data.isEmpty() ? data.size() + 1 : data.size();
    }

    /**
     * Loading and end rows use their own tail layouts; commodity and promotion rows share the item
     * layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The loading placeholder gets the loading-more layout.
        if (viewType == TYPE_LOADING) {
            return new TailHolder(inflater.inflate(R.layout.cs_layout_loading_more_tail, parent, false));
        } else if (viewType == TYPE_END) {
            // The end row gets the search result tail layout.
            return new TailHolder(inflater.inflate(R.layout.cs_layout_search_result_tail, parent, false));
        }
        // Any other view type, commodity or promotion, gets an ItemHolder.
        return new ItemHolder(inflater.inflate(R.layout.cs_layout_commodity_item, parent, false));
    }

    /**
     * Fills a recycled item row, resetting every field first so nothing is left over from a row
     * drawn earlier.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tail rows have nothing to bind.
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        final ItemHolder itemHolder = (ItemHolder) holder;
        final BLSSearchResult result = data.get(position);
        // The type is read again so the click listener reports the type the row was drawn as.
        final int type = getItemViewType(position);
        // Status, tags and follow button start hidden; only the commodity branch can show the
        // status.
        itemHolder.status.setVisibility(View.GONE);
        itemHolder.tags.setVisibility(View.GONE);
        itemHolder.followButton.setVisibility(View.GONE);
        // The image, name and price are cleared so a row with missing data is left blank.
        setImage(itemHolder.image, null);
        itemHolder.name.setText("");
        itemHolder.price.setText("");
        // Promotion rows show the image and title, with the promotion's content text in the price
        // slot.
        if (type == TYPE_PROMOTION) {
            BLSCloudMarketPromotion promotion = result.getResultMktPromotion();
            if (promotion != null) {
                setImage(itemHolder.image, promotion.getImgUrl());
                itemHolder.name.setText(promotion.getTitle() == null ? "" : promotion.getTitle());
                itemHolder.price.setText(promotion.getContent() == null ? "" : promotion.getContent());
            }
        } else {
            // A missing commodity or production info leaves the row blank apart from any price.
            BLSCloudCommodity commodity = result.getResultCommodity();
            BLSCloudProduction production = commodity == null ? null : commodity.getProductionInfo();
            BLSCloudSale sale = commodity == null ? null : commodity.getSaleInfo();
            if (production != null) {
                setImage(itemHolder.image, production.getImageUrl());
                itemHolder.name.setText(production.getGoodsStandaName() == null ? "" : production.getGoodsStandaName());
                // An unavailable product shows the off-shelf label; only an available one with
                // stock status 3 shows the out-of-stock label.
                if (!production.isAvailable()) {
                    itemHolder.status.setVisibility(View.VISIBLE);
                    itemHolder.status.setText("已下架");
                } else if (sale != null && sale.getStockStatus() == 3) {
                    itemHolder.status.setVisibility(View.VISIBLE);
                    itemHolder.status.setText("无货");
                }
            }
            // The price comes from sale info even when production info is missing.
            if (sale != null) {
                // Promotion flag 0 uses the goods price; any other flag uses the promotion price.
                double price = sale.getPromotionFlag() == 0 ? sale.getGoodsPrice() : sale.getPromotionPrice();
                // Two decimals always: 12.5 becomes ¥12.50.
                itemHolder.price.setText("¥" + new DecimalFormat("0.00").format(price));
            } else {
                itemHolder.price.setText("");
            }
        }
        // A new listener is set on each bind, so a reused view reports its current row.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's position at tap time, which can differ
                    // from the position it was bound at.
                    onItemClickListener.onItemClick(result, itemHolder.getAdapterPosition(), type);
                }
            }
        });
    }

    /**
     * Loads an image sized to 80 dp in both directions; an empty URL removes the controller so no
     * old image stays.
     */
    private void setImage(SimpleDraweeView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            view.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(url),
                    DisplayUtils.dip2px(80), DisplayUtils.dip2px(80)));
        } else {
            view.setController(null);
        }
    }

    /**
     * Looks up the item layout's views once per row view; tags and follow button are only ever
     * hidden here.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView name;
        TextView price;
        TextView status;
        View tags;
        View followButton;

        ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.commodity_iv);
            name = itemView.findViewById(R.id.commodity_name_tv);
            price = itemView.findViewById(R.id.commodity_sale_price_tv);
            status = itemView.findViewById(R.id.status_tv);
            tags = itemView.findViewById(R.id.tags_layout);
            followButton = itemView.findViewById(R.id.goods_follow_btn);
        }
    }

    /**
     * Holds the loading and end rows, which take no data.
     */
    static class TailHolder extends RecyclerView.ViewHolder {
        TailHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by SearchPage to open commodity or promotion pages.
     */
    public interface OnItemClickListener {
        /**
         * @param type 0 商品，1 营销活动
         */
        void onItemClick(BLSSearchResult result, int position, int type);
    }
}
