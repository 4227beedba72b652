package com.bl.function.message.im.vm;

import androidx.annotation.Nullable;

import com.bl.blim.model.BLSBaseConversation;
import com.bl.context.IMContext;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSBaseViewModel;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ConversationsVM extends BLSBaseViewModel implements Observer {

    private List<BLSBaseConversation>conversationList = Collections.synchronizedList(new LinkedList<BLSBaseConversation>());

    private int unreadCount;

    private Boolean isForceOffline = false;

    public ConversationsVM() {
        IMContext.getInstance().addObserver(this, new String[]{
                IMContext.IM_KEY_UNREAD_MESSAGE_COUNT,
                IMContext.IM_KEY_NEW_MESSAGE,
                IMContext.IM_KEY_FORCE_OFFLINE});

    }


    @Override
    public void clear() {
        IMContext.getInstance().removeObserver(this, new String[]{
                IMContext.IM_KEY_UNREAD_MESSAGE_COUNT,
                IMContext.IM_KEY_NEW_MESSAGE,
                IMContext.IM_KEY_FORCE_OFFLINE});
    }

    public List<BLSBaseConversation> getConversationList() {
        return conversationList;
    }

    public boolean isForceOffline() {
        return isForceOffline;
    }

    @Override
    public void addObservers(Observer observer, @Nullable String[] keys) {
        super.addObservers(observer, keys);
    }

    /**
     * 加载会话列表
     */
    public void loadConversationList() {
        IMContext.getInstance().queryUnreadNumber();
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel baseModel) {
        return new String[0];
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable viewModelObservable = (BLSViewModelObservable) observable;
            // 未读消息数
            if (viewModelObservable.getKey().equals(IMContext.IM_KEY_UNREAD_MESSAGE_COUNT)) {
                // 更新未读条数
                setValueFor("unreadCount", viewModelObservable.getValue());
            }
            // 新消息
            else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_NEW_MESSAGE)) {
                // 重新查询未读消息
                IMContext.getInstance().queryUnreadNumber();
            }
            // 删除会话
            else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_DELETE_CONVERSATION)) {
                IMContext.getInstance().queryUnreadNumber();
            } else if (viewModelObservable.getKey().equals(IMContext.IM_KEY_FORCE_OFFLINE)) {
                isForceOffline = true;
                setValueFor("isForceOffline", true);
            }
        }
    }
}
