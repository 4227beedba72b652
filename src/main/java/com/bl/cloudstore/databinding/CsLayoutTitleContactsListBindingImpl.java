/*
 * Concrete binding for the contacts-list title bar. It finds the root RelativeLayout, the ibBack
 * and ibAddContact ImageButtons and the title TextView, and sends clicks on the two buttons to the
 * CommonClickBinding held in mTitle. The constructor creates two OnClickListener instances with
 * ids 1 and 2, which match the cases in _internalCallbackOnClick, and the first executeBindings
 * pass attaches them. mTitle is read when a click happens, so a new title needs no view rebind.
 * The methods read and write mDirtyFlags under synchronized(this).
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

public class CsLayoutTitleContactsListBindingImpl extends CsLayoutTitleContactsListBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Makes mapBindings put the view with id tvTitle into slot 3 of the four-slot array, which
        // the constructor casts to TextView.
        sViewsWithIds.put(R.id.tvTitle, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutTitleContactsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CsLayoutTitleContactsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.ibBack.setTag(null);
        this.ibAddContact.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 2);
        // Runs after both callbacks exist, because its bit 0x2 is the only bit that makes
        // executeBindings attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.title == variableId) {
            setTitle((com.bl.function.user.contacts.binding.CommonClickBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable com.bl.function.user.contacts.binding.CommonClickBinding Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 changes no view in executeBindings; the bit and the rebind request only mark
            // the binding as pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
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
        // Takes and clears the flags under the lock, so a setter racing with this pass sets its
        // bit for the next pass instead.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.user.contacts.binding.CommonClickBinding title = mTitle;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            this.ibBack.setOnClickListener(mCallback1);
            this.ibAddContact.setOnClickListener(mCallback2);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // title.back()
                com.bl.function.user.contacts.binding.CommonClickBinding title = mTitle;
                // If no title has been set yet, the click does nothing.
                if (title != null) {
                    title.back();
                }
                break;
            }
            case 2: {
                // title.toAddContact()
                com.bl.function.user.contacts.binding.CommonClickBinding title = mTitle;
                if (title != null) {
                    title.toAddContact();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
