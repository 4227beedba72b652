/*
 * Sends a page-view event to Sensors Analytics when a page is recorded. pvRecord maps the page
 * key, suffixed by the optional page tag, to a page name. If that name is non-empty, it builds a
 * JSON property set from the category, the caller's params, the logged-in member, the current
 * cloud resource and the mmc value, then calls track. Nothing is tracked while
 * SensorsClickManager.index is false.
 */
package com.bl.toolkit.sensors;

import android.content.Context;
import android.text.TextUtils;

import com.bl.context.UserInfoContext;
import com.dorvenex.sdk.core.page.IPVRecord;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsPVTracker implements IPVRecord {


    private String pageTag;
    /**
     * Extra properties copied into every event; may be null.
     */
    private JSONObject paramsObject;

    public SensorsPVTracker(String pageTag, JSONObject paramsObject) {
        this.pageTag = pageTag;
        this.paramsObject = paramsObject;
    }

    /**
     * 此片代码用于埋点
     */
    @Override
    public void pvRecord(Context context, String key) {
        //页面PV
        if (SensorsClickManager.index) {
            JSONObject jsonObject = new JSONObject();
            String pageName;
            if (TextUtils.isEmpty(pageTag)) {
                pageName = PVPageNameUtils.getSensorsPVName(key);
            } else {
                // With key "Home" and tag "A" the lookup uses "HomeA"; an empty or null tag uses
                // "Home" alone.
                pageName = PVPageNameUtils.getSensorsPVName(key + pageTag);
            }
            // An empty page name means the page is not tracked.
            if (!"".equals(pageName)) {
                try {
                    jsonObject.put("pageId", pageName);
                    jsonObject.put("categoryId", SensorsDataManager.getCategoryId());
                    if (paramsObject != null) {
                        // Params are copied after pageId and categoryId, and JSONObject.put
                        // overwrites existing keys, so a param with either name replaces it.
                        Iterator<String> it = paramsObject.keys();
                        while (it.hasNext()) {
                            String s = it.next();
                            jsonObject.put(s, paramsObject.get(s));
                        }
                    }
                    // These keys are written after the params, so they win over params with the
                    // same names.
                    if (UserInfoContext.getInstance().getUser() != null) {
                        jsonObject.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                    }
                    BLSCloudResource blsCloudResource = SensorsResourceContext.getInstance().getBlsCloudResource();
                    if (blsCloudResource != null) {
                        jsonObject.put("deployId", blsCloudResource.getDeployId());
                        jsonObject.put("resourceType", blsCloudResource.getType());
                        jsonObject.put("resourceId", blsCloudResource.getCode());
                    }
                    if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {//如果存在外面传来的，则覆盖获取
                        jsonObject.put("mmc", SensorsResourceContext.getInstance().getMMC());
                    }
                    SensorsDataAPI.sharedInstance(context).track(SensorsDataManager.getEventNamePageViewR(), jsonObject);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
