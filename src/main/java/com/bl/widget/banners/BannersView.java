/*
 * Shows a looping banner pager with a dot indicator and can advance the pager on a timer. The
 * inflated layout supplies the LooperViewPager and the SimplePageIndicatorView. setAdapter passes
 * the adapter to the pager and the real page count to the indicator. Each page the pager selects
 * is mapped from its padded pager position back to a real index before the indicator is updated.
 * startCarousing and stopCarousing manage a Timer, and detaching the view cancels it.
 */
package com.bl.widget.banners;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 单张轮播图
 */
public class BannersView extends FrameLayout {
    private LooperViewPager viewPager;
    private SimplePageIndicatorView simplePageIndicatorView;
    /**
     * Delay before the first automatic advance and the period between advances, in milliseconds.
     */
    private long interval = 3000;
    private Timer timer;

    public BannersView(@NonNull Context context) {
        super(context);
        addView();
    }

    public BannersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addView();
    }

    public BannersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView();
    }

    private void addView() {
        LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_loop_viewpager, this);
        viewPager = findViewById(R.id.viewPager);
        simplePageIndicatorView = findViewById(R.id.indicatorView);
        // The pager holds one extra page at each end, so a pager position is shifted back to a
        // real index. With 3 real pages and 5 pager pages, positions 0,1,2,3,4 map to 2,0,1,2,0.
        // The cast needs the adapter to be a LoopViewPageAdapter.
        viewPager.addOnPageChangeListener1(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int actualPosition = position;
                if (actualPosition == 0) {
                    actualPosition = ((LoopViewPageAdapter) viewPager.getAdapter()).getRealCount() - 1;
                } else if (viewPager.getAdapter().getCount() - 1 == actualPosition) {
                    actualPosition = 0;
                } else {
                    actualPosition -= 1;
                }
                simplePageIndicatorView.updatePosition(actualPosition);
            }
        });
    }

    public void startCarousing() {
        // A cancelled Timer cannot be scheduled again, so any previous timer is stopped and a
        // fresh one is created. This keeps at most one timer running.
        stopCarousing();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's background thread, so the page change is
                // posted to the UI thread. When the context is not an Activity, the tick does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    });
                }
            }
        }, interval, interval);
    }

    public void stopCarousing() {
        if (null != timer) {
            timer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it does not keep posting page changes after the view leaves the
        // window.
        stopCarousing();
    }

    public void setAdapter(LoopViewPageAdapter adapter) {
        if (null != viewPager) {
            // The pager's setAdapter also jumps to position 1, the first real page.
            viewPager.setAdapter(adapter);
            simplePageIndicatorView.setMaxCount(adapter.getRealCount());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
