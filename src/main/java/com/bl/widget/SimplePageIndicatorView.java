/*
 * Draws count dots in a row centred horizontally, then redraws the dot at currentPosition in the
 * selected colour on top of it. Radius and spacing are converted from dp once in init using the
 * display density. updatePosition stores the index and invalidates, so the next onDraw moves the
 * highlight. The measured height is fixed at six radii and the width is taken from the spec.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class SimplePageIndicatorView extends View {

    private static final int DEFAULT_COLOR = Color.parseColor("#CFCFCF");

    private static final int DEFAULT_SELECTED_COLOR = Color.parseColor("#F8DC00");

    private static final int DEFAULT_POSITION = 0;

    private Paint paint;

    private static final int DEFAULT_RADIUS = 4;

    private static final int DEFAULT_INTERVAL = 15;

    private static final int DEFAULT_COUNT = 3;

    private int radius;

    private int currentPosition;

    private int interval;

    private int count;

    private int color;

    private int selectedColor;

    private float density;

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; density 2.75 and 4 dp give 11.5,
     * which becomes 11.
     */
    public int dp2px(int dpValue) {
        return (int) (density * dpValue + 0.5);
    }

    public SimplePageIndicatorView(Context context) {
        super(context);
        init();

    }

    public SimplePageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimplePageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        currentPosition = DEFAULT_POSITION;
        radius = dp2px(DEFAULT_RADIUS);
        interval = dp2px(DEFAULT_INTERVAL);
        count = DEFAULT_COUNT;
        color = DEFAULT_COLOR;
        selectedColor = DEFAULT_SELECTED_COLOR;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height ignores heightMeasureSpec and is always six radii; the width is the spec size
        // whatever its mode.
        int height = radius * 3 * 2;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircles(canvas);
        drawIndicatorCircle(canvas);
    }

    private void drawCircles(Canvas canvas) {
        paint.setColor(color);
        // startPadding is the index drawn at the horizontal centre; dot i moves left by
        // (startPadding - i) steps of interval + 2*radius. Example: count 3, radius 11, interval
        // 41 gives a step of 63, so the dots sit at centre-63, centre and centre+63.
        int startPadding = count / 2;
        int height = getHeight() / 2;

        for (int i = 0; i < count; i++) {
            int width = getWidth() / 2;
            int padding = startPadding - i;
            width -= (padding * interval + padding * 2 * radius);
            canvas.drawCircle(width, height, radius, paint);
        }

    }

    private void drawIndicatorCircle(Canvas canvas) {

        paint.setColor(selectedColor);
        int startPadding = count / 2;
        int height = getHeight() / 2;
        int width = getWidth() / 2;
        // Same placement formula as drawCircles with i = currentPosition, so the selected dot
        // covers the grey one; the position is not clamped, so an index outside 0..count-1 draws
        // outside the row.
        width -= ((startPadding - currentPosition) * interval + (startPadding - currentPosition) * 2 * radius);
        canvas.drawCircle(width, height, radius, paint);

    }

    public void updatePosition(int position) {
        this.currentPosition = position;
        invalidate();
    }

}
