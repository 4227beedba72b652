/*
 * An image carousel on a ViewPager, with optional dots at the bottom. With two or more items,
 * initListResources switches the adapter into loop mode: LOOP_COUNT virtual pages, starting near
 * the middle so both directions can be swiped, mapped back to data with a modulo. Auto-play
 * reposts one runnable on the main handler every mDelayTime. It pauses while the view is touched
 * or detached and resumes on attach. setImageLoaderManager and initTips must be called before
 * initListResources, because pages and dots are built from their values.
 */
package com.torletia.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torletia.Interface.ImageLoaderManager;
import com.torletia.Interface.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：每页的图片由 ImageLoaderManager 生成，底部一排圆点标出当前页。
 * switchBanner(true) 开始循环自动翻页（按住时暂停），switchBanner(false) 停止；clearBanner 清空。
 */
public class BannerLayout<T> extends FrameLayout {

    /**
     * Auto-play interval: 3000 ms unless setDelayTime changes it.
     */
    private static final int DEFAULT_DELAY_TIME = 3000;
    // 循环时的页数，从中间开始，两个方向都能一直滑
    private static final int LOOP_COUNT = 10000;

    private final ViewPager mViewPager;
    private final LinearLayout mTipsLayout;
    private final List<T> mData = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageLoaderManager<T> mImageLoaderManager;
    private OnBannerClickListener mOnBannerClickListener;
    private int mDelayTime = DEFAULT_DELAY_TIME;
    private boolean mShowTips;
    /**
     * True only with two or more items; the adapter's page count depends on it.
     */
    private boolean mLoop;
    /**
     * Whether the runnable keeps rescheduling itself. Touch and attach handling also read it.
     */
    private boolean mAutoPlay;

    private final Runnable mAutoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick, so stopping or clearing the data ends the chain at the next
            // tick.
            if (mAutoPlay && mData.size() > 1) {
                // Moves one virtual page forward. In loop mode onPageSelected maps that page back
                // with a modulo, so the dots wrap from the last item to the first.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTipsLayout = new LinearLayout(context);
        mTipsLayout.setOrientation(LinearLayout.HORIZONTAL);
        mTipsLayout.setGravity(Gravity.CENTER);
        int padding = dp(8);
        mTipsLayout.setPadding(0, padding, 0, padding);
        // The dot row lies over the bottom of the pager, not below it.
        addView(mTipsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager reports virtual positions, so they are reduced to a data index before
                // the dots are updated.
                updateTips(toRealPosition(position));
            }
        });
    }

    public BannerLayout<T> setImageLoaderManager(ImageLoaderManager<T> imageLoaderManager) {
        mImageLoaderManager = imageLoaderManager;
        return this;
    }

    /**
     * 自动翻页的间隔（毫秒）
     */
    public BannerLayout<T> setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mOnBannerClickListener = listener;
    }

    /**
     * 显示底部的圆点
     */
    public BannerLayout<T> initTips() {
        mShowTips = true;
        return this;
    }

    /**
     * 换成 list 里的数据，从第一张开始
     */
    public BannerLayout<T> initListResources(List<T> list) {
        // Stopped first so the runnable does not advance the old adapter. After a reload,
        // switchBanner(true) must be called again.
        stopAutoPlay();
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        // A single item gets no looping and a page count of 1.
        mLoop = mData.size() > 1;
        // A fresh adapter makes the pager rebuild every page from the new data.
        mViewPager.setAdapter(new BannerAdapter());
        if (mLoop) {
            int middle = LOOP_COUNT / 2;
            // Starts on the multiple of the item count just below the middle, so the first page
            // shows item 0. With 3 items: 5000 - 5000 % 3 = 4998, and 4998 % 3 = 0.
            mViewPager.setCurrentItem(middle - middle % mData.size(), false);
        }
        // Built after setCurrentItem so the highlighted dot matches the starting page.
        buildTips();
        return this;
    }

    /**
     * true 开始自动翻页，false 停止
     */
    public void switchBanner(boolean start) {
        if (start) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * 停止翻页并清空图片
     */
    public void clearBanner() {
        stopAutoPlay();
        mData.clear();
        mLoop = false;
        // An empty adapter makes the pager drop the old pages.
        mViewPager.setAdapter(new BannerAdapter());
        mTipsLayout.removeAllViews();
    }

    private void startAutoPlay() {
        // Removing first stops repeated starts from queuing two runnables, which would double the
        // paging speed.
        mHandler.removeCallbacks(mAutoPlayRunnable);
        // With zero or one item, auto-play never runs.
        mAutoPlay = mData.size() > 1;
        if (mAutoPlay) {
            mHandler.postDelayed(mAutoPlayRunnable, mDelayTime);
        }
    }

    private void stopAutoPlay() {
        mAutoPlay = false;
        mHandler.removeCallbacks(mAutoPlayRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按住时暂停自动翻页，松手后重新计时
        if (mAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mAutoPlayRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mAutoPlayRunnable);
                mHandler.postDelayed(mAutoPlayRunnable, mDelayTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks while detached; mAutoPlay stays set, so onAttachedToWindow can resume
        // them.
        mHandler.removeCallbacks(mAutoPlayRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            mHandler.removeCallbacks(mAutoPlayRunnable);
            mHandler.postDelayed(mAutoPlayRunnable, mDelayTime);
        }
    }

    private int toRealPosition(int position) {
        // Empty data maps to 0, which avoids a modulo by zero.
        return mData.isEmpty() ? 0 : position % mData.size();
    }

    private void buildTips() {
        mTipsLayout.removeAllViews();
        // With one item or none, no dots are shown.
        if (!mShowTips || mData.size() <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = dp(3);
            mTipsLayout.addView(dot, params);
        }
        // Highlights the dot for the page the pager is already on.
        updateTips(toRealPosition(mViewPager.getCurrentItem()));
    }

    private void updateTips(int realPosition) {
        for (int i = 0; i < mTipsLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white and the others are translucent white. Each dot gets
            // a new drawable on every page change.
            dot.setColor(i == realPosition ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mTipsLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5 + 0.5, which gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Loop mode reports LOOP_COUNT pages whatever the item count; otherwise one page per
            // item.
            return mLoop ? LOOP_COUNT : mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = toRealPosition(position);
            // With empty data the non-loop count is 0, so this is never reached.
            final T item = mData.get(realPosition);
            View view;
            if (mImageLoaderManager != null) {
                // The loader may hand back a view that already has a parent. The parent check
                // below detaches it first so addView does not throw IllegalStateException.
                view = mImageLoaderManager.display(container, item);
            } else {
                view = new ImageView(getContext());
            }
            // The data index and item are captured when the page is created, so a click reports
            // the data position and not the virtual one.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerClickListener != null) {
                        mOnBannerClickListener.onBannerClick(v, realPosition, item);
                    }
                }
            });
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewPager.LayoutParams());
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
