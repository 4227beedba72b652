/*
 * Demo screen with six buttons, each of which calls the component named "ShareComponent"
 * asynchronously through CC with a JSON parameter object. The buttons differ in the action name
 * they send: comShare, groupConfig on two buttons, inviteNewShare, newGoodsShare and vueShare.
 * Five of them send the same sample payload and log the returned data. That payload holds a title,
 * content, link, image, activity and task codes, and two prices. groupConfig sends a small
 * configuration object and registers no callback.
 */
package com.ixrarex.blshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.com.ixrarex.bailianmobile.libs.component.CC;
import cn.com.ixrarex.bailianmobile.libs.component.CCResult;
import cn.com.ixrarex.bailianmobile.libs.component.IComponentCallback;
import cn.com.ixrarex.bailianmobile.libs.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The first button runs the generic comShare action.
        findViewById(R.id.share1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonShare();
            }
        });

        // The second and third buttons both make the same groupConfig call.
        findViewById(R.id.share2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupConfig();
            }
        });

        findViewById(R.id.share3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupConfig();
            }
        });

        // The fourth button builds the sample payload inline and requests the inviteNewShare
        // action; a JSONException while building it is only printed, and then no call is made.
        findViewById(R.id.share4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("title", "分享标题");
                    jsonObject.put("content", "i云享生活，在指间在云间");
                    jsonObject.put("linkUrl", "https: //m.shop.example");
                    jsonObject.put("imageUrl", "http://img.shop.example/images/store/logo/1651910290.jpg");
                    jsonObject.put("activityCode", "MD1499145777862");
                    jsonObject.put("taskCode", "201703150003");
                    jsonObject.put("price", "8889.00");
                    jsonObject.put("refrencePrice", "1000.99");
                    // The callback receives the CCResult that ShareComponent sends back for this
                    // call, and its data is logged at error level.
                    CC.obtainBuilder("ShareComponent")
                            .setActionName("inviteNewShare")
                            .setParams(jsonObject)
                            .setContext(MainActivity.this)
                            .build()
                            .callAsync(new IComponentCallback() {
                                @Override
                                public void onResult(CC cc, CCResult result) {
                                    Logger.e(result.getData().toString());
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The fifth button goes through renrenShare, which sends the newGoodsShare action.
        findViewById(R.id.share5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renrenShare();
            }
        });

        // The sixth button repeats the same payload with the vueShare action.
        findViewById(R.id.share6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("title", "分享标题");
                    jsonObject.put("content", "i云享生活，在指间在云间");
                    jsonObject.put("linkUrl", "https: //m.shop.example");
                    jsonObject.put("imageUrl", "http://img.shop.example/images/store/logo/1651910290.jpg");
                    jsonObject.put("activityCode", "MD1499145777862");
                    jsonObject.put("taskCode", "201703150003");
                    jsonObject.put("price", "8889.00");
                    jsonObject.put("refrencePrice", "1000.99");
                    CC.obtainBuilder("ShareComponent")
                            .setActionName("vueShare")
                            .setParams(jsonObject)
                            .setContext(MainActivity.this)
                            .build()
                            .callAsync(new IComponentCallback() {
                                @Override
                                public void onResult(CC cc, CCResult result) {
                                    Logger.e(result.getData().toString());
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the sample payload and requests newGoodsShare. Because the CC call sits inside the
     * try, a failure while building the object skips the call entirely.
     */
    private void renrenShare() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", "分享标题");
            jsonObject.put("content", "i云享生活，在指间在云间");
            jsonObject.put("linkUrl", "https: //m.shop.example");
            jsonObject.put("imageUrl", "http://img.shop.example/images/store/logo/1651910290.jpg");
            jsonObject.put("activityCode", "MD1499145777862");
            jsonObject.put("taskCode", "201703150003");
            jsonObject.put("price", "8889.00");
            jsonObject.put("refrencePrice", "1000.99");
            CC.obtainBuilder("ShareComponent")
                    .setActionName("newGoodsShare")
                    .setParams(jsonObject)
                    .setContext(MainActivity.this)
                    .build()
                    .callAsync(new IComponentCallback() {
                        @Override
                        public void onResult(CC cc, CCResult result) {
                            Logger.e(result.getData().toString());
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享入口
     */
    private void commonShare() {
        // The object is created before the try, but the CC call is inside it, so a failed put
        // means no share request is sent.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("title", "分享标题");
            jsonObject.put("content", "i云享生活，在指间在云间");
            jsonObject.put("linkUrl", "https: //m.shop.example");
            jsonObject.put("imageUrl", "http://img.shop.example/images/store/logo/1651910290.jpg");
            jsonObject.put("activityCode", "MD1499145777862");
            jsonObject.put("taskCode", "201703150003");
            jsonObject.put("price", "8889.00");
            jsonObject.put("refrencePrice", "1000.99");
            // The activity passed as context here is the one ShareComponent later uses to show its
            // error toast.
            CC.obtainBuilder("ShareComponent")
                    .setActionName("comShare")
                    .setParams(jsonObject)
                    .setContext(this)
                    .build()
                    .callAsync(new IComponentCallback() {
                        @Override
                        public void onResult(CC cc, CCResult result) {
                            Logger.e(result.getData().toString());
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends type groupDetail and isInit true under the groupConfig action. Unlike the other calls,
     * this one sits outside the try, so it is still made with whatever was already put if building
     * the object fails. No callback is given, so nothing here sees the result.
     */
    public void groupConfig() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "groupDetail");
            jsonObject.put("isInit", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CC.obtainBuilder("ShareComponent")
                .setActionName("groupConfig")
                .setContext(this)
                .setParams(jsonObject)
                .build()
                .callAsync();
    }
}
