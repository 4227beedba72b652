/*
 * Fills a two-TextView row from a JsonObject item: the title value goes to the first text and the
 * amount value to the second. setItem stores the item and sets dirty bit 0, and invalidateAll sets
 * bit 1. executeBindings takes and clears the flags under the object's lock, then rewrites both
 * texts whenever either bit is set. The item is not observed, so editing the JsonObject in place
 * shows nothing until setItem or invalidateAll is called again.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsItemReceiptPaymentsItemBindingImpl extends CsItemReceiptPaymentsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings finds just the three bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsItemReceiptPaymentsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsItemReceiptPaymentsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is registered as observable, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 stands for a full refresh, and executeBindings tests it with mask 0x3
                // together with the item bit.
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
        // Any id other than item is refused with false, and nothing is stored.
        if (BR.item == variableId) {
            setItem((com.google.gson.JsonObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.google.gson.JsonObject Item) {
        // There is no updateRegistration call, so the JsonObject is stored without being observed.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.google.gson.JsonObject item = mItem;
        java.lang.String itemTitleGetAsString = null;
        java.lang.String itemAmountGetAsString = null;

        // Mask 0x3 covers both bits, so a new item (0x1) and a full invalidate (0x2) both lead to
        // re-reading. With a null item, both texts end up null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.title and item.amount; absent or JSON null values leave the text empty
                com.google.gson.JsonElement itemTitle = item.get("title");
                com.google.gson.JsonElement itemAmount = item.get("amount");
                if (itemTitle != null && !itemTitle.isJsonNull()) {
                    // getAsString turns a JSON number into text, so an amount of 12.5 is shown as
                    // "12.5".
                    itemTitleGetAsString = itemTitle.getAsString();
                }
                if (itemAmount != null && !itemAmount.isJsonNull()) {
                    itemAmountGetAsString = itemAmount.getAsString();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts are written in the same pass, so the title and amount always come from
            // the same item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitleGetAsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAmountGetAsString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
