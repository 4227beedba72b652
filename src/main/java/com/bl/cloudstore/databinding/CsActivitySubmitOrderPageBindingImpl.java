/*
 * Implements the submit-order page binding: it shows the address reminder text and sets its
 * visibility from the page view model, passes the view model on to the delivery header
 * sub-binding, and drives five included sub-layouts. Setters and change callbacks OR bits into
 * mDirtyFlags under a lock. executeBindings snapshots and clears them, updates only the affected
 * views, then runs each included binding. The bits are 0x1 for vm replaced or fully changed, 0x2
 * to 0x20 for the included bindings, 0x40 remindStr, 0x80 showRemind, 0x100 selectSendType and
 * 0x200 full invalidation.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.function.trade.order.view.vm.SubmitOrderPageVM;

public class CsActivitySubmitOrderPageBindingImpl extends CsActivitySubmitOrderPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots. Slot 0, the root RelativeLayout, includes the footer at slot 3;
        // slot 1, the inner LinearLayout, includes the header, goods, pay and amount layouts at
        // slots 4 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_submit_order_footer"},
            new int[] {3},
            new int[] {R.layout.cs_layout_submit_order_footer});
        sIncludes.setIncludes(1, 
            new String[] {"cs_layout_delivery_header", "cs_layout_goods_item", "cs_layout_delivery_pay_item", "cs_layout_delivery_amount_item"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.cs_layout_delivery_header, R.layout.cs_layout_goods_item, R.layout.cs_layout_delivery_pay_item, R.layout.cs_layout_delivery_amount_item});
        // Id-only views fill slots 8 to 11; slot 2 is the reminder text view located by its
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 8);
        sViewsWithIds.put(R.id.shop_select_back_button, 9);
        sViewsWithIds.put(R.id.shop_select_title, 10);
        sViewsWithIds.put(R.id.scroll_view, 11);
    }

    public CsActivitySubmitOrderPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CsActivitySubmitOrderPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed slots: 0 is the view model and 1 to 5 are the included bindings, in the
        // order handled by onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[2]
            , (com.bl.cloudstore.databinding.CsLayoutDeliveryAmountItemBinding) bindings[7]
            , (com.bl.cloudstore.databinding.CsLayoutDeliveryHeaderBinding) bindings[4]
            , (com.bl.cloudstore.databinding.CsLayoutDeliveryPayItemBinding) bindings[6]
            , (com.bl.cloudstore.databinding.CsLayoutGoodsItemBinding) bindings[5]
            , (com.bl.cloudstore.databinding.CsLayoutSubmitOrderFooterBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.bl.widget.ObservableScrollView) bindings[11]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.addressReminderTv.setTag(null);
        this.rootLayout.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x200, which the 0x3c1, 0x381, 0x241 and 0x201
        // masks all contain, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Full invalidation cascades to every included binding so they rebind too.
        csLayoutSubmitOrderFooter.invalidateAll();
        csLayoutDeliveryHeader.invalidateAll();
        csLayoutGoodsItem.invalidateAll();
        csLayoutDeliveryPayItem.invalidateAll();
        csLayoutDeliveryAmountItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending for the whole page.
        if (csLayoutSubmitOrderFooter.hasPendingBindings()) {
            return true;
        }
        if (csLayoutDeliveryHeader.hasPendingBindings()) {
            return true;
        }
        if (csLayoutGoodsItem.hasPendingBindings()) {
            return true;
        }
        if (csLayoutDeliveryPayItem.hasPendingBindings()) {
            return true;
        }
        if (csLayoutDeliveryAmountItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((SubmitOrderPageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable SubmitOrderPageVM Vm) {
        // Moves the listener to the new view model in slot 0, so its remindStr, showRemind and
        // selectSendType changes reach onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Included bindings get the same lifecycle owner as the page.
        super.setLifecycleOwner(lifecycleOwner);
        csLayoutSubmitOrderFooter.setLifecycleOwner(lifecycleOwner);
        csLayoutDeliveryHeader.setLifecycleOwner(lifecycleOwner);
        csLayoutGoodsItem.setLifecycleOwner(lifecycleOwner);
        csLayoutDeliveryPayItem.setLifecycleOwner(lifecycleOwner);
        csLayoutDeliveryAmountItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id maps to the object observed in that slot. An unknown slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((SubmitOrderPageVM) object, fieldId);
            case 1 :
                return onChangeCsLayoutDeliveryAmountItem((CsLayoutDeliveryAmountItemBinding) object, fieldId);
            case 2 :
                return onChangeCsLayoutGoodsItem((CsLayoutGoodsItemBinding) object, fieldId);
            case 3 :
                return onChangeCsLayoutSubmitOrderFooter((CsLayoutSubmitOrderFooterBinding) object, fieldId);
            case 4 :
                return onChangeCsLayoutDeliveryPayItem((CsLayoutDeliveryPayItemBinding) object, fieldId);
            case 5 :
                return onChangeCsLayoutDeliveryHeader((CsLayoutDeliveryHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(SubmitOrderPageVM Vm, int fieldId) {
        // Each recognised property sets its own bit. Any other property returns false and is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.remindStr) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showRemind) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.selectSendType) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCsLayoutDeliveryAmountItem(CsLayoutDeliveryAmountItemBinding CsLayoutDeliveryAmountItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCsLayoutGoodsItem(CsLayoutGoodsItemBinding CsLayoutGoodsItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCsLayoutSubmitOrderFooter(CsLayoutSubmitOrderFooterBinding CsLayoutSubmitOrderFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCsLayoutDeliveryPayItem(CsLayoutDeliveryPayItemBinding CsLayoutDeliveryPayItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCsLayoutDeliveryHeader(CsLayoutDeliveryHeaderBinding CsLayoutDeliveryHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass schedule another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmRemindStr = null;
        com.bl.function.trade.order.view.vm.SubmitOrderPageVM vm = mVm;
        boolean vmShowRemind = false;
        int vmSelectSendTypeViewVISIBLEViewGONE = 0;
        boolean vmSelectSendType = false;

        // 0x3c1 covers every input of the reminder view: vm replaced, remindStr, showRemind,
        // selectSendType or full invalidation.
        if ((dirtyFlags & 0x3c1L) != 0) {



            // showRemind is reread whenever the visibility may change (0x381), including when only
            // selectSendType changed, because the result depends on both.
            if ((dirtyFlags & 0x381L) != 0) {

                    if (vm != null) {
                        // read vm.showRemind
                        vmShowRemind = vm.isShowRemind();
                    }
                // 0x2000 marks showRemind as true and 0x1000 as false; only 0x2000 is tested
                // below, where it gates the selectSendType read.
                if((dirtyFlags & 0x381L) != 0) {
                    if(vmShowRemind) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // With 0x241, the text is refreshed only when the vm is replaced, remindStr changes or
            // all is invalidated. A null vm leaves the text null.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (vm != null) {
                        // read vm.remindStr
                        vmRemindStr = vm.getRemindStr();
                    }
            }
        }

        // selectSendType is read only when showRemind is true, since otherwise the view is hidden
        // regardless of its value.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (vm != null) {
                    // read vm.selectSendType
                    vmSelectSendType = vm.isSelectSendType();
                }
        }

        // For example, showRemind true and selectSendType true give VISIBLE, and showRemind true
        // with selectSendType false gives GONE. showRemind false gives GONE without reading
        // selectSendType, and a null vm also gives GONE.
        if ((dirtyFlags & 0x381L) != 0) {

                // read showRemind ? selectSendType ? View.VISIBLE : View.GONE : View.GONE
                vmSelectSendTypeViewVISIBLEViewGONE = ((vmShowRemind) ? (((vmSelectSendType) ? (android.view.View.VISIBLE) : (android.view.View.GONE))) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x241L) != 0) {

            TextViewBindingAdapter.setText(this.addressReminderTv, vmRemindStr);
        }
        if ((dirtyFlags & 0x381L) != 0) {

            this.addressReminderTv.setVisibility(vmSelectSendTypeViewVISIBLEViewGONE);
        }
        // The header receives the view model only when the model object is replaced or all is
        // invalidated, not on changes to individual fields.
        if ((dirtyFlags & 0x201L) != 0) {

            this.csLayoutDeliveryHeader.setVm(vm);
        }
        // Included bindings run last, after the header has received the current view model.
        executeBindingsOn(csLayoutSubmitOrderFooter);
        executeBindingsOn(csLayoutDeliveryHeader);
        executeBindingsOn(csLayoutGoodsItem);
        executeBindingsOn(csLayoutDeliveryPayItem);
        executeBindingsOn(csLayoutDeliveryAmountItem);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
