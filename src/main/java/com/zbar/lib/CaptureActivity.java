/*
 * Shows a full-screen SurfaceView and turns a decoded bitmap into an activity result. decode runs
 * QRCodeUtils on the frame. A failure shows a prompt and keeps the screen open; a success goes
 * through handleDecode.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bl.zxing.utils.QRCodeUtils;
import com.google.zxing.Result;

/**
 * Scanner screen the cashier pages start for a result: a recognised code comes back with result
 * code 100 and the text under "Code". Frames reach it as bitmaps through decode(Bitmap).
 */
public class CaptureActivity extends Activity {

    public static final int RESULT_CODE = 100;
    public static final String KEY_CODE = "Code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The surface fills the screen; this class draws nothing on it itself.
        root.addView(new SurfaceView(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    /**
     * Decodes one frame; a code found ends the screen with the result, otherwise scanning goes on.
     */
    public void decode(Bitmap frame) {
        // A null frame is handled like an unrecognised one.
        Result result = frame == null ? null : QRCodeUtils.decode(frame);
        if (result == null) {
            // Shows a short prompt asking for another scan; the activity stays open.
            Toast.makeText(this, "未识别到条码，请重新扫描", Toast.LENGTH_SHORT).show();
            return;
        }
        handleDecode(result.getText());
    }

    public void handleDecode(String code) {
        // The result code is 100 and not RESULT_OK (-1), so callers must compare against 100.
        setResult(RESULT_CODE, new Intent().putExtra(KEY_CODE, code));
        finish();
    }
}
