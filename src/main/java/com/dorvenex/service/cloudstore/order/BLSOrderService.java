/*
 * Order service for the cloud store: it maps string request ids to request builders and to
 * response parsers, and runs every request through one shared REST implementation. A caller takes
 * the singleton, asks getRequestBuilder for a builder by id, and passes the built request to exec.
 * exec looks up the parser for that request's id and, when one exists, chains its parsing onto the
 * promise returned by the REST call. Each parser is a private inner class that turns the response
 * JSON into a model, list, page or small model tree. The shared helpers at the end rebuild orders,
 * promotions and goods from JSON field by field. Both lookups cover the same id constants, and an
 * id with a builder but no parser would reach callers as the raw REST result.
 */
package com.dorvenex.service.cloudstore.order;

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
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotionRule;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderFlowDetails;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderNum;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderReceipt;
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount;
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayDetail;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCartGoodsGroup;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单模块接口
 */
public class BLSOrderService implements IBLSService {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no locking
	 * of its own.
	 */
	private static BLSOrderService instance = new BLSOrderService();
	/**
	 * One REST implementation per service object; since the service is a singleton, every exec,
	 * parseData and clear call in this class goes through this same instance.
	 */
	private BLSServiceRestfulApiImp serviceImp = new BLSServiceRestfulApiImp();
	
	//创建订单
	public static final String REQUEST_OPENAPI_CREATEORDER = "1009";
	//查询地址列表
	public static final String REQUEST_OPENAPI_QUERY_ADDRESS_LIST = "1601";
	//添加地址
	public static final String REQUEST_OPENAPI_ADD_ADDRESS = "1602";
	//修改地址
	public static final String REQUEST_OPENAPI_MODIFY_ADDRESS = "1603";
	//删除地址
	public static final String REQUEST_OPENAPI_DELETE_ADDRESS = "1604";
	//订单列表
	public static final String REQUEST_OPENAPI_QUERY_ORDER_LIST = "1605";
	//订单详情
	public static final String REQUEST_OPENAPI_QUERY_ORDER_DETAIL = "1606";
	//提交订单
	public static final String REQUEST_OPENAPI_SUBMIT_ORDER = "1607";
	//取消订单
	public static final String REQUEST_OPENAPI_CANCEL_ORDER = "1608";
	//查询运费
	public static final String REQUEST_OPENAPI_QUERY_FREIGHT = "1609";
	//是否超过支付时间
	public static final String REQUEST_OPENAPI_IS_ORDER_EXPIRE = "1610";
	// 查询订单的取货码
	public static final String REQUEST_OPENAPI_QUERY_PICK_CODE = "1611";
	// 查询订单物流信息
	public static final String REQUEST_OPENAPI_QUERY_ORDER_TRACK = "1612";
	// 查询订单数量
	public static final String REQUEST_OPENAPI_QUERY_ORDER_NUM = "1613";
	// 确认收货
	public static final String REQUEST_OPENAPI_CONFIRM_GET_GOODS = "1614";
	// 确认草稿订单
	public static final String REQUEST_OPENAPI_CONFIRM_DRAFT_ORDER = "1615";
	// 查询订单促销优惠信息
	public static final String REQUEST_OPENAPI_QUERY_PROMOTION_INFO = "1616";
	// 查询订单优惠券信息
	public static final String REQUEST_OPENAPI_QUERY_COUPON_LIST = "1617";
	// 校验草稿订单
	public static final String REQUEST_OPENAPI_QUERY_VALIDATE_DRAFTORDER = "1618";
	// 查询草稿订单优惠券组合列表
	public static final String REQUEST_OPENAPI_QUERT_COUPON_LIST_FOR_DRAFT_ORDER = "1619";
	// 刷新草稿商品信息
	public static final String REQUEST_OPENAPI_REFRESH_GOODS_INFO = "1620";
	// 删除订单
	public static final String REQUEST_OPENAPI_DELETE_ORDER = "1621";
	// 查询运费差异文案
	public static final String REQUEST_OPENAPI_QUERY_FREIGHT_DESC = "1622";
	// 查询配送安装订单优惠券组合
	public static final String REQUEST_OPENAPI_QUERY_ORDER_COMPOSITE_COUPON = "1623";
	// 查询配送安装订单完结应付金额
	public static final String REQUEST_OPENAPI_QUERY_ORDER_PAYAMOUNT = "1624";
	// 查询正式订单小票条码
	public static final String REQUEST_OPENAPI_QUERY_RECEIPT_BARCODR = "1625";
	// 查询订单小票详情
	public static final String REQUEST_OPENAPI_QUERY_RECEIPT_DETAILS = "1626";
	// 添加发票信息
	public static final String REQUEST_OPENAPI_ADD_INVOICEINFO = "1627";

	
	
	/*****************
	 * 
	 * 单例
	 * 
	 *****************/
	private BLSOrderService()
	{
		
	}
	
	/**
	 * Returns the eagerly created instance; the private constructor above keeps other classes from
	 * making more of them.
	 */
	public static BLSOrderService getInstance()
	{
		return instance;
	}
	
	
	/*****************
	 * 
	 * 获得对该实例的操作代理
	 * 
	 ****************/
	
	@Override
	public BLPromise exec(BLSRequest request) 
	{
		// The parser is chosen before the request is sent and is final so the anonymous handler
		// below can capture it. A new parser object is made for every call, so no parser state is
		// shared between requests.
		final BLSDataParser parser = getDataParser(request);
		
		if( parser != null )
		{
			// The parse step is chained onto the network promise, so later handlers on the
			// returned promise receive the parsed model instead of the raw response.
			return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
				
				@Override
				public Object onResult(Object obj) 
				{
					// Goes through this class's parseData, which hands the chosen parser and the
					// raw result to the REST implementation.
					return parseData(parser, obj);
				}
			});
		}
		else
		{
			// Requests with no parser, meaning an unknown id or no id at all, get the REST result
			// unchanged.
			return serviceImp.exec(request);
		}
	}


	@Override
	public BLSRequestBuilder getRequestBuilder(String reqId) 
	{
		// Stays null for an unknown id, and that null is what the caller receives; reqId itself
		// must not be null because equals is called on it directly.
		BLSRequestBuilder retBuilder = null;
		
		if( reqId.equals(REQUEST_OPENAPI_CREATEORDER) )
		{
			retBuilder = new BLSOrderBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ADDRESS_LIST) )
		{
			retBuilder = new BLSQueryAddressListBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_ADD_ADDRESS) )
		{
			retBuilder = new BLSAddAddressBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_MODIFY_ADDRESS) )
		{
			retBuilder = new BLSModifyAddressBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_DELETE_ADDRESS) )
		{
			retBuilder = new BLSDeleteAddressBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_LIST) )
		{
			retBuilder = new BLSQueryOrderListBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_DETAIL) )
		{
			retBuilder = new BLSQueryOrderDetailBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_SUBMIT_ORDER) )
		{
			retBuilder = new BLSSubmitOrderBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_CANCEL_ORDER) )
		{
			retBuilder = new BLSCancelOrderBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_FREIGHT) )
		{
			retBuilder = new BLSQueryFreightBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_IS_ORDER_EXPIRE) )
		{
			retBuilder = new BLSIsOrderExpireBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_PICK_CODE) )
		{
			retBuilder = new BLSQueryPickCodeBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_NUM) )
		{
			retBuilder = new BLSQueryOrderNumBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_CONFIRM_GET_GOODS) )
		{
			retBuilder = new BLSConfirmGetGoodsBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_CONFIRM_DRAFT_ORDER) )
		{
			retBuilder = new BLSConfirmDraftOrderBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_TRACK))
		{
			retBuilder = new BLSQueryOrderTrackBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_PROMOTION_INFO))
		{
			retBuilder = new BLSQueryPromotionInfoForOrderGoodsBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_COUPON_LIST))
		{
			retBuilder = new BLSQueryCouponListForOrderBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_VALIDATE_DRAFTORDER))
		{
			retBuilder = new BLSValidateDraftOrderBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERT_COUPON_LIST_FOR_DRAFT_ORDER))
		{
			retBuilder = new BLSQueryCouponListForDraftOrderBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_REFRESH_GOODS_INFO))
		{
			retBuilder = new BLSRefreshGoodsInfoBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_DELETE_ORDER))
		{
			retBuilder = new BLSDeleteOrderBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_FREIGHT_DESC))
		{
			retBuilder = new BLSQueryFreightDescBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_COMPOSITE_COUPON))
		{
			retBuilder = new BLSQueryOrderCompositeCouponBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_PAYAMOUNT))
		{
			retBuilder = new BLSOrderPayAmountBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_RECEIPT_BARCODR))
		{
			retBuilder = new BLSQueryReceiptBarcodeBuilder();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_RECEIPT_DETAILS))
		{
			retBuilder = new BLSQueryReceiptDetailsBuilder();
		}
		
		else if( reqId.equals(REQUEST_OPENAPI_ADD_INVOICEINFO))
		{
			retBuilder = new BLSAddInvoiceInfoBuilder();
		}
		
		// The id is stored on the builder only after a match, so every returned builder already
		// carries the id it was looked up by.
		if (retBuilder != null)
        {
			retBuilder.setReqId(reqId);
        }

		return retBuilder;
	}


	@Override
	public BLSDataParser getDataParser(BLSRequest request) 
	{
		// Parser choice depends only on the request id; no other content of the request is
		// consulted.
		String reqId = request.getId();
		
		// A request without an id gets no parser, so exec passes its result through unparsed.
		if( reqId == null )
		{
			return null;
		}
		else if( reqId.equals(REQUEST_OPENAPI_CREATEORDER) )
		{
			return new OrderParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ADDRESS_LIST) )
		{
			return new AddressListParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_ADD_ADDRESS) )
		{
			return new AddAddressParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_MODIFY_ADDRESS) )
		{
			return new ModifyAddressParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_DELETE_ADDRESS) )
		{
			return new DeleteAddressParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_LIST) )
		{
			return new OrderListParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_DETAIL) )
		{
			return new OrderDetailParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_SUBMIT_ORDER) )
		{
			return new SubmitOrderParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_CANCEL_ORDER) )
		{
			return new CancelOrderParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_FREIGHT) )
		{
			return new FreightParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_IS_ORDER_EXPIRE) )
		{
			return new IsOrderExpireParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_PICK_CODE) )
		{
			return new QueryPickCodeParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_NUM) )
		{
			return new QueryOrderNumParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_CONFIRM_GET_GOODS) )
		{
			// Confirm-receipt, delete-order and add-invoice responses all use NothingParser, so
			// each of them yields the same bare model with no data.
			return new NothingParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_CONFIRM_DRAFT_ORDER) )
		{
			return new ConfirmDraftOrderParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_TRACK))
		{
			return new OrderTrackParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_PROMOTION_INFO))
		{
			return new QueryPromotionInfoParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_COUPON_LIST))
		{
			return new CouponListParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_VALIDATE_DRAFTORDER))
		{
			return new ValidateDraftOrderParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERT_COUPON_LIST_FOR_DRAFT_ORDER))
		{
			// The draft-order coupon query shares CouponListParser with the order coupon query, so
			// both responses are read through the couponList and defaultCouponCodeList keys.
			return new CouponListParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_REFRESH_GOODS_INFO))
		{
			return new GoodsListParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_DELETE_ORDER))
		{
			return new NothingParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_FREIGHT_DESC))
		{
			return new FreightDescParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_COMPOSITE_COUPON))
		{
			return new QueryOrderCompositeCouponParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_ORDER_PAYAMOUNT))
		{
			return new QueryOrderPayAmountParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_RECEIPT_BARCODR))
		{
			return new QueryReceiptBarcodeParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_QUERY_RECEIPT_DETAILS))
		{
			return new QueryReceiptDetailsParser();
		}
		else if( reqId.equals(REQUEST_OPENAPI_ADD_INVOICEINFO)) {
			return new NothingParser();
		}

		
		// Reached only for an id that matches none of the constants above, which exec then treats
		// as needing no parsing.
		return null;
	}


	@Override
	public Object parseData(BLSDataParser parser, Object data) 
	{
		// Parsing is delegated entirely to the REST implementation, which receives the parser
		// chosen in exec together with the raw result.
		return serviceImp.parseData(parser, data);
	}


	@Override
	public void clear()
	{
		// Forwards to the shared REST implementation; because that object is shared, the clear
		// applies to the whole service rather than to one request.
		serviceImp.clear();
	}
	
	
	/*****************
	 * 
	 * 解析器
	 * 
	 *****************/
	
	//创建订单数据解析器
	private class OrderParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
		UnsupportedOperationException, NullPointerException 
		{
			// Gson maps the raw response data straight onto a plain BLSBaseModel, so only the
			// fields BLSBaseModel itself declares are kept.
			BLSBaseModel order = myGson.fromJson(myData, BLSBaseModel.class);
			return order;
		}
		
	}
	
	//查询地址列表数据解析器
	private class AddressListParser extends BLSDataParser
	{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException 
		{
			// An empty list is returned when addressList is missing or not an array; otherwise
			// each element is mapped by Gson to a BLSCloudAddress in server order.
			BLSBaseList model = new BLSBaseList("addresslist");
			
			if( myJson.has("addressList") && myJson.get("addressList").isJsonArray() )
			{
				JsonArray array = myJson.get("addressList").getAsJsonArray();
				
				for (JsonElement jsonElement : array) 
				{
					BLSCloudAddress address = myGson.fromJson(jsonElement, BLSCloudAddress.class);
					model.add(address);
				}
				
			}
			
			return model;
		}
		
	}
	
	//添加地址数据解析器
	private class AddAddressParser extends BLSDataParser
	{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException
		{
			BLSBaseModel model = new BLSBaseModel("addAddress");
			// The id of the newly added address is carried as the model's data.
			model.setData(extraOptionalString("addressId"));
			
			return model;
		}
		
	}
	
	//修改地址数据解析器
	private class ModifyAddressParser extends BLSDataParser
	{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException 
		{
			// No response field is read; the caller only receives an empty model named
			// modifyAddress.
			BLSBaseModel model = new BLSBaseModel("modifyAddress");
			
			return model;
		}
		
	}
	
	//删除地址数据解析器
	private class DeleteAddressParser extends BLSDataParser
	{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException 
		{
			// No response field is read; the caller only receives an empty model named
			// deleteAddress.
			BLSBaseModel model = new BLSBaseModel("deleteAddress");
			
			return model;
		}
		
	}
	
	//订单列表数据解析器
	private class OrderListParser extends BLSDataParser
	{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException 
		{
	
			// Gson fills the paging fields of BLSPage from the whole response object; the orders
			// are then built by hand and set as the page's rows.
			BLSPage page = myGson.fromJson(myJson, BLSPage.class);
			
			// Rows are never left null: a missing, null or non-array orderList gives an empty
			// list. With an orderList of three objects the rows hold three BLSCloudOrder models in
			// the same order.
			if( myJson.has("orderList") && myJson.get("orderList") != null && myJson.get("orderList").isJsonArray() )
			{
				JsonArray jsonArray = myJson.get("orderList").getAsJsonArray();
				List<BLSCloudOrder> orderList = new ArrayList<BLSCloudOrder>(jsonArray.size());
				
				for ( JsonElement jsonElement : jsonArray ) 
				{
					// Every element must be a JSON object, since getAsJsonObject throws
					// IllegalStateException for any other element and the whole parse then fails.
					BLSCloudOrder order = getBlsCloudOrder(jsonElement.getAsJsonObject(), myGson);
					orderList.add(order);
				}
				
				page.setRows(orderList);
			}
			else
			{
				page.setRows(new ArrayList<BLSCloudOrder>());
			}
			
			return page;
		}
		
	}
	
	//订单明细数据解析器
	private class OrderDetailParser extends BLSDataParser
	{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException 
		{
			// The detail response is itself one order object, so the shared builder reads it at
			// the top level instead of from a list.
			BLSCloudOrder order = getBlsCloudOrder(myJson, myGson);
			
			return order;
		}
		
	}
	
	//提交订单数据解析器
	private class SubmitOrderParser extends BLSDataParser
	{
		
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException 
		{
			BLSBaseModel model = new BLSBaseModel("submitOrder");
			// The id of the submitted order is carried as the model's data.
			model.setData(extraOptionalString("orderId"));
			
			return model;
		}
		
	}
	
	//取消订单数据解析器
	private class CancelOrderParser extends BLSDataParser
	{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException 
		{
			BLSBaseModel model = new BLSBaseModel("cancel");
			// The successMessage text from the response is carried as the model's data.
			model.setData(extraOptionalString("successMessage"));
			
			return model;
		}
		
	}
	
	//查询运费数据解析器
	private class FreightParser extends BLSDataParser
	{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException 
		{
			BLSBaseModel model = new BLSBaseModel("freight");
			
			// The freight amount is carried as a double in the model's data.
			model.setData(extraOptionalDouble("deliveryAmount"));
			
			return model;
		}
		
	}
	
	//订单是否过期解析器
	private class IsOrderExpireParser extends BLSDataParser
	{

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException 
		{
			// The expiry response is read into a BLSRechargeOrder model; each key below is copied
			// only when present and not JSON null, so absent keys leave the model's own defaults.
			BLSRechargeOrder model = new BLSRechargeOrder("rechargeOrder");
			
			if( myJson.has("restTime") && !myJson.get("restTime").isJsonNull() )
			{
				// restTime is stored through setExpireIn, and timeout further down through
				// setLeftTime, so the JSON names and the model names differ.
				model.setExpireIn(myJson.get("restTime").getAsInt());
			}
			
			if( myJson.has("payCallbackUrl") && !myJson.get("payCallbackUrl").isJsonNull() )
			{
				// The key payCallbackUrl is stored through setCallbackUrl.
				model.setCallbackUrl(myJson.get("payCallbackUrl").getAsString());
			}
			
			if( myJson.has("submitOrderDate") && !myJson.get("submitOrderDate").isJsonNull() )
			{
				// submitOrderDate is read as a long number here, whereas getBlsCloudOrder reads
				// the same key as a string.
				model.setSubmitOrderTime(myJson.get("submitOrderDate").getAsLong());
			}
			
			if( myJson.has("timeout") && !myJson.get("timeout").isJsonNull() )
			{
				model.setLeftTime(myJson.get("timeout").getAsInt());
			}
			
			// payCompleted is read through extraOptionalInt and stored as the paid flag,
			// independent of the checks above.
			model.setIsOrderPayed(extraOptionalInt("payCompleted"));
			
			return model;
		}
		
	}
	
	/**
	 * 查询订单取货码数据解析器
	 */
	private class QueryPickCodeParser extends BLSDataParser
	{
		public BLSBaseModel invoke() throws IllegalStateException,
		UnsupportedOperationException, NullPointerException 
		{
			BLSBaseModel model = new BLSBaseModel("pickCode");
			
			// The pick code is copied only when the key exists; otherwise the model is returned
			// with no data.
			if(myJson.has("pickCode"))
			{
				model.setData(myJson.get("pickCode").getAsString());
			}
			
			return model;
		}
	}
	
	//查询订单数量数据解析器
	private class QueryOrderNumParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
		UnsupportedOperationException, NullPointerException 
		{
			// Stays null when orderNumList is absent, so this parser can hand callers null instead
			// of an empty list.
			BLSBaseList list = null;
			if(myJson.has("orderNumList"))
			{
				list = new BLSBaseList("orderNumList");
				// When present, orderNumList must be an array of objects, since getAsJsonArray and
				// getAsJsonObject throw IllegalStateException on other shapes.
				JsonArray numList = myJson.get("orderNumList").getAsJsonArray();
				for(JsonElement element : numList)
				{
					BLSCloudOrderNum num = new BLSCloudOrderNum("orderNum");
					JsonObject object = element.getAsJsonObject();
					// The two-argument helpers read from the current element object rather than
					// from the top-level response.
					num.setOrderStatusTitle(extraOptionalString(object, "orderStatusTitle"));
					num.setOrderNum(extraOptionalInt(object, "orderNum"));
					list.add(num);
				}
			}
			
			return list;
		}
	}
	
	/**
	 * 无返回数据的接口解析器
	 */
	private class NothingParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
		UnsupportedOperationException, NullPointerException 
		{
			// The model name is fixed, so every request routed here gets the same empty model
			// whatever its id.
			BLSBaseModel model = new BLSBaseModel("confirmGetGoods");
			
			return model;
		}
	}
	
	/**
	 * 确认草稿订单数据解析器
	 */
	private class ConfirmDraftOrderParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
		UnsupportedOperationException, NullPointerException 
		{
			BLSBaseModel model = new BLSBaseModel("confirmDraftOrder");
			// The orderId from the response is carried as the model's data.
			model.setData(extraOptionalString("orderId"));
			
			return model;
		}
	}
	
	//查询订单快递轨迹
	private class OrderTrackParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
		UnsupportedOperationException, NullPointerException 
		{
			// Flow entries become BLSCloudOrderFlowDetails in server order; a missing or non-array
			// flowList yields an empty list.
			BLSBaseList orderTrack = new BLSBaseList("OrderTrack");
			if(myJson.has("flowList") && myJson.get("flowList").isJsonArray() )
			{
				JsonArray detailList = myJson.get("flowList").getAsJsonArray();
				
				for (JsonElement jsonElement : detailList) 
				{
					JsonObject obj = jsonElement.getAsJsonObject();
					BLSCloudOrderFlowDetails details = new BLSCloudOrderFlowDetails("flowdetail");
					// Each of the three fields is copied independently, so an entry lacking some
					// keys still appears in the list with those fields unset.
					if( obj.has("statusType") && !obj.get("statusType").isJsonNull() )
					{
						details.setStatusType(obj.get("statusType").getAsInt());
					}
					
					if( obj.has("statusTitle") && !obj.get("statusTitle").isJsonNull() )
					{
						details.setStatusTitle(obj.get("statusTitle").getAsString());
					}
					
					if( obj.has("statusTime") && !obj.get("statusTime").isJsonNull() )
					{
						// statusTime is kept as a plain string, with no date parsing.
						details.setStatusTime(obj.get("statusTime").getAsString());
					}
					
					orderTrack.add(details);
				}
				
			}
			
			return orderTrack;
		}
	}
	
	/**
	 * 查询促销优惠信息
	 */
	private class QueryPromotionInfoParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException 
		{
			
			// The returned list doubles as a carrier: its data is the total discountAmount and its
			// elements are the promotion groups.
			BLSBaseList goodsGroupList = new BLSBaseList("goodsGroupList");
			goodsGroupList.setData(extraOptionalDouble("discountAmount"));
			
			// Nesting runs group, then optional promotion, then goods entries, then each entry's
			// goods and dynamic attributes; each level is read only when its key holds the
			// expected JSON type.
			if( myJson.has("goodsGroupList") && myJson.get("goodsGroupList").isJsonArray() )
			{
				JsonArray groupList = myJson.get("goodsGroupList").getAsJsonArray();
				List<BLSCloudCartGoodsGroup> temList = new ArrayList<BLSCloudCartGoodsGroup>();
				
				
				for (JsonElement jsonElement : groupList) 
				{
					JsonObject grouJson = jsonElement.getAsJsonObject();
					BLSCloudCartGoodsGroup tem = new BLSCloudCartGoodsGroup("blsCloudCartGoodsGroup");
					//optional int:促销分组类型
					tem.setGroupType(extraOptionalInt(grouJson, "groupType"));
					//促销文案
					tem.setPromotionDesc(extraOptionalString(grouJson, "promotionDesc"));
					//促销
					if ( grouJson.has("promotion") && grouJson.get("promotion").isJsonObject() ) 
					{
						JsonObject prJson = grouJson.get("promotion").getAsJsonObject();
						// Promotion parsing is shared with parseCloudPromotion, which fills empty
						// strings for absent fields.
						BLSCloudPromotion CloudPromotion = parseCloudPromotion(prJson);
						tem.setPromotion(CloudPromotion);
					}
					
					//商品列表
					if (grouJson.has("goodsList") && grouJson.get("goodsList").isJsonArray()) 
					{
						JsonArray goodsList = grouJson.get("goodsList").getAsJsonArray();
						List<BLSCloudCartGoods> ltem = new ArrayList<BLSCloudCartGoods>();
						
						for (JsonElement goodsJson : goodsList) 
						{
							JsonObject gJson = goodsJson.getAsJsonObject();
							BLSCloudCartGoods goodsTem = new BLSCloudCartGoods("blsCloudCartGoods");
							//商品数量
							goodsTem.setCount(extraOptionalInt(gJson, "count"));
							//商品数据
							if(gJson.has("goods") && gJson.get("goods").isJsonObject())
							{	
								JsonObject goodJson = gJson.get("goods").getAsJsonObject();
								// Goods here are built inline from seven fields; unlike
								// parserBLSCloudGoods, promotionPrice, promotionFlag and
								// goodsRemark are not read and no defaults are forced.
								BLSCloudGoods goodstem = new BLSCloudGoods("blsCloudGoods");
								goodstem.setProductId(extraOptionalString(goodJson, "productId"));
								goodstem.setGoodsSalesName(extraOptionalString(goodJson, "goodsSalesName"));
								goodstem.setGoodsStandaName(extraOptionalString(goodJson, "goodsStandaName"));
								goodstem.setGoodsPrice(extraOptionalDouble(goodJson, "goodsPrice"));
								goodstem.setMarketPrice(extraOptionalDouble(goodJson, "marketPrice"));
								goodstem.setImageUrl(extraOptionalString(goodJson, "imageUrl"));
								goodstem.setWeight(extraOptionalDouble(goodJson, "weight"));
								goodsTem.setGoods(goodstem);
							}
							//动态属性数据
							if( gJson.has("dynamicAttributes") && gJson.get("dynamicAttributes").isJsonArray() )
							{
								JsonArray dynamicList = gJson.get("dynamicAttributes").getAsJsonArray();
								List<BLSDynamicAttributes> dList = new ArrayList<BLSDynamicAttributes>();
								
								for (JsonElement dJson : dynamicList) 
								{
									JsonObject att = dJson.getAsJsonObject();
									// Attributes are built by hand from attributeId and
									// attributeName only, unlike the order goods path, which maps
									// them wholesale with Gson.
									BLSDynamicAttributes blSDynamicAttributes = new BLSDynamicAttributes("BLSDynamicAttributes");
									blSDynamicAttributes.setAttributeId(extraOptionalString(att, "attributeId"));
									blSDynamicAttributes.setAttributeName(extraOptionalString(att, "attributeName"));
									dList.add(blSDynamicAttributes);
								}
								
								goodsTem.setDynamicAttributes(dList);
							}
							ltem.add(goodsTem);
						}
						tem.setGoodsList(ltem);
					}
					//分组列表
					goodsGroupList.add(tem);
				}
			}	
			
			return goodsGroupList;
		}
	} 
	
	/**
	 * 查询优惠券组合列表
	 */
	private class CouponListParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException 
		{
			
			// Coupons become the list's elements and the default coupon codes its data; with
			// neither key present the result is an empty list with no data set.
			BLSBaseList list = new BLSBaseList("CouponList");
			List<String> codeList = null;
			if( myJson.has("couponList") && myJson.get("couponList").isJsonArray() )
			{
				JsonArray couponList = myJson.get("couponList").getAsJsonArray();
				// The TypeToken gives Gson the generic element type, so each array entry becomes a
				// BLSCloudCoupon rather than a generic map.
				List<BLSCloudCoupon> tempList = myGson.fromJson(couponList, new TypeToken<List<BLSCloudCoupon>>(){}.getType());
				for (BLSCloudCoupon tem : tempList) 
				{
					list.add(tem);
				}
			}
			
			if( myJson.has("defaultCouponCodeList") && myJson.get("defaultCouponCodeList").isJsonArray() )
			{
				JsonArray idList = myJson.get("defaultCouponCodeList").getAsJsonArray();
				// Codes are decoded as plain strings; data stays unset when the key is missing or
				// not an array.
				codeList = myGson.fromJson(idList, new TypeToken<List<String>>(){}.getType());
				list.setData(codeList);
			}
			
			return list;
		}
	}
	
	/**
	 * 校验草稿订单
	 */
	private class ValidateDraftOrderParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException 
		{
			// No response field is read; the caller only receives an empty model named
			// validateDraftOrder.
			BLSBaseModel model = new BLSBaseModel("validateDraftOrder");
			return model;
		}
	}
	
	/**
	 * 刷新草稿订单商品信息
	 */
	private class GoodsListParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException 
		{
			// Each goodsList entry goes through parserBLSCloudGoods, so absent fields get empty
			// strings or zeros; a missing or non-array goodsList gives an empty list.
			BLSBaseList list = new BLSBaseList("goodsList");
			if( myJson.has("goodsList") && myJson.get("goodsList").isJsonArray()) 
			{
				JsonArray goodsList = myJson.get("goodsList").getAsJsonArray();
				for (JsonElement goodsJson : goodsList) 
				{
					JsonObject gJson = goodsJson.getAsJsonObject();
					list.add(parserBLSCloudGoods(gJson));
				}
			}
			return list;
		}
	}
	
	
	//查询运费差异性文案
	private class FreightDescParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException 
		{
			BLSBaseModel model = new BLSBaseModel("model");
			// The freightDesc text is carried as the model's data.
			model.setData(extraOptionalString("freightDesc"));
			return model;
		}
	}
	
	//查询配送安装订单优惠券组合
	private class QueryOrderCompositeCouponParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException 
		{
			// The result is a small model tree: this root holds couponDiscountAmount, its parent
			// holds the available coupon codes, and one child holds the cash coupon amount.
			BLSBaseModel blsBaseModel = new BLSBaseModel("data:discountAmount");//优惠金额
			blsBaseModel.setData(extraOptionalDouble("couponDiscountAmount"));
			
			
			BLSBaseModel couponList = new BLSBaseModel("data:couponList");
			
			// Starts as an empty list, so the parent's data is an empty list rather than null when
			// availableCouponCodeList is absent, null or not an array.
			List<String> codeList = new ArrayList<String>();
			if( myJson.has("availableCouponCodeList") && !myJson.get("availableCouponCodeList").isJsonNull()
					&& myJson.get("availableCouponCodeList").isJsonArray() )
			{
				JsonArray idList = myJson.get("availableCouponCodeList").getAsJsonArray();
				codeList = myGson.fromJson(idList, new TypeToken<List<String>>(){}.getType());
			}
			couponList.setData(codeList);
			// The codes are attached as the root's parent rather than as a child, so they are
			// reached through the parent link while the cash amount sits among the children.
			blsBaseModel.setParent(couponList);
			
			BLSBaseModel cashCouponDiscountAmount = new BLSBaseModel("data:cashCouponDiscountAmount");//现金抵扣金额
			cashCouponDiscountAmount.setData(extraOptionalDouble("cashCouponDiscountAmount"));
			
			blsBaseModel.addChild(cashCouponDiscountAmount);
			
			return blsBaseModel;
		}
	}
	
	
	//查询订单实付金额
	private class QueryOrderPayAmountParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException 
		{
			// The scalar amounts and the point limit are copied through the optional helpers;
			// maxUsePoint is read as an int while the other values are doubles.
			BLSCloudPayAmount blsbase = new BLSCloudPayAmount("payamount");
			blsbase.setPayAmount(extraOptionalDouble("payAmount"));
			blsbase.setOrderAmount(extraOptionalDouble("orderAmount"));
			blsbase.setMaxUsePoint(extraOptionalInt("maxUsePoint"));
			blsbase.setPointsAmount(extraOptionalDouble("pointsAmount"));
			blsbase.setMaxUsePointsAmount(extraOptionalDouble("maxUsePointsAmount"));
			// Starts empty and is replaced only when payDetailsList is a non-null array, which
			// Gson then decodes into BLSCloudPayDetail objects.
			List<BLSCloudPayDetail> payDetailsList = new ArrayList<BLSCloudPayDetail>();
			if(myJson.has("payDetailsList") && !myJson.get("payDetailsList").isJsonNull() && myJson.get("payDetailsList").isJsonArray()){
				payDetailsList = myGson.fromJson(myJson.get("payDetailsList").getAsJsonArray(), 
						new TypeToken<List<BLSCloudPayDetail>>(){}.getType());
			}
			blsbase.setPayDetailsList(payDetailsList);
			return blsbase;
		}
	}
	
	
	//查询正式订单小票条码
	private class QueryReceiptBarcodeParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException 
		{
			BLSBaseModel blsBaseModel = new BLSBaseModel("receiptCode");
			// The code is kept only when isAvailable equals 1; for 0 or any other number, or when
			// the key is absent or null, the model has no data.
			if(myJson.has("isAvailable") && !myJson.get("isAvailable").isJsonNull() 
					&& myJson.get("isAvailable").getAsInt() == 1){
				blsBaseModel.setData(extraOptionalString("receiptCode"));
			}
			
			// A countdown child is added only when refreshFlag is 0 and countdown is present. For
			// example, isAvailable 0, refreshFlag 0 and a countdown value give a model with no
			// data and one countdown child, while refreshFlag 1 gives no child.
			if(myJson.has("refreshFlag") && !myJson.get("refreshFlag").isJsonNull() 
					&& myJson.get("refreshFlag").getAsInt() == 0 &&
					myJson.has("countdown") && !myJson.get("countdown").isJsonNull()){
				BLSBaseModel countdown = new BLSBaseModel("countdown");
				countdown.setData(extraOptionalInt("countdown"));
				blsBaseModel.addChild(countdown);
			}
			return blsBaseModel;
		}
	}
	
	//查询订单小票详情
	private class  QueryReceiptDetailsParser extends BLSDataParser
	{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException
		{
			// Gson fills the receipt's plain fields first; the three lists are then stored as raw
			// JsonArray values instead of typed objects.
			BLSCloudOrderReceipt receipt = myGson.fromJson(myJson, BLSCloudOrderReceipt.class);
			// Each list falls back to a new empty JsonArray when missing or not an array, so none
			// of the three is left null.
			if(myJson.has("goodsList") && myJson.get("goodsList").isJsonArray()){
				receipt.setGoodsList(myJson.get("goodsList").getAsJsonArray());
			}else{
				receipt.setGoodsList(new JsonArray());
			}
			if(myJson.has("paymentList") && myJson.get("paymentList").isJsonArray()){
				receipt.setPaymentList(myJson.get("paymentList").getAsJsonArray());
			}else{
				receipt.setPaymentList(new JsonArray());
			}
			if(myJson.has("stampList") && myJson.get("stampList").isJsonArray()){
				receipt.setStampList(myJson.get("stampList").getAsJsonArray());
			}else{
				receipt.setStampList(new JsonArray());
			}
			return receipt;
		}
	}
	
	
	/************************
	 * 
	 * 内部调用公共方法
	 * 
	 *************************/

	/**
	 * 获得CloudOrder
	 * @param orderObj
	 * @param myGson
	 * @return BLSCloudOrder
	 */
	private BLSCloudOrder getBlsCloudOrder(JsonObject orderObj, Gson myGson) 
	{
		// Each field is copied only when its key is present and not JSON null, so absent fields
		// keep the model's own defaults; couponAmount is the one field set to 0 explicitly when
		// absent.
		BLSCloudOrder order = new BLSCloudOrder("order");//订单模型
		
		if( orderObj.has("orderId") && !orderObj.get("orderId").isJsonNull() )
		{
			//订单ID
			order.setOrderId(orderObj.has("orderId") ? orderObj.get("orderId").getAsString() : "");
		}
		
		if( orderObj.has("receiptFlag") && !orderObj.get("receiptFlag").isJsonNull() )
		{
			//小票标识
			order.setReceiptFlag(orderObj.has("receiptFlag") ? orderObj.get("receiptFlag").getAsInt() : 0);
		}
		
		if( orderObj.has("orderType") && !orderObj.get("orderType").isJsonNull() )
		{
			//订单类型
			order.setOrderType(orderObj.has("orderType") ? orderObj.get("orderType").getAsInt() : 0);
		}
		
		if( orderObj.has("orderAmount") && !orderObj.get("orderAmount").isJsonNull() )
		{
			//订单金额
			order.setOrderAmount(orderObj.has("orderAmount") ? orderObj.get("orderAmount").getAsDouble() : 0);
		}
		
		if( orderObj.has("discountAmount") && !orderObj.get("discountAmount").isJsonNull() )
		{
			//优惠金额
			order.setDiscountAmount(orderObj.has("discountAmount") ? orderObj.get("discountAmount").getAsDouble() : 0);
		}
		
		if( orderObj.has("shopDiscountAmount") && !orderObj.get("shopDiscountAmount").isJsonNull() )
		{
			//门店优惠金额
			order.setShopDiscountAmount(orderObj.get("shopDiscountAmount").getAsDouble());
		}
		
		if( orderObj.has("payAmount") && !orderObj.get("payAmount").isJsonNull() )
		{
			//实付款
			order.setPayAmount(orderObj.has("payAmount") ? orderObj.get("payAmount").getAsDouble() : 0);
		}
		
		if( orderObj.has("deliveryAmount") && !orderObj.get("deliveryAmount").isJsonNull() )
		{
			//运费
			order.setDeliveryAmount(orderObj.has("deliveryAmount") ? orderObj.get("deliveryAmount").getAsDouble() : 0);
		}
		
		if( orderObj.has("deliveryDiscountAmount") && !orderObj.get("deliveryDiscountAmount").isJsonNull() )
		{
			//运费抵用金额
			order.setDeliveryDiscountAmount(orderObj.has("deliveryDiscountAmount") ? orderObj.get("deliveryDiscountAmount").getAsDouble() : 0);
		}
		
		if( orderObj.has("orderStatus") && !orderObj.get("orderStatus").isJsonNull() )
		{
			//订单状态
			order.setOrderStatus(orderObj.has("orderStatus") ? orderObj.get("orderStatus").getAsString() : "");
		}
		
		if( orderObj.has("submitOrderDate") && !orderObj.get("submitOrderDate").isJsonNull() )
		{
			//提交订单时间
			order.setSubmitOrderDate(orderObj.has("submitOrderDate") ? orderObj.get("submitOrderDate").getAsString() : "");
		}
		
		if( orderObj.has("timeout") && !orderObj.get("timeout").isJsonNull() )
		{
			//剩余支付时间
			order.setTimeout(orderObj.has("timeout") ? orderObj.get("timeout").getAsInt() : 0);
		}
		
		if( orderObj.has("couponAmount") && !orderObj.get("couponAmount").isJsonNull() )
		{
			//优惠券抵用金额
			order.setCouponAmount(orderObj.get("couponAmount").getAsDouble());
		}
		else
		{
			order.setCouponAmount(0);
		}
		
		if( orderObj.has("pointsAmount") && !orderObj.get("pointsAmount").isJsonNull() )
		{
			//积分抵扣金额
			order.setPointsAmount(orderObj.get("pointsAmount").getAsDouble());
		}
		
		if( orderObj.has("premiumAmount") && !orderObj.get("premiumAmount").isJsonNull() )
		{
			//保险费
			order.setPremiumAmount(orderObj.get("premiumAmount").getAsDouble());
		}
		
		if( orderObj.has("mmc_p") && !orderObj.get("mmc_p").isJsonNull() )
		{
			order.setMmc_p(orderObj.get("mmc_p").getAsString());
		}
		
		if( orderObj.has("mmc") && !orderObj.get("mmc").isJsonNull() )
		{
			order.setMmc(orderObj.get("mmc").getAsString());
		}
		
		if( orderObj.has("orderRemark") && !orderObj.get("orderRemark").isJsonNull() )
		{
			//订单备注
			order.setOrderRemark(orderObj.get("orderRemark").getAsString());
		}
		
		if( orderObj.has("saleNo") && !orderObj.get("saleNo").isJsonNull() )
		{
			//订单号
			order.setSaleNo(orderObj.has("saleNo") ? orderObj.get("saleNo").getAsString() : "");
		}
		
		if( orderObj.has("receiverPhone") && !orderObj.get("receiverPhone").isJsonNull() )
		{
			//收件人电话号码
			order.setReceiverPhone(orderObj.has("receiverPhone") ? orderObj.get("receiverPhone").getAsString() : "");
		}
		
		if( orderObj.has("receiverName") && !orderObj.get("receiverName").isJsonNull() )
		{
			//收件人姓名
			order.setReceiverName(orderObj.has("receiverName") ? orderObj.get("receiverName").getAsString() : "");
		}
		
		if( orderObj.has("receiverAddress") && !orderObj.get("receiverAddress").isJsonNull() )
		{
			//收件人地址
			order.setReceiverAddress(orderObj.has("receiverAddress") ? orderObj.get("receiverAddress").getAsString() : "");
		}
		
		if( orderObj.has("payTime") && !orderObj.get("payTime").isJsonNull() )
		{
			//支付时间
			order.setPayTime(orderObj.has("payTime") ? orderObj.get("payTime").getAsString() : "");
		}
		
		// sendTime and sendType are read as ints, while payTime and submitOrderDate above are kept
		// as strings.
		if( orderObj.has("sendTime") && !orderObj.get("sendTime").isJsonNull() )
		{
			//送达时间
			order.setSendTime(orderObj.get("sendTime").getAsInt());
		}
		
		if( orderObj.has("sendType") && !orderObj.get("sendType").isJsonNull() )
		{
			//配送方式
			order.setSendType(orderObj.get("sendType").getAsInt());
		}
		
		if( orderObj.has("invoiceType") && !orderObj.get("invoiceType").isJsonNull() )
		{
			//发票类型
			order.setInvoiceType(orderObj.has("invoiceType") ? orderObj.get("invoiceType").getAsInt() : 1);
		}
		
		if( orderObj.has("invoiceTitleType") && !orderObj.get("invoiceTitleType").isJsonNull() )
		{
			//发票抬头类型
			order.setInvoiceTitleType(orderObj.has("invoiceTitleType") ? orderObj.get("invoiceTitleType").getAsInt() : 0);
		}
		
		if( orderObj.has("invoiceTitleContent") && !orderObj.get("invoiceTitleContent").isJsonNull() )
		{
			//发票抬头内容
			order.setInvoiceTitleContent(orderObj.has("invoiceTitleContent") ? orderObj.get("invoiceTitleContent").getAsString() : "");
		}
		
		if( orderObj.has("invoiceTaxId") && !orderObj.get("invoiceTaxId").isJsonNull() )
		{
			//发票抬头纳税人识别号;
			order.setInvoiceTaxId(orderObj.has("invoiceTaxId") ? orderObj.get("invoiceTaxId").getAsString() : "");
		}
		
		if( orderObj.has("invoiceImgUrl") && !orderObj.get("invoiceImgUrl").isJsonNull() )
		{
			//发票图片的URL地址;
			order.setInvoiceImgUrl(orderObj.has("invoiceImgUrl") ? orderObj.get("invoiceImgUrl").getAsString() : "");
		}
		
		if( orderObj.has("isAfterSalesSupport") && !orderObj.get("isAfterSalesSupport").isJsonNull() )
		{
			//是否支持售后
			order.setIsAfterSalesSupport(orderObj.get("isAfterSalesSupport").getAsInt());
		}
		
		if( orderObj.has("statusDesc") && !orderObj.get("statusDesc").isJsonNull() )
		{
			//订单状态描述
			order.setStatusDesc(orderObj.get("statusDesc").getAsString());
		}
		
		// The shop is built only when shop is a JSON object; otherwise no shop is set on the
		// order.
		if( orderObj.has("shop") && orderObj.get("shop").isJsonObject() )
		{
			JsonObject shopObject = orderObj.get("shop").getAsJsonObject();
			
			BLSCloudShop shop = new BLSCloudShop("shop");
			
			if( shopObject.has("shopCode") && !shopObject.get("shopCode").isJsonNull() )
			{
				shop.setShopCode(shopObject.get("shopCode").getAsString());
			}
			
			if( shopObject.has("storeType") && !shopObject.get("storeType").isJsonNull() )
			{
				shop.setStoreType(shopObject.get("storeType").getAsString());
			}
			
			if( shopObject.has("storeCode") && !shopObject.get("storeCode").isJsonNull() )
			{
				shop.setStoreCode(shopObject.get("storeCode").getAsString());
			}
			
			if( shopObject.has("storeName") && !shopObject.get("storeName").isJsonNull() )
			{
				shop.setStoreName(shopObject.get("storeName").getAsString());
			}
			
			if( shopObject.has("logoImgUrl") && !shopObject.get("logoImgUrl").isJsonNull() )
			{
				shop.setLogoImgUrl(shopObject.get("logoImgUrl").getAsString());
			}
			
			if( shopObject.has("shopName") && !shopObject.get("shopName").isJsonNull() )
			{
				// The JSON key shopName is stored through setName.
				shop.setName(shopObject.get("shopName").getAsString());
			}
			
			if( shopObject.has("pickAddress") && !shopObject.get("pickAddress").isJsonNull() )
			{
				shop.setPickAddress(shopObject.get("pickAddress").getAsString());
			}
			
			order.setShop(shop);
		}
		
		// Goods entries keep server order, and each must be a JSON object for getAsJsonObject to
		// succeed.
		if( orderObj.has("goodsList") && orderObj.get("goodsList").isJsonArray())
		{
			JsonArray goodsList = orderObj.get("goodsList").getAsJsonArray();
			List<BLSCloudOrderGoods> list = new ArrayList<BLSCloudOrderGoods>();
			for (JsonElement jsonElement : goodsList) 
			{
				JsonObject goods = jsonElement.getAsJsonObject();
				// Count defaults to 0 when its key is absent; afterSalesStatus and
				// afterSalesHistoryFlag default to 0, and valid to false, when absent or null.
				BLSCloudOrderGoods blsCloudOrderGoods = new BLSCloudOrderGoods("ordergoods");
				//购买数量
				blsCloudOrderGoods.setCount(goods.has("count") ? goods.get("count").getAsInt() : 0);
				//商品数据
				if( goods.has("goods") && goods.get("goods").isJsonObject() )
				{
					// Goods go through parserBLSCloudGoods, the same builder GoodsListParser uses,
					// so both paths apply the same defaults.
					BLSCloudGoods gds = parserBLSCloudGoods(goods.get("goods").getAsJsonObject());
					blsCloudOrderGoods.setGoods(gds);//商品
				}
				//售后状态
				blsCloudOrderGoods.setAfterSalesStatus(goods.has("afterSalesStatus") && !goods.get("afterSalesStatus").isJsonNull() ? goods.get("afterSalesStatus").getAsInt() : 0);
				//上一笔售后单状态
				blsCloudOrderGoods.setAfterSalesHistoryFlag(goods.has("afterSalesHistoryFlag") && !goods.get("afterSalesHistoryFlag").isJsonNull() ? goods.get("afterSalesHistoryFlag").getAsInt() : 0);
				blsCloudOrderGoods.setValid(goods.has("valid") && !goods.get("valid").isJsonNull() ? goods.get("valid").getAsBoolean() : false);
				
				//动态属性
				if( goods.has("dynamicAttributes") && goods.get("dynamicAttributes").isJsonArray())
				{
					JsonArray dynamicList = goods.get("dynamicAttributes").getAsJsonArray();
					List<BLSDynamicAttributes> attrs = new ArrayList<BLSDynamicAttributes>();
					
					for (JsonElement jsonElement1 : dynamicList) 
					{
						// Attributes are mapped wholesale by Gson, using the Gson passed in by the
						// calling parser, so every field BLSDynamicAttributes declares is filled.
						BLSDynamicAttributes attr =  myGson.fromJson(jsonElement1, BLSDynamicAttributes.class);
						attrs.add(attr);
					}
					
					blsCloudOrderGoods.setDynamicAttributes(attrs);
				}
				list.add(blsCloudOrderGoods);
			}
			order.setGoodsList(list);
		}
		
		if( orderObj.has("policyDesc") && !orderObj.get("policyDesc").isJsonNull() )
		{
			order.setPolicyDesc(orderObj.get("policyDesc").getAsString());
		}
		
		if( orderObj.has("cancelable") && !orderObj.get("cancelable").isJsonNull() )
		{
			order.setCancelable(orderObj.get("cancelable").getAsInt());
		}
		
		if( orderObj.has("payDetailsList") && !orderObj.get("payDetailsList").isJsonNull() )
		{
			// payDetailsList is stored on the order as a raw JsonArray, unlike
			// QueryOrderPayAmountParser, which decodes it into BLSCloudPayDetail objects.
			order.setPayDetailsList(orderObj.get("payDetailsList").getAsJsonArray());
		}
		
		if( orderObj.has("cashCouponDiscountAmount") && !orderObj.get("cashCouponDiscountAmount").isJsonNull() )
		{
			order.setCashCouponDiscountAmount(orderObj.get("cashCouponDiscountAmount").getAsDouble());
			// orderFlag is derived from the cash coupon amount: 5.0 gives 1, while 0 or a negative
			// amount gives 0; with the key absent or null the flag is not set at all.
			if(orderObj.get("cashCouponDiscountAmount").getAsDouble() > 0){
				order.setOrderFlag(1);
			}else{
				order.setOrderFlag(0);
			}
		}
		
		if( orderObj.has("statusAdditionalDesc") && !orderObj.get("statusAdditionalDesc").isJsonNull() )
		{
			order.setStatusAdditionalDesc(orderObj.get("statusAdditionalDesc").getAsString());
		}
		
		if( orderObj.has("canAddInvoiceFlag") && !orderObj.get("canAddInvoiceFlag").isJsonNull() )
		{
			order.setCanAddInvoiceFlag(orderObj.get("canAddInvoiceFlag").getAsInt());
		}
		
		return order;
	}
	
	/**
	 * 解析CloudPromotion
	 * @param prJson
	 * @return BLSCloudPromotion
	 */
	private BLSCloudPromotion parseCloudPromotion(JsonObject prJson) 
	{
		// A null input yields an empty promotion object rather than null.
		BLSCloudPromotion CloudPromotion = new BLSCloudPromotion("blsCloudPromotion");
		if( prJson == null)
		{
			return CloudPromotion;
		}
		
		// Each string falls back to an empty string when its key is absent or JSON null, so these
		// four setters never receive null.
		CloudPromotion.setPromotionId( prJson.has("promotionId") && !prJson.get("promotionId").isJsonNull() ? prJson.get("promotionId").getAsString() : "");
		CloudPromotion.setPromotionName(prJson.has("promotionName") && !prJson.get("promotionName").isJsonNull() ? prJson.get("promotionName").getAsString() : "");
		CloudPromotion.setStartTime(prJson.has("startTime") && !prJson.get("startTime").isJsonNull() ? prJson.get("startTime").getAsString() : "");
		CloudPromotion.setEndTime(prJson.has("endTime") && !prJson.get("endTime").isJsonNull() ? prJson.get("endTime").getAsString() : "");
		
		// The rule list is set only when ruleList is an array; each rule defaults its id, name and
		// desc to empty strings.
		if( prJson.has("ruleList") && prJson.get("ruleList").isJsonArray() )
		{
			JsonArray ruleJsonArray = prJson.get("ruleList").getAsJsonArray();
			List<BLSCloudPromotionRule> rules = new ArrayList<BLSCloudPromotionRule>();
			for (JsonElement jsonElement : ruleJsonArray) 
			{
				JsonObject obj = jsonElement.getAsJsonObject();
				
				BLSCloudPromotionRule blSCloudPromotionRule = new BLSCloudPromotionRule("blsCloudPromotionRule");
				blSCloudPromotionRule.setRuleId( obj.has("ruleId") && !obj.get("ruleId").isJsonNull() ? obj.get("ruleId").getAsString() : "");
				blSCloudPromotionRule.setRuleName( obj.has("ruleName") && !obj.get("ruleName").isJsonNull() ? obj.get("ruleName").getAsString() : "");
				blSCloudPromotionRule.setDesc( obj.has("desc") && !obj.get("desc").isJsonNull() ? obj.get("desc").getAsString() : "");
				rules.add(blSCloudPromotionRule);
			}
			
			CloudPromotion.setRuleList(rules);
		}
		
		return CloudPromotion;
		
	}

	/**
	 * 解析BLSCloudGoods
	 * @param good
	 * @return BLSCloudGoods
	 */
	private BLSCloudGoods parserBLSCloudGoods(JsonObject good) 
	{
		// Every field except goodsRemark gets a value: the JSON value when present and not null,
		// otherwise an empty string or 0. For an object holding only productId P1, the result has
		// productId P1, empty names and image, and prices, weight and promotionFlag at 0.
		BLSCloudGoods goods = new BLSCloudGoods("goods");
		
		if(good.has("productId") && !good.get("productId").isJsonNull()){
			goods.setProductId(good.get("productId").getAsString());		
		}else{
			goods.setProductId("");	
		}
		if(good.has("goodsSalesName") && !good.get("goodsSalesName").isJsonNull()){
			goods.setGoodsSalesName(good.get("goodsSalesName").getAsString());			
		}else{
			goods.setGoodsSalesName("");	
		}
		
		if(good.has("goodsStandaName") && !good.get("goodsStandaName").isJsonNull()){
			goods.setGoodsStandaName(good.get("goodsStandaName").getAsString());			
		}else{
			goods.setGoodsStandaName("");	
		}
		
		if(good.has("goodsPrice") && !good.get("goodsPrice").isJsonNull()){
			goods.setGoodsPrice(good.get("goodsPrice").getAsDouble());			
		}else{
			goods.setGoodsPrice(0);	
		}
		
		if(good.has("marketPrice") && !good.get("marketPrice").isJsonNull()){
			goods.setMarketPrice(good.get("marketPrice").getAsDouble());			
		}else{
			goods.setMarketPrice(0);	
		}
		
		if(good.has("imageUrl") && !good.get("imageUrl").isJsonNull()){
			goods.setImageUrl(good.get("imageUrl").getAsString());		
		}else{
			goods.setImageUrl("");	
		}
		
		if(good.has("weight") && !good.get("weight").isJsonNull()){
			goods.setWeight(good.get("weight").getAsDouble());			
		}else{
			goods.setWeight(0);	
		}
		
		if(good.has("promotionPrice") && !good.get("promotionPrice").isJsonNull()){
			goods.setPromotionPrice(good.get("promotionPrice").getAsDouble());			
		}else{
			goods.setPromotionPrice(0);	
		}
		
		if(good.has("promotionFlag") && !good.get("promotionFlag").isJsonNull()){
			goods.setPromotionFlag(good.get("promotionFlag").getAsInt());			
		}else{
			goods.setPromotionFlag(0);	
		}
		
		// goodsRemark has no fallback, so when it is absent or null it keeps the model's default.
		if(good.has("goodsRemark") && !good.get("goodsRemark").isJsonNull()){
			goods.setGoodsRemark(good.get("goodsRemark").getAsString());
		}
		
		return goods;
	}
	
}
