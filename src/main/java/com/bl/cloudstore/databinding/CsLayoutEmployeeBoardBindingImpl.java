/*
 * Implements the employee board: the constructor maps nine views from the inflated tree, keeps the
 * five expression-bound views privately and hands the four views with ids to the parent. A single
 * long of dirty bits records what changed. setEmployeeRole and invalidateAll set bits and request
 * a rebind, and executeBindings later takes the bits under the lock, zeroes them and copies
 * avatar, name, shop name and intro from the role into the views. The role is stored plainly and
 * not registered as observable, so edits inside the same object only show after setEmployeeRole or
 * invalidateAll is called again.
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

public class CsLayoutEmployeeBoardBindingImpl extends CsLayoutEmployeeBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take indices 5 to 8, after the root at 0 and the four expression-bound
        // views at 1 to 4; the size 9 passed to mapBindings must cover the highest index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_tag_tv, 5);
        sViewsWithIds.put(R.id.user_board_black_btn, 6);
        sViewsWithIds.put(R.id.user_board_left_button, 7);
        sViewsWithIds.put(R.id.user_board_right_button, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutEmployeeBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CsLayoutEmployeeBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (com.bl.widget.commonWidget.CommonBlackButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.widget.TextView) bindings[4];
        // Clearing the tags removes the markers mapBindings used to find these views, so the
        // views' tags are free afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        // Stores this binding on the root, so a later lookup on the same view finds this binding.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x2 alone means refresh everything, and
                // executeBindings treats it like a role change because it tests the mask 0x3.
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
        // Any id other than employeeRole returns false, telling a generic caller the value was
        // ignored.
        if (BR.employeeRole == variableId) {
            setEmployeeRole((com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmployeeRole(@Nullable com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole EmployeeRole) {
        this.mEmployeeRole = EmployeeRole;
        synchronized(this) {
            // Example: a new role sets 0x1, and 0x1 & 0x3 is nonzero, so the next pass rereads all
            // four values.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the property are told first, then a rebind is requested; several setter
        // calls before that pass run collapse into one pass because the bits are only ORed
        // together.
        notifyPropertyChanged(BR.employeeRole);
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
            // Copying and zeroing under the lock means a setter that runs during the pass leaves
            // fresh bits for the next pass, and they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole employeeRole = mEmployeeRole;
        java.lang.String employeeRoleEmployeeImgUrl = null;
        java.lang.String employeeRoleEmployeeName = null;
        java.lang.String employeeRoleShopName = null;
        java.lang.String employeeRoleEmployeeIntro = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null role every value stays null, so the image gets a null url and all three
            // texts are set to null.
            if (employeeRole != null) {
                // read employeeRole.employeeImgUrl, employeeName, employeeIntro and shop.name
                employeeRoleEmployeeImgUrl = employeeRole.getEmployeeImgUrl();
                employeeRoleEmployeeName = employeeRole.getEmployeeName();
                employeeRoleEmployeeIntro = employeeRole.getEmployeeIntro();
                // A role without a shop leaves the shop name null instead of failing.
                if (employeeRole.getShop() != null) {
                    employeeRoleShopName = employeeRole.getShop().getName();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar goes through FrescoHandler with the fixed arguments 70 and 70. All three
            // texts are rewritten even when unchanged, because one dirty check covers the whole
            // role.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, employeeRoleEmployeeImgUrl, 70, 70);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, employeeRoleEmployeeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, employeeRoleShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, employeeRoleEmployeeIntro);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): employeeRole
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
