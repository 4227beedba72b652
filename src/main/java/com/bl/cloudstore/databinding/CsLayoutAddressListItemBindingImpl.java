/*
 * Fills an address list row from one BLSCloudAddress: the receiver name, the phone, a default
 * marker shown only when defaultFlag is 1, and a one-line address joined from province, city,
 * district and street. setAddress or setVariable stores the address and sets dirty bit 0x1,
 * invalidateAll sets 0x2, and each asks for a rebind. executeBindings snapshots and clears the
 * bits under the lock, reads every field once into locals, derives the text and the visibility,
 * then writes all four views together. The two icons are collected here but never bound.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;

public class CsLayoutAddressListItemBindingImpl extends CsLayoutAddressListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The two icons have ids but no expressions; these entries give them slots 5 and 6 so that
    // mapBindings, sized 7, still collects them.
    sViewsWithIds.put(R.id.default_address_iv, 5);
    sViewsWithIds.put(R.id.edit_address_iv, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  private long mDirtyFlags = -1;

  public CsLayoutAddressListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CsLayoutAddressListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order: 0 is the root, 1 the name, 2 the phone, 3 the default marker, 4 the address
    // text, and 5 and 6 the icons. The arguments are reordered here to match the base-class
    // constructor.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Only the root and the views that carry expressions have their tags cleared.
    this.defaultTv.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.particularAddressTv.setTag(null);
    this.recipientsNameTv.setTag(null);
    this.recipientsTelephoneTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2, the full-invalidate bit, dropping any pending 0x1; the 0x3 test still
        // covers both.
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
    // Only BR.address is accepted; other ids return false and change nothing.
    if (BR.address == variableId) {
      setAddress((BLSCloudAddress) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAddress(@Nullable BLSCloudAddress Address) {
    this.mAddress = Address;
    synchronized(this) {
      // ORing keeps an earlier 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.address);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Zeroing under the lock lets a setAddress that runs during this pass schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // address.receiverName
    java.lang.String addressName = null;
    // address
    BLSCloudAddress address = mAddress;
    // address.defaultFlag
    int addressDefaultFlag = 0;
    boolean addressDefaultFlagEqual1Boolean = false;
    // address.receiverPhone
    java.lang.String addressPhone = null;
    // (address.provinceName) + (address.cityName) + (address.districtName) + (address.address)
    java.lang.String addressProvinceNameCityNameDistrictNameAddress = null;
    // address.provinceName
    java.lang.String addressProvinceName = null;
    // address.cityName
    java.lang.String addressCityName = null;
    // address.districtName
    java.lang.String addressDistrictName = null;
    // address.address
    java.lang.String addressAddress = null;
    // address.defaultFlag == 1 ? View.VISIBLE : View.INVISIBLE
    int addressDefaultFlag1ViewVISIBLEViewINVISIBLE = 0;

    if ((dirtyFlags & 0x3L) != 0) {


        // A null address leaves the strings null and defaultFlag at 0, so the marker becomes
        // INVISIBLE and the name and phone texts are set to null.
        if (address != null) {
            // read address.receiverName
            addressName = address.getReceiverName();
            // read address.defaultFlag
            addressDefaultFlag = address.getDefaultFlag();
            // read address.districtName
            addressDistrictName = address.getDistrictName();
            // read address.receiverPhone
            addressPhone = address.getReceiverPhone();
            // read address.cityName
            addressCityName = address.getCityName();
            // read address.address
            addressAddress = address.getAddress();
            // read address.provinceName
            addressProvinceName = address.getProvinceName();
        }


        // read address.defaultFlag == 1
        addressDefaultFlagEqual1Boolean = (addressDefaultFlag) == (1);
        // read (address.provinceName) + (address.cityName)
        addressProvinceNameCityNameDistrictNameAddress = (addressProvinceName) + (addressCityName);
    // Bits 0x4 and 0x8 record which branch of the marker's visibility applied; they are set on the
    // local copy only.
    if((dirtyFlags & 0x3L) != 0) {
        if(addressDefaultFlagEqual1Boolean) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
    }
        // read (address.provinceName) + (address.cityName) + (address.districtName)
        addressProvinceNameCityNameDistrictNameAddress = (addressProvinceNameCityNameDistrictNameAddress) + (addressDistrictName);
        // read (address.provinceName) + (address.cityName) + (address.districtName) + (address.address)
        addressProvinceNameCityNameDistrictNameAddress = (addressProvinceNameCityNameDistrictNameAddress) + (addressAddress);
        // read address.defaultFlag == 1 ? View.VISIBLE : View.INVISIBLE
        addressDefaultFlag1ViewVISIBLEViewINVISIBLE = ((addressDefaultFlagEqual1Boolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    // Example: province "P", city "C", district "D" and street "12 Main St" join to "PCD12 Main
    // St" with no separators. Any null part becomes the text "null", so a null address shows
    // "nullnullnullnull". defaultFlag 2 gives INVISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {
      // INVISIBLE rather than GONE keeps the marker's space in the layout.
      this.defaultTv.setVisibility(addressDefaultFlag1ViewVISIBLEViewINVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.particularAddressTv, addressProvinceNameCityNameDistrictNameAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientsNameTv, addressName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientsTelephoneTv, addressPhone);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The address is not observed, so changes to its own fields are not seen until setAddress is
    // called again.
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): address
      flag 1 (0x2L): null
      flag 2 (0x4L): address.defaultFlag == 1 ? View.VISIBLE : View.INVISIBLE
      flag 3 (0x8L): address.defaultFlag == 1 ? View.VISIBLE : View.INVISIBLE
  flag mapping end*/
}
