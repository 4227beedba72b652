/*
 * Fills a followed-goods list item from a BLSCloudCommodity. The product image and standard name
 * come from productionInfo. The price text comes from saleInfo: the promotion price when
 * promotionFlag equals 1, and the regular goods price otherwise. setFollowgoods stores the
 * commodity, raises flag 0x2 and requests a rebind. executeBindings then takes the flags, reads
 * the nested objects with null checks, and adds bits 0x8 to 0x40 to its local copy to decide which
 * price to read and format before it writes the three views. The handler variable is stored but
 * takes part in no expression.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutFollowingGoodsItemBindingImpl extends CsLayoutFollowingGoodsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are placed by id in slots 4 to 8. The bound views (root
        // 0, image 1, title 2, sale price 3) are located by their tags.
        sViewsWithIds.put(R.id.goods_status_tv, 4);
        sViewsWithIds.put(R.id.goods_tag_ll, 5);
        sViewsWithIds.put(R.id.price_ll, 6);
        sViewsWithIds.put(R.id.goods_sale_price_tips, 7);
        sViewsWithIds.put(R.id.follow_btn, 8);
    }

    public CsLayoutFollowingGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 to 3 for the bound views and 4 to 8 for the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CsLayoutFollowingGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: followBtn 8, root 0,
        // goodsIv 1, price tips 7, sale price 3, status 4, tag row 5, title 2, price row 6.
        super(bindingComponent, root, 0
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clears the tags that mapBindings used to locate the four bound views.
        this.followGoodsItemLl.setTag(null);
        this.goodsIv.setTag(null);
        this.goodsSalePriceTv.setTag(null);
        this.goodsTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh flag. It falls inside the 0x6 mask, so the first pass
                // writes every bound view.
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
        // Both variable ids are accepted, and any other id returns false.
        if (BR.handler == variableId) {
            setHandler((com.bl.function.user.follow.adapter.FollowingGoodsListAdapter) variable);
        }
        else if (BR.followgoods == variableId) {
            setFollowgoods((com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setHandler(@Nullable com.bl.function.user.follow.adapter.FollowingGoodsListAdapter Handler) {
        // Only stores the reference. No dirty flag is raised and no rebind is requested, so the
        // views do not change.
        this.mHandler = Handler;
    }
    public void setFollowgoods(@Nullable com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity Followgoods) {
        this.mFollowgoods = Followgoods;
        synchronized(this) {
            // Flag 1 (0x2) marks the commodity as changed, and OR-ing keeps other pending bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.followgoods);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at a default (null, 0.0, false or 0). A missing nested object leaves
        // these defaults in place for the view updates.
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity followgoods = mFollowgoods;
        double followgoodsSaleInfoPromotionPrice = 0.0;
        int followgoodsSaleInfoPromotionFlag = 0;
        java.lang.String followgoodsProductionInfoImageUrl = null;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction followgoodsProductionInfo = null;
        java.lang.String followgoodsProductionInfoGoodsStandaName = null;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale followgoodsSaleInfo = null;
        java.lang.String followgoodsPromotionFlagFollowgoodsSaleInfoGetPromotionPriceJavaLangString = null;
        double followgoodsSaleInfoGoodsPrice = 0.0;
        boolean followgoodsPromotionFlag = false;
        java.lang.String followgoodsPromotionFlagFollowgoodsSaleInfoGetGoodsPriceJavaLangString = null;

        // 0x6 means a commodity change (0x2) or a full refresh (0x4). A pass with only the handler
        // bit 0x1 skips all reads and writes.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null commodity leaves saleInfo and productionInfo null, and every later read
                // keeps its default.
                if (followgoods != null) {
                    // read followgoods.saleInfo
                    followgoodsSaleInfo = followgoods.getSaleInfo();
                    // read followgoods.productionInfo
                    followgoodsProductionInfo = followgoods.getProductionInfo();
                }


                // Without saleInfo the flag stays 0, which sends the price down the regular-price
                // branch.
                if (followgoodsSaleInfo != null) {
                    // read followgoods.saleInfo.promotionFlag
                    followgoodsSaleInfoPromotionFlag = followgoodsSaleInfo.getPromotionFlag();
                }
                // Without productionInfo the image URL and the title stay null.
                if (followgoodsProductionInfo != null) {
                    // read followgoods.productionInfo.imageUrl
                    followgoodsProductionInfoImageUrl = followgoodsProductionInfo.getImageUrl();
                    // read followgoods.productionInfo.goodsStandaName
                    followgoodsProductionInfoGoodsStandaName = followgoodsProductionInfo.getGoodsStandaName();
                }


                // read followgoods.saleInfo.promotionFlag == (1)
                followgoodsPromotionFlag = (followgoodsSaleInfoPromotionFlag) == (1);
            // The branch result goes only into the local dirtyFlags, never into mDirtyFlags. For
            // example, promotionFlag 1 sets 0x10 and 0x40, so only the promotion price is read and
            // formatted. Any other value, such as 0 or 2, sets 0x8 and 0x20 for the goods price
            // instead.
            if((dirtyFlags & 0x6L) != 0) {
                if(followgoodsPromotionFlag) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Reached only on the promotion branch, so the promotion price is read only when it will
        // be shown.
        if ((dirtyFlags & 0x10L) != 0) {
                if (followgoodsSaleInfo != null) {
                    // read followgoods.saleInfo.promotionPrice
                    followgoodsSaleInfoPromotionPrice = followgoodsSaleInfo.getPromotionPrice();
                }
        }

        // Reached only on the regular branch. With a null saleInfo the price stays 0.0, and that
        // value is what gets formatted.
        if ((dirtyFlags & 0x8L) != 0) {
                if (followgoodsSaleInfo != null) {
                    // read followgoods.saleInfo.goodsPrice
                    followgoodsSaleInfoGoodsPrice = followgoodsSaleInfo.getGoodsPrice();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // read CartGoodsUtils.parserPrice(followgoods.saleInfo.goodsPrice)
                followgoodsPromotionFlagFollowgoodsSaleInfoGetGoodsPriceJavaLangString = com.bl.toolkit.CartGoodsUtils.parserPrice(followgoodsSaleInfoGoodsPrice);
        }
        // Formats the promotion price, which happens only when promotionFlag is 1.
        if ((dirtyFlags & 0x40L) != 0) {

                // read CartGoodsUtils.parserPrice(followgoods.saleInfo.promotionPrice)
                followgoodsPromotionFlagFollowgoodsSaleInfoGetPromotionPriceJavaLangString = com.bl.toolkit.CartGoodsUtils.parserPrice(followgoodsSaleInfoPromotionPrice);
        }

        // Stores the formatted string for the branch taken back into the goods-price string, which
        // is the one passed to the sale price view.
        if ((dirtyFlags & 0x6L) != 0) {

                // read followgoods.saleInfo.promotionFlag == (1) ? CartGoodsUtils.parserPrice(followgoods.saleInfo.promotionPrice) : CartGoodsUtils.parserPrice(followgoods.saleInfo.goodsPrice)
                followgoodsPromotionFlagFollowgoodsSaleInfoGetGoodsPriceJavaLangString = ((followgoodsPromotionFlag) ? (followgoodsPromotionFlagFollowgoodsSaleInfoGetPromotionPriceJavaLangString) : (followgoodsPromotionFlagFollowgoodsSaleInfoGetGoodsPriceJavaLangString));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.goodsIv, followgoodsProductionInfoImageUrl, 90, 90);
            // The price view gets the formatted text chosen above. The image load and the title
            // use productionInfo values, which are null when productionInfo is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsSalePriceTv, followgoodsPromotionFlagFollowgoodsSaleInfoGetGoodsPriceJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsTitleTv, followgoodsProductionInfoGoodsStandaName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): followgoods
        flag 2 (0x4L): null
        flag 3 (0x8L): followgoods.saleInfo.goodsPrice
        flag 4 (0x10L): followgoods.saleInfo.promotionPrice
        flag 5 (0x20L): CartGoodsUtils.parserPrice(followgoods.saleInfo.goodsPrice)
        flag 6 (0x40L): CartGoodsUtils.parserPrice(followgoods.saleInfo.promotionPrice)
    flag mapping end*/
}
