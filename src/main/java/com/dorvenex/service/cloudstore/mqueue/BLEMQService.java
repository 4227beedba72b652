/*
 * Connects to a Socket.IO server, routes incoming live-room, task and notice events to handler
 * objects, and builds outgoing events. The host is resolved once when the class loads and the
 * socket is created in the constructor. The task and live handlers must be set before connect()
 * binds the listeners and opens the connection. Outgoing events carry a Base64-encoded JSON body
 * in msg and a signature built by RSA-encrypting the member token joined to a SHA-256 digest of
 * that body. Incoming bodies are decoded the reverse way by getEventMsg.
 */
package com.dorvenex.service.cloudstore.mqueue;

import android.content.Context;
import android.util.Log;

import com.bl.util.ConfigReader;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.sdk.util.crypto.RSAUtils;
import com.dorvenex.sdk.util.crypto.SHAUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BLEMQService {

    /**
     * Computed once at class load, so every instance connects to the same host.
     */
    private static final String mEMQHost = getmEMQHost();

    private static String getmEMQHost() {
        //sit,pre,prd
        String lBuildType = "prd";
        String mEMQHost;
        // lBuildType is fixed to "prd", so only the ConfigReader branch runs. Any unrecognised
        // value falls back to the same host as "sit".
        if (lBuildType.equals("sit")) {
            //测试环境
            mEMQHost = "http://203.0.113.10:3000";
        } else if (lBuildType.equals("pre")) {

            mEMQHost = "http://mqueue-pre.example";
        } else if (lBuildType.equals("prd")) {
            //生产环境
            mEMQHost = ConfigReader.getValue("PrdMQueueUrl");
        } else {
            //测试环境
            mEMQHost = "http://203.0.113.10:3000";
        }
        return mEMQHost;
    }

    private Socket mSocket;
    private ITaskEventHandler mTaskEventHandler;
    private ILiveEventHandler mLiveEventHandler;

    private INoticeHandler mNoticeHandler;

    /**
     * IO.socket only builds the client and nothing connects until connect(). A malformed host
     * string surfaces here as URISyntaxException.
     */
    public BLEMQService() throws URISyntaxException {
        mSocket = IO.socket(mEMQHost);
    }

    /**
     * Throws RuntimeException before touching the socket if the task or live handler is missing.
     * The notice handler is optional because its listeners check for null. Listeners are bound
     * before mSocket.connect() so that the connect callback is already registered when the
     * connection completes.
     */
    public void connect() {
        // 绑定事件
        if (mTaskEventHandler == null || mLiveEventHandler == null) {
            throw new RuntimeException("MQEventHandler is not initialized");
        }
        bindEventHandler();
        mSocket.connect();
    }

    public void setTaskEventHandler(ITaskEventHandler mTaskEventHandler) {
        this.mTaskEventHandler = mTaskEventHandler;
    }

    public void setLiveEventHandler(ILiveEventHandler mLiveEventHandler) {
        this.mLiveEventHandler = mLiveEventHandler;
    }

    public void setNoticeHandler(INoticeHandler mNoticeHandler) {
        this.mNoticeHandler = mNoticeHandler;
    }

    private void bindEventHandler() {
        // Each listener reads the handler field when its event fires, not when it is bound, so a
        // handler replaced through a setter after connect() receives later events.
        mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Only the two required handlers hear connect and disconnect; the notice handler
                // does not.
                mTaskEventHandler.onConnect();
                mLiveEventHandler.onConnect();

                Log.e("EVENT_CONNECT", "==========connect");
            }
        }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                mTaskEventHandler.onDisconnect();
                mLiveEventHandler.onDisconnect();
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_TASKCOMPLETED, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // A payload that is not a JSONObject is dropped silently; the same guard precedes
                // every data event below.
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                // Only task events are decoded here. Live and notice handlers get the raw envelope
                // and must call getEventMsg or extraMQMsgFromJson themselves.
                handleTaskEvent((JSONObject) args[0], mTaskEventHandler);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_USERJOINED, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                mLiveEventHandler.onJoin((JSONObject) args[0]);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_USERLEFT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                mLiveEventHandler.onLeave((JSONObject) args[0]);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_COMMENT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                mLiveEventHandler.onComment((JSONObject) args[0]);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_BARRAGE, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                mLiveEventHandler.onBarrage((JSONObject) args[0]);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_LIKE, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                mLiveEventHandler.onLike((JSONObject) args[0]);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_GIFT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                mLiveEventHandler.onGift((JSONObject) args[0]);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_USERLIST, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                mLiveEventHandler.onUserlist((JSONObject) args[0]);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_CHANNELCLOSED, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                mLiveEventHandler.onChannelclosed((JSONObject) args[0]);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_COUPONSTATUS, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                mLiveEventHandler.onCouponStatus((JSONObject) args[0]);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_BAN, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                mLiveEventHandler.onBan((JSONObject) args[0]);
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_NOTICE, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                // Notice events are ignored while no notice handler is set.
                if (mNoticeHandler != null) {
                    mNoticeHandler.onNotice((JSONObject) args[0]);
                }
            }
        }).on(BLEMQEventType.BLEMQ_EVENT_NOTICEDELETED, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                if (!(args[0] instanceof JSONObject)) {
                    return;
                }
                if (mNoticeHandler != null) {
                    mNoticeHandler.onNoticeDeleted((JSONObject) args[0]);
                }
            }
        });
    }

    /**
     * Sends the JSON from BLSMQEvent.getJson, whose fields are name, msg and sign. eventName
     * selects the socket event and can differ from the event's own name field.
     */
    public void emit(String eventName, BLSMQEvent event) {
        JSONObject json = event.getJson();
        mSocket.emit(eventName, json);
    }

    public void disconnect() {
        mSocket.disconnect();
    }

    /**
     * Casts msg to JSONObject, so any other type throws ClassCastException. Returns null when the
     * envelope has no msg; otherwise Gson parses the decoded text into a BLSMQMessage.
     */
    public BLSMQMessage extraMQMsgFromJson(Object msg) {
        String msgNew = getEventMsg((JSONObject) msg);
        if (msgNew != null) {
            return new Gson().fromJson(msgNew, BLSMQMessage.class);
        }
        return null;
    }

    /**
     * Gson maps the envelope onto BLSMQEvent, then its msg is Base64-decoded into a String using
     * the platform default charset. Example: a msg of eyJ0YXNrSWQiOiIxIn0= yields {"taskId":"1"}.
     */
    public String getEventMsg(JSONObject jsonObject) {
        String msg = new Gson().fromJson(jsonObject.toString(), BLSMQEvent.class).getMsg();
        if (msg != null) {
            byte[] bytes = Base64.decode(msg);
            return new String(bytes);
        }
        return null;
    }

    /**
     * Digests msg with SHA-256, prefixes the member token and a $ separator, keeps at most the
     * first 117 characters and encrypts them with the public key loaded from public.pem on every
     * call. Example: if token, $ and digest total 105 characters, all of them are encrypted; if
     * they total 165, only the first 117 are.
     */
    private String createSign(Context context, String memberToken, String msg) {
        PublicKey key = RSAUtils.loadPublicKey(context, "public.pem");
        String msgNew = SHAUtils.encryptSHA256(msg);
        msgNew = memberToken + "$" + msgNew;
        return RSAUtils.encrypt(msgNew.substring(0, msgNew.length() < 117 ? msgNew.length() : 117), key);
    }

    /**
     * A null member yields a user that has only a fixed default name, signed with an empty token.
     * For a member, the nickname, id, avatar and level string are sent. The body is the Gson JSON
     * of the user object itself, not of a BLSMQMessage.
     */
    public BLSMQEvent createUserInfoEvent(Context context, BLSMember me) {
        BLSMQMessageUser user = me == null ? new BLSMQMessageUser().setName("\u6e38\u5ba2") : new BLSMQMessageUser().setName(me.getNickName()).setMemberId(me.getMemberId()).setAvatarUrl(me.getAvatarUrl()).setLevelImgUrl(me.getMemberLevelString());
        String memberToken = me == null ? "" : me.getMemberToken();
        String msg = Base64.encode(new Gson().toJson(user).getBytes());
        String sign = createSign(context, memberToken, msg);
        BLSMQEvent event = new BLSMQEvent().setName(BLEMQEventType.BLEMQ_EVENT_USERINFO).setMsg(msg).setSign(sign);
        return event;
    }

    /**
     * Returns null for a null member, so a guest cannot build this event. The text and sender
     * (nickname, id, avatar) go into a BLSMQMessage, whose JSON becomes the Base64 body under the
     * caller's event name.
     */
    public BLSMQEvent createUserMsgEvent(Context context, String eventName, String content, BLSMember me, String to) {
        if (me == null) {
            return null;
        }
        BLSMQEvent event = new BLSMQEvent();
        BLSMQMessage msgMsg = new BLSMQMessage().setFrom(new BLSMQMessageUser().setName(me.getNickName()).setMemberId(me.getMemberId()).setAvatarUrl(me.getAvatarUrl())).setText(content);
        String memberToken = me.getMemberToken();
        String msg = Base64.encode(msgMsg.toString().getBytes());

        event.setName(eventName).setMsg(msg).setSign(createSign(context, memberToken, msg));
        return event;
    }

    /**
     * Also works for a guest, using the default name and an empty token; the sender carries only a
     * name. For likeCount 3 the body is {"from":{"name":...},"paramDict":{"count":3}} before
     * Base64 encoding.
     */
    public BLSMQEvent createLikeEvent(Context context, BLSMember me, int likeCount) {
        String userName = me == null ? "\u6e38\u5ba2" : me.getNickName();
        String memberToken = me == null ? "" : me.getMemberToken();
        BLSMQEvent event = new BLSMQEvent();
        Map<String, Object> paramDict = new HashMap<>();
        paramDict.put("count", new Integer(likeCount));
        BLSMQMessage msgMsg = new BLSMQMessage().setFrom(new BLSMQMessageUser().setName(userName)).setParamDict(paramDict);
        String msg = Base64.encode(msgMsg.toString().getBytes());
        event.setName(BLEMQEventType.BLEMQ_EVENT_LIKE).setMsg(msg.toString()).setSign(createSign(context, memberToken, msg));
        return event;
    }


    /**
     * The body is {"channelId":...} Base64-encoded. No signature is computed, so the event keeps
     * BLSMQEvent's default sign.
     */
    public BLSMQEvent createJoinEvent(String channelID) {
        BLSMQEvent localBLEMQJoinEvent = new BLSMQEvent();
        // 发送的data
        JsonObject localJsonObject = new JsonObject();
        localJsonObject.addProperty("channelId", channelID);
        String base64 = Base64.encode(new Gson().toJson(localJsonObject).getBytes());
        localBLEMQJoinEvent.setName(BLEMQEventType.BLEMQ_EVENT_JOIN).setMsg(base64.toString());
        return localBLEMQJoinEvent;
    }

    /**
     * Carries only the name and the default sign. msg stays null, which Gson leaves out of the
     * serialised JSON.
     */
    public BLSMQEvent createLeaveEvent() {
        BLSMQEvent localBLEMQLeaveEvent = new BLSMQEvent();
        localBLEMQLeaveEvent.setName(BLEMQEventType.BLEMQ_EVENT_LEAVE);
        return localBLEMQLeaveEvent;
    }

    /**
     * Decodes the body and forwards taskId as a string; a body without taskId is ignored.
     */
    private void handleTaskEvent(JSONObject jsonObject, ITaskEventHandler handler) {
        String msg = getEventMsg(jsonObject);
        JsonObject localJsonObject = new Gson().fromJson(msg, JsonObject.class);
        if (localJsonObject.has("taskId")) {
            handler.onTaskCompleted(localJsonObject.get("taskId").getAsString());
        }

    }

}
