/*
 * Binds a page layout made of a shared header include, a tip row with a count label, and a
 * recycler list, using two variables: title and count. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots those bits and updates only
 * the views whose masks match. Title goes only to the header binding, while count sets both the
 * label text and the tip row's visibility. Invalidation, pending checks and the lifecycle owner
 * are passed on to the header, so the two bindings stay in step.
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

public class CsActivityRecommendFollowPageBindingImpl extends CsActivityRecommendFollowPageBinding  {

    /**
     * Records one include: the root view in slot 0 contains the common header layout, and the
     * header's binding is stored in slot 3.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_common_header"},
            new int[] {3},
            new int[] {R.layout.cs_layout_common_header});
        // The recycler is the only view found by its id rather than a binding tag; it takes slot 4
        // and executeBindings never writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_follow_recycler, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsActivityRecommendFollowPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills five slots: 0 root, 1 tip row, 2
        // count label, 3 header binding, 4 recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsActivityRecommendFollowPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView0.setTag(null);
        this.followRestTipsLl.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3, which appears in both the 0xa and 0xc masks, so the next pass
                // rewrites the header title, the label and the tip row; it also replaces the
                // all-ones start value during construction.
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own dirty flags, so it must be invalidated separately.
        commonHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 1 (0x2) is tested only by the 0xa mask, so a title change touches just the header;
     * setCount's 0x4 is tested only by 0xc and so touches only the count views.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonHeader((com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonHeader(com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding CommonHeader, int fieldId) {
        // Only the whole-object signal sets flag 0. That bit is in neither mask below, so its sole
        // effect is a pass that reaches executeBindingsOn at the end.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setter that runs mid-pass sets
        // fresh bits for another pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Integer count = mCount;
        java.lang.String countString = null;
        int countInt0ViewVISIBLEViewGONE = android.view.View.GONE;

        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns null into 0. Example: count 3 gives label "3" and a visible row;
            // null gives "0" and GONE; -2 gives "-2" and GONE.
            int safeUnboxCount = androidx.databinding.ViewDataBinding.safeUnbox(count);
            // read String.valueOf(count) and count > 0 ? View.VISIBLE : View.GONE
            countString = java.lang.String.valueOf(safeUnboxCount);
            countInt0ViewVISIBLEViewGONE = safeUnboxCount > 0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs on flag 1 or flag 3, so the header receives null while no title has been set.
            this.commonHeader.setTitle(title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, countString);
            this.followRestTipsLl.setVisibility(countInt0ViewVISIBLEViewGONE);
        }
        executeBindingsOn(commonHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonHeader
        flag 1 (0x2L): title
        flag 2 (0x4L): count
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
