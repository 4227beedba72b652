/*
 * Base for dialogs hosted in a DialogFragment whose content comes from a data-binding layout.
 * onCreateDialog inflates the subclass layout into mBinding, runs the myOnCreateViewMethod hook,
 * sets the root as the dialog content and then calls init, so subclasses can use mBinding from the
 * hook onward. On each onStart, setStyle applies the background drawable and passes the window
 * attributes to the subclass. The show overloads find a FragmentManager, add the fragment under
 * the class name as tag and call onShow; onDestroy calls onDismiss and clears the shown flag.
 */
package com.bl.sdk.view.dialog.fragmentdialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.bl.sdk.R;

/**
 * 使用DialogFragment嵌套的Dialog需要继承此类
 * 初始化Dialog的UI可以通过重写{@link #myOnCreateViewMethod()}，在布局加载之后、设置为Dialog内容之前执行
 * getContext方法优先返回内容区域的Context
 */
public abstract class AbstractFragmentDialog<T extends ViewDataBinding> extends DialogFragment {
    protected IDialogListener mDialogListener;
    protected T mBinding;
    /**
     * Set after the framework show call and cleared only in onDestroy, not in dismiss, so it stays
     * true until the fragment is destroyed.
     */
    private boolean mIsShow = false;

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * Called from setStyle with the window's current attributes; whatever the subclass changes in
     * params is written back with setAttributes right after.
     */
    protected abstract void setWindowLayoutParam(WindowManager.LayoutParams params, Window window);

    protected void myOnCreateViewMethod(){}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //透明效果需要写下面一行代码
        Dialog dialog = new Dialog(getActivity(), com.bl.sdk.R.style.TranslucentNoTitle);
        // Inflated without a parent; the window's size and position come from setWindowLayoutParam
        // in onStart.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), getLayoutId(), null, false);
        myOnCreateViewMethod();
        dialog.setContentView(mBinding.getRoot());
        init();
        return dialog;
    }

    @Override
    public Context getContext() {
        // Until onCreateDialog has filled mBinding this falls back to the fragment's own context.
        return mBinding != null ? mBinding.getRoot().getContext() : super.getContext();
    }

    protected Window getWindow(){
        Dialog dialog = getDialog();
        return dialog != null ? dialog.getWindow() : null;
    }

    /**
     * getDialog returns a dialog only after onCreateDialog has returned, which is why this runs
     * from onStart; with no dialog or no window it does nothing.
     */
    protected final void setStyle() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                win.setBackgroundDrawable(getBackgroundDrawable());
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams params = win.getAttributes();
                setWindowLayoutParam(params, win);
                win.setAttributes(params);
            }
        }
    }

    protected Drawable getBackgroundDrawable() {
        return new ColorDrawable(getResources().getColor(android.R.color.transparent));
    }

    public final void show(Fragment fragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // If the fragment is not attached this manager may be null; the private show then skips
        // the transaction but still calls onShow.
        show(fragmentManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mDialogListener!=null){
            // onDismiss is tied to destruction, so it also fires when the host tears the fragment
            // down without dismiss being called.
            mDialogListener.onDismiss();
        }
        mIsShow = false;
    }

    @CallSuper
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        mIsShow = true;
    }

    public final void show(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        show(fragmentManager);
    }

    private void show(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            // The class name is the tag, so every instance of one subclass uses the same tag.
            show(fragmentManager, getClass().getName());
        }
        // onShow runs right after the show call returns, whether or not a manager was found.
        if (mDialogListener != null) {
            mDialogListener.onShow();
        }
    }

    public void setDialogListener(IDialogListener listener) {
        mDialogListener = listener;
    }


    public boolean isShow() {
        return mIsShow;
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window style is applied again after each return to the
        // foreground.
        setStyle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public interface IDialogListener{
        public void onDismiss();
        public void onShow();
    }
}
