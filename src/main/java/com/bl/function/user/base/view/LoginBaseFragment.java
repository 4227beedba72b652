/*
 * Base for the login forms hosted in LoginCoverPage. It sends back navigation to the host page and
 * runs one SMS-code countdown on a button. At most one timer is live per fragment: starting a new
 * one cancels the old one, and view teardown cancels it so its callbacks stop touching the button.
 */
package com.bl.function.user.base.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bl.permission.aop.IPermissionRefuseListener;

/**
 * 登录页（LoginCoverPage）中各表单 Fragment 的基类：返回键交给登录页处理，
 * 权限被拒时由子类恢复按钮状态；提供获取短信验证码后的倒计时
 */
public abstract class LoginBaseFragment extends Fragment implements IPermissionRefuseListener {

    private static final long CODE_COUNT_DOWN_MILLIS = 60 * 1000;

    private CountDownTimer codeCountDownTimer;

    /**
     * 标题栏返回
     */
    protected void onLoginBackClick() {
        // Outside LoginCoverPage the activity is simply finished; with no activity attached
        // nothing happens.
        if (getActivity() instanceof LoginCoverPage) {
            ((LoginCoverPage) getActivity()).onLoginBackClick();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 验证码已发送：按钮倒计时 60 秒，结束前不可点击
     */
    protected void startCodeCountDown(final TextView getCodeTv) {
        // Cancelling first keeps two timers from writing to the same button.
        stopCodeCountDown();
        getCodeTv.setEnabled(false);
        codeCountDownTimer = new CountDownTimer(CODE_COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, e.g. 59400 ms shows as 59s; ticks come about once a second.
                getCodeTv.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                getCodeTv.setEnabled(true);
                getCodeTv.setText("获取验证码");
            }
        }.start();
    }

    protected void stopCodeCountDown() {
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        stopCodeCountDown();
        super.onDestroyView();
    }
}
