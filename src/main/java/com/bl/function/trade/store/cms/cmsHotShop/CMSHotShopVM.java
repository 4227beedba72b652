/*
 * View model for the hot-shop component: it is created with the HOT_SHOP component type, loads
 * through the base class's queryComponentInfo, and publishes parsed shops in hotShopField for
 * observers.
 */
package com.bl.function.trade.store.cms.cmsHotShop;

import androidx.databinding.ObservableField;

import com.bl.function.trade.store.view.component.BaseComponentVM;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSHot;

import java.util.List;

public class CMSHotShopVM extends BaseComponentVM {


    private ObservableField<List<BLSHot>> hotShopField = new ObservableField<>();

    public CMSHotShopVM(String contentId, String memberToken) {
        super(contentId, memberToken, ComponentTypeManager.HOT_SHOP);
    }

    public ObservableField<List<BLSHot>> getHotShopField() {
        return hotShopField;
    }

    public void setHotShops(List<BLSHot> shops) {
        this.hotShopField.set(shops);
    }

    @Override
    protected void parseCloudContent(BLSCloudContent cloudContent) {
        // Content is taken only when it is a List and the type is HOT_SHOP; anything else leaves
        // hotShopField unchanged, so observers get no callback.
        if (cloudContent.getContent() instanceof List && cloudContent.getType() == ComponentTypeManager.HOT_SHOP) {
            setHotShops((List<BLSHot>) cloudContent.getContent());
        }
    }

    @Override
    public void reloadData(String contentId, String memberToken) {
        // The ids are updated before loading so the new query uses them.
        setContentId(contentId);
        setMemberToken(memberToken);
        loadData();
    }

    @Override
    public void loadData() {
        queryComponentInfo();
    }


}
