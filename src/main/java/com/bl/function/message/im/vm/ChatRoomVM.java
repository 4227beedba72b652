/*
 * Holds the state of one chat conversation and passes IM events on to the screen. The constructor
 * resolves the conversation from IMContext and subscribes to ten IMContext keys. update filters
 * each event by conversation, merges messages into messageList, and calls setValueFor with the
 * property name the view watches. nextPage asks IMContext for older history, which comes back
 * through the message-list key. Send, read and download calls are forwarded to IMContext with the
 * current conversation, and clear stops the online-status timer and drops the subscriptions.
 */
package com.bl.function.message.im.vm;

import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bl.blim.model.BLSAnswerOnlineMessage;
import com.bl.blim.model.BLSAskOnlineMessage;
import com.bl.blim.model.BLSBaseConversation;
import com.bl.blim.model.BLSBaseMessage;
import com.bl.blim.model.BLSInputtingStatusMessage;
import com.bl.context.IMContext;
import com.bl.context.IMDownloadResult;
import com.bl.context.IMImageCacheContext1;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessageStatus;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChatRoomVM extends BaseViewModelAdapter implements Observer {


    /**
     * Page size for history loads; a returned batch smaller than this ends paging.
     */
    @Exclude
    private int pageSize = 20;
    @Exclude
    private boolean hasNext = true;

    /**
     * History batches are inserted at the front and new messages appended at the end, so index 0
     * holds the anchor for the next history page.
     */
    private List<BLSBaseMessage> messageList = new LinkedList<>();//历史消息

    private List<BLSBaseMessage> newMessages = new LinkedList<>();//接收消息
    private List<BLSBaseMessage> prevImageMessages = new LinkedList<>();//缓存图片消息列表

    private List<BLSBaseMessage> deletedMessages = new LinkedList<>();//被删除的消息列表
    private IMDownloadResult downloadResult;
    private Boolean isForceOffline= false;
    private Boolean isInputting= false;
    private Boolean isOtherOnLine= false;

    /**
     * Conversations are compared by hashCode against this one in update, so events for other chats
     * are ignored.
     */
    @Exclude
    private BLSBaseConversation currentConversation;

    @Exclude
    private CountDownTimer countDownTimer;

    public ChatRoomVM(TIMConversationType type,String receiver) {
        currentConversation =  IMContext.getInstance().getConversation(type,receiver);
        // This key list must stay identical to the one in clear, or some subscriptions would
        // outlive this view model.
        IMContext.getInstance().addObserver(this, new String[]{
                IMContext.IM_KEY_NEW_MESSAGE,
                IMContext.IM_KEY_DELETE_MESSAGE,
                IMContext.IM_KEY_MESSAGE_LIST,
                IMContext.IM_KEY_NEW_MESSAGE_DONE,
                IMContext.IM_KEY_DOWNLOAD_DATA_DONE,
                IMContext.IM_KEY_FORCE_OFFLINE,
                IMContext.IM_KEY_INPUTTING_MESSAGE,
                IMContext.IM_KEY_ANSWER_ONLINE_MESSAGE,
                IMContext.IM_KEY_PREV_IMAGE_MESSAGE_DONE,
                IMContext.IM_KEY_MESSAGE_HAS_BEEN_READ
        });

        // Three-second window with one-second ticks. Only the finish matters: if no online answer
        // cancels it first, the other side is shown as offline.
        countDownTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                isOtherOnLine = false;
                setValueFor("isOtherOnLine", isOtherOnLine);
            }
        };

    }

    public List<IMImageCacheContext1.ImageInfo> getImageList() {
        return IMImageCacheContext1.getInstance().getImageList(currentConversation.getIdentify());
    }

    public void cacheImageMessage() {
        Log.i("IMContext", "cacheImageMessage: " + currentConversation);
        if (currentConversation == null) return;
        IMImageCacheContext1.getInstance().cacheImageList(currentConversation);
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    public void loginIM(){
    }

    public void nextPage() {
        if (hasNext) {
            // Passes the oldest loaded message as the anchor, or null on the first load. The
            // result arrives asynchronously in update under IM_KEY_MESSAGE_LIST.
            IMContext.getInstance().loadMessageList(currentConversation, messageList.size() > 0 ? messageList.get(0) : null, pageSize);
        }

    }

    public void addObserver(Observer observer, @Nullable String[] observerFors) {
        super.addObservers(observer, observerFors);
    }

    public boolean hasNext() {
        return hasNext;
    }

    public List<BLSBaseMessage> getMessageList() {
        return messageList;
    }

    public boolean isForceOffline() {
        return isForceOffline;
    }

    public boolean isOtherOnline() {
        return isOtherOnLine;
    }

    public IMDownloadResult getDownloadResult() {
        return downloadResult;
    }

    /**
     * Cancels the timer so onFinish cannot publish after teardown, then unsubscribes every key
     * registered in the constructor.
     */
    @Override
    public void clear() {
        if (countDownTimer!=null)
            countDownTimer.cancel();
        IMContext.getInstance().removeObserver(this, new String[]{
                IMContext.IM_KEY_NEW_MESSAGE,
                IMContext.IM_KEY_DELETE_MESSAGE,
                IMContext.IM_KEY_MESSAGE_LIST,
                IMContext.IM_KEY_NEW_MESSAGE_DONE,
                IMContext.IM_KEY_DOWNLOAD_DATA_DONE,
                IMContext.IM_KEY_FORCE_OFFLINE,
                IMContext.IM_KEY_INPUTTING_MESSAGE,
                IMContext.IM_KEY_ANSWER_ONLINE_MESSAGE,
                IMContext.IM_KEY_PREV_IMAGE_MESSAGE_DONE,
                IMContext.IM_KEY_MESSAGE_HAS_BEEN_READ
        });
    }

    public void sendMessage(BLSBaseMessage message) {
        IMContext.getInstance().sendMessage(currentConversation,message);
    }

    public void sendOnlineMessage(BLSBaseMessage message) {
        IMContext.getInstance().sendOnLineMessage(currentConversation,message);
    }

    /**
     * Cancelling before starting makes the three-second window count from this request, not from
     * an earlier ask.
     */
    public void askForOnlineStatus(){
        sendOnlineMessage(new BLSAskOnlineMessage());
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public void markAllMessagesAsRead() {
        IMContext.getInstance().markAllMessagesAsRead(currentConversation);
    }
    public void downloadData(BLSBaseMessage message, String dataKey) {
        //下载数据
        IMContext.getInstance().downloadData(message,dataKey);
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel response) {
        return new String[]{};
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable = (BLSViewModelObservable) o;
            if (currentConversation != null && observable.getKey().equals(IMContext.IM_KEY_MESSAGE_LIST)) {
                //历史消息
                List<BLSBaseMessage> list = (List<BLSBaseMessage>) observable.getValue();

                // With pageSize 20, a batch of 12 sets hasNext to false; a batch of exactly 20
                // leaves it true, and one more request may come back empty.
                if (list.size()<pageSize){
                   hasNext = false;
                }

                for (BLSBaseMessage message : list) {
                    if (message != null && message.getStatus()!=TIMMessageStatus.HasDeleted && message.getConversation().hashCode() == currentConversation.hashCode()) {
                        // Each message is inserted at index 0 in turn, so a batch [A, B, C] ends
                        // up as C, B, A ahead of the messages already loaded. Deleted messages and
                        // those of other conversations are skipped.
                        messageList.add(0, message);
                    }
                }

                setValueFor("messageList", messageList);
            } else if (currentConversation != null && observable.getKey().equals(IMContext.IM_KEY_NEW_MESSAGE)) {
                //新消息
                Log.d("IMContext", ">>>>>>>>>>>>>>new message coming");
                // The whole batch is checked, but only messages of this conversation are
                // collected.
                List<BLSBaseMessage> list = (List<BLSBaseMessage>) observable.getValue();
                // newMessages and messageList only gain messages of this conversation.
                newMessages.clear();
                boolean needRefresh = false;

                for (BLSBaseMessage message : list) {
                    if (message.getConversation().hashCode() == currentConversation.hashCode()){
                        newMessages.add(message);
                        messageList.add(message);
                        needRefresh = true;
                    }
                }
                // The view is notified only if at least one message belonged to this conversation.
                // Otherwise newMessages stays empty after the clear above.
                if (needRefresh) {
                    setValueFor("newMessages", newMessages);
                }
            } else if (observable.getKey().equals(IMContext.IM_KEY_NEW_MESSAGE_DONE)) {
                //刷新UI
                setValueFor("newMessages", newMessages);
            } else if (observable.getKey().equals(IMContext.IM_KEY_PREV_IMAGE_MESSAGE_DONE)) {
                setValueFor("prevImageMessages", prevImageMessages);

            } else if (observable.getKey().equals(IMContext.IM_KEY_DELETE_MESSAGE)) {
                // 删除消息不做处理
            } else if (observable.getKey().equals(IMContext.IM_KEY_DOWNLOAD_DATA_DONE)) {
                // The result is stored before publishing, so getDownloadResult returns the same
                // value the observers just received.
                downloadResult = (IMDownloadResult) observable.getValue();
                setValueFor("downloadResult", downloadResult);
            } else if (observable.getKey().equals(IMContext.IM_KEY_FORCE_OFFLINE)) {
                // Never reset here; once set, isForceOffline stays true for the life of this
                // instance.
                isForceOffline = true;
                setValueFor("isForceOffline", isForceOffline);
            } else if (currentConversation != null && observable.getKey().equals(IMContext.IM_KEY_INPUTTING_MESSAGE)) {
                BLSInputtingStatusMessage inputtingStatusMessage = (BLSInputtingStatusMessage) observable.getValue();
                if (inputtingStatusMessage.getConversation().hashCode() == currentConversation.hashCode()){
                    // Publishes true under isInputting for this conversation only; the isInputting
                    // field itself is left unchanged.
                    setValueFor("isInputting", true);
                }
            } else if (currentConversation != null && observable.getKey().equals(IMContext.IM_KEY_ANSWER_ONLINE_MESSAGE)) {
                BLSAnswerOnlineMessage answerOnlineMessage = (BLSAnswerOnlineMessage) observable.getValue();
                if (answerOnlineMessage.getConversation().hashCode() == currentConversation.hashCode()){
                    isOtherOnLine = true;
                    // An answer in time cancels the timer, so onFinish does not flip the status
                    // back to offline.
                    countDownTimer.cancel();
                    setValueFor("isOtherOnLine", isOtherOnLine);
                }
            } else if (observable.getKey().equals(IMContext.IM_KEY_MESSAGE_HAS_BEEN_READ)) {
                // The view gets the current newMessages again when any read conversation matches
                // this one; break stops after the first match.
                List<BLSBaseConversation> list = (List<BLSBaseConversation>) observable.getValue();
                for (BLSBaseConversation conv:list) {
                    if (conv.hashCode() == currentConversation.hashCode()){
                        setValueFor("newMessages", newMessages);
                        break;
                    }
                }

            }

        }
    }

    public void executeSendingMessage(BLSBaseMessage message) {
        IMContext.getInstance().executeSendingMessage(currentConversation,message);
    }

    /**
     * Unlike the IM_KEY_NEW_MESSAGE branch, this path appends every given message without a
     * conversation check.
     */
    public void notifyNewMsg(List<BLSBaseMessage> list) {

        newMessages.clear();
        newMessages.addAll(list);
        boolean needRefresh = false;

        for (BLSBaseMessage message : list) {
            messageList.add(message);
            needRefresh = true;
        }
        // needRefresh is true only for a non-empty list, so an empty list clears newMessages
        // without notifying observers.
        if (needRefresh) {
            setValueFor("newMessages", newMessages);
        }
    }
}
