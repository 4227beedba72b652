/*
 * Bottom-anchored dialog that shares a web page to WeChat, either to a single chat or to the
 * timeline. The constructor registers the WeChat API, and callers set the optional title, intro
 * text and cancelability before the dialog is shown; onCreate applies them and wires the buttons.
 * A button tap goes through shareToWechat, which checks the installed WeChat app and then runs
 * sendWebPage on a new thread. sendWebPage reads the link, title, description and image from the
 * JSON string held in params, builds a thumbnail and sends the request.
 */
package com.ixrarex.blshare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ixrarex.bailianmobile.libs.widget.BLToast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 分享的工具类
 */

public class COMCommdityShareHelper extends Dialog {
    private static final String TAG = "BLCommdityShare";
    private String sourceChannel = "001";
    private TextView titleView;
    private TextView introView;
    private LinearLayout layout_wechat;
    private Context context;
    private IWXAPI api;
    private String params = null;
    private String isGift = "";
    boolean isLogin = false;
    private boolean cancel = true;
    private String titleStr;
    private String introContent;
    String memberId;

    /**
     * Registers APP_ID with the WeChat API using the application context, so the api field is
     * ready before any share button can be tapped.
     */
    public COMCommdityShareHelper(Context context, String params, boolean isLogin, String memberId) {
        super(context, R.style.selct_sp_style);
        this.isLogin = isLogin;
        this.memberId = memberId;
        this.context = context;
        this.params = params;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Read only in onCreate, so it must be called before the dialog is first shown; false makes
     * the dialog ignore the back key and touches outside it.
     */
    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setIntroContent(String introContent) {
        this.introContent = introContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_commodity_share);
        titleView = (TextView) this.findViewById(R.id.title);
        introView = (TextView) this.findViewById(R.id.text2);
        layout_wechat = (LinearLayout) this.findViewById(R.id.layout_wechat);
        // Without a title set here, the layout's own title text stays.
        if (titleStr != null) {
            titleView.setText(titleStr);
        }

        // Intro text hides the timeline button, leaving only the chat share and cancel buttons;
        // sendWebPage also switches to the e-card icon when intro text is set and no image URL is
        // given.
        if (introContent != null) {
            introView.setVisibility(View.VISIBLE);
            introView.setText(introContent);
            layout_wechat.setVisibility(View.GONE);
        }
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        this.setCancelable(cancel);
        this.setCanceledOnTouchOutside(cancel);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Must run after setContentView and after layout_wechat is looked up, because it attaches
        // a listener to that field.
        initClickListener();
    }

    private void initClickListener() {
        findViewById(R.id.cancel).setOnClickListener(mClickListener);
        findViewById(R.id.layout_friend).setOnClickListener(mClickListener);
        layout_wechat.setOnClickListener(mClickListener);
    }

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Lowest value of getWXAppSupportAPI() that shareToWechat accepts before it sends anything.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;


    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Cancel closes the dialog and broadcasts an Intent with the action share_cancel
            // through the dialog's context.
            if (view.getId() == R.id.cancel) {
                COMCommdityShareHelper.this.dismiss();
                Intent intent = new Intent();
                intent.setAction("share_cancel");
                COMCommdityShareHelper.this.getContext().sendBroadcast(intent);
            }

            // The friend button shares to a single chat and the wechat button shares to the
            // timeline.
            if (view.getId() == R.id.layout_friend) {
                shareToWechat(SendMessageToWX.Req.WXSceneSession);
            }

            if (view.getId() == R.id.layout_wechat) {
                shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
            }

        }
    };

    /**
     * Closes the dialog only when WeChat is installed; with no WeChat or an older one, a toast is
     * shown instead. When params is null, the dialog closes and nothing is sent.
     */
    protected void shareToWechat(final int scene) {
        boolean isPaySupported = api.isWXAppInstalled();
        if (isPaySupported) {
            dismiss();
            if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
                if (params != null) {
                    // Run on new Thread to avoid blocking the UI Thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendWebPage(scene);
                        }
                    }).start();
                }
            } else {
                BLToast.showToast(context, context.getResources().getString(R.string.share_wechat_update_new));
            }
        } else {
            BLToast.showToast(context, context.getResources().getString(R.string.share_wechat_not_installed));
        }
    }


    /**
     * 发送一个webPage消息
     */
    public void sendWebPage(final int scene) {

        // Declared outside the try so the finally block can recycle the last assigned bitmap, even
        // when an exception stops the share partway.
        Bitmap bmp = null;
        try {
            // params must be a JSON object string with url and title, and optionally desc, imgUrl
            // and isGift; a malformed string throws here and is only logged.
            JSONObject mJsonObject = new JSONObject(this.params);


            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = mJsonObject.optString("url");
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = mJsonObject.optString("title");
            this.isGift = mJsonObject.optString("isGift");


            if (mJsonObject != null && mJsonObject.has("desc")) {
                msg.description = mJsonObject.optString("desc");
            }

            // An empty or missing imgUrl falls back to a bundled icon; otherwise the image is
            // downloaded synchronously, which needs this method to run off the UI thread.
            if (TextUtils.isEmpty(mJsonObject.optString("imgUrl"))) {

                bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_bl_icon);
                if (introContent != null) {
                    bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_ecard);
                }
            } else {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(mJsonObject.getString("imgUrl")).openConnection();
                InputStream in = httpURLConnection.getInputStream();
                bmp = BitmapFactory.decodeStream(in);
                in.close();
                httpURLConnection.disconnect();
            }

            // When isGift is "1", the title and description are replaced by a fixed gift request
            // and the thumbnail becomes the bundled icon, whatever imgUrl held. A chat gets the
            // title and description separately, while the timeline gets both joined into the
            // title.
            if (TextUtils.equals("1", isGift)) {
                if (scene == SendMessageToWX.Req.WXSceneSession) {
                    msg.title = "想要这个礼物很久了 你能送我吗？";
                    msg.description = "别紧张，先点进来看看";
                } else if (SendMessageToWX.Req.WXSceneTimeline == scene) {
                    msg.title = "想要这个礼物很久了 你能送我吗？别紧张，先点进来看看";
                }
                bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_bl_icon);
            }

            // Any source image is scaled to a 108 by 108 thumbnail, which bmpToByteArray recycles
            // after encoding. If no image could be decoded, bmp is null, this call throws, and the
            // error is only logged.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 108, 108, true);
            msg.thumbData = bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + "");
        } finally {
            if (bmp != null)
                bmp.recycle();
        }
    }


    /**
     * Appends the current time in milliseconds to the type, so "webpage" at 12345 ms gives
     * "webpage12345"; a null type gives just "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Returns a 120 by 120 copy of the bundled icon, or null when scaling fails.
     */
    protected Bitmap getImageBitmap(String url) {
        Bitmap mBitmap = null;
        try {
            // Only the bundled icon is used; a non-empty url fails here and yields null.
            Bitmap bitmap = null;
            if (TextUtils.isEmpty(url)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_bl_icon);
            }
            mBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    public String getParams() {
        return this.params;
    }

    /**
     * Replaces the JSON string that sendWebPage parses; a null value makes shareToWechat close the
     * dialog without sending.
     */
    public void setParams(final String params) {
        this.params = params;
    }


    /**
     * Encodes the bitmap as PNG, where the quality of 100 has no effect because PNG is lossless.
     * With needRecycle true the bitmap is recycled, so the caller must not use it afterwards; a
     * failure when closing the stream is only logged.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

}
