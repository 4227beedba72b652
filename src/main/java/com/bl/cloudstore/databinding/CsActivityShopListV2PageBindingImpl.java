/*
 * Binds a shop-list page: it maps the inflated view tree into typed fields, then pushes a title
 * into the included header and a letter into a text view whose container is hidden when the letter
 * is empty. Setters record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears that mask under the lock and applies only the parts whose
 * bits are set. The two included bindings, the header and the empty view, share this binding's
 * lifecycle owner, invalidation and pending-binding checks, and their own changes set bits 0x1 and
 * 0x2.
 */
package com.bl.cloudstore.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsActivityShopListV2PageBindingImpl extends CsActivityShopListV2PageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size of 12 matches the slot count given to mapBindings. The header include fills
        // slot 4 inside root view 0, and the empty-page include fills slot 5 inside view 1.
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
                1, new String[]{"cs_layout_empty_page"}, new int[]{5},
                new int[]{R.layout.cs_layout_empty_page});
        sIncludes.setIncludes(
                0, new String[]{"cs_layout_common_header"}, new int[]{4},
                new int[]{R.layout.cs_layout_common_header});
        // Maps view ids to slots 6 to 11 of the bindings array, which the constructor then casts
        // into the base-class fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu, 6);
        sViewsWithIds.put(R.id.divider_line, 7);
        sViewsWithIds.put(R.id.flContent, 8);
        sViewsWithIds.put(R.id.swipe_menu_recycler, 9);
        sViewsWithIds.put(R.id.slide_view, 10);
        sViewsWithIds.put(R.id.tv_letter, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CsActivityShopListV2PageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 12-element array by slot index, which the
        // private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CsActivityShopListV2PageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, matching cases 0 and 1 in onFieldChange
        // for the header and the empty view.
        super(bindingComponent, root, 2
                , (com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) bindings[4]
                , (android.view.View) bindings[7]
                , (com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) bindings[5]
                , (android.widget.FrameLayout) bindings[8]
                , (com.bl.widget.horizontalScrollMenu.HorizontalScrollMenu) bindings[6]
                , (com.bl.widget.LettersSlideView) bindings[10]
                , (com.bl.widget.SwipeMenuRecyclerView) bindings[9]
                , (android.widget.TextView) bindings[11]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding so the view can later be resolved back to it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies both the letter and the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are replaced by flag 4. Both the
                // 0x14 and 0x18 masks include 0x10, so a full invalidation re-applies the letter
                // and the title.
                mDirtyFlags = 0x10L;
        }
        commonHeader.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask is read under the same lock the setters use to write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonHeader.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id so the caller can tell that the variable does not belong
        // to this layout. A non-String value fails at the cast.
        boolean variableSet = true;
        if (BR.letter == variableId) {
            setLetter((String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLetter(@Nullable String Letter) {
        this.mLetter = Letter;
        synchronized(this) {
            // 0x4 is flag 2, the letter. requestRebind schedules executeBindings, which reads this
            // bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.letter);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // 0x8 is flag 3, the title, and is tested by the 0x18 mask in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so anything observed in them follows the
        // page's lifecycle.
        commonHeader.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the header and slot 1 is the empty view. Any other slot reports that nothing
        // changed.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonHeader((com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding) object, fieldId);
            case 1 :
                return onChangeEmptyView((com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonHeader(com.bl.cloudstore.databinding.CsLayoutCommonHeaderBinding CommonHeader, int fieldId) {
        // Only a whole-object change marks the header dirty. Any other field id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(com.bl.cloudstore.databinding.CsLayoutEmptyPageBinding EmptyView, int fieldId) {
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
            // The mask is copied and cleared in one locked step, so a setter running during this
            // pass sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String letter = mLetter;
        java.lang.String title = mTitle;
        int stringUtilsIsEmptyVmLetterGoneVmLetterVISIBLE = 0;

        // 0x14 means the letter changed (0x4) or everything was invalidated (0x10).
        if ((dirtyFlags & 0x14L) != 0) {

                    // TextUtils.isEmpty(letter) ? View.GONE : View.VISIBLE
                    boolean isEmptyLetter = TextUtils.isEmpty(letter);
                    if ((dirtyFlags & 0x14L) != 0) {
                        if (isEmptyLetter) {
                            // These branch bits are set only on the local copy and do not reach
                            // mDirtyFlags.
                            dirtyFlags |= 0x40L;
                        }
                        else {
                            dirtyFlags |= 0x20L;
                        }
                    }
                    // 8 and 0 are View.GONE and View.VISIBLE. For example, a null or "" letter
                    // gives 8 and hides mboundView2, while "A" gives 0 and shows it.
                    stringUtilsIsEmptyVmLetterGoneVmLetterVISIBLE = ((isEmptyLetter) ? (8) : (0));
        }
        // 0x18 means the title changed (0x8) or everything was invalidated.
        if ((dirtyFlags & 0x18L) != 0) {

            this.commonHeader.setTitle(title);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView2.setVisibility(stringUtilsIsEmptyVmLetterGoneVmLetterVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, letter);
        }
        // Runs the included bindings' pending work now, so the header shows the title set above in
        // this same pass.
        executeBindingsOn(commonHeader);
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonHeader
        flag 1 (0x2L): emptyView
        flag 2 (0x4L): letter
        flag 3 (0x8L): title
        flag 4 (0x10L): null
    flag mapping end*/
}
