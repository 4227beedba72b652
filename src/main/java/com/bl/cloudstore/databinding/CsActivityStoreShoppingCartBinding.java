/*
 * Typed view holder for the cs_activity_store_shopping_cart layout. It exposes ten child views as
 * final fields, including a RecyclerView, a BGARefreshLayout and a NewNotificationIcon. It holds
 * two bindable values, a StoreShoppingCartObservable and a StoreShoppingCartPage handler, whose
 * abstract setters a concrete subclass implements. Callers get an instance from a static inflate
 * method, which inflates the layout resource, or from bind, which wraps a view already inflated
 * from that layout. The getters return the last stored values, which are null until the setters
 * have run.
 */
package com.bl.cloudstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.function.message.NewNotificationIcon;
import com.bl.function.trade.shoppingCart.view.StoreShoppingCartPage;
import com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable;
import com.bl.widget.refreshlayout.BGARefreshLayout;

public abstract class CsActivityStoreShoppingCartBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout changeStoreFrameLayout;

    @NonNull
    public final ImageView changeStoreIv;

    @NonNull
    public final FrameLayout flMore;

    @NonNull
    public final ImageButton ibMore;

    @NonNull
    public final BGARefreshLayout refreshView;

    @NonNull
    public final RelativeLayout shoppingCartTitle;

    @NonNull
    public final LinearLayout storeShoppingCartLl;

    @NonNull
    public final RecyclerView storeShoppingCartRv;

    @NonNull
    public final TextView title;

    @NonNull
    public final NewNotificationIcon tvMsgPoint;

    /**
     * Holds the last value passed to setObservable and is null until a value is set.
     */
    @Bindable
    protected StoreShoppingCartObservable mObservable;

    /**
     * Holds the last value passed to setHandler and is null until a value is set.
     */
    @Bindable
    protected StoreShoppingCartPage mHandler;

    /**
     * _localFieldCount is the number of observable slots the base class tracks. The ten views are
     * the instances found in the inflated layout and are stored as given.
     */
    protected CsActivityStoreShoppingCartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout changeStoreFrameLayout, ImageView changeStoreIv, FrameLayout flMore
        , ImageButton ibMore, BGARefreshLayout refreshView, RelativeLayout shoppingCartTitle
        , LinearLayout storeShoppingCartLl, RecyclerView storeShoppingCartRv, TextView title
        , NewNotificationIcon tvMsgPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeStoreFrameLayout = changeStoreFrameLayout;
        this.changeStoreIv = changeStoreIv;
        this.flMore = flMore;
        this.ibMore = ibMore;
        this.refreshView = refreshView;
        this.shoppingCartTitle = shoppingCartTitle;
        this.storeShoppingCartLl = storeShoppingCartLl;
        this.storeShoppingCartRv = storeShoppingCartRv;
        this.title = title;
        this.tvMsgPoint = tvMsgPoint;
    }

    public @Nullable StoreShoppingCartObservable getObservable() {
        return mObservable;
    }

    public @Nullable StoreShoppingCartPage getHandler() {
        return mHandler;
    }

    /**
     * This method receives the specified {@code observable} value.
     */
    public abstract void setObservable(@Nullable StoreShoppingCartObservable Observable);

    /**
     * This method receives the specified {@code handler} value.
     */
    public abstract void setHandler(@Nullable StoreShoppingCartPage Handler);

    /**
     * Uses the default DataBindingComponent set for the process, and the container gives the root
     * its layout params.
     */
    public static @NonNull CsActivityStoreShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull CsActivityStoreShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil returning the binding class it has registered for
        // this layout id.
        return (CsActivityStoreShoppingCartBinding) DataBindingUtil.inflate(inflater,
            R.layout.cs_activity_store_shopping_cart, container, attachToParent, component);
    }

    public static @NonNull CsActivityStoreShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static @NonNull CsActivityStoreShoppingCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        DataBindingComponent component) {
        // Inflates with no parent, so the root is not attached anywhere and gets no layout params
        // from a container.
        return (CsActivityStoreShoppingCartBinding) DataBindingUtil.inflate(inflater,
            R.layout.cs_activity_store_shopping_cart, null, false, component);
    }

    /**
     * Uses the default DataBindingComponent set for the process.
     */
    public static CsActivityStoreShoppingCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CsActivityStoreShoppingCartBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The view must be the root of a cs_activity_store_shopping_cart layout; the inherited
        // static bind returns the binding for that root.
        return (CsActivityStoreShoppingCartBinding) bind(component, view, R.layout.cs_activity_store_shopping_cart);
    }
}
