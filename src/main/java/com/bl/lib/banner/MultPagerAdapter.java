/*
 * Base PagerAdapter that fakes endless scrolling by reporting 1000 pages in loop mode and mapping
 * each page to a data item by modulo. Pages destroyed by the ViewPager are pushed onto a
 * weak-reference stack and reused by the next instantiateItem before a new view is created.
 * Subclasses supply view creation and binding. Returning POSITION_NONE makes every data change
 * rebuild all live pages.
 */
package com.bl.lib.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class MultPagerAdapter<T, V extends View> extends PagerAdapter {

    private boolean isLoop;
    /**
     * Page count reported in loop mode. It is large enough that swiping rarely reaches either end.
     */
    private static final int MaxSize = 1000;
    private LinkedList<WeakReference<View>> mViews = new LinkedList<>();
    private List<T> datas = new ArrayList<>();

    @Override
    public int getCount() {
        if( null == this.datas)
            return 0;
        return isLoop ? MaxSize : this.datas.size();
    }

    public void setData(List<T> list) {
        // Looping is switched on only when there is more than one item, so a single item cannot be
        // swiped.
        setData(list, list != null && list.size() > 1);
    }

    public void clear(){
        this.isLoop = false;
        this.datas.clear();
        notifyDataSetChanged();
        // Recycled views are dropped after the rebuild, so none of them is reused for later data.
        mViews.clear();
    }

    public void setData(List<T> datas, boolean isLoop) {
        this.isLoop = isLoop;
        this.datas.clear();
        if (null != datas) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return this.datas == null ? 0 : this.datas.size();
    }

    public T getItem(int position) {
        return datas.get(getItemIndex(position));
    }

    public int getItemIndex(int position) {
        // Maps a virtual page to a data index. With 3 items, page 500 gives 500 % 3 = 2.
        return null == this.datas ? position : position % this.datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = get();
        if (null == view) {
            view = onCreateView(container);
        }
        // Both recycled and new views are bound here, so onBindView must reset every piece of
        // per-item state.
        onBindView((V) view, getItem(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        put(view);
        container.removeView(view);
    }

    private void put(View view) {
        mViews.addLast(new WeakReference<View>(view));
    }

    private View get() {
        View view = null;
        if (mViews.size() > 0) {
            while (!mViews.isEmpty()) {
                // Views come off the end most recently added, and collected entries are discarded
                // until a live view is found or the stack is empty.
                view = mViews.removeLast().get();
                if (null != view) {
                    break;
                }
            }
        }
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces ViewPager to destroy and re-instantiate each page after notifyDataSetChanged, so
        // new data is rebound.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(final View view, Object object) {
        return view == object;
    }

    @NonNull
    protected abstract V onCreateView(ViewGroup parent);

    protected abstract void onBindView(V itemView, T entity, int pos);

}
