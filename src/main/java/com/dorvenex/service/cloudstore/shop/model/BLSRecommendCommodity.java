/*
 * Carries a recommended-commodity result for one shop: a count, the BLSCloudShop, a list of
 * BLSCloudResourceCommodity entries and a publish date kept as a string.
 */
package com.dorvenex.service.cloudstore.shop.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.List;

public class BLSRecommendCommodity extends BLSBaseModel {
    /**
     * Primitive int, so it reads 0 when never set; nothing here ties it to the size of the
     * commodity list.
     */
    private int count;
    private BLSCloudShop shop;
    private List<BLSCloudResourceCommodity> cloudResourceCommodities;
    private String publishDate;

    /**
     * Only forwards rawJson to the base class; the fields are filled by the setters.
     */
    public BLSRecommendCommodity(String rawJson) {
        super(rawJson);
    }


    public int getCount(){
        return this.count;
    }
    public void setCount(int count){
        this.count=count;
    }
    public BLSCloudShop getShop(){
        return shop;
    }
    public void setShop(BLSCloudShop shop){
        this.shop=shop;
    }
    public List<BLSCloudResourceCommodity> getCloudResourceCommodities(){
        return this.cloudResourceCommodities;
    }
    public void setCloudResourceCommodities(List<BLSCloudResourceCommodity> cloudResourceCommodities){
        this.cloudResourceCommodities=cloudResourceCommodities;
    }
    public String getPublishDate(){
        return this.publishDate;
    }
    public void setPublishDate(String publishDate){
        this.publishDate=publishDate;
    }

}
