/*
 * Binds one notification-group row: it pushes the group's icon, title and a capped badge count
 * into four views and forwards taps on the row to the handler. Setters store a variable, set its
 * dirty bit and request a rebind. executeBindings later takes the bits and updates only the views
 * whose inputs changed. The click listener reads mHandler and mMessageGroup at the moment of the
 * tap, so swapping the handler needs no rebind. All dirty-bit access is guarded by this object's
 * lock, which the setters, invalidateAll and executeBindings share.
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

public class CsLayoutMyNotificationItemBindingImpl extends CsLayoutMyNotificationItemBinding implements com.bl.cloudstore.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All four slots are located by tags, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CsLayoutMyNotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the row, 1 the icon, 2 the badge text and 3 the title, as executeBindings uses
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CsLayoutMyNotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.bl.cloudstore.generated.callback.OnClickListener(this, 1);
        // mCallback1, built just above with source id 1, is matched by case 1 in
        // _internalCallbackOnClick. invalidateAll then sets only bit 0x4, so the first pass
        // refreshes everything, including attaching that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids this layout does not declare return false, so a caller can tell an unknown variable
        // from one that was set.
        if (BR.messageGroup == variableId) {
            setMessageGroup((com.dorvenex.service.cloudstore.member.model.BLSMessageGroup) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.bl.widget.MyMessageLayout) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageGroup(@Nullable com.dorvenex.service.cloudstore.member.model.BLSMessageGroup MessageGroup) {
        this.mMessageGroup = MessageGroup;
        synchronized(this) {
            // Bit 0x1 marks the group as changed. Observers of this binding are notified before
            // the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messageGroup);
        super.requestRebind();
    }

    public void setHandler(@Nullable com.bl.widget.MyMessageLayout Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is set, but executeBindings tests no mask containing it. A handler change
            // alone therefore updates no view; the click path reads the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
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
        // Copying and clearing under the lock means a setter running during this pass leaves its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorvenex.service.cloudstore.member.model.BLSMessageGroup messageGroup = mMessageGroup;
        com.bl.widget.MyMessageLayout handler = mHandler;
        java.lang.String messageGroupIcon = null;
        java.lang.String messageGroupTitle = null;
        java.lang.String messageGroupBadgeText = null;
        int messageGroupBadgeVisibility = android.view.View.GONE;

        // 0x5 covers a group change (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null group the defaults stay: no icon URL, null texts and a hidden badge.
            if (messageGroup != null) {
                // read messageGroup.icon, title and badge
                messageGroupIcon = messageGroup.getIcon();
                messageGroupTitle = messageGroup.getTitle();
                int messageGroupBadge = messageGroup.getBadge();
                // Counts above 99 are capped. For example, 150 shows "99+" while 7 shows "7".
                messageGroupBadgeText = messageGroupBadge > 99 ? "99+" : java.lang.String.valueOf(messageGroupBadge);
                // A count of 0 or less hides the badge, even though its text is still set to that
                // number.
                messageGroupBadgeVisibility = messageGroupBadge > 0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The calls also run with the null defaults, so a cleared group overwrites the
            // previous content rather than skipping the update.
            com.bl.toolkit.databinding.FrescoHandler.loadFrescoUrl(this.mboundView1, messageGroupIcon, 40, 40);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageGroupBadgeText);
            this.mboundView2.setVisibility(messageGroupBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, messageGroupTitle);
        }
        // Only a full refresh reattaches the listener, because mCallback1 is final and never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // handler.clickNotification(callbackArg_0, messageGroup)
                com.bl.widget.MyMessageLayout handler = mHandler;
                com.dorvenex.service.cloudstore.member.model.BLSMessageGroup messageGroup = mMessageGroup;
                // A tap before a handler is set is dropped. The group is passed on even when it is
                // null.
                if (handler != null) {
                    handler.clickNotification(callbackArg_0, messageGroup);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageGroup
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
