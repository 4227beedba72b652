/*
 * Draws a centred scan frame made of corner marks, an optional laser line and a caption. A
 * previewing flag decides whether decoded results are passed on. onResume sets the flag from the
 * camera feature and the camera permission and reports it. onScanResult delivers at most one
 * result, then waits until restartPreviewAfterDelay or onResume sets the flag again. onPause and
 * restartPreviewAfterDelay cancel any pending re-enable posted on the main-thread handler.
 */
package com.ixrarex.bailianmobile.component.lib_barcodescanner.zxing;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

/**
 * 扫码取景视图：居中画出扫描框（四角、扫描线和提示文字）。这里不打开相机预览：onResume 只按设备有无相机
 * 和是否已授权相机权限回调 OnCameraOpenListener；得到的码经 onScanResult 交给 OnScannerCompletionListener。
 */
public class ScannerView extends FrameLayout {

    /**
     * Corner sizes are in dp and are turned into pixels with the display density at draw time.
     */
    private static final int CORNER_LENGTH_DP = 16;
    private static final int CORNER_WIDTH_DP = 3;

    /**
     * Carries the delayed re-enable of previewing. removeCallbacksAndMessages(null) on it cancels
     * every pending post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One paint, reused for both the corners and the caption, so each use sets its own colour
     * first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnScannerCompletionListener scannerCompletionListener;
    private OnCameraOpenListener cameraOpenListener;
    private int mediaResId;
    /**
     * An empty string means no caption is drawn.
     */
    private String drawText = "";
    private boolean drawTextOnBottom = true;
    private int drawTextColor = Color.WHITE;
    private int laserFrameBoundColor = Color.GREEN;
    private Drawable laserLine;
    /**
     * Default frame is 240 by 240 dp.
     */
    private int laserFrameWidthDp = 240;
    private int laserFrameHeightDp = 240;
    /**
     * True while a decoded result may be delivered. It is false after one result, after pause, and
     * while a restart delay is running.
     */
    private boolean previewing;
    /**
     * Only stored and read back; no torch is switched here.
     */
    private boolean lightOn;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default. Clearing the will-not-draw flag lets the frame
        // overlay be painted.
        setWillNotDraw(false);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.scannerCompletionListener = listener;
    }

    public void setOnCameraOpenListener(OnCameraOpenListener listener) {
        this.cameraOpenListener = listener;
    }

    /**
     * 扫码成功的提示音
     */
    public void setMediaResId(int resId) {
        this.mediaResId = resId;
    }

    /**
     * @param bottom 文字在扫描框下方，否则在上方
     */
    public void setDrawText(String text, boolean bottom) {
        // Null becomes "", so the length check in onDraw never sees null.
        this.drawText = text == null ? "" : text;
        this.drawTextOnBottom = bottom;
        invalidate();
    }

    public void setDrawTextColor(int color) {
        this.drawTextColor = color;
        invalidate();
    }

    public void setLaserFrameBoundColor(int color) {
        this.laserFrameBoundColor = color;
        invalidate();
    }

    public void setLaserLineResId(int resId) {
        // The drawable is resolved right away from the resource id.
        this.laserLine = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * 扫描框宽高，单位 dp
     */
    public void setLaserFrameSize(int widthDp, int heightDp) {
        this.laserFrameWidthDp = widthDp;
        this.laserFrameHeightDp = heightDp;
        invalidate();
    }

    public void onResume() {
        // FEATURE_CAMERA_ANY counts a front or a back camera.
        boolean hasCamera = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        boolean granted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        // Both must hold. A device that has a camera but lacks the permission reports false and
        // drops every result.
        previewing = hasCamera && granted;
        if (cameraOpenListener != null) {
            cameraOpenListener.onCameraOpen(previewing);
        }
    }

    public void onPause() {
        previewing = false;
        // Cancels a pending restart, so previewing stays false until the next onResume.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * delay 毫秒后重新接受扫码结果
     */
    public void restartPreviewAfterDelay(long delay) {
        // Earlier posts are removed first, so only the latest delay counts. Calls with 1000 and
        // then 200 re-enable after 200 ms.
        handler.removeCallbacksAndMessages(null);
        previewing = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                previewing = true;
            }
        }, delay);
    }

    public void toggleLight(boolean isLightOn) {
        this.lightOn = isLightOn;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    public int getMediaResId() {
        return mediaResId;
    }

    /**
     * 交出一次解码结果；暂停或等待重新扫码期间的结果被丢弃
     */
    public void onScanResult(Result rawResult) {
        // Results that arrive while paused, during a restart delay, or with no listener are
        // dropped without notice.
        if (!previewing || scannerCompletionListener == null) {
            return;
        }
        // Cleared before the listener runs, so a second result that arrives during the callback is
        // ignored until re-enabled.
        previewing = false;
        // No image is passed along here, so the barcode argument is always null.
        scannerCompletionListener.OnScannerCompletion(rawResult, ResultParser.parseResult(rawResult), null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        int frameWidth = (int) (laserFrameWidthDp * density);
        int frameHeight = (int) (laserFrameHeightDp * density);
        // Integer centring. In a 1080 px wide view at density 3, a 240 dp frame is 720 px wide and
        // its left edge is at 180.
        int left = (getWidth() - frameWidth) / 2;
        int top = (getHeight() - frameHeight) / 2;
        Rect frame = new Rect(left, top, left + frameWidth, top + frameHeight);

        // At density 3 each corner bar is 48 px long and 9 px thick.
        int cornerLength = (int) (CORNER_LENGTH_DP * density);
        int cornerWidth = (int) (CORNER_WIDTH_DP * density);
        // Each corner is two filled bars along the frame's edges: one horizontal and one vertical,
        // cornerLength long and cornerWidth thick.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(laserFrameBoundColor);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        if (laserLine != null) {
            // The height is at least the corner thickness, so a drawable with no intrinsic height
            // (-1) still shows.
            int lineHeight = Math.max(laserLine.getIntrinsicHeight(), cornerWidth);
            // The line spans the full frame width and sits at the frame's vertical middle. It is
            // drawn in place and does not move.
            int lineTop = frame.top + frameHeight / 2 - lineHeight / 2;
            laserLine.setBounds(frame.left, lineTop, frame.right, lineTop + lineHeight);
            laserLine.draw(canvas);
        }

        if (drawText.length() > 0) {
            paint.setColor(drawTextColor);
            // 14 sp converted with scaledDensity, so the caption follows the user's font scale.
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            // This y is the text baseline: 30 dp below the frame's bottom, or 20 dp above its top.
            float textY = drawTextOnBottom ? frame.bottom + 30 * density : frame.top - 20 * density;
            canvas.drawText(drawText, frame.centerX(), textY, paint);
        }
    }
}
