/*
 * Binds the popup specs layout to a PopupSpecsVM. The view model's count is written as text into
 * the one bound TextView, and the header and footer bindings included in the second LinearLayout
 * are refreshed in the same pass. Changes from setVm, from the view model's own notifications and
 * from the two included bindings all set bits in mDirtyFlags. executeBindings reads and clears
 * those bits in one locked step before touching any view. Lifecycle owner, invalidation and
 * pending-binding checks are passed down to both included bindings, so the three bindings act as
 * one.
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

public class CsFragmentPopupSpecsBindingImpl extends CsFragmentPopupSpecsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine view slots in total: the include at slot 1 places the header binding at index 3 and
        // the footer at index 4, which the private constructor casts back out of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"cs_layout_popup_specs_header", "cs_layout_popup_specs_footer"},
            new int[] {3, 4},
            new int[] {R.layout.cs_layout_popup_specs_header, R.layout.cs_layout_popup_specs_footer});
        // Views that have an id but no binding expression are found by id and stored at indexes 5
        // to 8 of the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.sku_select_view, 6);
        sViewsWithIds.put(R.id.img_minus, 7);
        sViewsWithIds.put(R.id.img_plus, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsFragmentPopupSpecsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 9-element array from sIncludes and
        // sViewsWithIds, and the casts in the private constructor depend on that array's order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CsFragmentPopupSpecsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 local fields matches the header, footer and vm observers that
        // onFieldChange handles under ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (com.bl.cloudstore.databinding.CsLayoutPopupSpecsFooterBinding) bindings[4]
            , (com.bl.cloudstore.databinding.CsLayoutPopupSpecsHeaderBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.bl.widget.SkuSelectView) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Tags are cleared after mapping so the bound views no longer carry binding markers, and
        // setRootTag then ties this binding to the root view.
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
                // Sets only bit 3, which executeBindings tests through the 0xc mask, so the count
                // text is rewritten even when no vm has been set.
                mDirtyFlags = 0x8L;
        }
        csLayoutPopupSpecsHeader.invalidateAll();
        csLayoutPopupSpecsFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (csLayoutPopupSpecsHeader.hasPendingBindings()) {
            return true;
        }
        if (csLayoutPopupSpecsFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted, and any other id returns false so the caller can tell
        // the variable is not part of this layout.
        if (BR.vm == variableId) {
            setVm((com.bl.function.trade.store.vm.PopupSpecsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bl.function.trade.store.vm.PopupSpecsVM Vm) {
        // Registers the new view model as observed field 2 before storing it, so its later change
        // notifications reach onChangeVm.
        updateRegistration(2, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        csLayoutPopupSpecsHeader.setLifecycleOwner(lifecycleOwner);
        csLayoutPopupSpecsFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCsLayoutPopupSpecsHeader((com.bl.cloudstore.databinding.CsLayoutPopupSpecsHeaderBinding) object, fieldId);
            case 1 :
                return onChangeCsLayoutPopupSpecsFooter((com.bl.cloudstore.databinding.CsLayoutPopupSpecsFooterBinding) object, fieldId);
            case 2 :
                return onChangeVm((com.bl.function.trade.store.vm.PopupSpecsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCsLayoutPopupSpecsHeader(com.bl.cloudstore.databinding.CsLayoutPopupSpecsHeaderBinding CsLayoutPopupSpecsHeader, int fieldId) {
        // Only a whole-binding change of the header sets bit 0, and any other field id is ignored
        // with false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCsLayoutPopupSpecsFooter(com.bl.cloudstore.databinding.CsLayoutPopupSpecsFooterBinding CsLayoutPopupSpecsFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(com.bl.function.trade.store.vm.PopupSpecsVM Vm, int fieldId) {
        // any property of the observed variable rebinds the views that read it
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.trade.store.vm.PopupSpecsVM vm = mVm;
        java.lang.String vmCountString = null;

        // Mask 0xc covers bit 2 (vm) and bit 3 (full invalidate). For example, after setVm the
        // flags are 0x4, and 0x4 & 0xc is nonzero, so the count is read. After a header change
        // alone the flags are 0x1, and the text is left untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            if (vm != null) {
                // read String.valueOf(vm.count)
                vmCountString = java.lang.String.valueOf(vm.getCount());
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null vm the text is set to null, which clears what the TextView showed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmCountString);
        }
        // The included bindings run after this layout's own views, within the same pass.
        executeBindingsOn(csLayoutPopupSpecsHeader);
        executeBindingsOn(csLayoutPopupSpecsFooter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): csLayoutPopupSpecsHeader
        flag 1 (0x2L): csLayoutPopupSpecsFooter
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
