/*
 * Holds the quick-entry resource list and fills it from loaded CMS content. loadData starts the
 * base class query with queryComponentInfo, and reloadData swaps in a new content id and member
 * token before calling refresh. parseCloudContent turns the loaded content into the list and
 * publishes it through quickEntranceField, which the component observes.
 */
package com.bl.function.trade.store.cms.cmsQuickEntrance;

import androidx.databinding.ObservableField;

import com.bl.function.trade.store.view.component.BaseComponentVM;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题: CMSQuickEntranceVM </p>
 * 描述：<p>快捷入口 VM </p>
 */
public class CMSQuickEntranceVM extends BaseComponentVM {
    private ObservableField<List<BLSCloudResource>> quickEntranceField;

    public CMSQuickEntranceVM(String contentId, String memberToken, int type) {
        this(contentId, memberToken, type, false);
    }

    public CMSQuickEntranceVM(String contentId, String memberToken, int type, boolean isMockData) {
        super(contentId, memberToken, type, false);
        quickEntranceField = new ObservableField<>();
    }

    public ObservableField<List<BLSCloudResource>> getQuickEntranceField() {
        return quickEntranceField;
    }

    private void setQuickEntrances(List<BLSCloudResource> quickEntrances) {
        if (quickEntranceField == null) {
            quickEntranceField = new ObservableField<>();
        }
        quickEntranceField.set(quickEntrances);
    }

    @Override
    protected void parseCloudContent(BLSCloudContent content) {
        // Only FUNCTION_ENTER content is used; any other type leaves the field unchanged.
        if (content.getType() == ComponentTypeManager.FUNCTION_ENTER) {
            // Non-list content is published as an empty list, so observers still get a non-null
            // value from this method, and the component still becomes visible.
            if (content.getContent() instanceof List) {
                setQuickEntrances((List<BLSCloudResource>) content.getContent());
            } else {
                setQuickEntrances(new ArrayList<BLSCloudResource>());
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
