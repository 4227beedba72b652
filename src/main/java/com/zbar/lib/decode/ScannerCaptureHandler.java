/*
 * A main-looper handler paired with a ScannerDecodeThread. Construction starts the thread, and
 * decode sends DECODE messages to that thread's handler. Replies come back as DECODE_SUCCEEDED or
 * DECODE_FAILED and are routed to the fragment's methods. quitSynchronously must be the last call,
 * because the thread cannot be restarted.
 */
package com.zbar.lib.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bl.plugin.barcodescanner.fragment.ScannerFragment;
import com.google.zxing.Result;

/**
 * Main-thread side of the scanner: owns the decode thread, sends it frames and hands the decoded
 * result (or the failure) back to the fragment.
 */
public final class ScannerCaptureHandler extends Handler {

    private final ScannerFragment fragment;
    private final ScannerDecodeThread decodeThread;

    public ScannerCaptureHandler(ScannerFragment fragment) {
        // Bound to the main looper, so the fragment callbacks run on the UI thread whichever
        // thread built this handler.
        super(Looper.getMainLooper());
        this.fragment = fragment;
        // Each instance owns exactly one decode thread, started right away.
        decodeThread = new ScannerDecodeThread(fragment);
        decodeThread.start();
    }

    /**
     * Queues one frame for decoding.
     */
    public void decode(Bitmap frame) {
        // The bitmap travels by reference in obj and is read later on the decode thread.
        Message.obtain(decodeThread.getHandler(), ScannerDecodeHandler.DECODE, frame).sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        // Any other message code is ignored.
        if (message.what == ScannerDecodeHandler.DECODE_SUCCEEDED) {
            fragment.handleDecode((Result) message.obj);
        } else if (message.what == ScannerDecodeHandler.DECODE_FAILED) {
            fragment.handleDecodeFailed();
        }
    }

    /**
     * Stops the decode thread and drops results still queued for the fragment.
     */
    public void quitSynchronously() {
        // the decode handler's looper is the thread's; it exists once getHandler returns
        decodeThread.getHandler().getLooper().quit();
        try {
            // Waits at most 500 ms and then goes on, even if the thread is still running.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller.
            Thread.currentThread().interrupt();
        }
        // Drops results that were posted before the thread stopped, so the fragment gets no
        // callback after quitting.
        removeMessages(ScannerDecodeHandler.DECODE_SUCCEEDED);
        removeMessages(ScannerDecodeHandler.DECODE_FAILED);
    }
}
