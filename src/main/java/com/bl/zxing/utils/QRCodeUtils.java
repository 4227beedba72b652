/*
 * Wraps ZXing to draw QR and CODE 128 bitmaps and to read a code back out of a bitmap. Both create
 * paths set format-specific hints and go through encode, which rejects empty content, turns
 * bad-input errors into WriterException and paints one pixel per matrix cell. decode copies the
 * bitmap's ARGB pixels into an RGBLuminanceSource, binarizes them with HybridBinarizer and lets
 * MultiFormatReader try every format it supports.
 */
package com.bl.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码、条形码的生成与识别（ZXing）。生成的位图黑码白底，尺寸为像素。
 */
public class QRCodeUtils {

    /**
     * Default output sizes in pixels for the one-argument create methods.
     */
    private static final int QR_SIZE = 500;
    private static final int BAR_WIDTH = 600;
    private static final int BAR_HEIGHT = 150;

    public static Bitmap createQRCode(String content) throws WriterException {
        return createQRCode(content, QR_SIZE, QR_SIZE);
    }

    /**
     * UTF-8 编码、纠错等级 M、留白 1 个模块的二维码。
     */
    public static Bitmap createQRCode(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 1);
        return encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    public static Bitmap createBarCode(String content) throws WriterException {
        return createBarCode(content, BAR_WIDTH, BAR_HEIGHT);
    }

    /**
     * CODE 128 条形码（付款码、交易单号）。
     */
    public static Bitmap createBarCode(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // A zero margin asks the writer for no quiet zone, so the bars reach the bitmap edges.
        hints.put(EncodeHintType.MARGIN, 0);
        return encode(content, BarcodeFormat.CODE_128, width, height, hints);
    }

    /**
     * 识别位图中的二维码或条形码，找不到时返回 null。
     */
    public static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, e.g. 1080 by 1920 needs 2,073,600 ints; getPixels fills them row by
        // row with stride width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER trades speed for accuracy; no format restriction is set, so all reader
        // formats are tried.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            // Not finding a readable code is reported as null rather than as an exception.
            return null;
        }
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height,
                                 Map<EncodeHintType, Object> hints) throws WriterException {
        // Null or empty content is rejected before ZXing is called.
        if (content == null || content.isEmpty()) {
            throw new WriterException("empty content");
        }
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (IllegalArgumentException e) {
            // CODE 128 refuses characters it cannot encode this way
            throw new WriterException(e);
        }
        // The size comes from the matrix, not the requested width and height, because the writer
        // may return a different size.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index: with w 500, cell (3, 2) lands at 1003; set cells are black, the
                // rest white.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // Every pixel is written with an opaque color, so the ARGB_8888 result has no transparent
        // areas.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
