/*
 * Gives contact view models a shared page and binding, plus loading helpers that do nothing unless
 * the page implements ILoadingView.
 */
package com.bl.function.user.contacts.vm;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.bl.function.user.contacts.view.ILoadingView;

/**
 * 联系人页面 ViewModel 的基类：持有页面和其 binding，提供加载框
 */
public class BaseVM {

    protected AppCompatActivity activity;
    protected ViewDataBinding binding;

    public BaseVM(AppCompatActivity activity, ViewDataBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * 页面实现 ILoadingView 时显示加载框
     */
    protected void showLoading() {
        if (activity instanceof ILoadingView) {
            ((ILoadingView) activity).showLoading(activity, false);
        }
    }

    /**
     * Like showLoading, does nothing when the page lacks ILoadingView, so subclasses can call it
     * on every result path without checks.
     */
    protected void cancelLoading() {
        if (activity instanceof ILoadingView) {
            ((ILoadingView) activity).cancelLoading();
        }
    }
}
