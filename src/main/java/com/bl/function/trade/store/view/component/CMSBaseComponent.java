/*
 * Base FrameLayout for components that own a data-binding layout and a BaseComponentVM.
 * Construction calls initContentView, then makes the binding's root the only child when a binding
 * was created. refresh forwards to the view model only while the view is attached to a window.
 * runOnUIThread posts work through the view or through the main looper, depending on whether the
 * view is attached.
 */
package com.bl.function.trade.store.view.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * @Description: 基础组件，各种Component继承自该Component
 */
public abstract class CMSBaseComponent extends FrameLayout {

    protected BaseComponentVM componentVM;
    protected ViewDataBinding binding;

    /**
     * Indicates whether the child has been attached to the window
     */
    protected boolean mAttached;

    public CMSBaseComponent(@NonNull Context context) {
        this(context, null);
    }

    public CMSBaseComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CMSBaseComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before any subclass field initializers, so a subclass must assign binding inside
        // initContentView for it to be added here.
        initContentView();
        if (binding != null) {
            removeAllViews();
            addView(binding.getRoot());
        }
    }

    /**
     * 初始化布局文件
     */
    protected abstract void initContentView();

    /**
     * 根据传入的参数初始化数据
     *
     * @param contentId   请求参数中的content_id
     * @param memberToken token
     * @param type        请求参数中的type
     */
    public abstract void initData(String contentId, String memberToken, int type);


    public void refresh(String timestamp) {
        if (isAttachedToWindow() && componentVM != null) {
            // An empty or null timestamp uses the plain refresh, which keeps any timestamp the
            // view model already holds.
            if (TextUtils.isEmpty(timestamp)) {
                componentVM.refresh();
            } else {
                componentVM.refresh(timestamp);
            }
        }
    }

    public void refresh() {
        refresh(null);
    }

    public abstract void reloadData(String contentId, String memberToken);


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        super.onDetachedFromWindow();
    }


    protected void runOnUIThread(Runnable r) {
        if (r != null) {
            // View.post on a detached view is held until the view is attached, so a main-looper
            // Handler is used while detached to make sure the runnable still runs.
            if (mAttached) {
                post(r);
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(r);
            }
        }
    }
}
