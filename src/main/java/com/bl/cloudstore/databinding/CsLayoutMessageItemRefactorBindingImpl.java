package com.bl.cloudstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bl.blim.model.BLSC2CConversation;
import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.toolkit.databinding.FrescoHandler;
import com.bl.util.DateUtils;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;
import com.dorvenex.service.cloudstore.member.model.BLSCloudRole;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Generated expressions: each dirty bit gates a group of reads so only changed inputs are
 * recomputed.
 */
public class CsLayoutMessageItemRefactorBindingImpl extends CsLayoutMessageItemRefactorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 9 to 11 must match the casts in the private constructor; lower indices are
        // tagged views.
        sViewsWithIds.put(R.id.swipe_menu_layout, 9);
        sViewsWithIds.put(R.id.item_ll, 10);
        sViewsWithIds.put(R.id.delete_tv, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final SimpleDraweeView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;

    public CsLayoutMessageItemRefactorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CsLayoutMessageItemRefactorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (SimpleDraweeView) bindings[1]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[5]
            , (SwipeMenuLayout) bindings[9]
            , (TextView) bindings[7]
            );
        this.employeeAvatarIv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SimpleDraweeView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.shopNameTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sets every group dirty because the checks use masks 0x5 and 0x6 that include
                // it.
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
        if (BR.cloudContact == variableId) {
            setCloudContact((BLSCloudContact) variable);
        }
        else if (BR.conversation == variableId) {
            setConversation((BLSC2CConversation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCloudContact(@Nullable BLSCloudContact CloudContact) {
        this.mCloudContact = CloudContact;
        synchronized(this) {
            // Marks only the contact-dependent views; conversation views stay as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cloudContact);
        super.requestRebind();
    }
    @Override
    public void setConversation(@Nullable BLSC2CConversation Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.conversation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BLSCloudContact cloudContact = mCloudContact;
        BLSC2CConversation conversation = mConversation;
        BLSCloudRole cloudContactRoleInfo = null;
        boolean isEmployee = false;
        int employeeViewVisibility = 0;
        long conversationUnreadNum = 0;
        String conversationChatTimeStr = null;
        String conversationLastMessageSummary = null;
        boolean unreadNumOver99 = false;
        int unreadViewVisibility = 0;

        // 0x5 is contact or full invalidate. The branch bits below pick either the employee
        // getters (0x10, 0x40, 0x400, 0x4000, 0x10000) or member getters (0x8, 0x20, 0x200,
        // 0x2000, 0x8000), so only one side is read.
        if ((dirtyFlags & 0x5L) != 0) {
            if (cloudContact != null) {
                cloudContactRoleInfo = cloudContact.getRoleInfo();
            }
            // role type 1 marks an employee contact
            isEmployee = (cloudContactRoleInfo != null ? cloudContactRoleInfo.getRoleType() : 0) == 1;
            if (isEmployee) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
            employeeViewVisibility = isEmployee ? View.VISIBLE : View.GONE;
        }
        // 0x6 is conversation or full invalidate; a null conversation yields time 0, no summary
        // and zero unread.
        if ((dirtyFlags & 0x6L) != 0) {
            long conversationLastMessageTime = 0;
            if (conversation != null) {
                conversationLastMessageTime = conversation.getLastMessageTime();
                conversationLastMessageSummary = conversation.getLastMessageSummary();
                conversationUnreadNum = conversation.getUnreadNum();
            }
            conversationChatTimeStr = DateUtils.getChatTimeStr(conversationLastMessageTime);
            boolean noUnread = conversationUnreadNum == 0;
            // For example 100 unread sets 0x100 and shows the dots, 5 sets 0x80 and shows "5"; 0
            // hides the badge.
            unreadNumOver99 = conversationUnreadNum > 99;
            if (noUnread) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            if (unreadNumOver99) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            unreadViewVisibility = noUnread ? View.GONE : View.VISIBLE;
        }

        // Only formatted when the count is 99 or less, avoiding the string for the dots case.
        String unreadNumText = (dirtyFlags & 0x80L) != 0 ? String.valueOf(conversationUnreadNum) : null;
        String employeeNameText = null;
        String employeeShopName = null;
        String employeeShopLogoUrl = null;
        String employeeImgUrl = null;
        if ((dirtyFlags & 0x10450L) != 0) {
            BLSCloudEmployeeRole employeeRole = null;
            if (cloudContactRoleInfo != null) {
                // Assumes a role of type 1 is a BLSCloudEmployeeRole; any other class would throw
                // here.
                employeeRole = (BLSCloudEmployeeRole) cloudContactRoleInfo;
            }
            if ((dirtyFlags & 0x10L) != 0) {
                // A null employee name still yields the separator followed by "null".
                employeeNameText = " \u00b7 " + (employeeRole != null ? employeeRole.getEmployeeName() : null);
            }
            if ((dirtyFlags & 0x10400L) != 0) {
                BLSCloudShop employeeShop = null;
                if (employeeRole != null) {
                    employeeShop = employeeRole.getShop();
                }
                if ((dirtyFlags & 0x10000L) != 0 && employeeShop != null) {
                    employeeShopName = employeeShop.getName();
                }
                if ((dirtyFlags & 0x400L) != 0 && employeeShop != null) {
                    employeeShopLogoUrl = employeeShop.getLogoImgUrl();
                }
            }
            if ((dirtyFlags & 0x40L) != 0 && employeeRole != null) {
                employeeImgUrl = employeeRole.getEmployeeImgUrl();
            }
        }

        String memberNickName = null;
        String memberAvatarUrl = null;
        if ((dirtyFlags & 0x28L) != 0) {
            BLSMember cloudContactMemberInfo = null;
            if (cloudContact != null) {
                cloudContactMemberInfo = cloudContact.getMemberInfo();
            }
            if ((dirtyFlags & 0x8L) != 0 && cloudContactMemberInfo != null) {
                memberNickName = cloudContactMemberInfo.getNickName();
            }
            if ((dirtyFlags & 0x20L) != 0 && cloudContactMemberInfo != null) {
                memberAvatarUrl = cloudContactMemberInfo.getAvatarUrl();
            }
        }

        String nameText = null;
        String avatarUrl = null;
        String shopLogoUrl = null;
        String shopNameText = null;
        if ((dirtyFlags & 0x5L) != 0) {
            nameText = isEmployee ? employeeNameText : memberNickName;
            avatarUrl = isEmployee ? employeeImgUrl : memberAvatarUrl;
            // Members get an empty shop logo and name, not null, so stale employee values are
            // overwritten.
            shopLogoUrl = isEmployee ? employeeShopLogoUrl : "";
            shopNameText = isEmployee ? employeeShopName : "";
        }
        String unreadText = null;
        if ((dirtyFlags & 0x6L) != 0) {
            unreadText = unreadNumOver99 ? "\u00b7\u00b7\u00b7" : unreadNumText;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            FrescoHandler.loadFrescoUrl(this.employeeAvatarIv, avatarUrl, 40, 40);
            this.mboundView3.setVisibility(employeeViewVisibility);
            FrescoHandler.loadFrescoUrl(this.mboundView4, shopLogoUrl, 21, 21);
            TextViewBindingAdapter.setText(this.mboundView6, nameText);
            TextViewBindingAdapter.setText(this.shopNameTv, shopNameText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, unreadText);
            this.mboundView2.setVisibility(unreadViewVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, conversationLastMessageSummary);
            TextViewBindingAdapter.setText(this.timeTv, conversationChatTimeStr);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Applied only on a full invalidate, after the logo URL has been set.
            FrescoHandler.shopLogoHandle(this.mboundView4, 2);
        }
    }
    // 0x1: cloudContact, 0x2: conversation, 0x4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
