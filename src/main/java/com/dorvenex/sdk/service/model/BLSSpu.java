/*
 * Plain data holder for a product (SPU) and its parts: brand, three-level category, goods,
 * sales-attribute and basic-property lists, a group-properties string and specifications. Each
 * field has a getter and setter that store and return the value as given, with no checks or copies
 * of their own.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

/**
 * Every field starts as null until its setter is called.
 */
public class BLSSpu extends BLSBaseModel {
    private String productId;//传后台返回过来的spuid
    private BLSBrand brand; // 品牌
    private BLSmdmCategory mdmCategory; // 主数据三级类目
    private List<BLSGoods> goodsList; // 商品列表
    private List<BLSCategory> categorys; // 销售属性列表
    private List<BLSProperty> properties; // 基本属性列表
    /**
     * Held as one String, unlike the neighbouring attribute fields, which are typed lists.
     */
    private String groupProperties;
    private List<BLSSpecification> specificationList;

    /**
     * Forwards the model name unchanged to the base-class constructor.
     */
    public BLSSpu(String modelName) {
        super(modelName);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public BLSBrand getBrand() {
        return brand;
    }

    public void setBrand(BLSBrand brand) {
        this.brand = brand;
    }

    public BLSmdmCategory getMdmCategory() {
        return mdmCategory;
    }

    public void setMdmCategory(BLSmdmCategory mdmCategory) {
        this.mdmCategory = mdmCategory;
    }

    public List<BLSGoods> getGoodsList() {
        return goodsList;
    }

    /**
     * The caller's list object itself is kept, so later changes the caller makes to it show
     * through getGoodsList, and the reverse.
     */
    public void setGoodsList(List<BLSGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public List<BLSCategory> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<BLSCategory> categorys) {
        this.categorys = categorys;
    }

    public List<BLSProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<BLSProperty> properties) {
        this.properties = properties;
    }

    public String getGroupProperties() {
        return groupProperties;
    }

    public void setGroupProperties(String groupProperties) {
        this.groupProperties = groupProperties;
    }


    public List<BLSSpecification> getSpecificationList() {
        return specificationList;
    }

    public void setSpecificationList(List<BLSSpecification> specificationList) {
        this.specificationList = specificationList;
    }
}
