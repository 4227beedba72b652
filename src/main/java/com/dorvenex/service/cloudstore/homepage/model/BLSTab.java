/*
 * A tab model with a title, an int type that reads 0 until set, and a list of BLSCloudComponent
 * entries.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

public class BLSTab extends BLSBaseModel {
    private String tabTitle;
    private int tabType;
    /**
     * The list is kept and returned as the same reference, not a copy. Changes made through the
     * getter's result, or to the list passed in, show up in the tab.
     */
    private List<BLSCloudComponent> componentList;

    public BLSTab(String blMapKey) {
        super(blMapKey);
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public List<BLSCloudComponent> getComponentList() {
        return componentList;
    }

    public void setComponentList(List<BLSCloudComponent> componentList) {
        this.componentList = componentList;
    }
}
