/*
 * Runs on the decode thread. For each DECODE message that carries a bitmap, it runs
 * QRCodeUtils.decode and sends either the Result or a failure code to the fragment's handler. The
 * three message codes are shared with ScannerCaptureHandler.
 */
package com.zbar.lib.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.bl.plugin.barcodescanner.fragment.ScannerFragment;
import com.bl.zxing.utils.QRCodeUtils;
import com.google.zxing.Result;

/**
 * Runs on the decode thread: decodes the frames it is sent and posts the outcome to the scanner
 * fragment's handler.
 */
public class ScannerDecodeHandler extends Handler {

    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;

    private final ScannerFragment fragment;

    /**
     * No looper is passed, so the Handler binds to the looper of the thread that builds it. It
     * must be created on the decode thread after that thread's Looper is prepared.
     */
    ScannerDecodeHandler(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Other codes and null frames are skipped, and no reply is sent.
        if (message.what != DECODE || message.obj == null) {
            return;
        }
        Result result = QRCodeUtils.decode((Bitmap) message.obj);
        Handler target = fragment.getHandler();
        // Without a fragment handler the result is discarded and nothing is sent.
        if (target == null) {
            return;
        }
        if (result != null) {
            Message.obtain(target, DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            Message.obtain(target, DECODE_FAILED).sendToTarget();
        }
    }
}
