/*
 * PagerAdapter backed by a list: each page is a fresh View from newView, added to the container on
 * instantiate and removed on destroy, and that View itself serves as the page key.
 */
package com.bl.sdk.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以列表为数据的 PagerAdapter：每页一个 newView 建出的 View
 */
public abstract class AbstractPagerListAdapter<T> extends PagerAdapter {

    protected final List<T> data;

    public AbstractPagerListAdapter(List<T> data) {
        // The list is kept by reference, not copied, so changes to it need notifyDataSetChanged
        // before the pager sees them.
        this.data = data;
    }

    /**
     * 建出 position 页的 View
     */
    public abstract View newView(int position);

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager never asks instantiateItem or getItem for
        // one.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = newView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
