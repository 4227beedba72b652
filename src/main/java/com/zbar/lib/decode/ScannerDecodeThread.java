/*
 * Runs a looper thread that owns a ScannerDecodeHandler built on that thread. getHandler waits on
 * a one-shot latch until run has created the handler, and quit stops the loop.
 */
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bl.plugin.barcodescanner.fragment.ScannerFragment;

import java.util.concurrent.CountDownLatch;

public class ScannerDecodeThread extends Thread {

  private static final String TAG = "DecodeThread";
  private Handler handler;
  /**
   * Stays null until run has prepared the looper, so quit only works after the thread has started.
   */
  protected Looper l;
  ScannerFragment activity;
  private final CountDownLatch handlerInitLatch;

  ScannerDecodeThread(ScannerFragment activity) {
      this.activity = activity;
    handlerInitLatch = new CountDownLatch(1);
  }

  Handler getHandler() {
    try {
      handlerInitLatch.await();
    } catch (InterruptedException ie) {

        // After an interrupt the wait ends early, and the handler returned may still be null.
        Log.e(TAG, ie.getMessage());
    }
    return handler;
  }

  @Override
  public void run() {
    Looper.prepare();
    handler = new ScannerDecodeHandler(activity);
    handlerInitLatch.countDown();
    l = Looper.myLooper();
    Looper.loop();
  }
  
  public void quit(){
	  l.quit();
  }
}
