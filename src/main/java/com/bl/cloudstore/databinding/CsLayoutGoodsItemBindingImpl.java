/*
 * Concrete binding that fills the order page's per-shop goods block from a SubmitOrderPageVM.
 * setVm registers the model as observed slot 0, so its property-change events reach onFieldChange,
 * and each event sets one dirty bit for its property; setVm and invalidateAll set their own bits.
 * executeBindings takes and clears the bits under the lock, then recomputes only the groups whose
 * mask matches: logo and name from the cloud order's shop, the goods list, and the reminder's text
 * and visibility. The vm bit or the full-refresh bit reruns every group.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutGoodsItemBindingImpl extends CsLayoutGoodsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the checkbox is found by id, at slot 6; slots 0 to 5 hold the root and the views
        // that have binding expressions.
        sViewsWithIds.put(R.id.agree_checkbox, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CsLayoutGoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root, logo, name, reminder layout, reminder text, goods view and checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CsLayoutGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is the view model, observed in local slot 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[6]
            , (com.bl.widget.SubmitOrderGoodsView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lookup tags are cleared on the bound views only; the checkbox was found by id and has no
        // such tag.
        this.orderGoodsView.setTag(null);
        this.shopLogo.setTag(null);
        this.shopName.setTag(null);
        this.shopReminderLayout.setTag(null);
        this.shopReminderText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and sits in all three masks (0x13, 0x15 and 0x19),
                // so every group is rebound.
                mDirtyFlags = 0x10L;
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
        // Only BR.vm is handled; any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.bl.function.trade.order.view.vm.SubmitOrderPageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.bl.function.trade.order.view.vm.SubmitOrderPageVM Vm) {
        // Registration comes first: it drops the listener on the previous model and listens to the
        // new one, so events from the old model no longer mark this binding dirty.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 is in every mask, so a new model recomputes all three groups.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A true result makes the base class schedule a rebind; false means the event is
                // ignored.
                return onChangeVm((com.bl.function.trade.order.view.vm.SubmitOrderPageVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.bl.function.trade.order.view.vm.SubmitOrderPageVM Vm, int fieldId) {
        // BR._all reports that any property may have changed, so it sets the same bit as a new vm
        // and reruns every group.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cloudOrder) {
            synchronized(this) {
                    // A cloudOrder change touches only the shop header group, mask 0x13.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.salesTip) {
            synchronized(this) {
                    // A salesTip change touches only the reminder group, mask 0x15.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.goodsList) {
            synchronized(this) {
                    // A goodsList change touches only the goods view, mask 0x19.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Properties not listed return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives during binding sets a fresh
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmSalesTipTipStatusInt0ViewGONEViewVISIBLE = 0;
        java.lang.String shopReminderTextValue = null;
        boolean vmSalesTipTipStatusInt0 = false;
        com.bl.function.trade.order.view.vm.SubmitOrderPageVM vm = mVm;
        com.dorvenex.service.cloudstore.order.model.BLSCloudOrder vmCloudOrder = null;
        int vmSalesTipTipStatus = 0;
        java.util.List vmGoodsList = null;
        com.dorvenex.service.cloudstore.shop.model.BLSSalesTip vmSalesTip = null;
        boolean vmSalesTipSalesTipJavaLangObjectNull = false;
        java.lang.String vmSalesTipSalesTip = null;
        java.lang.String vmCloudOrderShopLogoImgUrl = null;
        java.lang.String vmCloudOrderShopNameStoreName = null;
        java.lang.String vmCloudOrderGetShopStoreName = null;
        java.lang.String vmCloudOrderGetShopName = null;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop vmCloudOrderShop = null;
        com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop vmCloudOrderGetShop = null;

        // 0x1f covers bits 0 to 4, so any of the five change bits enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Each sub-block reads from vm only what its group needs; a null vm or a null
                // nested object leaves the values at their defaults of null, 0 or false.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (vm != null) {
                            // read vm.cloudOrder
                            vmCloudOrder = vm.getCloudOrder();
                        }


                        // The shop is read twice through the same getter; one copy feeds the logo
                        // URL and the other feeds the name text.
                        if (vmCloudOrder != null) {
                            // read vm.cloudOrder.shop
                            vmCloudOrderShop = vmCloudOrder.getShop();
                            // read vm.cloudOrder.getShop()
                            vmCloudOrderGetShop = vmCloudOrder.getShop();
                        }


                        if (vmCloudOrderShop != null) {
                            // read vm.cloudOrder.shop.logoImgUrl
                            vmCloudOrderShopLogoImgUrl = vmCloudOrderShop.getLogoImgUrl();
                        }
                        // Example: name "Harbor Mall" and storeName "East" give the header "Harbor
                        // Mall(East)"; string concatenation writes any null part as the text null.
                        if (vmCloudOrderGetShop != null) {
                            // read vm.cloudOrder.getShop().name
                            vmCloudOrderGetShopName = vmCloudOrderGetShop.getName();
                            // read vm.cloudOrder.getShop().storeName
                            vmCloudOrderGetShopStoreName = vmCloudOrderGetShop.getStoreName();
                        }


                        // read name + "(" + storeName + ")"
                        vmCloudOrderShopNameStoreName = ((vmCloudOrderGetShopName + "(") + vmCloudOrderGetShopStoreName) + ")";
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (vm != null) {
                            // read vm.goodsList
                            vmGoodsList = vm.getGoodsList();
                        }
                }
                // With a null salesTip, tipStatus stays 0 and the tip text stays null, so the
                // strip is hidden and its text is set to empty.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (vm != null) {
                            // read vm.salesTip
                            vmSalesTip = vm.getSalesTip();
                        }


                        if (vmSalesTip != null) {
                            // read vm.salesTip.salesTip
                            vmSalesTipSalesTip = vmSalesTip.getSalesTip();
                            // read vm.salesTip.tipStatus
                            vmSalesTipTipStatus = vmSalesTip.getTipStatus();
                        }


                        // read vm.salesTip.salesTip == null
                        vmSalesTipSalesTipJavaLangObjectNull = (vmSalesTipSalesTip) == (null);
                        // read vm.salesTip.tipStatus == 0
                        vmSalesTipTipStatusInt0 = (vmSalesTipTipStatus) == (0);
                    if((dirtyFlags & 0x15L) != 0) {
                        if(vmSalesTipSalesTipJavaLangObjectNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x15L) != 0) {
                        // Example: tipStatus 2 makes the strip VISIBLE, while tipStatus 0 makes it
                        // GONE whatever the tip text is.
                        if(vmSalesTipTipStatusInt0) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read vm.salesTip.tipStatus == 0 ? View.GONE : View.VISIBLE
                        vmSalesTipTipStatusInt0ViewGONEViewVISIBLE = ((vmSalesTipTipStatusInt0) ? (View.GONE) : (View.VISIBLE));
                }
        }

        // A null tip text becomes the empty string before it reaches the TextView.
        if ((dirtyFlags & 0x15L) != 0) {

                // read vm.salesTip.salesTip == null ? "" : vm.salesTip.salesTip
                shopReminderTextValue = ((vmSalesTipSalesTipJavaLangObjectNull) ? ("") : (vmSalesTipSalesTip));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The goods list goes to SubmitOrderPage's static setter, with null passed on as it
            // is.
            com.bl.function.trade.order.view.activity.SubmitOrderPage.setGoodsData(this.orderGoodsView, vmGoodsList);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Logo and header text are written in the same step because both come from the cloud
            // order's shop.
            com.bl.function.trade.order.view.activity.SubmitOrderPage.setShopLogo(this.shopLogo, vmCloudOrderShopLogoImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, vmCloudOrderShopNameStoreName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Visibility and text are set in the same pass, so a hidden strip still holds the
            // current text.
            this.shopReminderLayout.setVisibility(vmSalesTipTipStatusInt0ViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopReminderText, shopReminderTextValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.cloudOrder
        flag 2 (0x4L): vm.salesTip
        flag 3 (0x8L): vm.goodsList
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.salesTip.salesTip == null ? "" : vm.salesTip.salesTip
        flag 6 (0x40L): vm.salesTip.salesTip == null ? "" : vm.salesTip.salesTip
        flag 7 (0x80L): vm.salesTip.tipStatus == 0 ? View.GONE : View.VISIBLE
        flag 8 (0x100L): vm.salesTip.tipStatus == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
