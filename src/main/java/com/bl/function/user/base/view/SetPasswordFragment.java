/*
 * Reset-password form with phone, SMS code and new password, wired to its own UserLoginRefactorVM
 * in change-password mode. Requesting a code and confirming call the VM, and the VM answers
 * through observable fields. Code sent starts the countdown, reset success switches the host back
 * to the password login form, and an exception goes to RedirectHelper. The password starts masked
 * and a toggle flips it; all three inputs are cleared when the host hides this form.
 */
package com.bl.function.user.base.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.bl.cloudstore.databinding.CsActivitySetPasswordPageBinding;
import com.bl.function.user.base.vm.UserLoginRefactorVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.commonWidget.OnCommonButtonClickListener;

/**
 * 重置登录密码：手机号 + 短信验证码（1053）设置新密码（1054），成功后回到账号密码登录
 */
public class SetPasswordFragment extends LoginBaseFragment {

    private CsActivitySetPasswordPageBinding binding;
    private UserLoginRefactorVM userLoginRefactorVM;
    /**
     * Tracks the masking state of etLoginPassword. It starts false to match the masked default set
     * in initWidget.
     */
    private boolean isPasswordVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_activity_set_password_page, container, false);
        userLoginRefactorVM = new UserLoginRefactorVM(getActivity());
        userLoginRefactorVM.setType(UserLoginRefactorVM.LoginType.LOGIN_TYPE_BY_CHANGE_PASSWORD);
        initObservers();
        initWidget();
        binding.setUserLoginRefactorVM(userLoginRefactorVM);
        return binding.getRoot();
    }

    private void initWidget() {
        // Masks the password from the start, in line with isPasswordVisible being false.
        binding.etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.backHeader.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginBackClick();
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
        binding.btnClearPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLoginRefactorVM.setPassword("");
            }
        });
        binding.btnVisiblePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPasswordVisible = !isPasswordVisible;
                // When visible the text shows as typed, with only line returns hidden; otherwise
                // it shows as dots.
                binding.etLoginPassword.setTransformationMethod(isPasswordVisible
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                binding.btnVisiblePassword.setImageResource(isPasswordVisible ? R.drawable.cs_login_selected_icon : R.drawable.cs_login_unselected_icon);
                // Swapping the transformation can move the cursor, so it is put back at the end of
                // the text.
                binding.etLoginPassword.setSelection(binding.etLoginPassword.getText().length());
            }
        });
        binding.tvVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = userLoginRefactorVM.getPhone();
                // Same 11-character check as code login, but this form requests the code through
                // queryResetPwdCode.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                userLoginRefactorVM.queryResetPwdCode();
            }
        });
        binding.sureBtn.setOnCommonButtonClickListener(new OnCommonButtonClickListener() {
            @Override
            public void onClickListener(View view) {
                // No input check runs here; that is left to resetPassword.
                userLoginRefactorVM.resetPassword();
            }
        });
    }

    /**
     * VM 的回调可能不在主线程
     */
    private void initObservers() {
        userLoginRefactorVM.getGetCodeSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "验证码已发送", Toast.LENGTH_SHORT).show();
                        startCodeCountDown(binding.tvVerificationCode);
                    }
                });
            }
        });
        // Fires on any change of the reset field; the value is not read.
        userLoginRefactorVM.getResetPasswordField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "密码设置成功，请登录", Toast.LENGTH_SHORT).show();
                        // Outside LoginCoverPage only the toast is shown.
                        if (getActivity() instanceof LoginCoverPage) {
                            ((LoginCoverPage) getActivity()).showPasswordFragment();
                        }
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
                        // The sender is the exception field; a value that is not an Exception is
                        // passed on as null.
                        Object value = ((ObservableField) sender).get();
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(value instanceof Exception ? (Exception) value : null, getActivity());
                    }
                });
            }
        });
    }

    /**
     * Drops the update if the fragment is no longer attached.
     */
    private void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void permissionRefused() {
        // Either refusal path puts the button back to state 0.
        userLoginRefactorVM.setCommonBtnState(0);
    }

    @Override
    public void permissionRefusedBySetting() {
        userLoginRefactorVM.setCommonBtnState(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The password is cleared as well, so a typed password does not stay after switching away.
        if (hidden) {
            userLoginRefactorVM.setPhone("");
            userLoginRefactorVM.setVerificationCode("");
            userLoginRefactorVM.setPassword("");
        }
    }

    @Override
    public void onDestroy() {
        // Releases the binding created in onCreateView.
        binding.unbind();
        super.onDestroy();
    }
}
