/*
 * Keeps an in-memory list of image entries for each IM conversation, keyed by the conversation's
 * hashCode. cacheImageList starts a MessageHandler that asks the SDK for 60 messages at a time,
 * each time anchored on the last message of the previous page. The handler keeps only image
 * messages and stores the finished list in the map after the final page. cacheNewImage appends
 * live images only to a list that already exists. getImageList hands out a copy.
 */
package com.bl.context;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bl.blim.model.BLSBaseConversation;
import com.bl.blim.model.BLSBaseMessage;
import com.bl.blim.model.BLSImageMessage;
import com.bl.blim.model.BLSMessageFactory;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class IMImageCacheContext {
    /**
     * Page size for each getMessage call. A page shorter than this ends loading, so 60, 60 and 17
     * messages mean three requests.
     */
    private static final int MSG_LOAD_COUNT = 60;
    private static IMImageCacheContext instance;
    /**
     * An entry appears only after a conversation's history has fully loaded. Its presence is what
     * stops cacheImageList from loading again.
     */
    private HashMap<Integer, List<ImageInfo>> imageCache;

    private IMImageCacheContext() {
        imageCache = new HashMap<>();
    }

    /**
     * Creates the single instance on first use. The second null check inside the lock stops a
     * waiting thread from creating another one.
     */
    public static IMImageCacheContext getInstance() {
        if (instance == null) {
            synchronized (IMImageCacheContext.class) {
                if (instance == null) {
                    instance = new IMImageCacheContext();
                }
            }
        }
        return instance;
    }

    public void init(Context context){

    }

    public void cacheImageList(BLSBaseConversation conversation) {
        if (conversation == null) {
            return;
        }
        // A conversation already in the map is not reloaded. Loads that failed never reached the
        // map, so they are attempted again.
        if (imageCache.containsKey(conversation.hashCode())) {
            return;
        }
        // Each handler has its own paging state, so loads for different conversations don't share
        // anchors or lists.
        new MessageHandler(conversation).queryAllImageMessage();
    }

    public void cacheNewImage(BLSImageMessage message) {
        if (message == null) {
            return;
        }
        // A message whose conversation has never been loaded is not cached here. A later
        // cacheImageList loads the full history, which includes this image.
        BLSBaseConversation conversation = message.getConversation();
        if (conversation == null) {
            return;
        }
        List<ImageInfo> imageInfoList = imageCache.get(conversation.hashCode());
        if (imageInfoList == null) {
            return;
        }
        // New images are appended at the end. This keeps oldest-first order while live messages
        // are newer than everything already loaded.
        imageInfoList.add(getImageInfo(message));
    }

    /**
     * 按消息的时间顺序从小到大有序
     */
    public List<ImageInfo> getImageList(int conversationHash) {
        List<ImageInfo> list = imageCache.get(conversationHash);
        if (list == null) {
            return Collections.emptyList();
        }

        // The copy lets callers sort or edit freely without changing the cache. An unknown hash
        // gives an immutable empty list.
        return new ArrayList<>(list);
    }

    /**
     * Thumb, large and original images are each dereferenced, so the message must carry all three.
     */
    private ImageInfo getImageInfo(BLSImageMessage imageMessage) {
        ImageInfo imageInfo = new ImageInfo();
        TIMImage thumbImage = imageMessage.getImage(TIMImageType.Thumb);
        TIMImage largeImage = imageMessage.getImage(TIMImageType.Large);
        TIMImage originalImage = imageMessage.getImage(TIMImageType.Original);

        imageInfo.thumbUuid = thumbImage.getUuid();
        imageInfo.thumbUrl = thumbImage.getUrl();
        imageInfo.largeUrl = largeImage.getUrl();
        imageInfo.originalUrl = originalImage.getUrl();
        imageInfo.timeStamp = imageMessage.getTimestamp();
        return imageInfo;
    }

    public static class ImageInfo implements Comparable<ImageInfo>, Serializable {
        public long timeStamp;
        public String thumbUuid;
        public String largeUrl;
        public String originalUrl;
        public String thumbUrl;

        @Override
        public int compareTo(@NonNull ImageInfo another) {
            // Orders by timestamp alone. For example, 100 against 250 gives -1. Comparing instead
            // of subtracting avoids cutting a long difference down to an int.
            if (timeStamp == another.timeStamp) {
                return 0;
            }
            return timeStamp > another.timeStamp ? 1 : -1;
        }

        @Override
        public String toString() {
            return "ImageInfo{" +
                    "timeStamp=" + timeStamp +
                    ", thumbUuid='" + thumbUuid + '\'' +
                    ", thumbUrl='" + thumbUrl + '\'' +
                    '}';
        }
    }


    private class MessageHandler implements TIMValueCallBack<List<TIMMessage>> {
        private BLSBaseConversation conversation;
        private List<ImageInfo> imageInfoList;
        /**
         * The anchor for the next page: null on the first request, then the last message of each
         * page received.
         */
        private TIMMessage lastMessage;
        private boolean hasNext;

        public MessageHandler(BLSBaseConversation conversation) {
            this.conversation = conversation;
            imageInfoList = new LinkedList<>();
            hasNext = true;
            lastMessage = null;
        }

        public void queryAllImageMessage() {
            if (conversation == null) {
                return;
            }
            // Each onSuccess calls back into this method, so paging continues until hasNext is
            // false. Then the collected list is published.
            if (hasNext) {
                TIMConversation rawConversation = conversation.getTIMConversation();
                if (rawConversation == null) {
                    // Returning here leaves nothing in the map, so a later cacheImageList tries
                    // again.
                    return;
                }
                TIMConversationExt timConversationExt = new TIMConversationExt(rawConversation);
                timConversationExt.getMessage(MSG_LOAD_COUNT, lastMessage, this);
            } else {
                imageCache.put(conversation.hashCode(), imageInfoList);
            }
        }

        /**
         * Nothing is put in the map, so containsKey stays false and the next cacheImageList
         * reloads from the start.
         */
        @Override
        public void onError(int i, String s) {
               /*当消息查询失败时候,目前不做任何处理*/

        }

        @Override
        public void onSuccess(List<TIMMessage> timMessages) {
            for (TIMMessage timMessage : timMessages) {
                BLSBaseMessage blsBaseMessage = BLSMessageFactory.getMessage(timMessage);
                if (blsBaseMessage instanceof BLSImageMessage) {
                    BLSImageMessage imageMessage = (BLSImageMessage) blsBaseMessage;
                    // Each image goes to the front. A page [t9, t8, t7] gives [t7, t8, t9], and a
                    // following page [t6, t5] gives [t5, t6, t7, t8, t9].
                    imageInfoList.add(0, getImageInfo(imageMessage));
                }
            }

            if (!timMessages.isEmpty()) {
                // The anchor is the page's last message whether or not it is an image, so paging
                // is not affected by message type.
                lastMessage = timMessages.get(timMessages.size() - 1);
            }
            if (timMessages.size() < MSG_LOAD_COUNT) {
                hasNext = false;
            }
            queryAllImageMessage();
        }
    }
}
