/*
 * Holds resource-position, traffic-source and activity-code values in one lazily created instance
 * so that later tracking calls can read them. SensorsPVAopTracker copies the resource and mmc into
 * each page view. The mmc_p setters also copy the value into the user profile through
 * SensorsDataManager.
 */
package com.bl.toolkit.sensors;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

/**
 * 神策用户行为分析 Resource 资源位参数存储(页面Resource资源位点击资源位记录存储 例如：resourceType、deployId、resourceId)
 */

public class SensorsResourceContext {

    private String activityCode = null;
    private static SensorsResourceContext instance;

    public static SensorsResourceContext getInstance() {
        if(instance == null){
            instance = new SensorsResourceContext();
        }
        return instance;
    }
    private SensorsResourceContext(){}

    private BLSCloudResource blsCloudResource;

    public void initCloudResource(BLSCloudResource bls){
        this.blsCloudResource = bls;
    }

    public BLSCloudResource getBlsCloudResource() {
        return blsCloudResource;
    }
    /**
     * 清除云店关联字段
     */
    public void clearBlsCloudResource(){
        // The fields are blanked in place rather than the object being dropped.
        // getBlsCloudResource therefore still returns it, and later page views carry empty
        // resource values.
        if(blsCloudResource!=null){
            blsCloudResource.setCode("");
            blsCloudResource.setType("");
            blsCloudResource.setDeployId("");
        }
        mmc = "";
    }

    private String mmc;

    public void initMMC(String mmc) {
        this.mmc = mmc;
    }

    public String getMMC(){
        return TextUtils.isEmpty(mmc) ? "appstore" : mmc;
    }

    private String mmc_p;

    public void initMMC_P(String mmc_p){
        this.mmc_p = mmc_p;
        // An empty value updates the field but not the profile.
        if (!TextUtils.isEmpty(mmc_p)){
            SensorsDataManager.setMMCPProfile(mmc_p);
        }
    }

    public String getMmc_p() {
        return TextUtils.isEmpty(mmc_p) ? "" : mmc_p;
    }

    public void clearMMC_P() {
        this.mmc_p = "";
        SensorsDataManager.clearMMCPProfile();
    }

    /**
     * 保存上个页面传递过来的activityCode。
     */
    @Nullable
    public String getActivityCode() {
        return activityCode;
    }

    public void initActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void clearActivityCode() {
        // Clearing sets "" rather than null, so the @Nullable getter returns null only before
        // initActivityCode is called or after initActivityCode(null).
        this.activityCode = "";
    }
}
