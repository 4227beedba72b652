/*
 * Binds one cart goods row to three variables: a StoreCartGoodsView handler, a nullable Boolean
 * disabled flag and a StoreCartGoodsVM. From them it fills the row's name, image, price, count,
 * SKU text and shop text, and sets which views are visible. Setters and property-change callbacks
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the same lock and recomputes only the views whose inputs changed. Two click listeners are
 * built in the constructor and attached on a full invalidation; they route row and delete clicks
 * through _internalCallbackOnClick to the handler with the current cart goods.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutStoreCartGoodsItemBindingImpl extends CsLayoutStoreCartGoodsItemBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included sub-layouts are mapped into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 14 to 23 of the bindings array to id-carrying views that executeBindings
        // never updates. Slots 0 to 13 hold the bound views, which makes the 24 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_menu_layout, 14);
        sViewsWithIds.put(R.id.store_goods_edit_rl, 15);
        sViewsWithIds.put(R.id.minus_btn, 16);
        sViewsWithIds.put(R.id.editing_count_tv, 17);
        sViewsWithIds.put(R.id.add_btn, 18);
        sViewsWithIds.put(R.id.cart_goods_complete_btn, 19);
        sViewsWithIds.put(R.id.store_goods_complete_rl, 20);
        sViewsWithIds.put(R.id.cart_goods_tips_tv, 21);
        sViewsWithIds.put(R.id.edit_view, 22);
        sViewsWithIds.put(R.id.follow_button, 23);
    }
    /**
     * Bit layout: 0x1 goodsVM replaced or all its properties changed, 0x2 handler, 0x4 isDisabled,
     * 0x8 goodsVM.cartGoods, 0x10 goodsVM.shop, 0x20 full invalidation. executeBindings adds 0x40
     * to 0x800 only to its local copy, to record branch choices. The all-ones start value is
     * replaced by 0x20 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container in slot 6 whose visibility follows isDisabled, opposite to the amount, SKU and
     * edit views.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    /**
     * mapBindings walks the root and fills a 24-element array: one slot per tagged view, plus the
     * id slots from sViewsWithIds. The array is then handed to the private constructor.
     */
    public CsLayoutStoreCartGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private CsLayoutStoreCartGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observation slot 0, which setGoodsVM registers. Each
        // view is cast out by slot index, so these indices must match the layout's tags and
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.EditText) bindings[17]
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[23]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[14]
            );
        // mapBindings located the bound views through their tags; once the views are held in
        // fields, those tags are reset to null.
        this.cartGoodsAmountLl.setTag(null);
        this.cartGoodsAmountTv.setTag(null);
        this.cartGoodsImageView.setTag(null);
        this.cartGoodsNameTv.setTag(null);
        this.cartGoodsPriceTv.setTag(null);
        this.cartGoodsShopTv.setTag(null);
        this.cartGoodsSkuTv.setTag(null);
        this.cartGoodsSkuTv1.setTag(null);
        this.deleteButton.setTag(null);
        this.disabledTipsTv.setTag(null);
        this.editIv.setTag(null);
        this.goodsView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 2);
        // Schedules the first binding pass, in which every view is filled and both listeners are
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x20, dropping other pending bits. 0x20 lies in every mask
                // executeBindings tests (0x24, 0x29, 0x31, 0x39 and 0x20 itself), so the next pass
                // redoes every view and reattaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending until executeBindings clears them all. That includes 0x2
        // from setHandler, which matches no view-updating mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. Unknown ids return false so the caller can tell the value was
        // not taken. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.bl.widget.StoreCartGoodsView) variable);
        }
        else if (BR.isDisabled == variableId) {
            setIsDisabled((java.lang.Boolean) variable);
        }
        else if (BR.goodsVM == variableId) {
            setGoodsVM((com.bl.function.trade.shoppingCart.vm.StoreCartGoodsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.bl.widget.StoreCartGoodsView Handler) {
        // The handler is read only when a click arrives, never in executeBindings. Bit 0x2
        // therefore refreshes no view, and the new handler simply takes effect at the next click.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setIsDisabled(@Nullable java.lang.Boolean IsDisabled) {
        // A null value counts as not disabled, because safeUnbox in executeBindings turns null
        // into false.
        this.mIsDisabled = IsDisabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isDisabled);
        super.requestRebind();
    }
    public void setGoodsVM(@Nullable com.bl.function.trade.shoppingCart.vm.StoreCartGoodsVM GoodsVM) {
        // Observation slot 0 is moved to this VM, replacing any earlier registration. Later
        // property changes on it then reach onFieldChange with localFieldId 0.
        updateRegistration(0, GoodsVM);
        this.mGoodsVM = GoodsVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goodsVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (goodsVM) is ever registered, so any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsVM((com.bl.function.trade.shoppingCart.vm.StoreCartGoodsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsVM(com.bl.function.trade.shoppingCart.vm.StoreCartGoodsVM GoodsVM, int fieldId) {
        // Returning true makes the base class schedule a rebind. _all sets 0x1, which redoes both
        // the goods and shop blocks. cartGoods sets 0x8, which redoes only the goods block (mask
        // 0x29). shop sets 0x10, which redoes only the shop text (mask 0x31). Any other property
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cartGoods) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.shop) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits inside the lock means a setter running during this pass
        // sets fresh bits. Those bits survive for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.widget.StoreCartGoodsView handler = mHandler;
        java.lang.Boolean isDisabled = mIsDisabled;
        com.bl.function.trade.shoppingCart.vm.StoreCartGoodsVM goodsVM = mGoodsVM;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsDisabled = false;
        int isDisabledViewGoneViewVisible = 0;
        int isDisabledViewVisibleViewGone = 0;
        com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods goodsVMCartGoods = null;
        java.util.List<com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes> goodsVMCartGoodsDynamicAttributes = null;
        com.dorvenex.service.cloudstore.order.model.BLSCloudGoods goodsVMCartGoodsGoods = null;
        int goodsVMCartGoodsCount = 0;
        java.lang.String cartGoodsUtilsParserSkuString = null;
        java.lang.String stringValueOfGoodsVMCartGoodsCount = null;
        java.lang.String goodsVMCartGoodsGoodsImageUrl = null;
        int goodsVMCartGoodsGoodsPromotionFlag = 0;
        java.lang.String goodsVMCartGoodsGoodsGoodsStandaName = null;
        boolean goodsVMCartGoodsGoodsPromotionFlagInt1 = false;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop goodsVMShop = null;
        java.lang.String goodsVMShopStoreName = null;
        java.lang.String goodsVMShopName = null;
        java.lang.String goodsVMShopText = null;
        double goodsVMCartGoodsGoodsGoodsPrice = 0.0;
        double goodsVMCartGoodsGoodsPromotionPrice = 0.0;
        java.lang.String cartGoodsUtilsParserPrice = null;

        // Example: isDisabled true gives GONE to the amount, both SKU views and the edit icon, and
        // VISIBLE to disabledTipsTv and mboundView6. False or null gives the reverse. The branch
        // taken is also noted as 0x200/0x800 or 0x100/0x400 in the local flags.
        if ((dirtyFlags & 0x24L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDisabled)
                androidxDatabindingViewDataBindingSafeUnboxIsDisabled = androidx.databinding.ViewDataBinding.safeUnbox(isDisabled);
                if((dirtyFlags & 0x24L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsDisabled) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(isDisabled) ? View.GONE : View.VISIBLE
                isDisabledViewGoneViewVisible = ((androidxDatabindingViewDataBindingSafeUnboxIsDisabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isDisabled) ? View.VISIBLE : View.GONE
                isDisabledViewVisibleViewGone = ((androidxDatabindingViewDataBindingSafeUnboxIsDisabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x39 joins every bit that can change goods or shop data, so the data reads are skipped
        // when only the handler or the disabled flag changed.
        if ((dirtyFlags & 0x39L) != 0) {

                if ((dirtyFlags & 0x29L) != 0) {

                        // Each read is null-guarded. With no VM or no cartGoods, the attribute
                        // list stays null, count stays 0 and goods stays null. The count text then
                        // becomes "0", and parserSkuString receives null.
                        if (goodsVM != null) {
                            // read goodsVM.cartGoods
                            goodsVMCartGoods = goodsVM.getCartGoods();
                        }

                        if (goodsVMCartGoods != null) {
                            // read goodsVM.cartGoods.dynamicAttributes
                            goodsVMCartGoodsDynamicAttributes = goodsVMCartGoods.getDynamicAttributes();
                            // read goodsVM.cartGoods.goods
                            goodsVMCartGoodsGoods = goodsVMCartGoods.getGoods();
                            // read goodsVM.cartGoods.count
                            goodsVMCartGoodsCount = goodsVMCartGoods.getCount();
                        }

                        // read CartGoodsUtils.parserSkuString(goodsVM.cartGoods.dynamicAttributes)
                        cartGoodsUtilsParserSkuString = com.bl.toolkit.CartGoodsUtils.parserSkuString(goodsVMCartGoodsDynamicAttributes);
                        // read String.valueOf(goodsVM.cartGoods.count)
                        stringValueOfGoodsVMCartGoodsCount = java.lang.String.valueOf(goodsVMCartGoodsCount);

                        // With null goods, promotionFlag stays 0, so the comparison below is false
                        // and the regular-price branch is chosen.
                        if (goodsVMCartGoodsGoods != null) {
                            // read goodsVM.cartGoods.goods.imageUrl
                            goodsVMCartGoodsGoodsImageUrl = goodsVMCartGoodsGoods.getImageUrl();
                            // read goodsVM.cartGoods.goods.promotionFlag
                            goodsVMCartGoodsGoodsPromotionFlag = goodsVMCartGoodsGoods.getPromotionFlag();
                            // read goodsVM.cartGoods.goods.goodsStandaName
                            goodsVMCartGoodsGoodsGoodsStandaName = goodsVMCartGoodsGoods.getGoodsStandaName();
                        }

                        // read goodsVM.cartGoods.goods.promotionFlag == 1
                        goodsVMCartGoodsGoodsPromotionFlagInt1 = (goodsVMCartGoodsGoodsPromotionFlag) == (1);
                        // Bit 0x80 (flag equals 1) selects promotionPrice, and 0x40 selects
                        // goodsPrice, so only one of the two price reads below runs. Example: flag
                        // 1, promotionPrice 9.9 and goodsPrice 12.5 set 0x80, so parserPrice gets
                        // 9.9. These bits are set only here, so the price follows the goods block.
                        if((dirtyFlags & 0x29L) != 0) {
                            if(goodsVMCartGoodsGoodsPromotionFlagInt1) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                }

                if ((dirtyFlags & 0x31L) != 0) {

                        if (goodsVM != null) {
                            // read goodsVM.shop
                            goodsVMShop = goodsVM.getShop();
                        }

                        if (goodsVMShop != null) {
                            // read goodsVM.shop.storeName
                            goodsVMShopStoreName = goodsVMShop.getStoreName();
                            // read goodsVM.shop.name
                            goodsVMShopName = goodsVMShop.getName();
                        }

                        // read ((goodsVM.shop.name + "\uff08") + goodsVM.shop.storeName) + ")"
                        goodsVMShopText = (((goodsVMShopName) + ("\uff08")) + (goodsVMShopStoreName)) + (")");
                }
        }

        if ((dirtyFlags & 0x40L) != 0) {
                if (goodsVMCartGoodsGoods != null) {
                    // read goodsVM.cartGoods.goods.goodsPrice
                    goodsVMCartGoodsGoodsGoodsPrice = goodsVMCartGoodsGoods.getGoodsPrice();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                if (goodsVMCartGoodsGoods != null) {
                    // read goodsVM.cartGoods.goods.promotionPrice
                    goodsVMCartGoodsGoodsPromotionPrice = goodsVMCartGoodsGoods.getPromotionPrice();
                }
        }

        // The unselected price variable keeps 0.0 and is ignored. When goods is null, goodsPrice
        // stays 0.0 and parserPrice receives 0.0.
        if ((dirtyFlags & 0x29L) != 0) {
                // read CartGoodsUtils.parserPrice(promotionFlag == 1 ? promotionPrice : goodsPrice)
                cartGoodsUtilsParserPrice = com.bl.toolkit.CartGoodsUtils.parserPrice(((goodsVMCartGoodsGoodsPromotionFlagInt1) ? (goodsVMCartGoodsGoodsPromotionPrice) : (goodsVMCartGoodsGoodsGoodsPrice)));
        }

        if ((dirtyFlags & 0x24L) != 0) {
            this.cartGoodsAmountLl.setVisibility(isDisabledViewGoneViewVisible);
            this.cartGoodsSkuTv.setVisibility(isDisabledViewGoneViewVisible);
            this.cartGoodsSkuTv1.setVisibility(isDisabledViewGoneViewVisible);
            this.disabledTipsTv.setVisibility(isDisabledViewVisibleViewGone);
            this.editIv.setVisibility(isDisabledViewGoneViewVisible);
            this.mboundView6.setVisibility(isDisabledViewVisibleViewGone);
        }
        // Both SKU views receive the same string. showStockStatus gets the whole cart goods
        // object, possibly null, for the tips view; that view's visibility is set separately by
        // the 0x24 block.
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartGoodsAmountTv, stringValueOfGoodsVMCartGoodsCount);
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.cartGoodsImageView, goodsVMCartGoodsGoodsImageUrl, 100, 100);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartGoodsNameTv, goodsVMCartGoodsGoodsGoodsStandaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartGoodsPriceTv, cartGoodsUtilsParserPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartGoodsSkuTv, cartGoodsUtilsParserSkuString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartGoodsSkuTv1, cartGoodsUtilsParserSkuString);
            com.bl.widget.StoreCartGoodsView.showStockStatus(this.disabledTipsTv, goodsVMCartGoods);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartGoodsShopTv, goodsVMShopText);
        }
        // The listeners never change, so they are attached only on a full invalidation, from the
        // constructor or a later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.deleteButton.setOnClickListener(mCallback16);
            this.goodsView.setOnClickListener(mCallback15);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mHandler and mGoodsVM into locals at click time and calls the handler
        // only when both are non-null; otherwise the click is dropped. getCartGoods is read at
        // click time rather than from the last bound values, so it may pass null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.bl.widget.StoreCartGoodsView handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // goodsVM
                com.bl.function.trade.shoppingCart.vm.StoreCartGoodsVM goodsVM = mGoodsVM;
                // goodsVM != null
                boolean goodsVMJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                goodsVMJavaLangObjectNull = (goodsVM) != (null);
                if ((handlerJavaLangObjectNull) && (goodsVMJavaLangObjectNull)) {


                    handler.clickCartGoods(callbackArg_0, goodsVM.getCartGoods());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.bl.widget.StoreCartGoodsView handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // goodsVM
                com.bl.function.trade.shoppingCart.vm.StoreCartGoodsVM goodsVM = mGoodsVM;
                // goodsVM != null
                boolean goodsVMJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                goodsVMJavaLangObjectNull = (goodsVM) != (null);
                if ((handlerJavaLangObjectNull) && (goodsVMJavaLangObjectNull)) {


                    handler.deleteCartGoods(callbackArg_0, goodsVM.getCartGoods());
                }
                break;
            }
        }
    }
}
