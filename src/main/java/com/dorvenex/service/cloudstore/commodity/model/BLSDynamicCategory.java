/*
 * Describes one product category: its id, name, selection flag, extra title, extra image list and
 * attribute list, all kept as plain fields behind getters and setters. toString writes compact
 * JSON with only the id, the name, and each attribute's id and name. That is the same shape
 * BLSCloudCommodity.toString produces for each category. The selection flag, additional title and
 * additional images are never included.
 */
package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class BLSDynamicCategory extends BLSBaseModel implements Serializable{

    /**
     * 产品分类ID
     */
    private String categoryId;
    /**
     * 产品分类名称
     */
    private String categoryName;
    /**
     * 是否被选中
     */
    private boolean isSelect;

    /**
     * 扩展标题
     */
    private String additionalTitle;

    /**
     * 扩展图片地址列表
     */
    private List<String> additionalImgList;

    private List<BLSDynamicAttributes> attributes;

    public BLSDynamicCategory(String json) {
        super(json);
    }

    @Override
    public String toString() {
        final Gson gson = new Gson();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("categoryId",categoryId);
        jsonObject.addProperty("categoryName",categoryName);
        JsonArray attributesJsonArray = new JsonArray();
        // attributes must be non-null because it is iterated directly. With two attributes the
        // result holds categoryId, categoryName and an attributes array of two objects, and an
        // empty list gives an empty array.
        for (BLSDynamicAttributes attrInfo : attributes) {
            JsonObject attrJsonObj  = new JsonObject();
            attrJsonObj.addProperty("attributeId",attrInfo.getAttributeId());
            attrJsonObj.addProperty("attributeName",attrInfo.getAttributeName());
            attributesJsonArray.add(attrJsonObj);
        }
        jsonObject.add("attributes",attributesJsonArray);
        // Default Gson output drops members whose value is null, so a category with no name prints
        // without a categoryName key.
        return gson.toJson(jsonObject);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public List<BLSDynamicAttributes> getAttributes() {
        return attributes;
    }
    public void setAttributes(List<BLSDynamicAttributes> attributes) {
        this.attributes = attributes;
    }
    public String getAdditionalTitle() {
        return additionalTitle;
    }

    public void setAdditionalTitle(String additionalTitle) {
        this.additionalTitle = additionalTitle;
    }

    public List<String> getAdditionalImgList() {
        return additionalImgList;
    }

    public void setAdditionalImgList(List<String> additionalImgList) {
        this.additionalImgList = additionalImgList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * This only changes the in-memory selection flag, and toString never reflects it.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
