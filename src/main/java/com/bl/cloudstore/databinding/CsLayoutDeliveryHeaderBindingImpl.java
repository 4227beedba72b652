/*
 * Pushes SubmitOrderPageVM state into the delivery header views and runs again whenever the model
 * or one of its observed properties changes. setVm registers the model at local slot 0, so the
 * model's property notifications arrive in onFieldChange. That method maps each property id to one
 * bit of mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the
 * lock, reads only the model properties that the dirty bits touch, and then writes text, checked
 * state or visibility to the affected views only. Bit 0x80, set by invalidateAll, is part of every
 * mask, so it forces every block to run.
 */
package com.bl.cloudstore.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.function.trade.order.view.vm.SubmitOrderPageVM;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;

public class CsLayoutDeliveryHeaderBindingImpl extends CsLayoutDeliveryHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slots in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bits 0x1 to 0x80 stand for the model itself, selectSendType, cloudAddress, showAddress,
     * cloudOrder, self, shopSendType and a full rebind, in that order. Bits above 0x80 are only
     * ever set on the local copy inside executeBindings, where they record which way a condition
     * went. The constructor's invalidateAll replaces the starting value with 0x80.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 12 and 13 follow the bound slots 0 to 11, which together make up the 14 entries
        // passed to mapBindings.
        sViewsWithIds.put(R.id.add_tv, 12);
        sViewsWithIds.put(R.id.address_icon, 13);
    }
    /**
     * The layout's root at slot 0, which has no public field.
     */
    private final LinearLayout mboundView0;
    /**
     * Its visibility follows selectSendType.
     */
    private final LinearLayout mboundView1;

    public CsLayoutDeliveryHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 14-slot array of views, indexed as the casts in the
        // private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CsLayoutDeliveryHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is just the model at id 0. Slot
        // numbers must stay in the order of the base constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Views listed with a string receive that tag, and the other views' tags are cleared to
        // null once mapping is done.
        this.addAddressTv.setTag("add_address_tv");
        this.deliveryAddressLayout.setTag("delivery_address_layout");
        this.deliverySendAddress.setTag(null);
        this.deliverySendName.setTag(null);
        this.deliverySendPhone.setTag(null);
        this.deliveryTypeSelfTv.setTag("delivery_type_self_tv");
        this.deliveryTypeSendTv.setTag("delivery_type_send_tv");
        this.layoutSelfInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shopAddressTv.setTag(null);
        this.shopNameTv.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Schedules a first full bind. With no model set yet, texts and visibilities take the
        // values they have when the model is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 128L;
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
        if (BR.vm == variableId) {
            setVm((com.bl.function.trade.order.view.vm.SubmitOrderPageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.bl.function.trade.order.view.vm.SubmitOrderPageVM Vm) {
        // Slot 0 stops listening to the previous model and listens to the new one, so that model's
        // property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.bl.function.trade.order.view.vm.SubmitOrderPageVM) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id sets its own bit. BR._all marks the whole object as changed and
     * sets 0x1, just as a new model does. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeVm(com.bl.function.trade.order.view.vm.SubmitOrderPageVM Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectSendType) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.cloudAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.cloudOrder) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.self) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.shopSendType) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change signalled during this pass
        // sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0 (View.VISIBLE), false or null. Those values are used when vm is null
        // or when a block is skipped.
        SubmitOrderPageVM vm = mVm;
        BLSCloudOrder vmCloudOrder = null;
        boolean vmCloudOrderNotNull = false;
        int deliveryTypeSelfTvVisibility = 0;
        int deliveryTypeSendTvVisibility = 0;
        String vmCloudAddressFullAddress = null;
        boolean vmCloudAddressFullAddressNull = false;
        String vmCloudAddressReceiverPhone = null;
        String vmCloudAddressReceiverName = null;
        boolean vmCloudAddressNull = false;
        boolean vmCloudAddressNotNull = false;
        boolean vmSelf = false;
        boolean vmNotSelf = false;
        boolean vmSelectSendType = false;
        int mboundView1Visibility = 0;
        boolean vmShowAddress = false;
        int layoutSelfInfoVisibility = 0;

        // 0xff covers all eight input bits. The higher bits set below only record which branch
        // each condition took.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0x91 is the model, cloudOrder or a full rebind. An existing order sets 0x2000000 and
            // 0x8000000, which the shop block keys on; no order sets 0x1000000 and 0x4000000.
            if ((dirtyFlags & 0x91L) != 0) {
                // read vm.cloudOrder
                if (vm != null) {
                    vmCloudOrder = vm.getCloudOrder();
                }
                vmCloudOrderNotNull = vmCloudOrder != null;
                if ((dirtyFlags & 0x91L) != 0) {
                    if (vmCloudOrderNotNull) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }

            // 0xc1 is the model, shopSendType or a full rebind. For example, shopSendType 0 leaves
            // both delivery options visible.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read vm.shopSendType
                int vmShopSendType = 0;
                if (vm != null) {
                    vmShopSendType = vm.getShopSendType();
                }
                boolean vmShopSendTypeNot2 = vmShopSendType != 2;
                boolean vmShopSendTypeNot1 = vmShopSendType != 1;
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (vmShopSendTypeNot2) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (vmShopSendTypeNot1) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // send option hidden when shopSendType == 2, self option hidden when shopSendType == 1
                deliveryTypeSendTvVisibility = vmShopSendTypeNot2 ? 0 : 8;
                deliveryTypeSelfTvVisibility = vmShopSendTypeNot1 ? 0 : 8;
            }

            // 0x8d also includes showAddress, because the address-row visibilities computed later
            // need both the address and showAddress.
            if ((dirtyFlags & 0x8dL) != 0) {
                // read vm.cloudAddress
                BLSCloudAddress vmCloudAddress = null;
                if (vm != null) {
                    vmCloudAddress = vm.getCloudAddress();
                }

                // 0x85 is the model, cloudAddress or a full rebind. Only then are the receiver
                // texts recomputed, and a null address leaves every part null.
                if ((dirtyFlags & 0x85L) != 0) {
                    String vmCloudAddressCityName = null;
                    String vmCloudAddressAddress = null;
                    String vmCloudAddressDistrictName = null;
                    String vmCloudAddressProvinceName = null;
                    if (vmCloudAddress != null) {
                        vmCloudAddressReceiverPhone = vmCloudAddress.getReceiverPhone();
                        vmCloudAddressCityName = vmCloudAddress.getCityName();
                        vmCloudAddressAddress = vmCloudAddress.getAddress();
                        vmCloudAddressReceiverName = vmCloudAddress.getReceiverName();
                        vmCloudAddressDistrictName = vmCloudAddress.getDistrictName();
                        vmCloudAddressProvinceName = vmCloudAddress.getProvinceName();
                    }
                    // Joins province, city, district and street in that order, with no separator.
                    vmCloudAddressFullAddress = vmCloudAddressProvinceName + vmCloudAddressCityName
                            + vmCloudAddressDistrictName + vmCloudAddressAddress;
                    vmCloudAddressFullAddressNull = vmCloudAddressFullAddress == null;
                    if ((dirtyFlags & 0x85L) != 0) {
                        if (vmCloudAddressFullAddressNull) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                }

                // When the address is null, 0x20000000 and 0x10000 are set; otherwise 0x10000000
                // and 0x20000 are set. So one bit of 0x20020000 is set every time this block runs.
                vmCloudAddressNull = vmCloudAddress == null;
                vmCloudAddressNotNull = vmCloudAddress != null;
                if ((dirtyFlags & 0x8dL) != 0) {
                    if (vmCloudAddressNull) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x8dL) != 0) {
                    if (vmCloudAddressNotNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }

            // 0xa3 covers both self and selectSendType, because both feed the radio buttons'
            // checked states.
            if ((dirtyFlags & 0xa3L) != 0) {
                // read vm.self
                if (vm != null) {
                    vmSelf = vm.isSelf();
                }
                if ((dirtyFlags & 0xa3L) != 0) {
                    // Sets 0x800 when self is true, and the block below sets 0x800000 when it is
                    // false, so one bit of 0x800800 is always set here.
                    if (vmSelf) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                vmNotSelf = !vmSelf;
                if ((dirtyFlags & 0xa3L) != 0) {
                    if (vmNotSelf) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }

            // 0x83 is the model, selectSendType or a full rebind.
            if ((dirtyFlags & 0x83L) != 0) {
                // read vm.selectSendType
                if (vm != null) {
                    vmSelectSendType = vm.isSelectSendType();
                }
                if ((dirtyFlags & 0x83L) != 0) {
                    if (vmSelectSendType) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                mboundView1Visibility = vmSelectSendType ? 0 : 8;
            }

            if ((dirtyFlags & 0x89L) != 0) {
                // read vm.showAddress
                if (vm != null) {
                    vmShowAddress = vm.isShowAddress();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (vmShowAddress) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Inverted: the self-pickup info is visible only when showAddress is false.
                layoutSelfInfoVisibility = vmShowAddress ? 8 : 0;
            }
        }

        String shopName = null;
        String shopPickAddress = null;
        // Runs only when the cloudOrder block ran and found an order.
        if ((dirtyFlags & 0xa000000L) != 0) {
            // read vm.cloudOrder.shop
            BLSCloudShop shop = null;
            if (vmCloudOrder != null) {
                shop = vmCloudOrder.getShop();
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                String shopStoreName = null;
                String shopNamePart = null;
                if (shop != null) {
                    shopNamePart = shop.getName();
                    shopStoreName = shop.getStoreName();
                }
                // The store name comes first, followed by the shop name.
                shopName = shopStoreName + shopNamePart;
            }
            if ((dirtyFlags & 0x2000000L) != 0 && shop != null) {
                shopPickAddress = shop.getPickAddress();
            }
        }

        // Reads selectSendType again whenever the self block ran. When only self changed (0x20),
        // the 0x83 block was skipped and vmSelectSendType would otherwise still be false when the
        // checked states are computed.
        if ((dirtyFlags & 0x800800L) != 0) {
            // read vm.selectSendType
            if (vm != null) {
                vmSelectSendType = vm.isSelectSendType();
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (vmSelectSendType) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }

        // Reads showAddress again whenever the address block ran. When only cloudAddress changed
        // (0x4), the 0x89 block was skipped and vmShowAddress would otherwise still be false for
        // the visibilities below.
        if ((dirtyFlags & 0x20020000L) != 0) {
            // read vm.showAddress
            if (vm != null) {
                vmShowAddress = vm.isShowAddress();
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (vmShowAddress) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        String deliverySendAddressText = null;
        if ((dirtyFlags & 0x85L) != 0) {
            deliverySendAddressText = vmCloudAddressFullAddressNull ? "" : vmCloudAddressFullAddress;
        }

        boolean deliveryTypeSelfTvChecked = false;
        boolean deliveryTypeSendTvChecked = false;
        if ((dirtyFlags & 0xa3L) != 0) {
            // Example: with self true and selectSendType true, the self option is checked and the
            // send option is not. With selectSendType false, neither option is checked.
            deliveryTypeSelfTvChecked = vmSelf ? vmSelectSendType : false;
            deliveryTypeSendTvChecked = vmNotSelf ? vmSelectSendType : false;
        }

        int deliveryAddressLayoutVisibility = 0;
        int addAddressTvVisibility = 0;
        // Example: with an address present and showAddress true, the address row is visible and
        // the add button is gone. With showAddress false, both are gone.
        if ((dirtyFlags & 0x8dL) != 0) {
            // address shown only when one exists, the add button only when none exists
            boolean showDeliveryAddress = vmCloudAddressNotNull ? vmShowAddress : false;
            boolean showAddAddress = vmCloudAddressNull ? vmShowAddress : false;
            if ((dirtyFlags & 0x8dL) != 0) {
                if (showDeliveryAddress) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x8dL) != 0) {
                if (showAddAddress) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            deliveryAddressLayoutVisibility = showDeliveryAddress ? 0 : 8;
            addAddressTvVisibility = showAddAddress ? 0 : 8;
        }

        String shopNameTvText = null;
        String shopAddressTvText = null;
        if ((dirtyFlags & 0x91L) != 0) {
            // With no order, both shop texts become empty strings. With an order, the address is
            // null when the order has no shop.
            shopNameTvText = vmCloudOrderNotNull ? shopName : "";
            shopAddressTvText = vmCloudOrderNotNull ? shopPickAddress : "";
        }

        // Each setter runs only when its mask is dirty, so views whose inputs did not change are
        // not touched.
        if ((dirtyFlags & 0x8dL) != 0) {
            this.addAddressTv.setVisibility(addAddressTvVisibility);
            this.deliveryAddressLayout.setVisibility(deliveryAddressLayoutVisibility);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.deliverySendAddress, deliverySendAddressText);
            TextViewBindingAdapter.setText(this.deliverySendName, vmCloudAddressReceiverName);
            TextViewBindingAdapter.setText(this.deliverySendPhone, vmCloudAddressReceiverPhone);
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.deliveryTypeSelfTv, deliveryTypeSelfTvChecked);
            CompoundButtonBindingAdapter.setChecked(this.deliveryTypeSendTv, deliveryTypeSendTvChecked);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.deliveryTypeSelfTv.setVisibility(deliveryTypeSelfTvVisibility);
            this.deliveryTypeSendTv.setVisibility(deliveryTypeSendTvVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.layoutSelfInfo.setVisibility(layoutSelfInfoVisibility);
        }
        // mboundView1 is the section whose visibility follows selectSendType.
        if ((dirtyFlags & 0x83L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.shopAddressTv, shopAddressTvText);
            TextViewBindingAdapter.setText(this.shopNameTv, shopNameTvText);
        }
    }
}
