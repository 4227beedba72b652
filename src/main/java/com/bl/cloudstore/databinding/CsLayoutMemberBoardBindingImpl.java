/*
 * Fills the member board views from a BLSCloudContact: the avatar view gets the member's avatar
 * URL through FrescoHandler, and the text view gets the nickname. setContact, or setVariable with
 * BR.contact, records the contact and sets dirty flag 0x1, while invalidateAll sets 0x2. Either
 * flag makes executeBindings read contact.getMemberInfo() and push both values. The six views
 * found by id are only handed to the base class and never updated here.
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

public class CsLayoutMemberBoardBindingImpl extends CsLayoutMemberBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the by-id views appear here. Slots 1 and 2, the avatar and nickname views, are
        // found by their binding tags and become the private fields below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.not_friend_layout, 3);
        sViewsWithIds.put(R.id.left_btn, 4);
        sViewsWithIds.put(R.id.right_btn, 5);
        sViewsWithIds.put(R.id.friend_layout, 6);
        sViewsWithIds.put(R.id.top_btn, 7);
        sViewsWithIds.put(R.id.bottom_btn, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutMemberBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the tagged views at 1 and 2, and the ids at 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CsLayoutMemberBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.bl.widget.commonWidget.CommonBlackButton) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        // Tags on the three bound views are cleared once mapping no longer needs them.
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag. The contact flag 0x1 stays unset until setContact
                // runs, but both bits fall inside the 0x3 mask.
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
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (BR.contact == variableId) {
            setContact((com.dorvenex.service.cloudstore.member.model.BLSCloudContact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContact(@Nullable com.dorvenex.service.cloudstore.member.model.BLSCloudContact Contact) {
        // The field is written before the flag so the next executeBindings reads the new contact.
        // notifyPropertyChanged then alerts observers of this binding before a rebind is
        // requested.
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contact);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset under the lock, so a setContact that arrives during
            // the pass marks a fresh rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.member.model.BLSCloudContact contact = mContact;
        java.lang.String contactMemberInfoAvatarUrl = null;
        java.lang.String contactMemberInfoNickName = null;

        // Mask 0x3 covers flag 0x1 (contact) and 0x2 (invalidateAll). For example, after
        // setContact alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both views are
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null contact or null member info leaves both values null, and both setters below
            // then receive null instead of the chain throwing.
            if (contact != null && contact.getMemberInfo() != null) {
                // read contact.memberInfo.avatarUrl / nickName
                com.dorvenex.sdk.service.model.BLSMember contactMemberInfo = contact.getMemberInfo();
                contactMemberInfoAvatarUrl = contactMemberInfo.getAvatarUrl();
                contactMemberInfoNickName = contactMemberInfo.getNickName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // One flag check guards both views, so the avatar and nickname are always applied
            // together.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, contactMemberInfoAvatarUrl, 70, 70);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, contactMemberInfoNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contact
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
