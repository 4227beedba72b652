/*
 * Extends a commodity list adapter with a sticky header at position 0 that holds sort radio
 * buttons, a price-sort arrow, a filter toggle and a horizontal tag list. setCheckType stores the
 * header state (checked index, filter flag, price-sort mode), and onBindHeaderViewHolder applies
 * it when the header is rebound. getItemCount adds one slot for the header. getHeaderId returns 1
 * for every position, so all items fall under one sticky header. In a GridLayoutManager the header
 * is given two spans while each commodity takes one.
 */
package com.bl.function.trade.store.view.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bl.cloudstore.R;
import com.bl.widget.CenterRadioButton;
import com.bl.widget.HorizontalRecyclerView;
import com.bl.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.lang.ref.WeakReference;

public class CommodityListWithHeaderAdapter extends CommodityListAdapter implements StickyRecyclerHeadersAdapter<CommodityListWithHeaderAdapter.HeaderVHolder> {

    private WeakReference<Activity> activity;
    /**
     * -1 means nothing has been chosen yet, and the first radio child is checked. Any other value
     * is used directly as a child index of the radio group.
     */
    private int checkType = -1;
    private boolean filterCheck = false;
    /**
     * Expected to be one of the PRICE_ constants; its default of 0 matches PRICE_NONE.
     */
    private int priceSortType;
    public static final int PRICE_NONE = 0;
    public static final int PRICE_ASC = 1;          //升序
    public static final int PRICE_DES = 2;          //降序

    public CommodityListWithHeaderAdapter(Activity activity) {
        super(activity);
        this.activity = new WeakReference<Activity>(activity);
    }

    @Override
    public HeaderVHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_layout_view_header,null);
        return new HeaderVHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderVHolder holder, int position) {
        // checkType is a child index, so 2 checks the third child. That child must be a
        // RadioButton, or the cast fails.
        if (checkType == -1){
            ((RadioButton)(holder.radioGroup.getChildAt(0))).setChecked(true);
        } else {
            ((RadioButton)(holder.radioGroup.getChildAt(checkType))).setChecked(true);
        }
        holder.rbFilter.setChecked(filterCheck);
        updateRbPriceDrawRight(holder.rbPrice, priceSortType);

        //tags
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity.get(),LinearLayoutManager.HORIZONTAL,false));
        SearchTagsAdapter adapter = new SearchTagsAdapter(activity.get());
        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * Maps the sort mode to an arrow drawable. A value outside the three constants leaves right
     * null, which removes the right-hand drawable.
     */
    private void updateRbPriceDrawRight(CenterRadioButton rbPrice, int priceSortType) {
        Drawable right = null;
        switch (priceSortType){
            case PRICE_NONE:
                right = activity.get().getResources().getDrawable(R.drawable.cs_ic_price_none);
                break;
            case PRICE_ASC:
                right = activity.get().getResources().getDrawable(R.drawable.cs_ic_price_asc);
                break;
            case PRICE_DES:
                right = activity.get().getResources().getDrawable(R.drawable.cs_ic_price_des);
                break;
        }
        rbPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    }

    @Override
    public long getHeaderId(int position) {
        // Every position gets the same id, so the sticky-header adapter treats the whole list as
        // one section.
        return 1;
    }

    /**
     * Only the given position is notified, so the header is redrawn with the new state only if
     * that position is where the header is shown.
     */
    public void setCheckType(int checkType, boolean filterCheck, int position, int priceSortType){
        this.checkType = checkType;
        this.filterCheck = filterCheck;
        this.priceSortType = priceSortType;
        notifyItemChanged(position);
    }


    class HeaderVHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        HorizontalRecyclerView recyclerView;
        RadioGroup radioGroup;
        CenterRadioButton rbPrice;
        LinearLayout llFilter;
        RadioButton rbFilter;

        public HeaderVHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.header_root_layout);
            recyclerView = itemView.findViewById(R.id.search_layout);
            radioGroup = itemView.findViewById(R.id.rgItems);
            rbPrice = itemView.findViewById(R.id.rbPrice);
            llFilter = itemView.findViewById(R.id.llFilter);
            rbFilter = itemView.findViewById(R.id.rbFilter);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the header: 10 commodities give 11 items, and commodity
        // positions start at 1.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes 2 spans and every other item takes 1. With a span count of
                    // 2, the header fills a full row and commodities sit two per row.
                    if (getItemViewType(position) == TYPE_HEADER){
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            int spanCount = gridLayoutManager.getSpanCount();
            gridLayoutManager.setSpanCount(spanCount);
        }
    }
}
