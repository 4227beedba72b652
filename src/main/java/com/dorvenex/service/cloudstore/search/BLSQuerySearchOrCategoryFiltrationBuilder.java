/*
 * Builds an unpaged search request that may filter by keyword, category, brand, shop, store and
 * tag IDs. Chained setters store each criterion, and build copies only the set ones into a new
 * JsonObject, converts the tag list to a JSON array through Gson, passes the object to setReqData
 * and returns the base builder's request. Nothing requires any criterion, so a build with no
 * setters sends an empty object.
 */
package com.dorvenex.service.cloudstore.search;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 通过关键字检索或类目/品牌检索商品
 */

public class BLSQuerySearchOrCategoryFiltrationBuilder extends BLSRestfulReqBuilder {

    private String storeCode;

    // 店铺类型
    private String storeType;

    private String shopCode;

    private String brandId;

    // 检索关键字
    private String keyword;

    private String categoryId;

    // 筛选的标签
    private List<String> searchTagIdList;

    // 登录token
    private String memberToken;

    public BLSQuerySearchOrCategoryFiltrationBuilder() {
    }

    public BLSQuerySearchOrCategoryFiltrationBuilder setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public BLSQuerySearchOrCategoryFiltrationBuilder setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public BLSQuerySearchOrCategoryFiltrationBuilder setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    public BLSQuerySearchOrCategoryFiltrationBuilder setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public BLSQuerySearchOrCategoryFiltrationBuilder setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public BLSQuerySearchOrCategoryFiltrationBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public BLSQuerySearchOrCategoryFiltrationBuilder setSearchTagIdList(List<String> searchTagIdList) {
        this.searchTagIdList = searchTagIdList;
        return this;
    }

    public BLSQuerySearchOrCategoryFiltrationBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject jsonObject = new JsonObject();
        // Each string criterion is skipped when null or empty, so an empty keyword never reaches
        // the request as an empty string.
        if (!TextUtils.isEmpty(shopCode)) {
            jsonObject.addProperty("shopCode", shopCode);
        }
        if (!TextUtils.isEmpty(storeType)) {
            jsonObject.addProperty("storeType", storeType);
        }
        if (!TextUtils.isEmpty(storeCode)) {
            jsonObject.addProperty("storeCode", storeCode);
        }
        if (!TextUtils.isEmpty(keyword)) {
            jsonObject.addProperty("keyword", keyword);
        }

        if (!TextUtils.isEmpty(brandId)) {
            jsonObject.addProperty("brandId", brandId);
        }

        if (!TextUtils.isEmpty(categoryId)) {
            jsonObject.addProperty("categoryId", categoryId);
        }

        if (!TextUtils.isEmpty(memberToken)) {
            jsonObject.addProperty("memberToken", memberToken);
        }

        // Only null skips the tags; an empty list is still sent as an empty JSON array.
        if (searchTagIdList != null) {
            Gson gson = new Gson();
            // The TypeToken gives Gson the full List<String> type so the list becomes a JSON
            // array; a null element becomes a JSON null inside it.
            JsonElement jsonElement = gson.toJsonTree(searchTagIdList, new TypeToken<List<String>>() {}.getType());
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            jsonObject.add("searchTagIdList", jsonArray);
        }

        setReqData(jsonObject);
        return super.build();
    }
}
