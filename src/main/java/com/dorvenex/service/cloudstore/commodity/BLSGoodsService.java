/*
 * Serves the cloud store's goods requests. For each request id it hands out a request builder.
 * Built requests go through one shared BLSServiceRestfulApiImp, and a parser chosen by the same id
 * turns each reply into models. exec looks up the parser first, then chains parseData onto the
 * promise from serviceImp.exec, so callers get parsed models, or the raw result when no parser
 * matches. The private parser classes read the reply through the inherited myJson and myGson and
 * build commodity, price, description, contact, SKU, text, coupon and brand models. One eagerly
 * built singleton holds the service, so all callers share serviceImp and clear() affects them all.
 */
package com.dorvenex.service.cloudstore.commodity;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudContactInfo;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPicture;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotionRule;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProperty;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicCategory;
import com.dorvenex.service.cloudstore.commodity.model.BLSServiceDescription;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BLSGoodsService implements IBLSService{
	/**
	 * Shared by every request this service sends; it is created once in the constructor and reset
	 * through clear().
	 */
	private BLSServiceRestfulApiImp serviceImp;
	/**
	 * Built eagerly when the class loads, so getInstance never returns null and needs no locking.
	 */
	private static BLSGoodsService mInstance = new BLSGoodsService();
	/**
	 * Request ids are matched with equals in both getRequestBuilder and getDataParser, so a new id
	 * has to be added to both chains before its replies get parsed.
	 */
	public static final String REQUEST_OPENAPI_QUERY_GOODS_DETAIL = "1400";
	public static final String REQUEST_OPENAPI_QUERY_GOODS_PRICE = "1401";
	public static final String REQUEST_OPENAPI_GOODSSERVICEDESCRIPTION = "1402";
	public static final String REQUEST_OPENAPI_GOODSGUIDE = "1403";
	public static final String REQUEST_OPENAPI_QUERY_COMBINATION_LIST = "1404";
	public static final String REQUEST_OPENAPI_QUERY_GOODS_DETAIL_TEXT = "1405";
	public static final String REQUEST_OPENAPI_QUERY_GOODS_COUPON_LIST = "1406";
	public static final String REQUEST_OPENAPI_QUERY_GOODS_SHARE_INFO = "1408";
	public static final String REQUEST_OPENAPI_UPLOAD_IM_PRODUCT = "1409";

	private BLSGoodsService() {
		this.serviceImp = new BLSServiceRestfulApiImp();
	}

	public static BLSGoodsService getInstance() {
		return mInstance;
	}

	@Override
	public BLPromise exec(final BLSRequest req) {
		// A null parser means the id is not one of this service's ids, and the reply is then
		// passed on exactly as serviceImp.exec delivers it.
		final BLSDataParser parser = this.getDataParser(req);
		if (parser == null) {
			return serviceImp.exec(req);
		} else {
			// Parsing runs as the next step of the promise, after the network result arrives; the
			// handler hands back whatever parseData returns.
			return serviceImp.exec(req).then(new IBLPromiseResultHandler() {

				@Override
				public Object onResult(Object data) {
					return parseData(parser, data);
				}
			});
		}
	}

	@Override
	public BLSRequestBuilder getRequestBuilder(String reqId) {
		// Returns null for an id not listed below; reqId must not be null, since equals is called
		// on it.
		BLSRequestBuilder builder = null;
		if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_DETAIL)) {
			builder = new BLSQueryGoodsDetailBuilder();
		} else if(reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_PRICE)) {
			builder = new BLSQueryGoodsPriceBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_GOODSSERVICEDESCRIPTION)) {
			builder = new BLSGoodsServiceDescriptionBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_GOODSGUIDE)) {
			builder = new BLSGoodsGuideBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_QUERY_COMBINATION_LIST)) {
			builder = new BLSQueryCombinationListBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_DETAIL_TEXT)) {
			builder = new BLSQueryGoodsDetailTextBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_COUPON_LIST)) {
			builder = new BLSQueryGoodsCouponListBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_SHARE_INFO)) {
			builder = new BLSGoodsShareBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_UPLOAD_IM_PRODUCT)) {
			builder = new BLSUpLoadIMCommodityBuilder();
		}
		// Records the id on the builder; getDataParser chooses the reply parser from req.getId(),
		// so both methods must agree on each id.
		if (builder != null) {
			builder.setReqId(reqId);
		}
		return builder;
	}

	@Override
	public BLSDataParser getDataParser(BLSRequest req) {
		BLSDataParser parser = null;
		// As in getRequestBuilder, a null id throws here and an unknown id yields null, which exec
		// treats as no parsing.
		String reqId = req.getId();
		if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_DETAIL)) {
			parser = new GoodsDetailParser();
		} else if(reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_PRICE)) {
			parser = new GoodsPriceParser();
		}else if (reqId.equals(REQUEST_OPENAPI_GOODSSERVICEDESCRIPTION)) {
			parser = new GoodsServiceDescriptionParser();
		}else if (reqId.equals(REQUEST_OPENAPI_GOODSGUIDE)) {
			parser = new GoodsGuideParser();
		}else if (reqId.equals(REQUEST_OPENAPI_QUERY_COMBINATION_LIST)) {
			parser = new CombinationListParser();
		}else if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_DETAIL_TEXT)) {
			parser = new GoodsDetailTextParser();
		}else if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_COUPON_LIST)) {
			parser = new GoodsCouponListParser();
		}else if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_SHARE_INFO)) {
			parser = new GoodsShareInfoParser();
		}else if (reqId.equals(REQUEST_OPENAPI_UPLOAD_IM_PRODUCT)) {
			// Nothing in the upload reply is read; EmptyParser ignores the JSON and returns a
			// fixed model.
			parser = new EmptyParser();
		}
		return parser;
	}

	@Override
	public Object parseData(BLSDataParser parser, Object data) {
		// Parsing itself is left to serviceImp.parseData, which receives the parser that exec
		// picked for the request.
		return serviceImp.parseData(parser, data);
	}

	@Override
	public void clear() {
		serviceImp.clear();
	}


	/**
	 * Maps the goods detail reply into one BLSCloudCommodity holding shop, sale, production,
	 * category and promotion parts.
	 */
	private class GoodsDetailParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
		UnsupportedOperationException, NullPointerException {
			// Only shopCode is read for the shop; production and sale fields come from top-level
			// keys of the same reply.
			BLSCloudCommodity comm = new BLSCloudCommodity("cloudCommodity");
			BLSCloudShop shop = new BLSCloudShop("cloudShop");
			shop.setShopCode(extraOptionalString("shopCode"));
			comm.setShop(shop);

			BLSCloudProduction production = new BLSCloudProduction("cloudProduction");
			production.setProductId(extraOptionalString("productId"));
			production.setGoodsSalesName(extraOptionalString("goodsSalesName"));
			production.setGoodsStandaName(extraOptionalString("goodsStandaName"));
			production.setMarketDate(extraOptionalString("marketDate"));
			// A missing weight becomes 0; when present it must be a JSON number, because
			// getAsDouble is called with no null check.
			production.setWeight(myJson.has("weight") ? myJson.get("weight").getAsDouble() : 0);
			// Any non-zero int counts as available (2 gives true, 0 gives false); a missing key
			// leaves the model's default untouched.
			if (myJson.has("isAvailable")) {
				production.setAvailable(myJson.get("isAvailable").getAsInt()!=0?true:false);
			}
			
			// Defaults for missing sale keys are whatever the inherited extraOptional helpers
			// return.
			BLSCloudSale saleInfo = new BLSCloudSale("cloudSale");
			saleInfo.setMarketPrice(extraOptionalDouble("marketPrice"));
			saleInfo.setGoodsPrice(extraOptionalDouble("goodsPrice"));
			saleInfo.setStockStatus(extraOptionalInt("stockStatus"));
			saleInfo.setDiscount(extraOptionalDouble("discount"));
			saleInfo.setPromotionFlag(extraOptionalInt("promotionFlag"));
			saleInfo.setPromotionPrice(extraOptionalDouble("promotionPrice"));
			comm.setSaleInfo(saleInfo);

			List<BLSCloudPicture> pictureList = new ArrayList<BLSCloudPicture>();
			// Each element must be a JSON object, since getAsJsonObject throws
			// IllegalStateException otherwise; a missing or non-array key leaves the list empty.
			if (myJson.has("pictureList") && myJson.get("pictureList").isJsonArray()) {
				JsonArray picJsonArr = myJson.get("pictureList").getAsJsonArray();
				Iterator<JsonElement> it = picJsonArr.iterator();
				while(it.hasNext()) {
					JsonElement item = it.next();
					JsonObject jObj = item.getAsJsonObject();
					BLSCloudPicture pic = new BLSCloudPicture("picture");
					pic.setImgUrl(extraOptionalString(jObj, "imgUrl"));
					pic.setType(extraOptionalString(jObj, "type"));

					pic.setPicId(extraOptionalString(jObj, "picId"));

					pictureList.add(pic);
				}
			}
			production.setPictureList(pictureList);

			List<BLSCloudPicture> introPictureList = new ArrayList<BLSCloudPicture>();
			if (myJson.has("introPictureList") && !myJson.get("introPictureList").isJsonNull() 
					&& myJson.get("introPictureList").isJsonArray()) {
				JsonArray introPicArr = myJson.get("introPictureList").getAsJsonArray();
				Iterator<JsonElement> it = introPicArr.iterator();
				while(it.hasNext()) {
					JsonElement item = it.next();
					JsonObject jObj = item.getAsJsonObject();
					BLSCloudPicture pic = new BLSCloudPicture("picture");
					pic.setImgUrl(extraOptionalString(jObj, "imgUrl"));
					pic.setType(extraOptionalString(jObj, "type"));
					pic.setPicId(extraOptionalString(jObj, "picId"));
					introPictureList.add(pic);
				}
			}
			// When intro pictures are missing, null or an empty array, the intro list reuses the
			// very same list object as pictureList. For example, 3 main pictures and
			// introPictureList [] give 3 intro pictures, and a change to one list shows in the
			// other.
			if (introPictureList.size() == 0) {
				production.setIntroPictureList(production.getPictureList());
			} else {
				production.setIntroPictureList(introPictureList);
			}

			List<BLSCloudProperty> properties = new ArrayList<BLSCloudProperty>();
			if (myJson.has("properties") && myJson.get("properties").isJsonArray()) {
				JsonArray propertiesArr = myJson.get("properties").getAsJsonArray();
				Iterator<JsonElement> it = propertiesArr.iterator();
				while(it.hasNext()) {
					JsonElement item = it.next();
					// Properties and tags are converted by Gson rather than by hand, so their JSON
					// keys must match what Gson maps onto those classes.
					BLSCloudProperty bp = myGson.fromJson(item,BLSCloudProperty.class);
					properties.add(bp);
				}
			}
			production.setProperties(properties);

			List<BLSCloudCommodityTag> tags = new ArrayList<BLSCloudCommodityTag>();
			if (myJson.has("tags") && myJson.get("tags").isJsonArray()) {
				JsonArray tagsArr = myJson.get("tags").getAsJsonArray();
				Iterator<JsonElement> it = tagsArr.iterator();
				while(it.hasNext()) {
					JsonElement item = it.next();
					BLSCloudCommodityTag bp = myGson.fromJson(item,BLSCloudCommodityTag.class);
					tags.add(bp);
				}
			}
			production.setTags(tags);

			comm.setProductionInfo(production);
			// dynamicAttrs is an object keyed by category id, not an array. For
			// {"12":{"categoryName":"Color","attributes":[...]}}, one category with id 12 and name
			// Color is built; categories follow the object's key order.
			List<BLSDynamicCategory> categories = new ArrayList<BLSDynamicCategory>();
			if (myJson.has("dynamicAttrs") && !myJson.get("dynamicAttrs").isJsonNull() 
					&& myJson.get("dynamicAttrs").isJsonObject()) {
				JsonObject jObj = myJson.get("dynamicAttrs").getAsJsonObject(); 
				Iterator<Map.Entry<String, JsonElement>> it = jObj.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, JsonElement> me = it.next();

					BLSDynamicCategory category = new BLSDynamicCategory("category");
					// Each value under dynamicAttrs must itself be an object, or getAsJsonObject
					// throws.
					JsonObject categoryObj = me.getValue().getAsJsonObject();
					category.setCategoryId(me.getKey());
					category.setCategoryName(extraOptionalString(categoryObj, "categoryName"));
					category.setAdditionalTitle(extraOptionalString(categoryObj, "additionalTitle"));

					List<String> imageList = new ArrayList<String>();
					if (categoryObj.has("additionalImgList") && !categoryObj.get("additionalImgList").isJsonNull()
							&& categoryObj.get("additionalImgList").isJsonArray()) {
						JsonArray imgListArr = categoryObj.get("additionalImgList").getAsJsonArray();
						Iterator<JsonElement> it1 = imgListArr.iterator();
						while (it1.hasNext()) {
							JsonElement item = it1.next();
							// Image entries are read with getAsString, so each must be a JSON
							// primitive.
							imageList.add(item.getAsString());
						}
					}
					category.setAdditionalImgList(imageList);

					List<BLSDynamicAttributes> attributes = new ArrayList<BLSDynamicAttributes>();
					if (categoryObj.has("attributes") && !categoryObj.get("attributes").isJsonNull()
							&& categoryObj.get("attributes").isJsonArray()) {
						JsonArray attributesArr = categoryObj.get("attributes").getAsJsonArray();
						Iterator<JsonElement> it2 = attributesArr.iterator();
						while (it2.hasNext()) {
							JsonElement item = it2.next();
							JsonObject attributesObj = item.getAsJsonObject();
							BLSDynamicAttributes bp = new BLSDynamicAttributes("dynamicAttributes");
							bp.setAttributeId(extraOptionalString(attributesObj, "attributeId"));
							bp.setAttributeName(extraOptionalString(attributesObj, "attributeName"));
							attributes.add(bp);
						}
					}
					category.setAttributes(attributes);
					categories.add(category);
				}
			}
			comm.setCategories(categories);

			// Promotions keep their array order, and each entry must be a JSON object.
			List<BLSCloudPromotion> promotionList = new ArrayList<BLSCloudPromotion>();
			if (myJson.has("promotionList") && myJson.get("promotionList").isJsonArray()) {
				JsonArray promotions = myJson.get("promotionList").getAsJsonArray();
				Iterator<JsonElement> iterator = promotions.iterator();
				while (iterator.hasNext()) {
					JsonElement item = iterator.next();
					JsonObject promotionObj = item.getAsJsonObject();
					BLSCloudPromotion promotion = new BLSCloudPromotion("cloudPromotion");
					promotion.setPromotionId(extraOptionalString(promotionObj, "promotionId"));
					promotion.setPromotionName(extraOptionalString(promotionObj, "promotionName"));
					promotion.setStartTime(extraOptionalString(promotionObj, "startTime"));
					promotion.setEndTime(extraOptionalString(promotionObj, "endTime"));
					// The rule list is set only when ruleList holds an array; otherwise the
					// promotion keeps whatever its constructor leaves.
					if (promotionObj.has("ruleList") && promotionObj.get("ruleList").isJsonArray()) {
						JsonArray ruleList = promotionObj.get("ruleList").getAsJsonArray();
						Iterator<JsonElement> itr = ruleList.iterator();
						List<BLSCloudPromotionRule> rules = new ArrayList<BLSCloudPromotionRule>();
						while (itr.hasNext()) {
							JsonElement ruleItem = itr.next();
							JsonObject ruleObj = ruleItem.getAsJsonObject();
							BLSCloudPromotionRule bl = new BLSCloudPromotionRule("blsCloudPromotionRule");
							bl.setRuleId(extraOptionalString(ruleObj, "ruleId"));
							bl.setRuleName(extraOptionalString(ruleObj, "ruleName"));
							bl.setDesc(extraOptionalString(ruleObj, "desc"));
							rules.add(bl);
						}
						promotion.setRuleList(rules);
					}

					promotionList.add(promotion);
				}
			}
			comm.setPromotionList(promotionList);

			return comm;
		}

	}

	/**
	 * Returns a model whose data is the price as a boxed double, 0 when the key is absent.
	 */
	private class GoodsPriceParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			BLSBaseModel model = new BLSBaseModel("price");
			double price = 0;
			if (myJson.has("price")) {
				price = myJson.get("price").getAsDouble();
			}
			model.setData(price);
			return model;
		}
	}

	private class GoodsServiceDescriptionParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			// Each goodsServiceList entry is converted by Gson; a missing or non-array key gives
			// an empty list.
			BLSBaseList list = new BLSBaseList("description");
			if (myJson.has("goodsServiceList") && myJson.get("goodsServiceList").isJsonArray()) {
				JsonArray goodsServiceList = myJson.get("goodsServiceList").getAsJsonArray();
				Iterator<JsonElement> iterator = goodsServiceList.iterator();
				while (iterator.hasNext()) {
					JsonElement ele = iterator.next();
					BLSServiceDescription serviceDesc = myGson.fromJson(ele, BLSServiceDescription.class);
					list.add(serviceDesc);
				}
			}
			return list;
		}
	}

	private class GoodsGuideParser extends BLSDataParser{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			// Reads only the two contact fields from the top level of the reply.
			BLSCloudContactInfo contactInfo = new BLSCloudContactInfo("contactInfo");
			contactInfo.setTargetMemberId(extraOptionalString("targetMemberId"));
			contactInfo.setTargetMemberStatus(extraOptionalInt("targetMemberStatus"));

			return contactInfo;
		}
	}

	private class CombinationListParser extends BLSDataParser{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			BLSBaseModel sku = new BLSBaseModel("sku");
			List<String[]> dataList = new ArrayList<String[]>();
			// Each row of dataList becomes a String array. For [["red",null],5,["L"]] the result
			// is [{"red",""},{"L"}]: the non-array 5 is skipped and the null becomes an empty
			// string.
			if (myJson.has("dataList") && myJson.get("dataList").isJsonArray()) {
				JsonArray listArr = myJson.get("dataList").getAsJsonArray();
				for (int i = 0; i < listArr.size(); i ++) {
					if (!listArr.get(i).isJsonArray()) {
						continue;
					}
					JsonArray subList = listArr.get(i).getAsJsonArray();
					String[] subStr = new String[subList.size()];
					for (int j = 0; j < subList.size(); j ++) {
						if (!subList.get(j).isJsonNull()) {
							subStr[j] = subList.get(j).getAsString();
						} else {
							subStr[j] = "";
						}
					}
					dataList.add(subStr);
				}
				// Data is set only when dataList is an array; otherwise the model is returned with
				// no data set.
				sku.setData(dataList);
			}
			return sku;
		}
	}

	private class GoodsDetailTextParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			BLSBaseModel bl = new BLSBaseModel("detailsText");
			// The detail text is the reply's hint field.
			bl.setData(extraOptionalString("hint"));
			return bl;
		}
	}

	private class GoodsCouponListParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			BLSBaseList coupons = new BLSBaseList("couponPackage");
			if (myJson.has("couponPackageList") && !myJson.get("couponPackageList").isJsonNull()
					&& myJson.get("couponPackageList").isJsonArray()) {
				JsonArray couponList = myJson.get("couponPackageList").getAsJsonArray();
				// The whole array is converted in one Gson call, with the TypeToken keeping the
				// element type BLSCouponPackage.
				List<BLSCouponPackage> blcouponList = myGson.fromJson(couponList,new TypeToken<List<BLSCouponPackage>>(){}.getType());
				// Java generics do not let a List<BLSCouponPackage> stand for a
				// List<BLSBaseModel>, so the items are copied into a list of the base type before
				// addAll.
				List<BLSBaseModel> models = new ArrayList<BLSBaseModel>();
				for (BLSCouponPackage blCouponPackage : blcouponList) {
					models.add(blCouponPackage);
				}
				coupons.addAll(models);
			}
			return coupons;
		}
	}

	
	private class GoodsShareInfoParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			// Returns null when brandInfo is absent or null, so callers must handle a null model.
			BLSCloudBrand brand = null;
			if (myJson.has("brandInfo") && !myJson.get("brandInfo").isJsonNull()) {
				brand = myGson.fromJson(myJson.get("brandInfo"), BLSCloudBrand.class);
			}
			if (myJson.has("shareImgUrl") && !myJson.get("shareImgUrl").isJsonNull()) {
				String shareImgUrl = myJson.get("shareImgUrl").getAsString();
				// shareImgUrl is stored as the brand's background image, replacing any value from
				// brandInfo; it is dropped when there is no brand.
				if (brand != null) {
					brand.setBrandBackgroundImg(shareImgUrl);
				}
			}
			return brand;
		}
	}
	
	/**
	 * Used for the upload request; its result does not depend on the reply.
	 */
	private class EmptyParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			return new BLSBaseModel("empty");
		}

	}
}
