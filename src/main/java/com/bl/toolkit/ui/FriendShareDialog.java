/*
 * Shows a full-screen share sheet that slides in from the bottom. Its arguments (title, link,
 * text, image, mini-program page path, type) arrive through newInstance and are copied into fields
 * in onCreateView. One click handler routes each button by its String tag and by the type
 * constant: copy link, WeChat mini-program share, moments share, QR display and QR save. For
 * logged-in users on some types, an MMC value is first fetched from WxApiContext and added to the
 * link or page path, with a loading dialog shown meanwhile. The QR bitmap is shared by display,
 * saving through the permission handler, and onDestroy, which recycles it.
 */
package com.bl.toolkit.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.context.HomePageContext;
import com.bl.context.UserInfoContext;
import com.bl.context.WxApiContext;
import com.bl.cs.share.CSShare;
import com.bl.cs.share.ShareListener;
import com.bl.permission.aop.PermissionAnnotation;
import com.bl.permission.aop.PermissionHandler;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.util.ConfigReader;
import com.bl.util.ImageUtil;
import com.bl.widget.LoadingDialog;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputErrorImp;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.google.zxing.WriterException;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as its own OnClickListener, so a single onClick serves every button; the view's tag, not
 * its id, selects the action.
 */
public class FriendShareDialog extends DialogFragment implements View.OnClickListener {
    // savePicture 的切点静态信息，供权限切面使用
    private static JoinPoint.StaticPart savePictureStaticPart = null;
    /**
     * Hidden once a QR code is shown, so the QR code can be generated only once per dialog.
     */
    private TextView qrcodeShare;
    /**
     * Visible only for the invite-friend type; onCreateView hides it for types 1 to 3.
     */
    private TextView tvShareFriend;
    private TextView tvCopyShare;
    private String shareTitle;  //分享标题
    private String jumpUrl; //分享网址
    private String content;  //分享内容
    private String contentImgUrl;//分享图片网址
    private int type; //对于分享的类型
    /**
     * Set by either QR branch of onClick, read by savePictureBody and recycled in onDestroy; stays
     * null if encoding fails or no QR code was requested.
     */
    private Bitmap qrcodeBitMap;
    private LinearLayout imgLayout;
    private ImageView imgQrcode;
    private TextView qrcodeDownloadTv;
    /**
     * Created on first use by showLoading and reused for every MMC request.
     */
    private LoadingDialog loadingDialog;
    /**
     * Null when built through the three- or five-argument newInstance; generateMmcForWxMiniApp
     * reads the query after its '?'.
     */
    private String pagePath;
    /**
     * These four come only from the chained setters, not from the arguments Bundle, so a fragment
     * recreated by the framework has them null.
     */
    private String storeCode;
    private String storeType;
    private String shopCode;
    private String pageId;

    static {
        // Runs once when the class loads, so every savePicture call reuses the same static part.
        initStaticParts();
    }

    /**
     * Builds the static join-point description of savePicture, which savePicture later pairs with
     * the current instance.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("FriendShareDialog.java", FriendShareDialog.class);
        savePictureStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "savePicture", "com.bl.toolkit.ui.FriendShareDialog", "", "", "", "void"),
                459);
    }

    /**
     * Setters return this for chaining and must run before a share button is pressed, because
     * generateMMC reads these fields at click time.
     */
    public FriendShareDialog setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }
    public FriendShareDialog setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }
    public FriendShareDialog setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }
    public FriendShareDialog setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }
    @Override
    public void onStart() {
        // Applies the bottom slide animation each time the dialog starts; getDialog is null when
        // the fragment is not shown as a dialog.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.setWindowAnimations(R.style.cs_animation_bottom_show);
        }
    }

    /**
     * Shared by every share call; each callback only shows a toast through getActivity().
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onResult() {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();

        }

        public void onStart() {

        }

        @Override
        public void onError(Throwable throwable) {
            Toast.makeText(getActivity(), "分享失败 " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 分享邀请好友页面
     */
    public static final int TYPE_SHARE_FOR_INVITING_FRIEND = 0;
    /**
     * 分享商品
     */
    public static final int TYPE_SHARE_COMMODITY = 1;

    /**
     * 分享活动
     */
    public static final int TYPE_SHARE_ACTIVITY = 2;

    /**
     * 推荐商品
     */
    public static final int TYPE_RECOMMEND_GOODS = 3;

    public static FriendShareDialog newInstance(String shareTitle, String jumpUrl,
                                                String content) {
        // Shorthand for an invite-friend share (type 0) with no image and no page path.
        return newInstance(shareTitle,jumpUrl,content,null, 0);
    }

    public static FriendShareDialog newInstance(String shareTitle, String jumpUrl,
                                                String content, String contentImgUrl,String pagePath, int type) {
        // Everything goes into the arguments Bundle so the values survive the framework recreating
        // the fragment; onCreateView reads them back.
        FriendShareDialog dialog = new FriendShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("jumpUrl", jumpUrl);
        bundle.putString("content", content);
        bundle.putString("contentImgUrl", contentImgUrl);
        bundle.putInt("type", type);
        bundle.putString("pagePath", pagePath);
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * @param shareTitle         分享标题
     * @param jumpUrl            分享网址
     * @param content            分享内容
     * @param contentImgUrl      分享图片网址
     */
    public static FriendShareDialog newInstance(String shareTitle, String jumpUrl,
                                                String content,String contentImgUrl, int type) {
        // Leaves pagePath null, and generateMmcForWxMiniApp calls substring on it, so logged-in
        // activity and recommend-goods shares need the six-argument form.
        return newInstance(shareTitle, jumpUrl, content, contentImgUrl,null,type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme with no title bar; onCreateView then replaces the window background.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cs_fragment_share_layout, container, false);
        getDialog().getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.cs_friend_share_bg));
        // Back presses and outside touches no longer dismiss it, so close_btn is the only way out.
        setCancelable(false);
        qrcodeShare = view.findViewById(R.id.qrcode_share);
        tvShareFriend = view.findViewById(R.id.tvShareFriend);
        tvCopyShare = view.findViewById(R.id.shape_copy);
        tvCopyShare.setOnClickListener(this);
        // onClick switches on these tags; every view given this listener needs one, since a null
        // tag makes the String switch throw.
        tvCopyShare.setTag("shape_copy");
        view.findViewById(R.id.close_btn).setOnClickListener(FriendShareDialog.this);
        view.findViewById(R.id.weixin_share).setOnClickListener(FriendShareDialog.this);
        view.findViewById(R.id.friend_share).setOnClickListener(FriendShareDialog.this);
        view.findViewById(R.id.qrcode_share).setOnClickListener(FriendShareDialog.this);
        view.findViewById(R.id.close_btn).setTag("close_btn");
        view.findViewById(R.id.weixin_share).setTag("weixin_share");
        view.findViewById(R.id.friend_share).setTag("friend_share");
        view.findViewById(R.id.qrcode_share).setTag("qrcode_share");
        shareTitle = getArguments().getString("shareTitle");
        jumpUrl = getArguments().getString("jumpUrl");
        content = getArguments().getString("content");
        contentImgUrl = getArguments().getString("contentImgUrl");
        pagePath = getArguments().getString("pagePath");
        // getInt returns 0 when the key is absent, which is the invite-friend type.
        type = getArguments().getInt("type");
        tvShareFriend.setVisibility(type == TYPE_SHARE_COMMODITY || type == TYPE_SHARE_ACTIVITY || type == TYPE_RECOMMEND_GOODS ? View.GONE : View.VISIBLE);
        // Content that BLSStringUtil.checkNull flags is replaced by a single space before it is
        // used as a share description.
        if (BLSStringUtil.checkNull(content)) {
            content = " ";
        }
        qrcodeDownloadTv = view.findViewById(R.id.qrcode_download);
        // The save button stays hidden until a QR code is shown.
        qrcodeDownloadTv.setVisibility(View.GONE);
        qrcodeDownloadTv.setTag("qrcode_download");
        qrcodeDownloadTv.setOnClickListener(FriendShareDialog.this);
        imgLayout = view.findViewById(R.id.img_layout);
        imgQrcode = view.findViewById(R.id.img_qrcode);
        // 没有安装微信,则微信分享和朋友圈分享布局隐藏
        if (!isWeChatAppInstalled(getActivity())) {
            view.findViewById(R.id.weixin_share).setVisibility(View.GONE);
            view.findViewById(R.id.friend_share).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 判断是否安装微信
     */
    public boolean isWeChatAppInstalled(Context ctx) {
        // Asks the WeChat SDK first; if it answers no, scans every installed package for
        // com.tencent.mm, compared case-insensitively, and returns true on the first match.
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, ConfigReader.getValue("WXAppId"));
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            final PackageManager packageManager = ctx.getPackageManager();// 获取packagemanager
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        // Each case tracks the click after starting its action, so tracking fires even when the
        // action does nothing or finishes later.
        switch ((String) v.getTag()) {
            case "close_btn":
                dismiss();
                break;
            case "shape_copy":
                // Logged-in activity and recommend-goods shares fetch an MMC first and copy in its
                // callback; every other case copies jumpUrl at once.
                if ((type == TYPE_SHARE_ACTIVITY || type == TYPE_RECOMMEND_GOODS) && UserInfoContext.getInstance().getUser() != null) {
                    // 生成mmc参数后复制链接
                    generateMmcForCopyLink();
                } else {
                    copyLink(jumpUrl);
                }
                SensorsClickManager.SensorsTrackShare(getActivity(),"复制链接", pageId);
                break;
            case "weixin_share":
                if ((type == TYPE_SHARE_ACTIVITY || type == TYPE_RECOMMEND_GOODS) && UserInfoContext.getInstance().getUser() != null) {
                    generateMmcForWxMiniApp();
                } else if ((type == TYPE_SHARE_FOR_INVITING_FRIEND && isLogin()) || type == TYPE_SHARE_COMMODITY||type ==TYPE_SHARE_ACTIVITY || type == TYPE_RECOMMEND_GOODS) {
                    shareWxMIniApp(contentImgUrl,pagePath);
                }
                SensorsClickManager.SensorsTrackShare(getActivity(),"微信",pageId);
                break;
            case "friend_share":
                if ((type == TYPE_SHARE_FOR_INVITING_FRIEND&&isLogin()) || type == TYPE_SHARE_COMMODITY||type ==TYPE_SHARE_ACTIVITY || type == TYPE_RECOMMEND_GOODS) {
                    // For the invite type isLogin already guarantees a user, so the MMC path is
                    // taken; for types 1 to 3 a guest shares the plain jumpUrl.
                    if (UserInfoContext.getInstance().getUser() != null) {
                        generateMmcForWxCircle();
                    } else {
                        shareUrlToWeixinCircle(jumpUrl);
                    }
                }
                SensorsClickManager.SensorsTrackShare(getActivity(),"朋友圈",pageId);
                break;
            case "qrcode_share":
                if (type == TYPE_SHARE_FOR_INVITING_FRIEND && isLogin()) {
                    // The invite QR content is fetched for the current user and encoded on the UI
                    // thread from the returned data string; the except handler returns with no
                    // feedback.
                    HomePageContext.getInstance().queryInviteFriendQRCode(UserInfoContext.getInstance().getUser()).then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object o) {
                            BLSBaseModel out = (BLSBaseModel) o;
                            Activity activity = getActivity();
                            // The dialog may be detached by the time the result arrives; the
                            // result is then dropped.
                            if (activity == null) {
                                return null;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reset first so a failed encode leaves null rather than an
                                    // older bitmap; the layout is still revealed, showing an empty
                                    // image.
                                    qrcodeBitMap = null;
                                    try {
                                        qrcodeBitMap = QRCodeUtils.createQRCode((String) out.getData());
                                    } catch (WriterException e) {
                                        e.printStackTrace();
                                    }
                                    imgLayout.setVisibility(View.VISIBLE);
                                    imgQrcode.setImageBitmap(qrcodeBitMap);
                                    qrcodeDownloadTv.setVisibility(View.VISIBLE);
                                    qrcodeShare.setVisibility(View.GONE);
                                }
                            });
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object o) {
                            return null;
                        }
                    });
                } else if (type == TYPE_SHARE_COMMODITY || type == TYPE_SHARE_ACTIVITY || type == TYPE_RECOMMEND_GOODS) {
                    // Other types encode jumpUrl directly and synchronously on the click thread.
                    qrcodeBitMap = null;
                    try {
                        qrcodeBitMap = QRCodeUtils.createQRCode(jumpUrl);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                    imgLayout.setVisibility(View.VISIBLE);
                    imgQrcode.setImageBitmap(qrcodeBitMap);
                    qrcodeDownloadTv.setVisibility(View.VISIBLE);
                    qrcodeShare.setVisibility(View.GONE);
                }
                SensorsClickManager.SensorsTrackShare(getActivity(),"二维码",pageId);
                break;
            case "qrcode_download":
                // Saving is allowed for the types that show a QR code, and the invite type again
                // requires login.
                if ((type == TYPE_SHARE_FOR_INVITING_FRIEND && isLogin()) || type == TYPE_SHARE_COMMODITY || type == TYPE_SHARE_ACTIVITY || type == TYPE_RECOMMEND_GOODS) {
                    savePicture();
                }
                SensorsClickManager.SensorsTrackShare(getActivity(),"保存",pageId);
                break;
        }
    }

    /**
     * 微信朋友圈分享
     */
    private void shareUrlToWeixinCircle(String jumpUrl) {
        // Uses the parameter rather than the field so the MMC-extended URL can be passed in;
        // image, title and description come from the fields.
        CSShare.shareWebUrl(getActivity())
                .setUrl(jumpUrl)
                .setImageUrl(contentImgUrl)
                .setTitle(shareTitle)
                .setDescription(content)
                .share(1, shareListener); // 1: 朋友圈

    }

    private void generateMmcForWxCircle() {
        // Requests an MMC for the friends channel and appends it as mmc_p; for example, jumpUrl
        // "p?id=1" with data "ab" shares "p?id=1&mmc_p=ab". A logged-in user is required, since
        // getMemberId is called on getUser() directly.
        showLoading();
        WxApiContext.getInstance().generateMMC("C", "friends", "share", storeCode, storeType, shopCode, UserInfoContext.getInstance().getUser().getMemberId()).then(new BLSServiceOutputPipeBaseImp() {
            @Override
            public void onPresent(Object output) {
                // On success the loading dialog stays up until onResume or another cancelLoading
                // call closes it.
                if (output instanceof BLSBaseModel) {
                    BLSBaseModel model = (BLSBaseModel) output;
                    // Data that is not a String ends the flow without sharing.
                    if (model.getData() instanceof String) {
                        String mmcParam = (String) model.getData();
                        String url = jumpUrl + "&mmc_p=" + mmcParam;
                        shareUrlToWeixinCircle(url);
                    }
                }
            }
        }).except(new BLSServiceOutputErrorImp() {
            @Override
            protected void onError(Exception e) {
                // 取消加载dialog
                cancelLoading();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Two chained requests: the MMC value first, then a shortcut built from the page query; the
     * shortcut decides the mini-program page to share.
     */
    private void generateMmcForWxMiniApp() {
        showLoading();
        WxApiContext.getInstance().generateMMC("C", "wx", "share", storeCode, storeType, shopCode, UserInfoContext.getInstance().getUser().getMemberId()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object output) {
                if (output instanceof BLSBaseModel) {
                    BLSBaseModel model = (BLSBaseModel) output;
                    if (model.getData() instanceof String) {
                        String mmcParam = (String) model.getData();
                        // For example, pagePath "/p?id=5" with MMC "ab" gives "id=5&mmc_p=ab".
                        // Without '?', indexOf returns -1 and the whole path is kept, and a '%' in
                        // pagePath would be read by String.format.
                        String pageParams= pagePath.substring(pagePath.indexOf("?")+1)+"&mmc_p=%s";
                        String shortMesage = String.format( pageParams , mmcParam);
                        // The returned shortcut request feeds the next stage; null is returned
                        // when the data is not a String.
                        return WxApiContext.getInstance().generateShortcut(shortMesage);
                    }
                }
                return null;
            }
        }).then(new BLSServiceOutputPipeBaseImp() {
            @Override
            public void onPresent(Object output) {
                // 取消加载dialog
                cancelLoading();
                if (output instanceof BLSBaseModel) {
                    BLSBaseModel model = (BLSBaseModel) output;
                    if (model.getData() instanceof String) {
                        String shortcut = (String) model.getData();
                        // Activity shares use a fixed activity page carrying the shortcut,
                        // recommend-goods shares append it to pagePath, and other types only close
                        // the loading dialog.
                        if (type == TYPE_SHARE_ACTIVITY) {
                            shareWxMIniApp(contentImgUrl,String.format("/pages/YgActivityDetails/YgActivityDetails?shortcut=%s", shortcut));
                        } else if (type == TYPE_RECOMMEND_GOODS) {
                            shareWxMIniApp(contentImgUrl,String.format(pagePath+"&shortcut=%s", shortcut));
                        }
                    }
                }
            }
        }).except(new BLSServiceOutputErrorImp() {
            @Override
            protected void onError(Exception e) {
                // 取消加载dialog
                cancelLoading();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void generateMmcForCopyLink() {
        showLoading();
        // Same MMC request for the copy_link channel; jumpUrl is expected to carry a query
        // already, since the value is joined with '&'.
        WxApiContext.getInstance().generateMMC("C", "copy_link", "share", storeCode, storeType, shopCode, UserInfoContext.getInstance().getUser().getMemberId()).then(new BLSServiceOutputPipeBaseImp() {
            @Override
            public void onPresent(Object output) {
                cancelLoading();
                if (output instanceof BLSBaseModel) {
                    BLSBaseModel model = (BLSBaseModel) output;
                    if (model.getData() instanceof String) {
                        String mmcByte = (String) model.getData();
                        String shortMesage = jumpUrl + "&mmc_p=" + mmcByte;
                        copyLink(shortMesage);
                    }
                }
            }
        }).except(new BLSServiceOutputErrorImp() {
            @Override
            protected void onError(Exception e) {
                // Here the loading dialog is closed only while the fragment is still attached.
                if (getActivity() != null) {
                    cancelLoading();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when no loading dialog was created or it is already hidden.
     */
    private void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
    }

    @Override
    public void onResume() {
        // Also closes the loading dialog left showing by success paths such as the moments share.
        super.onResume();
        cancelLoading(); // 取消加载loading
    }

    /**
     * 复制链接
     *
     * @param shareUrl
     */
    private void copyLink(String shareUrl) {
        // Writes a plain-text clip labelled share_url and always toasts; requires an attached
        // activity.
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText("share_url", shareUrl);
        cmb.setPrimaryClip(cd);
        Toast.makeText(getActivity(), "复制成功!", Toast.LENGTH_SHORT).show();
    }


    // 经权限切面申请存储权限后再执行 savePictureBody
    @PermissionAnnotation(dialogTitle = "\"即市\"想访问您的相机", permissions = {Manifest.permission
            .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, tips = "需要您授予相册权限，用于选择图片来交流和上传")
    private void savePicture(){
        try {
            // Pairs the static part with this instance, packs {this, joinPoint} as the closure
            // state, and hands the closure to PermissionHandler's around method, which decides
            // whether and when SavePictureClosure.run calls savePictureBody.
            JoinPoint joinPoint = Factory.makeJP(savePictureStaticPart, this, this);
            PermissionHandler handler = PermissionHandler.aspectOf();
            Object[] args = {this, joinPoint};
            handler.aroundAspectJ(new SavePictureClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    static final void savePictureBody(FriendShareDialog dialog, JoinPoint joinPoint) {
        // Saves qrcodeBitMap to the gallery through ImageUtil and toasts only when it reports
        // success.
        if (ImageUtil.saveImageToGallery(dialog.getActivity(), dialog.qrcodeBitMap)) {
            Toast.makeText(dialog.getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareWxMIniApp( String imgUrl,String pagePath) {

        // A null or empty imgUrl falls back to the launcher icon resource as the card image. The
        // pagePath parameter shadows the field, so MMC-built paths can be passed in.
        if (TextUtils.isEmpty(imgUrl)) {
            CSShare.shareWxMiniApp(getActivity())
                    .setPagePath(pagePath)
                    .setTitle(shareTitle)
                    .setDescription(content)
                    .setResImageId(R.drawable.cs_ic_launcher)
                    .setCompatUrl(jumpUrl)
                    .share(shareListener);
        } else {
            CSShare.shareWxMiniApp(getActivity())
                    .setPagePath(pagePath)
                    .setTitle(shareTitle)
                    .setDescription(content)
                    .setImageUrl(imgUrl)
                    .setCompatUrl(jumpUrl)
                    .share(shareListener);
        }
    }
    private boolean isLogin() {
        // More than a check: with no user it toasts, opens the login page and returns false.
        if (UserInfoContext.getInstance().getUser() == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recycled bitmap can't be drawn again, so this happens only as the fragment is
        // destroyed.
        if (qrcodeBitMap != null) {
            qrcodeBitMap.recycle();
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // Throwable escape undeclared. No value is ever returned; the return type only allows
        // callers to write throw rethrow(...).
        throw (T) thrown;
    }
}
