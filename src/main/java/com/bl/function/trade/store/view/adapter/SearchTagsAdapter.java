/*
 * Shows a list of search tags headed by a fixed "all" entry and highlights the selected one.
 * Adapter position 0 is that entry and position p shows the tag at index p - 1, so the count is
 * the tag count plus one, or 0 when there are no tags. A tap reports the tag, null for the entry,
 * and its position to the listener, then stores the position and refreshes so only that row is
 * black and the rest are half-transparent black.
 */
package com.bl.function.trade.store.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchTagsAdapter extends RecyclerView.Adapter<SearchTagsAdapter.SearchTagVHolder> {
    private WeakReference<Context> mContext;

    private List<BLSSearchTag> searchTagList;
    private int selectPosition = 0;//选择的标签下标,位置为0时默认为全部

    public SearchTagsAdapter(Context mContext) {
        this.mContext = new WeakReference<>(mContext);
        searchTagList = new ArrayList<>();
    }

    /**
     * Copies the given tags into the adapter's own list; selectPosition is left as it was.
     */
    public void setData(List<BLSSearchTag> data) {
        searchTagList.clear();
        searchTagList.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // Redraws every row, since both the old and the new selected rows change colour.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchTagVHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_searchtag_item, viewGroup, false);
        return new SearchTagVHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTagVHolder viewHolder, final int position) {
        if (viewHolder instanceof SearchTagVHolder) {
            if (position == 0) {
                viewHolder.searchText.setText("全部");
                viewHolder.searchText.setTextColor(selectPosition == 0 ? mContext.get().getResources().getColor(R.color.cs_black) : mContext.get().getResources().getColor(R.color.cs_50percent_black));
                viewHolder.searchText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            // The selection changes only when a listener is set; without one a tap
                            // does nothing.
                            mOnItemClickListener.onClick(null, position);
                            setSelectPosition(position);
                        }
                    }
                });
            } else {
                // With tags [A, B] the count is 3 and position 2 shows B; tapping it reports (B,
                // 2) and makes 2 the selected position.
                final BLSSearchTag searchTag = searchTagList.get(position - 1);
                if (searchTag != null) {
                    viewHolder.searchText.setText(searchTag.getSearchTagTitle() == null ? "" : searchTag.getSearchTagTitle());
                    viewHolder.searchText.setTextColor(selectPosition == position ? mContext.get().getResources().getColor(R.color.cs_black) : mContext.get().getResources().getColor(R.color.cs_50percent_black));
                    viewHolder.searchText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onClick(searchTag, position);
                                setSelectPosition(position);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // No tags means no rows at all, not even the "all" entry.
        return (searchTagList == null || searchTagList.size() == 0) ? 0 : searchTagList.size() + 1;
    }

    class SearchTagVHolder extends RecyclerView.ViewHolder {
        TextView searchText;

        public SearchTagVHolder(@NonNull View itemView) {
            super(itemView);
            searchText = itemView.findViewById(R.id.search_tag);
        }
    }

    public interface OnItemClickListener {
        void onClick(BLSSearchTag searchTag, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
