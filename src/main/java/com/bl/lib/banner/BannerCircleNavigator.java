/*
 * Draws a centered row of dots for a pager through the IPagerNavigator callbacks. Setters only
 * store a value and invalidate; onDraw lays out the dots from the stored count, radii, colors and
 * spacing on every pass. The highlighted dot changes only in onPageSelected, while the scroll
 * callbacks leave it alone.
 */
package com.bl.lib.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 轮播图下方的圆点指示器：每页一个圆点，当前页的圆点用选中的颜色和半径。
 */
public class BannerCircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int radius;
    private int selectedRadius;
    private int circleColor = Color.parseColor("#80FFFFFF");
    private int selectedCircleColor = Color.WHITE;
    private int circleSpacing;
    private int currentIndex;

    public BannerCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Both radii default to 3 dp and the spacing to 8 dp, truncated to whole pixels.
        radius = selectedRadius = (int) (3 * density);
        circleSpacing = (int) (8 * density);
    }

    public void setCircleCount(int count) {
        circleCount = count;
        // Keeps the highlighted index inside a smaller count; a count of 0 resets it to 0 and
        // onDraw then draws nothing.
        if (currentIndex >= count) {
            currentIndex = 0;
        }
        invalidate();
    }

    public void setRadius(int radius, int selectedRadius) {
        this.radius = radius;
        this.selectedRadius = selectedRadius;
        invalidate();
    }

    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    public void setSelectedCircleColors(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public void setCircleSpacing(int spacing) {
        circleSpacing = spacing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circleCount <= 0) {
            return;
        }
        // Every dot gets a slot as wide as the larger radius, so a bigger selected dot does not
        // shift its neighbors.
        int maxRadius = Math.max(radius, selectedRadius);
        // Example: 3 dots, max radius 9 and spacing 24 give 3 * 18 + 2 * 24 = 102 px; in a 300 px
        // view the first center is (300 - 102) / 2 + 9 = 108, then 150 and 192.
        int totalWidth = circleCount * 2 * maxRadius + (circleCount - 1) * circleSpacing;
        float x = (getWidth() - totalWidth) / 2f + maxRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            boolean selected = i == currentIndex;
            paint.setColor(selected ? selectedCircleColor : circleColor);
            canvas.drawCircle(x, y, selected ? selectedRadius : radius, paint);
            x += 2 * maxRadius + circleSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 圆点只在选中页变化时切换，滑动中不动
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 同上
    }
}
