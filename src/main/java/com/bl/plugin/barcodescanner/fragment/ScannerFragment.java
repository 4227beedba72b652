/*
 * Ties the decode handler's lifetime to resume and pause. onResume creates a ScannerCaptureHandler
 * for this fragment, and onPause stops it synchronously and drops it, so getHandler and decode see
 * null while paused. Decoded results come back through handleDecode, which hands the text to the
 * caller and closes the activity, or through handleDecodeFailed, which only shows a toast.
 */
package com.bl.plugin.barcodescanner.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;

import com.bl.plugin.barcodescanner.activity.ScannerActivity;
import com.google.zxing.Result;
import com.zbar.lib.decode.ScannerCaptureHandler;

/**
 * Scanner view of ScannerActivity: a preview surface whose frames are decoded on the decode thread
 * while the fragment is resumed. A code found is returned to the component caller (callId) or, for
 * a plain activity start, as result code 100 with the text under "Code"; then the screen closes.
 */
public class ScannerFragment extends Fragment {

    private static final int RESULT_CODE = 100;

    /**
     * Non-null only between onResume and onPause.
     */
    private ScannerCaptureHandler captureHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The preview surface fills the fragment.
        root.addView(new SurfaceView(inflater.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh handler is created on every resume, since onPause drops the previous one.
        captureHandler = new ScannerCaptureHandler(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The handler is stopped before the field is cleared; from then on decode ignores
            // frames until the next onResume.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
    }

    /**
     * Handler the decode thread posts its results to; null while the fragment is not resumed.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    /**
     * Queues one frame for decoding; ignored while the fragment is not resumed.
     */
    public void decode(Bitmap frame) {
        // Both a missing handler and a null frame are silently skipped.
        if (captureHandler != null && frame != null) {
            captureHandler.decode(frame);
        }
    }

    public void handleDecode(Result rawResult) {
        String result = rawResult.getText();
        // Empty text is treated as a failed scan, so scanning continues instead of returning
        // nothing.
        if (TextUtils.isEmpty(result)) {
            handleDecodeFailed();
            return;
        }
        // The host must be ScannerActivity; any other host throws ClassCastException here.
        String callId = ((ScannerActivity) requireActivity()).getCallId();
        if (!TextUtils.isEmpty(callId)) {
            CC.sendCCResult(callId, CCResult.success("Code", result));
        } else {
            // Result code 100 instead of RESULT_OK, with the text under "Code".
            requireActivity().setResult(RESULT_CODE, new Intent().putExtra("Code", result));
        }
        // The activity finishes after either path delivers the code.
        requireActivity().finish();
    }

    /**
     * Nothing recognised in the frame: scanning goes on.
     */
    public void handleDecodeFailed() {
        // getContext is null once the fragment is detached, and the toast is skipped then.
        if (getContext() != null) {
            Toast.makeText(getContext(), "未识别到二维码或条码", Toast.LENGTH_SHORT).show();
        }
    }
}
