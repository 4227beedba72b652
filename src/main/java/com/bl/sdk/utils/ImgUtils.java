/*
 * Two static helpers. createQRImage encodes a string into a black-and-white QR bitmap with zxing
 * and sets it on the view. getBitmapFromUrl fetches an image over HttpURLConnection and decodes
 * it. Both return early on an empty url, and both print and swallow failures.
 */
package com.bl.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具：二维码与网络图片
 */
public class ImgUtils {

    /**
     * 把 url 的二维码显示到 imageView 上，尺寸取控件宽高（未测量时为 200px）
     */
    public static void createQRImage(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Uses the larger side, so a 300x150 view gives 300. Before layout both sides are 0, hence
        // the fallback.
        int size = Math.max(imageView.getWidth(), imageView.getHeight());
        if (size <= 0) {
            size = 200;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8, so non-ASCII text in the url is encoded as such.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);
            // A row-major buffer: pixel (x, y) sits at y*size+x. For example, size 200, x 3 and y
            // 2 give 403.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the rows are packed without gaps.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步下载图片，须在后台线程调用；失败为 null
     */
    public static Bitmap getBitmapFromUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading, so a stalled server ends in null
            // rather than a hang.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            InputStream is = connection.getInputStream();
            // decodeStream returns null for data that isn't a decodable image, and that null is
            // returned as is.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and failure alike, releasing the connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
