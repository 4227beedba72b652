/*
 * Shows a password login screen. onCreateView inflates the data-bound layout, builds a
 * UserLoginRefactorVM set to password login, requests a fresh captcha image and wires the inputs
 * and buttons, then binds the VM to the layout. User input reaches the VM through the layout and
 * the clear buttons. The VM reports back through four observable fields (success, exception,
 * dialog text and risk-check URL), and each callback reposts its work to the UI thread. A
 * LoginCoverPage host is used to switch to the set-password or SMS-code fragments, and hiding this
 * fragment wipes the phone, password and captcha values held by the VM.
 */
package com.bl.function.user.base.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityLoginPageBinding;
import com.bl.function.user.base.vm.UserLoginRefactorVM;
import com.bl.permission.aop.PermissionAnnotation;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.NetworkUtils;
import com.bl.widget.TipDialog;
import com.bl.widget.commonWidget.OnCommonButtonClickListener;
import com.dorvenex.sdk.core.page.PageManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;

/**
 * Implements OnFocusChangeListener itself so that a single onFocusChange serves the three edit
 * texts, which it tells apart by the string tags set in initWidget.
 */
public class LoginByPasswordFragment extends LoginBaseFragment implements View.OnFocusChangeListener {

    /**
     * Created in onCreateView and unbound in onDestroy; view access in this class goes through it.
     */
    private CsActivityLoginPageBinding binding;
    /**
     * Holds the phone, password and captcha values and runs the login request; initVM creates it
     * only when the fragment has an activity.
     */
    private UserLoginRefactorVM userLoginRefactorVM;
    /**
     * Created on the first risk-check URL and reused after that. Later URLs are loaded into the
     * same dialog instead of creating a new one.
     */
    private LoginRiskDialog loginRiskDialog;
    /**
     * Built on the first dialog-text event together with its two buttons; later events only
     * replace its message.
     */
    private TipDialog tipDialog;

    // 是否在显示密码
    private boolean isPasswordVisible;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_activity_login_page, container, false);
        // The VM is created first so that setUserLoginVm below binds a model that exists, and the
        // listeners set up in initWidget have a VM to call.
        initVM();
        loadImageCode();
        initWidget();
        binding.setUserLoginVm(userLoginRefactorVM);
        return binding.getRoot();
    }

    /**
     * Fetches the captcha image from the verifyCode endpoint on the mobile host. The URI is
     * evicted from Fresco's caches first, so the image is requested again rather than served from
     * cache; this is what lets a tap on the image refresh it.
     */
    private void loadImageCode() {
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Uri uri = Uri.parse(NetworkUtils.getMobileHost() + "/app/login/get/verifyCode.htm");
        imagePipeline.evictFromCache(uri);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri)
            .setAutoPlayAnimations(true).build();
        binding.imageCode.setController(controller);
    }

    /**
     * 初始化view
     */
    private void initWidget() {
        // The layout's code-login row is not used on this screen and is hidden.
        binding.layoutLoginByCodeItem.setVisibility(View.GONE);

        binding.imageCode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                loadImageCode();
            }
        });
        binding.headerLayout.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoginBackClick();
            }
        });

        binding.tvLoginUserTxt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                PageManager.getInstance().navigate(getActivity(), "RegisterAgreement");
            }
        });
        binding.tvLoginSecretTxt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                PageManager.getInstance().navigate(getActivity(), "UserSecret");
            }
        });
        binding.loginBtn.setOnCommonButtonClickListener(new OnCommonButtonClickListener() {
            @Override public void onClickListener(final View view) {
                login();
            }
        });
        // The clear buttons reset the matching VM value to an empty string rather than editing the
        // EditText directly.
        binding.btnClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                userLoginRefactorVM.setPhone("");
            }
        });
        binding.btnClearPassword.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                userLoginRefactorVM.setPassword("");
            }
        });

        binding.btnClearImagecode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                userLoginRefactorVM.setImageCode("");
            }
        });

        binding.btnVisibleInput.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View view) {
                changePasswordVisibility();
            }
        });


        // Only a LoginCoverPage host can show the set-password fragment; with any other host the
        // tap does nothing.
        binding.tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof LoginCoverPage) {
                    ((LoginCoverPage) getActivity()).showSetPasswordFragment();
                }
            }
        });

        binding.tvLoginPhoneTips.setText(getResources().getString(R.string.cs_account_name));
        binding.tvLoginInputTips.setText(getResources().getString(R.string.cs_password_name));
        binding.tvLoginImagecodeTips.setText(getResources().getString(R.string.cs_verification_code_name));
        binding.etLoginPhone.setHint(getResources().getString(R.string.cs_account_name));
        binding.etLoginPassword.setHint(getResources().getString(R.string.cs_password_name));
        binding.etLoginImagecode.setHint(getResources().getString(R.string.cs_verification_code_name));
        // Long-click is disabled on the password field, which keeps the text selection and
        // copy/paste menu from opening on it.
        binding.etLoginPassword.setLongClickable(false);
        // The field starts masked, which matches the initial false value of isPasswordVisible.
        binding.etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself before editing s, because each replace would call
                // afterTextChanged again and recurse; it is added back once all three filters have
                // run. Example: typing "ab c" with a tab and a newline leaves "abc", and any
                // character in the range U+4E00–U+9FA5 is dropped too.
                binding.etLoginPassword.removeTextChangedListener(this);
                //限制输入中文和制表符
                s.replace(0, s.length(), s.toString().replaceAll("[\u4e00-\u9fa5]|\t", ""));
                //限制输入空格
                s.replace(0, s.length(), s.toString().replaceAll(" ", ""));
                //限制输入换行键
                s.replace(0, s.length(), s.toString().replaceAll("\n", ""));
                binding.etLoginPassword.addTextChangedListener(this);

            }
        });

        // These tags are the keys that onFocusChange switches on, so they must match its case
        // labels exactly.
        binding.etLoginPhone.setTag("et_login_phone");
        binding.etLoginPhone.setOnFocusChangeListener(this);

        binding.etLoginPassword.setTag("et_login_password");
        binding.etLoginPassword.setOnFocusChangeListener(this);

        binding.etLoginImagecode.setTag("et_login_imagecode");
        binding.etLoginImagecode.setOnFocusChangeListener(this);
    }

    /**
     * 切换密码可见
     */
    private void changePasswordVisibility() {
        // Does nothing while the password is empty, so the icon and masking never change on an
        // empty field. cursorPos comes from the VM's password length so that the caret can be put
        // back at the end after the transformation method changes.
        if (!TextUtils.isEmpty(userLoginRefactorVM.getPassword())) {
            int cursorPos = userLoginRefactorVM.getPassword().length();
            // Visible goes to masked with the unselected icon. Masked goes to plain text with
            // HideReturnsTransformationMethod and the selected icon.
            if (isPasswordVisible) {
                if (binding.etLoginPassword != null) {
                    binding.btnVisibleInput.setImageResource(R.drawable.cs_login_unselected_icon);
                }
                binding.etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isPasswordVisible = false;
            } else {
                if (binding.btnVisibleInput != null) {
                    binding.btnVisibleInput.setImageResource(R.drawable.cs_login_selected_icon);
                }
                binding.etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isPasswordVisible = true;
            }
            binding.etLoginPassword.setSelection(cursorPos);

        }
    }

    /**
     * 初始化VM
     */
    private void initVM() {
        // Without an activity, no VM is created and none of the callbacks below are registered.
        if (getActivity() == null) {
            return;
        }

        userLoginRefactorVM = new UserLoginRefactorVM(getActivity());
        // Tells the VM which login flow this screen drives.
        userLoginRefactorVM.setType(UserLoginRefactorVM.LoginType.LOGIN_TYPE_BY_PASSWORD);

        // On success it shows a toast and leaves the page through PageManager. Each callback in
        // this method looks up the activity again and returns if the fragment is detached. It
        // posts its UI work with runOnUiThread, because the field may change off the main thread.
        userLoginRefactorVM.getLoginSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
                        PageManager.getInstance().back(activity, null, null);
                    }
                });
            }
        });

        //登录异常监听
        userLoginRefactorVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The exception is read only when the sender is an ObservableField holding
                        // an Exception. Otherwise null is passed to redirectToLoginIfNeeded.
                        Exception e = null;
                        if (sender instanceof ObservableField) {
                            ObservableField observableField = (ObservableField) sender;
                            if (observableField.get() instanceof Exception) {
                                Exception eTemp = (Exception) (((ObservableField) sender).get());
                                e = eTemp;
                            }
                        }
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(e, activity);
                    }
                });
            }
        });


        //登录提示框，可切换到手机号快速登录
        userLoginRefactorVM.getDialogTextField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The confirm button switches to the code-login fragment and hides this
                        // one only when the host is a LoginCoverPage; with another host the dialog
                        // stays open.
                        if (tipDialog == null) {
                            tipDialog = new TipDialog(activity);
                            tipDialog.setCancelText("取消", new TipDialog.OnTipDialogClickListener() {
                                @Override
                                public void onClick(final Dialog dialog, final View view) {
                                    dialog.hide();
                                }
                            });
                            tipDialog.setSureText("手机号快速登录", new TipDialog.OnTipDialogClickListener() {
                                @Override
                                public void onClick(final Dialog dialog, final View view) {
                                    if (getActivity() instanceof LoginCoverPage) {
                                        dialog.hide();
                                        ((LoginCoverPage) getActivity()).showCodeFragment();
                                        ((LoginCoverPage) getActivity()).hidePasswordFragment();
                                    }
                                }
                            });
                        }
                        // Each change of the dialog-text field replaces the message and shows the
                        // same dialog again.
                        tipDialog.setTipsText(((ObservableField<String>) sender).get());
                        tipDialog.show();
                    }
                });
            }
        });

        //登录风控
        userLoginRefactorVM.getJumpUrlField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Like the other callbacks, this one checks for a missing activity, and it also
                // checks for a non-ObservableField sender before posting, returning quietly in those cases.
                Activity activity = getActivity();
                if (activity == null || !(sender instanceof ObservableField)) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = ((ObservableField<String>) sender).get();
                        // The URL read from the field goes straight to showRiskDialog, which shows
                        // it in the reused or new risk dialog.
                        showRiskDialog(url);
                    }
                });
            }
        });
    }

    /**
     * 登录
     */
    @PermissionAnnotation(
            permissions = Manifest.permission.READ_PHONE_STATE,
            dialogTitle = "\"即市\"想访问您的手机",
            tips = "需要您授予手机权限，用于登录")
    protected void login() {
        // login is annotated to require READ_PHONE_STATE. Both refusal callbacks below pass 0 to
        // setCommonBtnState, so the button state is the same whichever refusal path runs.
        userLoginRefactorVM.loginByPassword();
    }

    @Override
    public void permissionRefused() {
        userLoginRefactorVM.setCommonBtnState(0);
    }

    @Override
    public void permissionRefusedBySetting() {
        userLoginRefactorVM.setCommonBtnState(0);
    }


    /**
     * 展示风控dialog
     */
    private void showRiskDialog(final String url) {

        // The dialog is shown through the child fragment manager with an empty tag.
        if (loginRiskDialog == null) {
            loginRiskDialog = LoginRiskDialog.newInstance(url);
        } else {
            loginRiskDialog.loadUrl(url);
        }

        loginRiskDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // String.valueOf turns a missing tag into "null", which matches no case, so a view without
        // a tag changes nothing.
        String s = String.valueOf(v.getTag());
        switch (s) {
            case "et_login_phone":
                // Each case follows the same pattern. On focus, the clear button is shown only if
                // the VM value is non-empty, and the underline and label take the selected
                // colours. On blur, the clear button becomes INVISIBLE, keeping its space in the
                // layout, and both views go back to the unselected colour.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(userLoginRefactorVM.getPhone())) {
                        binding.btnClearPhone.setVisibility(View.VISIBLE);
                    }

                    binding.viewPhone.setBackgroundColor(
                        getResources().getColor(R.color.cs_login_by_verification_code_bg));
                    binding.tvLoginPhoneTips.setTextColor(getResources().getColor(R.color.cs_login_tip_selected_txt));
                } else {
                    if (binding.btnClearPhone.getVisibility() == View.VISIBLE) {
                        binding.btnClearPhone.setVisibility(View.INVISIBLE);
                    }

                    binding.viewPhone.setBackgroundColor(getResources().getColor(R.color.cs_login_tip_unselected_txt));
                    binding.tvLoginPhoneTips.setTextColor(getResources().getColor(R.color.cs_login_tip_unselected_txt));
                }
                break;
            case "et_login_password":
                if (hasFocus) {
                    if (!TextUtils.isEmpty(userLoginRefactorVM.getPassword())) {
                        binding.btnClearPassword.setVisibility(View.VISIBLE);
                    }

                    binding.viewInput.setBackgroundColor(
                        getResources().getColor(R.color.cs_login_by_verification_code_bg));
                    binding.tvLoginInputTips.setTextColor(getResources().getColor(R.color.cs_login_tip_selected_txt));
                } else {
                    if (binding.btnClearPassword.getVisibility() == View.VISIBLE) {
                        binding.btnClearPassword.setVisibility(View.INVISIBLE);
                    }

                    binding.viewInput.setBackgroundColor(getResources().getColor(R.color.cs_login_tip_unselected_txt));
                    binding.tvLoginInputTips.setTextColor(getResources().getColor(R.color.cs_login_tip_unselected_txt));
                }
                break;
            case "et_login_imagecode":
                if (hasFocus) {
                    if (!TextUtils.isEmpty(userLoginRefactorVM.getImageCode())) {
                        binding.btnClearImagecode.setVisibility(View.VISIBLE);
                    }

                    binding.viewImagecode.setBackgroundColor(
                        getResources().getColor(R.color.cs_login_by_verification_code_bg));
                    binding.tvLoginImagecodeTips.setTextColor(
                        getResources().getColor(R.color.cs_login_tip_selected_txt));
                } else {
                    if (binding.btnClearImagecode.getVisibility() == View.VISIBLE) {
                        binding.btnClearImagecode.setVisibility(View.INVISIBLE);
                    }

                    binding.viewImagecode.setBackgroundColor(
                        getResources().getColor(R.color.cs_login_tip_unselected_txt));
                    binding.tvLoginImagecodeTips.setTextColor(
                        getResources().getColor(R.color.cs_login_tip_unselected_txt));
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);

        // Clearing on hide means that switching to another login fragment and back starts with
        // empty fields. Showing the fragment again does not reload the captcha image.
        if (hidden) {
            userLoginRefactorVM.setPhone("");
            userLoginRefactorVM.setPassword("");
            userLoginRefactorVM.setImageCode("");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Unbinds before the superclass teardown, which detaches the binding from the VM it
        // observes.
        binding.unbind();
        super.onDestroy();
    }
}
