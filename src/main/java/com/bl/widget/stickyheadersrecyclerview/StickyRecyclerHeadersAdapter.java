package com.bl.widget.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies header ids and header views for a RecyclerView with sticky headers.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Returns the header Id for the item at the given position.
     *
     * @param position the item position
     * @return the header ID.
     */
    long getHeaderId(int position);

    /**
     * Item count for the same data set the header ids are taken from.
     */
    int getItemCount();

    /**
     * Creates a new header ViewHolder.
     *
     * @param parent the header's view parent
     * @return a view holder for the created view
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Updates the header view to reflect the header data for the given position
     *
     * @param viewHolder the header view holder
     * @param position   the header's item position
     */
    void onBindHeaderViewHolder(VH viewHolder, int position);
}
