/*
 * Binds the store shopping-cart screen's views and keeps the title TextView in step with the size
 * of a StoreShoppingCartObservable. setObservable registers the observable in listener slot 0, so
 * its property changes arrive through onFieldChange and onChangeObservable, which set dirty bits.
 * The setters and invalidateAll also request a rebind. executeBindings takes and clears those bits
 * under the lock, and it recomputes the title only when bit 0x1, 0x4 or 0x8 is set. The handler
 * fragment is only stored here.
 */
package com.bl.cloudstore.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsFragmentStoreShoppingCartBindingImpl extends CsFragmentStoreShoppingCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has only an id to its slot in the bindings array. Slots 0 and 1, the
        // root LinearLayout and the title, are not listed and are found through the view tags that
        // the constructor later clears, so the array needs 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopping_cart_title, 2);
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.cs_ll, 4);
        sViewsWithIds.put(R.id.change_store_iv, 5);
        sViewsWithIds.put(R.id.refresh_view, 6);
        sViewsWithIds.put(R.id.store_shopping_cart_rv, 7);
        sViewsWithIds.put(R.id.change_store_frame_layout, 8);
    }

    public CsFragmentStoreShoppingCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CsFragmentStoreShoppingCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable listener slots, and only slot 0 is used, for the
        // observable. The casts follow the slot numbers: back_btn is slot 3, the RecyclerView slot
        // 7 and title slot 1.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.bl.widget.refreshlayout.BGARefreshLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.storeShoppingCartLl.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the title before any variable is set.
        // With no observable the size stays 0 and the bare fixed title is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It replaces any earlier bits rather than ORing with
                // them, including the all-ones start value of mDirtyFlags.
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
        // Returns false for any variable id other than handler and observable. A value of the
        // wrong class throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.bl.function.trade.shoppingCart.view.StoreShoppingCartFragment) variable);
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
    public void setHandler(@Nullable com.bl.function.trade.shoppingCart.view.StoreShoppingCartFragment Handler) {
        // Only stores the fragment; no dirty bit is set and no rebind is requested.
        this.mHandler = Handler;
    }
    @Override
    public void setObservable(@Nullable com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable Observable) {
        // Moves the listener in slot 0 from the old observable to the new one, so size changes on
        // a replaced observable no longer reach onChangeObservable.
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
        // Slot 0 is the only registered slot, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable(com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable Observable, int fieldId) {
        // BR._all sets the same bit as replacing the observable, and a size change sets 0x4. Other
        // properties return false because the title does not read them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.size) {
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
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTitle = null;
        int observableSize = 0;
        java.lang.String javaLangStringTitleValue = null;
        boolean observableSizeEqual0 = false;
        com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable observable = mObservable;

        // 0xd is 0x1 | 0x4 | 0x8: a new observable, a size change or a full refresh. A null
        // observable leaves the size at 0.
        if ((dirtyFlags & 0xdL) != 0) {

                if (observable != null) {
                    // read observable.size
                    observableSize = observable.getSize();
                }

                    // read observable.size == 0
                    observableSizeEqual0 = (observableSize) == (0);
                // The local bits 0x20 (size is 0) and 0x10 (size not 0) choose the title branch,
                // and only the non-zero branch builds a string with the count.
                if((dirtyFlags & 0xdL) != 0) {
                    if(observableSizeEqual0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        // For a size of 3 this gives the fixed prefix, then "3", then a closing character. For a
        // size of 0 the bit is clear and this string is never built.
        if ((dirtyFlags & 0x10L) != 0) {
                // title with the item count in full-width parentheses
                javaLangStringTitleValue = ("\u8d2d\u7269\u888b\uff08" + java.lang.String.valueOf(observableSize)) + ("\uff09");
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // A size of 0 shows the bare fixed string with no count.
                javaLangStringTitle = ((observableSizeEqual0) ? ("\u8d2d\u7269\u888b") : (javaLangStringTitleValue));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, javaLangStringTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
