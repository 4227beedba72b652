/*
 * Declares typed handles for the address settings page's views and a slot for its list view model,
 * plus static factories that either inflate that layout or attach to a view already inflated from
 * it. Callers get a binding from inflate or bind, then hand it a view model through setVm. The
 * concrete subclass implements setVm and turns the view model's address list into the visibility
 * of the list and the empty page.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.trade.order.vm.MyAddressListPageVM;

public abstract class CsActivityAddressSettingPageBinding extends ViewDataBinding {
    @NonNull
    public final TextView addNewAddressTv;
    @NonNull
    public final ListView addressLv;
    @NonNull
    public final FrameLayout bodyView;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final CsLayoutEmptyPageBinding emptyView;
    @NonNull
    public final CsLayoutCommonHeaderBinding headerLayout;
    /**
     * Filled only through the subclass's setVm and null until then; the subclass treats a null
     * view model the same as an empty address list.
     */
    @Bindable
    protected MyAddressListPageVM mVm;

    protected CsActivityAddressSettingPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView addNewAddressTv
        , ListView addressLv
        , FrameLayout bodyView
        , View dividerLine
        , CsLayoutEmptyPageBinding emptyView
        , CsLayoutCommonHeaderBinding headerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addNewAddressTv = addNewAddressTv;
        this.addressLv = addressLv;
        this.bodyView = bodyView;
        this.dividerLine = dividerLine;
        this.emptyView = emptyView;
        // Registers the included empty-page binding as a child of this one, so a rebind it
        // requests is carried out through this parent binding; the header include below is linked
        // the same way.
        setContainedBinding(this.emptyView);
        this.headerLayout = headerLayout;
        setContainedBinding(this.headerLayout);
    }

    public abstract void setVm(@Nullable MyAddressListPageVM vm);

    @Nullable
    public MyAddressListPageVM getVm() {
        return mVm;
    }

    @NonNull
    public static CsActivityAddressSettingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; the inflate overloads differ only in
        // which component is passed and whether a parent is supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsActivityAddressSettingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CsActivityAddressSettingPageBinding)DataBindingUtil.<CsActivityAddressSettingPageBinding>inflate(inflater, R.layout.cs_activity_address_setting_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CsActivityAddressSettingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsActivityAddressSettingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (CsActivityAddressSettingPageBinding)DataBindingUtil.<CsActivityAddressSettingPageBinding>inflate(inflater, R.layout.cs_activity_address_setting_page, null, false, bindingComponent);
    }
    public static CsActivityAddressSettingPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CsActivityAddressSettingPageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the view passed in must have been inflated from
        // cs_activity_address_setting_page.
        return (CsActivityAddressSettingPageBinding)bind(bindingComponent, view, R.layout.cs_activity_address_setting_page);
    }
}
