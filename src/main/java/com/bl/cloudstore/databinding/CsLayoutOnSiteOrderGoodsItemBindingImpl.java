/*
 * Fills one order-goods row from a BLSCloudOrderGoods. The goods picture goes to a
 * SimpleDraweeView through FrescoHandler.loadFrescoUrl. The sales name, spec name and an
 * "x"-prefixed count go to three TextViews. setOrderGoods stores the entry, sets bit 0x1 and
 * requests a rebind; executeBindings then reads the entry and its nested goods in one pass. The
 * dirty bits are shared state guarded by this object's lock, and bit 0x2 means a full refresh.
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

public class CsLayoutOnSiteOrderGoodsItemBindingImpl extends CsLayoutOnSiteOrderGoodsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every slot is found by tag, so there is no id map.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutOnSiteOrderGoodsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: row 0, picture 1, sales name 2, spec name 3, count 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsLayoutOnSiteOrderGoodsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit. The all-ones start value is replaced when the
                // constructor calls this method.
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
        // Any other id returns false, so the caller knows the value was not taken.
        if (BR.orderGoods == variableId) {
            setOrderGoods((com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderGoods(@Nullable com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods OrderGoods) {
        this.mOrderGoods = OrderGoods;
        synchronized(this) {
            // Bit 0x1 marks the entry as changed, and the views follow on the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderGoods);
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
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps a concurrent setOrderGoods from
            // being lost, because its bit stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods orderGoods = mOrderGoods;
        java.lang.String orderGoodsGoodsImageUrl = null;
        java.lang.String orderGoodsGoodsSalesName = null;
        java.lang.String orderGoodsGoodsStandaName = null;
        java.lang.String orderGoodsCountText = null;

        // 0x3 is the entry bit or the full-refresh bit, and both lead to the same four view
        // updates.
        if ((dirtyFlags & 0x3L) != 0) {
            if (orderGoods != null) {
                // read orderGoods.goods
                com.dorvenex.service.cloudstore.order.model.BLSCloudGoods orderGoodsGoods = orderGoods.getGoods();
                // The nested goods can be missing while the entry exists. In that case the picture
                // and both names stay null and only the count is filled.
                if (orderGoodsGoods != null) {
                    orderGoodsGoodsImageUrl = orderGoodsGoods.getImageUrl();
                    orderGoodsGoodsSalesName = orderGoodsGoods.getGoodsSalesName();
                    orderGoodsGoodsStandaName = orderGoodsGoods.getGoodsStandaName();
                }
                // read "x" + orderGoods.count
                orderGoodsCountText = "x" + orderGoods.getCount();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // These calls also receive the null values, so a removed entry replaces the previous
            // row content rather than skipping the update.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, orderGoodsGoodsImageUrl, 60, 60);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderGoodsGoodsSalesName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderGoodsGoodsStandaName);
            // The count comes from the entry, not from the nested goods. For example, a count of 3
            // gives "x3".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderGoodsCountText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderGoods
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
