/*
 * Binds the invoice settings page layout to an InvoiceSettingPageVM. The invoice switch, the type
 * and title radio buttons, the company name and tax id fields and a tips text all follow the VM,
 * and the included common header gets a fixed title. Setters and VM change notices set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits, updates
 * only the views they cover, and then runs the header's own bindings. The VM is observed as local
 * field 1 and the header as local field 0.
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

public class CsActivityInvoiceSettingPageRefactorBindingImpl extends CsActivityInvoiceSettingPageRefactorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 15 view slots. Slot 0, the root, includes cs_layout_common_header, and that
        // binding goes in slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_common_header"},
            new int[] {11},
            new int[] {R.layout.cs_layout_common_header});
        // Views with an id but no expression; they are found by id and placed in slots 12 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_type_radio, 12);
        sViewsWithIds.put(R.id.invoice_title_type_radio, 13);
        sViewsWithIds.put(R.id.sure_btn, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView10;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsActivityInvoiceSettingPageRefactorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 15-slot array that the private
        // constructor takes its views from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CsActivityInvoiceSettingPageRefactorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: the header binding and the VM.
        super(bindingComponent, root, 2
            , (com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView10 = (android.widget.TextView) bindings[10];
        // Clears the tags used to locate views during mapping; the root keeps the binding through
        // setRootTag.
        this.mboundView0.setTag(null);
        this.invoiceSwitch.setTag(null);
        this.mboundView2.setTag(null);
        this.invoiceRadioButton1.setTag(null);
        this.invoiceRadioButton2.setTag(null);
        this.invoiceTitleRadioButton1.setTag(null);
        this.invoiceTitleRadioButton2.setTag(null);
        this.mboundView7.setTag(null);
        this.invoiceCompanyEt.setTag(null);
        this.invoiceTaxEt.setTag(null);
        this.mboundView10.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind. executeBindings tests it together with the VM bit, so
                // every view and the header title are set on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The included header keeps its own flags, so it is invalidated separately.
        headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, because executeBindings finishes by
        // running it.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so callers can tell this layout has no such variable. A value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.bl.function.trade.order.view.vm.InvoiceSettingPageVM) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.bl.function.trade.order.view.activity.InvoiceSettingPageRefactor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bl.function.trade.order.view.vm.InvoiceSettingPageVM Vm) {
        // Registers this binding as the listener on the new VM under local field 1 and drops the
        // old registration, so VM change notices reach onFieldChange. A null VM just stops
        // observing.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        // Schedules executeBindings instead of running it, so several setter calls are applied in
        // one pass.
        super.requestRebind();
    }

    public void setHandler(@Nullable com.bl.function.trade.order.view.activity.InvoiceSettingPageRefactor Handler) {
        // No view update in executeBindings reads flag 0x4, so a new handler changes no view here.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header gets the same owner, so its lifecycle-aware bindings follow this
        // page.
        headerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the number used at registration: 0 for the header, 1 for the VM.
        // Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) object, fieldId);
            case 1 :
                return onChangeVm((com.bl.function.trade.order.view.vm.InvoiceSettingPageVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding HeaderLayout, int fieldId) {
        // Only a whole-binding change of the header marks flag 0x1; other property ids return
        // false and request nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.bl.function.trade.order.view.vm.InvoiceSettingPageVM Vm, int fieldId) {
        // any property of the observed variable rebinds the views that read it
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets new bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.trade.order.view.vm.InvoiceSettingPageVM vm = mVm;
        com.bl.function.trade.order.view.activity.InvoiceSettingPageRefactor handler = mHandler;
        // These defaults stand when vm is null: switch off, both rows hidden, first title radio
        // checked and the texts cleared.
        int vmInvoiceType = 0;
        int vmInvoiceTitleType = 0;
        java.lang.String vmInvoiceTitleContent = null;
        java.lang.String vmInvoiceTaxId = null;
        java.lang.String vmInvoiceTips = null;

        // 0xa is the VM bit 0x2 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            if (vm != null) {
                // read vm.invoiceType, invoiceTitleType, invoiceTitleContent, invoiceTaxId and invoiceTips
                vmInvoiceType = vm.getInvoiceType();
                vmInvoiceTitleType = vm.getInvoiceTitleType();
                vmInvoiceTitleContent = vm.getInvoiceTitleContent();
                vmInvoiceTaxId = vm.getInvoiceTaxId();
                vmInvoiceTips = vm.getInvoiceTips();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // invoice type 0 means no invoice; the type and title rows show only when one is wanted
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.invoiceSwitch, vmInvoiceType != 0);
            this.mboundView2.setVisibility(vmInvoiceType != 0 ? android.view.View.VISIBLE : android.view.View.GONE);
            // E.g. invoiceType 2 and invoiceTitleType 1 give: switch on, type row visible, second
            // type radio and second title radio checked, company row shown. The adapter only
            // touches a button whose state differs.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.invoiceRadioButton1, vmInvoiceType == 1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.invoiceRadioButton2, vmInvoiceType == 2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.invoiceTitleRadioButton1, vmInvoiceTitleType == 0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.invoiceTitleRadioButton2, vmInvoiceTitleType == 1);
            // company name and tax id belong to a company title (type 1)
            this.mboundView7.setVisibility(vmInvoiceTitleType == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
            // The adapter skips text equal to the current content, so rebinding while the user
            // types keeps the cursor in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceCompanyEt, vmInvoiceTitleContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceTaxEt, vmInvoiceTaxId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmInvoiceTips);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The title never changes, so it is set only on a full rebind.
            this.headerLayout.setTitle("发票信息");
        }
        // Runs the header's pending bindings after its title is set, so the header shows the title
        // in this same pass.
        executeBindingsOn(headerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): vm
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
