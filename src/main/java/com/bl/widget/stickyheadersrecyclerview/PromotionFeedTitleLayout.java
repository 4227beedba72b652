/*
 * Paints a rounded yellow badge with a fixed label and then a bold title beside it, all in raw
 * pixel units. onDraw does all the work. It shifts the canvas 20 px right and measures the title
 * with mTextPaint. It then draws the title on one line, or wraps it with a StaticLayout when it is
 * too wide for the clip width less 132 px.
 */
package com.bl.widget.stickyheadersrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PromotionFeedTitleLayout extends View {
    private Context mContext;
    private Paint mPaint = new Paint();
    private TextPaint mTextPaint;
    private Paint recommendPaint;
    /**
     * Badge bounds in pixels: 112 wide, from y 4 to 42. They are drawn before the canvas is
     * translated, so the badge stays at the view's left edge.
     */
    private RectF rect = new RectF(0, 4, 112, 42);
    private String name = "哈哈哈等哈都和我我哦好的海沃德海鸥岛hi欧委会大豆按文档哇哦建安大道";
    private Rect canvasRect = new Rect();
    private Rect textRect = new Rect();

    public PromotionFeedTitleLayout(Context context) {
        this(context, null);
    }

    public PromotionFeedTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Text sizes 38 and 22 are set in pixels and are not scaled for screen density.
     */
    public PromotionFeedTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(38);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        recommendPaint = new Paint();
        recommendPaint.setTextSize(22);
        recommendPaint.setColor(Color.BLACK);
        recommendPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.parseColor("#FFDF6C"));
        canvas.drawRoundRect(rect, 20, 20, mPaint);

        canvas.drawText("活动推荐", 56, 23, recommendPaint);

        // Everything after this is shifted 20 px right, including the clip bounds read next. Their
        // left and right edges both move by -20, but their width is unchanged.
        canvas.translate(20, 0);

        canvas.getClipBounds(canvasRect);
        mTextPaint.getTextBounds(name, 0, name.length(), textRect);
        // Width is measured with the same 38px mTextPaint used to draw the title; 132 is held
        // back from the clip width.
        if (textRect.width() > canvasRect.width() - 132) {
            // Example: a clip 1080 px wide gives a wrap width of 948 px, so a 1000 px title breaks
            // onto further lines from the top of the translated canvas.
            StaticLayout myStaticLayout = new StaticLayout(name, mTextPaint,
                    canvasRect.width() - 132, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            myStaticLayout.draw(canvas);
        } else {
            // Baseline is placed one ascent below the top so the glyphs start at the top edge.
            canvas.drawText(name, 0, -mTextPaint.ascent(), mTextPaint);
        }


    }
}
