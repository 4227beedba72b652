/*
 * View model for the payment result page. The constructor records success or failure. For a
 * success with an orderId it starts a payment resource request, plus a safety-tips request when
 * that preference is on. The callbacks fill bindable fields for a bottom resource, a popup
 * resource with its image URL, and the tips, each with its own show flag for the layout. Shop
 * details come separately through setShopJson, and every setter notifies its binding id so changes
 * from the async callbacks reach the bound views.
 */
package com.bl.function.trade.order.view.vm;

import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.bl.util.SharedPreferencesManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryPayActivityBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudPayResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSSafetyTips;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.google.gson.JsonObject;

import java.util.List;

public class PayResultVM extends BLSBaseObservable {
    /**
     * The constructor compares payResultType with these values; only the success value starts the
     * requests.
     */
    public static int PAY_RESULT_TYPE_FAILED = 0; //失败
    public static int PAY_RESULT_TYPE_SUCCEED = 1; //成功

    private int payResultType;
    private  BLSCloudResource cloudResource ;
    /**
     * Set to true by the constructor for every result type.
     */
    private boolean backHomeFlag;
    /**
     * The show flags default to false and stay false for failed results, because no request runs
     * to change them.
     */
    private boolean isShowTips = false;
    private boolean isShowPopupResource = false;
    private boolean isShowbottomResource = false;
    private BLSCloudShop shop;//'商铺信息'
    private BLSSafetyTips tips;

    private BLSCloudResource cloudPopupResource;
    private ObservableField<String> popupResourceImgUrl = new ObservableField<>();
    /**
     * Stored only for a successful result with a non-empty id.
     */
    private String orderId;

    /**
     * Payment resources and safety tips are queried only for a successful payment with an orderId;
     * the tips show once they have loaded.
     */
    public PayResultVM(int payResultType,String orderId) {
         setPayResultType(payResultType);
         setBackHomeFlag(true);
        if(payResultType == PAY_RESULT_TYPE_SUCCEED && !TextUtils.isEmpty(orderId)){
            this.orderId = orderId;
            //查询支付资源位
            queryPayActivity(orderId);
            //查询安全提示（开关开启时）
            if (SharedPreferencesManager.getInstance().isShowSafetyTips()) {
                querySafetyTips();
            } else {
                // Clearing the flag explicitly sends a change notification, even though the flag
                // is already false.
                setShowTips(false);
            }

        }

    }

    @Bindable
    public BLSCloudShop getShop() {
        return shop;
    }

    public void setShop(BLSCloudShop shop) {
        this.shop = shop;
        notifyPropertyChanged(com.bl.cloudstore.BR.shop);
    }

    @Bindable
    public int getPayResultType() {
        return payResultType;
    }

    @Bindable
    public BLSCloudResource getCloudResource() {
        return cloudResource;
    }

    @Bindable
    public boolean getBackHomeFlag() {
        return backHomeFlag;
    }

    public void setBackHomeFlag(boolean backHomeFlag) {
        this.backHomeFlag = backHomeFlag;
        notifyPropertyChanged(com.bl.cloudstore.BR.backHomeFlag);
    }

    @Bindable
    public boolean isShowTips() {
        return isShowTips;
    }

    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
        notifyPropertyChanged(com.bl.cloudstore.BR.showTips);
    }

    @Bindable
    public BLSCloudResource getCloudPopupResource() {
        return cloudPopupResource;
    }

    public void setCloudPopupResource(BLSCloudResource cloudPopupResource) {
        this.cloudPopupResource = cloudPopupResource;
        notifyPropertyChanged(com.bl.cloudstore.BR.cloudPopupResource);
    }

    @Bindable
    public boolean isShowPopupResource() {
        return isShowPopupResource;
    }

    public void setShowPopupResource(boolean showPopupResource) {
        isShowPopupResource = showPopupResource;
        notifyPropertyChanged(com.bl.cloudstore.BR.showPopupResource);
    }

    /**
     * An observable field rather than a bindable property; queryPayActivity sets it together with
     * the popup resource.
     */
    public ObservableField<String> getPopupResourceImgUrl() {
        return popupResourceImgUrl;
    }

    @Bindable
    public boolean isShowbottomResource() {
        return isShowbottomResource;
    }

    public void setShowbottomResource(boolean showbottomResource) {
        isShowbottomResource = showbottomResource;
        notifyPropertyChanged(com.bl.cloudstore.BR.showbottomResource);
    }

    @Bindable
    public BLSSafetyTips getTips() {
        return tips;
    }

    public void setTips(BLSSafetyTips tips) {
        this.tips = tips;
        notifyPropertyChanged(com.bl.cloudstore.BR.tips);
    }



    /**
     * Private, so the result type can only be set through the constructor.
     */
    private void setPayResultType(int payResultType) {
        this.payResultType = payResultType;
        notifyPropertyChanged(com.bl.cloudstore.BR.payResultType);
    }

    private void setCloudResource(BLSCloudResource cloudResource) {
        this.cloudResource = cloudResource;
        notifyPropertyChanged(com.bl.cloudstore.BR.cloudResource);
    }

    /**
     * A null object is ignored and keeps any previous shop. Missing or JSON-null keys become empty
     * strings, and shopLogo and shopName fill the logo URL and name. For example,
     * {"shopCode":"S1"} gives code S1 with an empty logo and name.
     */
    public void setShopJson(JsonObject jsonObject){
        if(jsonObject == null) {
            return;
        }

        BLSCloudShop shop = new BLSCloudShop("shop");
        shop.setShopCode((jsonObject.has("shopCode") && !jsonObject.get("shopCode").isJsonNull()) ?
                jsonObject.get("shopCode").getAsString() : "");
        shop.setLogoImgUrl((jsonObject.has("shopLogo") && !jsonObject.get("shopLogo").isJsonNull()) ?
                jsonObject.get("shopLogo").getAsString() : "");
        shop.setName((jsonObject.has("shopName") && !jsonObject.get("shopName").isJsonNull()) ?
                jsonObject.get("shopName").getAsString() : "");
        setShop(shop);
    }
    
    /**
     * Requests resources for the order with category "0". Each returned item is cast to
     * BLSCloudPayResource and routed by show position: 0 fills the bottom resource, 1 fills the
     * popup resource and its image URL, and other positions are skipped. Later items for the same
     * position overwrite earlier ones.
     */
    private void queryPayActivity(String orderId){
        // 支付资源位
        BLSHomePageService homePageService = BLSHomePageService.getInstance();
        BLSQueryPayActivityBuilder blsQueryPayActivityBuilder = (BLSQueryPayActivityBuilder)
                homePageService.getRequestBuilder("1241");
        blsQueryPayActivityBuilder.setOrderId(orderId);
        blsQueryPayActivityBuilder.setCategoryId("0");

        startRequest(homePageService,blsQueryPayActivityBuilder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {

                        // A result other than a BLSBaseList leaves every resource field and flag
                        // untouched.
                        if(result != null && result instanceof  BLSBaseList){
                            BLSBaseList list = (BLSBaseList )result;
                            List<BLSBaseModel> cloudPayResources = list.getList();
                            for(BLSBaseModel model:cloudPayResources){
                                BLSCloudPayResource blsCloudPayResource = (BLSCloudPayResource)model;
                                // An item at position 0 with showFlag 1 and a resource sets
                                // cloudResource and shows the bottom area. An item at position 1
                                // with showFlag 0 stores the popup resource but keeps it hidden,
                                // and the flag is set even when the resource is null.
                                if(blsCloudPayResource.getShowPosition()==0){
                                    if(blsCloudPayResource.getResource()!=null){
                                        setCloudResource(blsCloudPayResource.getResource());
                                    }
                                    setShowbottomResource(blsCloudPayResource.getShowFlag()==1);
                                }else if(blsCloudPayResource.getShowPosition()==1){
                                    if(blsCloudPayResource.getResource()!=null){
                                        setCloudPopupResource(blsCloudPayResource.getResource());
                                        // The URL is copied only when a resource exists, so a
                                        // popup item without one keeps the previous URL.
                                        popupResourceImgUrl.set(blsCloudPayResource.getResource().getImgUrl());
                                    }
                                    setShowPopupResource(blsCloudPayResource.getShowFlag()==1);
                                }
                            }


                        }
                        return null;
                    }
                });
    }


    /**
     * Tips show only when the response is a BLSSafetyTips with both a title and content. A result
     * of another type changes nothing, and a request failure hides the tips.
     */
    private void querySafetyTips() {
        BLSHomePageService homePageService = BLSHomePageService.getInstance();
        BLSRestfulReqBuilder blsRestfulReqBuilder = (BLSRestfulReqBuilder)
                homePageService.getRequestBuilder("1250");
        startRequest(homePageService, blsRestfulReqBuilder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        if (result != null && result instanceof BLSSafetyTips) {
                            BLSSafetyTips safetyTips = (BLSSafetyTips) result;
                            if (safetyTips.getTitle() != null && safetyTips.getContent() != null) {
                                setTips(safetyTips);
                                // The tips are stored before the flag is raised, so bound views
                                // already have the content when the flag turns on.
                                setShowTips(true);
                            } else {
                                setShowTips(false);
                            }
                        }
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        setShowTips(false);
                        return null;
                    }
                });
    }
        
}
