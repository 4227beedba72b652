/*
 * Bottom-anchored share dialog that reads a JSON config to choose which header, reward text and
 * channel buttons to show. A tap either sends a local image straight to WeChat or asks
 * ShareStationVM to fetch share details for the chosen channel. Those details come back as
 * ShareStationEvent posts on the main thread. onSubscribeShareEvent fills the reused ShareData
 * through proShareData, and goToShare routes it to WeChat, the clipboard or a QR dialog. The
 * dialog registers with EventBus in its constructor and unregisters in dismiss. Channel ids 0 to 3
 * mean WeChat chat, timeline, copy link and QR code.
 */
package com.ixrarex.blshare.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ixrarex.bailianmobile.libs.analysis.SensorsDataAnalysis;
import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;
import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.widget.BLToast;

import com.ixrarex.blshare.R;
import com.ixrarex.blshare.ShareConstants;
import com.ixrarex.blshare.bean.ShareData;
import com.ixrarex.blshare.bean.ShareTaskBean;
import com.ixrarex.blshare.event.ShareStationEvent;
import com.ixrarex.blshare.share.QrPageWorkerManager;
import com.ixrarex.blshare.share.ShareResult;
import com.ixrarex.blshare.share.common.CommonPreData;
import com.ixrarex.blshare.utils.ShareBuriedPointer;
import com.ixrarex.blshare.utils.ShareProviderUtils;
import com.ixrarex.blshare.utils.ShareUtils;
import com.ixrarex.blshare.viewmodel.ShareStationVM;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 分享弹出框
 * Dialog
 */

public class ShareHomeDialog extends Dialog {
    // 微信支持分享的最低 API 版本
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    private final String TAG = ShareHomeDialog.class.getSimpleName();
    /**
     * Built in the constructor on the constructing thread's looper. Used to defer share requests
     * and to bring toasts back from the WeChat worker thread. Cleared in dismiss.
     */
    private Handler mHandler = null;

    private Context mContext;
    /**
     * Created lazily by either WeChat path and reused for later taps. Unregistered and nulled in
     * dismiss.
     */
    private IWXAPI wechatSDK;
    private ShareStationVM mViewModel;
    /**
     * Created in initData and filled by proShareData. Read by goToShare and by the WeChat thread,
     * and nulled in dismiss. It is reused across events, so fields that a branch does not set keep
     * earlier values.
     */
    private ShareData shareData;
    /**
     * Config read throughout, by key: flag, shareTypes, score, shareDetails, taskCode,
     * activityCode, title, content, imageUrl, linkUrl, path and isNewQr.
     */
    private JSONObject jsonObject;  // 分享类型
    private CC cc;
    private RelativeLayout shareTypeA;
    private RelativeLayout shareTypeB;

    private TextView shareContent;  // 分享获得
    private TextView shareDetails;
    /**
     * True only when flag equals "image". The chat and timeline buttons then send the local file
     * named by "path" instead of requesting link data.
     */
    private boolean isImage = false;

    /**
     * Sets isImage from the flag and registers for events at construction time, before onCreate
     * runs.
     */
    public ShareHomeDialog(Context context, JSONObject jsonObject) {
        super(context, R.style.share_style);
        mContext = context;
        this.jsonObject = jsonObject;
        if (jsonObject != null && jsonObject.has("flag") && TextUtils.equals("image", jsonObject.optString("flag"))) {
            isImage = true;
        }

        EventBus.getDefault().register(this);
        mHandler = new Handler();
    }
    /**
     * Same as the two-argument constructor but also keeps cc, which the new QR path requires to be
     * non-null.
     */
    public ShareHomeDialog(Context context, JSONObject jsonObject, CC cc) {
        super(context, R.style.share_style);
        mContext = context;
        this.jsonObject = jsonObject;
        if (jsonObject != null && jsonObject.has("flag") && TextUtils.equals("image", jsonObject.optString("flag"))) {
            isImage = true;
        }
        this.cc = cc;

        EventBus.getDefault().register(this);
        mHandler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_dialog_main);
        Window window = getWindow();
        // The attributes object is changed in place to pin the sheet to the bottom at full width
        // with content height.
        WindowManager.LayoutParams lp = window.getAttributes();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        initViews();
        initClickListener();
        initData();
    }

    /**
     * With no config, header A is shown. With a config, header B gets the default "share to earn
     * points" text and setupView may then switch it back.
     */
    private void initViews() {
        shareTypeA = findViewById(R.id.share_type_a);
        shareTypeB = findViewById(R.id.share_type_b);
        shareContent = findViewById(R.id.share_content);
        shareDetails = findViewById(R.id.share_details);

        if (jsonObject != null) {
            shareTypeA.setVisibility(View.GONE);
            shareTypeB.setVisibility(View.VISIBLE);
            shareContent.setText(Html.fromHtml("<font color='#333333'>分享</font><font color='#E6133C'>赚积分</font>"));
            shareDetails.setText(mContext.getString(R.string.share_s_text_b));
            // Runs only when jsonObject is non-null, which setupView relies on.
            setupView();
        } else {
            shareTypeA.setVisibility(View.VISIBLE);
            shareTypeB.setVisibility(View.GONE);
        }
    }

    /**
     * 显示选择分享
     */
    private void setupView() {
        if (TextUtils.equals("invite", jsonObject.optString("flag")) || TextUtils.equals("inviteNew", jsonObject.optString("flag"))
                || TextUtils.equals("redShare", jsonObject.optString("flag")) || TextUtils.equals("comShare", jsonObject.optString("flag"))) {
            findViewById(R.id.click_link).setVisibility(View.GONE);
            findViewById(R.id.click_QR).setVisibility(View.GONE);
            shareTypeA.setVisibility(View.VISIBLE);
            shareTypeB.setVisibility(View.GONE);
        } else if (TextUtils.equals("huiShare", jsonObject.optString("flag"))) {
            shareContent.setVisibility(View.GONE);
            if (ShareProviderUtils.isSaleMan(mContext)) {
                shareTypeA.setVisibility(View.GONE);
                shareTypeB.setVisibility(View.VISIBLE);
                if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("shareDetails"))) {
                    shareDetails.setText(jsonObject.optString("shareDetails"));
                }
            } else {
                shareTypeA.setVisibility(View.VISIBLE);
                shareTypeB.setVisibility(View.GONE);
            }
        } else if (ShareProviderUtils.isSaleMan(mContext) && TextUtils.equals("renShare", jsonObject.optString("flag")) && jsonObject.optInt("score") > 0) {
            shareTypeA.setVisibility(View.GONE);
            shareTypeB.setVisibility(View.VISIBLE);
            shareContent = findViewById(R.id.share_content);
            shareDetails = findViewById(R.id.share_details);
            // Example: score 20 gives a header reading "分享最高赚20积分" in two colours.
            String text = "<font color='#333333'>分享最高</font><font color='#E6133C'>赚" + jsonObject.optString("score") + "积分</font>";
            shareContent.setText(Html.fromHtml(text));
            shareDetails.setText(mContext.getString(R.string.share_s_text_b));
        } else {
            shareTypeA.setVisibility(View.VISIBLE);
            shareTypeB.setVisibility(View.GONE);
        }

        // 分享的渠道
        if (jsonObject != null && jsonObject.opt("shareTypes") != null) {
            String shareTypes = jsonObject.opt("shareTypes").toString();

            if (shareTypes.contains("0")) {
                findViewById(R.id.click_wechat).setVisibility(View.VISIBLE);
            }
            if (shareTypes.contains("1")) {
                findViewById(R.id.click_circle).setVisibility(View.VISIBLE);
            }
            if (shareTypes.contains("5")) {
                findViewById(R.id.click_link).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.click_link).setVisibility(View.GONE);
            }
            if (shareTypes.contains("6")) {
                findViewById(R.id.click_QR).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.click_QR).setVisibility(View.GONE);
            }
        }


    }

    /**
     * Routes by view id. Chat and timeline use the local image share when isImage is set. Link
     * always goes through doPrepareShare(2). QR takes the new pipeline only when isNewQr is true
     * and cc is set, and otherwise uses doPrepareShare(3).
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (R.id.cancel == id) {
                ShareHomeDialog.this.dismiss();
            } else if (R.id.click_wechat == id) {
                if (isImage) {
                    wechatImageShare(0);
                } else {
                    doPrepareShare(0);
                }
            } else if (R.id.click_circle == id) {
                if (isImage) {
                    wechatImageShare(1);
                } else {
                    doPrepareShare(1);
                }
            } else if (R.id.click_link == id) {
                doPrepareShare(2);
            } else if (R.id.click_QR == id) {
                if (jsonObject.optBoolean("isNewQr", false) && cc != null) {
                    // CommonPreData builds the share data and QrPageWorkerManager turns it into a
                    // result. Only a non-empty result message is shown, on the main thread.
                    new CommonPreData().doWork(cc).flatMap(new Function<ShareData, ObservableSource<ShareResult>>() {
                        @Override
                        public ObservableSource<ShareResult> apply(ShareData data) throws Exception {
                            return QrPageWorkerManager.doWork(cc, data);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ShareResult>() {
                        @Override
                        public void accept(ShareResult result) throws Exception {
                            if (!TextUtils.isEmpty(result.msg)) {
                                BLToast.showToast(getContext(), result.msg);
                            }
                        }
                    });
                    // Dismisses right after subscribing, without waiting for the result, so the QR
                    // work finishes outside this dialog.
                    ShareHomeDialog.this.dismiss();
                } else {
                    doPrepareShare(3);
                }
            }
        }
    };

    private void initClickListener() {
        findViewById(R.id.cancel).setOnClickListener(mClickListener);
        findViewById(R.id.click_wechat).setOnClickListener(mClickListener);
        findViewById(R.id.click_circle).setOnClickListener(mClickListener);
        findViewById(R.id.click_link).setOnClickListener(mClickListener);
        findViewById(R.id.click_QR).setOnClickListener(mClickListener);
    }

    /**
     * Called from onCreate, after which shares can be prepared.
     */
    private void initData() {
        shareData = new ShareData();
        mViewModel = new ShareStationVM(mContext);
    }

    /**
     * Posted to mHandler so the request starts after the click returns. invite, inviteNew and the
     * four share flags each call a fixed view-model request. Other flags need taskCode or
     * activityCode: salesmen prefer taskCode, while other users need activityCode. For example, a
     * non-salesman with only taskCode gets the share_text_g toast and nothing is requested. The
     * channel id travels with the request and comes back on the event.
     */
    protected void doPrepareShare(final int channelId) {
        mHandler.post(new Runnable() {
            public void run() {
                // 邀请有礼 - 获取邀请渠道URL
                if (TextUtils.equals("invite", jsonObject.optString("flag"))) {
                    mViewModel.getOldTakeNew(channelId);
                } else if (TextUtils.equals("inviteNew", jsonObject.optString("flag"))) {
                    mViewModel.getOldBandNew(channelId);
                } else if (TextUtils.equals("redShare", jsonObject.optString("flag")) || TextUtils.equals("comShare", jsonObject.optString("flag"))
                        || TextUtils.equals("huiShare", jsonObject.optString("flag")) || TextUtils.equals("renShare", jsonObject.optString("flag"))) {
                    mViewModel.comShare(channelId);
                } else if (TextUtils.isEmpty(jsonObject.optString("taskCode")) && TextUtils.isEmpty(jsonObject.optString("activityCode"))) {
                    ShareUtils.showToast(mContext, mContext.getString(R.string.share_text_g));
                    return;
                } else {
                    // 如果是店员的
                    if (ShareProviderUtils.isSaleMan(mContext)) {
                        if (!TextUtils.isEmpty(jsonObject.optString("taskCode"))) {
                            mViewModel.getShareStationTask(jsonObject.optString("taskCode"), channelId);
                        } else if (!TextUtils.isEmpty(jsonObject.optString("activityCode"))) {
                            mViewModel.findDeliveryByCode(jsonObject.optString("activityCode"), channelId);
                        }
                    } else {
                        if (TextUtils.isEmpty(jsonObject.optString("activityCode"))) {
                            ShareUtils.showToast(mContext, mContext.getString(R.string.share_text_g));
                            return;
                        }
                        mViewModel.findDeliveryByCode(jsonObject.optString("activityCode"), channelId);
                    }

                }
            }
        });
    }


    /*分享跳转*/
    protected void goToShare(ShareStationEvent bean) {
        if (shareData == null || TextUtils.isEmpty(shareData.getTitle())
                || TextUtils.isEmpty(shareData.getLinkUrl())) {
            ShareUtils.showToast(mContext, mContext.getString(R.string.share_text_f));
            return;
        }

        int mChannelId = bean.getChannelId();
        if (mChannelId == 0) {
            shareToWechat(0);
        } else if (1 == mChannelId) {
            shareToWechat(1);
        } else if (2 == mChannelId) {
            ClipboardManager clipboard = (ClipboardManager)
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Uses the deprecated text ClipboardManager, whose setText stores the link as plain
            // text.
            clipboard.setText(shareData.getLinkUrl());
            ShareUtils.showToast(mContext, mContext.getString(R.string.share_s_text_e));
        } else if (3 == mChannelId) {
            ShareQRCodeDialog qrCodeDialog = new ShareQRCodeDialog(mContext, shareData.getLinkUrl());
            // This dialog is dismissed first, which releases its resources, and then the QR dialog
            // is shown on its own.
            ShareHomeDialog.this.dismiss();
            qrCodeDialog.show();
        }

        if (!ShareProviderUtils.isSaleMan(mContext)) {
            SensorsDataAnalysis.trackClickBtn(mContext, "商品详情页", "APP_分享商品", "APP_ShearGoods");
        } else {
            // 各个分享渠道的渠道
            ShareBuriedPointer.sensorsDataAPI(mChannelId, getContext(), jsonObject);
        }

    }

    /**
     * 分享到微信
     */
    protected void shareToWechat(final int scene) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (wechatSDK == null) {
                        wechatSDK = WXAPIFactory.createWXAPI(
                                mContext.getApplicationContext(),
                                ShareConstants.getInstance().getWeChatAppId(), true);
                        wechatSDK.registerApp(ShareConstants.getInstance().getWeChatAppId());
                    }
                    boolean isOK = wechatSDK.isWXAppInstalled();
                    if (isOK) {
                        int wxSdkVersion = wechatSDK.getWXAppSupportAPI();
                        // WeChat's reported support level must reach TIMELINE_SUPPORTED_VERSION.
                        // Below it, the user is asked to update instead.
                        if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
                            String wechatUrl = shareData.getLinkUrl();
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = wechatUrl;
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = shareData.getTitle();
                            msg.description = shareData.getContent();
                            Bitmap bmp = ShareUtils.getBitmapFromUrl(
                                    mContext, shareData.getImageUrl());
                            // The true flag is passed to the helper along with the bitmap that it
                            // converts for the thumbnail.
                            msg.thumbData = ShareUtils.WeChatBitmapToByteArray(bmp, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The current time in milliseconds tags the request so each send gets
                            // a distinct transaction.
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.scene = scene;
                            req.message = msg;
                            wechatSDK.sendReq(req);
                        } else {
                            mHandler.post(new Runnable() {
                                public void run() {
                                    ShareUtils.showToast(mContext,
                                            mContext.getResources().getString(
                                                    R.string.share_wechat_update_new));
                                }
                            });
                        }
                    } else {
                        mHandler.post(new Runnable() {
                            public void run() {
                                ShareUtils.showToast(mContext,
                                        mContext.getResources().getString(
                                                R.string.share_wechat_not_installed));
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        }).start();
    }

    /**
     * Same install and support checks as shareToWechat, but runs on the calling thread with no
     * network step. It sends the file at the config's "path". The "image" prefix separates these
     * transactions from link shares.
     */
    private void wechatImageShare(int scene) {
        if (wechatSDK == null) {
            wechatSDK = WXAPIFactory.createWXAPI(
                    mContext.getApplicationContext(),
                    ShareConstants.getInstance().getWeChatAppId(), true);
            wechatSDK.registerApp(ShareConstants.getInstance().getWeChatAppId());
        }

        boolean isOK = wechatSDK.isWXAppInstalled();
        if (isOK) {
            int wxSdkVersion = wechatSDK.getWXAppSupportAPI();
            if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
                try {
                    String path = jsonObject.optString("path");
                    WXImageObject imgObj = new WXImageObject();
                    // 本地文件地址（相对路径或绝对路径）
                    imgObj.imagePath = path;
                    WXMediaMessage msg = new WXMediaMessage(imgObj);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "image" + String.valueOf(System.currentTimeMillis());
                    req.scene = scene;
                    req.message = msg;
                    wechatSDK.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ShareUtils.showToast(mContext,
                        mContext.getResources().getString(
                                R.string.share_wechat_update_new));
            }
        } else {
            ShareUtils.showToast(mContext,
                    mContext.getResources().getString(
                            R.string.share_wechat_not_installed));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (wechatSDK != null) {
            wechatSDK.unregisterApp();
            wechatSDK = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mViewModel = null;
        shareData = null;

        EventBus.getDefault().unregister(this);

    }

    /**
     * 订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShareEvent(ShareStationEvent bean) {
        if (bean.getDeliveryBean() != null) {
            proShareData(bean);
            bean.setDeliveryBean(null);
            goToShare(bean);
        } else if (bean.getTaskBean() != null) {
            proShareData(bean);
            bean.setTaskBean(null);
            goToShare(bean);
        } else if (bean.getAdDeploy() != null) {
            proShareData(bean);
            bean.setAdDeploy(null);
            goToShare(bean);
        } else if (bean.getbNewBean() != null) {
            proShareData(bean);
            bean.setbNewBean(null);
            goToShare(bean);
        } else if (TextUtils.equals("redShare", bean.getComShare())) {
            proShareData(bean);
            bean.setComShare(null);
            goToShare(bean);
        } else if (!TextUtils.isEmpty(bean.getResultFail())) {
            ShareUtils.showToast(mContext, bean.getResultFail());
            bean.setResultFail(null);
        }
    }

    /**
     * 分享拼链接
     */
    protected String getShareLinkUrl(ShareTaskBean.Data taskBean) {
        // 店员的情况与非店员情况
        if (!ShareProviderUtils.isSaleMan(mContext)) {
            return jsonObject.optString("linkUrl");
        } else {
            if (taskBean == null || jsonObject == null
                    || TextUtils.isEmpty(jsonObject.optString("linkUrl"))) {
                return null;
            }
            // 拼接店员的个人信息
            String shareTail = "&adverChannel="
                    + taskBean.getChannelId() + "&ads_uid="
                    + taskBean.getAd_uid()
                    + "&yetaiId=" + taskBean
                    .getBizCd() + "&store_id="
                    + taskBean.getStoreCd()
                    + "&taskCode=" + taskBean.getTaskCode() + "&" + taskBean.getToken();
            String shareUrl = jsonObject.optString("linkUrl") + shareTail;
            return shareUrl;
        }
    }

    /**
     * 处理分享所需数据
     */
    protected void proShareData(ShareStationEvent bean) {
        if (bean.getDeliveryBean() != null) {
            shareData.setChannel(bean.getChannelId());
            shareData.setTitle(jsonObject.optString("title"));
            shareData.setContent(jsonObject.optString("content"));
            shareData.setImageUrl(jsonObject.optString("imageUrl"));
            // An empty public URL leaves the previous linkUrl in shareData. That may be empty, in
            // which case goToShare rejects the share.
            if (!TextUtils.isEmpty(bean.getDeliveryBean().getMdPuburl())) {
                shareData.setLinkUrl(bean.getDeliveryBean().getMdPuburl());
            }
        } else if (bean.getTaskBean() != null) {
            shareData.setChannel(bean.getChannelId());
            shareData.setTitle(jsonObject.optString("title"));
            shareData.setContent(jsonObject.optString("content"));
            shareData.setImageUrl(jsonObject.optString("imageUrl"));
            shareData.setLinkUrl(getShareLinkUrl(bean.getTaskBean().getData()));
        } else if (bean.getAdDeploy() != null) {
            // Uses only the first ad of the first resource. If either list is empty or null,
            // shareData is left unchanged.
            if (bean.getAdDeploy().otherResource != null && bean
                    .getAdDeploy().otherResource.size() > 0
                    && bean.getAdDeploy().otherResource.get(0)
                    .advList != null && bean.getAdDeploy()
                    .otherResource.get(0).advList.size() > 0) {
                AdvListBean listBean = bean.getAdDeploy().otherResource
                        .get(0).advList.get(0);
                shareData.setChannel(bean.getChannelId());
                shareData.setTitle(listBean.deployName);
                shareData.setContent(listBean.hint);
                shareData.setImageUrl(listBean.mediaUrl);
                // 拼接个人信息
                String url = listBean.jumpUrl;
                // The member id is appended only for a logged-in user with a non-empty jump URL.
                // Example: "p?x=1" becomes "p?x=1&adverId=" followed by the member id.
                if (!TextUtils.isEmpty(url)
                        && ShareProviderUtils.isLogin(mContext)) {
                    url = url + "&adverId=" + ShareProviderUtils.getMemberId(mContext);
                }
                shareData.setLinkUrl(url);
            }
        } else if (bean.getbNewBean() != null) {
            shareData.setChannel(bean.getChannelId());
            shareData.setTitle(bean.getbNewBean().getMainTitle());
            shareData.setContent(bean.getbNewBean().getDescribe());
            shareData.setImageUrl(bean.getbNewBean().getIconUrl());
            // 拼接个人信息
            String url = bean.getbNewBean().getReceiveUrl();
            // Same rule as the ad branch, with the mini code also appended after the member id.
            if (!TextUtils.isEmpty(url)
                    && ShareProviderUtils.isLogin(mContext)) {
                url = url + "&adverId=" + ShareProviderUtils.getMemberId(mContext)
                        + "&miniCode=" + bean.getbNewBean().getMiniCode();
            }
            shareData.setLinkUrl(url);
        } else if (TextUtils.equals("redShare", bean.getComShare()) || TextUtils.equals("renShare", bean.getComShare())) {
            shareData.setChannel(bean.getChannelId());
            if (jsonObject != null) {
                shareData.setTitle(jsonObject.optString("title"));
                shareData.setContent(jsonObject.optString("content"));
                shareData.setImageUrl(jsonObject.optString("imageUrl"));
                shareData.setLinkUrl(jsonObject.optString("linkUrl"));
                // Fallback keys fill any empty field: imgUrl for the image, url for the link, and
                // desc for the content.
                if (TextUtils.isEmpty(shareData.getImageUrl())) {
                    shareData.setImageUrl(jsonObject.optString("imgUrl"));
                }
                if (TextUtils.isEmpty(shareData.getLinkUrl())) {
                    shareData.setLinkUrl(jsonObject.optString("url"));
                }
                if (TextUtils.isEmpty(shareData.getContent())) {
                    shareData.setContent(jsonObject.optString("desc"));
                }
            }
        }
    }


}
