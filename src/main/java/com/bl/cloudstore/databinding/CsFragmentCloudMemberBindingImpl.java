/*
 * Wires the cloud-member page's views into the base class fields, owns the included after-login
 * header binding, and forwards the cloudMemberVM variable to that header. Setting the variable or
 * invalidating raises bits in mDirtyFlags under the instance lock. executeBindings then takes and
 * clears those bits, pushes the view model into afterLoginView when bit 0x2 or 0x4 is set, and
 * runs the header's own pending bindings. Invalidation, pending-binding checks and the lifecycle
 * owner are all passed on to afterLoginView, so the page and its header act as one unit.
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

public class CsFragmentCloudMemberBindingImpl extends CsFragmentCloudMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The LinearLayout in slot 1 holds the after-login header include; its binding lands in
        // slot 2 and reaches the base class as afterLoginView.
        sIncludes.setIncludes(1, 
            new String[] {"cs_layout_cloud_member_header_after_login"},
            new int[] {2},
            new int[] {R.layout.cs_layout_cloud_member_header_after_login});
        // Views found by id; each id maps to the slot that the private constructor reads back when
        // it casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_iv, 3);
        sViewsWithIds.put(R.id.my_order_layout, 4);
        sViewsWithIds.put(R.id.my_wallet_layout, 5);
        sViewsWithIds.put(R.id.my_task_layout, 6);
        sViewsWithIds.put(R.id.send_coupon_layout, 7);
        sViewsWithIds.put(R.id.host_only_layout, 8);
        sViewsWithIds.put(R.id.apply_for_live_layout, 9);
        sViewsWithIds.put(R.id.go_to_live_layout, 10);
        sViewsWithIds.put(R.id.my_application_layout, 11);
        sViewsWithIds.put(R.id.my_address_layout, 12);
        sViewsWithIds.put(R.id.about_aftersales_layout, 13);
        sViewsWithIds.put(R.id.business_qualification_layout, 14);
        sViewsWithIds.put(R.id.app_version_tv, 15);
        sViewsWithIds.put(R.id.copyright_tv, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsFragmentCloudMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 17-slot array by index, using both static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CsFragmentCloudMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the only observed field, slot 0, is afterLoginView (see
        // onFieldChange). The casts must follow the base constructor's parameter order exactly.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[13]
            , (com.bl.cloudstore.databinding.CsLayoutCloudMemberHeaderAfterLoginBinding) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.bl.widget.refreshlayout.BGARefreshLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the lookup tags that mapBindings used to find these tag-indexed views; the
        // id-indexed views keep theirs.
        this.myFragmentRefreshLayout.setTag(null);
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the 'everything' bit; on its own it is enough for executeBindings to
                // re-push the view model, because that check masks with 0x6.
                mDirtyFlags = 0x4L;
        }
        // The included header keeps its own dirty flags, so it must be invalidated separately or
        // its bindings would not rerun.
        afterLoginView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so a caller flushing this binding
        // waits for both.
        if (afterLoginView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only cloudMemberVM is accepted; any other id returns false and changes nothing.
        if (BR.cloudMemberVM == variableId) {
            // A value of the wrong type throws ClassCastException; null passes the cast and is
            // forwarded as null.
            setCloudMemberVM((com.bl.function.user.CloudMemberVmRefactor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCloudMemberVM(@Nullable com.bl.function.user.CloudMemberVmRefactor CloudMemberVM) {
        this.mCloudMemberVM = CloudMemberVM;
        synchronized(this) {
            // Flag 0x2 marks the view model as changed; setting it under the lock keeps the update
            // from racing with executeBindings clearing the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cloudMemberVM);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        afterLoginView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the included header, registered as an observed field by the local field
            // count of 1.
            case 0 :
                return onChangeAfterLoginView((com.bl.cloudstore.databinding.CsLayoutCloudMemberHeaderAfterLoginBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAfterLoginView(com.bl.cloudstore.databinding.CsLayoutCloudMemberHeaderAfterLoginBinding AfterLoginView, int fieldId) {
        // Only a whole-binding change (BR._all) sets flag 0x1 and returns true; any other field id
        // is ignored.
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
            // Takes the flags and clears them in one locked step, so a flag set by another thread
            // during this pass is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.user.CloudMemberVmRefactor cloudMemberVM = mCloudMemberVM;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when 0x2 (model set) or 0x4 (invalidateAll) is set. After setCloudMemberVM,
            // dirtyFlags is 0x2 and 0x2 & 0x6 = 0x2, so the header gets the model; a lone 0x1
            // (header changed) gives 0x1 & 0x6 = 0, so the model is not pushed again.
            this.afterLoginView.setCloudMemberVM(cloudMemberVM);
        }
        // Runs unconditionally, so the header's pending bindings are flushed in the same pass as
        // this binding's.
        executeBindingsOn(afterLoginView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): afterLoginView
        flag 1 (0x2L): cloudMemberVM
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
