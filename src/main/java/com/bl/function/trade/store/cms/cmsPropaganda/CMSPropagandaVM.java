/*
 * Holds the resource list for a CMS promotion component and fills it from loaded CMS content.
 * Loading goes through the base class: loadData calls queryComponentInfo, and reloadData swaps in
 * a new content id and member token before calling refresh. parseCloudContent turns the loaded
 * content into the list and publishes it through propagandaField, which the component observes.
 */
package com.bl.function.trade.store.cms.cmsPropaganda;

import androidx.databinding.ObservableField;

import com.bl.function.trade.store.view.component.BaseComponentVM;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题: CMSPropagandaVM </p>
 * 描述：<p>首页Cms推广VM </p>
 */
public class CMSPropagandaVM extends BaseComponentVM {
    private ObservableField<List<BLSCloudResource>> propagandaField;

    public CMSPropagandaVM(String contentId, String memberToken, int type) {
        this(contentId, memberToken, type, false);
    }

    public CMSPropagandaVM(String contentId, String memberToken, int type, boolean isMockData) {
        super(contentId, memberToken, type, false);
        propagandaField = new ObservableField<>();
    }

    public ObservableField<List<BLSCloudResource>> getPropagandaField() {
        return propagandaField;
    }

    private void setPropagandas(List<BLSCloudResource> propagandas) {
        if (propagandaField == null) {
            propagandaField = new ObservableField<>();
        }
        propagandaField.set(propagandas);
    }

    @Override
    protected void parseCloudContent(BLSCloudContent bannerDto) {
        // Only the three PROPAGANDA types are accepted; content of any other type leaves the field
        // unchanged.
        if (bannerDto.getType() == ComponentTypeManager.PROPAGANDA_ONE
                || bannerDto.getType() == ComponentTypeManager.PROPAGANDA_TWO
                || bannerDto.getType() == ComponentTypeManager.PROPAGANDA_THREE) {
            // Content that is not a List is published as an empty list, so observers still get a
            // non-null value from this method.
            if (bannerDto.getContent() instanceof List) {
                setPropagandas((List<BLSCloudResource>) bannerDto.getContent());
            } else {
                setPropagandas(new ArrayList<BLSCloudResource>());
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
