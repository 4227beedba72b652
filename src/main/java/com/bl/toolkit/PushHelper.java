/*
 * Turns incoming instant messages into one system notification while the app is in the background.
 * The singleton registers itself on creation as an observer of IMContext's new-message key. update
 * receives each batch, and PushNotify filters each message and posts or replaces a single
 * notification whose tap opens HomePage. reset removes that notification.
 */
package com.bl.toolkit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bl.blim.model.BLSBaseMessage;
import com.bl.blim.model.BLSMessageFactory;
import com.bl.cloudstore.BLApplication;
import com.bl.cloudstore.R;
import com.bl.context.IMContext;
import com.bl.home.HomePage;
import com.bl.util.Foreground;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper implements Observer {
    private static final  String TAG = "PushHelper";
    private static int pushNum;
    public static void resetPushNum() {
        pushNum = 0;
    }

    private PushHelper() {
        Log.d(TAG, ">>>>>>>Constructor, pid->" + android.os.Process.myPid());
        IMContext.getInstance().addObserver(this, new String[]{IMContext.IM_KEY_NEW_MESSAGE});
    }

    /**
     * Created eagerly when the class loads, so registration with IMContext happens once per
     * process, on first use of PushHelper.
     */
    private static PushHelper instance = new PushHelper();
    public static PushHelper getInstance() {
        return instance;
    }


    /**
     * Every notification uses this id, so a new message replaces the previous one instead of
     * stacking, and reset cancels the same id.
     */
    private final int pushId = 1;
    private void PushNotify(TIMMessage message) {
        Log.d(TAG, ">>>>>>>>>>>>>isForeground->" + Foreground.get().isForeground());
        // Only group and one-to-one conversations notify, and nothing is posted while the app is
        // in the foreground.
        if(message == null
            || Foreground.get().isForeground()
            || !(message.getConversation().getType() == TIMConversationType.Group || message.getConversation().getType() == TIMConversationType.C2C))
            return;

        if(message.isSelf()) return ;
        if(message.getRecvFlag() == TIMGroupReceiveMessageOpt.ReceiveNotNotify) return ; //不接受直接return
        String senderName = null;
        String summary = null;
        // A message the factory can't map gives null and produces no notification.
        BLSBaseMessage bms = BLSMessageFactory.getMessage(message);
        if(bms == null) return ;
        // The sender name comes from the return value; the callback bodies are empty, so anything
        // delivered through them is discarded.
        senderName = bms.getSenderName(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {

            }
        });
        summary = bms.getSummary();
        Log.d(TAG, "recv msg " + summary);

        NotificationManager nm = (NotificationManager) BLApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BLApplication.getContext());
        Intent intent = new Intent(BLApplication.getContext(), HomePage.class);
        JSONObject jsonObject = new JSONObject ();
        try {
            // HomePage receives {"currentItem":2} under the params extra.
            jsonObject.put("currentItem", 2);
            Bundle bundle = new Bundle();
            bundle.putString("params",jsonObject.toString());
            intent.putExtras(bundle);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // CLEAR_TOP with SINGLE_TOP reuses a running HomePage and removes activities above it.
        // With request code 0 and FLAG_UPDATE_CURRENT, the one PendingIntent has its extras
        // replaced each time.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(BLApplication.getContext(), 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(senderName)
                .setContentText(summary)
                .setContentIntent(pendingIntent)
                .setTicker(senderName + ":" + summary)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.cs_ic_launcher);

        Notification nf = builder.build();
        // AUTO_CANCEL removes the notification once it is tapped.
        nf.flags |= Notification.FLAG_AUTO_CANCEL;
        Log.d(TAG, ">>>>>>>>>>>>>>pushUtil notify");
        nm.notify(pushId, nf);
    }

    public void reset(Context context) {
        if(context == null)
            return;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(pushId);

    }

    @Override
    public void update(Observable o, Object arg) {
        if(o instanceof BLSViewModelObservable ) {
            BLSViewModelObservable observer = (BLSViewModelObservable)o;
            if(observer.getKey().equals(IMContext.IM_KEY_NEW_MESSAGE)) {

                // The value is expected to be a List of BLSBaseMessage; null entries are skipped
                // and the others go through PushNotify in order.
                List<BLSBaseMessage> messages = (List<BLSBaseMessage>)observer.getValue();
                for(BLSBaseMessage message : messages) {
                    if(message == null) continue;
                    Log.d(TAG, ">>>>>>>push message, pid->" + android.os.Process.myPid());
                    PushNotify(message.getTIMMessage());
                }
            }

        }
    }
}
