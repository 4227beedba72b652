/*
 * Replaces a ViewPager's internal scroller with one whose every scroll lasts a fixed 800 ms with
 * deceleration, whatever duration the pager asks for.
 */
package com.bl.lib.banner.scrollspeed;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 放慢 ViewPager 翻页的速度，让自动轮播的切换更平缓
 */
public class ViewPagerScrollSpeed extends Scroller {

    // 翻一页的时长（毫秒）
    private static final int DURATION = 800;

    public ViewPagerScrollSpeed(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Both overloads ignore the requested duration, so every page change the pager animates
        // takes the same time.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    /**
     * 把 viewPager 的滚动器换成本类；取不到私有字段时保持原样
     */
    public static void controlViewPagerSpeed(ViewPager viewPager) {
        try {
            // Reaches ViewPager's private mScroller by reflection; if the field is absent or
            // inaccessible, the exception is swallowed and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new ViewPagerScrollSpeed(viewPager.getContext()));
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
    }
}
