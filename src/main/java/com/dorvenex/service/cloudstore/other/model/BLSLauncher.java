/*
 * Groups three int settings (enable status, closable type, countdown time) with a list of
 * BLSLaunchItem entries, all behind getters and setters. The static getImageUrls helper turns any
 * item list into a plain list of image URL strings.
 */
package com.dorvenex.service.cloudstore.other.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.ArrayList;
import java.util.List;

public class BLSLauncher extends BLSBaseModel {

    private int enableStatus;
    private int closableType;
    private int countDownTime;
    private List<BLSLaunchItem> launchItemList;

    /**
     * Hands the JSON string to BLSBaseModel unchanged; the fields here keep Java defaults (0 and
     * null) unless the base class or a setter assigns them.
     */
    public BLSLauncher(String json) {
        super(json);
    }

    public int getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public int getClosableType() {
        return closableType;
    }

    public void setClosableType(int closableType) {
        this.closableType = closableType;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so caller changes affect this model; it
     * is null until something assigns it.
     */
    public List<BLSLaunchItem> getLaunchItemList() {
        return launchItemList;
    }

    public void setLaunchItemList(List<BLSLaunchItem> launchItemList) {
        this.launchItemList = launchItemList;
    }

    /**
     * Builds a new list with one image URL per item, in the same order, keeping duplicates. A null
     * input yields an empty list, and an item with a null imgUrl adds a null entry. Each element
     * is dereferenced, so the list must not contain null items.
     */
    public static List<String> getImageUrls(List<BLSLaunchItem> launchItems) {
        List<String> image_urls = new ArrayList<>();
        if (launchItems != null) {
            for (BLSLaunchItem launchItem : launchItems) {
                image_urls.add(launchItem.getImgUrl());
            }
        }
        return image_urls;
    }
}
