/*
 * View model that fetches one component's resources with request "5001" and stores the reply in
 * one of four lists, chosen by the content type. queryResourceList sends the request and passes
 * the reply to processSuccess. parseData is the override that maps a reply to the names of the
 * fields it changed, so observers know which property to read.
 */
package com.bl.function.trade.store.view.component;

import androidx.annotation.Nullable;

import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryResourceListBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSResourceCloudMarketPromotion;
import com.dorvenex.service.cloudstore.homepage.model.BLSTab;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class ComponentVM extends BaseViewModelAdapter {

    private String contentId;
    private String memberToken;
    private int type;

    /**
     * All four lists start empty so the getters do not return null before data arrives; parseData
     * may replace three of them with the reply's own lists.
     */
    private List<BLSResourceCloudMarketPromotion> marketPromotionList;
    private List<BLSCloudResource> resourceList;
    private List<BLSTab> tabList;
    private List<BLSCloudShop> shopList;

    public ComponentVM(String contentId, String memberToken, int type) {
        this.contentId = contentId;
        this.memberToken = memberToken;
        this.type = type;
        marketPromotionList = new ArrayList<>();
        resourceList = new ArrayList<>();
        tabList = new ArrayList<>();
        shopList = new ArrayList<>();
    }

    public List<BLSResourceCloudMarketPromotion> getMarketPromotionList() {
        return marketPromotionList;
    }

    public List<BLSCloudResource> getResourceList() {
        return resourceList;
    }

    public List<BLSTab> getTabList() {
        return tabList;
    }

    public List<BLSCloudShop> getShopList() {
        return shopList;
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel baseModel) {
        // Defaults to no changed fields, which is what is returned when the request is not "5001",
        // the model is not a BLSCloudContent, or the type has no case below, such as
        // COUPON_COMPONENT or RECOMMEND_SHOP.
        String[] fields = new String[]{};
        if (request.getId().equals("5001") && baseModel instanceof BLSCloudContent) {
            BLSCloudContent cloudContent = (BLSCloudContent) baseModel;
            switch (cloudContent.getType()) {
                //横幅
                case ComponentTypeManager.BANNER_ONE:
                case ComponentTypeManager.BANNER_TWO:
                case ComponentTypeManager.BANNER_THREE:
                case ComponentTypeManager.BANNER_FOUR:
                    //宣传
                case ComponentTypeManager.PROPAGANDA_ONE:
                case ComponentTypeManager.PROPAGANDA_TWO:
                case ComponentTypeManager.PROPAGANDA_THREE:
                    //优惠券和限时购
                case ComponentTypeManager.FUNCTION_ENTER:
                    setResource((List<BLSCloudResource>) cloudContent.getContent());
                    fields = new String[]{"resourceList"};
                    break;
                case ComponentTypeManager.TAB_LIST: {
                    // Replaces the list reference with the reply's list rather than copying into
                    // the existing one, unlike resourceList.
                    tabList = (List<BLSTab>) cloudContent.getContent();
                    fields = new String[]{"tabList"};
                }
                break;
                case ComponentTypeManager.ACTIVITY_RECOMMEND: {
                    marketPromotionList = (List<BLSResourceCloudMarketPromotion>) cloudContent.getContent();
                    fields = new String[]{"marketPromotionList"};
                }
                break;
                case ComponentTypeManager.HOT_SHOP: {
                    shopList = (List<BLSCloudShop>) cloudContent.getContent();
                    fields = new String[]{"shopList"};
                }
                break;
            }
        }
        return fields;
    }

    private void setResource(List<BLSCloudResource> resToPairs) {
        // Clears and refills the same list instance, so anyone holding the list from
        // getResourceList sees the new contents.
        resourceList.clear();
        for (BLSCloudResource resPair : resToPairs) {
            resourceList.add(resPair);
        }
    }

    //获取组件内顶部的Tab和底部的内容
    public void queryResourceList(Observer observer,String[] fields) {
        BLSHomePageService blsHomePageService = BLSHomePageService.getInstance();
        final BLSQueryResourceListBuilder reqBuilder = (BLSQueryResourceListBuilder) blsHomePageService.getRequestBuilder("5001");
        reqBuilder.setContentId(this.contentId);
        reqBuilder.setType(this.type);
        reqBuilder.setMemberToken(this.memberToken);
        // The observer and field names go to the base adapter with the request; processSuccess
        // gets a request built again from the same builder, so it carries the same settings.
        getDataPromise(blsHomePageService, reqBuilder.build(),observer,fields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        return processSuccess(reqBuilder.build(), (BLSBaseModel) value);
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        // Failures are exposed under the "exception" key instead of going through
                        // parseData.
                        setValueFor("exception", value);
                        return null;
                    }
                });

    }

    @Override
    public void clear() {
        // Clears state on the shared service instance, not the lists held by this view model.
        BLSHomePageService.getInstance().clear();
    }
}
