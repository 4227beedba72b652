/*
 * Binds one brand row of the brand list. It holds a brand bean and, on each rebind, writes the
 * brand name from the bean's cloud brand into the name text view. setBrand and invalidateAll only
 * set dirty bits and request a rebind. executeBindings later takes the bits under the object lock,
 * clears them and applies the text. The follow button is mapped into the binding but gets no data
 * here.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.function.brand.view.BrandListAdapter;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;

public class CsListItemBrandItemBindingImpl extends CsListItemBrandItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the follow button, which has no binding expression, at slot 2 of the bindings
        // array. Slot 0 holds the root layout and slot 1 the name view.
        sViewsWithIds.put(R.id.follow_btn, 2);
    }

    public CsListItemBrandItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates three slots, matching the three casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CsListItemBrandItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (MerchantFollowBtnRefactor) bindings[2]
            , (TextView) bindings[1]
            );
        this.brandItem.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes the name even if no brand is
        // ever set; with no brand, the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 stands for every binding and so covers
                // any pending brand bit.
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
        // Only the brand variable exists here. Any other id returns false, so the caller knows the
        // value was not applied.
        if (BR.brand == variableId) {
            setBrand((BrandListAdapter.BrandBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrand(@Nullable BrandListAdapter.BrandBean Brand) {
        this.mBrand = Brand;
        synchronized(this) {
            // The OR keeps a pending 0x2 bit. The brand bit 0x1 alone still passes the 0x3 mask in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.brand);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setBrand made during binding sets fresh bits and
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        BrandListAdapter.BrandBean brand = mBrand;
        String brandBrandBeanBlsCloudBrandBrandName = null;
        BLSCloudBrand brandBeanBlsCloudBrand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null brand or a null cloud brand leaves the name null, and tvName is then set
                // to null. Example: setBrand(null) gives dirty 0x1; 0x1 & 0x3 is nonzero, so the
                // view is cleared.
                if (brand != null) {
                    // read brand.blsCloudBrand
                    brandBeanBlsCloudBrand = brand.getBlsCloudBrand();
                }


                if (brandBeanBlsCloudBrand != null) {
                    // read brand.blsCloudBrand.brandName
                    brandBrandBeanBlsCloudBrandBrandName = brandBeanBlsCloudBrand.getBrandName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, brandBrandBeanBlsCloudBrandBrandName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): brand
        flag 1 (0x2L): null
    flag mapping end*/
}
