/*
 * Declares the binding type for the recommend-shop feed layout and exposes its one child view, a
 * CMSRecommendShopComponent, as a final field. The inflate overloads create the view from
 * R.layout.cs_layout_feed_recommendshop through DataBindingUtil. The bind overloads attach to a
 * view that is already inflated. Any overload that takes no component uses the default component.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.cms.cmsRecommendShop.CMSRecommendShopComponent;

public abstract class CsLayoutFeedRecommendshopBinding extends ViewDataBinding {
    @NonNull
    public final CMSRecommendShopComponent recommendShopComponent;

    protected CsLayoutFeedRecommendshopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CMSRecommendShopComponent recommendShopComponent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendShopComponent = recommendShopComponent;
    }
    @NonNull
    public static CsLayoutFeedRecommendshopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutFeedRecommendshopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding type for this layout id. With
        // attachToRoot true, the new view is added to root.
        return (CsLayoutFeedRecommendshopBinding)DataBindingUtil.<CsLayoutFeedRecommendshopBinding>inflate(inflater, R.layout.cs_layout_feed_recommendshop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CsLayoutFeedRecommendshopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CsLayoutFeedRecommendshopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the caller must attach the returned root
        // view itself.
        return (CsLayoutFeedRecommendshopBinding)DataBindingUtil.<CsLayoutFeedRecommendshopBinding>inflate(inflater, R.layout.cs_layout_feed_recommendshop, null, false, bindingComponent);
    }
    public static CsLayoutFeedRecommendshopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CsLayoutFeedRecommendshopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from this layout, using the given component or the
        // default one passed in by the one-argument overload.
        return (CsLayoutFeedRecommendshopBinding)bind(bindingComponent, view, R.layout.cs_layout_feed_recommendshop);
    }
}
