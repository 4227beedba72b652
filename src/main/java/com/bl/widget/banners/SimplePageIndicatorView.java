/*
 * Draws a horizontal row of grey dots and paints the dot at currentPosition in a highlight color.
 * Both drawing passes compute the same row center, from either a gravity or a right margin. They
 * then place dots at equal steps of one diameter plus the gap. Setters store values and request a
 * redraw. The height is fixed at three diameters and the width follows the parent's spec.
 */
package com.bl.widget.banners;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;

public class SimplePageIndicatorView extends View {
    private static final int DEFAULT_POSITION = 0;
    private static final int DEFAULT_COUNT = 3;
    /**
     * Grey fill for the unselected dots.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#CFCFCF");
    private static final int DEFAULT_RADIUS = 3;
    private static final int DEFAULT_INTERVAL = 6;

    /**
     * Display density, read in init and used by dp2px.
     */
    private float density;
    private int currentPosition;
    private int count;
    /**
     * Right margin as a fraction of the width, used only when gravity is NO_GRAVITY; it is cleared
     * when a pixel margin or a gravity is set.
     */
    private float widthRatio;
    private int rightOffset;
    private int color_2;
    private int selectedColor;
    private int radius;
    private int interval;
    private Paint paint;
    private int gravity;

    /**
     * Rounds to the nearest pixel for non-negative input: at density 2, 3 dp gives (int) 6.5 = 6
     * px.
     */
    public int dp2px(int dp) {
        return (int) (density * dp + 0.5);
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

    public void setMaxCount(int count) {
        this.count = count;
        postInvalidate();
    }

    /**
     * The draw code handles only CENTER, LEFT, RIGHT and NO_GRAVITY. LEFT puts the row center at a
     * quarter of the width and RIGHT at three quarters. Any other value leaves the center at x 0.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        this.widthRatio = 0;
        this.rightOffset = 0;
        postInvalidate();
    }

    /**
     * 按宽度比例从右侧留出边距
     *
     * @param widthRatio 右侧边距占宽度的比例
     */
    public void setMarginRight(float widthRatio) {
        // Gravity 0 is Gravity.NO_GRAVITY, which switches drawing to right-margin placement.
        this.gravity = 0;
        this.widthRatio = widthRatio;
        this.rightOffset = 0;
        postInvalidate();
    }

    public void setMarginRight(int rightOffset) {
        this.gravity = 0;
        this.widthRatio = 0;
        this.rightOffset = rightOffset;
        postInvalidate();
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        currentPosition = DEFAULT_POSITION;
        radius = dp2px(DEFAULT_RADIUS);
        interval = dp2px(DEFAULT_INTERVAL);
        count = DEFAULT_COUNT;
        color_2 = DEFAULT_COLOR;
        selectedColor = getResources().getColor(R.color.cs_common_yellow);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This equals Gravity.CENTER, so the default row is centered.
        gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is three dot diameters; at radius 6 px that is 36 px.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), radius * 3 * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircles(canvas);
        // Grey dots are drawn first so the highlighted dot paints over one of them.
        drawIndicatorCircle(canvas);
    }

    /**
     * 绘制静态点
     *
     * @param canvas 画布
     */
    private void drawCircles(Canvas canvas) {
        paint.setColor(color_2);
        int cy = getHeight() / 2;
        int cx = 0;
        if (gravity == Gravity.CENTER) {
            cx = getWidth() / 2;
        } else if (gravity == Gravity.LEFT) {
            cx = getWidth() / 4;
        } else if (gravity == Gravity.RIGHT) {
            cx = getWidth() * 3 / 4;
        } else if (gravity == Gravity.NO_GRAVITY) {
            // temp is the x where the row ends, and subtracting half the row width centers the row
            // so that it ends there. Row width is count diameters plus count-1 gaps. With radius
            // 6, gap 12 and 3 dots that is 36+24=60, so cx = temp - 30.
            float temp = (getWidth() * (1.0f - widthRatio)) - rightOffset;
            cx = (int) (temp - (2 * radius * count + interval * (count - 1)) / 2);
        }

        for (int i = 0; i < count; i++) {
            // Centers sit one diameter plus one gap apart around cx. With count 3, radius 6 and
            // gap 12, the offsets are -24, 0 and 24.
            int circleCx = cx + (i - (count - 1) / 2) * interval + radius * (2 * i - count + 1);
            canvas.drawCircle(circleCx, cy, radius, paint);
        }
    }

    /**
     * 绘制选择点
     *
     * @param canvas 画布
     */
    private void drawIndicatorCircle(Canvas canvas) {
        paint.setColor(selectedColor);
        int cy = getHeight() / 2;
        int cx = 0;
        if (gravity == Gravity.CENTER) {
            cx = getWidth() / 2;
        } else if (gravity == Gravity.LEFT) {
            cx = getWidth() / 4;
        } else if (gravity == Gravity.RIGHT) {
            cx = getWidth() * 3 / 4;
        } else if (gravity == Gravity.NO_GRAVITY) {
            float temp = (getWidth() * (1.0f - widthRatio)) - rightOffset;
            cx = (int) (temp - (2 * radius * count + interval * (count - 1)) / 2);
        }
        // Uses the same formula as a grey dot, so the position must be within 0..count-1 to land
        // on the row.
        int circleCx = cx + (currentPosition - (count - 1) / 2) * interval + radius * (2 * currentPosition - count + 1);
        canvas.drawCircle(circleCx, cy, radius, paint);
    }

    /**
     * 设置当前点位置
     *
     * @param position 位置
     */
    public void updatePosition(int position) {
        this.currentPosition = position;
        // invalidate must run on the UI thread, unlike the setters above, which use
        // postInvalidate.
        invalidate();
    }
}
