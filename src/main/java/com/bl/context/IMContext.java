/*
 * Acts as the app-wide hub between the IM SDK and the UI: a lazily created singleton that loads
 * conversations and messages, sends messages, downloads image and voice data, tracks login state
 * and receives SDK events. Every result is published by setting a value on one of sixteen
 * BLSViewModelObservable channels held in dataBindList. UI code registers java.util.Observer
 * instances through addObserver with the IM_KEY_* strings and reacts when a channel is set. Most
 * work is asynchronous: a method starts an SDK request, and the result reaches observers later
 * from a callback, sometimes only after several nested requests have all reported back. initIM
 * passes this object to ChatManager.initIM as its four callback arguments, and login state is kept
 * apart in an ObservableInt that moves between the three IM_USER_STATED_* values.
 */
package com.bl.context;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;

import com.bl.blim.ChatManager;
import com.bl.blim.IBLSChatHandler;
import com.bl.blim.IBLSConversationHandler;
import com.bl.blim.IBLSIMBaseFlow;
import com.bl.blim.model.BLSAnswerOnlineMessage;
import com.bl.blim.model.BLSAskOnlineMessage;
import com.bl.blim.model.BLSBaseConversation;
import com.bl.blim.model.BLSBaseMessage;
import com.bl.blim.model.BLSC2CConversation;
import com.bl.blim.model.BLSConversationFactory;
import com.bl.blim.model.BLSCustomImageMessage;
import com.bl.blim.model.BLSImageMessage;
import com.bl.blim.model.BLSInputtingStatusMessage;
import com.bl.blim.model.BLSMessageFactory;
import com.bl.blim.model.BLSTextMessage;
import com.bl.blim.model.BLSVoiceMessage;
import com.bl.cloudstore.BLApplication;
import com.bl.toolkit.IMImageSender;
import com.bl.util.FileUtil;
import com.bl.util.SharedPreferencesManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputErrorImp;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.im.BLSIMService;
import com.dorvenex.service.cloudstore.im.BLSLoginIMBuilder;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.conversation.ProgressInfo;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.session.SessionWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Implements the app's conversation, chat and flow handler interfaces as well as four SDK listener
 * interfaces, so the same instance both serves requests and receives SDK events.
 */
public class IMContext implements IBLSConversationHandler, IBLSChatHandler, IBLSIMBaseFlow, TIMMessageListener, TIMRefreshListener, TIMUserStatusListener, TIMMessageReceiptListener {
    /**
     * Login states held in loginStatus. Only their distinctness matters to this class, which sets
     * LOGINING before a login request and LOGIN or UNLOGIN when it ends.
     */
    public static final int IM_USER_STATED_UNLOGIN = 0xff01;
    public static final int IM_USER_STATED_LOGINING = 0xff02;
    public static final int IM_USER_STATED_LOGIN = 0xff03;


    /**
     * Channel keys are the decimal strings of 0 to 15. For example, 0x0A gives "10", so each key
     * matches the keys the constructor builds with String.valueOf(i) and that getAllKeys returns.
     * A new key must stay below IM_KEY_COUNT or it gets no observable.
     */
    public static final String IM_KEY_NEW_MESSAGE = String.valueOf(0x00);
    public static final String IM_KEY_DELETE_MESSAGE = String.valueOf(0x01);
    public static final String IM_KEY_MESSAGE_LIST = String.valueOf(0x02);
    public static final String IM_KEY_CONVERSATION_LIST = String.valueOf(0x03);
    public static final String IM_KEY_DELETE_CONVERSATION = String.valueOf(0x04);
    public static final String IM_KEY_NEW_MESSAGE_DONE = String.valueOf(0x05);
    public static final String IM_KEY_DOWNLOAD_DATA_DONE = String.valueOf(0x06);
    public static final String IM_KEY_FORCE_OFFLINE = String.valueOf(0x07);
    public static final String IM_KEY_INPUTTING_MESSAGE = String.valueOf(0x08);
    public static final String IM_KEY_ANSWER_ONLINE_MESSAGE = String.valueOf(0x09);
    public static final String IM_KEY_PREV_IMAGE_MESSAGE_DONE = String.valueOf(0x0A);
    public static final String IM_KEY_MESSAGE_HAS_BEEN_READ = String.valueOf(0x0B);
    public static final String IM_KEY_LOGIN_IM = String.valueOf(0x0C);
    public static final String IM_KEY_RECEIVE_CHECK_ONLINE_MESSAGE = String.valueOf(0x0D);
    public static final String IM_KEY_UNREAD_MESSAGE_COUNT = String.valueOf(0x0E);
    public static final String IM_KEY_NEW_CONVERSATION_LIST = String.valueOf(0x0F);
    /**
     * Number of channels. The constructor and getAllKeys both loop from 0 up to this value, so it
     * must be one more than the highest key.
     */
    private static final Integer IM_KEY_COUNT = 0x10;

    /**
     * Set while a getMessages request is in flight. A second call made before the callback clears
     * it is dropped without any result.
     */
    private boolean isGettingMessages = false;
    public final String TAG = "IMContext";

    /**
     * Outstanding conversation count for the current list load, shared by loadConversationList and
     * loadConversationListNew. Each load resets it, and the callbacks decrement it for
     * conversations that have no messages.
     */
    private int conversationSize = 0;

    /**
     * Channel table keyed by IM_KEY_* strings. Every publish in this class goes through
     * get(key).setValue, so each key must be present.
     */
    private volatile WeakHashMap<String, BLSViewModelObservable> dataBindList;
    /**
     * UUIDs of downloads in progress. downloadData uses it to ignore repeated requests until
     * notifyDownloadDataDone removes the UUID.
     */
    private Set<String> isDownloadingSet;
    private ObservableInt loginStatus;

    private volatile static IMContext instance = null;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the inner check stops two threads that both passed the outer check from each
     * creating one.
     */
    public static IMContext getInstance() {
        if (instance == null) {
            synchronized (IMContext.class) {
                if (instance == null) {
                    Log.e("IMContext", "IMContext instance new");
                    instance = new IMContext();
                }
            }
        }
        return instance;
    }

    private IMContext() {
        // Creates one observable per key from 0 to IM_KEY_COUNT - 1, which gives sixteen channels.
        dataBindList = new WeakHashMap<>(IM_KEY_COUNT);
        for (int i = 0; i < IM_KEY_COUNT; i++) {
            // The observable keeps the same key string that the weak map holds, so the entry is
            // not dropped while the context lives.
            String key = String.valueOf(i);
            dataBindList.put(key, new BLSViewModelObservable(key));
        }

        isDownloadingSet = new HashSet<>(100, 0.75f);
        // Starts logged out; login and logout move it between the three states.
        loginStatus = new ObservableInt(IM_USER_STATED_UNLOGIN);
    }

    /**
     * Registers o on each named channel, or on all sixteen when keys is null; a null observer is
     * ignored. Calling with no keys passes an empty array, which registers nothing, so only an
     * explicit null selects every key. An unknown key makes get return null and the loop throws
     * NullPointerException part way through, leaving the earlier keys registered.
     */
    public void addObserver(Observer o, @Nullable String... keys) {
        if (o == null) return;
        if (keys == null) {
            keys = getAllKeys();
        }

        for (String k : keys) {
            dataBindList.get(k).addObserver(o);
        }
        Log.e("IMContext", "addObserver listener");
    }

    /**
     * Mirrors addObserver: an explicit null means every channel, and an empty varargs call removes
     * nothing.
     */
    public void removeObserver(Observer o, @Nullable String... keys) {
        if (o == null) return;
        if (keys == null) {
            keys = getAllKeys();
        }

        for (String k : keys) {
            dataBindList.get(k).deleteObserver(o);
        }
    }

    /**
     * Builds the same "0" to "15" strings the constructor used. Equal strings find the map entries
     * even though they are new objects.
     */
    private String[] getAllKeys() {
        String[] keys = new String[IM_KEY_COUNT];
        for (int i = 0; i < IM_KEY_COUNT; i++) keys[i] = String.valueOf(i);
        return keys;
    }

    /**
     * Reads ChatManager's state, not loginStatus.
     */
    public boolean isLogin() {
        return ChatManager.getInstance().isLogin();
    }


    /**
     * Publishes the batch on IM_KEY_NEW_MESSAGE once doneStatus holds one entry per message. With
     * batchSize 3, the first two calls do nothing and the third sends the list. That list may hold
     * fewer than three messages when an image without a thumbnail was left out.
     */
    private void notifyNewMessagesIfDone(int batchSize, Map<String, Integer> doneStatus, List<BLSBaseMessage> messages) {

        if (doneStatus.size() == batchSize) {
            dataBindList.get(IM_KEY_NEW_MESSAGE).setValue(messages);
        }
    }

    /**
     * Publishes the total unread count of one-to-one conversations on IM_KEY_UNREAD_MESSAGE_COUNT.
     * It publishes 0 at once when there are none and 0 when the profile lookup fails. Otherwise it
     * publishes the sum of getUnreadNum over the conversations whose peer profile was returned.
     */
    public void queryUnreadNumber() {
        List<TIMConversation> conversationList = TIMManagerExt.getInstance().getConversationList();
        // Drops non-C2C conversations in place, so every count below refers to one-to-one chats
        // only.
        filterConversationList(conversationList);
        final int conversationSize = conversationList.size();
        final BLSViewModelObservable viewModelObservable = dataBindList.get(IM_KEY_UNREAD_MESSAGE_COUNT);
        // Keyed by peer id so that each returned profile's identifier finds its conversation.
        final Map<String, BLSC2CConversation> conversationMap = new HashMap<>();
        if (conversationSize == 0) {
            viewModelObservable.setValue(0);
            return;
        }
        final List<String> userIDs = new ArrayList<>();
        for (int i = 0; i < conversationList.size(); i++) {
            TIMConversation conversation = conversationList.get(i);
            userIDs.add(conversation.getPeer());
            conversationMap.put(conversation.getPeer(), new BLSC2CConversation(conversation));
        }
        TIMFriendshipManager.getInstance().getUsersProfile(userIDs, false,
                new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        viewModelObservable.setValue(0);
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        // A null or empty profile list publishes nothing, so observers keep their
                        // previous count.
                        if (timUserProfiles != null && timUserProfiles.size() > 0) {
                            int unreadCount = 0;
                            for (TIMUserProfile timUserProfile : timUserProfiles) {
                                unreadCount += conversationMap.get(timUserProfile.getIdentifier()).getUnreadNum();
                            }
                            viewModelObservable.setValue(unreadCount);
                        }
                    }
                }
        );
    }

    /**
     * Same flow as loadConversationList, but the finished list goes to
     * IM_KEY_NEW_CONVERSATION_LIST. Only the empty case is published on IM_KEY_CONVERSATION_LIST.
     */
    public void loadConversationListNew() {
        final List<TIMConversation> conversationList = TIMManagerExt.getInstance().getConversationList();
        filterConversationList(conversationList);
        conversationSize = conversationList.size();
        if (conversationSize == 0) {
            dataBindList.get(IM_KEY_CONVERSATION_LIST).setValue(Collections.EMPTY_LIST);
            return;
        }

        // Two indexes over the same wrappers: by type plus peer, to match a fetched message's
        // conversation, and by peer alone, to match a profile's identifier.
        final Map<String, BLSC2CConversation> conversationMap = new HashMap<>(conversationSize);
        final Map<String, BLSC2CConversation> idToConversationMap = new HashMap<>(conversationSize);
        // Gets one entry per conversation whose profile has arrived; the list is published when
        // its size reaches conversationSize.
        final Map<String, Integer> doneStatusMap = new HashMap<>();
        for (int i = 0; i < conversationList.size(); i++) {
            final TIMConversation conversation = conversationList.get(i);
            BLSC2CConversation blConversation = new BLSC2CConversation(conversation);
            conversationMap.put(conversation.getType().toString() + conversation.getPeer(), blConversation);
            idToConversationMap.put(conversation.getPeer(), blConversation);
            TIMConversationExt conversationExt = new TIMConversationExt(conversation);
            // Fetches only the newest message (count 1, no anchor) to fill in the conversation's
            // last message.
            conversationExt.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    if (timMessages != null && timMessages.size() > 0) {
                        TIMMessage timMessage = timMessages.get(0);
                        TIMConversation conversation = timMessage.getConversation();
                        final BLSC2CConversation conversation2 = conversationMap.get(conversation.getType().toString() + conversation.getPeer());
                        if (conversation2 == null) {
                            return;
                        }
                        conversation2.setLastMessage(timMessage);
                        final String userID = conversation.getPeer();
                        List<String> userIDs = new ArrayList<>(1);
                        userIDs.add(userID);
                        TIMFriendshipManager.getInstance().getUsersProfile(userIDs, false,
                                new TIMValueCallBack<List<TIMUserProfile>>() {
                                    @Override
                                    public void onError(int code, String desc) {

                                    }

                                    @Override
                                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                        Log.e(TAG, "getUsersProfile");
                                        if (timUserProfiles != null && timUserProfiles.size() > 0) {
                                            TIMUserProfile userProfile = timUserProfiles.get(0);
                                            idToConversationMap.get(userProfile.getIdentifier()).
                                                    setUserProfile(userProfile);
                                            doneStatusMap.put(userProfile.getIdentifier(), 1);
                                            if (doneStatusMap.size() == conversationSize) {
                                                notifyConversationListNew(idToConversationMap);
                                            }
                                        }
                                    }
                                }
                        );
                    } else {
                        // A conversation with no messages is removed and no longer counted. For
                        // example, 3 conversations with one empty become 2, and if both profiles
                        // have already arrived, this branch publishes.
                        conversationSize--;
                        idToConversationMap.remove(conversation.getPeer());
                        if (doneStatusMap.size() == conversationSize) {
                            notifyConversationListNew(idToConversationMap);
                        }
                    }
                }
            });
        }
    }

    private void notifyConversationListNew(Map<String, BLSC2CConversation> blConversations) {
        if (blConversations == null) {
            return;
        }

        List<BLSBaseConversation> res = new LinkedList<>();
        for (String k : blConversations.keySet()) {
            if (blConversations.get(k) != null)
                res.add(blConversations.get(k));
        }

        dataBindList.get(IM_KEY_NEW_CONVERSATION_LIST).setValue(res);
    }

    @Override
    public void loadConversationList() {
        final List<TIMConversation> conversationList = TIMManagerExt.getInstance().getConversationList();
        filterConversationList(conversationList);
        conversationSize = conversationList.size();
        if (conversationSize == 0) {
            dataBindList.get(IM_KEY_CONVERSATION_LIST).setValue(Collections.EMPTY_LIST);
            return;
        }

        final Map<String, BLSC2CConversation> conversationMap = new HashMap<>(conversationSize);
        final Map<String, BLSC2CConversation> idToConversationMap = new HashMap<>(conversationSize);
        final Map<String, Integer> doneStatusMap = new HashMap<>();
        for (int i = 0; i < conversationList.size(); i++) {
            final TIMConversation conversation = conversationList.get(i);
            BLSC2CConversation blConversation = new BLSC2CConversation(conversation);
            conversationMap.put(conversation.getType().toString() + conversation.getPeer(), blConversation);
            idToConversationMap.put(conversation.getPeer(), blConversation);
            TIMConversationExt conversationExt = new TIMConversationExt(conversation);
            conversationExt.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    if (timMessages != null && timMessages.size() > 0) {
                        TIMMessage timMessage = timMessages.get(0);
                        TIMConversation conversation = timMessage.getConversation();
                        // The wrapper is found through the message's own conversation; an unknown
                        // key stops processing for that conversation.
                        final BLSC2CConversation conversation2 = conversationMap.get(conversation.getType().toString() + conversation.getPeer());
                        if (conversation2 == null) {
                            return;
                        }
                        conversation2.setLastMessage(timMessage);
                        final String userID = conversation.getPeer();
                        List<String> userIDs = new ArrayList<>(1);
                        userIDs.add(userID);
                        TIMFriendshipManager.getInstance().getUsersProfile(userIDs, false,
                                new TIMValueCallBack<List<TIMUserProfile>>() {
                                    @Override
                                    public void onError(int code, String desc) {

                                    }

                                    @Override
                                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                        if (timUserProfiles != null && timUserProfiles.size() > 0) {
                                            TIMUserProfile userProfile = timUserProfiles.get(0);
                                            // The profile identifier must equal the peer id used
                                            // as the map key, or get returns null here.
                                            idToConversationMap.get(userProfile.getIdentifier()).
                                                    setUserProfile(userProfile);
                                            doneStatusMap.put(userProfile.getIdentifier(), 1);
                                            // Publishes only when the done count equals the
                                            // current conversationSize. The empty-conversation
                                            // branch below checks the same condition, so whichever
                                            // callback finishes last does the publishing.
                                            if (doneStatusMap.size() == conversationSize) {
                                                notifyConversationList(idToConversationMap);
                                            }
                                        }
                                    }
                                }
                        );
                    } else {
                        conversationSize--;
                        idToConversationMap.remove(conversation.getPeer());
                        if (doneStatusMap.size() == conversationSize) {
                            notifyConversationList(idToConversationMap);
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes entries in place through the iterator, so callers must pass a modifiable list; a
     * null or empty list is left alone.
     */
    private void filterConversationList(List<TIMConversation> list) {
        if (list == null || list.isEmpty()) return;
        Iterator<TIMConversation> iter = list.iterator();
        while (iter.hasNext()) {
            if (iter.next().getType() != TIMConversationType.C2C) {
                iter.remove();
            }
        }
    }

    @Override
    public void deleteConversation(TIMConversationType type, List<String> peers) {
        if (peers == null || peers.isEmpty()) return;
        List<Integer> successResult = new ArrayList<>(peers.size());
        for (String p : peers) {
            if (ChatManager.getInstance().deleteConversation(type, p)) {
                successResult.add(p.hashCode() * 31 + type.hashCode());
            }
        }

        dataBindList.get(IM_KEY_DELETE_CONVERSATION).setValue(successResult);
    }

    @Override
    public BLSBaseConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(type, peer);
        if (conversation == null) {
            return null;
        } else {
            return BLSConversationFactory.getConversation(conversation);
        }
    }

    /**
     * Publishes the non-null wrappers in HashMap iteration order, which is not tied to the SDK's
     * conversation order.
     */
    private void notifyConversationList(Map<String, BLSC2CConversation> blConversations) {
        if (blConversations == null) {
            return;
        }

        List<BLSBaseConversation> res = new LinkedList<>();
        for (String k : blConversations.keySet()) {
            if (blConversations.get(k) != null)
                res.add(blConversations.get(k));
        }

        dataBindList.get(IM_KEY_CONVERSATION_LIST).setValue(res);
    }

    public void deleteC2CConversation(List<String> peers) {
        deleteConversation(TIMConversationType.C2C, peers);
    }

    /**
     * Wraps the single peer in a one-element list so it follows the same delete-and-publish path.
     */
    public void deleteC2CConversation(String peer) {
        ArrayList<String> peers = new ArrayList<>(1);
        peers.add(peer);
        deleteC2CConversation(peers);
    }

    @Override
    public void loadMessageList(BLSBaseConversation conversation, BLSBaseMessage lastMessage, int count) {
        if (conversation == null || count <= 0)
            return;
        getMessages(conversation.getTIMConversation(), (lastMessage == null ? null : lastMessage.getTIMMessage()), count);

    }

    /**
     * The result goes to IM_KEY_MESSAGE_LIST. An error publishes nothing but clears the busy flag,
     * so the next call can proceed.
     */
    private void getMessages(TIMConversation conversation, @Nullable TIMMessage lastMsg, int count) {
        if (isGettingMessages) return;
        isGettingMessages = true;
        Log.e("getMessages", "loadCount=" + count);
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        conversationExt.getMessage(count, lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                isGettingMessages = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                List<BLSBaseMessage> res = new LinkedList<>();

                for (TIMMessage tim : timMessages) {

                    QLog.d(TAG, "getMessages: " + tim);
                    BLSBaseMessage m = BLSMessageFactory.getMessage(tim);

                    // image messages without a thumbnail are skipped
                    if (m instanceof BLSImageMessage) {
                        BLSImageMessage b = (BLSImageMessage) m;
                        if (b.getImage(TIMImageType.Thumb) == null) {
                            continue;
                        }
                    }

                    res.add(m);
                }
                // The flag is cleared before publishing, so an observer that asks for the next
                // page from inside its update is not dropped.
                isGettingMessages = false;
                dataBindList.get(IM_KEY_MESSAGE_LIST).setValue(res);
            }
        });
    }

    @Override
    public void sendMessage(BLSBaseConversation conversation, final BLSBaseMessage baseMessage) {
        if (conversation == null || baseMessage == null) {
            return;
        }

        if (baseMessage instanceof BLSImageMessage) {
            BLSImageMessage m = (BLSImageMessage) baseMessage;

            TIMImage image = m.getImage(TIMImageType.Thumb);
            if (image == null) {
                Log.d("IMContext", ">>>>>>>>>>>>thumb is null");
            } else {
                Log.d("IMContext", ">>>>>>>>>>>>thumb is ->" + image.getUuid());
            }
        }

        executeSendingMessage(conversation, baseMessage);
        List<BLSBaseMessage> msgList = new LinkedList<>();
        msgList.add(baseMessage);
        notifyNewMessage(msgList);
    }

    /**
     * 发在线消息（不进会话记录），不关心发送结果
     */
    public void sendOnLineMessage(BLSBaseConversation conversation, BLSBaseMessage message) {
        // Unlike sendMessage, this publishes nothing on any channel.
        ChatManager.getInstance().sendOnLineMessage(conversation, message, null);
    }


    /**
     * Sends the SDK message and publishes the outcome on IM_KEY_NEW_MESSAGE_DONE. On failure the
     * original message is published, and on success non-image messages are published as given. A
     * sent image is instead rewrapped from the returned SDK message and published only after its
     * thumbnail has been downloaded into the cache.
     */
    public void executeSendingMessage(BLSBaseConversation conversation, final BLSBaseMessage baseMessage) {
        conversation.getTIMConversation().sendMessage(baseMessage.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {//发送消息失败
                notifyMsgResult(baseMessage);

                // wake up the image sender waiting on this class
                synchronized (IMImageSender.class) {
                    IMImageSender.class.notify();
                }

                if (code == 6014) {  //被踢下线
                    // The failed message was already published above, so observers see the failure
                    // before the offline signal.
                    onForceOffline();
                }
            }

            @Override
            public void onSuccess(TIMMessage message) {//发送消息成功

                // Wakes the waiting sender on success too, before any thumbnail work, so it does
                // not wait for the download. notify needs the class monitor held or it throws
                // IllegalMonitorStateException, and it wakes one waiting thread.
                synchronized (IMImageSender.class) {
                    IMImageSender.class.notify();
                }

                final BLSBaseMessage msg = BLSMessageFactory.getMessage(message);
                if (msg instanceof BLSImageMessage) {
                    final BLSImageMessage imMsg = new BLSImageMessage(message);
                    Log.d(TAG, ">>>>>>>>>>>cs_send success->" + message.getMsgId());
                    TIMImage image = imMsg.getImage(TIMImageType.Thumb);

                    // With no thumbnail, nothing is published on IM_KEY_NEW_MESSAGE_DONE for this
                    // send.
                    if (image == null) {
                        Log.d(TAG, ">>>>>>>>>>>>thumb is null");
                    } else {
                        Log.d(TAG, ">>>>>>>>>>>>thumb is ->" + image.getUuid());

                        TIMCallBack cb = new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.d(TAG, ">>>>>>>>>>>>thumb is -> 下载失败" + code);
                                Log.d(TAG, ">>>>>>>>>>>>thumb is -> 下载失败" + desc);
                            }

                            @Override
                            public void onSuccess() {
                                Log.d(TAG, ">>>>>>>>>>>>thumb is -> 下载成功");
                                // This is the only place the image result is published, so a
                                // failed thumbnail download leaves the send without a published
                                // result.
                                notifyMsgResult(imMsg);
                            }
                        };

                        // Downloads to the cache path derived from the thumbnail UUID; progress
                        // reports are ignored and completion goes to cb.
                        image.getImage(FileUtil.getCacheFilePath(image.getUuid()), new TIMValueCallBack<ProgressInfo>() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(ProgressInfo progressInfo) {

                            }
                        }, cb);

                        // Runs right after the download starts, not after it finishes.
                        IMImageCacheContext1.getInstance().cacheNewImage(imMsg);
                    }
                } else {
                    notifyMsgResult(baseMessage);
                }
            }
        });
    }

    private void notifyNewMessage(List<BLSBaseMessage> messages) {
        dataBindList.get(IM_KEY_NEW_MESSAGE).setValue(messages);
    }

    private void notifyMsgResult(BLSBaseMessage message) {
        dataBindList.get(IM_KEY_NEW_MESSAGE_DONE).setValue(message);
    }


    @Override
    public void initIM(Context context) {
        if (SessionWrapper.isMainProcess(context)) {
            ChatManager.getInstance().initIM(context, Environment.getExternalStorageDirectory().getPath() + "/cloudstore/", this, this, this, this);
            IMImageCacheContext1.getInstance().init(context);
        }
    }

    /**
     * Scans the running app processes for this pid and returns its name, or an empty string when
     * none matches.
     */
    private String getCurrentProcessName(Context context) {
        int currentPid = android.os.Process.myPid();
        String currentProcessName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == currentPid) {
                currentProcessName = processInfo.processName;

            }
        }
        return currentProcessName;
    }

    @Override
    public void login(final String identifier, String usersig) {
        loginStatus.set(IM_USER_STATED_LOGINING);
        TIMCallBack callBack = new TIMCallBack() {//回调接口
            @Override
            public void onSuccess() {//登录成功
                Log.d(TAG, ">>>>>>>>>>>login success");
                loginStatus.set(IM_USER_STATED_LOGIN);
                dataBindList.get(IM_KEY_LOGIN_IM).setValue(true);
            }

            @Override
            public void onError(int code, String desc) {//登录失败
                Log.d(TAG, "login failed ! code : " + code + "；" + " desc ：" + desc);
                loginStatus.set(IM_USER_STATED_UNLOGIN);
                if (code == 6206) {//票据失效
                    // With no user record there is no token to renew the signature with, so the
                    // failure stands.
                    if (UserInfoContext.getInstance().getUser() == null) {
                        return;
                    }

                    final String memberID = UserInfoContext.getInstance().getUser().getMemberId();
                    String token = UserInfoContext.getInstance().getUser().getMemberToken();
                    BLSIMService blsimService = BLSIMService.getInstance();
                    BLSLoginIMBuilder loginIMBuilder = (BLSLoginIMBuilder) blsimService.getRequestBuilder("2003");
                    loginIMBuilder.setMemberToken(token);
                    blsimService.exec(loginIMBuilder.build())
                            .then(new IBLPromiseResultHandler() {
                                @Override
                                public Object onResult(Object result) {
                                    BLSBaseModel userSig = (BLSBaseModel) result;
                                    SharedPreferencesManager.getInstance().setIMUserSign(userSig.getData().toString());
                                    // The signature is read back from preferences after being
                                    // stored, so the retry uses the saved value.
                                    IMContext.this.login("BL" + memberID, SharedPreferencesManager.getInstance().getIMUserSign());
                                    return null;
                                }
                            })
                            .except(new BLSServiceOutputErrorImp() {
                                @Override
                                protected void onError(Exception e) {
                                    // A service failure is shown as a short toast, and the state
                                    // stays UNLOGIN.
                                    Toast.makeText(BLApplication.getContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        };

        ChatManager.getInstance().login(identifier, usersig, callBack);
    }


    /**
     * The same instance for the singleton's whole life, so callers can bind to it once.
     */
    public ObservableInt getLoginStatus() {
        return loginStatus;
    }

    @Override
    public void markAllMessagesAsRead(BLSBaseConversation conversation) {
        if (conversation == null) {
            return;
        }
        conversation.readAllMessage();
    }

    @Override
    public void downloadData(final BLSBaseMessage message, final String dataUUID) {
        if (message == null || dataUUID == null || isDownloadingSet.contains(dataUUID)) {
            return;
        }

        isDownloadingSet.add(dataUUID);
        if (message instanceof BLSTextMessage) {
            notifyDownloadDataDone(dataUUID, false);
            return;
        }

        if (message instanceof BLSImageMessage) {
            BLSImageMessage m = (BLSImageMessage) message;
            // Looks the image up by dataUUID; null means the message has no image with that UUID.
            TIMImage image = m.getImage(dataUUID);
            if (image == null) {
                notifyDownloadDataDone(dataUUID, false);
                return;
            }

            if (FileUtil.isCacheFileExist(dataUUID)) {
                notifyDownloadDataDone(dataUUID, true);
                return;
            }

            TIMValueCallBack<ProgressInfo> progress = new TIMValueCallBack<ProgressInfo>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(ProgressInfo progressInfo) {
                }
            };

            TIMCallBack cb = new TIMCallBack() {

                @Override
                public void onError(int code, String desc) {
                    notifyDownloadDataDone(dataUUID, false);
                }

                @Override
                public void onSuccess() {
                    notifyDownloadDataDone(dataUUID, true);
                }
            };


            image.getImage(FileUtil.getCacheFilePath(dataUUID), progress, cb);

        } else if (message instanceof BLSVoiceMessage) {

            // Treats the first element of a voice message as a sound element; the cast throws
            // ClassCastException if it is another element type.
            TIMSoundElem soundElem = (TIMSoundElem) message.getTIMMessage().getElement(0);

            if (soundElem == null) {
                notifyDownloadDataDone(dataUUID, false);
                return;
            }

            BLSVoiceMessage v = (BLSVoiceMessage) message;
            // Marked played before the cache check, so the flag is set whether or not a download
            // follows.
            v.setPlayed();
            if (FileUtil.isCacheFileExist(dataUUID)) {
                notifyDownloadDataDone(dataUUID, true);
                return;
            }
            TIMValueCallBack<ProgressInfo> progress = new TIMValueCallBack<ProgressInfo>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(ProgressInfo progressInfo) {
                }
            };

            TIMCallBack cb = new TIMCallBack() {

                @Override
                public void onError(int code, String desc) {
                    notifyDownloadDataDone(dataUUID, false);
                }

                @Override
                public void onSuccess() {
                    notifyDownloadDataDone(dataUUID, true);
                }
            };

            soundElem.getSoundToFile(FileUtil.getCacheFilePath(dataUUID), progress, cb);
        }

    }

    /**
     * Removes the UUID before publishing, so an observer reacting to a failure can call
     * downloadData again for it.
     */
    private void notifyDownloadDataDone(String UUID, boolean isSuccess) {
        isDownloadingSet.remove(UUID);
        dataBindList.get(IM_KEY_DOWNLOAD_DATA_DONE).setValue(new IMDownloadResult(UUID, isSuccess));
    }

    @Override
    public void logout() {
        ChatManager.getInstance().logout(new TIMCallBack() {
            public void onError(int code, String desc) {
                Log.e(IMContext.class.getSimpleName(), "logout --> error");
            }

            public void onSuccess() {
                Log.d(IMContext.class.getSimpleName(), "logout --> success");
            }
        });

        loginStatus.set(IM_USER_STATED_UNLOGIN);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        boolean flag = false;
        if (list == null || list.isEmpty()) return flag;
        List<BLSBaseMessage> msgList = new LinkedList<>();
        List<TIMMessage> tList = new ArrayList<>();
        for (TIMMessage m : list) {
            if (m.getConversation().getType() != TIMConversationType.C2C) {
                continue;
            }

            BLSBaseMessage blMsg = BLSMessageFactory.getMessage(m);
            if (blMsg == null) {
                continue;
            }
            if (blMsg instanceof BLSInputtingStatusMessage) {
                dataBindList.get(IM_KEY_INPUTTING_MESSAGE).setValue(blMsg);
                continue;
            }

            if (blMsg instanceof BLSAskOnlineMessage) {
                dataBindList.get(IM_KEY_RECEIVE_CHECK_ONLINE_MESSAGE).setValue(blMsg);
                // Replies in the sender's conversation with an online answer; both outcomes are
                // ignored.
                ChatManager.getInstance().sendOnLineMessage(blMsg.getConversation(), new BLSAnswerOnlineMessage(), new TIMValueCallBack() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
                continue;
            }


            if (blMsg instanceof BLSAnswerOnlineMessage) {
                dataBindList.get(IM_KEY_ANSWER_ONLINE_MESSAGE).setValue(blMsg);
                continue;
            }
            tList.add(m);
        }
        list = tList;
        // One entry per message id, and the batch is published when the map size reaches
        // batchSize. Two messages sharing an id would keep it one short, and nothing would be
        // published. If every message was a control message, batchSize is 0 and the loop below
        // publishes nothing.
        final Map<String, Integer> storeStatus = new HashMap<>(list.size());
        final int batchSize = list.size();
        final List<BLSBaseMessage> finalMsgList = msgList;
        for (TIMMessage m : list) {
            if (m.getConversation().getType() != TIMConversationType.C2C) {
                continue;
            }

            QLog.i(TAG, "onNewMessages() msg = " + m);
            BLSBaseMessage blMsg = BLSMessageFactory.getMessage(m);
            if (blMsg instanceof BLSImageMessage) {
                final BLSImageMessage b = (BLSImageMessage) blMsg;

                // An image without a thumbnail still counts towards the batch but is not added to
                // the list.
                if (b.getImage(TIMImageType.Thumb) == null) {
                    storeStatus.put(m.getMsgId(), 1);

                    notifyNewMessagesIfDone(batchSize, storeStatus, finalMsgList);
                    continue;
                }
                // The image is cached before the list reaches observers.
                IMImageCacheContext1.getInstance().cacheNewImage(b);
                finalMsgList.add(b);
                storeStatus.put(m.getMsgId(), 1);
                notifyNewMessagesIfDone(batchSize, storeStatus, finalMsgList);
            } else if (blMsg instanceof BLSCustomImageMessage) {
                // Custom image messages are counted towards the batch but not published.
                Log.e("IMContext", "BLSCustomImageMessage");
                storeStatus.put(m.getMsgId(), 1);
                notifyNewMessagesIfDone(batchSize, storeStatus, finalMsgList);
            } else {
                finalMsgList.add(blMsg);
                storeStatus.put(m.getMsgId(), 1);
                notifyNewMessagesIfDone(batchSize, storeStatus, finalMsgList);
            }
        }

        return flag;
    }


    @Override
    public void onForceOffline() {
        dataBindList.get(IM_KEY_FORCE_OFFLINE).setValue(true);
    }

    @Override
    public void onUserSigExpired() {
        if (UserInfoContext.getInstance().getUser() == null) {
            return;
        }
        final String memberID = UserInfoContext.getInstance().getUser().getMemberId();
        String token = UserInfoContext.getInstance().getUser().getMemberToken();
        BLSIMService blsimService = BLSIMService.getInstance();
        BLSLoginIMBuilder loginIMBuilder = (BLSLoginIMBuilder) blsimService.getRequestBuilder("2003");
        loginIMBuilder.setMemberToken(token);
        blsimService.exec(loginIMBuilder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        BLSBaseModel userSig = (BLSBaseModel) result;
                        SharedPreferencesManager.getInstance().setIMUserSign(userSig.getData().toString());
                        String identifier = "BL" + memberID;
                        login(identifier, SharedPreferencesManager.getInstance().getIMUserSign());
                        return null;
                    }
                })
                .except(new BLSServiceOutputErrorImp() {
                    @Override
                    protected void onError(Exception e) {
                        Toast.makeText(BLApplication.getContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefreshConversation(List<TIMConversation> list) {

    }

    @Override
    public void removeMessage() {

    }

    @Override
    public boolean copyMessage() {
        return false;
    }

    @Override
    public void onRecvReceipt(List<TIMMessageReceipt> conversionReceiptList) {

        BLSViewModelObservable observable = dataBindList.get(IM_KEY_MESSAGE_HAS_BEEN_READ);

        List<BLSBaseConversation> list = new ArrayList<>();
        for (TIMMessageReceipt receipt : conversionReceiptList) {
            list.add(BLSConversationFactory.getConversation(receipt.getConversation()));
        }
        observable.setValue(list);
    }
}
