package com.bl.function.trade.store.view.component;

import androidx.databinding.Bindable;

import com.bl.cloudstore.BR;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSHot;

import java.util.List;

/*
 * @Description: 店铺人气列表VM
 */
public class HotShopListVM extends BaseComponentVM {

    private List<BLSHot> hotShops;

    public HotShopListVM(String contentId, String token) {
        super(contentId, token, ComponentTypeManager.HOT_SHOP);
    }

    public void initVMProps(String contentId, String token) {
        setContentId(contentId);
        setMemberToken(token);
    }

    @Bindable
    public List<BLSHot> getHotShops() {
        return hotShops;
    }

    public void setHotShops(List<BLSHot> hots) {
        hotShops = hots;
        notifyPropertyChanged(BR.hotShops);
    }

    @Override
    protected void parseCloudContent(BLSCloudContent cloudContent) {
        // Updates only when the content is a list and the type matches, and otherwise keeps the
        // current shops.
        if (cloudContent.getContent() instanceof List && cloudContent.getType() == ComponentTypeManager.HOT_SHOP) {
            setHotShops((List<BLSHot>) cloudContent.getContent());
        }
    }

    @Override
    public void reloadData(String contentId, String memberToken) {

    }

    @Override
    public void loadData() {

    }
}
