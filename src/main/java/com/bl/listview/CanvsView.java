/*
 * An ImageView that draws a red stroked arc over its image, starting at the top (270 degrees) and
 * sweeping clockwise. setDegree stores a scaled sweep and calls invalidate so the next onDraw uses
 * it.
 */
package com.bl.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class CanvsView extends ImageView {

    private float mDegree;

    public CanvsView(Context context) {
        super(context);
    }

    public CanvsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#e02020"));
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        RectF rectF = new RectF();
        rectF.left = 10;
        rectF.top = 10;
        // The 10 px inset on every side keeps the 3 px stroke inside the view bounds.
        rectF.right = getWidth() - 10;
        rectF.bottom = getHeight() - 10;
        // Only sweeps strictly between 0 and 330 are drawn as given; 0, negatives and 330 or more
        // all draw the fixed 330-degree arc.
        if (mDegree < 330 && mDegree > 0) {
            Log.i("llj","" + mDegree);
            canvas.drawArc(rectF, 270, mDegree, false, paint);
        } else {
            canvas.drawArc(rectF, 270, 330, false, paint);
        }
    }

    public void setDegree(float degree){
        // The input is multiplied by four: setDegree(20) gives an 80-degree sweep, and any input
        // of 82.5 or more falls back to the 330-degree arc.
        mDegree = degree * 4;
        invalidate();
    }
}
