/*
 * Client-side service for after-sales orders: it maps eleven request ids to request builders and
 * to response parsers, and runs requests through one shared REST implementation. A caller gets a
 * builder from getRequestBuilder, builds a BLSRequest, and passes it to exec. exec looks up a
 * parser by the same id and, when one exists, chains it onto the network promise, so the promise
 * yields a parsed model instead of the raw response. Each private parser subclass reads the JSON
 * held by its BLSDataParser base and builds a model; the detail, list and goods-list parsers share
 * the private helpers for shop, delivery, goods and per-order parsing. The single instance is
 * created eagerly and owns the REST implementation that exec, parseData and clear delegate to.
 */
package com.dorvenex.service.cloudstore.afterSalesOrder;

import android.text.TextUtils;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSAfterSalesProgressDetails;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSAfterSalesProgressInfo;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSAfterSalesReason;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudDeliveryCompany;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSGoodsReturnDeliveryInfo;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BLSAfterSalesOrderService implements IBLSService {

	/**
	 * Request ids, matched in both getRequestBuilder and getDataParser. An id known to only one of
	 * them either gets no builder or comes back from exec unparsed.
	 */
	public static final String REQUEST_OPENAPI_AFTERSALES_ORDER_DETAILS = "1700";
	public static final String REQUEST_OPENAPI_AFTERSALES_ORDER_PROGRESS = "1701";
	public static final String REQUEST_OPENAPI_AFTERSALES_ORDERLIST = "1702";
	public static final String REQUEST_OPENAPI_APPLY_ORDERAFTERSALES = "1703";
	public static final String REQUEST_OPENAPI_SUBMIT_AFTERSALESFORMS = "1704";
	public static final String REQUEST_OPENAPI_QUERY_GOODS_COUNT_FORAFTERSALES = "1705";
	public static final String REQUEST_OPENAPI_QUERY_REASONS_FORAFTERSALES = "1706";
	public static final String REQUEST_OPENAPI_QUERY_DELIVERYNAME_FORAFTERSALES = "1707";
	public static final String REQUEST_OPENAPI_UPDATE_AFTERSALES_ORDERS = "1708";
	public static final String REQUEST_OPENAPI_CANCEL_AFTERSALESORDER = "1709";
	public static final String REQUEST_OPENAPI_QUERY_GOODS_AFTERSALE_LIST = "1710";

	/**
	 * Created at class load, so getInstance never returns null and every caller shares the same
	 * serviceImp.
	 */
	private static BLSAfterSalesOrderService mInstance = new BLSAfterSalesOrderService();
	/**
	 * Does the network work and the parser execution for every request; exec and parseData both go
	 * through it.
	 */
	private BLSServiceRestfulApiImp serviceImp;

	public static BLSAfterSalesOrderService getInstance() {
		return mInstance;
	}

	private BLSAfterSalesOrderService() {
		serviceImp = new BLSServiceRestfulApiImp();
	}

	@Override
	public BLPromise exec(BLSRequest request) {
		// The parser is chosen from the request id; a null id or an id not listed in getDataParser
		// yields null.
		final BLSDataParser parser = getDataParser(request);
		if (parser != null) {
			// The parser runs as a then step, so it sees the raw result only after serviceImp has
			// completed the request, and the promise resolves to the parsed model; for example, id
			// 1702 resolves to a BLSPage.
			return serviceImp.exec(request).then(
					new IBLPromiseResultHandler() {

						@Override
						public Object onResult(Object obj) {
							return parseData(parser, obj);
						}
					});
		}
		// Without a parser the caller receives whatever serviceImp resolves with, unchanged.
		return serviceImp.exec(request);
	}

	@Override
	public BLSRequestBuilder getRequestBuilder(String reqId) {
		// reqId must be non-null, since each branch calls equals on it.
		BLSRequestBuilder builder = null;
		if (reqId.equals(REQUEST_OPENAPI_AFTERSALES_ORDER_DETAILS)) {
			builder = new BLSQueryAfterSalesOrderDetailBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_AFTERSALES_ORDER_PROGRESS)) {
			builder = new BLSQueryAfterSalesOrderProgressBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_AFTERSALES_ORDERLIST)) {
			builder = new BLSQueryAfterSalesOrderListBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_APPLY_ORDERAFTERSALES)) { // 申请售后
			builder = new BLSApplyOrderAfterSalesBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_SUBMIT_AFTERSALESFORMS)) { // 提交售后单申请
			builder = new BLSSubmitAfterSalesFormBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_COUNT_FORAFTERSALES)) { // 查询售后商品数量
			builder = new BLSQueryGoodsCountBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_QUERY_REASONS_FORAFTERSALES)) { // 查询售后原因
			builder = new BLSQueryAfterSalesReasonsBuilder();
		} else if (reqId
				.equals(REQUEST_OPENAPI_QUERY_DELIVERYNAME_FORAFTERSALES)) { // 查询物流公司
			builder = new BLSQueryDeliveryCompanysBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_UPDATE_AFTERSALES_ORDERS)) { // 更新售后单
			builder = new BLSUpdateAfterSalesBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_CANCEL_AFTERSALESORDER)) { // 取消售后申请
			builder = new BLSCancelAfterSalesOrderBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_AFTERSALE_LIST)) {
			builder = new BLSQueryGoodsAfterSalesListBuilder();
		} else {
			// Unknown ids return null before setReqId is reached, so callers must check the
			// result.
			return null;
		}
		// Every known builder gets the same id that selected it.
		builder.setReqId(reqId);
		return builder;
	}

	@Override
	public BLSDataParser getDataParser(BLSRequest request) {
		String reqId = request.getId();
		// The null check comes first because the chain below calls equals on reqId.
		if (reqId == null) {
			return null;
		}

		if (reqId.equals(REQUEST_OPENAPI_AFTERSALES_ORDER_DETAILS)) {
			return new OrderDetailParser();
		} else if (reqId.equals(REQUEST_OPENAPI_AFTERSALES_ORDER_PROGRESS)) {
			return new OrderProgressParser();
		} else if (reqId.equals(REQUEST_OPENAPI_AFTERSALES_ORDERLIST)) {
			return new OrderListParser();
		} else if (reqId.equals(REQUEST_OPENAPI_APPLY_ORDERAFTERSALES)) {
			return new OrderAfterSalesParser();
		} else if (reqId.equals(REQUEST_OPENAPI_SUBMIT_AFTERSALESFORMS)) {
			return new SubmitOrderParser();
		} else if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_COUNT_FORAFTERSALES)) {
			return new GoodsCountParser();
		} else if (reqId.equals(REQUEST_OPENAPI_QUERY_REASONS_FORAFTERSALES)) {
			return new ReasonsForAfterSalesParser();
		} else if (reqId
				.equals(REQUEST_OPENAPI_QUERY_DELIVERYNAME_FORAFTERSALES)) {
			return new DeliveryNameParser();
		} else if (reqId.equals(REQUEST_OPENAPI_UPDATE_AFTERSALES_ORDERS)) {
			return new SalesOrdersParser();
		} else if (reqId.equals(REQUEST_OPENAPI_CANCEL_AFTERSALESORDER)) {
			return new CancelOrderParser();
		} else if (reqId.equals(REQUEST_OPENAPI_QUERY_GOODS_AFTERSALE_LIST)) {
			return new GoodsAfterSalesListParser();
		} else {
			return null;
		}
	}

	@Override
	public Object parseData(BLSDataParser parser, Object obj) {
		// Parsing itself is left to serviceImp; exec calls this with the parser it chose for the
		// request.
		return serviceImp.parseData(parser, obj);
	}

	@Override
	public void clear() {
		serviceImp.clear();
	}

	/**
	 * Builds one full after-sales order from the detail response, reading flat fields through the
	 * base helpers and nested objects and arrays by hand.
	 */
	private class OrderDetailParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSCloudAfterSalesOrder order = new BLSCloudAfterSalesOrder(
					"salesOrder");
			// Scalar fields come through the extraOptional helpers of BLSDataParser; the nested
			// objects and arrays below are read straight from myJson.
			order.setAfterSalesOrderId(extraOptionalString("afterSalesOrderId"));
			order.setOrderId(extraOptionalString("orderId"));
			order.setStatus(extraOptionalInt("status"));
			order.setSubmitTime(extraOptionalString("submitTime"));
			order.setStatusDesc(extraOptionalString("statusDesc"));
			order.setLastUpdateTime(extraOptionalString("lastUpdateTime"));
			order.setType(extraOptionalInt("type"));
			order.setRefundOrderId(extraOptionalString("refundOrderId"));
			order.setReturnType(extraOptionalInt("returnType"));
			order.setRemark(extraOptionalString("remark"));
			order.setRefundAmount(extraOptionalDouble("refundAmount"));
			order.setRefundImgUrl(extraOptionalString("refundImgUrl"));
			order.setStatusAdditionalDesc(extraOptionalString("statusAdditionalDesc"));
			// Always set: getDeliveryInfo returns an empty info object when returnDeliveryInfo is
			// missing or not an object.
			order.setReturnDeliveryInfo(getDeliveryInfo(myJson));
			// reason is set only when it is a JSON object; otherwise the order's reason stays
			// unset. Inside it, a missing or null reasonId or reasonDesc leaves that field unset.
			if(myJson.has("reason") && myJson.get("reason").isJsonObject()){
				BLSAfterSalesReason reason = new BLSAfterSalesReason("afterSalesReason");
				JsonObject reasonObj = myJson.get("reason").getAsJsonObject();
				if(reasonObj.has("reasonId") && !reasonObj.get("reasonId").isJsonNull()){
					reason.setReasonId(reasonObj.get("reasonId").getAsString());
				}
				if(reasonObj.has("reasonDesc") && !reasonObj.get("reasonDesc").isJsonNull()){
					reason.setReasonDesc(reasonObj.get("reasonDesc").getAsString());
				}
				order.setReason(reason);
			}
			// goodsInfo is parsed only when it is a JSON object, as in the list parser.
			if (myJson.has("goodsInfo") && myJson.get("goodsInfo").isJsonObject()) {
				order.setGoodsInfo(getOrderGoods(
						myJson.getAsJsonObject("goodsInfo"), myGson));
			}
			// Like the delivery info, the shop is always set, and it is empty when the response
			// has no shop object.
			order.setShop(getShopParser(myJson));
			if(myJson.has("imgList") && myJson.get("imgList").isJsonArray()){
				JsonArray imgArray = myJson.get("imgList").getAsJsonArray();
				List<String> imgList = new ArrayList<>();
				for(JsonElement element: imgArray){
					// Each array element is converted by Gson into a String, so array order is
					// kept and a JSON null element adds a null entry.
					String url = myGson.fromJson(element, new TypeToken<String>(){}.getType());
					imgList.add(url);
				}
				order.setImgList(imgList);
			}
			// imgListFromShop is read the same way but kept in its own list; when either array is
			// absent, its list stays unset rather than empty.
			if(myJson.has("imgListFromShop") && myJson.get("imgListFromShop").isJsonArray()){
				JsonArray imgArray = myJson.get("imgListFromShop").getAsJsonArray();
				List<String> imgListFromShop = new ArrayList<>();
				for(JsonElement element: imgArray){
					String url = myGson.fromJson(element, new TypeToken<String>(){}.getType());
					imgListFromShop.add(url);
				}
				order.setImgListFromShop(imgListFromShop);
			}
			return order;
		}

	}

	/**
	 * Builds the progress info: a completed-step count plus one details entry per element of
	 * progressList, in array order.
	 */
	private class OrderProgressParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSAfterSalesProgressInfo progress = new BLSAfterSalesProgressInfo(
					"progressInfo");
			progress.setCompleteCount(extraOptionalInt("completeCount"));
			if (myJson.has("progressList")
					&& myJson.get("progressList").isJsonArray()) {
				JsonArray progressArray = myJson.get("progressList")
						.getAsJsonArray();
				List<BLSAfterSalesProgressDetails> progressList = new ArrayList<BLSAfterSalesProgressDetails>();
				for (JsonElement element : progressArray) {
					// Each element must be a JSON object; getAsJsonObject throws
					// IllegalStateException otherwise, which invoke declares.
					JsonObject detailsObj = element.getAsJsonObject();
					BLSAfterSalesProgressDetails progressDetails = new BLSAfterSalesProgressDetails(
							"progressDetails");
					if (detailsObj.has("progressId")
							&& !detailsObj.get("progressId").isJsonNull()) {
						progressDetails.setProgressId(detailsObj.get(
								"progressId").getAsString());
					}
					if (detailsObj.has("progressTitle")
							&& !detailsObj.get("progressTitle").isJsonNull()) {
						progressDetails.setProgressTitle(detailsObj.get(
								"progressTitle").getAsString());
					}
					// 标题为空时使用空字符串
					if(TextUtils.isEmpty(progressDetails.getProgressTitle())){
						// For example, a progressTitle of JSON null never reaches the setter
						// above, so the title is still null here and becomes empty; progressTime
						// and progressDesc get no such default.
						progressDetails.setProgressTitle("");
					}
					
					if (detailsObj.has("progressTime")
							&& !detailsObj.get("progressTime").isJsonNull()) {
						progressDetails.setProgressTime(detailsObj.get(
								"progressTime").getAsString());
					}
					if (detailsObj.has("progressDesc")
							&& !detailsObj.get("progressDesc").isJsonNull()) {
						progressDetails.setProgressDesc(detailsObj.get(
								"progressDesc").getAsString());
					}
					progressList.add(progressDetails);
				}
				// progressList is set only when the response has the array; an empty array gives
				// an empty list.
				progress.setProgressList(progressList);
			}
			return progress;
		}

	}

	/**
	 * Returns the delivery companies as a BLSBaseList, which is empty when companyList is missing
	 * or not an array.
	 */
	private class DeliveryNameParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseList deliveryNameList = new BLSBaseList("DeliveryName");
			if (myJson.has("companyList")
					&& myJson.get("companyList").isJsonArray()) {
				JsonArray array = myJson.get("companyList").getAsJsonArray();
				for (JsonElement element : array) {
					BLSCloudDeliveryCompany deliveryCompany = new BLSCloudDeliveryCompany(
							"deliveryCompany");
					// Each entry must be an object; a missing or null id or title leaves that
					// field unset on the company.
					JsonObject companyObject = element.getAsJsonObject();
					if (companyObject.has("deliveryCompanyId")
							&& !companyObject.get("deliveryCompanyId")
									.isJsonNull()) {
						deliveryCompany.setDeliveryCompanyId(companyObject.get(
								"deliveryCompanyId").getAsString());
					}
					if (companyObject.has("deliveryCompanyTitle")
							&& !companyObject.get("deliveryCompanyTitle")
									.isJsonNull()) {
						deliveryCompany.setDeliveryCompanyTitle(companyObject
								.get("deliveryCompanyTitle").getAsString());
					}
					deliveryNameList.add(deliveryCompany);
				}
			}
			return deliveryNameList;
		}

	}

	/**
	 * Builds a page of after-sales orders in two passes: Gson fills the BLSPage fields from the
	 * top-level object, then the rows are replaced with orders parsed by salesParser.
	 */
	private class OrderListParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			// Gson maps whichever top-level keys match BLSPage fields; afterSalesOrderList is
			// handled by hand below.
			BLSPage page = myGson.fromJson(myJson, BLSPage.class);
			if (myJson.has("afterSalesOrderList")
					&& myJson.get("afterSalesOrderList").isJsonArray()) {
				JsonArray openAfterSalesOrderList = myJson.get(
						"afterSalesOrderList").getAsJsonArray();
				// Presized to the array length, since exactly one order is added per element.
				List<BLSCloudAfterSalesOrder> afterSalesOrderList = new ArrayList<BLSCloudAfterSalesOrder>(
						openAfterSalesOrderList.size());
				for (JsonElement element : openAfterSalesOrderList) {
					afterSalesOrderList.add(salesParser(element, myGson));
				}
				// When the array is missing, setRows is not called and the rows keep whatever Gson
				// set.
				page.setRows(afterSalesOrderList);
			}
			return page;
		}
	}

	/**
	 * The update response is reduced to the after-sales order id, which is stored as the model's
	 * data.
	 */
	private class SalesOrdersParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseModel orderId = new BLSBaseModel("SalesOrders");
			String id = extraOptionalString("afterSalesOrderId");
			orderId.setData(id);
			return orderId;
		}

	}

	/**
	 * The cancel response body is not read; callers get an empty model tagged CancelOrder.
	 */
	private class CancelOrderParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			return new BLSBaseModel("CancelOrder");
		}

	}

	/**
	 * Apply result: the new order id as data, plus a successMessage child only when the response
	 * carries a non-null message.
	 */
	private class OrderAfterSalesParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseModel afterSales = new BLSBaseModel("orderAfterSale");
			String afterSalesOrderId = extraOptionalString("afterSalesOrderId");
			afterSales.setData(afterSalesOrderId);
			if (myJson.has("successMessage")
					&& !myJson.get("successMessage").isJsonNull()) {
				BLSBaseModel message = new BLSBaseModel("successMessage");
				message.setData(extraOptionalString("successMessage"));
				afterSales.addChild(message);
			}
			return afterSales;
		}
	}

	/**
	 * Same shape as OrderAfterSalesParser but tagged SubmitOrder, so callers of both can read the
	 * id from data and an optional successMessage child.
	 */
	private class SubmitOrderParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseModel afterSalesOrder = new BLSBaseModel("SubmitOrder");
			String afterSalesOrderId = extraOptionalString("afterSalesOrderId");
			afterSalesOrder.setData(afterSalesOrderId);
			if (myJson.has("successMessage")
					&& !myJson.get("successMessage").isJsonNull()) {
				BLSBaseModel successMessage = new BLSBaseModel("successMessage");
				successMessage.setData(extraOptionalString("successMessage"));
				afterSalesOrder.addChild(successMessage);
			}
			return afterSalesOrder;
		}

	}

	/**
	 * Stores maxCount as an int in data; how a missing key comes out depends on extraOptionalInt.
	 */
	private class GoodsCountParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseModel maxCount = new BLSBaseModel("GoodsCount");
			int max = extraOptionalInt("maxCount");
			maxCount.setData(max);
			return maxCount;
		}
	}

	/**
	 * Returns the reasons in response order; a missing or null reasonId or reasonDesc leaves that
	 * field unset on the reason.
	 */
	private class ReasonsForAfterSalesParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseList reasonList = new BLSBaseList("ReasonsForAfterSales");
			if (myJson.has("reasonList")
					&& myJson.get("reasonList").isJsonArray()) {
				JsonArray reasonArray = myJson.get("reasonList").getAsJsonArray();
				for (JsonElement element : reasonArray) {
					BLSAfterSalesReason reason = new BLSAfterSalesReason(
							"salesReason");
					JsonObject reasonObject = element.getAsJsonObject();
					if (reasonObject.has("reasonId")
							&& !reasonObject.get("reasonId").isJsonNull()) {
						reason.setReasonId(reasonObject.get("reasonId")
								.getAsString());
					}
					if (reasonObject.has("reasonDesc")
							&& !reasonObject.get("reasonDesc").isJsonNull()) {
						reason.setReasonDesc(reasonObject.get("reasonDesc")
								.getAsString());
					}
					reasonList.add(reason);
				}
			}
			return reasonList;
		}
		
	}

	/**
	 * Parses the per-goods after-sales list into a BLSBaseList with an empty name, using the same
	 * per-order parser as OrderListParser, so each entry carries only the fields salesParser
	 * reads.
	 */
	private class GoodsAfterSalesListParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseList afterSalesOrderList = new BLSBaseList("");
			List<BLSBaseModel> afterSalesOrderList2 = new ArrayList<BLSBaseModel>();
			// A null or non-array value skips parsing, and the result is an empty list, never
			// null.
			if (myJson.has("afterSalesOrderList")
					&& !myJson.get("afterSalesOrderList").isJsonNull()) {
				if (myJson.get("afterSalesOrderList").isJsonArray()) {
					JsonArray afterOrders = myJson.get("afterSalesOrderList")
							.getAsJsonArray();
					for (JsonElement element : afterOrders) {
						BLSCloudAfterSalesOrder afterOrder = salesParser(
								element, myGson);
						afterSalesOrderList2.add(afterOrder);
					}
				}
			}
			// Orders are gathered into a plain list first and then added in one call, keeping
			// array order.
			afterSalesOrderList.addAll(afterSalesOrderList2);
			return afterSalesOrderList;
		}

	}

	/**
	 * Copies the known shop keys from the shop object into a new BLSCloudShop, and shopName is
	 * stored through setName. Missing or null keys are left unset. With no shop object, the shop
	 * comes back empty, never null.
	 */
	private BLSCloudShop getShopParser(JsonObject myJson) {
		BLSCloudShop shop = new BLSCloudShop("cloudShop");
		if (myJson.has("shop") && myJson.get("shop").isJsonObject()) {
			JsonObject array = myJson.get("shop").getAsJsonObject();
			if (array.has("storeCode") && !array.get("storeCode").isJsonNull()) {
				shop.setStoreCode(array.get("storeCode").getAsString());
			}
			if (array.has("storeType") && !array.get("storeType").isJsonNull()) {
				shop.setStoreType(array.get("storeType").getAsString());
			}
			if (array.has("storeCode") && !array.get("storeCode").isJsonNull()) {
				shop.setStoreCode(array.get("storeCode").getAsString());
			}
			if (array.has("storeName") && !array.get("storeName").isJsonNull()) {
				shop.setStoreName(array.get("storeName").getAsString());
			}
			if (array.has("shopCode") && !array.get("shopCode").isJsonNull()) {
				shop.setShopCode(array.get("shopCode").getAsString());
			}
			if (array.has("shopName") && !array.get("shopName").isJsonNull()) {
				shop.setName(array.get("shopName").getAsString());
			}
			if (array.has("logoImgUrl")
					&& !array.get("logoImgUrl").isJsonNull()) {
				shop.setLogoImgUrl(array.get("logoImgUrl").getAsString());
			}
		}
		return shop;
	}

	/**
	 * Reads returnDeliveryInfo into a new info object that is returned even when the key is
	 * absent. deliveryNo and returnAddress are copied when non-null, and a nested deliveryCompany
	 * object becomes a company model; if that key is missing or not an object, the company stays
	 * unset.
	 */
	private BLSGoodsReturnDeliveryInfo getDeliveryInfo(JsonObject myJson) {
		BLSGoodsReturnDeliveryInfo deliveryInfo = new BLSGoodsReturnDeliveryInfo(
				"deliveryInfo");
		if (myJson.has("returnDeliveryInfo")
				&& myJson.get("returnDeliveryInfo").isJsonObject()) {
			JsonObject infoObj = myJson.get("returnDeliveryInfo")
					.getAsJsonObject();
			if (infoObj.has("deliveryNo")
					&& !infoObj.get("deliveryNo").isJsonNull()) {
				deliveryInfo.setDeliveryNo(infoObj.get("deliveryNo")
						.getAsString());
			}
			if (infoObj.has("returnAddress")
					&& !infoObj.get("returnAddress").isJsonNull()) {
				deliveryInfo.setReturnAddress(infoObj.get("returnAddress")
						.getAsString());
			}
			if (infoObj.has("deliveryCompany")
					&& infoObj.get("deliveryCompany").isJsonObject()) {
				JsonObject companyObj = infoObj.get("deliveryCompany")
						.getAsJsonObject();
				BLSCloudDeliveryCompany deliveryCompany = new BLSCloudDeliveryCompany(
						"company");
				if (companyObj.has("deliveryCompanyId")
						&& !companyObj.get("deliveryCompanyId").isJsonNull()) {
					deliveryCompany.setDeliveryCompanyId(companyObj.get(
							"deliveryCompanyId").getAsString());
				}
				if (companyObj.has("deliveryCompanyTitle")
						&& !companyObj.get("deliveryCompanyTitle").isJsonNull()) {
					deliveryCompany.setDeliveryCompanyTitle(companyObj.get(
							"deliveryCompanyTitle").getAsString());
				}
				deliveryInfo.setDeliveryCompany(deliveryCompany);
			}
		}
		return deliveryInfo;
	}

	/**
	 * Builds the goods entry of an order from goodsInfo. Unlike the other helpers, it fills
	 * missing or null goods fields with defaults: empty strings for text and 0.0 for prices and
	 * weight. For example, count 2 with goods holding a null goodsPrice gives count 2, price 0.0
	 * and an empty productId.
	 */
	private BLSCloudOrderGoods getOrderGoods(JsonObject goodsObj, Gson gson) {
		BLSCloudOrderGoods goods = new BLSCloudOrderGoods("ordergoods");
		// A missing count becomes 0; a present count is read with getAsInt.
		goods.setCount(goodsObj.has("count") ? goodsObj.get("count")
				.getAsInt() : 0);
		// When present, goods is read as a JSON object; without it, the goods model is not set at
		// all.
		if (goodsObj.has("goods")) {
			JsonObject goodsjo = goodsObj.get("goods").getAsJsonObject();
			BLSCloudGoods commodityGoods = new BLSCloudGoods("goods");
			if (goodsjo.has("productId")
					&& !goodsjo.get("productId").isJsonNull()) {
				commodityGoods.setProductId(goodsjo.get("productId")
						.getAsString());
			} else {
				commodityGoods.setProductId("");
			}
			if (goodsjo.has("goodsSalesName")
					&& !goodsjo.get("goodsSalesName").isJsonNull()) {
				commodityGoods.setGoodsSalesName(goodsjo.get("goodsSalesName")
						.getAsString());
			} else {
				commodityGoods.setGoodsSalesName("");
			}
			if (goodsjo.has("goodsStandaName")
					&& !goodsjo.get("goodsStandaName").isJsonNull()) {
				commodityGoods.setGoodsStandaName(goodsjo.get("goodsStandaName")
						.getAsString());
			} else {
				commodityGoods.setGoodsStandaName("");
			}
			if (goodsjo.has("goodsPrice")
					&& !goodsjo.get("goodsPrice").isJsonNull()) {
				commodityGoods.setGoodsPrice(goodsjo.get("goodsPrice")
						.getAsDouble());
			} else {
				commodityGoods.setGoodsPrice(0.0);
			}
			if (goodsjo.has("marketPrice")
					&& !goodsjo.get("marketPrice").isJsonNull()) {
				commodityGoods.setMarketPrice(goodsjo.get("marketPrice")
						.getAsDouble());
			} else {
				commodityGoods.setMarketPrice(0.0);
			}
			if (goodsjo.has("imageUrl")
					&& !goodsjo.get("imageUrl").isJsonNull()) {
				commodityGoods.setImageUrl(goodsjo.get("imageUrl")
						.getAsString());
			} else {
				commodityGoods.setImageUrl("");
			}
			if (goodsjo.has("weight") && !goodsjo.get("weight").isJsonNull()) {
				commodityGoods.setWeight(goodsjo.get("weight").getAsDouble());
			} else {
				commodityGoods.setWeight(0.0);
			}
			goods.setGoods(commodityGoods);
		}
		if (goodsObj.has("dynamicAttributes")
				&& goodsObj.get("dynamicAttributes").isJsonArray()) {
			JsonArray attributes = goodsObj.get("dynamicAttributes")
					.getAsJsonArray();
			List<BLSDynamicAttributes> attributeList = new ArrayList<BLSDynamicAttributes>();
			for (JsonElement element : attributes) {
				// Each dynamic attribute is mapped by Gson onto BLSDynamicAttributes field by
				// field, in array order.
				BLSDynamicAttributes attr = gson.fromJson(element,
						BLSDynamicAttributes.class);
				attributeList.add(attr);
			}
			goods.setDynamicAttributes(attributeList);
		}
		return goods;
	}


	/**
	 * Parses one list entry into an order that holds only the id, orderId, status, refundAmount,
	 * goodsInfo and shop; all other order fields stay unset, unlike in the detail parser. The
	 * element must be a JSON object.
	 */
	private BLSCloudAfterSalesOrder salesParser(JsonElement element, Gson gson) {
		JsonObject orderObj = element.getAsJsonObject();
		BLSCloudAfterSalesOrder order = new BLSCloudAfterSalesOrder(
				"salesOrder");
		if (orderObj.has("afterSalesOrderId")
				&& !orderObj.get("afterSalesOrderId").isJsonNull()) {
			order.setAfterSalesOrderId(orderObj.get("afterSalesOrderId")
					.getAsString());
		}
		if (orderObj.has("orderId") && !orderObj.get("orderId").isJsonNull()) {
			order.setOrderId(orderObj.get("orderId").getAsString());
		}
		if (orderObj.has("status") && !orderObj.get("status").isJsonNull()) {
			order.setStatus(orderObj.get("status").getAsInt());
		}
		if (orderObj.has("refundAmount")
				&& !orderObj.get("refundAmount").isJsonNull()) {
			order.setRefundAmount(orderObj.get("refundAmount").getAsDouble());
		}
		if (orderObj.has("goodsInfo")
				&& orderObj.get("goodsInfo").isJsonObject()) {
			order.setGoodsInfo(getOrderGoods(
					orderObj.get("goodsInfo").getAsJsonObject(), gson));
		}
		// The shop is read from the entry itself, so each order in a list gets its own shop, which
		// is empty when the entry has none.
		order.setShop(getShopParser(element.getAsJsonObject()));
		return order;
	}
}
