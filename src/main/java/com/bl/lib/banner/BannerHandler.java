/*
 * Advances a ViewPager automatically by posting delayed runnables that send messages back to this
 * handler. The constructor adds a touch listener that tracks whether the user is pressing, and a
 * page-change listener that restarts the countdown on every page selection, then starts the first
 * countdown. On a play message the pager moves forward one page, which selects a new page and so
 * schedules the next tick. On the last page a different message jumps to the middle of the adapter
 * instead. The pager is held weakly, so clear() or garbage collection stops further work.
 */
package com.bl.lib.banner;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

public final class BannerHandler extends Handler {

    private final static int MSG_PLAY = -900002;
    private final static int DELY_TIME = 3500;
    private final static int MSG_LAST = -900003;

    /**
     * Both runnables are cached weakly and rebuilt by play() whenever the cached one has been
     * collected, so removeCallbacks in replay() can only cancel the instance that was actually
     * posted while it is still reachable.
     */
    private WeakReference<Runnable> normal, last;
    private WeakReference<ViewPager> mPager;
    private int mDelay;
    private boolean isTouch;

    public BannerHandler(ViewPager mPager) {
        this(mPager, DELY_TIME);
    }

    public BannerHandler(ViewPager mPager, int mDelay) {
        this.mDelay = mDelay;

        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (MotionEvent.ACTION_DOWN == action || MotionEvent.ACTION_MOVE == action) {
                    // DOWN and MOVE mark the pager as touched, and any other action such as UP or
                    // CANCEL clears the mark. Returning false leaves the pager free to handle the
                    // gesture itself.
                    isTouch = true;
                } else {
                    isTouch = false;
                }
                return false;
            }
        });

        // 页面切换后重新计时自动轮播
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // replay() cancels pending ticks before posting a new one, so manual swipes and
                // automatic advances each leave exactly one countdown running.
                replay();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        this.mPager = new WeakReference<ViewPager>(mPager);
        play();
    }


    public boolean isEmpty() {
        // Callers treat true here as a sign that a new handler must be built for the pager.
        return null == mPager || null == mPager.get();
    }

    public void clear() {
        if (null != mPager) {
            // Only the reference is dropped; ticks already queued still arrive, but handleMessage
            // and play() find a null pager and do nothing.
            mPager.clear();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        ViewPager pager = mPager.get();
        if (null != pager) {
            if (MSG_PLAY == msg.what) {
                int[] location = new int[2];
                pager.getLocationOnScreen(location); // 获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度。
                int y = location[1];
                // A y of 0 or less means the pager's top is at or above the screen's top edge,
                // including the status bar. In that case, or while touched, the page is not
                // advanced and the timer is simply re-armed.
                if ( y > 0 && !isTouch) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                } else {
                    play();
                }
            }else if (MSG_LAST == msg.what) {
                int count = pager.getAdapter().getCount();
                // Rounds half the count up. For 1000 pages this gives 500, and for 5 pages it
                // gives (5 + 1) / 2 = 3.
                pager.setCurrentItem((count + count % 2) / 2, true);
            }
        }

    }

    private WeakReference getNormal() {
        return new WeakReference<Runnable>(new Runnable() {
            @Override
            public void run() {
                obtainMessage(MSG_PLAY).sendToTarget();
            }
        });
    }

    private WeakReference getLast() {
        return new WeakReference<Runnable>(new Runnable() {
            @Override
            public void run() {
                obtainMessage(MSG_LAST).sendToTarget();
            }
        });
    }

    private void play() {
        ViewPager pager = mPager.get();
        if (null != pager) {
            // Being on the final adapter position selects the jump-back message instead of a
            // normal advance.
            if (pager.getCurrentItem() == (pager.getAdapter().getCount() - 1)) {
                if (null == last || null == last.get()) {
                    last = getLast();
                }
                postDelayed(last.get(), mDelay);
            } else {
                if (null == normal || null == normal.get()) {
                    normal = getNormal();
                }
                postDelayed(normal.get(), mDelay);
            }
        }
    }

    private void replay() {
        if (null != last && null != last.get()) {
            removeCallbacks(last.get());
        }
        if (null != normal && null != normal.get()) {
            removeCallbacks(normal.get());
        }
        play();
    }

}
