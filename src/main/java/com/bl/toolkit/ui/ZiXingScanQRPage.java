/*
 * Hosts a camera QR scanner and routes each decoded code to a destination. onCreate reads the
 * launch mode from the intent's "params" JSON, sets up the title and buttons, and builds the
 * delayed restart task before init attaches a CaptureFragment whose callback receives every decode
 * result. A successful decode either returns the raw text to the caller or goes to handleResult,
 * which matches the code against in-app schemes, coupon, cloud-store, employee and other URLs, or
 * plain text. Most branches end by navigating and calling finish(); rejected or failed cases call
 * restartScan so the preview scans again after a short delay.
 */
package com.bl.toolkit.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.permission.aop.IPermissionRefuseListener;
import com.bl.permission.aop.PermissionAnnotation;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.util.UrlUtil;
import com.bl.util.scheme.BLSSchemeManager;
import com.bl.util.scheme.SchemeModel;
import com.bl.widget.AlertUrlDialog;
import com.bl.widget.StandardSingleBtnDialog;
import com.bl.zxing.activity.CaptureFragment;
import com.bl.zxing.activity.CodeUtils;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.homepage.BLSQRCodeBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQRCodeService;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.BLSQueryRedirectUrlBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ZiXingScanQRPage extends AppCompatActivity implements View.OnClickListener, IPermissionRefuseListener {

    /**
     * 扫码请求
     */
    private int code;
    /**
     * Read from the "type" key; in onCreate it picks the title and tips text, and in handleResult
     * TYPE_FRIEND limits accepted codes to employee URLs. Stays 0 when absent.
     */
    private int type;
    /**
     * 启动扫码方式
     */
    public static final int TYPE_SCAN = 0;
    /**
     * Shared by both the type and scan_from values, so 0 and 1 mean the same two modes in either
     * field.
     */
    public static final int TYPE_FRIEND = 1;
    public static final String KEY_REQUEST = "scan_from";
    //键
    public static final String KEY_RESULT = "scan_result";

    private TextView titleTv;
    private CaptureFragment captureFragment;
    private ImageView lightBtn;
    /**
     * Flash state as a boxed Boolean; set to false in onCreate before any click can reach
     * toggleFlashLight, which unboxes it.
     */
    private Boolean isOpen;
    /**
     * Created lazily on the first unrecognised code in friend mode and reused on later ones.
     */
    private StandardSingleBtnDialog dialog;
    /**
     * Reused across scans; its content and click listeners are replaced on every show so they
     * refer to the latest result.
     */
    private AlertUrlDialog alertUrlDialog;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_scan_qrcode);
        // Must run before the title is chosen, because the branch below reads the type it sets.
        parserIntent();
        titleTv = (TextView) findViewById(R.id.title_tv);
        if (type == TYPE_FRIEND) {
            titleTv.setText(getResources().getString(R.string.cs_scan_friend_code_title));
            TextView tips = (TextView) findViewById(R.id.tips_tv);
            SpannableString msp = new SpannableString(getResources().getString(R.string.cs_scan_friend_code_tips));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            // Bold and white are applied to characters 3 through 8 (end index 9 is exclusive), so
            // the tips string must be at least 9 characters long or setSpan throws.
            msp.setSpan(new StyleSpan(Typeface.BOLD), 3, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(foregroundColorSpan, 3, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tips.setText(msp);

        } else {
            titleTv.setText(getResources().getString(R.string.cs_scan_qrcode_title));
        }

        View backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        lightBtn = findViewById(R.id.light_btn);
        lightBtn.setOnClickListener(this);
        LinearLayout searchLayout =  findViewById(R.id.search_layout);
        searchLayout.setVisibility(View.VISIBLE);
        searchLayout.setOnClickListener(this);
        // Built before init() so the analyze callback can call restartScan as soon as the fragment
        // delivers a result.
        restartRunnable = new Runnable() {
            @Override
            public void run() {
                // Guards against a delayed post that fires after onDestroy has cleared
                // captureFragment, which would otherwise throw on getHandler().
                if (isFinishing() || isDestory) {
                    return;
                }
                Message message = new Message();
                message.what = com.bl.zxing.R.id.restart_preview;
                // handleMessage is called directly instead of sending the message, so the
                // restart_preview case runs at once on the thread running this task.
                captureFragment.getHandler().handleMessage(message);
            }
        };
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so the restart task runs there.
        restartHandler = new Handler();
        // Flash starts off; toggleFlashLight relies on this to unbox isOpen safely.
        isOpen = false;
        init();
    }

    private void parserIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String params = intent.getStringExtra("params");
            // Gson returns null for a null string, so a missing extra leaves both fields at 0
            // through the null check below.
            JsonObject jsonObject = new Gson().fromJson(params, JsonObject.class);
            if (jsonObject != null) {
                if (jsonObject.has("type")) {
                    // getAsInt throws if the value is not a number, so callers must pass numeric
                    // "type" and "scan_from" values.
                    type = jsonObject.get("type").getAsInt();
                }
                if (jsonObject.has(KEY_REQUEST)) {
                    code = jsonObject.get(KEY_REQUEST).getAsInt();
                }
            }
        }
    }

    /**
     * Declares that init needs the camera permission, with the prompt title and tips; the refusal
     * outcomes arrive through the IPermissionRefuseListener methods at the end of the class.
     */
    @PermissionAnnotation(dialogTitle = "\"即市\"想访问你的相机", permissions = Manifest.permission.CAMERA, tips = "需要您授予相机权限，用于扫描二维码或拍摄照片功能")
    private void init() {
        // A new fragment is created on each call, so a repeated init after
        // permissionRefusedBySetting replaces the previous scanner.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.cs_layout_my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // 替换我们的扫描控件
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Checks the scan_from value in code, not type: 0 hands the text to handleResult, 1
            // returns {"scan_result": text} to the "AfterSalesChooseDelivery" page. Any other
            // value takes neither branch, so the scanner is neither restarted nor closed.
            if (code == TYPE_SCAN) {
                handleResult(result);
            } else if (code == TYPE_FRIEND) {
                JsonObject resultJson = new JsonObject();
                resultJson.addProperty(KEY_RESULT, result);
                PageManager.getInstance().back(ZiXingScanQRPage.this, "AfterSalesChooseDelivery", resultJson.toString());
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode only schedules another attempt; nothing is shown to the user.
            restartScan();
        }
    };

    /**
     * Order of checks: friend mode, then in-app scheme (not http(s)), then coupon URL, then cloud store code,
     * then employee code, then any other URL, and last plain text. A null result is ignored.
     */
    private void handleResult(String result) {
        if (result != null) {
            // In friend mode only employee-card URLs are accepted; every other code shows the hint
            // dialog and returns before the general routing below.
            if (type == TYPE_FRIEND) {
                if (result.contains("/service/scanEmployeeQrCode")) {
                    // Query parameters are parsed without URL decoding; a missing memberId leaves
                    // an empty string, which is still sent to analytics and later to
                    // ContactDetail.
                    JsonObject paramsAsJsonObject = getParamsAsJsonObject(result);
                    String memberId = "";
                    if (paramsAsJsonObject.has("memberId"))
                        memberId = paramsAsJsonObject.get("memberId").getAsString();
                    SensorsClickManager.SensorsScanQRCode(this, result, "salesman", memberId, getMMCFromParams(paramsAsJsonObject));

                    BLSQRCodeBuilder qrCodeBuilder = (BLSQRCodeBuilder) BLSQRCodeService.getInstance().getRequestBuilder("query_qrcode");
                    // The query URL is the scanned text with "&source=app" appended verbatim.
                    qrCodeBuilder.setQrCodeUrl(Uri.parse(result + "&source=app"));
                    // Copied to an effectively final local so the anonymous callbacks can capture
                    // it.
                    String finalMemberId = memberId;
                    BLSQRCodeService.getInstance().exec(qrCodeBuilder.build()).then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object value) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Scanning one's own card is refused: when the logged-in
                                    // member's id equals the scanned memberId, a toast is shown
                                    // and scanning restarts instead of opening ContactDetail.
                                    if (UserInfoContext.getInstance().getUser() != null
                                            && finalMemberId.equals(UserInfoContext.getInstance().getUser().getMemberId())) {
                                        Toast.makeText(ZiXingScanQRPage.this, "不能扫描自己", Toast.LENGTH_SHORT).show();
                                        restartScan();
                                        return;
                                    }
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("memberId", finalMemberId);
                                    PageManager.getInstance().navigate(ZiXingScanQRPage.this, "ContactDetail", jsonObject);
                                    finish();
                                }
                            });
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object value) {
                            restartScan();
                            return null;
                        }
                    });
                } else {
                    if (dialog == null) {
                        dialog = new StandardSingleBtnDialog(this);
                        dialog.setTitle("无法识别");
                        dialog.setContent("请扫描对方的“个人中心”-百联通账号二维码");
                        dialog.setBtnTxt("知道了");
                        dialog.setOnDialogBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismiss first, then schedule the restart, so the preview resumes
                                // once the dialog is gone.
                                dialog.dismiss();
                                restartScan();
                            }
                        });
                    }
                    dialog.show();
                }
                return;
            }
            // http(s) codes take the URL branch below; only other schemes are in-app links.
            SchemeModel schemaModel = UrlUtil.isStringUrl(result) ? null : BLSSchemeManager.getInstance().getSchemaModel(result);
            if (schemaModel != null) {
                JsonObject params = schemaModel.getParams();
                switch (schemaModel.getId()) {
                    case "BrandHomePage":
                        // A BrandHomePage scheme without params returns here without restarting,
                        // so the scanner stays idle.
                        if (params == null) {
                            return;
                        }
                        // Only a non-null brandId triggers analytics and navigation; otherwise the
                        // break leaves the page as is without restarting the scan.
                        if (params.has("brandId") && !params.get("brandId").isJsonNull()) {
                            SensorsClickManager.SensorsScanQRCode(ZiXingScanQRPage.this, result, "brand", params.get("brandId").getAsString(), getMMCFromParams(params));
                            BLSSchemeManager.getInstance().parseSchema(ZiXingScanQRPage.this, result).then(new IBLPromiseResultHandler() {
                                @Override
                                public Object onResult(Object value) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Closed only after parseSchema resolves, so the
                                            // target page opens first; runOnUiThread is used
                                            // because the result handler may run off the main
                                            // thread.
                                            finish();
                                        }
                                    });
                                    return null;
                                }
                            });
                        }
                        break;
                    //个人主页
                    case "PersonalHomepage":
                        // Personal homepage codes are not opened from here; the scan just
                        // restarts.
                        restartScan();
                        break;
                    default:
                        // Lets the scheme manager open any other in-app target, then inspects the
                        // returned model to decide whether this page closes.
                        BLSSchemeManager.getInstance().parseSchema(this, result).then(new IBLPromiseResultHandler() {
                            @Override
                            public Object onResult(Object value) {
                                if (value instanceof SchemeModel) {
                                    SchemeModel schemeModel = (SchemeModel) value;
                                    // Only ShopHomepage and YGHomePage results close the scanner;
                                    // other ids leave it open and do not restart scanning.
                                    if (schemeModel.getId().equals("ShopHomepage")) {
                                        // Assumes ShopHomepage params always contain shopCode;
                                        // getAsString on a missing key throws a
                                        // NullPointerException.
                                        String shopCode = schemeModel.getParams().get("shopCode").getAsString();
                                        SensorsClickManager.SensorsScanQRCode(ZiXingScanQRPage.this, result, "shop", shopCode, getMMCFromParams(schemeModel.getParams()));

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        });
                                    } else if (schemeModel.getId().equals("YGHomePage")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        });
                                    }
                                }
                                return null;
                            }
                        });
                        break;

                }
            } else if (UrlUtil.isStringUrl(result)) {
                // Prefix match against getCouponStandard, so any query after the page path is
                // allowed, e.g. "<coupon page>?couponId=42&mmc=x" gives couponId "42".
                if (result.startsWith(getCouponStandard())) {
                    final BLSMember member = UserInfoContext.getInstance().getUser();
                    // Claiming a coupon requires a logged-in member; without one the user is sent
                    // to login and scanning does not restart.
                    if (member != null) {
                        JsonObject jsonObject = getParamsAsJsonObject(result);
                        if (jsonObject.has("couponId")) {
                            String couponId = jsonObject.get("couponId").getAsString();

                            // The coupon request is scoped to the current cloud store's code and
                            // type taken from StoreContext.
                            BLSCloudStore cloudStore = StoreContext.getInstance().getCloudStore();
                            String storeCode = cloudStore.getStoreCode();
                            String storeType = cloudStore.getStoreType();

                            CloudMemberContext.getInstance().getCoupon(member.getMemberToken(), couponId, storeCode, storeType, null)
                                    .then(new IBLPromiseResultHandler() {
                                        @Override
                                        public Object onResult(final Object value) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Analytics is sent only after the claim succeeds,
                                                    // with mmc or cm_mmc read from the coupon URL's
                                                    // query.
                                                    SensorsClickManager.SensorsScanQRCode(ZiXingScanQRPage.this, result, "coupon", couponId, getMMCFromParams(jsonObject));

                                                    Toast.makeText(ZiXingScanQRPage.this, "领取成功", Toast.LENGTH_SHORT).show();
                                                    finish();
                                                }
                                            });
                                            return null;
                                        }
                                    }).except(new IBLPromiseResultHandler() {
                                @Override
                                public Object onResult(final Object value) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On failure the error is cast to Exception; the
                                            // helper may route to login, and scanning is restarted
                                            // either way.
                                            RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) value, ZiXingScanQRPage.this);
                                            restartScan();
                                        }
                                    });
                                    return null;
                                }
                            });
                        } else {
                            restartScan();
                        }
                    } else {
                        RedirectHelper.getInstance().navigateToLoginPage(this);
                    }
                } else if (result.contains("blCloudStoreQRCode")) {
                    // Cloud-store codes are resolved to a redirect URL by the miscellaneous
                    // service using request builder "1310", with the whole scanned text as the id.
                    BLSQueryRedirectUrlBuilder builder = (BLSQueryRedirectUrlBuilder) BLSMiscellaneousService.getInstance().getRequestBuilder("1310");
                    builder.setQRCodeId(result);
                    BLSMiscellaneousService.getInstance().exec(builder.build()).then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(final Object value) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // String.valueOf turns a null data value into the text "null",
                                    // which fails the path check below and shows the invalid-code
                                    // toast.
                                    String redirectUrl = TextUtils.isEmpty(String.valueOf(((BLSBaseModel) value).getData())) ? "" : String.valueOf(((BLSBaseModel) value).getData());
                                    // The redirect must point into "/page/share/commodity/" and
                                    // must not end at the bare "v2/" folder, which would leave no
                                    // product id.
                                    if (!redirectUrl.contains("/page/share/commodity/") || redirectUrl.endsWith("/page/share/commodity/v2/")) {
                                        Toast.makeText(ZiXingScanQRPage.this, "二维码无效！", Toast.LENGTH_SHORT).show();
                                        restartScan();
                                        return;
                                    }
                                    String[] split = redirectUrl.split("/");
                                    // The product id is the last path segment; e.g.
                                    // ".../page/share/commodity/v2/12345" splits to give "12345".
                                    String productId = split[split.length - 1];
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("productId", productId);
                                    SensorsClickManager.SensorsScanQRCode(ZiXingScanQRPage.this, result, "product", productId, "");

                                    PageManager.getInstance().navigate(ZiXingScanQRPage.this, "CommodityPage", jsonObject);
                                    finish();
                                }
                            });
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object value) {
                            // Unlike the success path, this handler is not wrapped in
                            // runOnUiThread.
                            RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) value, ZiXingScanQRPage.this);
                            restartScan();
                            return null;
                        }
                    });
                } else if (result.contains("/service/scanEmployeeQrCode")) {
                    // Same steps as the friend-mode employee branch: analytics, the query_qrcode
                    // request, then the self-scan check.
                    JsonObject paramsAsJsonObject = getParamsAsJsonObject(result);
                    String memberId = "";
                    if (paramsAsJsonObject.has("memberId"))
                        memberId = paramsAsJsonObject.get("memberId").getAsString();
                    SensorsClickManager.SensorsScanQRCode(this, result, "salesman", memberId, getMMCFromParams(paramsAsJsonObject));

                    BLSQRCodeBuilder qrCodeBuilder = (BLSQRCodeBuilder) BLSQRCodeService.getInstance().getRequestBuilder("query_qrcode");
                    qrCodeBuilder.setQrCodeUrl(Uri.parse(result + "&source=app"));
                    String finalMemberId = memberId;
                    BLSQRCodeService.getInstance().exec(qrCodeBuilder.build()).then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object value) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (UserInfoContext.getInstance().getUser() != null
                                            && finalMemberId.equals(UserInfoContext.getInstance().getUser().getMemberId())) {
                                        Toast.makeText(ZiXingScanQRPage.this, "不能扫描自己", Toast.LENGTH_SHORT).show();
                                        restartScan();
                                        return;
                                    }
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("memberId", finalMemberId);
                                    PageManager.getInstance().navigate(ZiXingScanQRPage.this, "ContactDetail", jsonObject);
                                    finish();
                                }
                            });
                            return null;
                        }
                    }).except(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object value) {
                            restartScan();
                            return null;
                        }
                    });
                } else {
                    if (alertUrlDialog == null)
                        alertUrlDialog = new AlertUrlDialog(this);

                    alertUrlDialog.setContentUrl(result);
                    // The positive button opens the URL with an ACTION_VIEW intent and hides the
                    // dialog without restarting, so scanning stays paused while the user is away.
                    alertUrlDialog.setPositiveTvOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(result));
                            startActivity(intent);
                            alertUrlDialog.hide();
                        }
                    });
                    // The other button hides the dialog and resumes scanning.
                    alertUrlDialog.setNavigateTvOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertUrlDialog.hide();
                            restartScan();
                        }
                    });
                    alertUrlDialog.show();
                }
            } else {
                // Anything that is neither a scheme nor a URL is shown as text on the
                // QRCodeTextPage, and the scanner closes.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("text", result);
                PageManager.getInstance().navigate(this, "QRCodeTextPage", jsonObject);
                finish();
            }
        }
    }

    /**
     * Returns the marketing code from either key, cm_mmc winning: {"mmc":"a","cm_mmc":"b"} gives
     * "b", {"mmc":"a"} gives "a", and neither key gives "". JSON null values are skipped.
     */
    private String getMMCFromParams(JsonObject jsonObject) {
        String mmc = "";
        if (jsonObject.has("mmc") && !jsonObject.get("mmc").isJsonNull()) {
            mmc = jsonObject.get("mmc").getAsString();
        }
        if (jsonObject.has("cm_mmc") && !jsonObject.get("cm_mmc").isJsonNull()) {
            mmc = jsonObject.get("cm_mmc").getAsString();
        }
        return mmc;
    }

    /**
     * Prefix that coupon URLs must start with in handleResult.
     */
    private String getCouponStandard() {
        if ("prd".equals("prd")) {
            return "http://m.store.example/h5-web/marketing/view_coupon_detail.html";
        }

        return "http://m.st.store.example/h5-web/marketing/view_coupon_detail.html";
    }

    /**
     * The next three fields are used by restartScan and onDestroy.
     */
    private Handler restartHandler;
    private Runnable restartRunnable;
    /**
     * Set at the end of onDestroy; the restart task checks it because a post can still arrive
     * while the activity is being torn down.
     */
    private boolean isDestory = false;

    /**
     * The 200 ms delay lets a dismissed dialog or toast settle before the preview restarts;
     * posting several times before it fires queues several restarts.
     */
    private void restartScan() {
        restartHandler.postDelayed(restartRunnable, 200);
    }

    /**
     * Splits the text after the first '?' on '&' and '='; only pairs with exactly one '=' are
     * kept, with no URL decoding. For "u?a=1&b=&c=2=3&a=4" the result is {"a":"4"}: "b=" and
     * "c=2=3" are dropped, and the later "a" replaces the first.
     */
    public JsonObject getParamsAsJsonObject(String url) {
        JsonObject jsonObject = new JsonObject();
        int index = url.indexOf('?');
        // Returns an empty object when there is no '?' or nothing follows it, so callers' has()
        // checks simply fail.
        if (index != -1 && url.length() > index + 1) {
            String queryString = url.substring(index + 1);
            String[] params = queryString.split("&");
            for (String param : params) {
                String[] keyValue = param.split("=");
                if (keyValue.length == 2) {
                    jsonObject.addProperty(keyValue[0], keyValue[1]);
                }
            }
        }
        return jsonObject;
    }

    private void toggleFlashLight() {
        // Icon, flash and isOpen are changed together so the button always shows the current
        // state.
        if (!isOpen) {
            lightBtn.setImageResource(R.drawable.cs_icon_flash_light_on);
            CodeUtils.isLightEnable(true);
            isOpen = true;
        } else {
            lightBtn.setImageResource(R.drawable.cs_icon_flash_light_off);
            CodeUtils.isLightEnable(false);
            isOpen = false;
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by their String tag, not by id; every view wired to this listener
        // must carry one, since switching on a null String throws a NullPointerException.
        switch ((String) view.getTag()) {
            case "img_back":
                // Leaves through PageManager with no result payload, the same way a camera refusal
                // leaves.
                PageManager.getInstance().back(this, null, null);
                break;
            case "light_btn":
                toggleFlashLight();
                break;
            case "search_layout":
                PageManager.getInstance().navigate(this, "SearchGuidePage");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending restart so it cannot fire after the fragment is released.
        restartHandler.removeCallbacks(restartRunnable);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (alertUrlDialog != null && alertUrlDialog.isShowing()) {
            alertUrlDialog.dismiss();
        }
        // Detaches the callback from the fragment and drops both references; restartRunnable's
        // isDestory check covers any post that slips through.
        if (captureFragment != null && analyzeCallback != null) {
            captureFragment.setAnalyzeCallback(null);
            captureFragment = null;
            analyzeCallback = null;
        }
        this.isDestory = true;
    }


    @Override
    public void permissionRefused() {
        // Refusing the camera permission closes the scanner through PageManager.
        PageManager.getInstance().back(this, null, null);
    }

    @Override
    public void permissionRefusedBySetting() {
        // Calls init again, so the camera permission check repeats and a new scanner fragment
        // replaces the old one if it passes.
        init();

    }

}
