/*
 * Sends a batch of selected photos as chat image messages, one at a time. startSending turns each
 * selected path into a BLSImageMessage, hands the whole list to the view model for display, queues
 * one task per image and starts the worker thread. The worker takes tasks in order and posts each
 * to the handler, which calls executeSendingMessage on the handler's looper thread. While the
 * message is still Sending, the worker waits on the IMImageSender.class monitor before taking the
 * next task. Once the queue is empty, it clears the PhotoManager selection.
 */
package com.bl.toolkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.bl.blim.model.BLSBaseMessage;
import com.bl.blim.model.BLSImageMessage;
import com.bl.function.message.im.vm.ChatRoomVMRefactor;
import com.bl.toolkit.ui.imageselector.PhotoManager;
import com.tencent.imsdk.TIMMessageStatus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class IMImageSender {

    private Thread thread;
    private Handler handler;
    private LinkedList<ImageSendTask> imageSendTasks;
    private ChatRoomVMRefactor chatRoomVMRefactor;
    private String identify;
    /**
     * Runs on the worker thread; the queue is filled completely by startSending before the thread
     * starts.
     */
    private Runnable threadTask = new Runnable() {
        @Override
        public void run() {
            while (!imageSendTasks.isEmpty()) {
                ImageSendTask task = imageSendTasks.removeFirst();
                // The handler only acts on messages with this what code and an ImageSendTask as
                // obj.
                Message message = Message.obtain(handler, 5546, task);
                message.sendToTarget();
                // 等待当前图片发送完成后再发送下一张
                synchronized (IMImageSender.class) {
                    // If the send has already left the Sending state by the time of this check,
                    // the worker goes straight on to the next image; otherwise it blocks until the
                    // class monitor is notified.
                    if (task.imageMessage.getStatus() == TIMMessageStatus.Sending) {
                        try {
                            IMImageSender.class.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The selection is cleared only after the last task has been handed off, so it stays
            // available while sending is in progress.
            PhotoManager.getInstance().clear();
        }
    };


    public IMImageSender(ChatRoomVMRefactor chatRoomVMRefactor) {

        this.chatRoomVMRefactor = chatRoomVMRefactor;
        this.imageSendTasks = new LinkedList<>();
        this.thread = new Thread(threadTask);

        // A no-argument Handler binds to the looper of the thread running this constructor, so the
        // constructor must run on a looper thread, such as the main thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 5546 && msg.obj instanceof ImageSendTask) {
                    ImageSendTask task = (ImageSendTask) msg.obj;
                    IMImageSender.this.chatRoomVMRefactor.executeSendingMessage(task.imageMessage);
                }
            }
        };

    }

    public void startSending(String identify) {
        this.identify = identify;
        List<String> selectPhotoPaths = PhotoManager.getInstance().getSelectedPhotos();

        // With no selection, nothing is queued and the worker thread is not started.
        if (selectPhotoPaths == null || selectPhotoPaths.size() == 0) {
            return;
        }

        List<BLSBaseMessage> baseMessageList = new ArrayList<>();

        for (String localPhotoPath : selectPhotoPaths) {
            localPhotoPath = localPhotoPath.replace("file://", "");
            Bitmap bitmap = BitmapFactory.decodeFile(localPhotoPath);
            BLSImageMessage imageMessage = new BLSImageMessage(localPhotoPath, true);
            // decodeFile returns null for an unreadable file; the message is still queued, just
            // without a local size.
            if (bitmap != null) {
                imageMessage.setLocalSize(bitmap.getHeight(), bitmap.getWidth());
            }
            baseMessageList.add(imageMessage);

            ImageSendTask task = new ImageSendTask();
            task.imageMessage = imageMessage;
            imageSendTasks.add(task);

        }

        // All messages are added to the chat before any of them is sent, so they appear together
        // in selection order.
        chatRoomVMRefactor.addNewImageMessage(baseMessageList);
        thread.start();

    }

    class ImageSendTask {
        BLSImageMessage imageMessage;
    }
}
