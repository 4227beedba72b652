/*
 * Binds one saved-address row: recipient name, phone, the full address text, a "default" label and
 * a selected or unselected icon, all taken from the bound BLSCloudAddress. setAddress stores the
 * model, sets dirty bit 0x1 and schedules a rebind. executeBindings reads every field in one pass
 * and writes all the views together. Bit 0x2 is the full refresh set by invalidateAll, and the
 * edit, delete and default-layout views have no expressions, so this class never writes them.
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

public class CsLayoutAddressSettingListItemBindingImpl extends CsLayoutAddressSettingListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get slots 6 to 9; the tagged views take 0
        // to 5, so the array is ten slots long.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.default_layout, 6);
        sViewsWithIds.put(R.id.default_address_tv, 7);
        sViewsWithIds.put(R.id.edit_address_tv, 8);
        sViewsWithIds.put(R.id.delete_address_tv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutAddressSettingListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 must match the highest slot plus one, or mapBindings cannot place slot
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CsLayoutAddressSettingListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, not index order: for example
        // slot 5 is the default-address icon, and slots 7 and 6 follow it.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views that carry binding tags are cleared here; the id-only views in slots 6 to
        // 9 have no binding tag to clear.
        this.recipientsNameTv.setTag(null);
        this.recipientsTelephoneTv.setTag(null);
        this.defaultTv.setTag(null);
        this.particularAddressTv.setTag(null);
        this.defaultAddressIv.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning only the full-refresh bit is enough to make executeBindings rewrite
                // all five views.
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
        // Only the address id is accepted; any other id returns false.
        if (BR.address == variableId) {
            setAddress((com.dorvenex.service.cloudstore.order.model.BLSCloudAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(@Nullable com.dorvenex.service.cloudstore.order.model.BLSCloudAddress Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first, and the actual view writes wait for the scheduled
        // executeBindings.
        notifyPropertyChanged(BR.address);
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
        // The flags are read and reset together under the lock, so a concurrent setAddress sets
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.order.model.BLSCloudAddress address = mAddress;
        java.lang.String addressReceiverName = null;
        java.lang.String addressReceiverPhone = null;
        java.lang.String addressParticularText = null;
        boolean addressDefaultFlagInt1 = false;

        // Mask 0x3 covers the address bit and the full-refresh bit, so either one reloads every
        // field.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null address leaves the strings null and the flag false, so the texts empty, the
            // label hides and the unselected icon shows.
            if (address != null) {
                // read address.receiverName, receiverPhone and defaultFlag
                addressReceiverName = address.getReceiverName();
                addressReceiverPhone = address.getReceiverPhone();
                // A defaultFlag of 1 gives true; any other value, such as 0 or 2, gives false.
                addressDefaultFlagInt1 = address.getDefaultFlag() == 1;
                // read (address.provinceName) + (address.cityName) + (address.districtName) + (address.address)
                addressParticularText = address.getProvinceName() + address.getCityName() + address.getDistrictName() + address.getAddress();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientsNameTv, addressReceiverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientsTelephoneTv, addressReceiverPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.particularAddressTv, addressParticularText);
            // only a defaultFlag of 1 is the default address
            this.defaultTv.setVisibility(addressDefaultFlagInt1 ? android.view.View.VISIBLE : android.view.View.GONE);
            // The icon follows the same flag as the label: the selected drawable for the default
            // address and the non-selected one otherwise, looked up again on every bind.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.defaultAddressIv, addressDefaultFlagInt1 ? getDrawableFromResource(this.defaultAddressIv, R.drawable.cs_icon_address_selected) : getDrawableFromResource(this.defaultAddressIv, R.drawable.cs_icon_address_non_select));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
