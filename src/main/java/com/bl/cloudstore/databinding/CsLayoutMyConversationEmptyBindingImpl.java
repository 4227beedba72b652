/*
 * Binds a list of shop models to an empty-conversation layout: a RelativeLayout root holding a
 * LinearLayout and a shop GridView, plus a TextView found by id. setShops or setVariable stores
 * the list, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the instance lock. It then hides the LinearLayout when the list is null or empty and
 * passes the grid and list to MyMessageCenterFragment.loadShopList. The constructor calls
 * invalidateAll, so the first pass runs even before any shops are set.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutMyConversationEmptyBindingImpl extends CsLayoutMyConversationEmptyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the moreShopTv id to index 3 of the bindings array, which the private constructor
        // casts to the TextView it hands to the superclass.
        sViewsWithIds.put(R.id.moreShopTv, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CsLayoutMyConversationEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 4-slot array (indices 0 to 3) that the
        // private constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CsLayoutMyConversationEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no Observable is registered, which is why onFieldChange below
        // returns false for every input.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.GridView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared once the views have been located, so the markers the layout used for
        // mapping are not left on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shopGridView.setTag(null);
        setRootTag(root);
        // With mShops still null, this first pass computes an empty list, so the LinearLayout
        // starts out INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, replacing any pending bits; 0x2 falls
                // inside the 0x3 mask that executeBindings tests, so both the visibility step and
                // the list step run.
                mDirtyFlags = 0x2L;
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
        if (BR.shops == variableId) {
            // The cast is unchecked: a value of the wrong type throws ClassCastException here, and
            // only an unknown variable id makes this method return false.
            setShops((java.util.ArrayList<com.dorvenex.sdk.core.service.BLSBaseModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShops(@Nullable java.util.ArrayList<com.dorvenex.sdk.core.service.BLSBaseModel> Shops) {
        this.mShops = Shops;
        synchronized(this) {
            // Bit 0x1 marks that shops changed; notifyPropertyChanged then reports BR.shops to
            // listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shops);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared under the lock, so a setShops that runs during
            // this pass sets a fresh bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.util.ArrayList<com.dorvenex.sdk.core.service.BLSBaseModel> shops = mShops;
        int shopsIsEmptyViewINVISIBLEViewVISIBLE = 0;
        boolean shopsNull = false;
        boolean shopsIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // read shops == null
                shopsNull = (shops) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(shopsNull) {
                        // Only the non-null branch sets 0x4, which gates the size check below, so
                        // size() is never reached for a null list.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

                    // read shops.size() == 0
                    shopsIsEmpty = ((shops != null) ? shops.size() : 0) == (0);
        }
        // Example: null shops give shopsIsEmpty true, hence INVISIBLE, and a list of 3 gives size
        // 3 ≠ 0, hence VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read shops == null || shops.size() == 0
                shopsIsEmpty = shopsNull ? true : shopsIsEmpty;
            if((dirtyFlags & 0x3L) != 0) {
                if(shopsIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (shops == null || shops.size() == 0) ? View.INVISIBLE : View.VISIBLE
                shopsIsEmptyViewINVISIBLEViewVISIBLE = ((shopsIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // INVISIBLE keeps the container's space in the layout; loadShopList receives the list
            // as is, null included.
            this.mboundView1.setVisibility(shopsIsEmptyViewINVISIBLEViewVISIBLE);
            com.bl.function.message.notification.view.MyMessageCenterFragment.loadShopList(this.shopGridView, shops);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
