/*
 * Shows a full-width dialog at the bottom of the screen and shares content to WeChat, either to a
 * single chat (scene 0) or to the timeline (scene 1). The constructor creates and registers the
 * WeChat API handle, and onCreate builds the view and routes the cancel, friend and timeline
 * buttons through one click listener. When a params JSON string is set, a share runs sendWebPage
 * on a new thread; otherwise it builds a product link from basicInfo on the calling thread. Both
 * paths compress a thumbnail with bmpToByteArray and pass a SendMessageToWX request to the API.
 * onCreate reads the title, intro and cancel fields, so their setters must be called before the
 * dialog is first shown.
 */
package cn.com.ixrarex.helper;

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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ixrarex.bailianmobile.view.widget.BLToast;
import cn.com.ixrarex.data.entity.BLGoodsBasicInfo;

import com.example.compluginlib.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

/**
 * 微信分享
 */
public class COMCommdityShareHelper extends Dialog {

    private static final String TAG = "BLCommdityShare";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";// 微信分享接口使用的应用id
    /**
     * Compared with getWXAppSupportAPI(); a client that reports a lower value gets the update
     * toast and no share is sent.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;// 判断API是否支持朋友圈分享

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    private Context context;
    private BLGoodsBasicInfo basicInfo;

    private TextView titleView;
    private String titleStr;

    private TextView introView;
    private String introContent;

    // 来源标示
    private String sourceChannel = "001";

    // 微信用，整个PARAM编码前是字符串
    private String params = null;

    private String isGift = "";

    private LinearLayout layout_wechat;
    // 是否已经是登录状态，true，是，false，不是
    boolean isLogin = false;

    // 取消键不可用:false
    private boolean cancel = true;// 默认是可以

    /**
     * The handle is built from the application context rather than the given context, and APP_ID
     * is registered at once so sends can go out as soon as the dialog opens; a null params sends
     * shares down the basicInfo path.
     */
    public COMCommdityShareHelper(Context context, String params, boolean isLogin,
            String memberId) {
        super(context, R.style.selct_sp_style);
        this.isLogin = isLogin;
        this.memberId = memberId;
        this.context = context;
        this.params = params;
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Takes effect only before onCreate, which applies it to both back-key cancelling and
     * cancelling on an outside touch.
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
        setContentView(R.layout.commodity_share);

        titleView = (TextView) findViewById(R.id.title);
        introView = (TextView) findViewById(R.id.text2);
        layout_wechat = (LinearLayout) findViewById(R.id.layout_wechat);

        // Title and intro are applied only when set; a non-null intro also hides the timeline
        // button, which leaves only the friend share and cancel.
        if (null != titleStr) {
            titleView.setText(titleStr);
        }
        if (null != introContent) {
            introView.setVisibility(View.VISIBLE);
            introView.setText(introContent);
            layout_wechat.setVisibility(View.GONE);
        }
        // 将该dialog的宽度充满全屏
        WindowManager.LayoutParams params = getWindow().getAttributes();
        this.setCancelable(cancel);// 设置Dialog是否可以取消
        // 设置点击Dialog外部任意区域是否关闭Dialog
        this.setCanceledOnTouchOutside(cancel);
        // The attributes object is changed in place, so gravity, width and height turn the window
        // into a bottom sheet as wide as the screen.
        params.gravity = Gravity.BOTTOM;// 设置Dialog在窗体底部
        params.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度持平
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置dialog高度为包裹内容
        initClickListener();
    }

    private void initClickListener() {
        findViewById(R.id.cancel).setOnClickListener(mClickListener);
        findViewById(R.id.layout_friend).setOnClickListener(mClickListener);
        layout_wechat.setOnClickListener(mClickListener);
    }

    String memberId;

    /**
     * The three checks are independent, but each view has its own id, so one click runs one
     * branch; cancel dismisses first and then sends the "share_cancel" broadcast so receivers
     * outside the dialog can react.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 取消
            if (v.getId() == R.id.cancel) {
                dismiss();
                // 发送取消分享的广播，以便进行相应的操作。
                Intent intent = new Intent();
                intent.setAction("share_cancel");
                getContext().sendBroadcast(intent);
            }
            if (v.getId() == R.id.layout_friend) {
                // 0代表发送到朋友
                shareToWechat(0);
            }
            if (v.getId() == R.id.layout_wechat) {
                // 1代表发送到朋友圈
                shareToWechat(1);
            }
        }
    };

    /**
     * 分享到微信内容。分享到好友和朋友圈。
     *
     * @param i 0代表分享到朋友，1代表分享到朋友圈。
     */
    protected void shareToWechat(int i) {
        // Copied to a final local so that the anonymous Runnable below can capture it.
        final int scene = i;
        // 微信注册
        if (api.isWXAppInstalled()) {
            // 分享后取消对话框
            dismiss();
            // 分享内容
            if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {
                // params takes priority over basicInfo; when both are null the dialog closes and
                // nothing is sent.
                if (null != params) {
                    // sendWebPage may download an image over HttpURLConnection, which Android
                    // refuses on the main thread, so it runs on a new thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendWebPage(scene);
                        }
                    }).start();
                } else if (null != basicInfo) {
                    // 初始化一个WXWebpageObject对象
                    com.tencent.mm.sdk.modelmsg.WXWebpageObject webpage = new com.tencent.mm.sdk.modelmsg.WXWebpageObject();
                    // 数据来自普通流程。
                    String webpageUrl = context.getResources().getString(R.string.share_url);
                    // The share_url resource is joined directly to the query, so it must end with
                    // its own separator; for example, goods sid 123 while logged out gives
                    // share_url + "productid=123&sourceChannel=001", and logging in adds
                    // "&sourceId=" plus memberId.
                    webpageUrl += "productid=" + basicInfo.getGoodsSid() +
                            "&sourceChannel=" + sourceChannel;
                    if (isLogin) {
                        webpageUrl += "&sourceId=" + memberId;
                    }
                    webpage.webpageUrl = webpageUrl;
                    // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                    com.tencent.mm.sdk.modelmsg.WXMediaMessage msg = new com.tencent.mm.sdk.modelmsg.WXMediaMessage(
                            webpage);
                    msg.title = basicInfo.getGoodsStandaName();
                    msg.description = context.getResources().getString(R.string.share_description);
                    // getImageBitmap(null) decodes the app icon and scales it to 120x120; passing
                    // true recycles that scaled bitmap once its PNG bytes are taken.
                    Bitmap thumb = getImageBitmap(null);
                    msg.thumbData = bmpToByteArray(thumb, true);

                    // 构造一个Req
                    com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());// transaction字段用于唯一标识一个请求
                    req.scene = scene;
                    req.message = msg;
                    api.sendReq(req);
                }
            } else {
                BLToast.showToast(context, context.getResources().getString(
                        R.string.wechat_update_new));
            }
        } else {
            BLToast.showToast(context, context.getResources().getString(R.string.wechat_not_installed));
        }
    }

    // 微信转发
    public void sendWebPage(int scene) {
        Bitmap bmp = null;
        try {
            JSONObject obj = new JSONObject(params);

            com.tencent.mm.sdk.modelmsg.WXWebpageObject webpage = new com.tencent.mm.sdk.modelmsg.WXWebpageObject();
            webpage.webpageUrl = obj.optString("url");
            com.tencent.mm.sdk.modelmsg.WXMediaMessage msg = new com.tencent.mm.sdk.modelmsg.WXMediaMessage(
                    webpage);
            msg.title = obj.optString("title");
            isGift = obj.optString("isGift");
            // desc is copied only when present; otherwise the message description keeps the SDK
            // default.
            if (null != obj && obj.has("desc")) {// 有desc元素。
                msg.description = obj.optString("desc");
            }

            // With no imgUrl the app icon is used, or the ecard image when an intro was set, which
            // is the same condition that hides the timeline button.
            if (TextUtils.isEmpty(obj.optString("imgUrl"))) {
                bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                // 设置电子卡WX分享的默认图片
                if (null != introContent) {
                    bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ecard);
                }
            } else {
                URL url = new URL(obj.getString("imgUrl"));
                URLConnection urlConnection = url.openConnection();
                HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;

                InputStream inputStream = httpURLConnection.getInputStream();
                bmp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                httpURLConnection.disconnect();
            }

            // When isGift is "1", the fixed gift wording and the icon replace the values from
            // params. The timeline shows only a title, so for scene 1 both sentences are joined
            // into it.
            if (TextUtils.equals("1", isGift)) {

                if (0 == scene) {
                    msg.title = "想要这个礼物很久了 你能送我吗？";
                    msg.description = "别紧张，先点进来看看";
                } else if (1 == scene) {
                    // 朋友圈只展示标题
                    msg.title = "想要这个礼物很久了 你能送我吗？别紧张，先点进来看看";
                }

                bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
            }

            // Scaled to 108x108 before PNG compression; bmpToByteArray recycles the scaled copy,
            // and finally recycles bmp.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 108, 108, true);
            msg.thumbData = bmpToByteArray(thumbBmp, true);

            com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req();
            // Gives "webpage" followed by the current milliseconds, whereas the basicInfo path
            // uses bare milliseconds.
            req.transaction = buildTransaction("webpage");// transaction，用于标识一个唯一请求。
            req.message = msg;
            req.scene = scene;// scene ，代表朋友还是朋友圈。

            api.sendReq(req);
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        } finally {
            if (null != bmp) {
                bmp.recycle();
            }
        }
    }

    /**
     * A null type yields the bare millisecond string.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) :
                (type + System.currentTimeMillis());
    }

    // 获取WX转发用的图片
    protected Bitmap getImageBitmap(String imgUrl) {
        Bitmap bitmap;
        Bitmap bmp = null;
        try {
            if (TextUtils.isEmpty(imgUrl)) {
                bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
            }
            bitmap = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    public String getParams() {
        return params;
    }

    /**
     * Changing params before the next click switches which branch shareToWechat takes.
     */
    public void setParams(String params) {
        this.params = params;
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. Recycling happens after
     * compress has written every byte to output, so the returned array is not affected. A failure
     * while closing the stream is only logged.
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
