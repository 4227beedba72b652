/*
 * Pager adapter that copies the data list once and maps each pager position to a data index,
 * wrapping at both ends; subclasses only build the page view for one item.
 */
package com.bl.widget.banners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播的适配器：真实页面前后各多一页（最前面是最后一张，最后面是第一张），
 * LooperViewPager 滑到这两页时跳回对应的真实页面。页面视图由子类的 getView 生成。
 */
public abstract class LoopViewPageAdapter<T> extends PagerAdapter {

    protected WeakReference<Context> mContext;
    /**
     * A copy; later changes to the list passed in are not shown.
     */
    private final List<T> mData = new ArrayList<>();

    public LoopViewPageAdapter(Context context, List<T> data) {
        mContext = new WeakReference<>(context);
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * 第 position 张（真实下标）的页面视图
     */
    public abstract View getView(T entity, int position);

    public int getRealCount() {
        return mData.size();
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // Example: 3 items give 5 pages; an empty list gives no pages at all, so toRealPosition
        // never meets index -1.
        return realCount == 0 ? 0 : realCount + 2;
    }

    /**
     * 页面下标换成真实下标：0 是最后一张，最后一页是第一张，其余减 1
     */
    private int toRealPosition(int position) {
        // With 3 items, pages 0 to 4 map to 2, 0, 1, 2, 0; with one item all three pages map to 0.
        int realCount = getRealCount();
        if (position == 0) {
            return realCount - 1;
        } else if (position == getCount() - 1) {
            return 0;
        }
        return position - 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = toRealPosition(position);
        // The same item can be on screen at two positions at once, so getView must return a new
        // view without a parent each time.
        View view = getView(mData.get(realPosition), realPosition);
        container.addView(view);
        // The view itself is the page key, matching the identity check in isViewFromObject.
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
