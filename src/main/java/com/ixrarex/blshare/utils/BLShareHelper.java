/*
 * Entry points that open the share home dialog with a JSON description of what to share, each
 * setting a "flag" and often a "shareTypes" list before handing off to goToShare. goToShare is the
 * single gate: it drops calls that come within one second of the last accepted one, using a static
 * timestamp shared by every caller, and records the WeChat app id when one is given. groupImage
 * first renders a layout to an image file, saves it to the gallery, then shares it through the
 * same gate.
 */
package com.ixrarex.blshare.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.ShareConstants;
import com.ixrarex.blshare.grouplayout.GroupShareUtils;
import com.ixrarex.blshare.grouplayout.ImageCallback;
import com.ixrarex.blshare.view.ShareHomeDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 分享帮助类
 */
public class BLShareHelper {
    /**
     * Time of the last accepted goToShare call, shared across all callers; it starts at 0, so the
     * first call with a non-null obj passes.
     */
    protected static long lastClickTime;
    protected static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 弹出分享框，忽略过快的重复点击
     */
    public static void goToShare(Context context, JSONObject obj, CC cc) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Strict comparison: with an accepted call at t, a call at t+1000 is dropped and one at
        // t+1001 passes. A null obj is dropped without updating the timestamp, so it does not
        // delay the next call.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME && obj != null) {
            lastClickTime = currentTime;
            // The stored app id is only replaced when the JSON carries a non-empty one.
            if (!TextUtils.isEmpty(obj.optString("weChatAppId"))) {
                ShareConstants.getInstance().setWeChatAppId(obj.optString("weChatAppId"));
            }
            ShareHomeDialog shareHomeDialog = new ShareHomeDialog(context, obj, cc);
            shareHomeDialog.show();
        }
    }

    /**
     * 弹出分享框，不回调组件调用方
     */
    public static void goToShare(Context context, JSONObject obj) {
        goToShare(context, obj, null);
    }

    /**
     * 我要分享
     */
    @Deprecated
    public static void inviteShare(Context context) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("flag", "invite");
            obj.put("shareTypes", "[0,1,5,6]");
            goToShare(context, obj, null);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("BLShareHelper", "老带新分享出错!");
        }
    }

    /**
     * 我要分享
     */
    @Deprecated
    public static void inviteShare(Context context, CC cc) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("flag", "invite");
            obj.put("shareTypes", "[0,1,5,6]");
            goToShare(context, obj, cc);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("BLShareHelper", "老带新分享出错!");
        }
    }

    /**
     * 我要分享-新的
     */
    public static void inviteShareNew(Context context, CC cc) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("flag", "inviteNew");
            obj.put("shareTypes", "[0,1,5,6]");
            goToShare(context, obj, cc);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("BLShareHelper", "老带新分享出错!");
        }
    }

    /**
     * 我要分享-新的
     */
    public static void inviteShareNew(Context context) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("flag", "inviteNew");
            obj.put("shareTypes", "[0,1,5,6]");
            goToShare(context, obj, null);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("BLShareHelper", "老带新分享出错!");
        }
    }

    /**
     * 商品详情-人人惠分享
     */
    public static void huiShare(Context context, JSONObject obj, CC cc) {
        try {
            // Adds the flag to the caller's own JSON object, so the caller sees it afterwards.
            obj.put("flag", "renShare");
            goToShare(context, obj, cc);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("BLShareHelper", "商品详情-人人惠分享!");
        }
    }

    /**
     * 商品详情-人人惠分享，不回调组件调用方
     */
    public static void huiShare(Context context, JSONObject obj) {
        huiShare(context, obj, null);
    }

    /**
     * 分享图片
     *
     * @param context
     * @param json    传递的数据
     */
    public static void groupImage(String path, final Context context, JSONObject json, final CC cc) {
        // The context must be an Activity, as it is cast for layout rendering; without a "type"
        // value nothing happens and no callback runs.
        String deviceTag = json.optString("type");
        if (TextUtils.isEmpty(deviceTag)) {
            return;
        }
        GroupShareUtils.getLayoutBitmap((Activity) context, deviceTag, new ImageCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // The callback result is taken as the image file path.
                    String path = String.valueOf(o);
                    JSONObject obj = new JSONObject();
                    obj.put("flag", "image");
                    //分享限制
                    obj.put("shareTypes", "[0,1]");
                    obj.put("path", path);
                    File file = new File(path);
                    try {
                        // Inserting the image into the gallery may fail on a missing file; that
                        // failure is only printed, and the scan broadcast and the share still go
                        // ahead.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                file.getAbsolutePath(), file.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)));
                    // This share is also subject to the one-second gate in goToShare.
                    goToShare(context, obj, cc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                // Shows a retry toast when rendering fails; no dialog is opened.
                if (context != null) {
                    Toast.makeText(context, "网络状态不佳，请重试！", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
}
