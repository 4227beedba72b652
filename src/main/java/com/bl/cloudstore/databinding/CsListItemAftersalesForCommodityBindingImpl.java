/*
 * Copies one after-sales order into a list item's views: ids, goods image and name, count, shop
 * logo and name, refund text and color, and two visibilities chosen by status. setAsOrder stores
 * the order, sets dirty bit 0x1 and requests a rebind. executeBindings then reads every field,
 * guards each nested object against null, and writes all views in one block. Derived choices, such
 * as which price color to load and whether status 1 needs checking, set extra dirty bits, so later
 * blocks compute only the branch the condition picked. The constructor maps thirteen view slots
 * and invalidates everything so the first pass fills the layout.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsListItemAftersalesForCommodityBindingImpl extends CsListItemAftersalesForCommodityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tvStatus, tvGoodsDes and tvToSeeProgress are found by id into slots 10 to 12; they carry
        // no binding tag, which is why the constructor leaves their tags alone.
        sViewsWithIds.put(R.id.tvStatus, 10);
        sViewsWithIds.put(R.id.tvGoodsDes, 11);
        sViewsWithIds.put(R.id.tvToSeeProgress, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CsListItemAftersalesForCommodityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 9 come from binding tags in the layout, and 10 to 12 from the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CsListItemAftersalesForCommodityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix which slot feeds which field, for example ivShop from slot 2 and tvOrderId
        // from slot 1, so these indices must match the layout's tags.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.ivGoods.setTag(null);
        this.ivShop.setTag(null);
        this.ll1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCount.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvOrderId.setTag(null);
        this.tvPrice.setTag(null);
        this.tvShopName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies mask 0x3, so every value is recomputed on the next pass.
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
        if (BR.asOrder == variableId) {
            setAsOrder((com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAsOrder(@Nullable com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder AsOrder) {
        this.mAsOrder = AsOrder;
        synchronized(this) {
            // Any order change, including to null, reruns the whole 0x3 block, since every view
            // depends on this one object.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.asOrder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so bits set by a concurrent setAsOrder survive
            // for a following pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String asOrderStoreName = null;
        java.lang.String asOrderGoodsInfoGoodsGoodsStandaName = null;
        int colorCsTextBLACK = 0;
        java.lang.String asOrderShopName = null;
        double asOrderRefundAmount = 0;
        java.lang.String asOrderAfterSalesOrderId = null;
        java.lang.String asOrderGoodsInfoGoodsImageUrl = null;
        com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder asOrder = mAsOrder;
        java.lang.String javaLangStringAsOrderRefundAmount = null;
        java.lang.String javaLangStringAsOrderAfterSalesOrderId = null;
        int asOrderStatus = 0;
        java.lang.String asOrderLogoImgUrl = null;
        com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods asOrderGoodsInfo = null;
        com.dorvenex.service.cloudstore.order.model.BLSCloudGoods asOrderGoodsInfoGoods = null;
        int asOrderGoodsInfoCount = 0;
        int asOrderStatusInt2ViewVISIBLEViewGONE = 0;
        int colorCsTextColorAfterSalesRed = 0;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop asOrderShop = null;
        boolean asOrderRefundAmountDoubleEquals0D = false;
        boolean asOrderStatusInt0 = false;
        boolean asOrderStatusInt1 = false;
        boolean asOrderStatusInt2 = false;
        boolean asOrderStatusInt0OrAsOrderStatusInt1 = false;
        int asOrderStatusInt0OrAsOrderStatusInt1ViewVISIBLEViewGONE = 0;
        java.lang.String javaLangStringAsOrderShopNameAndroidStringAsOrderShopStoreNameAndroidStringResourceZhBrackets = null;
        java.lang.String javaLangStringAsOrderShopNameAndroidStringAsOrderShopStoreName = null;
        java.lang.String javaLangStringAsOrderRefundAmount5 = null;
        java.lang.String javaLangStringXAsOrderGoodsInfoCount = null;
        java.lang.String javaLangStringAsOrderShopNameAndroidStringResourceZhBrackets = null;

        // Mask 0x3 matches an order change (0x1) or a full invalidation (0x2); everything below
        // depends on it.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null order every read keeps its default: amount 0.0, status 0, and a null
                // id, goods info and shop. The item then shows the pending refund text in red, a
                // visible cancel control and the text "x0".
                if (asOrder != null) {
                    // read asOrder.refundAmount
                    asOrderRefundAmount = asOrder.getRefundAmount();
                    // read asOrder.afterSalesOrderId
                    asOrderAfterSalesOrderId = asOrder.getAfterSalesOrderId();
                    // read asOrder.goodsInfo
                    asOrderGoodsInfo = asOrder.getGoodsInfo();
                    // read asOrder.status
                    asOrderStatus = asOrder.getStatus();
                    // read asOrder.shop
                    asOrderShop = asOrder.getShop();
                }


                // read asOrder.refundAmount == 0.0
                asOrderRefundAmountDoubleEquals0D = ((asOrderRefundAmount) == (0.0));
                // read "售后编号 " + asOrder.afterSalesOrderId
                javaLangStringAsOrderAfterSalesOrderId = ("售后编号 " + (asOrderAfterSalesOrderId));
                // read asOrder.status == 0
                asOrderStatusInt0 = (asOrderStatus == 0);
                // read asOrder.status == 2
                asOrderStatusInt2 = (asOrderStatus == 2);
            // The refund test picks one pair of bits: 0x4 and 0x100 (formatted amount, black) for
            // a nonzero amount, or 0x8 and 0x200 (red) for exactly 0.0, so only the needed string
            // and color are produced later.
            if((dirtyFlags & 0x3L) != 0) {
                if(asOrderRefundAmountDoubleEquals0D) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }
            // A status other than 0 sets 0x10, the only case in which status == 1 is evaluated
            // below.
            if((dirtyFlags & 0x3L) != 0) {
                if(asOrderStatusInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(asOrderStatusInt2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Missing goods info leaves count 0 and goods null, so the count text becomes "x0"
                // and the image URL and goods name stay null.
                if (asOrderGoodsInfo != null) {
                    // read asOrder.goodsInfo.goods
                    asOrderGoodsInfoGoods = asOrderGoodsInfo.getGoods();
                    // read asOrder.goodsInfo.count
                    asOrderGoodsInfoCount = asOrderGoodsInfo.getCount();
                }
                // A missing shop leaves name and storeName null, and string concatenation prints
                // them as "null": name "A" and store "B" give A（B）, while no shop gives
                // null（null）.
                if (asOrderShop != null) {
                    // read asOrder.shop.storeName
                    asOrderStoreName = asOrderShop.getStoreName();
                    // read asOrder.shop.name
                    asOrderShopName = asOrderShop.getName();
                    // read asOrder.shop.logoImgUrl
                    asOrderLogoImgUrl = asOrderShop.getLogoImgUrl();
                }

                // read asOrder.status == 2 ? View.GONE : View.VISIBLE
                asOrderStatusInt2ViewVISIBLEViewGONE = ((asOrderStatusInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read "x"+asOrder.goodsInfo.count
                    javaLangStringXAsOrderGoodsInfoCount = ("x"+(asOrderGoodsInfoCount));

                    // read asOrder.shop.name + "（"
                    javaLangStringAsOrderShopNameAndroidStringResourceZhBrackets = (asOrderShopName) + ("（");

                if (asOrderGoodsInfoGoods != null) {
                    // read asOrder.goodsInfo.goods.imageUrl
                    asOrderGoodsInfoGoodsImageUrl = asOrderGoodsInfoGoods.getImageUrl();
                    // read asOrder.goodsInfo.goods.goodsStandaName
                    asOrderGoodsInfoGoodsGoodsStandaName = asOrderGoodsInfoGoods.getGoodsStandaName();
                }

                    // read (asOrder.shop.name + "（")+(asOrder.shop.storeName)
                    javaLangStringAsOrderShopNameAndroidStringAsOrderShopStoreName = (javaLangStringAsOrderShopNameAndroidStringResourceZhBrackets) + (asOrderStoreName);

                    // read ((asOrder.shop.name + "（")+(asOrder.shop.storeName))+("）")
                    javaLangStringAsOrderShopNameAndroidStringAsOrderShopStoreNameAndroidStringResourceZhBrackets = (javaLangStringAsOrderShopNameAndroidStringAsOrderShopStoreName) + ("）");
        }
        // Loaded only for a nonzero amount; tvPrice serves as the resource source for the color
        // lookup.
        if ((dirtyFlags & 0x100L) != 0) {

            colorCsTextBLACK = getColorFromResource(this.tvPrice, R.color.cs_text_black);
        }
        // Java prints doubles with at least one decimal, so an amount of 12 becomes ¥12.0 and 12.5
        // becomes ¥12.5.
        if ((dirtyFlags & 0x4L) != 0) {

                    // read "¥"+asOrder.refundAmount
                    javaLangStringAsOrderRefundAmount = ("\u00a5"+(asOrderRefundAmount));
        }
        // Example: status 1 sets 0x10 here, so asOrderStatusInt1 becomes true. For status 0 it
        // stays false but is never needed, because the OR below already yields true.
        if ((dirtyFlags & 0x10L) != 0) {

                // read asOrder.status == 1
                asOrderStatusInt1 = (asOrderStatus == 1);
        }
        // Loaded only when the amount is exactly 0.0, matching the red branch of the price color
        // choice.
        if ((dirtyFlags & 0x200L) != 0) {

            colorCsTextColorAfterSalesRed = getColorFromResource(this.tvPrice, R.color.cs_text_color_after_sales_red);
        }
        // The exact comparison with 0.0 means any tiny nonzero amount, such as 0.001, still shows
        // the ¥ text.
        if ((dirtyFlags & 0x3L) != 0) {

                // read asOrder.refundAmount == 0.0? "退款金额待商家确认":("¥"+asOrder.refundAmount)
                javaLangStringAsOrderRefundAmount5 = ((asOrderRefundAmountDoubleEquals0D) ? ("退款金额待商家确认") : (javaLangStringAsOrderRefundAmount));
                // read asOrder.status == 0 || asOrder.status == 1
                asOrderStatusInt0OrAsOrderStatusInt1 = ((asOrderStatusInt0) ? (true) : (asOrderStatusInt1));
            // Status 0 or 1 shows tvCancel; any other value, such as 2 or 5, hides it.
            if((dirtyFlags & 0x3L) != 0) {
                if(asOrderStatusInt0OrAsOrderStatusInt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read asOrder.status == 0 || asOrder.status == 1 ? View.VISIBLE : View.GONE
                asOrderStatusInt0OrAsOrderStatusInt1ViewVISIBLEViewGONE = ((asOrderStatusInt0OrAsOrderStatusInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both image views are loaded with whatever URL was read, including null when the
            // goods or shop is missing.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.ivGoods, asOrderGoodsInfoGoodsImageUrl, 81, 81);
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.ivShop, asOrderLogoImgUrl, 23, 23);
            // ll1 is hidden only for status 2; every other status, including the default 0 for a
            // null order, shows it.
            this.ll1.setVisibility(asOrderStatusInt2ViewVISIBLEViewGONE);
            this.tvCancel.setVisibility(asOrderStatusInt0OrAsOrderStatusInt1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, javaLangStringXAsOrderGoodsInfoCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, asOrderGoodsInfoGoodsGoodsStandaName);
            // The id label always keeps its fixed prefix, so a null order or id still shows the
            // prefix followed by null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderId, javaLangStringAsOrderAfterSalesOrderId);
            // Shows either the fixed pending text or the ¥ string, chosen by the same 0.0 test
            // that picks the color.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, javaLangStringAsOrderRefundAmount5);
            // Both color locals default to 0, but only the one matching the refund test was
            // loaded, and the ternary picks exactly that one.
            int tvPriceAndroidColorBlackColorCsTextBLACKColorCsTextColorAfterSalesRed = ((asOrderRefundAmountDoubleEquals0D) ? (colorCsTextColorAfterSalesRed) : (colorCsTextBLACK));
            this.tvPrice.setTextColor(tvPriceAndroidColorBlackColorCsTextBLACKColorCsTextColorAfterSalesRed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, javaLangStringAsOrderShopNameAndroidStringAsOrderShopStoreNameAndroidStringResourceZhBrackets);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): asOrder
        flag 1 (0x2L): null
        flag 2 (0x4L): asOrder.refundAmount == 0.0
        flag 3 (0x8L): asOrder.refundAmount == 0.0
        flag 4 (0x10L): asOrder.status == 0
        flag 5 (0x20L): asOrder.status == 0
        flag 6 (0x40L): asOrder.status == 2 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): asOrder.status == 2 ? View.GONE : View.VISIBLE
        flag 8 (0x100L): asOrder.refundAmount == 0.0 ? @color/cs_text_color_after_sales_red : @color/cs_text_black
        flag 9 (0x200L): asOrder.refundAmount == 0.0 ? @color/cs_text_color_after_sales_red : @color/cs_text_black
        flag 10 (0x400L): asOrder.status == 0 || asOrder.status == 1 ? View.VISIBLE : View.GONE
        flag 11 (0x800L): asOrder.status == 0 || asOrder.status == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
