/*
 * Draws the ImageView's bitmap as a rounded square centred in the view, optionally framed by an
 * inner and an outer rounded-rectangle stroke. Each constructor sets a default radius and clears
 * the border state; when an AttributeSet is given, setCustomAttributes then reads border
 * thicknesses, colours and radius from it. onDraw takes the smaller view side as the square,
 * strokes the borders around it, and calls getCroppedRoundRectBitmap to centre-crop, scale and
 * corner-mask the image before drawing it inside the borders. defaultWidth and defaultHeight are
 * captured on the first draw and reused by both methods afterwards.
 */
package com.bl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

import java.lang.ref.WeakReference;

/**
 * 圆角图片 ImageView.
 */

public class RoundRectangleImageView extends ImageView {
    private int mBorderOutsideColor; // 外圆颜色
    private int mBorderInsideColor; // 内圆颜色
    private int mBorderInsideThickness;  // 内边框厚度
    private int mBorderOutsideThickness; // 外边框厚度
    private int mRadius; // 弧度
    /**
     * Fallback for both border colours when the attributes are absent; the literal 0xFFFFFF has a
     * zero alpha byte, so a colour that is not set draws fully transparent.
     */
    private int defaultColor;
    // 默认宽高
    private int defaultWidth;
    /**
     * Zero means not yet captured: onDraw fills both from getWidth/getHeight on the first draw and
     * keeps them afterwards, so later size changes do not reach the square size or the crop size.
     */
    private int defaultHeight;

    /**
     * Only the AttributeSet constructors set this, and setCustomAttributes dereferences it, so the
     * one-argument constructor must not call setCustomAttributes.
     */
    private WeakReference<Context> mContext;

    public RoundRectangleImageView(Context context) {
        super(context);
        this.mRadius = DisplayUtils.dip2px(4);
        initAttributes();
    }

    public RoundRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mRadius = DisplayUtils.dip2px(4);
        mContext = new WeakReference<>(context);
        initAttributes();
        setCustomAttributes(attrs);
    }

    public RoundRectangleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mRadius = DisplayUtils.dip2px(4);
        mContext = new WeakReference<>(context);
        initAttributes();
        setCustomAttributes(attrs);
    }

    private void initAttributes() {
        mBorderInsideThickness = 0;
        mBorderOutsideThickness = 0;
        defaultColor = 0xFFFFFF;
        mBorderOutsideColor = 0;
        mBorderInsideColor = 0;
        defaultWidth = 0;
        defaultHeight = 0;
    }

    private void setCustomAttributes(AttributeSet attrs) {

        TypedArray a = mContext.get().obtainStyledAttributes(attrs, R.styleable.RoundRectangleImageView);

        // getDimensionPixelSize rounds to whole pixels, and a default of 0 means that border is
        // not drawn at all.
        mBorderInsideThickness = a.getDimensionPixelSize(
                R.styleable.RoundRectangleImageView_inside_boundary_thickness, 0);
        mBorderOutsideThickness = a.getDimensionPixelSize(
                R.styleable.RoundRectangleImageView_outside_boundary_thickness, 0);

        mBorderOutsideColor = a.getColor(R.styleable.RoundRectangleImageView_outside_boundary_color,
                defaultColor);
        mBorderInsideColor = a.getColor(R.styleable.RoundRectangleImageView_inside_boundary_color,
                defaultColor);

        // With no radius attribute this yields 10 pixels, replacing the 4 dp set in the
        // constructor; getDimensionPixelOffset truncates rather than rounds.
        mRadius = a.getDimensionPixelOffset(R.styleable.RoundRectangleImageView_radius, 10);

        a.recycle();
    }

    /**
     * Neither colour setter invalidates the view; the new colour appears on the next draw.
     */
    public void setOutsideBoundaryColor(int color) {
        this.mBorderOutsideColor = color;
    }

    public void setInsideBoundaryColor(int color) {
        this.mBorderInsideColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        this.measure(0, 0);
        // Nine-patch drawables draw nothing, and neither does any other type that is not a
        // BitmapDrawable.
        if (drawable.getClass() == NinePatchDrawable.class || !(drawable instanceof BitmapDrawable))
            return;
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        // A new mutable ARGB_8888 copy is made on every draw, and the cropping below starts from
        // this copy.
        Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);
        if (defaultWidth == 0) {
            defaultWidth = getWidth();
        }
        if (defaultHeight == 0) {
            defaultHeight = getHeight();
        }
        // Example: a 200x120 view gives defaultSize 120, and the else branch sets paddingLeft to
        // 40, so the square spans x 40 to 160 and y 0 to 120.
        int defaultSize = defaultWidth < defaultHeight ? defaultWidth : defaultHeight;
        int paddingLeft = 0;
        int paddingTop = 0;

        //自定义View的宽高可能不是相等的,防止bitmap变形.
        if (defaultHeight > defaultWidth) {
            paddingTop = (defaultHeight - defaultWidth) / 2;
        } else {
            paddingLeft = (defaultWidth - defaultHeight) / 2;
        }

        // 圆形边框范围
        int rectRight = paddingLeft + defaultSize;
        int rectBottom = paddingTop + defaultSize;


        // 去除内边框
        Rect innerRect = new Rect(paddingLeft + mBorderOutsideThickness + mBorderInsideThickness / 2,
                paddingTop + mBorderOutsideThickness + mBorderInsideThickness / 2, rectRight - mBorderOutsideThickness
                - mBorderInsideThickness / 2, rectBottom - mBorderOutsideThickness - mBorderInsideThickness / 2);
        // 去除内外边框
        Rect borderRect = new Rect(paddingLeft + mBorderOutsideThickness / 2,
                paddingTop + mBorderOutsideThickness / 2, rectRight - mBorderOutsideThickness / 2, rectBottom
                - mBorderOutsideThickness / 2);

        // Corner radius left for the image after both borders; e.g. mRadius 10, inner 2, outer 4
        // gives 4.
        int radius = mRadius - mBorderInsideThickness - mBorderOutsideThickness;

        // Each stroke radius is the image radius plus the borders lying inside that stroke's
        // centre line, so ring corners follow the image corner; when both thicknesses are 0 no
        // branch runs and no border is drawn.
        if (mBorderInsideThickness != 0 && mBorderOutsideThickness != 0) {
            drawRoundRectBorder(canvas, new RectF(innerRect), radius + mBorderInsideThickness / 2,
                    mBorderInsideColor, mBorderInsideThickness);// 内边界原型的厚度
            drawRoundRectBorder(canvas, new RectF(borderRect), radius + mBorderInsideThickness + mBorderOutsideThickness
                    / 2, mBorderOutsideColor, mBorderOutsideThickness);
        } else if (mBorderInsideThickness != 0 && mBorderOutsideThickness == 0) {
            drawRoundRectBorder(canvas, new RectF(innerRect), radius + mBorderInsideThickness / 2,
                    mBorderInsideColor, mBorderInsideThickness);
        } else if (mBorderInsideThickness == 0 && mBorderOutsideThickness != 0) {
            drawRoundRectBorder(canvas, new RectF(borderRect), radius + mBorderOutsideThickness / 2,
                    mBorderOutsideColor, mBorderOutsideThickness);
        }
        // 去除内外边框绘制图片

        bitmap = getCroppedRoundRectBitmap(bitmap, radius);
        // The image is offset by the total border on both axes and shifted by paddingLeft and
        // paddingTop, so it sits inside the centred square.
        canvas.drawBitmap(bitmap, paddingLeft + mBorderOutsideThickness + mBorderInsideThickness, paddingTop
                + mBorderOutsideThickness + mBorderInsideThickness, null);
    }

    /**
     * 圆角切图
     *
     * @param bitmap 原图
     * @param radius 圆角弧度
     * @return 圆角图片
     */
    public Bitmap getCroppedRoundRectBitmap(Bitmap bitmap, int radius) {

        Bitmap scaledSrcBmp;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int border = mBorderOutsideThickness + mBorderInsideThickness;
        // bitmap为矩形的时候 按照最小的一边裁剪
        if (bitmapHeight > bitmapWidth) {
            // Centre-crops to a square on the shorter side; a 300x400 bitmap is cut from y 50 as
            // 300x300.
            scaledSrcBmp = Bitmap.createBitmap(bitmap, 0, (bitmapHeight - bitmapWidth) / 2, bitmapWidth, bitmapWidth);
        } else {
            scaledSrcBmp = Bitmap.createBitmap(bitmap, (bitmapWidth - bitmapHeight) / 2, 0, bitmapHeight, bitmapHeight);
        }
        // Target side is the smaller captured view side minus the border on both sides, e.g. 120 -
        // 2*6 = 108; it relies on onDraw having set defaultWidth/defaultHeight first, and is
        // negative while both are still 0.
        int size = Math.min(defaultWidth, defaultHeight) - border * 2;
        if (scaledSrcBmp.getWidth() != size || scaledSrcBmp.getHeight() != size) {
            scaledSrcBmp = Bitmap.createScaledBitmap(scaledSrcBmp, size, size,
                    true);
        }
        Bitmap output = Bitmap.createBitmap(scaledSrcBmp.getWidth(), scaledSrcBmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, scaledSrcBmp.getWidth(), scaledSrcBmp.getHeight());
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Starts from a fully transparent bitmap so the area outside the mask stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        RectF rectF = new RectF(rect);
        // The opaque rounded rectangle is drawn first as a mask; SRC_IN then keeps bitmap pixels
        // only where the mask already has alpha, which clears the corners, so swapping these two
        // draws would lose the masking.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaledSrcBmp, rect, rect, paint);

        return output;
    }

    /**
     * 绘制带边框的圆角矩形 (因为drawRoundRect不带边框).
     *
     * @param canvas       画布
     * @param rectF        矩形
     * @param radius       圆角弧度
     * @param color        边框颜色
     * @param strokenWidth 边框厚度
     */
    private void drawRoundRectBorder(Canvas canvas, RectF rectF, int radius, int color, int strokenWidth) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        paint.setColor(color);

        // A stroke is centred on the rect edge, so half of strokenWidth falls outside the rect and
        // half inside.
        paint.setStyle(Paint.Style.STROKE);// 空心矩形
        paint.setStrokeWidth(strokenWidth);// 边框厚度
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    /**
     * Does not invalidate; the new radius is used on the next draw, reduced there by both border
     * thicknesses.
     */
    public void setmRadius(int mRadius) {
        this.mRadius = mRadius;
    }
}
