/*
 * Hosts a web page that shows a list of recommended goods, whose URL is the base URL followed by
 * the recommendGoodsListId parameter. It registers JavaScript bridge handlers that let the page
 * read the login state, start a login, open app links and open a share dialog. The login handler
 * keeps the page's callback and opens the login screen. onResume later answers that kept callback
 * with the current member data, which is how the page learns the result of the login. Going back
 * runs the default back handling and then tells PageManager.
 */
package com.bl.function.trade.promotion;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.ui.FriendShareDialog;
import com.bl.util.scheme.BLSSchemeManager;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.page.web.BLSBaseWebPage;
import com.dorvenex.sdk.core.page.web.WebViewJavascriptBridge;
import com.dorvenex.sdk.service.model.BLSMember;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendGoodsListPage extends BLSBaseWebPage {
    /**
     * Set by the login handler and never cleared here, so once set, every later onResume sends the
     * member data again.
     */
    private WebViewJavascriptBridge.WVJBResponseCallback myJsCallback;

    @Override
    protected void setupView() {
        // The layout must be set before the title and back button can be found.
        setContentView(R.layout.cs_layout_h5);
        TextView titleText = this.findViewById(R.id.title_tv);
        titleText.setText("悦购店员推荐商品");
        this.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendGoodsListPage.this.onBackPressed();
            }
        });
    }

    @Override
    protected void setupNaviBar() {
        // The layout may lack a progress bar; in that case no custom chrome client is installed.
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        if (progressBar != null) {
            this.setCustomWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    // Hidden only at full progress: at 40 it is shown, at 100 it is hidden.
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
    protected void onResume() {
        super.onResume();
        if (myJsCallback != null) {
            BLSMember blsMember = UserInfoContext.getInstance().getUser();
            JsonObject json = new JsonObject();
            // login is true only when a user is present; without one, memId and memToken are sent
            // as empty strings.
            json.addProperty("login", blsMember != null);
            json.addProperty("memId", blsMember == null ? "" : blsMember.getMemberId());
            json.addProperty("memToken", blsMember == null ? "" : blsMember.getMemberToken());
            myJsCallback.callback(json.toString());
        }
    }

    @Override
    @NonNull
    protected String getUrl(WebSettings settings, JsonObject params) {
        // params must contain recommendGoodsListId; otherwise get returns null and getAsString
        // throws. The id is appended with no separator added.
        return super.getUrl(settings, params) + params.get("recommendGoodsListId").getAsString();
    }

    @Override
    protected void registerInterfaces(WebViewJavascriptBridge bridge) {
        // Called first so the base page's handlers are registered along with the ones below.
        super.registerInterfaces(bridge);
        bridge.registerHandler("loadData", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // Always answers with an empty string and ignores data.
                jsCallback.callback("");
            }
        });
        bridge.registerHandler("cloudstoreNavigate", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(final String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // Posted to the UI thread because it may open another page or finish this one.
                RecommendGoodsListPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Data that does not parse, or that lacks linkUrl, throws
                            // JSONException; the catch only prints it, so nothing is opened.
                            String linkUrl = jsonObject.getString("linkUrl");
                            // A non-empty linkUrl is handed to BLSSchemeManager; an empty one
                            // closes this page.
                            if (!TextUtils.isEmpty(linkUrl)) {
                                BLSSchemeManager.getInstance().parseSchema(RecommendGoodsListPage.this, linkUrl);
                            } else {
                                RecommendGoodsListPage.this.finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        bridge.registerHandler("getUserInfo", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // Answers right away in the same shape that onResume sends after a login.
                BLSMember blsMember = UserInfoContext.getInstance().getUser();
                JsonObject json = new JsonObject();
                json.addProperty("login", blsMember != null);
                json.addProperty("memId", blsMember == null ? "" : blsMember.getMemberId());
                json.addProperty("memToken", blsMember == null ? "" : blsMember.getMemberToken());
                jsCallback.callback(json.toString());
            }
        });
        bridge.registerHandler("login", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                RedirectHelper.getInstance().navigateToLoginPage(RecommendGoodsListPage.this);
                // Kept so onResume can answer once the user comes back from the login page.
                myJsCallback = jsCallback;
            }
        });
        bridge.registerHandler("shareFriend", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                Log.e("data", data);
                Gson gson = new Gson();
                JsonObject jsData = gson.fromJson(data, JsonObject.class);
                String title;
                // Uses the nickname only when a user is signed in and the nickname is not empty;
                // otherwise a fixed title is used.
                if (UserInfoContext.getInstance().getUser() != null && !TextUtils.isEmpty(UserInfoContext.getInstance().getUser().getNickName())) {
                    title = "来⾃" + UserInfoContext.getInstance().getUser().getNickName() + "的好物推荐清单";
                } else {
                    title = "来⾃星河悦购的好物推荐清单";
                }
                // Data that parses to null, as an empty string does, opens no dialog.
                if (jsData != null) {
                    String jumpUrl = jsData.has("jumpUrl") ? jsData.get("jumpUrl").getAsString() : "";
                    if (jsData.has("jumpUrl")) {
                        // type=0 is joined with & when the URL already has a query, else with ?:
                        // "p/list" becomes "p/list?type=0" and "p/list?id=5" becomes
                        // "p/list?id=5&type=0". A missing jumpUrl stays empty.
                        jumpUrl = jumpUrl + (jumpUrl.contains("?") ? "&" : "?") + "type=0";
                    }
                    String content = jsData.has("content") ? jsData.get("content").getAsString() : "";
                    String imgUrl = jsData.has("imgUrl") ? jsData.get("imgUrl").getAsString() : "";
                    String pagePath = jsData.has("pagePath") ? jsData.get("pagePath").getAsString() : "";
                    FriendShareDialog dialog = FriendShareDialog.
                            newInstance(title,
                                    jumpUrl,
                                    content,
                                    imgUrl,
                                    pagePath,
                                    3);
                    // The shop object is optional; each of its three codes falls back to an empty
                    // string when missing.
                    if (jsData.has("shop")) {
                        JsonObject shopData = jsData.get("shop").getAsJsonObject();
                        String shopCode = shopData.has("shopCode") ? shopData.get("shopCode").getAsString() : "";
                        String storeCode = shopData.has("storeCode") ? shopData.get("storeCode").getAsString() : "";
                        String storeType = shopData.has("storeType") ? shopData.get("storeType").getAsString() : "";
                        dialog.setShopCode(shopCode)
                                .setStoreCode(storeCode)
                                .setStoreType(storeType);
                    }
                    // Shown through the activity's fragment manager with an empty tag.
                    dialog.show(RecommendGoodsListPage.this.getFragmentManager(), "");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PageManager.getInstance().back(this, null, null);
    }
}
