/*
 * Declares the binding for the cloud member fragment layout. It holds references to the layout's
 * rows, texts, image, refresh container and an included header binding, plus one bindable view
 * model. The constructor stores what a subclass has already located and links the included header
 * to this binding. setCloudMemberVM is abstract, so the subclass controls how a new model leads to
 * a rebind. Every inflate and bind factory ends in DataBindingUtil with the same layout resource,
 * using the default binding component when none is passed.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.user.CloudMemberVmRefactor;
import com.bl.widget.refreshlayout.BGARefreshLayout;

public abstract class CsFragmentCloudMemberBinding extends ViewDataBinding  {

    @NonNull
    public final View aboutAftersalesLayout;
    /**
     * Unlike the other fields, this is the binding of an included layout rather than a view, so
     * the header's own views and variables are reached through it.
     */
    @NonNull
    public final CsLayoutCloudMemberHeaderAfterLoginBinding afterLoginView;
    @NonNull
    public final TextView appVersionTv;
    @NonNull
    public final View applyForLiveLayout;
    @NonNull
    public final View businessQualificationLayout;
    @NonNull
    public final TextView copyrightTv;
    @NonNull
    public final View goToLiveLayout;
    @NonNull
    public final LinearLayout hostOnlyLayout;
    @NonNull
    public final View myAddressLayout;
    @NonNull
    public final View myApplicationLayout;
    /**
     * Holds the last model given to setCloudMemberVM. The getter returns it as stored, and it is
     * null until set.
     */
    @Bindable
    protected CloudMemberVmRefactor mCloudMemberVM;
    @NonNull
    public final BGARefreshLayout myFragmentRefreshLayout;
    @NonNull
    public final View myOrderLayout;
    @NonNull
    public final View myTaskLayout;
    @NonNull
    public final View myWalletLayout;
    @NonNull
    public final View sendCouponLayout;
    @NonNull
    public final ImageView settingIv;
    /**
     * A subclass must pass the sixteen references in exactly this order. Several share the plain
     * View type, so two swapped arguments would still compile and simply bind the wrong rows.
     */
    protected CsFragmentCloudMemberBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View aboutAftersalesLayout, CsLayoutCloudMemberHeaderAfterLoginBinding afterLoginView, TextView appVersionTv
        , View applyForLiveLayout, View businessQualificationLayout, TextView copyrightTv
        , View goToLiveLayout, LinearLayout hostOnlyLayout, View myAddressLayout
        , View myApplicationLayout, BGARefreshLayout myFragmentRefreshLayout, View myOrderLayout
        , View myTaskLayout, View myWalletLayout, View sendCouponLayout
        , ImageView settingIv) {
            super(bindingComponent, root, localFieldCount);
        this.aboutAftersalesLayout = aboutAftersalesLayout;
        this.afterLoginView = afterLoginView;
        // Marks this binding as the container of the header binding, so a rebind requested by the
        // header is routed through this parent.
        setContainedBinding(this.afterLoginView);
        this.appVersionTv = appVersionTv;
        this.applyForLiveLayout = applyForLiveLayout;
        this.businessQualificationLayout = businessQualificationLayout;
        this.copyrightTv = copyrightTv;
        this.goToLiveLayout = goToLiveLayout;
        this.hostOnlyLayout = hostOnlyLayout;
        this.myAddressLayout = myAddressLayout;
        this.myApplicationLayout = myApplicationLayout;
        this.myFragmentRefreshLayout = myFragmentRefreshLayout;
        this.myOrderLayout = myOrderLayout;
        this.myTaskLayout = myTaskLayout;
        this.myWalletLayout = myWalletLayout;
        this.sendCouponLayout = sendCouponLayout;
        this.settingIv = settingIv;
    }
    public abstract void setCloudMemberVM(@Nullable CloudMemberVmRefactor cloudMemberVM);
    @Nullable
    public CloudMemberVmRefactor getCloudMemberVM() {
        return mCloudMemberVM;
    }

    @NonNull
    public static CsFragmentCloudMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CsFragmentCloudMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CsFragmentCloudMemberBinding>inflate(inflater, R.layout.cs_fragment_cloud_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CsFragmentCloudMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the root is inflated unattached (null root, false), and the caller must
     * place it in a hierarchy.
     */
    @NonNull
    public static CsFragmentCloudMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CsFragmentCloudMemberBinding>inflate(inflater, R.layout.cs_fragment_cloud_member, null, false, bindingComponent);
    }

    public static CsFragmentCloudMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes that the binding DataBindingUtil maps to this layout is this type or a
     * subclass of it.
     */
    public static CsFragmentCloudMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (CsFragmentCloudMemberBinding)bind(bindingComponent, view, R.layout.cs_fragment_cloud_member);
    }
}
