// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk): the served imsdk wraps a native library that talks
// only to its maker's servers, so it can't run here. This class is the stand-in's own part, not SDK API: an
// in-process server shared by the TIM* classes.
//
// Every user's conversations live in this process, each with its messages oldest first. A one-to-one message
// that the logged-in user sends is stored in the sender's conversation and, as the peer's copy, in the peer's
// conversation with the sender, where it is unread; the peer's copy "arrives" (goes to the message listeners,
// then the refresh listener hears of its conversation) when the peer logs in, as a server delivers messages to
// a user who was offline. The sender's own send never goes to the listeners. Reading messages
// (setReadMessage, or arrival with auto-report on) marks the sender's copies read by the peer and, with read
// receipts on, queues a receipt that the sender's receipt listener gets at the sender's next login.
// Online messages are stored nowhere and reach only a peer who is online, i.e. nobody. Images and voice clips
// stay in the sender's files, which the "downloads" copy (images scaled to the size asked for).
// Answers come on the main thread, after the call returns.
package com.tencent.imsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.imsdk.conversation.ProgressInfo;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalIMServer {

    /** Sending while nobody is logged in; the app reads this code as being offline. */
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_FAILED = -1;

    private static final String TAG = "LocalIMServer";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final class Record {
        final TIMConversation conversation;
        final List<TIMMessage> messages = new ArrayList<>();

        Record(TIMConversation conversation) {
            this.conversation = conversation;
        }

        long lastTime() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).timestamp;
        }
    }

    private static TIMSdkConfig sdkConfig;
    private static TIMUserConfig userConfig = new TIMUserConfig();
    private static final List<TIMMessageListener> MESSAGE_LISTENERS = new CopyOnWriteArrayList<>();
    private static String loginUser;
    /** Conversations by owner, then by type and peer. */
    private static final Map<String, Map<String, Record>> CONVERSATIONS = new HashMap<>();
    /** Messages and receipts waiting for their user's next login. */
    private static final Map<String, List<TIMMessage>> PENDING_MESSAGES = new HashMap<>();
    private static final Map<String, List<TIMMessageReceipt>> PENDING_RECEIPTS = new HashMap<>();

    private LocalIMServer() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    // ---- set-up and login ----

    static synchronized void init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        log(Log.INFO, TAG, "init appId=" + config.appId + " in " + context.getPackageName());
    }

    static void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !MESSAGE_LISTENERS.contains(listener)) {
            MESSAGE_LISTENERS.add(listener);
        }
    }

    static synchronized void setUserConfig(TIMUserConfig config) {
        userConfig = config == null ? new TIMUserConfig() : config;
    }

    static synchronized String loginUser() {
        return loginUser;
    }

    /**
     * userSig is never read, so any non-empty identifier logs in once init has run, whereas the
     * SDK has its server check the signature.
     */
    static void login(final String identifier, String userSig, final TIMCallBack callback) {
        final List<TIMMessage> arrived;
        final List<TIMMessageReceipt> receipts;
        synchronized (LocalIMServer.class) {
            if (sdkConfig == null || identifier == null || identifier.isEmpty()) {
                final String why = sdkConfig == null ? "sdk not initialized" : "identifier is empty";
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ERR_FAILED, why);
                    }
                });
                return;
            }
            loginUser = identifier;
            arrived = take(PENDING_MESSAGES, identifier);
            receipts = take(PENDING_RECEIPTS, identifier);
            log(Log.INFO, TAG, "login " + identifier + ", " + arrived.size() + " messages waiting");
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
                synchronized (LocalIMServer.class) {
                    if (!identifier.equals(loginUser)) {
                        // Logged out again before the messages came: they wait for the next login.
                        get(PENDING_MESSAGES, identifier).addAll(0, arrived);
                        get(PENDING_RECEIPTS, identifier).addAll(0, receipts);
                        return;
                    }
                }
                deliver(arrived, receipts);
            }
        });
    }

    private static void deliver(List<TIMMessage> arrived, List<TIMMessageReceipt> receipts) {
        TIMUserConfig config;
        synchronized (LocalIMServer.class) {
            config = userConfig;
            if (config.autoReport) {
                markRead(arrived);
            }
        }
        if (!arrived.isEmpty()) {
            for (TIMMessageListener listener : MESSAGE_LISTENERS) {
                if (listener.onNewMessages(new ArrayList<>(arrived))) {
                    break;
                }
            }
        }
        if (config.refreshListener != null) {
            Set<TIMConversation> touched = new LinkedHashSet<>();
            for (TIMMessage m : arrived) {
                touched.add(m.conversation);
            }
            config.refreshListener.onRefreshConversation(new ArrayList<>(touched));
            config.refreshListener.onRefresh();
        }
        TIMMessageReceiptListener receiptListener = config.messageReceiptListener;
        if (receiptListener != null && !receipts.isEmpty()) {
            receiptListener.onRecvReceipt(receipts);
        }
    }

    static void logout(final TIMCallBack callback) {
        synchronized (LocalIMServer.class) {
            log(Log.INFO, TAG, "logout " + loginUser);
            loginUser = null;
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    // ---- conversations ----

    static synchronized TIMConversation conversation(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return new TIMConversation(null, type, peer);
        }
        return record(loginUser, type, peer, true).conversation;
    }

    private static Record record(String owner, TIMConversationType type, String peer, boolean create) {
        Map<String, Record> mine = CONVERSATIONS.get(owner);
        if (mine == null) {
            if (!create) {
                return null;
            }
            mine = new LinkedHashMap<>();
            CONVERSATIONS.put(owner, mine);
        }
        String key = type.name() + "/" + peer;
        Record r = mine.get(key);
        if (r == null && create) {
            r = new Record(new TIMConversation(owner, type, peer));
            mine.put(key, r);
        }
        return r;
    }

    private static Record record(TIMConversation c) {
        return c.owner == null ? null : record(c.owner, c.type, c.peer, false);
    }

    /** The logged-in user's conversations, the latest first; a new list each time. */
    public static synchronized List<TIMConversation> conversationList() {
        List<TIMConversation> list = new ArrayList<>();
        Map<String, Record> mine = loginUser == null ? null : CONVERSATIONS.get(loginUser);
        if (mine != null) {
            List<Record> records = new ArrayList<>(mine.values());
            Collections.sort(records, (a, b) -> Long.compare(b.lastTime(), a.lastTime()));
            for (Record r : records) {
                list.add(r.conversation);
            }
        }
        return list;
    }

    /** Drops the logged-in user's conversation and its messages; false when there was none. */
    public static synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        Map<String, Record> mine = loginUser == null ? null : CONVERSATIONS.get(loginUser);
        return mine != null && mine.remove(type.name() + "/" + peer) != null;
    }

    // ---- messages ----

    static void send(TIMConversation target, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback, boolean store) {
        int error = 0;
        String desc = null;
        synchronized (LocalIMServer.class) {
            if (loginUser == null || !loginUser.equals(target.owner)) {
                error = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else {
                for (TIMElem elem : msg.elems) {
                    if (elem instanceof TIMImageElem && !((TIMImageElem) elem).prepareImages()) {
                        error = ERR_FAILED;
                        desc = "image file can't be read: " + ((TIMImageElem) elem).getPath();
                    }
                }
            }
            if (error == 0) {
                msg.sender = target.owner;
                msg.timestamp = System.currentTimeMillis() / 1000;
                if (store) {
                    Record mine = record(target.owner, target.type, target.peer, true);
                    msg.conversation = mine.conversation;
                    if (!mine.messages.contains(msg)) {
                        mine.messages.add(msg);
                        if (target.type == TIMConversationType.C2C && !target.peer.equals(target.owner)) {
                            Record peers = record(target.peer, TIMConversationType.C2C, target.owner, true);
                            TIMMessage copy = msg.copyFor(peers.conversation);
                            peers.messages.add(copy);
                            get(PENDING_MESSAGES, target.peer).add(copy);
                        }
                    }
                } else {
                    msg.conversation = target;
                }
            }
        }
        final int code = error;
        final String why = desc;
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    msg.status = TIMMessageStatus.SendSucc;
                    if (callback != null) callback.onSuccess(msg);
                } else {
                    msg.status = TIMMessageStatus.SendFail;
                    if (callback != null) callback.onError(code, why);
                }
            }
        });
    }

    /** Up to count messages older than last (from the newest when last is null), the newest first. */
    public static void getMessages(TIMConversation conversation, int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (LocalIMServer.class) {
            Record r = record(conversation);
            if (r != null) {
                int end = last == null ? r.messages.size() : indexOf(r.messages, last);
                for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                    out.add(r.messages.get(i));
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(out);
            }
        });
    }

    public static synchronized long unreadCount(TIMConversation conversation) {
        Record r = record(conversation);
        long n = 0;
        if (r != null) {
            for (TIMMessage m : r.messages) {
                if (!m.isSelf() && !m.read) n++;
            }
        }
        return n;
    }

    /** Marks the received messages up to upTo (all when null) read. */
    public static void setRead(TIMConversation conversation, TIMMessage upTo, final TIMCallBack callback) {
        synchronized (LocalIMServer.class) {
            Record r = record(conversation);
            if (r != null) {
                int end = upTo == null ? r.messages.size() : indexOf(r.messages, upTo) + 1;
                markRead(new ArrayList<>(r.messages.subList(0, Math.max(0, end))));
            }
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public static synchronized boolean isPeerRead(TIMMessage msg) {
        return msg.peerRead;
    }

    /** Marks received messages read, the senders' copies read by the peer, and queues the senders' receipts. */
    private static void markRead(List<TIMMessage> messages) {
        Map<String, TIMConversation> senders = new LinkedHashMap<>();
        for (TIMMessage m : messages) {
            if (m.isSelf() || m.read) {
                continue;
            }
            m.read = true;
            Record theirs = record(m.sender, m.conversation.type, m.conversation.owner, false);
            if (theirs == null) {
                continue;
            }
            for (TIMMessage s : theirs.messages) {
                if (s.msgId.equals(m.msgId)) {
                    s.peerRead = true;
                }
            }
            senders.put(m.sender, theirs.conversation);
        }
        if (userConfig.readReceipt) {
            for (Map.Entry<String, TIMConversation> e : senders.entrySet()) {
                get(PENDING_RECEIPTS, e.getKey()).add(new TIMMessageReceipt(e.getValue()));
            }
        }
    }

    private static int indexOf(List<TIMMessage> messages, TIMMessage m) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).msgId.equals(m.msgId)) {
                return i;
            }
        }
        return -1;
    }

    private static <T> List<T> get(Map<String, List<T>> map, String key) {
        List<T> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }

    private static <T> List<T> take(Map<String, List<T>> map, String key) {
        List<T> list = map.remove(key);
        return list == null ? new ArrayList<T>() : list;
    }

    // ---- files ----

    /**
     * Copies source to dest, or, with a width and height, writes it as a JPEG of that size; progress and
     * callback hear the outcome on the main thread.
     */
    static void download(File source, int width, int height, String dest, final TIMValueCallBack<ProgressInfo> progress,
                         final TIMCallBack callback) {
        String error = null;
        final File out = new File(dest);
        try {
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            if (width <= 0 || height <= 0) {
                Files.copy(source.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(source.getPath(), opts);
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = 1;
                while (opts.outWidth / (opts.inSampleSize * 2) >= width && opts.outHeight / (opts.inSampleSize * 2) >= height) {
                    opts.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), opts);
                if (bitmap == null) {
                    throw new IOException("not an image: " + source);
                }
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                try (OutputStream os = new FileOutputStream(out)) {
                    scaled.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
            }
        } catch (IOException | RuntimeException e) {
            error = String.valueOf(e.getMessage());
        }
        final String why = error;
        post(new Runnable() {
            @Override
            public void run() {
                if (why == null) {
                    long size = out.length();
                    if (progress != null) progress.onSuccess(new ProgressInfo(size, size));
                    if (callback != null) callback.onSuccess();
                } else if (callback != null) {
                    callback.onError(ERR_FAILED, why);
                }
            }
        });
    }

    // ---- log ----

    /** QLog's output: logcat at the configured level and up, and imsdk.log in the log path. */
    public static void log(int priority, String tag, String msg) {
        TIMSdkConfig config = sdkConfig;
        if (config == null || !config.logPrint || priority < config.logLevel) {
            return;
        }
        Log.println(priority, tag, msg);
        if (config.logPath != null) {
            File dir = new File(config.logPath);
            dir.mkdirs();
            try (Writer w = new FileWriter(new File(dir, "imsdk.log"), true)) {
                w.write(System.currentTimeMillis() + " " + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
                // A log path that can't be written (no storage permission) leaves logcat only.
            }
        }
    }
}
