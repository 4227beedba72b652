/*
 * ViewPager for an adapter padded with a copy of the last page at position 0 and a copy of the
 * first page at the end, which makes the pages loop endlessly. When scrolling settles on either
 * copy, it jumps without animation to the matching real page. Selection events go to one extra
 * listener. Every page scroll is forced to 666 ms by swapping the pager's private Scroller through
 * reflection, and touch handling catches exceptions.
 */
package com.bl.widget.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class LooperViewPager extends ViewPager {
    /**
     * The one external listener, set by addOnPageChangeListener1; a later call replaces it.
     */
    private OnPageChangeListener onPageChangeListener;

    public LooperViewPager(Context context) {
        super(context);
        init();
    }

    public LooperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setViewPagerScroller();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    // Waiting for SCROLL_STATE_IDLE lets the slide onto a copy finish before the
                    // silent jump. With 5 pager pages, settling on 0 jumps to 3 and settling on 4
                    // jumps to 1.
                    int currentItem = getCurrentItem();
                    if (currentItem == 0) {
                        //把当时页面设置为倒数第二个
                        setCurrentItem(getAdapter().getCount() - 2, false);
                    } else if (currentItem == getAdapter().getCount() - 1) {//如果是最后一个
                        //把当时页面设置为第二个
                        setCurrentItem(1, false);
                    }
                }
            }
            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    public void addOnPageChangeListener1(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Position 0 is the padding copy, so the pager opens on the first real page.
        setCurrentItem(1, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // An exception thrown during dispatch is printed and the event is reported as
            // unhandled instead of propagating.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void setViewPagerScroller() {
        try {
            Field mScroller;
            // Depends on ViewPager's private field name. If the field is missing or inaccessible,
            // the exception is ignored and the default scroll duration stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Scroller scroller = new Scroller(getContext()) {
                @Override
                public void startScroll(int x, int y, int dx, int dy, int duration) {
                    //固定滚动时长
                    super.startScroll(x, y, dx, dy, 666);
                }
            };
            mScroller.set(this, scroller);
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
    }
}
