/*
 * Inflates a banner row from the given layout id, using the parent only for layout params;
 * attachToRoot is false, so the RecyclerView adds the view itself.
 */
package com.bl.lib.banner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播行的 ViewHolder：按布局资源生成行视图
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

    public BannerViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
