/*
 * Keeps the new-content hint layout in step with a NewContentHintVMV2 and a followed count.
 * Setters and property callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, derives texts and visibilities from them, and
 * writes only to the views whose inputs changed. A non-zero followed count shows its own row with
 * the number. A zero count lets the model's count string choose between two other rows, while up
 * to three shop logos come from the model's cloud shops.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bl.cloudstore.BR;
import com.bl.toolkit.databinding.FrescoHandler;
import com.bl.widget.pageComponent.NewContentHintVMV2;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

public class CsComponentNewContentHintLayoutV2BindingImpl extends CsComponentNewContentHintLayoutV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 and its text mboundView2 show the followed count. mboundView3, with text
     * mboundView4, and mboundView8 are the two rows used when that count is zero.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * mapBindings collects 9 views from the root into an array with indices 0 to 8. The private
     * constructor then splits that array between its own fields and the superclass.
     */
    public CsComponentNewContentHintLayoutV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CsComponentNewContentHintLayoutV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, which
        // setNewContentHintVM registers as field 0. Indices 5 to 7 are the three shop images.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.shopImgFirst.setTag(null);
        this.shopImgSecond.setTag(null);
        this.shopImgThird.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value of mDirtyFlags with the full-rebind bit,
        // so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every view-writing mask in executeBindings includes 0x40, so this bit alone
                // forces all view updates plus the one-time logo handling.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending. Only executeBindings resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id leaves both fields untouched and returns false, so a caller can
        // tell that this layout does not declare that variable.
        boolean variableSet = true;
        if (BR.newContentHintVM == variableId) {
            setNewContentHintVM((NewContentHintVMV2) variable);
        }
        else if (BR.followedCount == variableId) {
            setFollowedCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewContentHintVM(@Nullable NewContentHintVMV2 NewContentHintVM) {
        // Registers the new view model as observed field 0 so its property changes reach
        // onFieldChange. This replaces whatever was registered at that slot before.
        updateRegistration(0, NewContentHintVM);
        this.mNewContentHintVM = NewContentHintVM;
        synchronized(this) {
            // Bit 0x1 marks the whole model as changed, which pulls in every model-dependent step
            // of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newContentHintVM);
        super.requestRebind();
    }
    @Override
    public void setFollowedCount(@Nullable Integer FollowedCount) {
        // An Integer is not observable, so unlike the view model nothing is registered here. Only
        // bit 0x2 records the change.
        this.mFollowedCount = FollowedCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.followedCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 matches the slot used in updateRegistration. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNewContentHintVM((NewContentHintVMV2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewContentHintVM(NewContentHintVMV2 NewContentHintVM, int fieldId) {
        // Each property id maps to its own bit, so executeBindings redoes only the work for that
        // property. BR._all falls back to 0x1, the same as a new model. A true result asks for a
        // rebind, and an unknown property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.count) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.cloudShop3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.cloudShop2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.cloudShop1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change made during binding sets fresh
        // bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewContentHintVMV2 newContentHintVM = mNewContentHintVM;
        java.lang.Integer followedCount = mFollowedCount;
        java.lang.String newContentHintVMCount = null;
        java.lang.String newContentHintVMCloudShop3LogoImgUrl = null;
        int newContentHintVMCloudShop3IsNullViewINVISIBLEViewVISIBLE = 0;
        java.lang.String newContentHintVMCloudShop2LogoImgUrl = null;
        int newContentHintVMCloudShop2IsNullViewINVISIBLEViewVISIBLE = 0;
        java.lang.String newContentHintVMCloudShop1LogoImgUrl = null;
        int newContentHintVMCloudShop1IsNullViewINVISIBLEViewVISIBLE = 0;
        java.lang.String followedCountText = null;
        int followedCountViewVISIBLEViewGONE = 0;
        boolean followedCountIsZero = false;
        boolean countEqualsJavaLangString0 = false;
        boolean countNotEqualsJavaLangString0 = false;
        int mboundView3Visibility = 0;
        int mboundView8Visibility = 0;

        // 0x7d is every model bit plus 0x40 (0x1, 0x4, 0x8, 0x10, 0x20 and 0x40). A change to the
        // followed count alone skips this block.
        if ((dirtyFlags & 0x7dL) != 0) {

            // 0x49 covers the model, cloudShop3 and a full rebind. cloudShop3 feeds shopImgFirst,
            // and a null shop leaves the URL null and makes the image INVISIBLE, which keeps its
            // space in the row.
            if ((dirtyFlags & 0x49L) != 0) {
                BLSCloudShop newContentHintVMCloudShop3 = ((newContentHintVM != null) ? newContentHintVM.getCloudShop3() : null);
                // read newContentHintVM.cloudShop3.getLogoImgUrl()
                newContentHintVMCloudShop3LogoImgUrl = ((newContentHintVMCloudShop3 != null) ? newContentHintVMCloudShop3.getLogoImgUrl() : null);
                boolean newContentHintVMCloudShop3IsNull = newContentHintVMCloudShop3 == null;
                if (newContentHintVMCloudShop3IsNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                // read newContentHintVM.cloudShop3 == null ? View.INVISIBLE : View.VISIBLE
                newContentHintVMCloudShop3IsNullViewINVISIBLEViewVISIBLE = ((newContentHintVMCloudShop3IsNull) ? (View.INVISIBLE) : (View.VISIBLE));
            }

            // Reads the count only for a non-null model when the count, the model or everything
            // changed. Otherwise it stays null here and may still be read in the zero-followed
            // step below.
            if ((dirtyFlags & 0x45L) != 0 && newContentHintVM != null) {
                newContentHintVMCount = newContentHintVM.getCount();
            }

            // Same pattern for cloudShop2, which drives the middle image, shopImgSecond.
            if ((dirtyFlags & 0x51L) != 0) {
                BLSCloudShop newContentHintVMCloudShop2 = ((newContentHintVM != null) ? newContentHintVM.getCloudShop2() : null);
                boolean newContentHintVMCloudShop2IsNull = newContentHintVMCloudShop2 == null;
                if (newContentHintVMCloudShop2IsNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // read newContentHintVM.cloudShop2.getLogoImgUrl()
                newContentHintVMCloudShop2LogoImgUrl = ((newContentHintVMCloudShop2 != null) ? newContentHintVMCloudShop2.getLogoImgUrl() : null);
                // read newContentHintVM.cloudShop2 == null ? View.INVISIBLE : View.VISIBLE
                newContentHintVMCloudShop2IsNullViewINVISIBLEViewVISIBLE = ((newContentHintVMCloudShop2IsNull) ? (View.INVISIBLE) : (View.VISIBLE));
            }

            // cloudShop1 drives the last image, shopImgThird. With cloudShop3 on the first image,
            // the model's shops appear in reverse order across the row.
            if ((dirtyFlags & 0x61L) != 0) {
                BLSCloudShop newContentHintVMCloudShop1 = ((newContentHintVM != null) ? newContentHintVM.getCloudShop1() : null);
                boolean newContentHintVMCloudShop1IsNull = newContentHintVMCloudShop1 == null;
                if (newContentHintVMCloudShop1IsNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // read newContentHintVM.cloudShop1.getLogoImgUrl()
                newContentHintVMCloudShop1LogoImgUrl = ((newContentHintVMCloudShop1 != null) ? newContentHintVMCloudShop1.getLogoImgUrl() : null);
                // read newContentHintVM.cloudShop1 == null ? View.INVISIBLE : View.VISIBLE
                newContentHintVMCloudShop1IsNullViewINVISIBLEViewVISIBLE = ((newContentHintVMCloudShop1IsNull) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }

        // 0x47 covers the followed count, the count, the model and a full rebind, because the row
        // visibilities depend on both values. safeUnbox turns a null followedCount into 0, so null
        // is treated as nothing followed.
        if ((dirtyFlags & 0x47L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(followedCount)
            int androidXDatabindingViewDataBindingSafeUnboxfollowedCount = ViewDataBinding.safeUnbox(followedCount);
            // Only a followed-count change or a full rebind rewrites its text and row. For
            // example, 5 gives the text "5" and a visible mboundView1, while 0 or null gives "0"
            // and a GONE row.
            if ((dirtyFlags & 0x42L) != 0) {
                boolean followedCountIsNotZero = androidXDatabindingViewDataBindingSafeUnboxfollowedCount != 0;
                followedCountText = java.lang.String.valueOf(androidXDatabindingViewDataBindingSafeUnboxfollowedCount);
                if (followedCountIsNotZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // read safeUnbox(followedCount) != 0 ? View.VISIBLE : View.GONE
                followedCountViewVISIBLEViewGONE = ((followedCountIsNotZero) ? (View.VISIBLE) : (View.GONE));
            }

            followedCountIsZero = androidXDatabindingViewDataBindingSafeUnboxfollowedCount == 0;
            if (followedCountIsZero) {
                    // 0x10000 and 0x100000 feed the 0x110000 test below, so the count string is
                    // read and compared only when nothing is followed.
                    dirtyFlags |= 0x10000L | 0x100000L;
            }
            else {
                    dirtyFlags |= 0x8000L | 0x80000L;
            }
        }

        // the count is only needed when nothing is followed
        if ((dirtyFlags & 0x110000L) != 0) {
            if (newContentHintVM != null) {
                newContentHintVMCount = newContentHintVM.getCount();
            }
            // A null model or null count compares as not equal to "0". With nothing followed, that
            // case shows mboundView3.
            countEqualsJavaLangString0 = ((newContentHintVMCount != null) ? newContentHintVMCount.equals("0") : false);
            if ((dirtyFlags & 0x100000L) != 0) {
                countNotEqualsJavaLangString0 = !countEqualsJavaLangString0;
            }
        }

        if ((dirtyFlags & 0x47L) != 0) {
            // nothing followed: mboundView8 shows for a count of "0", mboundView3 for any other count
            boolean followedZeroAndCountZero = followedCountIsZero && countEqualsJavaLangString0;
            boolean followedZeroAndCountNotZero = followedCountIsZero && countNotEqualsJavaLangString0;
            if (followedZeroAndCountZero) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
            if (followedZeroAndCountNotZero) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            mboundView8Visibility = ((followedZeroAndCountZero) ? (View.VISIBLE) : (View.GONE));
            mboundView3Visibility = ((followedZeroAndCountNotZero) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView1.setVisibility(followedCountViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView2, followedCountText);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView8.setVisibility(mboundView8Visibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // mboundView4 shows the raw count string, which is null when no model is set.
            TextViewBindingAdapter.setText(this.mboundView4, newContentHintVMCount);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.shopImgFirst.setVisibility(newContentHintVMCloudShop3IsNullViewINVISIBLEViewVISIBLE);
            FrescoHandler.loadFrescoUrl(this.shopImgFirst, newContentHintVMCloudShop3LogoImgUrl, 30, 30);
        }
        // Runs only on a full rebind, from the constructor or a later invalidateAll, and not when
        // the model or its shops change.
        if ((dirtyFlags & 0x40L) != 0) {
            FrescoHandler.shopLogoHandle(this.shopImgFirst, 1);
            FrescoHandler.shopLogoHandle(this.shopImgSecond, 1);
            FrescoHandler.shopLogoHandle(this.shopImgThird, 1);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.shopImgSecond.setVisibility(newContentHintVMCloudShop2IsNullViewINVISIBLEViewVISIBLE);
            FrescoHandler.loadFrescoUrl(this.shopImgSecond, newContentHintVMCloudShop2LogoImgUrl, 30, 30);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.shopImgThird.setVisibility(newContentHintVMCloudShop1IsNullViewINVISIBLEViewVISIBLE);
            FrescoHandler.loadFrescoUrl(this.shopImgThird, newContentHintVMCloudShop1LogoImgUrl, 30, 30);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newContentHintVM
        flag 1 (0x2L): followedCount
        flag 2 (0x4L): newContentHintVM.count
        flag 3 (0x8L): newContentHintVM.cloudShop3
        flag 4 (0x10L): newContentHintVM.cloudShop2
        flag 5 (0x20L): newContentHintVM.cloudShop1
        flag 6 (0x40L): null
    flag mapping end*/
}
