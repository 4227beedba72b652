/*
 * Implements the IPVRecordv2 page-view hook. It maps a page name and optional tag to a reported
 * page id, then builds properties from the caller's params and from shared user, resource-position
 * and store state. It sends those properties as the page-view event. Nothing is sent when
 * SensorsClickManager.index is false or the page has no mapping.
 */
package com.bl.toolkit.sensors;

import android.content.Context;
import android.text.TextUtils;

import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.dorvenex.sdk.core.page.IPVRecordv2;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PVToolKit 神策用户行为分析 - pv界面埋点统计
 */

public class SensorsPVAopTracker implements IPVRecordv2 {

    @Override
    public void pvRecord(Context context, String pageName, String tag, JSONObject params) {
        // All recording depends on this static flag; when it is false, the method returns without
        // calling the SDK.
        if (SensorsClickManager.index) {
            JSONObject properties = new JSONObject();
            String sensorsPVName;
            // A non-empty tag is appended directly to the page name, so ("YGHomePage", "order")
            // looks up "YGHomePageorder".
            if (TextUtils.isEmpty(tag)) {
                sensorsPVName = PVPageNameUtils.getSensorsPVName(pageName);
            } else {
                sensorsPVName = PVPageNameUtils.getSensorsPVName(pageName + tag);
            }
            // A page with no mapping is dropped rather than reported with an empty pageId.
            if ("".equals(sensorsPVName)) return;
            try {
                properties.put(SensorsDataManager.PROPERTY_PAGE_ID, sensorsPVName);
                properties.put(SensorsDataManager.PROPERTY_CATEGORY_ID, SensorsDataManager.getCategoryId());
                // Keys are written in order, and a later put replaces an earlier one. As a result,
                // params can override pageId and categoryId, while memberId, the resource fields,
                // mmc and the store fields written afterwards replace any params with the same
                // names.
                if (params != null) {
                    Iterator<String> iterator = params.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        properties.put(key, params.get(key));
                    }
                }
                if (UserInfoContext.getInstance().getUser() != null) {
                    properties.put(SensorsDataManager.PROPERTY_MEMBER_ID, UserInfoContext.getInstance().getUser().getMemberId());
                }
                BLSCloudResource blsCloudResource = SensorsResourceContext.getInstance().getBlsCloudResource();
                if (blsCloudResource != null) {
                    properties.put(SensorsDataManager.PROPERTY_CLICK_RESOURCE_DEPLOY_ID, blsCloudResource.getDeployId());
                    properties.put(SensorsDataManager.PROPERTY_CLICK_RESOURCE_RESOURCE_TYPE, blsCloudResource.getType());

                    properties.put(SensorsDataManager.PROPERTY_CLICK_RESOURCE_RESOURCE_ID, blsCloudResource.getCode());

                }
                // getMMC falls back to "appstore" when nothing is stored, so every event that
                // reaches this step carries an mmc value.
                if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getMMC())) {
                    properties.put(SensorsDataManager.PROPERTY_MMC, SensorsResourceContext.getInstance().getMMC());
                }
                BLSCloudStore store = StoreContext.getInstance().getCloudStore();
                if (store != null) {
                    if (!TextUtils.isEmpty(store.getStoreCode())) {
                        properties.put(SensorsDataManager.PROPERTY_STORE_ID, store.getStoreCode());
                    }
                    if (!TextUtils.isEmpty(store.getStoreCode())) {
                        properties.put(SensorsDataManager.PROPERTY_STORE_TYPE, store.getStoreType());
                    }
                    if (!TextUtils.isEmpty(store.getStoreName())) {
                        properties.put(SensorsDataManager.PROPERTY_STORE_NAME, store.getStoreName());
                    }
                }
                //track CSPpageview   PV界面数据
                SensorsDataAPI.sharedInstance(context).track(SensorsDataManager.getEventNamePageViewR(), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
