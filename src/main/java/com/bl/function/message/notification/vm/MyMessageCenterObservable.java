/*
 * Supplies the bindable data behind the message-centre screen: message groups, the pending
 * friend-application count, recommended shops, and the IM conversation list with contact info for
 * each partner. Each query method starts one service request. Its handler replaces a field and
 * calls notifyPropertyChanged with the matching BR id, and every failure goes to exceptionHandler.
 * The constructor subscribes to IMContext under four keys, and update() reacts to them: a
 * conversation-list notification replaces conversationList and then starts the 1513 contact
 * lookup, and new-message or delete notifications reload the list. clear() removes the same four
 * registrations and has to be called when the screen goes away.
 */
package com.bl.function.message.notification.vm;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.bl.blim.model.BLSBaseConversation;
import com.bl.cloudstore.BR;
import com.bl.context.CloudMemberContext;
import com.bl.context.IMContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryContactShopListBuilder;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryMessageGroupBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContactGroup;
import com.dorvenex.service.cloudstore.shop.BLSQueryContactInfoListBuilder;
import com.dorvenex.service.cloudstore.shop.BLSShopService;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 消息中心（MyMessageCenterFragment）的数据：消息组（1046）、好友申请数（1057）、推荐门店（1237）、
 * IM 会话列表及会话对方的联系人信息（1513）。IM 掉线时 offlineField 变化
 */
public class MyMessageCenterObservable extends BLSBaseObservable implements Observer {

    /**
     * The same array is passed to addObserver and removeObserver, so registration and removal
     * cover the same keys; update() has a branch for each of the four.
     */
    private static final String[] IM_KEYS = {
            IMContext.IM_KEY_CONVERSATION_LIST,
            IMContext.IM_KEY_NEW_MESSAGE,
            IMContext.IM_KEY_DELETE_CONVERSATION,
            IMContext.IM_KEY_FORCE_OFFLINE};

    /**
     * Stays null until the first list-shaped 1046 answer arrives, so bindings must accept null;
     * shopList behaves the same way.
     */
    private List<BLSBaseModel> messageList;
    /**
     * Starts at 0, so the badge shows zero before the first answer.
     */
    private Integer friendApplyCount = 0;
    /**
     * Replaced with a new list on every conversation-list notification and never changed in place.
     */
    private List<BLSBaseConversation> conversationList = new ArrayList<>();
    /**
     * Replaced by the 1513 answer, or by an empty list when no user is logged in or there are no
     * conversations.
     */
    private List<BLSBaseModel> iMContactList = new ArrayList<>();
    private List<BLSBaseModel> shopList;
    /**
     * Derived only in queryRecommendContactList: true exactly when shopList is non-null and
     * non-empty.
     */
    private boolean show;

    /**
     * Only its changes carry meaning. Each force-offline notification flips it, so two events in a
     * row end at false but still fire two change callbacks.
     */
    private final ObservableBoolean offlineField = new ObservableBoolean(false);

    public MyMessageCenterObservable() {
        // From construction until clear(), this instance receives every IM notification under
        // these keys.
        IMContext.getInstance().addObserver(this, IM_KEYS);
    }

    /**
     * 页面销毁时调用，不再接收 IM 通知
     */
    public void clear() {
        IMContext.getInstance().removeObserver(this, IM_KEYS);
    }

    @Bindable
    public List<BLSBaseModel> getMessageList() {
        return messageList;
    }

    @Bindable
    public Integer getFriendApplyCount() {
        return friendApplyCount;
    }

    @Bindable
    public List<BLSBaseConversation> getConversationList() {
        return conversationList;
    }

    @Bindable
    public List<BLSBaseModel> getIMContactList() {
        return iMContactList;
    }

    @Bindable
    public List<BLSBaseModel> getShopList() {
        return shopList;
    }

    /**
     * 有推荐门店时显示推荐门店一栏
     */
    @Bindable
    public boolean isShow() {
        return show;
    }

    public ObservableBoolean getOfflineField() {
        return offlineField;
    }

    /**
     * 查询消息组
     */
    public void queryMessageGroup(BLSMember member) {
        // Without a member there is no token to send, so the request is skipped and messageList
        // keeps its previous value.
        if (member == null) {
            return;
        }
        BLSMemberService service = BLSMemberService.getInstance();
        BLSQueryMessageGroupBuilder builder = (BLSQueryMessageGroupBuilder) service.getRequestBuilder("1046");
        builder.setMemberToken(member.getMemberToken());
        startRequest(service, builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // A non-list result leaves messageList as it was but still reaches
                // loadSuccessfully(), so the page leaves its loading state either way.
                if (result instanceof BLSBaseList) {
                    messageList = ((BLSBaseList) result).getList();
                    notifyPropertyChanged(BR.messageList);
                }
                loadSuccessfully();
                return null;
            }
        }).except(exceptionHandler);
    }

    /**
     * 查询待处理的好友申请数
     */
    public void queryFriendCount(BLSMember member) {
        if (member == null) {
            return;
        }
        CloudMemberContext.getInstance().queryApplyFriendList(member).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // The count restarts at zero, so a non-page result or a page with no pending
                // groups publishes 0 rather than a stale count.
                int count = 0;
                if (result instanceof BLSPage) {
                    for (BLSBaseModel model : ((BLSPage) result).getRows()) {
                        // 状态 1 为待接受
                        if (model instanceof BLSCloudContactGroup && ((BLSCloudContactGroup) model).getStatus() == 1
                                && ((BLSCloudContactGroup) model).getContactInfoList() != null) {
                            // This counts contacts, not groups. For example, two status-1 groups
                            // holding 3 and 1 contacts give 4, while a status-2 group with 5
                            // contacts adds nothing.
                            count += ((BLSCloudContactGroup) model).getContactInfoList().size();
                        }
                    }
                }
                // Unlike the other handlers, this assignment and notification happen for any
                // result.
                friendApplyCount = count;
                notifyPropertyChanged(BR.friendApplyCount);
                return null;
            }
        }).except(exceptionHandler);
    }

    /**
     * 查询门店的推荐联系店铺
     */
    public void queryRecommendContactList(BLSCloudStore cloudStore) {
        // A null store skips the request, and shopList and show keep their earlier values.
        if (cloudStore == null) {
            return;
        }
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSQueryContactShopListBuilder builder = (BLSQueryContactShopListBuilder) service.getRequestBuilder("1237");
        builder.setStoreType(cloudStore.getStoreType()).setStoreCode(cloudStore.getStoreCode());
        startRequest(service, builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                if (result instanceof BLSBaseList) {
                    shopList = ((BLSBaseList) result).getList();
                    // show is set before either notification fires, so both bindings see
                    // consistent values. An empty list gives false and hides the row.
                    show = shopList != null && !shopList.isEmpty();
                    // shopList and show are separate bindable properties, so each needs its own
                    // notification.
                    notifyPropertyChanged(BR.shopList);
                    notifyPropertyChanged(BR.show);
                }
                return null;
            }
        }).except(exceptionHandler);
    }

    /**
     * 加载 IM 会话列表，结果由 IMContext 通知
     */
    public void loadConversationList() {
        // Nothing is returned here. The list arrives later through update() under
        // IM_KEY_CONVERSATION_LIST.
        IMContext.getInstance().loadConversationList();
    }

    @Override
    public void update(Observable observable, Object arg) {
        // The key is only available from BLSViewModelObservable, so any other observable is
        // ignored.
        if (!(observable instanceof BLSViewModelObservable)) {
            return;
        }
        String key = ((BLSViewModelObservable) observable).getKey();
        if (IMContext.IM_KEY_CONVERSATION_LIST.equals(key)) {
            // A non-list arg such as null becomes an empty list. That clears conversationList, and
            // through queryContactInfoList it also empties iMContactList.
            List<BLSBaseConversation> list = arg instanceof List ? (List<BLSBaseConversation>) arg : new ArrayList<BLSBaseConversation>();
            // Copying means later changes to the list IMContext passed in do not alter the bound
            // data.
            conversationList = new ArrayList<>(list);
            notifyPropertyChanged(BR.conversationList);
            // The conversations are published first; partner names fill in when the 1513 answer
            // comes back.
            queryContactInfoList(conversationList);
            // The IM path also ends the page's loading state, independently of the 1046 query.
            loadSuccessfully();
        } else if (IMContext.IM_KEY_NEW_MESSAGE.equals(key) || IMContext.IM_KEY_DELETE_CONVERSATION.equals(key)) {
            // These notifications carry no list. The reload answers through the conversation-list
            // branch above, which also refreshes contact info.
            loadConversationList();
        } else if (IMContext.IM_KEY_FORCE_OFFLINE.equals(key)) {
            offlineField.set(!offlineField.get());
        }
    }

    /**
     * 查询会话对方的联系人信息，会话 id 为 "BL" + 会员 id
     */
    private void queryContactInfoList(List<BLSBaseConversation> conversations) {
        // Uses the currently logged-in user, not the member passed to the other query methods.
        BLSMember member = UserInfoContext.getInstance().getUser();
        // An empty list is published here so contacts left over from earlier conversations
        // disappear.
        if (member == null || conversations.isEmpty()) {
            iMContactList = new ArrayList<>();
            notifyPropertyChanged(BR.iMContactList);
            return;
        }
        List<String> memberIdList = new ArrayList<>();
        for (BLSBaseConversation conversation : conversations) {
            // replace strips every "BL" occurrence in the identifier, not only a prefix; e.g.
            // "BL100000000010003" becomes "100000000010003". The ids follow conversation order.
            memberIdList.add(conversation.getIdentify().replace("BL", ""));
        }
        BLSShopService service = BLSShopService.getInstance();
        BLSQueryContactInfoListBuilder builder = (BLSQueryContactInfoListBuilder) service.getRequestBuilder("1513");
        builder.setMemberIdList(memberIdList).setMemberToken(member.getMemberToken());
        startRequest(service, builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // A non-list answer leaves the previous contacts in place.
                if (result instanceof BLSBaseList) {
                    iMContactList = ((BLSBaseList) result).getList();
                    notifyPropertyChanged(BR.iMContactList);
                }
                return null;
            }
        }).except(exceptionHandler);
    }

    /**
     * Shared by all four requests. Only Exception values are passed to setException; anything else
     * is ignored.
     */
    private final IBLPromiseResultHandler exceptionHandler = new IBLPromiseResultHandler() {
        @Override
        public Object onResult(Object value) {
            if (value instanceof Exception) {
                setException((Exception) value);
            }
            return null;
        }
    };
}
