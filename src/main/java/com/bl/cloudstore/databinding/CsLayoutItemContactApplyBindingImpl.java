/*
 * Binds a contact-apply row: the root holds an included contact layout and a text line that
 * reports how many applications are pending. The item and itemClick variables flow through setters
 * that mark dirty bits. executeBindings computes the count text and its visibility, pushes both
 * variables down into the included binding and then runs that child's bindings in the same pass.
 * Invalidation, pending checks and lifecycle owner changes are forwarded to the included binding
 * so parent and child stay in step. A click on the root goes through a numbered callback to
 * itemClick when one is set.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;

public class CsLayoutItemContactApplyBindingImpl extends CsLayoutItemContactApplyBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 is tvApply1, 2 is the included contact layout inside the
        // root, and 3 is tvApply2 found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include hangs off the view in slot 0 and fills slot 2 with its own binding object
        // rather than with a view.
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_item_contact"},
            new int[] {2},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_item_contact});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bl.cloudstore.R.id.tvApply2, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.bl.cloudstore.databinding.CsLayoutItemContactBinding mboundView01;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    public CsLayoutItemContactApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CsLayoutItemContactApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.bl.cloudstore.databinding.CsLayoutItemContactBinding) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.tvApply1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to both masks 0x5 and 0x6 and is the only bit that sets the
                // click listener, so a full invalidate rewrites everything.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, otherwise its views would keep their old values.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs that binding too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.bl.function.user.contacts.model.ContactEntity) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((com.bl.function.user.contacts.binding.CommonClickBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.bl.function.user.contacts.model.ContactEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable com.bl.function.user.contacts.binding.CommonClickBinding ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.user.contacts.model.ContactEntity item = mItem;
        java.lang.String applyFriendCountText = null;
        com.bl.function.user.contacts.binding.CommonClickBinding itemClick = mItemClick;
        int itemApplyFriendCount = 0;
        boolean itemApplyFriendCountIsZero = false;
        int itemApplyFriendCountIsZeroViewGONEViewVISIBLE = 0;

        // Example: an applyFriendCount of 3 gives the text with 3 placed between its two fixed
        // parts and makes tvApply1 VISIBLE; a null item leaves the count at 0, so tvApply1 becomes
        // GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.applyFriendCount
                    itemApplyFriendCount = item.getApplyFriendCount();
                }


            // read (item.applyFriendCount == 0)
            itemApplyFriendCountIsZero = (itemApplyFriendCount == 0);
            // read (item.applyFriendCount == 0) ? View.GONE : View.VISIBLE
            itemApplyFriendCountIsZeroViewGONEViewVISIBLE = ((itemApplyFriendCountIsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read ("您还有" + item.applyFriendCount) + "个请求未接受"
            applyFriendCountText = ("您还有" + itemApplyFriendCount) + ("个请求未接受");
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The child receives itemClick only when bit 0x2 or 0x4 is set; the item is forwarded
            // in the next block under mask 0x5.
            this.mboundView01.setItemClick(itemClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView01.setItem(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApply1, applyFriendCountText);
            this.tvApply1.setVisibility(itemApplyFriendCountIsZeroViewGONEViewVISIBLE);
        }
        // The listener never changes, so it is set only on a full invalidate, which includes the
        // first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback45);
        }
        // Runs the child's pending bindings now, after the setters above have given it the new
        // values.
        executeBindingsOn(mboundView01);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemClick
        com.bl.function.user.contacts.binding.CommonClickBinding itemClick = mItemClick;
        // itemClick != null
        boolean itemClickNotNull = false;



        // mItemClick is read once into a local, so a concurrent setItemClick cannot clear it
        // between the check and the call; with no itemClick set, a click does nothing.
        itemClickNotNull = (itemClick) != (null);
        if (itemClickNotNull) {




            itemClick.toApplyContactListPage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): null
    flag mapping end*/
}
