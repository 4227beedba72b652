/*
 * Binds a letter heading. setLetter and setHideTopMargin each mark their own dirty bit (0x1 and
 * 0x2), invalidateAll marks 0x4, and executeBindings rebinds only the views whose inputs changed.
 * The letter becomes the TextView's text. The Boolean chooses between 0 and the
 * cs_shop_list_letter_margin_top dimension, and that number is passed to
 * DataBindingHandler.setBottomMargin on the same TextView.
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

public class CsLayoutShopListLetterItemBindingImpl extends CsLayoutShopListLetterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-only views; both slots come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutShopListLetterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout and the letter TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CsLayoutShopListLetterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView0.setTag(null);
        // Clears the tags mapBindings read; setRootTag then ties the root to this binding.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks used below (0x5 and 0x6), so a full refresh rebinds
                // the text and the margin together.
                mDirtyFlags = 0x4L;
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
        // Ids are checked in turn; anything else returns false and stores nothing.
        if (BR.letter == variableId) {
            setLetter((java.lang.String) variable);
        }
        else if (BR.hideTopMargin == variableId) {
            setHideTopMargin((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLetter(@Nullable java.lang.String Letter) {
        // Stored before bit 0x1 is set, so the next pass reads the new letter.
        this.mLetter = Letter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.letter);
        super.requestRebind();
    }

    public void setHideTopMargin(@Nullable java.lang.Boolean HideTopMargin) {
        // Stored before bit 0x2 is set, so the next pass recomputes the margin from it.
        this.mHideTopMargin = HideTopMargin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hideTopMargin);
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
            // Copy and clear under the lock, so a setter that runs concurrently re-marks its bit
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String letter = mLetter;
        java.lang.Boolean hideTopMargin = mHideTopMargin;
        // Keeps 0f only when mask 0x6 misses, and in that case it is never passed on, because the
        // call below uses the same mask.
        float hideTopMarginInt0fLetterAndroidDimenCsShopListLetterMarginTop = 0f;

        // A true value gives 0f. False or null gives getDimension's pixel value for the dimension;
        // for example, a dimension of 8dp on a screen of density 2 gives 16f.
        if ((dirtyFlags & 0x6L) != 0) {
            // read safeUnbox(hideTopMargin) ? 0 : @dimen/cs_shop_list_letter_margin_top
            hideTopMarginInt0fLetterAndroidDimenCsShopListLetterMarginTop = androidx.databinding.ViewDataBinding.safeUnbox(hideTopMargin) ? 0f : this.mboundView1.getResources().getDimension(R.dimen.cs_shop_list_letter_margin_top);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 covers a letter change or a refresh; a change to hideTopMargin alone leaves
            // the text untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, letter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 covers a margin change or a refresh; setting only the letter skips this
            // call.
            com.bl.toolkit.databinding.DataBindingHandler.setBottomMargin(this.mboundView1, hideTopMarginInt0fLetterAndroidDimenCsShopListLetterMarginTop);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): letter
        flag 1 (0x2L): hideTopMargin
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
