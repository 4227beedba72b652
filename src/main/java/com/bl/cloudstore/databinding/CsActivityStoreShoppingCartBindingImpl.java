/*
 * Binds the store shopping-cart screen: it sets the title text from the observed cart's size and
 * wires the more button to the page handler's click method. Setters and observer callbacks only OR
 * bits into mDirtyFlags under a lock and request a rebind. executeBindings later snapshots and
 * clears those bits, then touches only the views whose inputs changed. The bits are 0x1 for
 * observable replaced or fully changed, 0x2 for handler replaced, 0x4 for size changed and 0x8 for
 * full invalidation.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsActivityStoreShoppingCartBindingImpl extends CsActivityStoreShoppingCartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps id-only views to their slots 3 to 9 in the bindings array. Slots 0 to 2 are left
        // for the views located by their binding tags: the root layout, the title and the more
        // button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopping_cart_title, 3);
        sViewsWithIds.put(R.id.change_store_iv, 4);
        sViewsWithIds.put(R.id.flMore, 5);
        sViewsWithIds.put(R.id.tvMsgPoint, 6);
        sViewsWithIds.put(R.id.refresh_view, 7);
        sViewsWithIds.put(R.id.store_shopping_cart_rv, 8);
        sViewsWithIds.put(R.id.change_store_frame_layout, 9);
    }
    /**
     * Cached listener reused across rebinds, so a new handler only swaps its target instead of
     * allocating a new listener.
     */
    private OnClickListenerImpl mHandlerClickMoreBtnAndroidViewViewOnClickListener;

    public CsActivityStoreShoppingCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and fills a 10-slot array: slots 0 to 2 from binding tags
        // and slots 3 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CsActivityStoreShoppingCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 holds the cart observable registered
        // in setObservable.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            , (com.bl.widget.refreshlayout.BGARefreshLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.bl.function.message.NewNotificationIcon) bindings[6]
            );
        // Binding tags are only needed to locate these views in mapBindings, so they are cleared
        // once the views are captured.
        this.ibMore.setTag(null);
        this.storeShoppingCartLl.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with just 0x8, which both masks in
        // executeBindings (0xa and 0xd) contain, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was ignored.
        if (BR.handler == variableId) {
            setHandler((com.bl.function.trade.shoppingCart.view.StoreShoppingCartPage) variable);
        }
        else if (BR.observable == variableId) {
            setObservable((com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.bl.function.trade.shoppingCart.view.StoreShoppingCartPage Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setObservable(@Nullable com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable Observable) {
        // Moves the change listener from the old observable to the new one in local slot 0, so
        // later size changes reach onFieldChange.
        updateRegistration(0, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.observable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable(com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable Observable, int fieldId) {
        // A whole-object change is treated like replacing the observable (0x1) and a size change
        // sets 0x4. Any other property returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.size) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving while bindings run set fresh bits
        // and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String observableSizeIsZeroObservableSizeIntS0Java = null;
        com.bl.function.trade.shoppingCart.view.StoreShoppingCartPage handler = mHandler;
        com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable observable = mObservable;
        int observableSize = 0;
        android.view.View.OnClickListener handlerClickMoreBtnAndroidViewViewOnClickListener = null;
        boolean observableSizeIsZero = false;

        // 0xa means handler replaced (0x2) or full invalidation (0x8). With a null handler the
        // local listener stays null, and the button's click listener is cleared below.
        if ((dirtyFlags & 0xaL) != 0) {



                if (handler != null) {
                    // read handler::clickMoreBtn
                    if (mHandlerClickMoreBtnAndroidViewViewOnClickListener == null) {
                        mHandlerClickMoreBtnAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerClickMoreBtnAndroidViewViewOnClickListener = mHandlerClickMoreBtnAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        // 0xd means observable replaced, size changed or full invalidation. A null observable
        // leaves size at 0, so the title falls back to the bare label.
        if ((dirtyFlags & 0xdL) != 0) {



                if (observable != null) {
                    // read observable.size
                    observableSize = observable.getSize();
                }


                // read observable.size == 0
                observableSizeIsZero = (observableSize) == (0);
            // Bits 0x20 and 0x10 record which branch of the size check was taken; only the local
            // copy of the flags is changed.
            if((dirtyFlags & 0xdL) != 0) {
                if(observableSizeIsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // For example, size 3 gives the label followed by the count 3 in full-width parentheses,
        // and size 0 gives just the label.
        if ((dirtyFlags & 0xdL) != 0) {

                // read observable.size == 0 ? "购物袋" : "购物袋（" + observable.size  + "）"
                observableSizeIsZeroObservableSizeIntS0Java = ((observableSizeIsZero) ? ("购物袋") : ("购物袋（" + observableSize +"）"));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.ibMore.setOnClickListener(handlerClickMoreBtnAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, observableSizeIsZeroObservableSizeIntS0Java);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bl.function.trade.shoppingCart.view.StoreShoppingCartPage value;
        public OnClickListenerImpl setValue(com.bl.function.trade.shoppingCart.view.StoreShoppingCartPage value) {
            this.value = value;
            // Returning null for a null page lets the caller pass the result straight to
            // setOnClickListener, which removes the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMoreBtn(arg0); 
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
