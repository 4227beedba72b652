/*
 * A single shared holder of analytics data about the page a user came from. The source location
 * id, content id and type go both into fields and into a private SharedPreferences file. Their
 * getters read only from that file, so setContext must be called before anything is stored or
 * returned. getInfo and setInfo join and split the three values with "_-_" so they can travel as
 * one string. The URL, version and market values live only in memory.
 */
package com.bl.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class DigitalAnalyUtils {
    public static final String LOCATION_ID = "location_id";
    public static final String LOCATION_CONTENT_ID = "location_content_id";
    public static final String LOCATION_TYPE = "location_type";
    public static final String PREF_NAME = "DigitalAnalyUtils";

    /**
     * It is created eagerly, so getInstance never returns null and every caller shares one state.
     */
    private static DigitalAnalyUtils utils = new DigitalAnalyUtils();
    private String CurrentPagePureURL;
    private String SourcepagePureURL;
    private String versionName;
    private String APPMarket;
    private String SourcePageLocationID;
    private String SourcePageLocationContentID;
    private String SourcePageLocationType;
    /**
     * The reference is weak so the singleton does not keep a Context alive. Once the Context is
     * collected, the preference-backed getters return null and the setters only update fields.
     */
    private WeakReference<Context> mContext;

    private DigitalAnalyUtils() {
    }

    public static DigitalAnalyUtils getInstance() {
        return utils;
    }

    public void setContext(Context ctx) {
        // Only the first call stores a Context, and later calls are ignored even if they pass a
        // different one.
        if (mContext == null) {
            mContext = new WeakReference<Context>(ctx);
        }
    }

    public String getSourcePageLocationID() {
        String result = null;
        if (mContext != null) {
            Context ctx = mContext.get();
            if (ctx != null) {
                SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                // This is null when no Context is available or the key was never written. The
                // field set by the setter is never read here.
                result = sp.getString(LOCATION_ID, null);
            }
        }
        return result;
    }

    public void setSourcePageLocationID(String SourcePageLocationID) {
        this.SourcePageLocationID = SourcePageLocationID;
        if (mContext != null) {
            Context ctx = mContext.get();
            if (ctx != null) {
                SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                // commit() writes synchronously on the calling thread, so the value is stored
                // before this returns.
                sp.edit().putString(LOCATION_ID, this.SourcePageLocationID).commit();
            }
        }
    }

    public String getSourcePageLocationContentID() {
        String result = null;
        if (mContext != null) {
            Context ctx = mContext.get();
            if (ctx != null) {
                SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                result = sp.getString(LOCATION_CONTENT_ID, null);
            }
        }
        return result;
    }

    public void setSourcePageLocationContentID(String SourcePageLocationContentID) {
        this.SourcePageLocationContentID = SourcePageLocationContentID;
        if (mContext != null) {
            Context ctx = mContext.get();
            if (ctx != null) {
                SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                sp.edit().putString(LOCATION_CONTENT_ID, this.SourcePageLocationContentID).commit();
            }
        }
    }

    public String getSourcePageLocationType() {
        String result = null;
        if (mContext != null) {
            Context ctx = mContext.get();
            if (ctx != null) {
                SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                result = sp.getString(LOCATION_TYPE, null);
            }
        }
        return result;
    }

    public void setSourcePageLocationType(String SourcePageLocationType) {
        this.SourcePageLocationType = SourcePageLocationType;
        if (mContext != null) {
            Context ctx = mContext.get();
            if (ctx != null) {
                SharedPreferences sp = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                sp.edit().putString(LOCATION_TYPE, this.SourcePageLocationType).commit();
            }
        }
    }

    public String getCurrentPagePureURL() {
        return CurrentPagePureURL;
    }

    public void setCurrentPagePureURL(String currentPagePureURL) {
        CurrentPagePureURL = currentPagePureURL;
    }

    public String getSourcepagePureURL() {
        return SourcepagePureURL;
    }

    public void setSourcepagePureURL(String sourcepagePureURL) {
        SourcepagePureURL = sourcepagePureURL;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getAPPMarket() {
        return APPMarket;
    }

    public void setAPPMarket(String appMarket) {
        APPMarket = appMarket;
    }

    public String getInfo() {
        String info = "";
        String locationID = getSourcePageLocationID();
        String contentID = getSourcePageLocationContentID();
        String locationType = getSourcePageLocationType();
        // All three values must be non-empty, or the result is "" and never a partial string.
        // Example: "12", "34" and "banner" give "12_-_34_-_banner".
        if (!TextUtils.isEmpty(locationID) && !TextUtils.isEmpty(contentID)
                && !TextUtils.isEmpty(locationType)) {
            info = getSourcePageLocationID() + "_-_"
                    + getSourcePageLocationContentID() + "_-_"
                    + getSourcePageLocationType();
        }
        return info;
    }

    public void setInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            int index1 = info.indexOf("_-_");
            // The second search starts after the first separator, so for "12_-_34_-_banner" index1
            // is 2 and index2 is 7. Strings with fewer than two separators are ignored.
            int index2 = info.indexOf("_-_", index1 + 3);
            if (index1 == -1 || index2 == -1)
                ;
            else {
                SourcePageLocationID = info.substring(0, info.indexOf("_-_"));
                SourcePageLocationContentID = info.substring(index1 + 3, index2);
                // The type takes everything after the second separator, so "a_-_b_-_c_-_d" gives
                // type "c_-_d". The example above gives "12", "34" and "banner".
                SourcePageLocationType = info.substring(index2 + 3,
                        info.length());
                // Storing through the setters lets getInfo return the same string later, as long
                // as a Context is set.
                setSourcePageLocationID(SourcePageLocationID);
                setSourcePageLocationContentID(SourcePageLocationContentID);
                setSourcePageLocationType(SourcePageLocationType);
            }
        }
    }
}
