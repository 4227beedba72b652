/*
 * Groups the details shown for one shop: the BLSCloudShop, its BLSCloudStore, two counters and a
 * logo image URL, all set and read through plain accessors.
 */
package com.dorvenex.service.cloudstore.shop.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;

public class BLSShopDetail extends BLSBaseModel {
    /**
     * Declared before the fields, but it only passes rawJson to BLSBaseModel; no field is assigned
     * here.
     */
    public BLSShopDetail(String rawJson) {
        super(rawJson);
    }
    private BLSCloudShop shop;
    private BLSCloudStore store;
    /**
     * Both counters are primitive ints and read 0 until set.
     */
    private int newCommodityCount;
    private int hotCount;
    private String logoImgUrl;

    public BLSCloudShop getShop(){
        return this.shop;
    }
    public void setShop(BLSCloudShop shop){
        this.shop=shop;
    }
    public BLSCloudStore getStore(){
        return this.store;
    }
    public void setStore(BLSCloudStore store){
        this.store=store;
    }
    public int getNewCommodityCount(){
        return this.newCommodityCount;
    }
    public void setNewCommodityCount(int newCommodityCount){
        this.newCommodityCount=newCommodityCount;
    }
    public int getHotCount(){
        return this.hotCount;
    }
    public void setHotCount(int hotCount){
        this.hotCount=hotCount;
    }
    public String getLogoImgUrl(){
        return this.logoImgUrl;
    }
    public void setLogoImgUrl(String logoImgUrl){
        this.logoImgUrl=logoImgUrl;
    }

}
