/*
 * Model for the tab-list component. loadData queries the component info, and parseCloudContent
 * publishes the returned tabs in tabField for observers.
 */
package com.bl.function.trade.store.cms.cmsTab;

import androidx.databinding.ObservableField;

import com.bl.function.trade.store.view.component.BaseComponentVM;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSTab;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题: CMSTabVM </p>
 * 描述：<p>页签组件 VM（9001），发布页签列表 </p>
 */
public class CMSTabVM extends BaseComponentVM {
    private ObservableField<List<BLSTab>> tabField = new ObservableField<>();

    /**
     * The component type comes from the caller, not a fixed constant.
     */
    public CMSTabVM(String contentId, String memberToken, int type) {
        super(contentId, memberToken, type);
    }

    public ObservableField<List<BLSTab>> getTabField() {
        return tabField;
    }

    @Override
    protected void parseCloudContent(BLSCloudContent content) {
        if (content.getType() == ComponentTypeManager.TAB_LIST) {
            // The list is cast without checking its elements, so each entry is assumed to be a
            // BLSTab.
            if (content.getContent() instanceof List) {
                // ObservableField.set notifies only when the reference changes, so receiving the
                // same list object again sends no new notification.
                tabField.set((List<BLSTab>) content.getContent());
            } else {
                // Content that is not a list publishes an empty list instead of keeping the old
                // tabs.
                tabField.set(new ArrayList<BLSTab>());
            }
        }
    }

    @Override
    public void reloadData(String contentId, String memberToken) {
        setContentId(contentId);
        setMemberToken(memberToken);
        refresh();
    }

    @Override
    public void loadData() {
        queryComponentInfo();
    }
}
