/*
 * Hosts a promotion activity web page in a WebView and links it to native features through a
 * JavaScript bridge. The promotion id comes from a view intent URI or from the page params. It is
 * appended URL-encoded to the base URL and reused in the share path. The page pushes its title,
 * share text, image and store fields through the getData handler, which also sets hasLoadData; the
 * share icon does nothing until that has happened. Other handlers let the page claim coupons,
 * navigate by URL or by tag search, open login, report follow status and hide sharing when the
 * activity is over.
 */
package com.bl.function.trade.promotion;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.LiveVideoContext;
import com.bl.context.RelationshipContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.toolkit.ui.FriendShareDialog;
import com.bl.util.BLCloudUrlParser;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.page.web.BLSBaseWebPage;
import com.dorvenex.sdk.core.page.web.WebViewJavascriptBridge;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The String fields below hold the share payload last sent by the page through getData; they stay
 * null until that handler runs.
 */
public class ActivityDetailPage extends BLSBaseWebPage implements View.OnClickListener {
    private WebViewJavascriptBridge bridge;
    private TextView titleTv;
    private ImageView shareTv;
    /**
     * Set only at the end of getData and read by the share click, so a share never goes out with
     * unset fields.
     */
    private boolean hasLoadData;
    private String jumpUrl;
    private String title;
    private String content;
    private String imgUrl;
    private String storeCode;
    private String storeType;
    private String shopCode;

    private String promotionId; //营销ID


    @EventTrack(params = {"flagType", "flagValue"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // promotionId holds a parsed value here only if something run during super.onCreate
        // assigned it; otherwise null is passed.
        SensorsDataManager.initPromotionToIntent(getIntent(),promotionId);
    }

    @Override
    protected void initParamsByIntent() {
        super.initParamsByIntent();
        Intent intent = getIntent();
        // Deep-link case: for a URI whose last segment is "abc" and whose query has
        // mktPromotionId=42, myPageId becomes "abc" and myParams becomes {"mktPromotionId":"42"}.
        // A missing query parameter gives null, which Gson stores as JSON null and getUrl turns
        // into an empty id.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            // A view intent without data leaves the params set by the base class untouched.
            if (uri == null) { return; }
            myPageId = uri.getLastPathSegment();
            promotionId=uri.getQueryParameter("mktPromotionId");

            JsonObject jo = new JsonObject();
            jo.addProperty("mktPromotionId",promotionId);
            myParams = new Gson().toJson(jo);
        }
    }

    @Override
    protected void setupView() {
        setContentView(R.layout.cs_layout_h5);
        // Remote debugging of the page is enabled only for debuggable builds, and only on API 19
        // and up, where this static method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleTv = (TextView) findViewById(R.id.title_tv);

        shareTv = (ImageView) findViewById(R.id.ibRight);
        shareTv.setImageResource(R.drawable.cs_share_activity_detail);
        shareTv.setVisibility(View.VISIBLE);
        // onClick switches on this tag, so the two strings must stay identical or the button does
        // nothing.
        shareTv.setTag("share_tv");
        shareTv.setOnClickListener(this);
    }

    @Override
    protected void setupNaviBar() {
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        // The layout may lack a progress bar, in which case no custom chrome client is installed.
        if (progressBar != null) {
            setCustomWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged( WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    // Hidden at 100 and shown again at any lower value, so a later navigation
                    // brings the bar back.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    protected String getUrl(WebSettings settings, JsonObject params) {
        JsonElement value;
        String url = super.getUrl(settings, params);
        // Reset first so a params object without the key, or with a JSON null, yields an empty
        // suffix rather than a stale id.
        promotionId = "";
        if(params.has("mktPromotionId")){
            value=params.get("mktPromotionId");
            promotionId = value.isJsonNull()?"":value.getAsString();
        }

        // The id is escaped before appending; for example "a b&c" is added as "a%20b%26c".
        url=url+Uri.encode(promotionId);
        return url;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The title-bar back button also calls onBackPressed, so both back paths notify
        // PageManager after the default handling.
        PageManager.getInstance().back(ActivityDetailPage.this,null,null);
    }

    @Override
    protected void registerInterfaces(final WebViewJavascriptBridge bridge) {
        super.registerInterfaces(bridge);
        bridge.registerHandler("loadData", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // Replies immediately with an empty string, then keeps this bridge instance in the
                // field.
                jsCallback.callback("");
                ActivityDetailPage.this.bridge=bridge;
            }
        });
        bridge.registerHandler("queryShares", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {

            }
        });
        bridge.registerHandler("getData", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                Log.i("sck220","handle: "+data);
                // Each field below falls back to "" when its key is missing or holds JSON null.
                JsonObject jo = new Gson().fromJson(data,JsonObject.class);
                title=jo.has("title")&&!jo.get("title").isJsonNull()?jo.get("title").getAsString():"";

                // The header shows the page's own title before title is reused for sharing.
                if(title!=null){
                    titleTv.setText(title);
                }

                String shopName = jo.has("shopName")&&!jo.get("shopName").isJsonNull()?jo.get("shopName").getAsString():"";

                // title is overwritten with a share sentence built from the shop name, so the
                // header text and the share title differ. An absent shop name leaves the sentence
                // with nothing before its fixed part.
                title=shopName+"在即市发布了一个新活动，快来看下吧！";

                content=jo.has("content")&&!jo.get("content").isJsonNull()?jo.get("content").getAsString():"";

                // An empty content gets a fixed invitation sentence, so the share dialog always
                // has body text.
                if(TextUtils.isEmpty(content)){
                    content="我在即市发现一个超棒的活动，快来看下吧!";
                }
                imgUrl=jo.has("imgUrl")&&!jo.get("imgUrl").isJsonNull()?jo.get("imgUrl").getAsString():"";
                jumpUrl=jo.has("jumpUrl")&&!jo.get("jumpUrl").isJsonNull()?jo.get("jumpUrl").getAsString():"";
                storeCode=jo.has("storeCode")&&!jo.get("storeCode").isJsonNull()?jo.get("storeCode").getAsString():"";
                storeType=jo.has("storeType")&&!jo.get("storeType").isJsonNull()?jo.get("storeType").getAsString():"";
                shopCode=jo.has("shopCode")&&!jo.get("shopCode").isJsonNull()?jo.get("shopCode").getAsString():"";

                // Set last, after every share field has been filled.
                hasLoadData=true;
            }
        });

        bridge.registerHandler("getCoupon", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                JsonObject jo = new Gson().fromJson(data,JsonObject.class);
                // Only the template id is read here; the login check happens inside getCoupon.
                String couponTempId = jo.get("couponTemplateId").getAsString();
                getCoupon(couponTempId);
            }
        });
        bridge.registerHandler("jumpAction", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                JsonObject jo = new Gson().fromJson(data,JsonObject.class);
                String jumpUrl = jo.get("jumpUrl").getAsString();
                // BLCloudUrlParser decides which native page the URL opens.
                navigateToPage(jumpUrl);
            }
        });
        bridge.registerHandler("activityOver", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                JsonObject jo = new Gson().fromJson(data,JsonObject.class);
                // The ended activity's title replaces the header, and hiding the share icon stops
                // any further share clicks.
                title=jo.get("title").getAsString();
                if(title!=null){
                    titleTv.setText(title);
                }
                shareTv.setVisibility(View.GONE);
            }
        });
        bridge.registerHandler("imgZoom", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // The raw JSON string is forwarded unparsed as the ImageReviewPage params.
                if(data!=null){
                    PageManager.getInstance().navigate(ActivityDetailPage.this, "ImageReviewPage", data);
                }

            }
        });
        bridge.registerHandler("getUserInfo", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // A reply is sent only when the page supplied a callback. A logged-out user gets
                // {"login":false} with no id or token.
                if(jsCallback!=null){
                    JsonObject jo = new JsonObject();
                    BLSMember memeber = UserInfoContext.getInstance().getUser();
                    if(memeber==null){
                        jo.addProperty("login",false);
                    }else{
                        jo.addProperty("login",true);
                        jo.addProperty("memId",memeber.getMemberId());
                        jo.addProperty("memToken",memeber.getMemberToken());
                    }
                    jsCallback.callback(new Gson().toJson(jo));
                }
            }
        });
        bridge.registerHandler("login", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                RedirectHelper.getInstance().navigateToLoginPage(ActivityDetailPage.this);
            }
        });
        bridge.registerHandler("clickTag", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                JsonObject jo = new Gson().fromJson(data,JsonObject.class);
                // Four fields are copied from the page data into a fresh object, which becomes the
                // SearchResult params.
                JsonObject jsonObject=new JsonObject();
                String tagId=jo.get("tagId").getAsString();
                String tagName=jo.get("tagName").getAsString();
                String storeCode=jo.get("storeCode").getAsString();
                String storeType=jo.get("storeType").getAsString();
                jsonObject.addProperty("tagId",tagId);
                jsonObject.addProperty("tagName",tagName);
                jsonObject.addProperty("storeCode",storeCode);
                jsonObject.addProperty("storeType",storeType);
                PageManager.getInstance().navigate(ActivityDetailPage.this, "SearchResult",jsonObject);
            }
        });
        bridge.registerHandler("relationship", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                JsonObject jo = new Gson().fromJson(data,JsonObject.class);
                // Follow status is stored only when both keys are present and non-null; isFollow
                // is read as an int.
                if(jo.has("isFollow")&&!jo.get("isFollow").isJsonNull()&&jo.has("shopCode")&&!jo.get("shopCode").isJsonNull()){
                    RelationshipContext.getInstance().setFollowShopStatus(jo.get("shopCode").getAsString(),jo.get("isFollow").getAsInt());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void navigateToPage(String jumpUrl) {
        BLCloudUrlParser.navigateByUrl(this, jumpUrl);
    }

    private void getCoupon(String couponTempId){

        BLSMember memCache = UserInfoContext.getInstance().getUser();
        // Without a logged-in member, the user goes to the login page and no coupon request is
        // made.
        if(memCache == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            return;
        }
        LiveVideoContext.getInstance().receiveCoupon(UserInfoContext.getInstance().getUser(), null, couponTempId,1)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // The toast is posted through runOnUiThread because the promise result
                        // handler is not assumed to run on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityDetailPage.this, "优惠券领取成功", Toast.LENGTH_SHORT).show();
                            }
                        });

                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // The failure result is cast to Exception, and the helper decides whether it calls
                // for a login redirect.
                RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) result, ActivityDetailPage.this);
                return null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        switch (tag){
            case "share_tv":
                // Clicks before getData has run are ignored.
                if(hasLoadData){
                    // A jumpUrl ending in /a becomes /a?type=0. A promotionId of 42 gives the path
                    // /pages/YgActivityDetails/YgActivityDetails?activityId=42.
                    String shareUrl=jumpUrl+"?type=0";
                    String path=String.format("/pages/YgActivityDetails/YgActivityDetails?activityId=%s",promotionId);
                    share(title,shareUrl,imgUrl,content,path);
                }
                break;
        }
    }

    private void share(String title, String jumpUrl, String imgUrl, String content, String path) {
        // newInstance takes content before imgUrl, the reverse of this method's parameter order.
        // The store, store type and shop codes come from the fields set by getData.
        FriendShareDialog fd= FriendShareDialog.newInstance(title,jumpUrl,content,imgUrl,path,  FriendShareDialog.TYPE_SHARE_ACTIVITY);
        fd.setStoreCode(storeCode).setStoreType(storeType).setShopCode(shopCode);
        fd.show(getFragmentManager() ,"");
    }
}
