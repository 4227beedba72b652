// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), which no registry serves.
// The crop view of CropImageActivity: the whole image, fitted and centred, under a crop window that is dragged
// by its inside and resized by its corners (by a two-finger pinch as well when multi-touch is on), kept inside
// the image, at the fixed aspect ratio when one is set and at least the minimum result size; the outside is
// dimmed and, with Guidelines.ON, the window is split in thirds.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Guidelines {
        ON
    }

    static final String OPT_GUIDELINES = "guidelines";
    static final String OPT_MULTI_TOUCH = "multiTouch";
    static final String OPT_AUTO_ZOOM = "autoZoom";
    static final String OPT_ASPECT_X = "aspectX";
    static final String OPT_ASPECT_Y = "aspectY";
    static final String OPT_FIX_ASPECT = "fixAspectRatio";
    static final String OPT_MIN_WIDTH = "minCropResultWidth";
    static final String OPT_MIN_HEIGHT = "minCropResultHeight";
    static final String OPT_PADDING_RATIO = "initialCropWindowPaddingRatio";

    private static final int NONE = -1;
    private static final int MOVE = 4;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF window = new RectF();
    private final float touchRadius;
    private Bitmap bitmap;
    private Bundle options = new Bundle();
    private boolean windowPlaced;
    private int dragging = NONE;
    private float lastX;
    private float lastY;
    private ScaleGestureDetector pinch;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(density);
        touchRadius = 24 * density;
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float w = window.width() * detector.getScaleFactor();
                float h = window.height() * detector.getScaleFactor();
                setWindow(window.centerX() - w / 2, window.centerY() - h / 2, window.centerX() + w / 2, window.centerY() + h / 2);
                return true;
            }
        });
    }

    /** Options as CropImage.ActivityBuilder collected them. */
    void setOptions(Bundle options) {
        this.options = options == null ? new Bundle() : options;
        windowPlaced = false;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        windowPlaced = false;
        invalidate();
    }

    /** The crop window in the image's own pixels. */
    Rect getCropRect() {
        if (bitmap == null) {
            return new Rect();
        }
        placeWindowIfNeeded();
        Matrix inverse = new Matrix();
        imageToView().invert(inverse);
        RectF r = new RectF(window);
        inverse.mapRect(r);
        Rect crop = new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return crop;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        windowPlaced = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        placeWindowIfNeeded();
        canvas.drawRect(0, 0, getWidth(), window.top, dimPaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
        if (Guidelines.ON.name().equals(options.getString(OPT_GUIDELINES))) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, borderPaint);
                canvas.drawLine(window.left, y, window.right, y, borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        placeWindowIfNeeded();
        if (options.getBoolean(OPT_MULTI_TOUCH)) {
            pinch.onTouchEvent(event);
            if (pinch.isInProgress()) {
                dragging = NONE;
                return true;
            }
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = cornerAt(x, y);
                if (dragging == NONE && window.contains(x, y)) {
                    dragging = MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == MOVE) {
                    moveWindow(x - lastX, y - lastY);
                } else if (dragging != NONE) {
                    dragCorner(dragging, x, y);
                }
                break;
            default:
                dragging = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, or NONE. */
    private int cornerAt(float x, float y) {
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) <= touchRadius && Math.abs(y - corners[i][1]) <= touchRadius) {
                return i;
            }
        }
        return NONE;
    }

    private void moveWindow(float dx, float dy) {
        RectF image = imageRect();
        dx = Math.max(image.left - window.left, Math.min(image.right - window.right, dx));
        dy = Math.max(image.top - window.top, Math.min(image.bottom - window.bottom, dy));
        window.offset(dx, dy);
        invalidate();
    }

    /** Moves one corner to (x, y) while the opposite corner stays. */
    private void dragCorner(int corner, float x, float y) {
        float fixedX = corner == 0 || corner == 3 ? window.right : window.left;
        float fixedY = corner == 0 || corner == 1 ? window.bottom : window.top;
        setWindow(Math.min(x, fixedX), Math.min(y, fixedY), Math.max(x, fixedX), Math.max(y, fixedY),
                corner == 0 || corner == 3 ? fixedX : Float.NaN, corner == 0 || corner == 1 ? fixedY : Float.NaN);
    }

    private void setWindow(float l, float t, float r, float b) {
        setWindow(l, t, r, b, Float.NaN, Float.NaN);
    }

    /**
     * Sets the window to about (l, t, r, b) within the rules: aspect ratio, minimum size, inside the image.
     * A non-NaN anchorRight / anchorBottom keeps that edge where it is.
     */
    private void setWindow(float l, float t, float r, float b, float anchorRight, float anchorBottom) {
        RectF image = imageRect();
        float scale = viewPixelsPerImagePixel();
        float w = Math.min(r - l, image.width());
        float h = Math.min(b - t, image.height());
        float minW = Math.min(image.width(), options.getInt(OPT_MIN_WIDTH) * scale);
        float minH = Math.min(image.height(), options.getInt(OPT_MIN_HEIGHT) * scale);
        w = Math.max(w, minW);
        h = Math.max(h, minH);
        if (options.getBoolean(OPT_FIX_ASPECT)) {
            float ratio = aspectRatio();
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = Float.isNaN(anchorRight) ? l : anchorRight - w;
        float top = Float.isNaN(anchorBottom) ? t : anchorBottom - h;
        left = Math.max(image.left, Math.min(image.right - w, left));
        top = Math.max(image.top, Math.min(image.bottom - h, top));
        window.set(left, top, left + w, top + h);
        invalidate();
    }

    private void placeWindowIfNeeded() {
        if (windowPlaced || bitmap == null || getWidth() == 0) {
            return;
        }
        RectF image = imageRect();
        float padding = options.getFloat(OPT_PADDING_RATIO, 0.1f);
        RectF r = new RectF(image);
        r.inset(image.width() * padding, image.height() * padding);
        if (options.getBoolean(OPT_FIX_ASPECT)) {
            float ratio = aspectRatio();
            if (r.width() / r.height() > ratio) {
                r.inset((r.width() - r.height() * ratio) / 2, 0);
            } else {
                r.inset(0, (r.height() - r.width() / ratio) / 2);
            }
        }
        window.set(r);
        windowPlaced = true;
    }

    private float aspectRatio() {
        int x = options.getInt(OPT_ASPECT_X, 1);
        int y = options.getInt(OPT_ASPECT_Y, 1);
        return x > 0 && y > 0 ? x / (float) y : 1f;
    }

    private Matrix imageToView() {
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    private RectF imageRect() {
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageToView().mapRect(r);
        return r;
    }

    private float viewPixelsPerImagePixel() {
        return bitmap.getWidth() == 0 ? 1f : imageRect().width() / bitmap.getWidth();
    }
}
