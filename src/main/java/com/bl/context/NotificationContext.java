/*
 * Turns pushed system notices into typed events for observers. onNotice Base64-decodes the
 * notice's msg field, parses it into a BLSMQSystemMessage and classifies it by its anchor names.
 * It then hands the message to the NotificationObservable kept for that type in dataBindMap, where
 * addObserver and removeObserver attach listeners per type. Live-broadcast messages are also kept
 * in a buffer that queryBuffer replays and onNoticeDeleted prunes. markUnreadMsgAsRead sends a
 * read request and publishes the marked count on success.
 */
package com.bl.context;

import android.util.Log;

import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.service.cloudstore.member.BLSMarkMessageReadBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.mqueue.BLSMQSystemMessage;
import com.dorvenex.service.cloudstore.mqueue.INoticeHandler;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationContext implements INoticeHandler {

    public static final int NOTIFICATION_TYPE_LUCKY_MONEY = 0;
    public static final int NOTIFICATION_TYPE_LIVE_BROADCAST = 1;
    public static final int NOTIFICATION_TYPE_NEW_FOLLOWER = 2;
    public static final int NOTIFICATION_TYPE_MARK_UNREAD_AS_READ = 3;
    private static final int NOTIFICATION_TYPE_UNKNOWN = 5;
    private static final int NOTIFICATION_TYPE_FIRST_TYPE = NOTIFICATION_TYPE_LUCKY_MONEY;
    /**
     * Types from 0 up to but not including this count each get an observable;
     * NOTIFICATION_TYPE_UNKNOWN lies outside that range, so it has no entry.
     */
    private static final int NOTIFICATION_TYPE_COUNT = 4;
    private static NotificationContext notificationContext = null;
    /**
     * Live-broadcast messages in arrival order, kept so queryBuffer can deliver them again;
     * onNoticeDeleted removes entries by id.
     */
    private List<BLSMQSystemMessage> bufferedBroadcastMessage;
    /**
     * Maps each type key to the observable that carries its events; entries are only put here in
     * the constructor.
     */
    private WeakHashMap<Integer, NotificationObservable> dataBindMap = new WeakHashMap<>(NOTIFICATION_TYPE_COUNT);

    public static NotificationContext getInstance() {
        if (notificationContext == null) {
            notificationContext = new NotificationContext();
        }

        return notificationContext;
    }

    /**
     * One event channel per type. Observers receive the observable itself and the data, so they
     * read getNotificationType from the first to tell what the second holds.
     */
    public class NotificationObservable extends Observable {

        private int notificationType;
        private Object data;

        public void setNotificationType(int notificationType) {
            this.notificationType = notificationType;
        }

        public int getNotificationType() {
            return this.notificationType;
        }

        public void setData(Object data) {
            this.data = data;
            // java.util.Observable only notifies after setChanged, so without this call no
            // observer would be told; notifyObservers then clears the flag again.
            setChanged();
            notifyObservers(data);
        }

        public Object getData() {
            return this.data;
        }
    };

    private NotificationContext() {
        // Creates observables for keys 0, 1, 2 and 3, matching the four public type constants.
        for (Integer i = NOTIFICATION_TYPE_FIRST_TYPE; i < NOTIFICATION_TYPE_COUNT; i++) {
            dataBindMap.put(i, new NotificationObservable());
        }

        bufferedBroadcastMessage = Collections.synchronizedList(new LinkedList<>());
    }

    @Override
    public void onConnect() {

    }

    @Override
    public void onDisconnect() {

    }

    /**
     * Registers the observer on each listed type; a null key array means every type 0 to 3, and a
     * null observer is ignored.
     */
    public void addObserver(Observer observer, @Nullable int[] keys) {
        if (observer == null) {
            return;
        }

        if (keys == null) {
            keys = new int[NOTIFICATION_TYPE_COUNT];

            for (int i = 0; i < keys.length; i++) {
                keys[i] = i;
            }
        }

        // Each key is looked up in dataBindMap, so keys must lie in 0 to 3, the range that has
        // observables.
        for (Integer key : keys) {
            NotificationObservable observable = dataBindMap.get(key);
            observable.addObserver(observer);
        }
    }

    /**
     * Publishes every buffered live-broadcast message again, one notification per message in
     * arrival order; the buffer is not emptied, so each call repeats the full replay.
     */
    public void queryBuffer() {
        for (BLSMQSystemMessage message : bufferedBroadcastMessage) {
            NotificationObservable observable = dataBindMap.get(NOTIFICATION_TYPE_LIVE_BROADCAST);

            if (observable != null) {
                observable.setNotificationType(NOTIFICATION_TYPE_LIVE_BROADCAST);
                observable.setData(message);
            }
        }
    }

    /**
     * Same key rules as addObserver, detaching instead of attaching.
     */
    public void removeObserver(Observer observer, @Nullable int[] keys) {
        if (observer == null) {
            return;
        }

        if (keys == null) {
            keys = new int[NOTIFICATION_TYPE_COUNT];

            for (int i = 0; i < keys.length; i++) {
                keys[i] = i;
            }
        }

        for (Integer key : keys) {
            NotificationObservable observable = dataBindMap.get(key);
            observable.deleteObserver(observer);
        }
    }

    /**
     * Asks the member service to mark a group's messages as read and does nothing when member is
     * null. On success, type-3 observers get the number of ids passed, or 0 for a null list;
     * failures are swallowed without notifying anyone.
     */
    public void markUnreadMsgAsRead(BLSMember member, @Nullable List<String> msgIdList, String msgGroupId) {
        if (member == null) {
            return;
        }

        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSMarkMessageReadBuilder builder  =
                (BLSMarkMessageReadBuilder)memberService.getRequestBuilder("1045");

        builder.setMemberToken(member.getMemberToken());
        builder.setMsgGroupId(msgGroupId);

        // An empty list is sent as null, just like no list. For example, an empty list sends null
        // and publishes 0, while three ids are sent as given and publish 3.
        if (msgIdList != null && msgIdList.isEmpty()) {
            builder.setMessageIdList(null);
        } else {
            builder.setMessageIdList(msgIdList);
        }

        memberService.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                NotificationObservable observable = dataBindMap.get(NOTIFICATION_TYPE_MARK_UNREAD_AS_READ);

                if (observable != null) {
                    observable.setNotificationType(NOTIFICATION_TYPE_MARK_UNREAD_AS_READ);
                    observable.setData(msgIdList == null ? 0 : msgIdList.size());
                }

                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                return null;
            }
        });
    }

    /**
     * Returns early on a null object, a missing msg field, or a payload that does not parse to a
     * JSON object; a JSON error is printed and the notice dropped.
     */
    @Override
    public void onNotice(JSONObject object) {
        Log.d("NotificationContext", ">>>>>>>>>>>>onNotice->" + (object == null ? "null" : object.toString()));

        if (object == null) {
            return;
        }

        String msgBase64 = null;
        try {
            if (object.has("msg")) {
                msgBase64 = object.getString("msg");
            }

            if (msgBase64 == null) {
                return;
            }

            byte[] bytes = Base64.decode(msgBase64);
            // The decoded bytes become text using the platform default charset.
            String message = new String(bytes);
            BLSMQSystemMessage systemMessage = getSystemMessage(message);

            if (systemMessage == null) {
                return;
            }

            // Only types 0, 1 and 2 can come back here; an unknown type is logged and dropped
            // before any observer is told.
            int type = getNotificationType(systemMessage);
            if (type != NOTIFICATION_TYPE_UNKNOWN) {
                if (type == NOTIFICATION_TYPE_LIVE_BROADCAST) {
                    // Buffered before publishing, so any later queryBuffer call includes it.
                    bufferedBroadcastMessage.add(systemMessage);
                }
            } else {
                Log.d("NotificationContext", ">>>>>>>>>>>notificaiton unknown type");
                return;
            }

            Log.d("NotificationContext", ">>>>>>notification type is " + type);

            NotificationObservable observable = dataBindMap.get(type);
            if (observable != null) {
                observable.setNotificationType(type);
                observable.setData(systemMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads id from the decoded msg JSON and drops the first buffered live-broadcast message with
     * that id. It then publishes the id string to type-1 observers, which therefore receive either
     * a BLSMQSystemMessage or a String and must check which.
     */
    @Override
    public void onNoticeDeleted(JSONObject object) {
        Log.d("NotificationContext", ">>>>>>>>>>>>onNoticeDeleted->" + (object == null ? "null" : object.toString()));

        if (object == null) {
            return;
        }

        String msgId = "";
        String msgBase64 = null;
        try {
            if (object.has("msg")) {
                msgBase64 = object.getString("msg");
            }

            if (msgBase64 == null) {
                return;
            }

            byte[] bytes = Base64.decode(msgBase64);
            String message = new String(bytes);
            JSONObject jsonObject = new JSONObject(message);

            if (jsonObject.has("id")) {
                msgId = jsonObject.getString("id");
            } else {
                msgId = null;
            }

            // A payload without an id ends handling before the buffer or observers are touched.
            if (msgId == null) {
                return;
            }

            Log.d("NotificationContext", ">>>>>>>>>>>>onNoticeDeleted msg->" + msgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The break right after remove means at most one matching message is dropped per deletion
        // notice.
        for (BLSMQSystemMessage message : bufferedBroadcastMessage) {
            if (message.getId().equals(msgId)) {
                bufferedBroadcastMessage.remove(message);
                break;
            }
        }

        NotificationObservable observable = dataBindMap.get(NOTIFICATION_TYPE_LIVE_BROADCAST);
        if (observable != null) {
            observable.setNotificationType(NOTIFICATION_TYPE_LIVE_BROADCAST);
            observable.setData(msgId);
        }
    }

    /**
     * Returns null for null input, for unparseable text, and for JSON that is not an object, such
     * as an array or a number.
     */
    private BLSMQSystemMessage getSystemMessage(String jsonString) {
        if (jsonString == null) {
            return null;
        }

        Log.d("NotificationContext", ">>>>>>>>>>jsonString" + jsonString);

        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject;
        try {
            JsonElement element = jsonParser.parse(jsonString);
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            jsonObject = element.getAsJsonObject();
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
        Gson gson = new Gson();

        BLSMQSystemMessage systemMessage = gson.fromJson(jsonObject, BLSMQSystemMessage.class);

        // The anchors array is read again explicitly as an ArrayList of strings and set on the
        // message. If the field is missing or not an array, the message keeps whatever Gson mapped
        // for it.
        if (jsonObject.has("anchors") && jsonObject.get("anchors").isJsonArray()) {
            JsonArray anchors = jsonObject.get("anchors").getAsJsonArray();
            Type listType = new TypeToken<ArrayList<String>>(){}.getType();
            List<String> list = gson.fromJson(anchors, listType);
            systemMessage.setAnchors((ArrayList<String>) list);
        }

        return systemMessage;
    }

    /**
     * Classifies by the set of anchor names, so duplicates count once; a null message or a null or
     * empty anchor list gives unknown.
     */
    private int getNotificationType(BLSMQSystemMessage systemMessage) {
        if (systemMessage == null) {
            return NOTIFICATION_TYPE_UNKNOWN;
        }

        List<String> list = systemMessage.getAnchors();
        if (list == null || list.isEmpty()) {
            return NOTIFICATION_TYPE_UNKNOWN;
        }

        HashSet<String> anchors = new HashSet<>(list.size());
        anchors.addAll(list);

        // Rules apply in order: exactly MessageCenter alone means new follower, and exactly
        // LivePlay alone means live broadcast. A set holding all ten names below (extras allowed)
        // means lucky money, and anything else is unknown. For example, [LivePlay, LivePlay]
        // becomes a one-element set and maps to live broadcast, while [LivePlay, Home] is unknown.
        if (anchors.size() == 1 && anchors.contains("MessageCenter")) {
            return NOTIFICATION_TYPE_NEW_FOLLOWER;
        } else if (anchors.size() == 1 && anchors.contains("LivePlay")) {
            return NOTIFICATION_TYPE_LIVE_BROADCAST;
        } else if (anchors.contains("Home")
                && anchors.contains("LiveList")
                && anchors.contains("MyTask")
                && anchors.contains("LiveTrailer")
                && anchors.contains("MyDetails")
                && anchors.contains("MyCouponList")
                && anchors.contains("MySendableCouponList")
                && anchors.contains("MyFollowee")
                && anchors.contains("MyFollower")
                && anchors.contains("PersonalHomepage")) {
            return NOTIFICATION_TYPE_LUCKY_MONEY;
        } else {
            return NOTIFICATION_TYPE_UNKNOWN;
        }
    }
}
