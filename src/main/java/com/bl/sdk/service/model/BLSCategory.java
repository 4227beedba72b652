/*
 * Category tree node with id, name, numeric level, parent id, image URL, a list of child
 * categories and a boolean state flag. toString serializes the node and its direct children to
 * JSON through a Gson JsonObject; state, which carries @Exclude, is not written.
 */
package com.bl.sdk.service.model;

import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.utils.annotation.Exclude;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class BLSCategory extends BLSBaseModel {

    private String categoryId;

    private String categoryName;

    /**
     * A primitive int, so an unset level is 0 and toString writes it as the number 0.
     */
    private int categoryLevel;

    private String parentId;

    private String categoryImgUrl;

    /**
     * Children are the same type, so the tree can nest to any depth, but toString writes only the
     * first level below this node.
     */
    private List<BLSCategory> categoryList;

    /**
     * Not read by toString; it is used only through isState and setState.
     */
    @Exclude
    private boolean state;

    public BLSCategory(String servicePath) {
        super(servicePath);
    }

    /**
     * Writes the children only one level deep: each child gets its five scalar fields, and its own
     * categoryList is dropped. A null or empty list gives "categoryList": [].
     */
    @Override
    public String toString() {
        JsonObject json = new JsonObject();
        json.addProperty("categoryId", categoryId);
        json.addProperty("categoryName", categoryName);
        json.addProperty("categoryLevel", categoryLevel);
        json.addProperty("parentId", parentId);
        json.addProperty("categoryImgUrl", categoryImgUrl);
        JsonArray jsonArray = new JsonArray();
        // Copies each child's five scalar fields through its getters instead of calling the
        // child's toString, which returns a JSON string and would also carry deeper levels.
        if (categoryList != null) for(BLSCategory blsCategory : categoryList) {
            JsonObject object = new JsonObject();
            object.addProperty("categoryId", blsCategory.getCategoryId());
            object.addProperty("categoryName", blsCategory.getCategoryName());
            object.addProperty("categoryLevel", blsCategory.getCategoryLevel());
            object.addProperty("parentId", blsCategory.getParentId());
            object.addProperty("categoryImgUrl", blsCategory.getCategoryImgUrl());
            jsonArray.add(object);
        }
        // The array is added even when empty, so the categoryList key is always present in the
        // output.
        json.add("categoryList", jsonArray);
        return new Gson().toJson(json);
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

    public List<BLSCategory> getCategoryList() {
        return categoryList;
    }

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
