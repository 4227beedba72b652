/*
 * Binds one contact row from a ContactEntity. The row is shown only when the entity has a contact.
 * Its shop logo, user image and three texts come from an employee role when roleInfo.roleType is
 * 1, and otherwise from a member role plus member info, a missing role counting as type 0. Setters
 * store a variable, set a bit in mDirtyFlags and request a rebind; executeBindings then snapshots
 * and clears those bits, derives branch bits, calls only the getters the chosen branch needs and
 * pushes the results to the six views. Row clicks go through _internalCallbackOnClick, which hands
 * the current item to the current itemClick handler.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;

/**
 * Implements the callback listener interface so the row's click listener can call back into
 * _internalCallbackOnClick.
 */
public class CsLayoutItemContactBindingImpl extends CsLayoutItemContactBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings gets null for both and finds
        // all six views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback60;

    public CsLayoutItemContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of bound views; mapBindings returns them in an array whose indices
        // the private constructor below relies on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CsLayoutItemContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which is why onFieldChange has nothing to track. Each
        // array slot is cast to a fixed view type, so a layout whose views don't match these
        // indices and types fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings read to locate the views, now that each view is held in
        // a field.
        this.llItemContact.setTag(null);
        this.sdvShop.setTag(null);
        this.sdvUser.setTag(null);
        this.tvAddr.setTag(null);
        this.tvName.setTag(null);
        this.tvSubName.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback60 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback60 is created because the first pass, driven by bit 0x4, attaches
        // that listener to the row. The call also replaces the field's all-ones start value with
        // 0x4 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x4 makes executeBindings treat every input as changed: the 0x5 test covers
                // the data-driven views, and 0x4 alone covers the one-time click listener and logo
                // setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2 from setItemClick, even though that bit
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Compares the id against BR constants. A value of the wrong type throws
        // ClassCastException on the cast, and an unknown id returns false without touching any
        // state.
        if (BR.item == variableId) {
            setItem((com.bl.function.user.contacts.model.ContactEntity) variable);
        }
        else if (BR.itemClick == variableId) {
            setItemClick((com.bl.function.user.contacts.binding.CommonClickBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.bl.function.user.contacts.model.ContactEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear
            // mDirtyFlags, so it is picked up either by the current snapshot or by the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setItemClick(@Nullable com.bl.function.user.contacts.binding.CommonClickBinding ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // No view update in executeBindings tests bit 0x2, because the click callback reads
            // mItemClick at click time; a new handler works without redrawing the row.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together under the lock: bits set by a setter while this pass
            // runs stay in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bl.function.user.contacts.model.ContactEntity item = mItem;
        com.dorvenex.service.cloudstore.member.model.BLSCloudContact itemContact = null;
        com.dorvenex.service.cloudstore.member.model.BLSCloudRole itemContactRoleInfo = null;
        boolean itemContactNull = false;
        boolean itemContactRoleInfoRoleTypeInt1 = false;
        int itemContactNullViewGONEViewVISIBLE = 0;
        int itemContactRoleInfoRoleTypeInt1ViewVISIBLEViewGONE = 0;
        java.lang.String memberRoleMemberIntro = null;
        java.lang.String employeeRoleEmployeeImgUrl = null;
        java.lang.String employeeRoleEmployeeName = null;
        java.lang.String employeeRoleShopLogoImgUrl = null;
        java.lang.String employeeRoleShopName = null;
        java.lang.String employeeRoleShopStoreName = null;
        java.lang.String itemContactMemberInfoNickName = null;
        java.lang.String itemContactMemberInfoAvatarUrl = null;
        java.lang.String sdvShopUrl = null;
        java.lang.String sdvUserUrl = null;
        java.lang.String tvNameText = null;
        java.lang.String tvSubNameText = null;
        java.lang.String tvAddrText = null;

        // Runs when the item changed (0x1) or on a full invalidate (0x4). A null item is handled
        // exactly like an item whose contact is null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                // read item.contact
                itemContact = item.getContact();
            }
            // read item.contact == null
            itemContactNull = (itemContact) == (null);
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemContactNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // roleInfo is read only from a non-null contact and otherwise stays null, which the
            // roleType test below counts as type 0.
            if (itemContact != null) {
                // read item.contact.roleInfo
                itemContactRoleInfo = itemContact.getRoleInfo();
            }
            // read item.contact == null ? View.GONE : View.VISIBLE
            itemContactNullViewGONEViewVISIBLE = ((itemContactNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read item.contact.roleInfo.roleType == 1, a missing role counting as 0
            itemContactRoleInfoRoleTypeInt1 = ((itemContactRoleInfo != null) ? (itemContactRoleInfo.getRoleType()) : (0)) == 1;
            // Sets branch bits in the local copy only. Bits 0x40, 0x100, 0x400, 0x4000 and 0x10000
            // enable the employee reads, and 0x20, 0x200 and 0x8000 enable the member reads. Only
            // one of these sets is chosen, so at most one of the two role casts below runs per
            // pass.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemContactRoleInfoRoleTypeInt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            // read item.contact.roleInfo.roleType == 1 ? View.VISIBLE : View.GONE
            itemContactRoleInfoRoleTypeInt1ViewVISIBLEViewGONE = ((itemContactRoleInfoRoleTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Member branch, taken when roleType is not 1. Here roleInfo must be null or a
        // BLSCloudMemberRole, or the cast throws ClassCastException. A null role leaves
        // memberIntro null.
        if ((dirtyFlags & 0x8000L) != 0) {
            // member contact
            com.dorvenex.service.cloudstore.member.model.BLSCloudMemberRole memberRole = (com.dorvenex.service.cloudstore.member.model.BLSCloudMemberRole) itemContactRoleInfo;
            if (memberRole != null) {
                // read memberRole.memberIntro
                memberRoleMemberIntro = memberRole.getMemberIntro();
            }
        }
        // 0x14540 is the union of the employee bits 0x40, 0x100, 0x400, 0x4000 and 0x10000, which
        // are all set together when roleType is 1. In that case roleInfo must be a
        // BLSCloudEmployeeRole for the cast to succeed.
        if ((dirtyFlags & 0x14540L) != 0) {
            // employee contact
            com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole employeeRole = (com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole) itemContactRoleInfo;
            if ((dirtyFlags & 0x40L) != 0 && employeeRole != null) {
                // read employeeRole.employeeImgUrl
                employeeRoleEmployeeImgUrl = employeeRole.getEmployeeImgUrl();
            }
            if ((dirtyFlags & 0x4000L) != 0 && employeeRole != null) {
                // read employeeRole.employeeName
                employeeRoleEmployeeName = employeeRole.getEmployeeName();
            }
            // 0x10500 groups the three shop reads (0x100, 0x400, 0x10000). The shop is fetched
            // once, and each of its fields is read only when that field's bit is set and the shop
            // is non-null.
            if ((dirtyFlags & 0x10500L) != 0) {
                com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop employeeRoleShop = null;
                if (employeeRole != null) {
                    // read employeeRole.shop
                    employeeRoleShop = employeeRole.getShop();
                }
                if ((dirtyFlags & 0x100L) != 0 && employeeRoleShop != null) {
                    // read employeeRole.shop.logoImgUrl
                    employeeRoleShopLogoImgUrl = employeeRoleShop.getLogoImgUrl();
                }
                if ((dirtyFlags & 0x400L) != 0 && employeeRoleShop != null) {
                    // read employeeRole.shop.name
                    employeeRoleShopName = employeeRoleShop.getName();
                }
                if ((dirtyFlags & 0x10000L) != 0 && employeeRoleShop != null) {
                    // read employeeRole.shop.storeName
                    employeeRoleShopStoreName = employeeRoleShop.getStoreName();
                }
            }
        }
        // 0x220 groups the nickname bit 0x200 and the avatar bit 0x20, both set when roleType is
        // not 1. A null contact or null member info leaves both values null.
        if ((dirtyFlags & 0x220L) != 0) {
            com.dorvenex.sdk.service.model.BLSMember itemContactMemberInfo = null;
            if (itemContact != null) {
                // read item.contact.memberInfo
                itemContactMemberInfo = itemContact.getMemberInfo();
            }
            if ((dirtyFlags & 0x200L) != 0 && itemContactMemberInfo != null) {
                // read item.contact.memberInfo.nickName
                itemContactMemberInfoNickName = itemContactMemberInfo.getNickName();
            }
            if ((dirtyFlags & 0x20L) != 0 && itemContactMemberInfo != null) {
                // read item.contact.memberInfo.avatarUrl
                itemContactMemberInfoAvatarUrl = itemContactMemberInfo.getAvatarUrl();
            }
        }

        // Picks each view value by branch. With roleType 1: shop logo URL, shop name, employee
        // name, store name and employee image. With roleType 2: an empty logo URL, the nickname,
        // an empty sub-name, memberIntro and the member avatar. With no item: the row is GONE, and
        // the name, address and avatar values are null.
        if ((dirtyFlags & 0x5L) != 0) {
            sdvShopUrl = ((itemContactRoleInfoRoleTypeInt1) ? (employeeRoleShopLogoImgUrl) : (""));
            tvNameText = ((itemContactRoleInfoRoleTypeInt1) ? (employeeRoleShopName) : (itemContactMemberInfoNickName));
            tvSubNameText = ((itemContactRoleInfoRoleTypeInt1) ? (employeeRoleEmployeeName) : (""));
            tvAddrText = ((itemContactRoleInfoRoleTypeInt1) ? (employeeRoleShopStoreName) : (memberRoleMemberIntro));
            sdvUserUrl = ((itemContactRoleInfoRoleTypeInt1) ? (employeeRoleEmployeeImgUrl) : (itemContactMemberInfoAvatarUrl));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Hides the whole row when there is no contact; the other views are still updated with
            // the values of the no-contact case.
            this.llItemContact.setVisibility(itemContactNullViewGONEViewVISIBLE);
            // sdvShop and tvSubName share one visibility value, VISIBLE only when roleType is 1.
            this.sdvShop.setVisibility(itemContactRoleInfoRoleTypeInt1ViewVISIBLEViewGONE);
            // The shop logo gets size arguments 20 by 20 and the user image 40 by 40; a row that
            // is not an employee passes an empty URL for the shop.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.sdvShop, sdvShopUrl, 20, 20);
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.sdvUser, sdvUserUrl, 40, 40);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddr, tvAddrText);
            // tvAddr is set VISIBLE on every data pass, whatever text it receives.
            this.tvAddr.setVisibility(View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, tvNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubName, tvSubNameText);
            this.tvSubName.setVisibility(itemContactRoleInfoRoleTypeInt1ViewVISIBLEViewGONE);
        }
        // Only a full invalidate (0x4) reaches this block, so the click listener and
        // shopLogoHandle with argument 2 are applied on the first pass, not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.llItemContact.setOnClickListener(mCallback60);
            com.bl.toolkit.databinding.FrescoHandler.shopLogoHandle(this.sdvShop, 2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;
        // itemClick
        com.bl.function.user.contacts.binding.CommonClickBinding itemClick = mItemClick;
        // item
        com.bl.function.user.contacts.model.ContactEntity item = mItem;



        // The handler and item were copied to locals at click time, so the click uses the current
        // values rather than those of the last binding pass; sourceId is not checked.
        itemClickJavaLangObjectNull = (itemClick) != (null);
        if (itemClickJavaLangObjectNull) {


            // A null handler makes the click do nothing; a null item is passed on unchanged.
            itemClick.toContactDetailPage(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): null
        flags 3 to 16 (0x8L to 0x10000L): branches of item.contact == null and roleInfo.roleType == 1
    flag mapping end*/
}
