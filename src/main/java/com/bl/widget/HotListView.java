/*
 * A horizontal RecyclerView that owns its HotListAdapter and passes data and click listeners
 * through to it. The adapter is created in the constructor, so both setters work right after
 * construction.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvenex.service.cloudstore.homepage.model.BLSHot;

import java.util.List;

public class HotListView extends RecyclerView {

    private HotListAdapter hotListAdapter;

    public HotListView(Context context) {
        this(context, null);
    }

    public HotListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Horizontal and not reversed, so the first item sits at the start edge.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hotListAdapter = new HotListAdapter(getContext());

        setAdapter(hotListAdapter);
    }

    /**
     * The list must not be null; it is copied into the adapter, which redraws all rows.
     */
    public void setHotList(@NonNull List<BLSHot> allHotList) {
        if (hotListAdapter != null) {
            hotListAdapter.setData(allHotList);
        }
    }

    public void setOnHotItemClickListener(OnHotItemClickListener listener) {
        hotListAdapter.setListener(listener);
    }


    public interface OnHotItemClickListener {
        void onHotItemClick(BLSHot item, int position);
    }
}
