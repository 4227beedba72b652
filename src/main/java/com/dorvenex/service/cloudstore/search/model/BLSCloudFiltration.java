/*
 * Holds the sort and filter settings for a product search and renders them as JSON text through
 * toString, which the search builder parses back into its "filtration" field. The five scalar
 * settings are always rendered. The tag category list appears only when it holds at least one
 * entry. Getters and setters read and write the fields directly.
 */
package com.dorvenex.service.cloudstore.search.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 排序过滤Model
 */
public class BLSCloudFiltration extends BLSBaseModel {

    private int sortType; // 排序类型，0：默认排序（商品创建时间降序），1：销量降序，2：评论数降序,3:价格升序,4:价格降序
    private int promotionFlag;// 是否仅看打折优惠：0：否，1：是
    private int stockFlag;// 是否仅有现货，0：全部，1：仅看有货
    private double maxPrice; // 价格区间最大值，为0时不参与查询
    private double minPrice; // 价格区间最小值，为0时不参与查询
    private List<BLSCloudFilterTagCategory> filterdList; // 标签属性集合

    /**
     * After the base constructor runs, the scalar fields are set to zero. A new instance therefore
     * means default sort, no discount or stock restriction and no price bounds, while the tag list
     * stays null.
     */
    public BLSCloudFiltration(String json){
        super(json);
        this.sortType = 0;
        this.promotionFlag = 0;
        this.stockFlag = 0;
        this.maxPrice = 0.0;
        this.minPrice = 0.0;
    }

    @Override
    public String toString(){

        // Example: sortType 3 and minPrice 10.0, with the other fields at their defaults, render
        // {"sortType":3,"promotionFlag":0,"stockFlag":0,"maxPrice":0.0,"minPrice":10.0}.
        Gson gson = new Gson();
        JsonObject reqdata = new JsonObject();

        reqdata.addProperty("sortType", sortType);
        reqdata.addProperty("promotionFlag", promotionFlag);
        reqdata.addProperty("stockFlag", stockFlag);
        reqdata.addProperty("maxPrice", maxPrice);
        reqdata.addProperty("minPrice", minPrice);
        JsonArray filterdArray = new JsonArray();

        // A null or empty list leaves out the "filterdList" key rather than writing an empty
        // array.
        if (null != filterdList && filterdList.size() > 0) {

            for (BLSCloudFilterTagCategory filter : filterdList) {
                JsonObject obj1 = new JsonObject();
                obj1.addProperty("categoryId", filter.getCategoryId());
                obj1.addProperty("title", filter.getTitle());

                JsonArray filterTags = new JsonArray();
                // A category with null tags still gets an empty "filterTags" array, so every
                // category that is written carries that key.
                if (filter.getFilterTags() != null) {
                    for (BLSCloudFilterTag tag : filter.getFilterTags()) {
                        JsonObject obj2 = new JsonObject();
                        obj2.addProperty("tagId", tag.getTagId());
                        obj2.addProperty("title", tag.getTitle());
                        filterTags.add(obj2);
                    }
                }
                obj1.add("filterTags", filterTags);
                filterdArray.add(obj1);
            }

            reqdata.add("filterdList", filterdArray);
        }

        return gson.toJson(reqdata);
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getPromotionFlag() {
        return promotionFlag;
    }

    public void setPromotionFlag(int promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    public int getStockFlag() {
        return stockFlag;
    }

    public void setStockFlag(int stockFlag) {
        this.stockFlag = stockFlag;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public List<BLSCloudFilterTagCategory> getFilterdList() {
        return filterdList;
    }

    public void setFilterdList(List<BLSCloudFilterTagCategory> filterdList) {
        this.filterdList = filterdList;
    }
}
