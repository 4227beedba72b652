/*
 * Binds the message center screen, which owns two included layouts (the header item and the
 * conversation-empty view) and one variable, showBack, that toggles backBtn between VISIBLE and
 * GONE. Invalidation, pending checks, the lifecycle owner and each rebind pass are all forwarded
 * to both included bindings, so this parent drives them. A change in either included binding sets
 * its own dirty bit through onFieldChange, and setShowBack sets 0x4. executeBindings sets
 * visibility only when showBack or a full rebind is pending, then runs both children.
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

public class CsLayoutMyMessageCenterV2BindingImpl extends CsLayoutMyMessageCenterV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array is sized to the 12 binding slots. setIncludes(0, ...) says the root at slot 0
        // holds the header include, which lands in slot 3, and setIncludes(2, ...) says the
        // FrameLayout at slot 2 holds the empty-view include, which lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"cs_layout_my_message_header_item"},
            new int[] {3},
            new int[] {R.layout.cs_layout_my_message_header_item});
        sIncludes.setIncludes(2, 
            new String[] {"cs_layout_my_conversation_empty"},
            new int[] {4},
            new int[] {R.layout.cs_layout_my_conversation_empty});
        // Ids map to slots 5 to 11. Slot 1, backBtn, has no entry here and is found by its binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_header_layout, 5);
        sViewsWithIds.put(R.id.header_title, 6);
        sViewsWithIds.put(R.id.addFriendIv, 7);
        sViewsWithIds.put(R.id.divider_line, 8);
        sViewsWithIds.put(R.id.notification_layout, 9);
        sViewsWithIds.put(R.id.refreshLayout, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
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

    public CsLayoutMyMessageCenterV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CsLayoutMyMessageCenterV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching the two cases in onFieldChange: 0 for
        // the header binding and 1 for the empty view.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[8]
            , (com.bl.cloudstore.databinding.CsLayoutMyConversationEmptyBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.bl.cloudstore.databinding.CsLayoutMyMessageHeaderItemBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.bl.widget.MyMessageLayout) bindings[9]
            , (com.bl.widget.RecyclerEmptyView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView0.setTag(null);
        // backBtn is cleared along with the two private views because it is the one view this
        // class writes to.
        this.backBtn.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind flag and falls inside the 0xc mask, so the first pass
                // sets backBtn visibility even if showBack was never set.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, because executeBindings runs them through
        // executeBindingsOn, which skips a child with nothing pending.
        layoutMessageHeaderLayout.invalidateAll();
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
        // A change pending in either child counts as pending here, so flushing this binding also
        // flushes them.
        if (layoutMessageHeaderLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showBack == variableId) {
            // A null value is accepted; a non-Boolean value fails the cast with
            // ClassCastException.
            setShowBack((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowBack(@Nullable java.lang.Boolean ShowBack) {
        this.mShowBack = ShowBack;
        synchronized(this) {
            // 0x4 is the showBack bit tested by the 0xc mask in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showBack);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included layouts observe with the same lifecycle as this
        // one.
        layoutMessageHeaderLayout.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMessageHeaderLayout((com.bl.cloudstore.databinding.CsLayoutMyMessageHeaderItemBinding) object, fieldId);
            case 1 :
                return onChangeEmptyView((com.bl.cloudstore.databinding.CsLayoutMyConversationEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMessageHeaderLayout(com.bl.cloudstore.databinding.CsLayoutMyMessageHeaderItemBinding LayoutMessageHeaderLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Returning true makes the base class request a rebind. Bit 0x1 guards no view
                    // write of this class, and the header refreshes itself through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(com.bl.cloudstore.databinding.CsLayoutMyConversationEmptyBinding EmptyView, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showBack = mShowBack;
        // GONE is the default, and it is also the result for a null showBack, since safeUnbox
        // turns null into false.
        int showBackViewVISIBLEViewGONE = android.view.View.GONE;

        // 0xc is 0x4 | 0x8. For example, setShowBack(true) gives dirtyFlags 0x4, and 0x4 & 0xc =
        // 0x4, so backBtn becomes VISIBLE. A pass triggered only by the header (0x1) leaves it
        // alone.
        if ((dirtyFlags & 0xcL) != 0) {
            // read safeUnbox(showBack) ? View.VISIBLE : View.GONE
            showBackViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(showBack) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            this.backBtn.setVisibility(showBackViewVISIBLEViewGONE);
        }
        // The children run after this binding's own view, in the same pass.
        executeBindingsOn(layoutMessageHeaderLayout);
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMessageHeaderLayout
        flag 1 (0x2L): emptyView
        flag 2 (0x4L): showBack
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
