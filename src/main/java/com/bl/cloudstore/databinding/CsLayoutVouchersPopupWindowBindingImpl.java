/*
 * Binds a popup layout to two variables, a handler object and an order-amount string, through the
 * Android Data Binding runtime. Each setter records one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits, clears them and updates only the views
 * whose inputs changed. The amount controls both the visibility of one container and the text of
 * one label. The handler is wrapped in a reusable click listener that is attached to another
 * label.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutVouchersPopupWindowBindingImpl extends CsLayoutVouchersPopupWindowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding tag are found through this id-to-slot table; slots 4 to
     * 6 follow the four tagged views held in slots 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_rl, 4);
        sViewsWithIds.put(R.id.change_guide_title, 5);
        sViewsWithIds.put(R.id.vouchers_rv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private com.bl.cloudstore.databinding.CsLayoutVouchersPopupWindowBindingImpl.OnClickListenerImpl mHandlerHideFromBottomAndroidViewViewOnClickListener;

    public CsLayoutVouchersPopupWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree and fills a seven-slot array, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CsLayoutVouchersPopupWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base type receives the id-only views from slots 5, 4 and 6 in that order, with zero
        // observable local fields, which is why onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // A full invalidation here makes the first executeBindings pass fill every view, even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the "null" flag and falls inside both masks 0x5 and 0x6 used by
                // executeBindings, so it forces both the handler branch and the amount branch;
                // plain assignment also replaces any bits set earlier.
                mDirtyFlags = 0x4L;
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
        // Dispatch is by BR id; a value of the wrong type throws ClassCastException, and an
        // unknown id returns false so the caller knows the variable is not part of this layout.
        if (BR.handler == variableId) {
            setHandler((com.bl.function.trade.order.view.VouchersPopupWindow) variable);
        }
        else if (BR.orderAmount == variableId) {
            setOrderAmount((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.bl.function.trade.order.view.VouchersPopupWindow Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // OR-ing keeps the other pending bits, so a handler change that follows an amount
            // change still rebinds both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setOrderAmount(@Nullable java.lang.String OrderAmount) {
        this.mOrderAmount = OrderAmount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.orderAmount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setter that runs during this pass sets fresh
        // bits for another pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int orderAmountViewVISIBLEViewGONE = 0;
        com.bl.cloudstore.databinding.CsLayoutVouchersPopupWindowBindingImpl.OnClickListenerImpl handlerHideFromBottomAndroidViewViewOnClickListener = null;
        com.bl.function.trade.order.view.VouchersPopupWindow Handler = mHandler;
        java.lang.String orderAmount = mOrderAmount;
        boolean orderAmountIsEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null handler the local listener stays null, so setOnClickListener(null)
                // below removes any earlier click handling.
                if (Handler != null) {
                    // read handler::hideFromBottom
                    if (mHandlerHideFromBottomAndroidViewViewOnClickListener == null) {
                        mHandlerHideFromBottomAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerHideFromBottomAndroidViewViewOnClickListener = mHandlerHideFromBottomAndroidViewViewOnClickListener.setValue(Handler);
                }
        }
        // Example: setOrderAmount("") leaves dirty bits 0x2, which meets mask 0x6 but not 0x5, so
        // only the amount views change and the click listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // read android.text.TextUtils.isEmpty(orderAmount)
                orderAmountIsEmpty = android.text.TextUtils.isEmpty(orderAmount);
            if((dirtyFlags & 0x6L) != 0) {
                if(orderAmountIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read android.text.TextUtils.isEmpty(orderAmount) ? View.GONE : View.VISIBLE
                orderAmountViewVISIBLEViewGONE = ((orderAmountIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setVisibility(orderAmountViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderAmount);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView3.setOnClickListener(handlerHideFromBottomAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bl.function.trade.order.view.VouchersPopupWindow value;
        public OnClickListenerImpl setValue(com.bl.function.trade.order.view.VouchersPopupWindow value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight to setOnClickListener,
            // which then removes click handling.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.hideFromBottom(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): orderAmount
        flag 2 (0x4L): null
        flag 3 (0x8L): android.text.TextUtils.isEmpty(orderAmount) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): android.text.TextUtils.isEmpty(orderAmount) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
