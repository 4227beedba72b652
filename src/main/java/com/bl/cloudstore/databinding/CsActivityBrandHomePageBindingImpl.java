/*
 * Concrete binding for the brand home page layout. It walks the inflated view tree once, hands the
 * views it finds to the parent constructor, and then tracks whether the two included layouts need
 * rebinding. The static tables map view ids and include slots to positions in a 32-element
 * bindings array that mapBindings fills. Dirty state lives in one long of bit flags guarded by
 * synchronizing on this. Child change callbacks set bits, invalidateAll resets them,
 * hasPendingBindings reads them along with the children's state, and executeBindings clears them
 * before running the children's pending bindings.
 */
package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsActivityBrandHomePageBindingImpl extends CsActivityBrandHomePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 slots in total: the root at 0, the two tagged containers at 1 and 2, the two include
        // bindings at 3 and 4, and the views found by id at 5 through 31.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // The empty-page include sits inside slot 2 (the FrameLayout), and its binding is stored
        // at slot 4; likewise the title include inside slot 1 is stored at slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"cs_layout_empty_page"},
            new int[] {4},
            new int[] {R.layout.cs_layout_empty_page});
        sIncludes.setIncludes(1, 
            new String[] {"cs_layout_title_more"},
            new int[] {3},
            new int[] {R.layout.cs_layout_title_more});
        // Views are looked up by resource id. For example, R.id.brandName maps to 16, so
        // bindings[16] is cast to TextView and passed as brandName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brandBgImage, 5);
        sViewsWithIds.put(R.id.titleLayout, 6);
        sViewsWithIds.put(R.id.back_btn, 7);
        sViewsWithIds.put(R.id.brandSearch, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.abl, 10);
        sViewsWithIds.put(R.id.clHeader, 11);
        sViewsWithIds.put(R.id.g1, 12);
        sViewsWithIds.put(R.id.g2, 13);
        sViewsWithIds.put(R.id.g3, 14);
        sViewsWithIds.put(R.id.brandLogoImage, 15);
        sViewsWithIds.put(R.id.brandName, 16);
        sViewsWithIds.put(R.id.follow_button, 17);
        sViewsWithIds.put(R.id.follow_tv, 18);
        sViewsWithIds.put(R.id.brandDesc, 19);
        sViewsWithIds.put(R.id.img_icon, 20);
        sViewsWithIds.put(R.id.dividerLine, 21);
        sViewsWithIds.put(R.id.llTabs, 22);
        sViewsWithIds.put(R.id.rgItems, 23);
        sViewsWithIds.put(R.id.rbDefault, 24);
        sViewsWithIds.put(R.id.rbPrice, 25);
        sViewsWithIds.put(R.id.llFilter, 26);
        sViewsWithIds.put(R.id.rbFilter, 27);
        sViewsWithIds.put(R.id.viewSpace, 28);
        sViewsWithIds.put(R.id.rv, 29);
        sViewsWithIds.put(R.id.back_top_btn, 30);
        sViewsWithIds.put(R.id.flFilter, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public CsActivityBrandHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor because the parent constructor
        // needs the located views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private CsActivityBrandHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 for more and slot 1 for empty, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.bl.widget.BackTopButton) bindings[30]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.bl.widget.ExpandableTextView) bindings[19]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[21]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[31]
            , (com.bl.function.user.follow.MerchantFollowBtnRefactor) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (com.bl.cloudstore.databinding.CsLayoutTitleMoreBinding) bindings[3]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[27]
            , (com.bl.widget.CenterRadioButton) bindings[25]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[28]
            );
        // The root and the two containers carried layout tags only so mapBindings could find them;
        // once found, the tags are reset to null.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Marks this binding and both includes dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set here; the included bindings keep their own dirty state and
                // are invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        more.invalidateAll();
        empty.invalidateAll();
        // Schedules executeBindings to run later instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means work is pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (more.hasPendingBindings()) {
            return true;
        }
        if (empty.hasPendingBindings()) {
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
        // Passes the same owner on to both includes so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        more.setLifecycleOwner(lifecycleOwner);
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a changed child reports under: 0 for more, 1 for empty. Any
        // other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMore((com.bl.cloudstore.databinding.CsLayoutTitleMoreBinding) object, fieldId);
            case 1 :
                return onChangeEmpty((com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMore(com.bl.cloudstore.databinding.CsLayoutTitleMoreBinding More, int fieldId) {
        // Only a change of the whole object (BR._all) sets bit 0x1 and returns true; a change to a
        // single property returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding Empty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of both includes whichever bits were set.
        executeBindingsOn(more);
        executeBindingsOn(empty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): more
        flag 1 (0x2L): empty
        flag 2 (0x4L): null
    flag mapping end*/
}
