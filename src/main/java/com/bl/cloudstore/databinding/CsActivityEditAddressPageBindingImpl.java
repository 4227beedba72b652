/*
 * Pushes the fields of an EditAddressVM's address into the edit-address page and writes user edits
 * back, keeping the included header binding in step. Bits in mDirtyFlags record what changed.
 * setVm, and property callbacks routed from the model through onFieldChange and onChangeVm, set
 * bits and request a rebind. executeBindings later snapshots and clears the bits, reads the
 * address once, and sets the texts and the default-address icon. Each of the three text fields
 * gets an inverse listener, attached on the initial pass, that copies typed text into the address
 * object; the flag bits are guarded by synchronizing on this binding.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;

public class CsActivityEditAddressPageBindingImpl extends CsActivityEditAddressPageBinding  {

    /**
     * Tells mapBindings that slot 0, the root, includes the common header layout, whose binding
     * goes into slot 6 of the 11-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_common_header"},
            new int[] {6},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_common_header});
        // Views that have ids but no binding expressions get fixed slots 7 to 10; slots 1 to 5
        // hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bl.cloudstore.R.id.area_ll, 7);
        sViewsWithIds.put(com.bl.cloudstore.R.id.delivery_address_layout, 8);
        sViewsWithIds.put(com.bl.cloudstore.R.id.default_address_ll, 9);
        sViewsWithIds.put(com.bl.cloudstore.R.id.save_address_tv, 10);
    }
    /**
     * Binding of the included header; invalidation, the pending check, the lifecycle owner and
     * each execution pass are all forwarded to it.
     */
    @Nullable
    private final CsLayoutCommonHeaderBinding headerLayoutBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CsActivityEditAddressPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 11-element array indexed by the
        // slots declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CsActivityEditAddressPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields tracked, matching the single vm registration at
        // field 0. The indices pick each view for the base-class fields; for example, bindings[1]
        // is recipientsEt and bindings[2] is telephoneEt.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[2]
            );
        // Clears the layout tags that mapBindings used to locate the bound views.
        this.areaTv.setTag(null);
        this.defaultAddressIv.setTag(null);
        this.headerLayoutBinding = (CsLayoutCommonHeaderBinding) bindings[6];
        // Links the header binding to this one as its container.
        setContainedBinding(this.headerLayoutBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.particularAddressEt.setTag(null);
        this.recipientsEt.setTag(null);
        this.telephoneEt.setTag(null);
        // Tags the root view with this binding, so a later bind on the same view returns it.
        setRootTag(root);
        // Schedules the first full pass; it must come after the views are assigned, because
        // executeBindings writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in: the field initializer set every
                // bit, and this leaves only flag 2, the initial binding. Since 0x4 falls inside
                // the 0x7 mask, the next pass both refreshes every value and attaches the text
                // watchers.
                mDirtyFlags = 0x4L;
        }
        headerLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted; any other id returns false and changes nothing, so callers can
        // tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.bl.function.trade.order.view.vm.EditAddressVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bl.function.trade.order.view.vm.EditAddressVM Vm) {
        // Moves change registration to the new model as field 0, so its property callbacks arrive
        // at onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0 lies inside the 0x7 mask, so the next pass re-reads every address value;
            // lacking flag 2, it does not reattach the text watchers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the header, so its observers follow the same lifecycle.
        headerLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setVm; any other id is not tracked and
        // returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.bl.function.trade.order.view.vm.EditAddressVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.bl.function.trade.order.view.vm.EditAddressVM Vm, int fieldId) {
        // BR._all means any property may have changed; flag 0 is enough, because any bit in 0x7
        // re-reads the whole address.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            // A change to the address property sets flag 1 and returns true, asking the base class
            // to rebind. A change to any other property returns false and leaves the views as they
            // are.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmGetAddressGetRegionVmAddressDefaultFlag1VmAddressDefaultFlag = null;
        boolean vmAddressDefaultFlag1VmAddressDefaultFlag1 = false;
        java.lang.String vmAddressReceiverPhone = null;
        android.graphics.drawable.Drawable defaultAddressIvViewAndroidRDrawableCsIconAddressSelectedDefaultAddressIvAndroidGetDrawableR4262914221 = null;
        android.graphics.drawable.Drawable defaultAddressIvViewAndroidRDrawableCsIconAddressSelectedDefaultAddressIvAndroidGetDrawableR4262914371 = null;
        BLSCloudAddress vmAddress = null;
        java.lang.String vmAddressGetAddress = null;
        int vmAddressDefaultFlag = 0;
        java.lang.String vmAddressReceiverName = null;

        // Reads mVm once into a local, so every value below comes from the same model even if
        // setVm runs meanwhile.
        com.bl.function.trade.order.view.vm.EditAddressVM vm = mVm;

        // Any of flags 0, 1 or 2 re-reads all values. With a null vm or a null address, the
        // strings stay null, defaultFlag stays 0 and the unselected icon is chosen; getRegion is
        // still called and receives null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.address
                    vmAddress = vm.getAddress();
                }


                if (vmAddress != null) {
                    // read vm.address.receiverPhone
                    vmAddressReceiverPhone = vmAddress.getReceiverPhone();
                    // read vm.address.defaultFlag
                    vmAddressDefaultFlag = vmAddress.getDefaultFlag();
                    // read vm.address.address
                    vmAddressGetAddress = vmAddress.getAddress();
                    // read vm.address.receiverName
                    vmAddressReceiverName = vmAddress.getReceiverName();
                }


                // read com.bl.function.trade.order.view.vm.EditAddressVM.getRegion(vm.address)
                vmGetAddressGetRegionVmAddressDefaultFlag1VmAddressDefaultFlag = com.bl.function.trade.order.view.vm.EditAddressVM.getRegion(vmAddress);


                // read vm.address.defaultFlag == 1
                vmAddressDefaultFlag1VmAddressDefaultFlag1 = (vmAddressDefaultFlag) == (1);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmAddressDefaultFlag1VmAddressDefaultFlag1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vm.address.defaultFlag == 1 ? @drawable/cs_icon_address_selected : @drawable/cs_icon_address_non_select
                if (vmAddressDefaultFlag1VmAddressDefaultFlag1) {
                    // Only the chosen drawable is loaded. For example, defaultFlag 1 loads the
                    // selected icon, while 0, 2 or any other value takes the else branch and loads
                    // the unselected one.
                    defaultAddressIvViewAndroidRDrawableCsIconAddressSelectedDefaultAddressIvAndroidGetDrawableR4262914221 = getDrawableFromResource(defaultAddressIv, R.drawable.cs_icon_address_selected);
                }
                else {
                    defaultAddressIvViewAndroidRDrawableCsIconAddressSelectedDefaultAddressIvAndroidGetDrawableR4262914371 = getDrawableFromResource(defaultAddressIv, R.drawable.cs_icon_address_non_select);
                }
        }
        // The views are written only after every value has been read, so the icon and the texts
        // all reflect the same address.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaTv, vmGetAddressGetRegionVmAddressDefaultFlag1VmAddressDefaultFlag);
            // The other drawable local stays null, and the same condition picks whichever one was
            // loaded.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.defaultAddressIv, (vmAddressDefaultFlag1VmAddressDefaultFlag1) ? defaultAddressIvViewAndroidRDrawableCsIconAddressSelectedDefaultAddressIvAndroidGetDrawableR4262914221 : defaultAddressIvViewAndroidRDrawableCsIconAddressSelectedDefaultAddressIvAndroidGetDrawableR4262914371);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.particularAddressEt, vmAddressGetAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientsEt, vmAddressReceiverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telephoneEt, vmAddressReceiverPhone);
        }
        // Watchers attach only on a pass carrying flag 2; setVm and onChangeVm never set that
        // flag, so model changes do not re-add them.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.particularAddressEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, particularAddressEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.recipientsEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, recipientsEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.telephoneEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, telephoneEtandroidTextAttrChanged);
        }
        // Runs the header binding's pending pass after this binding's own views are set.
        executeBindingsOn(headerLayoutBinding);
    }
    /**
     * Called after each text change in particularAddressEt; copies the current text into
     * vm.address through setAddress. If vm or its address is null, the edit is dropped. This
     * listener sets no dirty flag and requests no rebind itself.
     */
    private androidx.databinding.InverseBindingListener particularAddressEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.address.address
            //         is vm.address.setAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(particularAddressEt);
            // localize variables for thread safety
            // vm
            com.bl.function.trade.order.view.vm.EditAddressVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.address != null
            boolean vmAddressJavaLangObjectNull = false;
            // vm.address
            BLSCloudAddress vmAddress = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAddress = vm.getAddress();

                vmAddressJavaLangObjectNull = (vmAddress) != (null);
                if (vmAddressJavaLangObjectNull) {




                    vmAddress.setAddress(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for recipientsEt, writing the text through setReceiverName; nothing is stored
     * when vm or vm.address is null.
     */
    private androidx.databinding.InverseBindingListener recipientsEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.address.receiverName
            //         is vm.address.setReceiverName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(recipientsEt);
            // localize variables for thread safety
            // vm
            com.bl.function.trade.order.view.vm.EditAddressVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.address != null
            boolean vmAddressJavaLangObjectNull = false;
            // vm.address
            BLSCloudAddress vmAddress = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAddress = vm.getAddress();

                vmAddressJavaLangObjectNull = (vmAddress) != (null);
                if (vmAddressJavaLangObjectNull) {




                    vmAddress.setReceiverName(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for telephoneEt, writing through setReceiverPhone; the text is stored as
     * entered, with no format check here.
     */
    private androidx.databinding.InverseBindingListener telephoneEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.address.receiverPhone
            //         is vm.address.setReceiverPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(telephoneEt);
            // localize variables for thread safety
            // vm
            com.bl.function.trade.order.view.vm.EditAddressVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.address != null
            boolean vmAddressJavaLangObjectNull = false;
            // vm.address
            BLSCloudAddress vmAddress = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAddress = vm.getAddress();

                vmAddressJavaLangObjectNull = (vmAddress) != (null);
                if (vmAddressJavaLangObjectNull) {




                    vmAddress.setReceiverPhone(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.address
        flag 2 (0x4L): initial binding
        flag 3 (0x8L): vm.address.defaultFlag == 1 ? @drawable/cs_icon_address_selected : @drawable/cs_icon_address_non_select
        flag 4 (0x10L): vm.address.defaultFlag == 1 ? @drawable/cs_icon_address_selected : @drawable/cs_icon_address_non_select
    flag mapping end*/
}
