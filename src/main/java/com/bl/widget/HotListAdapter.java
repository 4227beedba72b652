/*
 * Feeds a list of hot items to a RecyclerView, loading each item's avatar into a 60 dp image and
 * forwarding taps to an OnHotItemClickListener. setData replaces the whole list and redraws every
 * row. The listener is read at click time, so it can be set before or after binding.
 */
package com.bl.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.homepage.model.BLSHot;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HotListAdapter extends RecyclerView.Adapter<HotListAdapter.MyViewHolder> {

    private WeakReference<Context> mContext;
    private List<BLSHot> hotList;

    private HotListView.OnHotItemClickListener listener;


    public HotListAdapter(Context context) {
        mContext = new WeakReference<>(context);
        hotList = new ArrayList<>();

    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * affect the rows; a null list throws from addAll.
     */
    public void setData(List<BLSHot> hotList) {
        this.hotList.clear();
        this.hotList.addAll(hotList);
        notifyDataSetChanged();
    }

    public void setListener(HotListView.OnHotItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent but not attached, because RecyclerView attaches rows itself.
        return new MyViewHolder(LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_hot_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {

        final BLSHot hotItem = hotList.get(position);

        if (hotItem.getAvatarUrl() != null) {
            // Requests the image at 60 dp square; items without an avatar URL get no controller
            // set.
            viewHolder.hotImageView.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(hotItem.getAvatarUrl()),
                    DisplayUtils.dip2px(60), DisplayUtils.dip2px(60)));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (listener != null) {
                    listener.onHotItemClick(hotItem, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView hotImageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            hotImageView = (SimpleDraweeView) itemView.findViewById(R.id.hot_image_view);
        }
    }


}
