/*
 * Base activity for data-binding screens. The subclass's initObservable supplies observable before
 * AppCompatActivity.onCreate runs. Listeners on its exception and success fields switch to the UI
 * thread, hide the loading dialog and, on failure, hand the exception to RedirectHelper. The back
 * key is routed to the abstract onBackBtnClick.
 */
package com.bl.toolkit.databinding;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LoadingDialog;

/**
 * 附带databind框架的BaseActivity
 * 注意：子类需实现{@link #initObservable()}，
 * 初始化当前页面的{@link BLSBaseObservable}
 */
public abstract class BLSBaseActivity extends AppCompatActivity {

    // 返回按钮的点击事件
    public abstract void onBackBtnClick(View view);

    //ViewModel
    protected BLSBaseObservable observable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Runs before super.onCreate, so an initObservable override cannot rely on anything the
        // superclass sets up there.
        initObservable();

        // With a null observable no listeners are attached, and the loading dialog is then never
        // hidden automatically.
        if (observable != null) {
            observable.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The parameter shadows the observable field and is the changed
                            // ObservableField. A value that is not an Exception, such as null,
                            // still reaches loadingFailureChangeUI as null.
                            Exception ex = null;
                            if (observable instanceof ObservableField
                                    && ((ObservableField) observable).get() instanceof Exception) {
                                ex = (Exception) ((ObservableField) observable).get();
                            }
                            loadingFailureChangeUI(ex);
                        }
                    });
                }
            });

            observable.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingSucceedChangeUI();
                        }
                    });
                }
            });
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Created lazily on first show and reused afterwards. hide keeps it for the next show, while
     * dismiss in onDestroy closes it.
     */
    private LoadingDialog loadingDialog;

    /**
     * 显示加载动画
     */
    protected void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.show();
    }

    /**
     * 取消加载动画
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 隐藏加载动画
     */
    protected void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }
    }

    /**
     * 加载完成后刷新UI
     */
    protected void loadingSucceedChangeUI() {
        hideLoadingDialog();
    }

    /**
     * 加载失败后刷新UI
     */
    protected void loadingFailureChangeUI(Exception ex) {
        hideLoadingDialog();
        // RedirectHelper 用于重定向界面
        RedirectHelper.getInstance().redirectToLoginIfNeeded(ex,this);
    }

    /**
     * 初始化业务层数据
     * 该函数在{@link #onCreate(Bundle)}中、调用父类onCreate之前被调用
     */
    protected abstract void initObservable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen is entirely up to
        // onBackBtnClick, which receives a null view.
        onBackBtnClick(null);
    }

}
