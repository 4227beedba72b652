/*
 * Builds the binding for the followed-list fragment. It maps the root LinearLayout, the
 * pull-to-refresh scroll view in slot 1, a FrameLayout in slot 2 that hosts the empty-page
 * include, and the list found by id. The included empty-page binding is the only observed field
 * and the only thing executeBindings works on, so invalidation, pending checks and the lifecycle
 * owner are all passed on to it. No variables exist; setVariable returns true for any id and
 * stores nothing.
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

public class CsFragmentMyFollowingListBindingImpl extends CsFragmentMyFollowingListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 pull, 2 FrameLayout, 3 empty-page include, 4 list.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside slot 2; its binding lands in slot 3 and reaches the base class
        // as emptyView.
        sIncludes.setIncludes(2, 
            new String[] {"cs_layout_empty_page"},
            new int[] {3},
            new int[] {R.layout.cs_layout_empty_page});
        // Only my_follow_list is found by id; the other views are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_follow_list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsFragmentMyFollowingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CsFragmentMyFollowingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: emptyView is observed as field 0. The casts must follow
        // the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) bindings[3]
            , (com.bl.widget.MyListView) bindings[4]
            , (com.bl.listview.PullToRefreshScrollView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView0.setTag(null);
        // The root, pull and the slot-2 container were found by tag, so their lookup tags are
        // cleared; the list keeps its own tag.
        this.pull.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the 'everything' bit; 0x1 belongs to emptyView.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it must be invalidated too or it would not rebind.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the empty page counts as pending here.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding EmptyView, int fieldId) {
        // Only a whole-binding change (BR._all) sets flag 0x1 and returns true; other field ids
        // are ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one locked step, so a flag set during the pass
            // survives to the next one; the flags gate nothing here, since the include is flushed
            // every time.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
