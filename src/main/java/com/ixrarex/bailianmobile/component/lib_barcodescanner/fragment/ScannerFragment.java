/*
 * Hosts a camera barcode scanner and a pay-code button inside ScannerActivity, and reads the
 * activity's call id when the view is created. Decoded text goes from the scanner view's
 * completion callback into onScanResult. That method either returns the text to a waiting
 * component call or sets it as the activity result, then finishes the activity. A failure to open
 * the camera triggers at most one permission check or request, guarded by isRequested; a later
 * failure or a denial ends the activity. Resume and pause are forwarded to the scanner view, which
 * exists only after onCreateView has run.
 */
package com.ixrarex.bailianmobile.component.lib_barcodescanner.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.component.IComponentCallback;
import cn.com.ixrarex.bailianmobile.libs.util.log.Logger;

import com.ixrarex.bailianmobile.component.lib_barcodescanner.R;
import com.ixrarex.bailianmobile.component.lib_barcodescanner.activity.ScannerActivity;
import com.ixrarex.bailianmobile.component.lib_barcodescanner.zxing.OnCameraOpenListener;
import com.ixrarex.bailianmobile.component.lib_barcodescanner.zxing.OnScannerCompletionListener;
import com.ixrarex.bailianmobile.component.lib_barcodescanner.zxing.ScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ScannerFragment extends Fragment implements OnScannerCompletionListener, OnCameraOpenListener {

    private static final String TAG = "SCANN";
    private ScannerView mScannerView;
    private String callId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scanner_frag,container,false);
        // The host is cast, so attaching this fragment to any other activity throws
        // ClassCastException. A null or empty id selects the activity-result path in onScanResult.
        callId = ((ScannerActivity)getActivity()).getCallId();
        initView(view);
        return view;
    }

    private void initView(View view){
        view.findViewById(R.id.tv_pay_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the pay code. Others start the login flow, where a failed
                // login only shows a toast and the pay code is not opened afterwards.
                if(isLogin()) {
                    CC.obtainBuilder("PayMemberComponent")
                            .setContext(getActivity())
                            .setActionName("get_Pay_Coder")
                            .build()
                            .callAsync(null);
                }else{
                    CC.obtainBuilder("LoginComponent")
                            .setContext(getContext())
                            .setActionName("actionLoginForResult")
                            .build()
                            .callAsyncCallbackOnMainThread(new IComponentCallback() {
                                @Override
                                public void onResult(CC cc, CCResult result) {
                                    if(!result.isSuccess()){
                                        Toast.makeText(getContext(),"您尚未登录",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        });
        mScannerView = view.findViewById(R.id.scanner_view);
        // This fragment registers itself for decode results and camera-open state before the
        // display settings are applied.
        mScannerView.setOnScannerCompletionListener(this);
        mScannerView.setOnCameraOpenListener(this);
        mScannerView.setMediaResId(R.raw.beep);
        mScannerView.setDrawText("",true);
        mScannerView.setDrawTextColor(Color.WHITE);
        mScannerView.setLaserFrameBoundColor(Color.RED);
        mScannerView.setLaserLineResId(R.drawable.scanner_line);
        mScannerView.setLaserFrameSize(270,270);
    }

    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        if (rawResult == null){
            return;
        }
        String result = rawResult.getText();
        // Empty decoded text does not end the scan: it shows a toast of that empty text and
        // restarts the preview after 1000 ms.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
            mScannerView.restartPreviewAfterDelay(1000);
        }else {
            // 2 for QR codes, 1 for other barcodes
            int type;
            // For example, a QR code yields type 2, and any other format such as EAN-13 yields 1.
            if (BarcodeFormat.QR_CODE == rawResult.getBarcodeFormat()){
                type = 2;
            }else {
                type = 1;
            }
            onScanResult(result, type);
        }
    }

    private void onScanResult(String result, int type){
        mScannerView.restartPreviewAfterDelay(0);
        // A non-empty call id means a component caller is waiting for a CCResult, which receives
        // the text under key "Code". Otherwise the activity result is RESULT_CODE 100 with the
        // text in the "Code" extra. Either way the activity finishes afterwards.
        if(callId != null && !TextUtils.isEmpty(callId)){
            Logger.e(TAG,"-------invokeCallback------"+result);
            CC.sendCCResult(callId, CCResult.success("Code",result));
        }else {
            Logger.e(TAG,"--------setResult-------"+result);
            getActivity().setResult(RESULT_CODE, new Intent().putExtra("Code",result));
        }
        getActivity().finish();
    }

    @Override
    public void onCameraOpen(boolean isOpened) {
        // On the first failure to open the camera, the scanner resumes if permission is already
        // granted, or permission is requested with code 890. Once isRequested is set, any later
        // failure shows a toast and finishes the activity.
        if (!isOpened && !isRequested){
            isRequested = true;
            if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                mScannerView.onResume();
            }else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 890);
            }
        }else if (!isOpened){
            Toast.makeText(getContext(), "获取相机权限失败，请前往设置中心设置。", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    /**
     * Set on the first camera-open failure, so the permission path runs only once per fragment
     * instance.
     */
    private boolean isRequested;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (890 == requestCode){
            // An empty grantResults array, as happens when the request is interrupted, counts as
            // denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted){
                mScannerView.onResume();
            }else {
                Toast.makeText(getContext(), "获取相机权限失败，请前往设置中心设置。", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.onPause();
    }

    /**
     * Passes the torch on/off flag straight to the scanner view.
     */
    public void openLight(boolean isLightOn){
        mScannerView.toggleLight(isLightOn);
    }
    private final static int RESULT_CODE = 100;

    public boolean isLogin(){
        // Makes a synchronous call to the login component, and a failed call counts as logged out.
        CCResult tResult=CC.obtainBuilder("LoginComponent")
                .setActionName("actionLoginStatus")
                .build()
                .call();

        if(!tResult.isSuccess()){
            return false;
        }

        JSONObject data=tResult.getData();
        // When the status reports logged in, the user info string is parsed. A parse error is only
        // printed, and the method still returns true.
        if(data.optBoolean("isLogin")){
            String userinfo=data.optString("userInfo");
            JSONObject userinfojson = null;
            try {
                userinfojson = new JSONObject(userinfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
