/*
 * Binds one commodity model, goods, to a row of five views: a market-price text held by the base
 * class, an image given the first picture's URL with the sizes 139 and 139, an image shown or
 * hidden by stock state, a name text, and a second price text. setGoods stores the model, marks
 * bit 0x1 in mDirtyFlags and requests a rebind; invalidateAll marks bit 0x2 instead, and the
 * constructor calls it so the first pass pushes every value. executeBindings takes and clears the
 * dirty bits under the instance lock, derives each display value with a null check at every step,
 * and writes all five views when bit 0x1 or 0x2 was set. The setters and the binding pass share
 * mDirtyFlags and touch it only inside synchronized(this).
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;

/**
 * Holds one variable, mGoods, and no observable fields; within this class, setGoods and
 * invalidateAll are the calls that request a rebind.
 */
public class CsLayoutCmsPanicOneBindingImpl extends CsLayoutCmsPanicOneBinding {

    /**
     * Both are null: the layout declares no included layouts and no id-only views, so mapBindings
     * has only the tagged views to place in the array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives the first picture's imgUrl, or an empty string when pictureList is null or empty.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    /**
     * Set to VISIBLE when the goods counts as out of stock by the rule in executeBindings, GONE
     * otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Shows productionInfo's goodsStandaName, which is null when goods or productionInfo is null.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Filled by DataBindingHandler.loadCommodityPrice from the whole goods object, while
     * deprecatedPriceTv gets only marketPrice.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * The array has 6 slots, indices 0 to 5; slot 5 is handed to the base class as
     * deprecatedPriceTv, and slots 0 to 4 become the mboundView fields.
     */
    public CsLayoutCmsPanicOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CsLayoutCmsPanicOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange returning false: no observable object is
        // registered for change events.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            );
        // Each captured view has its tag cleared after mapping; setRootTag then links the root
        // view back to this binding.
        this.deprecatedPriceTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass; without it the views keep their
        // layout defaults until goods is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a pending 0x1 is covered because executeBindings tests
                // the mask 0x3, which includes both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll marks a bit until executeBindings clears the
     * field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.goods is accepted and forwarded to setGoods; any other id returns false and changes
     * nothing, and a value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.goods == variableId) {
            setGoods((com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking bit 0x1, then notifies listeners of BR.goods and requests a
     * rebind; a null goods is accepted and binds the default values.
     */
    @Override
    public void setGoods(@Nullable com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bits 0x4/0x8, 0x40/0x80 and 0x100/0x200 are set only on the local copy to record which
     * branch of a condition was taken, so later blocks read a value only where it is needed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets its bit
        // for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.dorvenex.service.cloudstore.commodity.model.BLSCloudPicture> goodsProductionInfoPictureList = null;
        java.lang.String goodsStandaName = null;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity goods = mGoods;
        boolean goodsProductionInfoAvailable = false;
        double goodsSaleInfoMarketPrice = 0.0;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale goodsSaleInfo = null;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction goodsProductionInfo = null;
        boolean goodsProductionInfoPictureListNotNull = false;
        boolean goodsProductionInfoAvailableNot = false;
        int goodsSaleInfoStockStatus = 0;
        boolean goodsSaleInfoStockStatusInt3 = false;
        int goodsProductionInfoPictureListSize = 0;
        boolean goodsProductionInfoPictureListSizeInt0 = false;
        boolean goodsProductionInfoPictureListSizeInt01 = false;
        boolean goodsStockOut = false;
        int goodsStockOutViewVisibility = 0;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudPicture goodsProductionInfoPictureListGetInt0 = null;
        java.lang.String goodsProductionInfoPictureListGetInt0ImgUrl = null;
        java.lang.String goodsImageUrl = null;

        // Bit 0x1 (goods set) or 0x2 (invalidated) triggers all reads; a null goods, saleInfo or
        // productionInfo leaves the defaults: marketPrice 0.0, available false, pictureList and
        // goodsStandaName null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (goods != null) {
                    // read goods.saleInfo
                    goodsSaleInfo = goods.getSaleInfo();
                    // read goods.productionInfo
                    goodsProductionInfo = goods.getProductionInfo();
                }


                if (goodsSaleInfo != null) {
                    // read goods.saleInfo.marketPrice
                    goodsSaleInfoMarketPrice = goodsSaleInfo.getMarketPrice();
                }
                if (goodsProductionInfo != null) {
                    // read goods.productionInfo.pictureList
                    goodsProductionInfoPictureList = goodsProductionInfo.getPictureList();
                    // read goods.productionInfo.available
                    goodsProductionInfoAvailable = goodsProductionInfo.isAvailable();
                    // read goods.productionInfo.goodsStandaName
                    goodsStandaName = goodsProductionInfo.getGoodsStandaName();
                }


                // read goods.productionInfo.pictureList != null
                goodsProductionInfoPictureListNotNull = (goodsProductionInfoPictureList) != (null);
                // read !goods.productionInfo.available
                goodsProductionInfoAvailableNot = !goodsProductionInfoAvailable;
            // 0x8 marks a non-null pictureList, so size() is read later only when a list exists;
            // 0x4 marks the null case.
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsProductionInfoPictureListNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // 0x40 marks an available product, the only case where stockStatus still matters; 0x80
            // marks an unavailable one, which counts as out of stock regardless.
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsProductionInfoAvailableNot) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Runs only for available products; a null saleInfo leaves stockStatus 0, which is not 3,
        // so the goods counts as in stock.
        if ((dirtyFlags & 0x40L) != 0) {
                if (goodsSaleInfo != null) {
                    // read goods.saleInfo.stockStatus
                    goodsSaleInfoStockStatus = goodsSaleInfo.getStockStatus();
                }


                // read goods.saleInfo.stockStatus == 3
                goodsSaleInfoStockStatusInt3 = (goodsSaleInfoStockStatus) == (3);
        }
        // Size is taken only for a non-null list; an empty list gives 0 and so no image URL.
        if ((dirtyFlags & 0x8L) != 0) {
                if (goodsProductionInfoPictureList != null) {
                    // read goods.productionInfo.pictureList.size()
                    goodsProductionInfoPictureListSize = goodsProductionInfoPictureList.size();
                }


                // read goods.productionInfo.pictureList.size() > 0
                goodsProductionInfoPictureListSizeInt0 = (goodsProductionInfoPictureListSize) > (0);
        }

        // Example: available true with stockStatus 3 gives goodsStockOut true and VISIBLE;
        // available true with stockStatus 1 gives GONE; available false gives VISIBLE without
        // reading stockStatus. A null goods leaves available false, so the image is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                // read goods.productionInfo.pictureList != null ? goods.productionInfo.pictureList.size() > 0 : false
                goodsProductionInfoPictureListSizeInt01 = ((goodsProductionInfoPictureListNotNull) ? (goodsProductionInfoPictureListSizeInt0) : (false));
                // read !goods.productionInfo.available ? true : goods.saleInfo.stockStatus == 3
                goodsStockOut = ((goodsProductionInfoAvailableNot) ? (true) : (goodsSaleInfoStockStatusInt3));
            // 0x200 records that the list has at least one item, the only case where get(0) cannot
            // throw IndexOutOfBoundsException.
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsProductionInfoPictureListSizeInt01) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsStockOut) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read goodsStockOut ? View.VISIBLE : View.GONE
                goodsStockOutViewVisibility = ((goodsStockOut) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Reads the first picture only for a non-empty list; a null first element leaves the URL
        // null.
        if ((dirtyFlags & 0x200L) != 0) {
                if (goodsProductionInfoPictureList != null) {
                    // read goods.productionInfo.pictureList.get(0)
                    goodsProductionInfoPictureListGetInt0 = goodsProductionInfoPictureList.get(0);
                }
                if (goodsProductionInfoPictureListGetInt0 != null) {
                    // read goods.productionInfo.pictureList.get(0).imgUrl
                    goodsProductionInfoPictureListGetInt0ImgUrl = goodsProductionInfoPictureListGetInt0.getImgUrl();
                }
        }

        // Falls back to an empty string when pictureList is null or empty, so the image view gets
        // null only when the first picture's imgUrl is itself null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read pictureList has items ? goods.productionInfo.pictureList.get(0).imgUrl : ""
                goodsImageUrl = ((goodsProductionInfoPictureListSizeInt01) ? (goodsProductionInfoPictureListGetInt0ImgUrl) : (""));
        }
        // All five views are written together when goods changed or the binding was invalidated;
        // there is no per-view bit, so any new goods rewrites every view.
        if ((dirtyFlags & 0x3L) != 0) {
            com.bl.toolkit.databinding.DataBindingHandler.commodityPrice(this.deprecatedPriceTv, goodsSaleInfoMarketPrice);
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, goodsImageUrl, 139, 139);
            this.mboundView2.setVisibility(goodsStockOutViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, goodsStandaName);
            com.bl.toolkit.databinding.DataBindingHandler.loadCommodityPrice(this.mboundView4, goods);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): null
        flag 2 (0x4L): goods.productionInfo.pictureList != null ? goods.productionInfo.pictureList.size() > 0 : false
        flag 3 (0x8L): goods.productionInfo.pictureList != null ? goods.productionInfo.pictureList.size() > 0 : false
        flag 4 (0x10L): goodsStockOut ? View.VISIBLE : View.GONE
        flag 5 (0x20L): goodsStockOut ? View.VISIBLE : View.GONE
        flag 6 (0x40L): !goods.productionInfo.available ? true : goods.saleInfo.stockStatus == 3
        flag 7 (0x80L): !goods.productionInfo.available ? true : goods.saleInfo.stockStatus == 3
        flag 8 (0x100L): pictureList has items ? goods.productionInfo.pictureList.get(0).imgUrl : ""
        flag 9 (0x200L): pictureList has items ? goods.productionInfo.pictureList.get(0).imgUrl : ""
    flag mapping end*/
}
