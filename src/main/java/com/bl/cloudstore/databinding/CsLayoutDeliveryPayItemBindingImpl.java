/*
 * Shows a submit-order page model's invoice text and remark, and keeps them current while the
 * model changes. setVm registers the model as observable local field 0 and sets bit 0x1. Any
 * property change on the model comes back through onFieldChange and onChangeVm, which set the same
 * bit. executeBindings then reads both strings from the model and writes them to the two
 * TextViews; mDirtyFlags, under the instance monitor, is the only shared state.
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

public class CsLayoutDeliveryPayItemBindingImpl extends CsLayoutDeliveryPayItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pay type, invoice and remark rows and the remark label are found by id into slots 3
        // to 6; slots 0 to 2 are tagged views.
        sViewsWithIds.put(R.id.layout_subimt_order_pay_type, 3);
        sViewsWithIds.put(R.id.layout_subimt_order_invoice, 4);
        sViewsWithIds.put(R.id.layout_subimt_order_remark, 5);
        sViewsWithIds.put(R.id.order_remark_text, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutDeliveryPayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CsLayoutDeliveryPayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot that setVm uses.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The invoice and remark texts are bound views carrying binding tags; those tags are
        // cleared here.
        this.invoiceText.setTag(null);
        this.orderRemark.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the first pass to write both texts even with no vm set.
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
        if (BR.vm == variableId) {
            setVm((com.bl.function.trade.order.view.vm.SubmitOrderPageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bl.function.trade.order.view.vm.SubmitOrderPageVM Vm) {
        // Registering before storing moves the listener from any previous vm to the new one, so an
        // old model no longer triggers rebinds; null just removes the listener.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, matching the updateRegistration call in
                // setVm.
                return onChangeVm((com.bl.function.trade.order.view.vm.SubmitOrderPageVM) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId is not inspected, so a change to an unrelated vm property still reruns both getters.
     * Returning true tells the base class a rebind is needed.
     */
    private boolean onChangeVm(com.bl.function.trade.order.view.vm.SubmitOrderPageVM Vm, int fieldId) {
        // any property of the observed variable rebinds the views that read it
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so changes arriving mid-pass raise new bits and
            // another pass.
            mDirtyFlags = 0;
        }
        com.bl.function.trade.order.view.vm.SubmitOrderPageVM vm = mVm;
        java.lang.String vmInvoiceText = null;
        java.lang.String vmRemark = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no vm, both strings stay null and the TextViews are still updated with null.
            if (vm != null) {
                // read vm.invoiceText and vm.remark
                vmInvoiceText = vm.getInvoiceText();
                vmRemark = vm.getRemark();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setVm with a vm sets 0x1, and 0x1 & 0x3 is non-zero, so both texts are
            // rewritten even if only one of them changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceText, vmInvoiceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderRemark, vmRemark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
