/*
 * Login form using a phone number and an SMS code. It inflates the layout shared with password
 * login, hides the password, image-code and forgot-password parts, and creates its own
 * UserLoginRefactorVM set to code login. Clicks call the VM to request a code or to log in. The VM
 * answers through observable fields: code sent starts the countdown, login success goes back, and
 * an exception is passed to RedirectHelper. The inputs are cleared whenever the host hides this
 * form.
 */
package com.bl.function.user.base.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityLoginPageBinding;
import com.bl.function.user.base.vm.UserLoginRefactorVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.commonWidget.OnCommonButtonClickListener;
import com.dorvenex.sdk.core.page.PageManager;

/**
 * 手机号 + 短信验证码登录（未注册的手机号同时注册），与账号密码登录共用布局，只显示验证码一栏
 */
public class LoginByCodeFragment extends LoginBaseFragment {

    private CsActivityLoginPageBinding binding;
    private UserLoginRefactorVM userLoginRefactorVM;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment framework adds the returned root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_activity_login_page, container, false);
        userLoginRefactorVM = new UserLoginRefactorVM(getActivity());
        // The type is set before observers and widgets touch the VM.
        userLoginRefactorVM.setType(UserLoginRefactorVM.LoginType.LOGIN_TYPE_BY_CODE);
        initObservers();
        initWidget();
        binding.setUserLoginVm(userLoginRefactorVM);
        return binding.getRoot();
    }

    private void initWidget() {
        // Only the code row is shown; the other rows of the shared layout stay in the view tree
        // but take no space.
        binding.layoutLoginByCodeItem.setVisibility(View.VISIBLE);
        binding.layoutLoginByPasswordItem.setVisibility(View.GONE);
        binding.layoutLoginByImagecodeItem.setVisibility(View.GONE);
        binding.tvForgetPassword.setVisibility(View.GONE);

        binding.tvLoginPhoneTips.setText("手机号");
        binding.etLoginPhone.setHint("请输入手机号");
        binding.etLoginCode.setHint(getResources().getString(R.string.cs_verification_code_name));
        binding.tvVerificationCode.setText(getResources().getString(R.string.cs_regist_getcode));

        binding.headerLayout.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginBackClick();
            }
        });
        binding.tvLoginUserTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().navigate(getActivity(), "RegisterAgreement");
            }
        });
        binding.tvLoginSecretTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().navigate(getActivity(), "UserSecret");
            }
        });
        binding.btnClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLoginRefactorVM.setPhone("");
            }
        });
        binding.btnClearCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLoginRefactorVM.setVerificationCode("");
            }
        });
        binding.tvVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = userLoginRefactorVM.getPhone();
                // Only an 11-character phone passes, and its content is not checked here; a
                // 10-character entry shows the toast and sends no request.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                userLoginRefactorVM.queryVerificationCode();
            }
        });
        binding.loginBtn.setOnCommonButtonClickListener(new OnCommonButtonClickListener() {
            @Override
            public void onClickListener(View view) {
                // The button state is set before the login call starts; both permission refusal
                // paths later set it to 0.
                userLoginRefactorVM.setCommonBtnState(3);
                userLoginRefactorVM.loginByVerificationCode();
            }
        });
    }

    /**
     * VM 的回调可能不在主线程
     */
    private void initObservers() {
        // These callbacks fire on every change of the field and do not read the new value.
        userLoginRefactorVM.getGetCodeSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "验证码已发送", Toast.LENGTH_SHORT).show();
                        // The countdown starts only when the VM reports the code as sent, not on
                        // click, so a failed request leaves the button enabled.
                        startCodeCountDown(binding.tvVerificationCode);
                    }
                });
            }
        });
        userLoginRefactorVM.getLoginSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_LONG).show();
                        // Goes back with no target page and no parameters.
                        PageManager.getInstance().back(getActivity(), null, null);
                    }
                });
            }
        });
        userLoginRefactorVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // The sender is the exception field itself; a value that is not an
                        // Exception is passed on as null.
                        Object value = ((ObservableField) sender).get();
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(value instanceof Exception ? (Exception) value : null, getActivity());
                    }
                });
            }
        });
    }

    /**
     * Posts to the UI thread only while attached; after detach the update is dropped.
     */
    private void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void permissionRefused() {
        // Both refusal paths put the login button back to state 0.
        userLoginRefactorVM.setCommonBtnState(0);
    }

    @Override
    public void permissionRefusedBySetting() {
        userLoginRefactorVM.setCommonBtnState(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // LoginCoverPage hides this form when it switches forms, so clearing here leaves it empty
        // when shown again; nothing is cleared on show.
        if (hidden) {
            userLoginRefactorVM.setPhone("");
            userLoginRefactorVM.setVerificationCode("");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the binding created in onCreateView.
        binding.unbind();
        super.onDestroy();
    }
}
