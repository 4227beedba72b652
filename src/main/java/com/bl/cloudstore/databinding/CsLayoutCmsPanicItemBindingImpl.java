/*
 * Renders one commodity into the item layout: a market price, a product image, a mark icon and a
 * second price text. setGoods stores the commodity and requests a rebind. executeBindings then
 * walks saleInfo and productionInfo, treating any null link as absent. It derives whether there is
 * a picture and whether the mark shows, and hands the results to DataBindingHandler and
 * FrescoHandler. The commodity is not observed, so changes inside it show only after setGoods or
 * invalidateAll. Branch choices are recorded as extra bits in a local copy of the dirty flags, so
 * only the reads that are needed run.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.toolkit.databinding.DataBindingHandler;
import com.bl.toolkit.databinding.FrescoHandler;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPicture;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;

import java.util.List;

public class CsLayoutCmsPanicItemBindingImpl extends CsLayoutCmsPanicItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id lookup; mapBindings fills all five slots, which the constructor
        // casts as root, image, mark ImageView, price TextView and deprecatedPriceTv.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CsLayoutCmsPanicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsLayoutCmsPanicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the commodity is never registered for change notifications, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.deprecatedPriceTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.productImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) alone is enough for a full rebind, because every step keys off the
                // 0x3 mask.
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
        if (BR.goods == variableId) {
            setGoods((BLSCloudCommodity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoods(@Nullable BLSCloudCommodity Goods) {
        // There is no updateRegistration call, so replacing the commodity here and invalidateAll
        // are the only triggers for a new pass.
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a concurrent setGoods from being
        // lost; its bit survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BLSCloudCommodity goods = mGoods;
        BLSCloudSale goodsSaleInfo = null;
        BLSCloudProduction goodsProductionInfo = null;
        double goodsSaleInfoMarketPrice = 0.0;
        List<BLSCloudPicture> goodsProductionInfoPictureList = null;
        boolean goodsProductionInfoAvailable = false;
        boolean goodsProductionInfoPictureListNotNull = false;
        boolean goodsProductionInfoNotAvailable = false;
        int goodsSaleInfoStockStatus = 0;
        boolean goodsSaleInfoSoldOut = false;
        int goodsProductionInfoPictureListSize = 0;
        boolean goodsProductionInfoPictureListNotEmpty = false;
        boolean hasPicture = false;
        boolean showMark = false;
        int markVisibility = 0;
        BLSCloudPicture firstPicture = null;
        String firstPictureImgUrl = null;
        String productImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (goods != null) {
                    // read goods.saleInfo
                    goodsSaleInfo = goods.getSaleInfo();
                    // read goods.productionInfo
                    goodsProductionInfo = goods.getProductionInfo();
                }

                // A null commodity or a null saleInfo leaves the market price at 0.0, which is
                // still passed to commodityPrice.
                if (goodsSaleInfo != null) {
                    // read goods.saleInfo.marketPrice
                    goodsSaleInfoMarketPrice = goodsSaleInfo.getMarketPrice();
                }
                if (goodsProductionInfo != null) {
                    // read goods.productionInfo.pictureList
                    goodsProductionInfoPictureList = goodsProductionInfo.getPictureList();
                    // read goods.productionInfo.available
                    goodsProductionInfoAvailable = goodsProductionInfo.isAvailable();
                }

                // A missing productionInfo reads as unavailable, because available keeps its false
                // default and is negated here.
                goodsProductionInfoPictureListNotNull = goodsProductionInfoPictureList != null;
                goodsProductionInfoNotAvailable = !goodsProductionInfoAvailable;
            // These branch bits live only in the local copy of the flags; they decide which of the
            // following blocks run in this pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsProductionInfoPictureListNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(goodsProductionInfoNotAvailable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // the stock status is only read for available commodities
        if ((dirtyFlags & 0x40L) != 0) {
                if (goodsSaleInfo != null) {
                    // read goods.saleInfo.stockStatus
                    goodsSaleInfoStockStatus = goodsSaleInfo.getStockStatus();
                }
                // Sold out means stock status equals 3. For an unavailable commodity this block is
                // skipped and soldOut stays false, which has no effect because the mark is already
                // forced on.
                goodsSaleInfoSoldOut = goodsSaleInfoStockStatus == 3;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                if (goodsProductionInfoPictureList != null) {
                    // read goods.productionInfo.pictureList.size()
                    goodsProductionInfoPictureListSize = goodsProductionInfoPictureList.size();
                }
                // A list that is empty but not null gives size 0, so it counts as no picture, the
                // same as a null list.
                goodsProductionInfoPictureListNotEmpty = goodsProductionInfoPictureListSize > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                hasPicture = goodsProductionInfoPictureListNotNull ? goodsProductionInfoPictureListNotEmpty : false;
                // The mark shows when the commodity is unavailable or, if it is available, when it
                // is sold out; an available commodity with status 3 gives VISIBLE, and one with
                // any other status gives GONE.
                showMark = goodsProductionInfoNotAvailable ? true : goodsSaleInfoSoldOut;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasPicture) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(showMark) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                markVisibility = showMark ? View.VISIBLE : View.GONE;
        }
        // Reached only when the list has at least one entry, so get(0) stays within range.
        if ((dirtyFlags & 0x200L) != 0) {

                    if (goodsProductionInfoPictureList != null) {
                        // read goods.productionInfo.pictureList.get(0)
                        firstPicture = goodsProductionInfoPictureList.get(0);
                    }
                    if (firstPicture != null) {
                        // read goods.productionInfo.pictureList.get(0).imgUrl
                        firstPictureImgUrl = firstPicture.getImgUrl();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Worked case: a list of two pictures yields the first one's imgUrl; a null or
                // empty list yields an empty string; a null first entry or a null imgUrl yields
                // null.
                productImageUrl = hasPicture ? firstPictureImgUrl : "";
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // All four views update together whenever the commodity changed or a full rebind
                // was requested; loadCommodityPrice receives the whole commodity, even when it is
                // null, and the image is requested at 115 by 115.
                DataBindingHandler.commodityPrice(this.deprecatedPriceTv, goodsSaleInfoMarketPrice);
                this.mboundView2.setVisibility(markVisibility);
                DataBindingHandler.loadCommodityPrice(this.mboundView3, goods);
                FrescoHandler.loadFrescoUrl(this.productImage, productImageUrl, 115, 115);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field is registered.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): null
        flag 2 (0x4L): goods.productionInfo.pictureList != null is false
        flag 3 (0x8L): goods.productionInfo.pictureList != null is true
        flag 4 (0x10L): mark hidden
        flag 5 (0x20L): mark shown
        flag 6 (0x40L): goods.productionInfo.available is true
        flag 7 (0x80L): goods.productionInfo.available is false
        flag 8 (0x100L): no picture
        flag 9 (0x200L): has picture
    flag mapping end*/
}
