/*
 * View model for the hot shop list; it fills hotShops either from request "1208" by store code and
 * type, or from component content of type HOT_SHOP. Both paths go through setHotShops, which
 * notifies data binding so the bound layout reads the list again.
 */
package com.bl.function.trade.store.view.component;

import androidx.databinding.Bindable;

import com.bl.cloudstore.BR;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryPopularRecommendListBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSHot;

import java.util.List;

/*
 * @Description: 店铺人气列表VM
 */
public class HotShopListVM extends BaseComponentVM {

    private List<BLSHot> hotShops;

    public HotShopListVM(String contentId, String token) {
        // The type is fixed to HOT_SHOP, the value parseCloudContent checks for.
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
        // Notifies only the hotShops property; the list is stored by reference.
        notifyPropertyChanged(BR.hotShops);
    }

    /**
     * 按门店查询人气店铺（1208）
     */
    public void queryHotShops(String storeCode, String storeType) {
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSQueryPopularRecommendListBuilder builder = (BLSQueryPopularRecommendListBuilder) service.getRequestBuilder("1208");
        startRequest(service, builder.setStoreCode(storeCode).setStoreType(storeType).build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        // Only a BLSBaseList reply sets the list; any other value leaves it
                        // unchanged.
                        if (value instanceof BLSBaseList) {
                            setHotShops((List) ((BLSBaseList) value).getList());
                        }
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object error) {
                        // The error is cast to Exception before being stored.
                        setException((Exception) error);
                        return null;
                    }
                });
    }

    @Override
    protected void parseCloudContent(BLSCloudContent cloudContent) {
        // Content of another type, or content that is not a List, is ignored and the current list
        // stays.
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
