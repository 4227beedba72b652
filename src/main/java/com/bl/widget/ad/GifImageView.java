/*
 * Shows a local image file: setImageFile checks the first bytes, decodes a GIF into a Movie that
 * onDraw plays frame by frame while invalidating itself, and otherwise decodes a bitmap into the
 * normal ImageView drawable. The listener fires once per successful load.
 */
package com.bl.widget.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 显示本地图片文件的 ImageView：GIF 文件按帧播放，其他图片直接显示；图片载入后通知监听器。
 */
public class GifImageView extends AppCompatImageView {

    public interface OnMoveLoadSuccessListener {
        void onMoveLoadSuccess();
    }

    private static final int DEFAULT_MOVIE_DURATION = 1000;

    private Movie movie;
    private long movieStart;
    private OnMoveLoadSuccessListener onMoveLoadSuccessListener;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMoveLoadSuccessListener(OnMoveLoadSuccessListener listener) {
        this.onMoveLoadSuccessListener = listener;
    }

    /**
     * 文件不存在或解不出图片时不通知监听器
     */
    public void setImageFile(File file) {
        // Clearing the old Movie first stops a previous GIF; for a missing file an earlier bitmap
        // drawable stays on screen.
        movie = null;
        movieStart = 0;
        if (file == null || !file.exists()) {
            return;
        }
        // The type is chosen by file content, not by extension.
        if (isGif(file)) {
            try (InputStream in = new FileInputStream(file)) {
                movie = Movie.decodeStream(in);
            } catch (Throwable e) {
                // Any failure, including running out of memory, falls through to decoding the file
                // as a plain bitmap below.
                movie = null;
            }
        }
        if (movie != null) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // The GIF path in onDraw skips super.onDraw, and the old drawable is dropped here as
            // well.
            setImageDrawable(null);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                return;
            }
            setImageBitmap(bitmap);
        }
        invalidate();
        if (onMoveLoadSuccessListener != null) {
            onMoveLoadSuccessListener.onMoveLoadSuccess();
        }
    }

    private static boolean isGif(File file) {
        byte[] head = new byte[3];
        try (InputStream in = new FileInputStream(file)) {
            // A file shorter than three bytes, or one that cannot be opened, is not treated as a
            // GIF.
            return in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The first drawn frame sets the time origin; setImageFile resets it to 0 so each new GIF
        // starts from its first frame.
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : DEFAULT_MOVIE_DURATION;
        // The position loops: with a duration of 800 ms and 2100 ms elapsed, frame time 500 is
        // shown.
        movie.setTime((int) ((now - movieStart) % duration));
        // 铺满控件（按较大的比例缩放后居中裁切）
        float scale = Math.max(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        // Offsets are in movie units after scaling. Example: view 1080x1920, movie 540x720: scale
        // is max(2, 2.67) = 2.67, x offset (405 - 540) / 2 = -67.5, so both sides are cropped
        // evenly.
        movie.draw(canvas, (getWidth() / scale - movie.width()) / 2f, (getHeight() / scale - movie.height()) / 2f);
        canvas.restore();
        // Requests the next frame, so a GIF keeps redrawing while the view is shown.
        postInvalidateOnAnimation();
    }
}
