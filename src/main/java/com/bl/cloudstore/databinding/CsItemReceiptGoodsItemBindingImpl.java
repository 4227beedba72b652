/*
 * Turns one goods JsonObject into four texts of a receipt row: goods number, title, count and
 * amount. setItem stores the object, sets dirty bit 0x1 and requests a rebind; invalidateAll sets
 * 0x2, and executeBindings recomputes every view when either bit is set. Each key is read once,
 * and its element's isJsonNull result picks a branch bit. Only the non-null branch reads the value
 * with getAsString, getAsInt or getAsDouble. The goods-number view is hidden when that key holds
 * JSON null.
 */
package com.bl.cloudstore.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.google.gson.JsonObject;

public class CsItemReceiptGoodsItemBindingImpl extends CsItemReceiptGoodsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id, so all five views are reached through their binding tags in slots 0
        // to 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public CsItemReceiptGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsItemReceiptGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observable slots: the JsonObject is not observed, so editing it in place shows only
        // after setItem or invalidateAll.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first pass runs with only bit 0x2 set, so with no item every text is built as if all
        // keys were missing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, including the all-ones start value.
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
        // Any other id returns false, and a value that is not a JsonObject throws
        // ClassCastException in the cast.
        if (BR.item == variableId) {
            setItem((com.google.gson.JsonObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable JsonObject Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local branch bits used below are: 0x4 or 0x8 for amount not null or JSON null, 0x10
        // or 0x20 for title, 0x40 or 0x80 for count, and 0x100 with 0x400 or 0x200 with 0x800 for
        // the goods number.
        java.lang.String itemGoodsCountGetAsStringItemGoodsCountGetAsInt = null;
        boolean itemGoodsTitleNull = false;
        java.lang.String itemGoodsAmountGetAsString = null;
        java.lang.String itemGoodsAmountGetAsStringItemGoodsAmountGetAsDouble = null;
        double itemGoodsAmountGetAsDouble = 0.0;
        boolean itemGoodsNoNull = false;
        com.google.gson.JsonElement itemGoodsCount = null;
        java.lang.String itemGoodsNoGetAsString = null;
        boolean itemGoodsCountNull = false;
        java.lang.String itemGoodsTitleGetAsString = null;
        com.google.gson.JsonElement itemGoodsAmount = null;
        com.google.gson.JsonElement itemGoodsNo = null;
        boolean itemGoodsAmountNull = false;
        com.google.gson.JsonObject item = mItem;
        com.google.gson.JsonElement itemGoodsTitle = null;
        int itemGoodsCountGetAsInt = 0;
        int itemGoodsNoNullViewVISIBLEViewGONE = 0;
        java.lang.String itemGoodsNoText = null;
        java.lang.String itemGoodsTitleText = null;
        java.lang.String itemGoodsAmountText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves all four elements null, the same as an object that has none
                // of the keys.
                if (item != null) {
                    // read item.goodsAmount
                    itemGoodsAmount = item.get("goodsAmount");
                    // read item.goodsNo
                    itemGoodsNo = item.get("goodsNo");
                    // read item.goodsTitle
                    itemGoodsTitle = item.get("goodsTitle");
                    // read item.goodsCount
                    itemGoodsCount = item.get("goodsCount");
                }

                // isJsonNull is true only for an explicit JSON null. A missing key gives a null
                // element, so the flag stays false and the non-null branch is chosen.
                if (itemGoodsAmount != null) {
                    // read item.goodsAmount.isJsonNull()
                    itemGoodsAmountNull = itemGoodsAmount.isJsonNull();
                }
                // Branch bits are set on the local copy only and never reach mDirtyFlags.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemGoodsAmountNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                if (itemGoodsNo != null) {
                    // read item.goodsNo.isJsonNull()
                    itemGoodsNoNull = itemGoodsNo.isJsonNull();
                }
                // goodsNo gets two bits per branch; 0x400 guards the string read further down.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemGoodsNoNull) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                if (itemGoodsTitle != null) {
                    // read item.goodsTitle.isJsonNull()
                    itemGoodsTitleNull = itemGoodsTitle.isJsonNull();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemGoodsTitleNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                if (itemGoodsCount != null) {
                    // read item.goodsCount.isJsonNull()
                    itemGoodsCountNull = itemGoodsCount.isJsonNull();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemGoodsCountNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read item.goodsNo.isJsonNull() ? View.GONE : View.VISIBLE
                    itemGoodsNoNullViewVISIBLEViewGONE = ((itemGoodsNoNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // For example, a goodsTitle of "Tea" shows "Tea", while a JSON null title skips this read
        // and shows "".
        if ((dirtyFlags & 0x10L) != 0) {

            if (itemGoodsTitle != null) {
                // read item.goodsTitle.getAsString()
                itemGoodsTitleGetAsString = itemGoodsTitle.getAsString();
            }
        }

        // A missing goodsAmount still reaches parserPrice, with 0.0, because the element check
        // skips only the read.
        if ((dirtyFlags & 0x4L) != 0) {

            if (itemGoodsAmount != null) {
                // read item.goodsAmount.getAsDouble()
                itemGoodsAmountGetAsDouble = itemGoodsAmount.getAsDouble();
            }
                // read com.bl.toolkit.CartGoodsUtils.parserPrice(item.goodsAmount.getAsDouble())
                itemGoodsAmountGetAsStringItemGoodsAmountGetAsDouble = com.bl.toolkit.CartGoodsUtils.parserPrice(itemGoodsAmountGetAsDouble);
        }

        // A missing goodsNo leaves the string null, so the view stays visible with null text.
        if ((dirtyFlags & 0x400L) != 0) {

            if (itemGoodsNo != null) {
                // read item.goodsNo.getAsString()
                itemGoodsNoGetAsString = itemGoodsNo.getAsString();
            }
        }

        // For example, goodsCount 2 shows "2", a missing key leaves 0 and shows "0", and JSON null
        // shows "". getAsInt needs a value that Gson can read as an int.
        if ((dirtyFlags & 0x40L) != 0) {

            if (itemGoodsCount != null) {
                // read item.goodsCount.getAsInt()
                itemGoodsCountGetAsInt = itemGoodsCount.getAsInt();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // JSON nulls are shown as empty text
                itemGoodsAmountGetAsString = ((itemGoodsAmountNull) ? ("") : (itemGoodsAmountGetAsStringItemGoodsAmountGetAsDouble));
                itemGoodsTitleText = ((itemGoodsTitleNull) ? ("") : (itemGoodsTitleGetAsString));
                itemGoodsCountGetAsStringItemGoodsCountGetAsInt = ((itemGoodsCountNull) ? ("") : (java.lang.String.valueOf(itemGoodsCountGetAsInt)));
                itemGoodsNoText = ((itemGoodsNoNull) ? ("") : (itemGoodsNoGetAsString));
                // The fixed prefix is added even when the amount is JSON null, so such a row shows
                // the prefix alone.
                itemGoodsAmountText = "\u00a5" + itemGoodsAmountGetAsString;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemGoodsNoText);
            // Hiding depends only on JSON null, so an empty-string goodsNo keeps the view visible.
            this.mboundView1.setVisibility(itemGoodsNoNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemGoodsTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemGoodsCountGetAsStringItemGoodsCountGetAsInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemGoodsAmountText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, and this reports no change for any call.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
