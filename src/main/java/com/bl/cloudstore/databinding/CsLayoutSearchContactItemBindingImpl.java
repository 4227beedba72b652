/*
 * Concrete binding for the search contact row. It resolves five views, keeps the root layout and
 * the avatar image itself, and hands the user name, shop name and relationship button to the
 * parent. Only the avatar is data-bound: setEmployeeInfo stores the role object, sets dirty bit
 * 0x1 and requests a rebind, and executeBindings then reads the image URL and loads it. A full
 * refresh sets bit 0x2, which the same 0x3 mask also catches.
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

public class CsLayoutSearchContactItemBindingImpl extends CsLayoutSearchContactItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2, 3 and 4 hold views with ids but no expressions, found by id; slots 0 and 1 are
        // found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_name_tv, 2);
        sViewsWithIds.put(R.id.shop_name_tv, 3);
        sViewsWithIds.put(R.id.relationship_btn, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutSearchContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, avatar and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsLayoutSearchContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: button from slot 4, shop name from slot 3,
        // then user name from slot 2, which is the reverse of their slot numbers.
        super(bindingComponent, root, 0
            , (com.bl.function.user.contacts.view.PeopleRelationshipBtn) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        // Clears the tags mapBindings read; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. It replaces any pending 0x1, but the 0x3 mask in
                // executeBindings covers it.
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
        // Any other id returns false and changes nothing; a value of the wrong type under
        // BR.employeeInfo fails at the cast.
        if (BR.employeeInfo == variableId) {
            setEmployeeInfo((com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmployeeInfo(@Nullable com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole EmployeeInfo) {
        // The field is stored before the bit is set, so the next pass reads the new object.
        this.mEmployeeInfo = EmployeeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.employeeInfo);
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
            // Copy and clear under the lock, so a setter running concurrently re-marks its bit
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole employeeInfo = mEmployeeInfo;
        java.lang.String employeeInfoEmployeeImgUrl = null;

        // Either bit triggers the read; with a null employeeInfo the URL stays null and is still
        // passed on below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (employeeInfo != null) {
                // read employeeInfo.employeeImgUrl
                employeeInfoEmployeeImgUrl = employeeInfo.getEmployeeImgUrl();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the avatar is refreshed, with 44 and 44 as the last arguments; the name, shop
            // and button views are never touched here.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, employeeInfoEmployeeImgUrl, 44, 44);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): employeeInfo
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
