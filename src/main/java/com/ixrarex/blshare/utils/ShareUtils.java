/*
 * Static helpers for sharing: toasts that reach the main thread, barcode bitmaps drawn with ZXing,
 * a blocking image download, and JPEG thumbnails squeezed toward a 32 KB cap. createQRImage builds
 * on createBitmap; the other helpers stand alone.
 */
package com.ixrarex.blshare.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享用的工具：提示、二维码、网络图片和微信缩略图
 */
public class ShareUtils {

    /**
     * 微信缩略图上限 32K
     */
    private static final int WECHAT_THUMB_MAX_BYTES = 32 * 1024;

    public static void showToast(final Context context, final String msg) {
        // A null context or an empty message shows nothing and gives no error.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // A toast must be shown from a thread with a Looper, so calls made off the main thread are
        // posted to the main looper. The context is held until that post runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 生成码图，黑码白底；失败返回 null
     */
    public static Bitmap createBitmap(String content, BarcodeFormat format, int width, int height) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // The UTF-8 hint keeps non-ASCII content, such as Chinese text, encoded the same way
            // on every device.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Margin 0 removes the quiet zone, so the modules reach the image edge.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            // The matrix can differ from the requested size, for example a QR code needs at least
            // its module count. So the pixel buffer takes the matrix's own size.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Row-major layout: pixel (x, y) sits at index y*w+x.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            // Any encoding failure, such as content too long for the chosen format, ends in null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把链接的二维码显示到 imageView 上，尺寸取控件宽高（未测量时为 200px）
     */
    public static void createQRImage(ImageView imageView, String url) {
        // Uses the larger side of the view. Before layout both sides are 0, so the code is 200 px
        // square.
        int size = Math.max(imageView.getWidth(), imageView.getHeight());
        if (size <= 0) {
            size = 200;
        }
        Bitmap bitmap = createBitmap(url, BarcodeFormat.QR_CODE, size, size);
        // If the code could not be made, the view keeps its current image.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 同步下载图片，须在后台线程调用；失败返回 null
     */
    public static Bitmap getBitmapFromUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 10 s connect and read timeouts. Called on the main thread, Android throws
            // NetworkOnMainThreadException, which is caught here and turned into null.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            InputStream is = connection.getInputStream();
            // decodeStream returns null when the data is not an image, and that null is passed
            // back as-is.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 微信缩略图：JPEG 压缩到 32K 以内；bitmap 为 null 时返回 null
     *
     * @param needRecycle 转换后回收 bitmap
     */
    public static byte[] WeChatBitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Starts at full quality and only lowers it while the output is still too large.
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Quality steps down 100, 90, 80 and so on, and stops at 10 even if the output is still
        // above 32 KB. If quality 70 gives 30 KB, the bytes from quality 70 are returned.
        while (output.size() > WECHAT_THUMB_MAX_BYTES && quality > 10) {
            // Reset so each attempt measures only its own output.
            output.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            // The bitmap is recycled after the last compress, so the caller must not draw or reuse
            // it afterwards.
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
