package com.ixrarex.bailianmobile.component.lib_barcodescanner.zxing;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * 扫码完成的回调
 */
public interface OnScannerCompletionListener {
    /**
     * @param rawResult    解码结果
     * @param parsedResult 按内容类型解析后的结果
     * @param barcode      码所在的图像，可为 null
     */
    void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
