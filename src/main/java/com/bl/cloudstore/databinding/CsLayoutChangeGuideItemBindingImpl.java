/*
 * Binds one change-guide row from three inputs plus one observed field. The setters for
 * isChatting, relationshipVM and contactInfo set dirty bits 0x1, 0x2 and 0x4, and a change in the
 * VM's relationship field sets 0x8 through onFieldChange. executeBindings splits the work by mask.
 * The contact bits reload the avatar, name and shop name, while the chat, VM and field bits
 * recompute the visibility of the chatting mark, the switch button and the add-friend button. Bit
 * 0x10 is the full refresh from invalidateAll and enters both branches.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutChangeGuideItemBindingImpl extends CsLayoutChangeGuideItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tags have ids but no expressions, so they take slots 7 and 8; the tagged views fill
        // slots 0 to 6, giving nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_tag, 7);
        sViewsWithIds.put(R.id.recent_tag, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This view shows the avatar, loaded from the employee image URL.
     */
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * This view is the chatting mark, whose visibility is always the opposite of the switch
     * button's.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutChangeGuideItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CsLayoutChangeGuideItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 is the relationship field registered in
        // executeBindings and handled by onFieldChange case 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.addFriendBtn.setTag(null);
        this.changeGuideBtn.setTag(null);
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, and it falls inside both masks, so every view
                // is rewritten.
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
        // Ids are matched in turn; an id that matches none returns false.
        if (BR.isChatting == variableId) {
            setIsChatting((java.lang.Boolean) variable);
        }
        else if (BR.relationshipVM == variableId) {
            setRelationshipVM((com.bl.function.user.contacts.vm.PeopleRelationshipVM) variable);
        }
        else if (BR.contactInfo == variableId) {
            setContactInfo((com.dorvenex.service.cloudstore.member.model.BLSCloudContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsChatting(@Nullable java.lang.Boolean IsChatting) {
        this.mIsChatting = IsChatting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isChatting);
        super.requestRebind();
    }

    /**
     * Replacing the VM sets bit 0x2, which leads the next pass to re-register onto the new VM's
     * field.
     */
    public void setRelationshipVM(@Nullable com.bl.function.user.contacts.vm.PeopleRelationshipVM RelationshipVM) {
        this.mRelationshipVM = RelationshipVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.relationshipVM);
        super.requestRebind();
    }

    /**
     * Bit 0x4 alone reloads only the avatar and texts; the visibility branch needs one of 0x1,
     * 0x2, 0x8 or 0x10.
     */
    public void setContactInfo(@Nullable com.dorvenex.service.cloudstore.member.model.BLSCloudContact ContactInfo) {
        this.mContactInfo = ContactInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.contactInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Case 0 is the field registered by updateRegistration(0, ...), so the cast matches
            // what was registered.
            case 0 :
                return onChangeRelationshipVMPeopleRelationshipField((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRelationshipVMPeopleRelationshipField(androidx.databinding.ObservableField<java.lang.Integer> RelationshipVMPeopleRelationshipField, int fieldId) {
        // ObservableField.set notifies with the whole-object id; marking bit 0x8 and returning
        // true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isChatting = mIsChatting;
        com.bl.function.user.contacts.vm.PeopleRelationshipVM relationshipVM = mRelationshipVM;
        com.dorvenex.service.cloudstore.member.model.BLSCloudContact contactInfo = mContactInfo;
        java.lang.String contactInfoEmployeeImgUrl = null;
        java.lang.String contactInfoEmployeeName = null;
        java.lang.String contactInfoShopName = null;
        int isChattingViewVISIBLEViewGONE = android.view.View.GONE;
        int isChattingViewGONEViewVISIBLE = android.view.View.VISIBLE;
        int addFriendBtnVisibility = android.view.View.GONE;

        // Mask 0x14 is the contact bit 0x4 plus the full-refresh bit 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            // A null contact, or a role that is not an employee role, leaves all three strings
            // null, so the texts empty and loadFrescoUrl gets a null URL.
            if (contactInfo != null && contactInfo.getRoleInfo() instanceof com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole) {
                // read ((BLSCloudEmployeeRole) contactInfo.roleInfo).employeeImgUrl / employeeName / shop.name
                com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole contactInfoRoleInfo = (com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole) contactInfo.getRoleInfo();
                contactInfoEmployeeImgUrl = contactInfoRoleInfo.getEmployeeImgUrl();
                contactInfoEmployeeName = contactInfoRoleInfo.getEmployeeName();
                // A null shop leaves the shop name null while the name and avatar still load.
                if (contactInfoRoleInfo.getShop() != null) {
                    contactInfoShopName = contactInfoRoleInfo.getShop().getName();
                }
            }
        }

        // Mask 0x1b is 0x1 plus 0x2 plus 0x8 plus 0x10, so any change except the contact alone
        // recomputes the three visibilities.
        if ((dirtyFlags & 0x1bL) != 0) {
            // safeUnbox turns a null Boolean into false, which hides the mark and shows the switch
            // button.
            boolean safeUnboxIsChatting = androidx.databinding.ViewDataBinding.safeUnbox(isChatting);
            // read isChatting ? View.VISIBLE : View.GONE and the reverse
            isChattingViewVISIBLEViewGONE = safeUnboxIsChatting ? android.view.View.VISIBLE : android.view.View.GONE;
            isChattingViewGONEViewVISIBLE = safeUnboxIsChatting ? android.view.View.GONE : android.view.View.VISIBLE;
            androidx.databinding.ObservableField<java.lang.Integer> relationshipVMPeopleRelationshipField = relationshipVM != null ? relationshipVM.getPeopleRelationshipField() : null;
            // This swaps the watched field: a new VM's field replaces the old listener and a null
            // VM drops it, so later set calls on the field reach onFieldChange.
            updateRegistration(0, relationshipVMPeopleRelationshipField);
            // A null VM or an unset field yields null, which hides the add button as well; any
            // other value, such as 2, shows it.
            java.lang.Integer relationship = relationshipVMPeopleRelationshipField != null ? relationshipVMPeopleRelationshipField.get() : null;
            // read relationshipVM.peopleRelationshipField: a friend (3) or a pending request (1) needs no add button
            addFriendBtnVisibility = (relationship == null || relationship == 1 || relationship == 3) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // The avatar and both texts are written only in passes where the contact or
            // full-refresh bit was set.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, contactInfoEmployeeImgUrl, 50, 50);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contactInfoEmployeeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, contactInfoShopName);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // All three visibilities are written together, so the mark and the switch button
            // always flip as a pair.
            this.mboundView6.setVisibility(isChattingViewVISIBLEViewGONE);
            this.changeGuideBtn.setVisibility(isChattingViewGONEViewVISIBLE);
            this.addFriendBtn.setVisibility(addFriendBtnVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isChatting
        flag 1 (0x2L): relationshipVM
        flag 2 (0x4L): contactInfo
        flag 3 (0x8L): relationshipVMPeopleRelationshipField
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
