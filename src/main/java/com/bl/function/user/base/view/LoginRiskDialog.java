/*
 * Hosts a risk-check web page in a fixed-size, non-cancellable dialog and turns its verification
 * result into a login. The page URL travels in the fragment arguments under "jumpUrl", set by
 * newInstance or loadUrl and read once when the view is created. JavaScript bridge handlers pass
 * the verification JSON to UserLoginRefactorVM.loginByRisk, or dismiss the dialog when the data
 * carries a cancel marker. The view model's login-succeeded field is observed so that a successful
 * login shows a toast, dismisses the dialog and finishes the host Activity. A further handler
 * gives the page the device id.
 */
package com.bl.function.user.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.DialogFragment;

import com.bl.cloudstore.R;
import com.bl.context.CloudAccessContext;
import com.bl.function.user.base.vm.UserLoginRefactorVM;
import com.bl.toolkit.CTJSWeb.BridgeWebView;
import com.bl.toolkit.CTJSWeb.IJSCallFunction;
import com.bl.toolkit.CTJSWeb.INativeCallBack;
import com.bl.toolkit.CTJSWeb.JSEntity;
import com.bl.util.DisplayUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风控Dialog
 */
public class LoginRiskDialog extends DialogFragment {
    BridgeWebView CTWebView ;
    private UserLoginRefactorVM vm;
    /**
     * Storing the URL in arguments rather than a field lets it survive fragment re-creation,
     * because onCreateView reads it from there.
     */
    public static LoginRiskDialog newInstance(String s){
        LoginRiskDialog dialog = new LoginRiskDialog();
        Bundle bundle = new Bundle();
        bundle.putString("jumpUrl",s);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            Window window = dialog.getWindow();
            if (getActivity() != null && window != null){
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The window size is fixed at 270 × 200 dp converted to pixels; it is applied in
                // onStart because the dialog window exists by then.
                int width = DisplayUtils.dip2px(270);
                int height = DisplayUtils.dip2px(200);
                window.setLayout(width, height);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested here, before the view returned below is placed in the
        // dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null)
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A new view model is created with each view, and the bridge handlers reach it through the
        // vm field.
        vm = new UserLoginRefactorVM(getActivity());
        // Any change to the login-succeeded field is taken as success. The toast, dismiss and
        // Activity finish run on the UI thread, and are skipped when the fragment has no Activity.
        vm.getLoginSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Activity activity = getActivity();
                if (activity != null)
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,"登录成功",Toast.LENGTH_LONG).show();
                        LoginRiskDialog.this.dismiss();
                        activity.finish();
                    }
                });

            }
        });
        // Not cancellable, so the dialog closes only through the cancel marker or a successful
        // login.
        setCancelable(false);
        View view = inflater.inflate(R.layout.cs_layout_login_risk,container,false);
        CTWebView = view.findViewById(R.id.bridge_web_view);

        // Handlers are registered before the URL loads, so they exist when the page first calls
        // into native code.
        registerFunction(CTWebView);


        Bundle bundle = getArguments();
        if (bundle != null) {
            String s = bundle.getString("jumpUrl");
            if (!TextUtils.isEmpty(s)){
                CTWebView.loadNewUrl(s);
                Log.d("LoginRisk","loadNewUrl --> "+s);
            }

        }



        return view;
    }


    /**
     * Only replaces the arguments, so the new URL takes effect only if it is set before
     * onCreateView runs.
     */
    public void loadUrl(String s){
        Bundle bundle = new Bundle();
        bundle.putString("jumpUrl",s);
        setArguments(bundle);
    }

    private void registerFunction(BridgeWebView webView) {
        webView.registerFunction("BLLoginVerification#loginverificationsucess", new INativeCallBack() {
            @Override
            public void onCall(String handlerName, String data, String callbackId, IJSCallFunction iCallJSFunction) {
                try {
                    // Data containing "_verficationCancel_" dismisses the dialog; anything else
                    // must parse as JSON, or the exception is printed and the dialog stays open.
                    if (data.indexOf("_verficationCancel_") == -1){
                        JSONObject object = new JSONObject(data);
                        if (vm != null){
                            vm.loginByRisk(object);
                        }
                    } else {
                        dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerFunction("Verification#loginverificationsucess", new INativeCallBack() {
            @Override
            public void onCall(String handlerName, String data, String callbackId, IJSCallFunction iCallJSFunction) {
                try {
                    if (data.indexOf("_verficationCancel_") == -1){
                        JSONObject object = new JSONObject(data);
                        // Unlike the handler above, this one passes on only the nested "obj"
                        // object, and does nothing when that key is missing.
                        if (vm != null && object.has("obj")){
                            vm.loginByRisk(object.getJSONObject("obj"));
                        }
                    } else {
                        dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.registerFunction("NativeEnv#fetchAppInfo", new INativeCallBack() {
            @Override
            public void onCall(String handlerName, String data, String callbackId, IJSCallFunction iCallJSFunction) {
                // The reply is a JSON string with app_version and imei, the latter from the device
                // id. It is wrapped in a JSEntity marked successful and returned to the page
                // through callbackId.
                JSONObject object = new JSONObject();
                try {
                    object.put("app_version","");
                    object.put("imei", CloudAccessContext.getInstance().getDeviceId());
                    JSEntity entity = new JSEntity();
                    entity.data = object.toString();
                    entity.success();
                    iCallJSFunction.onCall(entity, callbackId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
