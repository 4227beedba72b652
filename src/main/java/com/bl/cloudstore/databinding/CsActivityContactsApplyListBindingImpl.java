/*
 * Concrete binding for the contacts apply-list layout. The constructor maps the inflated tree into
 * three slots: the root LinearLayout at 0, rv at 1 and the included title binding at 2. It then
 * clears their tags and schedules a full rebind. executeBindings only installs an empty-view
 * layout on the recycler when the full-rebind bit is set, then runs the title binding's pending
 * work. Dirty state lives in mDirtyFlags under synchronized(this). invalidateAll and onChangeTitle
 * set bits, and executeBindings snapshots and clears them.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsActivityContactsApplyListBindingImpl extends CsActivityContactsApplyListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots. The include entry says the root view (index 0)
        // contains cs_layout_title_contacts_list, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_title_contacts_list"},
            new int[] {2},
            new int[] {R.layout.cs_layout_title_contacts_list});
        // No view here is located by id alone. Every view used is reached through a binding tag or
        // the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CsActivityContactsApplyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and returns an Object[3] filled according to
        // sIncludes. The private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsActivityContactsApplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which onFieldChange maps to the
        // included title binding.
        super(bindingComponent, root, 1
            , (com.bl.function.user.contacts.view.BLRecyclerView) bindings[1]
            , (com.bl.cloudstore.databinding.CsLayoutTitleContactsListBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with just the full-rebind bit and
        // queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 (full rebind) is set here. The title binding keeps its own flags, so it
                // is invalidated separately on the next line.
                mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit or the included title binding
            // still has unexecuted bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted. Any other id returns false, telling the caller that this layout
        // has no such variable.
        if (BR.vm == variableId) {
            setVm((com.bl.function.user.contacts.vm.ContactsApplyListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bl.function.user.contacts.vm.ContactsApplyListVM Vm) {
        // Stores the reference only, without setting a dirty bit or requesting a rebind.
        // executeBindings here never reads mVm, so a new vm changes nothing on screen.
        this.mVm = Vm;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down so the included title binding is tied to the same
        // lifecycle as this one.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding. Any other id falls through and
                // returns false, so no rebind is triggered.
                return onChangeTitle((com.bl.cloudstore.databinding.CsLayoutTitleContactsListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.bl.cloudstore.databinding.CsLayoutTitleContactsListBinding Title, int fieldId) {
        // Only a BR._all change marks bit 0x1 and returns true, which asks for a rebind. A change
        // to a specific property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change arriving during the bind sets
            // fresh bits and triggers a new pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int emptyViewLayout = 0;

        if ((dirtyFlags & 0x4L) != 0) {
            // The empty-view layout id is chosen only on a full rebind. Otherwise it stays 0, but
            // then the call below is skipped as well.
            emptyViewLayout = R.layout.cs_layout_contact_apply_list_empty;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs once per full rebind, for example on first bind or after invalidateAll. A
            // title-only change (0x1) leaves the recycler's empty view untouched.
            com.bl.function.user.contacts.binding.CommonBindingAdapter.setEmptyView(this.rv, emptyViewLayout);
        }
        // Runs the included title binding's own pending bindings after this binding's work.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): vm
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
