/*
 * Fills one product row from a commodity: an image, a name and a single price string.
 * setCommodityInfo stores the value, sets dirty bit 0x2 and requests a rebind, while invalidateAll
 * sets 0x4. executeBindings takes the bits, and when either is set it walks commodityInfo to its
 * sale and production parts, decides from promotionFlag whether the promotion or the regular price
 * is shown, and writes the three views. The extra bits 0x8 and 0x10 live only in the local copy,
 * to pick which price is read.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;

public class CsLayoutImProductListItemBindingImpl extends CsLayoutImProductListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 3 are the root, image, name and price views, reached without ids; only slots
        // 4 and 5 are looked up by id here.
        sViewsWithIds.put(R.id.tag_box, 4);
        sViewsWithIds.put(R.id.send_product_btn, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CsLayoutImProductListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CsLayoutImProductListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bl.function.message.im.view.IMProductListButton) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Both known ids are cast to their declared types; an unknown id returns false without
        // changing anything.
        if (BR.isChatting == variableId) {
            setIsChatting((Boolean) variable);
        }
        else if (BR.commodityInfo == variableId) {
            setCommodityInfo((BLSCloudCommodity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsChatting(@Nullable Boolean IsChatting) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it, so changing it alone does not refresh the row.
        this.mIsChatting = IsChatting;
    }

    @Override
    public void setCommodityInfo(@Nullable BLSCloudCommodity CommodityInfo) {
        this.mCommodityInfo = CommodityInfo;
        synchronized(this) {
            // Bit 0x2 is the commodityInfo bit; together with 0x4 from invalidateAll it forms the
            // 0x6 mask that each view update below checks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commodityInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity commodityInfo = mCommodityInfo;
        java.lang.String commodityInfoSaleInfoPromotionPriceJavaLangString = null;
        java.lang.String commodityInfoProductionInfoGoodsStandaName = null;
        java.lang.String commodityInfoProductionInfoImageUrl = null;
        java.lang.String commodityInfoSaleInfoGoodsPriceJavaLangString = null;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale commodityInfoSaleInfo = null;
        int commodityInfoSaleInfoPromotionFlag = 0;
        boolean isPromotion = false;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction commodityInfoProductionInfo = null;
        double commodityInfoSaleInfoPromotionPrice = 0.0;
        double commodityInfoSaleInfoGoodsPrice = 0.0;

        // Each null check stops the chain at the first missing level, leaving the name and url
        // null and the flag at 0.
        if ((dirtyFlags & 0x6L) != 0) {


                if (commodityInfo != null) {
                    // read commodityInfo.saleInfo
                    commodityInfoSaleInfo = commodityInfo.getSaleInfo();
                    // read commodityInfo.productionInfo
                    commodityInfoProductionInfo = commodityInfo.getProductionInfo();
                }


                if (commodityInfoSaleInfo != null) {
                    // read commodityInfo.saleInfo.promotionFlag
                    commodityInfoSaleInfoPromotionFlag = commodityInfoSaleInfo.getPromotionFlag();
                }
                if (commodityInfoProductionInfo != null) {
                    // read commodityInfo.productionInfo.goodsStandaName
                    commodityInfoProductionInfoGoodsStandaName = commodityInfoProductionInfo.getGoodsStandaName();
                    // read commodityInfo.productionInfo.imageUrl
                    commodityInfoProductionInfoImageUrl = commodityInfoProductionInfo.getImageUrl();
                }


                // read (commodityInfo.saleInfo.promotionFlag) == (1)
                isPromotion = (commodityInfoSaleInfoPromotionFlag) == (1);
            // Records the branch as a bit in the local copy only; 0x10 selects the promotion price
            // and 0x8 the regular price, so only one price getter is called per pass.
            if((dirtyFlags & 0x6L) != 0) {
                if(isPromotion) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }


        // Example: promotionFlag 1 with promotionPrice 9.9 gives the string "9.9", as
        // String.valueOf formats the double.
        if ((dirtyFlags & 0x10L) != 0) {


                // read ((commodityInfo.saleInfo != null) ? (commodityInfo.saleInfo.promotionPrice) : (0.0))
                commodityInfoSaleInfoPromotionPrice = ((commodityInfoSaleInfo != null) ? (commodityInfoSaleInfo.getPromotionPrice()) : (0.0));


                // read String.valueOf(((commodityInfo.saleInfo != null) ? (commodityInfo.saleInfo.promotionPrice) : (0.0)))
                commodityInfoSaleInfoPromotionPriceJavaLangString = java.lang.String.valueOf(commodityInfoSaleInfoPromotionPrice);
        }
        // Example: promotionFlag 0 with goodsPrice 12 gives "12.0"; a null commodityInfo or
        // saleInfo also lands here, as the flag stays 0, and shows "0.0".
        if ((dirtyFlags & 0x8L) != 0) {


                // read ((commodityInfo.saleInfo != null) ? (commodityInfo.saleInfo.goodsPrice) : (0.0))
                commodityInfoSaleInfoGoodsPrice = ((commodityInfoSaleInfo != null) ? (commodityInfoSaleInfo.getGoodsPrice()) : (0.0));


                // read String.valueOf(((commodityInfo.saleInfo != null) ? (commodityInfo.saleInfo.goodsPrice) : (0.0)))
                commodityInfoSaleInfoGoodsPriceJavaLangString = java.lang.String.valueOf(commodityInfoSaleInfoGoodsPrice);
        }

        // Reuses the promotion string variable to hold whichever price was chosen, so the price
        // view reads that one variable in both cases.
        if ((dirtyFlags & 0x6L) != 0) {

                // read (commodityInfo.saleInfo.promotionFlag) == (1) ? (((commodityInfo.saleInfo != null) ? (commodityInfo.saleInfo.promotionPrice) : (0.0))) : (((commodityInfo.saleInfo != null) ? (commodityInfo.saleInfo.goodsPrice) : (0.0)))
                commodityInfoSaleInfoPromotionPriceJavaLangString = ((isPromotion) ? (commodityInfoSaleInfoPromotionPriceJavaLangString) : (commodityInfoSaleInfoGoodsPriceJavaLangString));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs on invalidateAll or a new commodity; with a null commodity the name is set to
            // null and the url passed as null.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, commodityInfoProductionInfoImageUrl, 70, 70);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, commodityInfoProductionInfoGoodsStandaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, commodityInfoSaleInfoPromotionPriceJavaLangString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isChatting
        flag 1 (0x2L): commodityInfo
        flag 2 (0x4L): null
        flag 3 (0x8L): isPromotion false
        flag 4 (0x10L): isPromotion true
    flag mapping end*/
}
