/*
 * Collects criteria for a search or a category product list through chained setters and turns them
 * into one JSON request body when build() is called. Text criteria are added to the body only when
 * they are non-empty. The two filter structures are always present, as empty objects when unset,
 * and the paging values are always written. createRequest stores the page values in the same
 * fields and then builds, so one configured builder can be reused page after page with its other
 * criteria unchanged.
 */
package com.dorvenex.service.cloudstore.search;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFiltration;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 查询搜索结果或者分类商品列表Builder
 */
public class BLSQuerySearchOrCategoryResultListBuilder extends BLSRestfulReqBuilder
		implements IBLSPagingBuilderAdapter {

	/**
	 * The paging fields stay 0 until setPagingParams or createRequest assigns them, and build
	 * writes them every time.
	 */
	private int pageSize;
	private int pageNo;

	private String categoryId;
	private String keyword;
	private String shopCode;
	private String storeCode;
	private String storeType;
	private String brandId;
	private String timestamp;
	private String memberToken;
	private List<String> searchTagIdList;//搜索标签ID集合
	private BLSCloudFiltration filtration;
	/**
	 * Serialized in build as a JSON object whose values are string arrays, for example
	 * {"c1":["t1","t2"]}.
	 */
	private Map<String, List<String>> selectedFilterTagList;

	public BLSQuerySearchOrCategoryResultListBuilder() {

	}

	/**
	 * 设置品牌ID
	 *
	 * @param brandId
	 * @return
	 */
	public BLSQuerySearchOrCategoryResultListBuilder setBrandId(String brandId) {
		this.brandId = brandId;
		return this;
	}

	/**
	 * 搜索标签ID集合
	 * @param searchTagIdList
	 * @return
	 */
	public BLSQuerySearchOrCategoryResultListBuilder setSearchTagIdList(List<String> searchTagIdList) {
		this.searchTagIdList = searchTagIdList;
		return this;
	}

	/**
	 * 通过店铺的编码设置属性
	 *
	 * @param shopCode
	 * @return
	 */
	public BLSQuerySearchOrCategoryResultListBuilder setShopCode(String shopCode) {
		this.shopCode = shopCode;
		return this;
	}

	/**
	 * 设置店铺类型：区域馆，品类馆，会员馆
	 *
	 * @param storeType
	 * @return
	 */
	public BLSQuerySearchOrCategoryResultListBuilder setStoreType(String storeType) {
		this.storeType = storeType;
		return this;
	}

	/**
	 * 设置区域馆，品类馆，会员馆的Code
	 *
	 * @param storeCode
	 * @return
	 */
	public BLSQuerySearchOrCategoryResultListBuilder setStoreCode(String storeCode) {
		this.storeCode = storeCode;
		return this;
	}

	/**
	 * 设置属性关键字
	 *
	 * @param keyword
	 * @return
	 */
	public BLSQuerySearchOrCategoryResultListBuilder setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	/**
	 * 设置分类ID
	 *
	 * @param categoryId
	 * @return
	 */
	public BLSQuerySearchOrCategoryResultListBuilder setCategoryId(String categoryId) {
		this.categoryId = categoryId;
		return this;
	}

	/**
	 * 设置属性过滤条件
	 *
	 * @param filtration
	 * @return
	 */
	public BLSQuerySearchOrCategoryResultListBuilder setFiltration(BLSCloudFiltration filtration) {
		this.filtration = filtration;
		return this;
	}

	/**
	 * 设置选择的过滤标签
	 * @param selectedFilterTagList
	 *  key : categoryId
	 *  value : 具体categoryId下的标签tagId集合
	 * @return
	 */
	public BLSQuerySearchOrCategoryResultListBuilder setSelectedFilterTagList(Map<String, List<String>> selectedFilterTagList) {
		this.selectedFilterTagList = selectedFilterTagList;
		return this;
	}

	public BLSQuerySearchOrCategoryResultListBuilder setPagingParams(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		return this;
	}

	public BLSQuerySearchOrCategoryResultListBuilder setTimestamp(String timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	/**
	 * @param memberToken
	 * 会员Token
	 * @return
	 */
	public BLSQuerySearchOrCategoryResultListBuilder setMemberToken(String memberToken) {
		this.memberToken = memberToken;
		return this;
	}

	@Override
	public BLSRequest build() {
		// A new object is built on every call, so the body reflects the fields at call time and
		// nothing carries over from an earlier build.
		JsonObject reqObj = new JsonObject();
		Gson gson = new Gson();
		// TextUtils.isEmpty treats null and "" alike, so either one leaves the key out of the
		// body.
		if (!TextUtils.isEmpty(shopCode)) {
			reqObj.addProperty("shopCode", shopCode);
		}
		if (!TextUtils.isEmpty(storeType)) {
			reqObj.addProperty("storeType", storeType);
		}
		if (!TextUtils.isEmpty(storeCode)) {
			reqObj.addProperty("storeCode", storeCode);
		}
		if (!TextUtils.isEmpty(brandId)) {
			reqObj.addProperty("brandId", brandId);
		}
		if (!TextUtils.isEmpty(keyword)) {
			reqObj.addProperty("keyword", keyword);
		}
		if (!TextUtils.isEmpty(categoryId)) {
			reqObj.addProperty("categoryId", categoryId);
		}
		if (null != filtration) {
			// The model's toString produces JSON text, which is parsed back into a tree. The tag
			// category list is then dropped, so only the sort, flag and price fields are sent.
			reqObj.add("filtration", gson.fromJson(filtration.toString(), JsonObject.class));
			reqObj.getAsJsonObject("filtration").remove("filterdList");
		} else {
			// An unset filtration still yields an empty "filtration" object rather than a missing
			// key.
			reqObj.add("filtration", new JsonObject());
		}
		if (null != selectedFilterTagList) {
			// The map goes through Gson text to become a JsonObject node.
			reqObj.add("selectedFilterTagList", gson.fromJson(gson.toJson(selectedFilterTagList), JsonObject.class));
		} else {
			reqObj.add("selectedFilterTagList", new JsonObject());
		}
		// There is no emptiness check, so Gson stores a null timestamp as a JSON null value.
		reqObj.addProperty("timestamp", timestamp);
		reqObj.addProperty("pageNo", pageNo);
		reqObj.addProperty("pageSize", pageSize);
		// Only null is skipped here; an empty token string is still added.
		if (null != memberToken) {
			reqObj.addProperty("memberToken", memberToken);
		}

		if(searchTagIdList != null){
			Gson _gson = new Gson();
			Type _ItemsType = new TypeToken<List<String>>() {}.getType();
			// The TypeToken tells Gson the element type is String, so the tree is a JSON string
			// array. An empty list becomes [], while a null list leaves the key out.
			JsonArray array = _gson.toJsonTree(searchTagIdList, _ItemsType).getAsJsonArray();
			reqObj.add("searchTagIdList",array);
		}

		this.setReqData(reqObj);
		return super.build();
	}

	@Override
	public BLSRequest createRequest(int pageNo, int pagesize) {
		// Example: createRequest(2, 20) stores pageNo 2 and pageSize 20 in the fields, then builds
		// with every other criterion as it was last set.
		return setPagingParams(pageNo, pagesize).build();
	}

}
