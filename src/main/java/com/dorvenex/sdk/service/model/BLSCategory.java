/*
 * Category node in a tree that holds scalar fields, a list of child categories, and a flag, state,
 * marked @Exclude. toString writes the node and its direct children as a JSON string and leaves
 * state out. The JSON constructor passes its text to BLSBaseModel.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSCategory extends BLSBaseModel {
    private String categoryId;//	分类id
    private String categoryName;//	分类名称
    private int categoryLevel;//	分类级别
    private String parentId;//	父分类id，没有父分类，设置为原分类id
    private String categoryImgUrl;//	分类图片
    private List<BLSCategory> categoryList;//	子分类列表

    @Exclude
    private boolean state;//分类列表展开状态，false=折叠，true=展开

    public BLSCategory(String json) {
        super(json);
    }

    @Override
    public String toString() {
        // String fields left null become JSON nulls, which a default Gson drops from the string.
        // categoryLevel is always written, as 0 when unset.
        JsonObject json = new JsonObject();
        json.addProperty("categoryId", categoryId);
        json.addProperty("categoryName", categoryName);
        json.addProperty("categoryLevel", categoryLevel);
        json.addProperty("parentId", parentId);
        json.addProperty("categoryImgUrl", categoryImgUrl);
        JsonArray categoryListJO = new JsonArray();
        // Children are written with their five scalar fields only, so grandchildren never appear.
        // A null list still writes "categoryList" as an empty array.
        if (categoryList != null) for (BLSCategory item : categoryList) {
            JsonObject itemJO = new JsonObject();
            itemJO.addProperty("categoryId", item.getCategoryId());
            itemJO.addProperty("categoryName", item.getCategoryName());
            itemJO.addProperty("categoryLevel", item.getCategoryLevel());
            itemJO.addProperty("parentId", item.getParentId());
            itemJO.addProperty("categoryImgUrl", item.getCategoryImgUrl());
            categoryListJO.add(itemJO);
        }
        json.add("categoryList", categoryListJO);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(json);
        return jsonStr;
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

    public int getCategoryLevel() {
        return categoryLevel;
    }

    public void setCategoryLevel(int categoryLevel) {
        this.categoryLevel = categoryLevel;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCategoryImgUrl() {
        return categoryImgUrl;
    }

    public void setCategoryImgUrl(String categoryImgUrl) {
        this.categoryImgUrl = categoryImgUrl;
    }

    /**
     * Returns the list itself, so changes made through it show in this category.
     */
    public List<BLSCategory> getCategoryList() {
        return categoryList;
    }

    /**
     * Stores the given list without copying, so later edits by the caller also change this
     * category.
     */
    public void setCategoryList(List<BLSCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
