/*
 * Model for the recommended-shop component, paging three shops at a time. queryComponentInfo
 * fetches a page and parseCloudContent publishes its rows in shopListField. pageNo and totalPages,
 * kept by the base class, drive hasNextPage.
 */
package com.bl.function.trade.store.cms.cmsRecommendShop;

import androidx.databinding.ObservableField;

import com.bl.function.trade.store.view.component.BaseComponentVM;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题: CMSRecommendShopVM </p>
 * 描述：<p>推荐店铺组件 VM（4001），分页，每页一批推荐店铺 </p>
 */
public class CMSRecommendShopVM extends BaseComponentVM {
    private ObservableField<List<BLSBaseModel>> shopListField = new ObservableField<>();

    public CMSRecommendShopVM(String contentId, String memberToken) {
        super(contentId, memberToken, ComponentTypeManager.RECOMMEND_SHOP, true);
        // Set right after the super constructor, before any query is made.
        pageSize = 3;
    }

    public ObservableField<List<BLSBaseModel>> getShopListField() {
        return shopListField;
    }

    /**
     * 还有下一批
     */
    public boolean hasNextPage() {
        // For example, pageNo 2 of totalPages 3 gives true, and 3 of 3 gives false.
        return pageNo < totalPages;
    }

    public int pageNo() {
        return pageNo;
    }

    @Override
    protected void parseCloudContent(BLSCloudContent content) {
        // Content of another type, or content that is not a BLSPage, is ignored and the last list
        // stays in place.
        if (content.getType() == ComponentTypeManager.RECOMMEND_SHOP && content.getContent() instanceof BLSPage) {
            List<BLSBaseModel> rows = ((BLSPage) content.getContent()).getRows();
            // Null rows become an empty list, so observers hide the block instead of reading null.
            shopListField.set(rows == null ? new ArrayList<BLSBaseModel>() : rows);
            // 同一列表再次下发时也通知
            shopListField.notifyChange();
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
