/*
 * Connects a MyMessageCenterObservable to the message-center screen. setObservable registers the
 * observable in local field slot 0, so each property change it reports arrives at
 * onChangeObservable and sets one dirty bit. The included header binding occupies slot 1.
 * executeBindings takes and clears the bits under the lock. It reads only the properties whose
 * bit, the observable bit 0x1 or the invalidate-all bit 0x100 is set, pushes them into views or
 * MyMessageCenterFragment helpers, and finally executes the header binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach the header.
 */
package com.bl.cloudstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;

public class CsLayoutMyMessageCenterBindingImpl extends CsLayoutMyMessageCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 slots match the bindings array; the view at index 1 contains the included header
        // layout, whose binding is placed at index 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"cs_layout_my_message_header_item"},
            new int[] {7},
            new int[] {com.bl.cloudstore.R.layout.cs_layout_my_message_header_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id map to indices 8 to 17; the lower indices come from the layout's own
        // binding markers.
        sViewsWithIds.put(R.id.notification_header_layout, 8);
        sViewsWithIds.put(R.id.back_btn, 9);
        sViewsWithIds.put(R.id.header_title, 10);
        sViewsWithIds.put(R.id.addFriendIv, 11);
        sViewsWithIds.put(R.id.divider_line, 12);
        sViewsWithIds.put(R.id.pull, 13);
        sViewsWithIds.put(R.id.divider_block, 14);
        sViewsWithIds.put(R.id.empty_tips_tv, 15);
        sViewsWithIds.put(R.id.moreShopTv, 16);
        sViewsWithIds.put(R.id.back_top_btn, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CsLayoutMyMessageCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CsLayoutMyMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 is the observable and slot 1 the header binding. The casts
        // are by position, so each index must agree with sIncludes and sViewsWithIds; for example,
        // emptyView is index 4, myNotificationListView index 3 and shopGridView index 6.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.bl.widget.BackTopButton) bindings[17]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.bl.cloudstore.databinding.CsLayoutMyMessageHeaderItemBinding) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (com.bl.widget.MyListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.bl.widget.MyMessageLayout) bindings[2]
            , (com.bl.listview.PullToRefreshScrollView) bindings[13]
            , (android.widget.GridView) bindings[6]
            );
        // Clears the tags that were used to locate the bound views.
        this.emptyView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.myNotificationListView.setTag(null);
        this.notificationLayout.setTag(null);
        this.shopGridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the invalidate-all bit; every mask tested in executeBindings (0x1fd,
                // 0x111, 0x121, 0x105, 0x109, 0x141, 0x181) contains it, so the next pass
                // refreshes every bound view.
                mDirtyFlags = 0x100L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately.
        layoutMessageHeaderLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts even when this binding's own bits are all clear.
        if (layoutMessageHeaderLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.observable is accepted; any other id returns false, and a value of the wrong
        // type fails at the cast.
        if (BR.observable == variableId) {
            setObservable((com.bl.function.message.notification.vm.MyMessageCenterObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObservable(@Nullable com.bl.function.message.notification.vm.MyMessageCenterObservable Observable) {
        // Registers the observable in slot 0 so that its later property changes call onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new observable refreshes all
            // conversation, contact, message, count, show and shop bindings at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.observable);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header receives the same lifecycle owner as this binding.
        layoutMessageHeaderLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot; a true result means a dirty bit was set and a rebind is
        // wanted, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((com.bl.function.message.notification.vm.MyMessageCenterObservable) object, fieldId);
            case 1 :
                return onChangeLayoutMessageHeaderLayout((com.bl.cloudstore.databinding.CsLayoutMyMessageHeaderItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable(com.bl.function.message.notification.vm.MyMessageCenterObservable Observable, int fieldId) {
        // BR._all shares bit 0x1 with a newly set observable. Each specific id sets one bit:
        // messageList 0x4, friendApplyCount 0x8, conversationList 0x10, iMContactList 0x20, show
        // 0x40, shopList 0x80. For example, BR.show sets 0x40, so only the 0x141 block runs on the
        // next pass. Unknown ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.messageList) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.friendApplyCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.conversationList) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.iMContactList) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.show) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.shopList) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMessageHeaderLayout(com.bl.cloudstore.databinding.CsLayoutMyMessageHeaderItemBinding LayoutMessageHeaderLayout, int fieldId) {
        // Only whole-object changes of the header are recorded, as bit 0x2; the header itself is
        // refreshed through executeBindingsOn at the end of executeBindings.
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
            // Reading and clearing together under the lock lets a change that arrives during this
            // pass set a new bit for the next pass.
            mDirtyFlags = 0;
        }
        com.bl.function.message.notification.vm.MyMessageCenterObservable observable = mObservable;
        java.util.List<com.dorvenex.sdk.core.service.BLSBaseModel> shopListObservable = null;
        java.util.List<com.bl.blim.model.BLSBaseConversation> conversationListObservable = null;
        int conversationListEmptyViewVISIBLEViewINVISIBLE = 0;
        int conversationListEmptyViewINVISIBLEViewVISIBLE = 0;
        boolean conversationListEmpty = false;
        boolean showObservable = false;
        int showObservableViewVISIBLEViewGONE = 0;
        java.util.List iMContactListObservable = null;
        java.lang.Integer friendApplyCountObservable = null;
        java.util.List messageListObservable = null;

        // 0x1fd is the union of all property masks and leaves out 0x2, so a pass triggered only by
        // the header reads nothing from the observable.
        if ((dirtyFlags & 0x1fdL) != 0) {


            if ((dirtyFlags & 0x111L) != 0) {

                    // With a null observable the list stays null, and the check below counts a
                    // null list as empty.
                    if (observable != null) {
                        // read Observable.conversationList
                        conversationListObservable = observable.getConversationList();
                    }


                    // read Observable.conversationList is null or empty
                    conversationListEmpty = ((conversationListObservable != null) ? conversationListObservable.size() : 0) == (0);
                if((dirtyFlags & 0x111L) != 0) {
                    if(conversationListEmpty) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                // empty conversation list: show the empty view, hide the list
                conversationListEmptyViewVISIBLEViewINVISIBLE = ((conversationListEmpty) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // Example: 2 conversations give an INVISIBLE emptyView and a VISIBLE list view,
                // while a null list or 0 items give the reverse; INVISIBLE keeps both views'
                // space.
                conversationListEmptyViewINVISIBLEViewVISIBLE = ((conversationListEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    // The contact, message and count values are read only when their own bit, 0x1
                    // or 0x100 is set; otherwise they stay null and their setters below are
                    // skipped.
                    if (observable != null) {
                        // read Observable.iMContactList
                        iMContactListObservable = observable.getIMContactList();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (observable != null) {
                        // read Observable.messageList
                        messageListObservable = observable.getMessageList();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (observable != null) {
                        // read Observable.friendApplyCount
                        friendApplyCountObservable = observable.getFriendApplyCount();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (observable != null) {
                        // read Observable.show
                        showObservable = observable.isShow();
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(showObservable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read Observable.show ? View.VISIBLE : View.GONE
                showObservableViewVISIBLEViewGONE = ((showObservable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (observable != null) {
                        // read Observable.shopList
                        shopListObservable = observable.getShopList();
                    }
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Visibility and list content are applied in the same step, so the empty view and the
            // conversation list switch together.
            this.emptyView.setVisibility(conversationListEmptyViewVISIBLEViewINVISIBLE);
            this.myNotificationListView.setVisibility(conversationListEmptyViewINVISIBLEViewVISIBLE);
            com.bl.function.message.notification.view.MyMessageCenterFragment.loadConversationList(this.myNotificationListView, conversationListObservable);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.mboundView5.setVisibility(showObservableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // loadConversationList and loadContactList both target myNotificationListView; when
            // both bits are set in one pass, the contact list call runs second.
            com.bl.function.message.notification.view.MyMessageCenterFragment.loadContactList(this.myNotificationListView, iMContactListObservable);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // messageList and friendApplyCount both go to notificationLayout through separate
            // helpers, so either one can update without the other.
            com.bl.function.message.notification.view.MyMessageCenterFragment.loadMessageList(this.notificationLayout, messageListObservable);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            com.bl.function.message.notification.view.MyMessageCenterFragment.setText(this.notificationLayout, friendApplyCountObservable);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.bl.function.message.notification.view.MyMessageCenterFragment.loadShopList(this.shopGridView, shopListObservable);
        }
        // Runs after this binding's own views are set, so the header is applied in the same pass,
        // including when only its bit 0x2 was set.
        executeBindingsOn(layoutMessageHeaderLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
