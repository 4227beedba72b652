/*
 * Declares the data-binding contract for the new-content hint layout. It holds two bindable
 * variables, a hint view model and a followed count, plus three image views that a subclass passes
 * in. Static factories inflate or bind the layout, and every overload ends in DataBindingUtil with
 * the same layout resource, using the default binding component when none is given. The setters
 * are abstract, so a subclass decides how a new value leads to a rebind.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.widget.pageComponent.NewContentHintVMV2;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CsComponentNewContentHintLayoutV2Binding extends ViewDataBinding  {

    /**
     * Holds the last value passed to setNewContentHintVM. The getter returns it as stored, and it
     * is null until a view model is set.
     */
    @Bindable
    protected NewContentHintVMV2 mNewContentHintVM;
    @Bindable
    protected Integer mFollowedCount;
    @NonNull
    public final SimpleDraweeView shopImgFirst;
    @NonNull
    public final SimpleDraweeView shopImgSecond;
    @NonNull
    public final SimpleDraweeView shopImgThird;
    /**
     * The three image views arrive already located by the subclass. localFieldCount is the number
     * of observable fields the subclass will register.
     */
    protected CsComponentNewContentHintLayoutV2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SimpleDraweeView shopImgFirst, SimpleDraweeView shopImgSecond, SimpleDraweeView shopImgThird) {
            super(bindingComponent, root, localFieldCount);
        this.shopImgFirst = shopImgFirst;
        this.shopImgSecond = shopImgSecond;
        this.shopImgThird = shopImgThird;
    }
    public abstract void setNewContentHintVM(@Nullable NewContentHintVMV2 newContentHintVM);
    @Nullable
    public NewContentHintVMV2 getNewContentHintVM() {
        return mNewContentHintVM;
    }

    public abstract void setFollowedCount(@Nullable Integer followedCount);
    @Nullable
    public Integer getFollowedCount() {
        return mFollowedCount;
    }

    @NonNull
    public static CsComponentNewContentHintLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsComponentNewContentHintLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CsComponentNewContentHintLayoutV2Binding>inflate(inflater, R.layout.cs_component_new_content_hint_layout_v2, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent: the call below passes a null root and false for attachToRoot, so
     * the caller must add the returned root view to a hierarchy itself.
     */
    @NonNull
    public static CsComponentNewContentHintLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsComponentNewContentHintLayoutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CsComponentNewContentHintLayoutV2Binding>inflate(inflater, R.layout.cs_component_new_content_hint_layout_v2, null, false, bindingComponent);
    }

    public static CsComponentNewContentHintLayoutV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes that the binding DataBindingUtil maps to this layout resource is this type
     * or a subclass of it.
     */
    public static CsComponentNewContentHintLayoutV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (CsComponentNewContentHintLayoutV2Binding)bind(bindingComponent, view, R.layout.cs_component_new_content_hint_layout_v2);
    }
}
