/*
 * Singleton that turns page ids into Intents using a RouteConfig read from an asset file, starts
 * them with slide animations, and records each launched activity class name on a back stack.
 * setContext must run before any lookup or navigation. Without it, createIntentForPage throws
 * IllegalArgumentException and the getters fail on a null route table. The navigate overloads
 * differ only in how params reach the "params" extra. back() either finishes the current activity
 * or brings the target forward with CLEAR_TOP|SINGLE_TOP, then drops the current class name from
 * the stack. The static cleanup and isExistActivity read mInstance directly, so getInstance must
 * have been called first.
 */
package com.dorvenex.sdk.core.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvenex.sdk.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParserException;

public class PageManager {

    private static final String TAG = "PageManager";

    private static final String TYPE_NATIVEPAGE = "native";
    private static final String TYPE_WEBPAGE = "web";

    /**
     * Created lazily by getInstance; the static helpers below dereference it without that check.
     */
    private static PageManager mInstance = null;
    private Context mContext = null;
    /**
     * Holds fully qualified class names pushed by createIntentForPage. Duplicates are kept, so a
     * page opened twice has two entries.
     */
    private Stack<String> mBackStack = new Stack<>();
    private RouteConfig mRouteConfig = null;

    private PageManager(){
    }

    public static PageManager getInstance() {
        if (mInstance == null) {
            mInstance = new PageManager();
        }

        return mInstance;
    }

    public static void cleanup() {
        mInstance.mBackStack.clear();
    }

    /**
     * mContext is assigned before parsing. If the asset is missing or malformed, the exception
     * propagates with the new context set and the previous route table left in place.
     */
    public void setContext(Context context) throws IOException, XmlPullParserException {
        mContext = context;
        mRouteConfig = new RouteConfig(mContext, "bls_pageconfigs.plist");
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns null when pageId is null, empty or unknown, or when the configured class cannot be
     * loaded. The class name is pushed onto the back stack only when an Intent was built.
     */
    private Intent createIntentForPage(@Nullable String pageId) {
        if (mRouteConfig == null) {
            throw new IllegalArgumentException("RouteConfig is not intialized!");
        }
        
        Intent intent = null;

        RouteConfig.RouteConfigEntry entry = mRouteConfig.getConfigForPage(pageId);
        if (entry != null) {
            try {
                intent = new Intent(mContext, Class.forName(entry.className));

                intent.putExtra("pageId", pageId);
                intent.putExtra("title", entry.title);
                // type is never null here because RouteConfig keeps only entries whose id, type
                // and path were all set.
                if (entry.type.equals(TYPE_WEBPAGE)) {
                    intent.putExtra("url", entry.path);
                }

                mInstance.mBackStack.add(entry.className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return intent;
    }

    @NonNull
    private RouteConfig.RouteConfigEntry getRouteConfigEntry(String pageId) {
        RouteConfig.RouteConfigEntry entry = mRouteConfig.getConfigForPage(pageId);
        if (entry == null){
            throw new RuntimeException("RouteConfig for " + pageId + " not found");
        }
        return entry;
    }

    @NonNull
    private RouteConfig.RouteConfigEntry getRouteConfigEntryByClassName(String className) {
        RouteConfig.RouteConfigEntry entry = mRouteConfig.getConfigForPageByClassName(className);
        if (entry == null){
            throw new RuntimeException("RouteConfig for " + className + " not found");
        }
        return entry;
    }

    public String getRootPathForPage(String pageId) {
        RouteConfig.RouteConfigEntry entry = getRouteConfigEntry(pageId);
        String rootPath = null;
        // For example, a web page "Cart" yields "CartView.html", while a native page yields null.
        if (entry.type.equals(TYPE_WEBPAGE)) {
            rootPath = pageId + "View.html";
        }

        return rootPath;
    }

    public String getClassnameForPage(String pageId) {
        RouteConfig.RouteConfigEntry entry = getRouteConfigEntry(pageId);

        return entry.className;
    }

    public String getTitleForPage(String pageId) {
        RouteConfig.RouteConfigEntry entry = getRouteConfigEntry(pageId);

        return entry.title;
    }

    public String getPathForPage(String pageId) {
        RouteConfig.RouteConfigEntry entry = getRouteConfigEntry(pageId);

        return entry.path;
    }

    public String getTypeForPage(String pageId) {
        RouteConfig.RouteConfigEntry entry = getRouteConfigEntry(pageId);

        return entry.type;
    }

    public boolean getAuthForPage(String pageId) {
        RouteConfig.RouteConfigEntry entry = getRouteConfigEntry(pageId);

        return entry.auth;
    }

    public String getTitleForPageByClassName(String className) {
        RouteConfig.RouteConfigEntry entry = getRouteConfigEntryByClassName(className);

        return entry.title;
    }


//    JS前端使用 start
    public boolean navigate(Activity activity, String pageId, String params) {
        Intent intent = createIntentForPage(pageId);
        if (intent == null) {
            Log.d(TAG, "getIntent failed, navigate failed to pageId: " + pageId);
            return false;
        }
        setParams(intent, pageId, params);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

        return true;
    }
//    JS前端使用 end


    public boolean navigate(Activity activity, String pageId) {
        Intent intent = createIntentForPage(pageId);
        if (intent == null) {
            Log.d(TAG, "getIntent failed, navigate failed to pageId: " + pageId);
            return false;
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

        return true;
    }

    /**
     * Same as the string overload, except that params is serialized with Gson before being stored
     * as the "params" extra.
     */
    public boolean navigate(Activity activity, String pageId, JsonObject params) {
        Intent intent = createIntentForPage(pageId);
        if (intent == null) {
            Log.d(TAG, "getIntent failed, navigate failed to pageId: " + pageId);
            return false;
        }
        setParams(intent, pageId, params);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

        return true;
    }

    //JS前端使用
    public void back(Activity activity, @Nullable String pageId, @Nullable String params) {
        Intent intent = createIntentForPage(pageId);
        if (intent == null) {
            activity.finish();
        } else {

            setParams(intent, pageId, params);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

        }

        // Stack.remove(Object) drops the first, lowest-index match, so a stack [A, B, B] becomes
        // [A, B] when a B activity goes back.
        if (mInstance.mBackStack.search(activity.getClass().getName()) != -1 ) {
            mInstance.mBackStack.remove(activity.getClass().getName());
        }

        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * True when the class name occurs anywhere in the back stack.
     */
    public static boolean isExistActivity(String activityClassName){
        return mInstance.mBackStack.search(activityClassName) != -1;
    }

    private void setParams(Intent intent, String pageId, String params) {
        intent.putExtra("pageId", pageId);
        // An empty string is treated like null, so the receiving page reads a missing "params"
        // extra.
        if (params != null && !"".equals(params))
            intent.putExtra("params", params);
    }

    private void setParams(Intent intent, String pageId, JsonObject params) {
        intent.putExtra("pageId", pageId);
        if (params != null) {
            intent.putExtra("params", new Gson().toJson(params));
        }
    }

    /**
     * Maps page id to title for every parsed entry. If ids repeat, the later entry overwrites the
     * earlier one.
     */
    public Map<String, String> getPageList() {
        HashMap<String, String> pageList = new HashMap<>();
        ArrayList configList = mRouteConfig.getConfigList();
        Iterator iter = configList.iterator();
        RouteConfig.RouteConfigEntry entry;
        while (iter.hasNext()) {
            entry = (RouteConfig.RouteConfigEntry) iter.next();
            pageList.put(entry.id, entry.title);
        }

        return pageList;
    }
}
