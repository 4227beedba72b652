/*
 * Implements the promotion row binding. The promotion description goes unchanged into the title
 * text view, and the promotion's rule list is turned into the tips text by
 * CartGoodsUtils.parserPromotionName. Each setter stores its value, sets its own dirty bit and
 * requests a rebind; executeBindings later takes and clears the bits and updates only the text
 * views whose source changed. No value is observed for property changes, so editing a promotion
 * after setting it shows nothing until setPromotion or invalidateAll runs again.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutStoreCartPromotionItemBindingImpl extends CsLayoutStoreCartPromotionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 6 hold id-carrying views that executeBindings never updates. Slots 1 and 2
        // are the tips and title text views and slot 0 is the root, giving the 7 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shopping_cart_promotion_ll, 3);
        sViewsWithIds.put(R.id.shopping_cart_promotion_rl, 4);
        sViewsWithIds.put(R.id.promotion_icon_btn, 5);
        sViewsWithIds.put(R.id.promotion_right_btn, 6);
    }
    /**
     * Bits: 0x1 promotionDesc, 0x2 promotion, 0x4 full invalidation. The all-ones start value is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CsLayoutStoreCartPromotionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CsLayoutStoreCartPromotionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, because nothing is registered for observation; this matches the
        // empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.promotionTipsTv.setTag(null);
        this.promotionTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x6 and 0x5, so the next pass refreshes both text views.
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
        // Unknown ids return false so the caller can tell the value was not taken.
        boolean variableSet = true;
        if (BR.promotionDesc == variableId) {
            setPromotionDesc((java.lang.String) variable);
        }
        else if (BR.promotion == variableId) {
            setPromotion((com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromotionDesc(@Nullable java.lang.String PromotionDesc) {
        this.mPromotionDesc = PromotionDesc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.promotionDesc);
        super.requestRebind();
    }
    public void setPromotion(@Nullable com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion Promotion) {
        // Example: setPromotion sets only 0x2, which matches 0x6 but not 0x5. Only the tips text
        // is recomputed, and the title keeps its last value.
        this.mPromotion = Promotion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.promotion);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every call returns false and schedules nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits inside the lock keeps bits set by a setter during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String promotionDesc = mPromotionDesc;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion promotion = mPromotion;
        java.lang.String cartGoodsUtilsParserPromotionName = null;
        java.util.List promotionRuleList = null;

        // A null promotion leaves ruleList null, and null is what parserPromotionName receives.
        if ((dirtyFlags & 0x6L) != 0) {

                if (promotion != null) {
                    // read promotion.ruleList
                    promotionRuleList = promotion.getRuleList();
                }

                // read CartGoodsUtils.parserPromotionName(promotion.ruleList)
                cartGoodsUtilsParserPromotionName = com.bl.toolkit.CartGoodsUtils.parserPromotionName(promotionRuleList);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionTipsTv, cartGoodsUtilsParserPromotionName);
        }
        // Runs for a description change or a full invalidation; setting only the promotion leaves
        // the title untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionTitleTv, promotionDesc);
        }
    }
}
