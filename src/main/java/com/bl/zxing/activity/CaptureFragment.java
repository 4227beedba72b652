/*
 * A scanning screen that inflates a host-chosen layout, puts a full-size SurfaceView behind it,
 * and decodes bitmaps passed to decode(Bitmap) with QRCodeUtils, reporting through the
 * AnalyzeCallback. A one-shot gate lets a single frame through and stays closed until the
 * main-thread handler receives R.id.restart_preview. A static weak reference tracks the resumed
 * fragment so setLight can reach a Context without keeping the fragment alive.
 */
package com.bl.zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.zxing.utils.QRCodeUtils;
import com.google.zxing.Result;

import java.lang.ref.WeakReference;

/**
 * 扫码界面：布局（CodeUtils.setFragmentArgs 指定）底下铺一层预览视图，识别到的结果交给
 * AnalyzeCallback。每识别一帧后暂停识别，直到宿主发来 R.id.restart_preview 再继续。
 * 这里的画面来源是 decode(Bitmap)：相机帧或相册图片都以位图交给它识别。
 */
public class CaptureFragment extends Fragment {

    private static final String TAG = "CaptureFragment";

    /**
     * 当前显示的扫码界面，闪光灯开关作用于它所在的设备。
     */
    private static WeakReference<CaptureFragment> current = new WeakReference<>(null);

    private CodeUtils.AnalyzeCallback analyzeCallback;
    /**
     * 是否接受下一帧；识别完一帧后为 false，restart_preview 后恢复。
     */
    private boolean decoding = true;

    /**
     * Runs on the main looper and reacts only to restart_preview, reopening the gate; hosts reach
     * it through getHandler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.restart_preview) {
                decoding = true;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to the default layout when there are no arguments or the key is absent.
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID, R.layout.cs_layout_my_camera)
                : R.layout.cs_layout_my_camera;
        View view = inflater.inflate(layoutId, container, false);
        // plain preview surface under the custom layout
        SurfaceView previewView = new SurfaceView(inflater.getContext());
        // Inserted at index 0 so it is drawn beneath the layout's own children; a root that is not
        // a ViewGroup gets no preview.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(previewView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment resumed most recently becomes the target of setLight.
        current = new WeakReference<>(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears only if this fragment is still current, so pausing an older one does not drop a
        // newer one.
        if (current.get() == this) {
            current.clear();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /**
     * 识别一帧画面。暂停识别期间（上一帧的结果尚未处理完）忽略。
     */
    public void decode(Bitmap bitmap) {
        // While the gate is closed, or for a null bitmap, the call returns without changing
        // anything.
        if (!decoding || bitmap == null) {
            return;
        }
        // The gate closes before decoding and stays closed after success, failure or a missing
        // callback until restart_preview arrives; decoding runs on the caller's thread.
        decoding = false;
        Result result = QRCodeUtils.decode(bitmap);
        if (analyzeCallback == null) {
            return;
        }
        if (result != null) {
            analyzeCallback.onAnalyzeSuccess(bitmap, result.getText());
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }

    /**
     * 打开或关闭后置闪光灯（手电筒模式）。没有显示中的扫码界面或设备没有闪光灯时不做什么。
     */
    static void setLight(boolean enable) {
        // Without a resumed fragment that is attached to a context there is nothing to switch.
        CaptureFragment fragment = current.get();
        Context context = fragment == null ? null : fragment.getContext();
        if (context == null) {
            return;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            return;
        }
        try {
            // The first back-facing camera with a flash gets the torch change and the loop ends;
            // with no such camera nothing happens.
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Boolean hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (Boolean.TRUE.equals(hasFlash) && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraManager.setTorchMode(id, enable);
                    return;
                }
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            // Access errors and rejected ids are logged and swallowed, so the caller gets no
            // signal of failure.
            Log.e(TAG, "torch", e);
        }
    }
}
