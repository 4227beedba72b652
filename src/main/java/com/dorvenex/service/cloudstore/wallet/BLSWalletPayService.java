/*
 * Sends wallet payment requests through one shared OpenAPI implementation and turns each response
 * into a model. These cover pay passwords, SMS validation codes, order status, pay methods, pay
 * codes and payment records. A caller gets a builder from getRequestBuilder, builds a request and
 * passes it to exec, which picks a parser by the same ID and chains parseData onto the promise.
 * getRequestBuilder returns null for IDs outside its branches, and getDataParser returns null for
 * IDs it does not list, so their results pass through unparsed. Every call goes through the single
 * instance, so all requests share its serviceImp.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.net.BLSServiceOpenApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.service.cloudstore.wallet.model.BLSPayRecordDetail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包支付服务.
 */
public class BLSWalletPayService implements IBLSService {
	/** ID for set pay type. */
	public static final String REQUEST_OPENAPI_SETPAYTYPE = "3400";
	/** ID for query pay history. */
	public static final String REQUEST_OPENAPI_QUERY_PAYS = "3401";
	/** ID for check order status. */
	public static final String REQUEST_OPENAPI_QUERY_CHECKORDER = "3402";
	/** ID for query system pay type. */
	public static final String REQUEST_OPENAPI_QUERY_SYSPAYTYPE = "3403";
	/** ID for check password pay type. */
	public static final String REQUEST_OPENAPI_CHECK_PWDPAY = "3404";
	/** ID for set pay password. */
	public static final String REQUEST_OPENAPI_SETPAYPASSWORD = "3405";
	/** ID for check pay password. */
	public static final String REQUEST_OPENAPI_CHECK_PAYPASSWORD = "3406";
	/** ID for modify pay password. */
	public static final String REQUEST_OPENAPI_MODIFY_PAYPASSWORD = "3407";
	/** ID for send short message. */
	public static final String REQUEST_OPENAPI_SEND_VALIDATIONMSG = "3408";
	/** ID for check short message. */
	public static final String REQUEST_OPENAPI_CHECK_SHORTMSG = "3409";
	/** ID for query order status. */
	public static final String REQUEST_OPENAPI_QUERY_ORDERSTATUS = "3500";
	/** ID for query pay methods. */
	public static final String REQUEST_OPENAPI_QUERY_PAY_METHODS = "3501";
	/** ID for set pay list. */
	public static final String REQUEST_OPENAPI_SETPAYLIST = "3502";
	/** ID for set password. */
	public static final String REQUEST_OPENAPI_SETPASSWORD = "3503";
	/** ID for query password. */
	public static final String REQUEST_OPENAPI_QUERY_PASSWORD = "3504";
	/** ID for generate pay code. */
	public static final String REQUEST_OPENAPI_GENERATE_PAY_CODE = "3506";

	/**
	 * Created lazily by getInstance; the private constructor blocks other instances.
	 */
	private static BLSWalletPayService mInstance;
	/**
	 * OpenAPI backend shared by exec, parseData and clear.
	 */
	private BLSServiceOpenApiImp serviceImp;

	/**
	 * Use getInstance() instead.
	 */
	private BLSWalletPayService() {
		serviceImp = new BLSServiceOpenApiImp();
	}

	public static BLSWalletPayService getInstance() {
		// Built on first use; every later call returns this same object.
		if (mInstance == null) {
			mInstance = new BLSWalletPayService();
		}
		return mInstance;
	}

	@Override
	public BLPromise exec(BLSRequest request) {
		// Chosen by request ID; null when no parser is registered for it.
		final BLSDataParser parser = getDataParser(request);
		if (parser != null) {
			// parseData runs on the raw result, so the promise resolves to the parsed model.
			return serviceImp.exec(request).then(
					new IBLPromiseResultHandler() {
						@Override
						public Object onResult(Object result) {
							return parseData(parser, result);
						}
					});
		} else {
			// Requests without a parser return the backend's promise unchanged.
			return serviceImp.exec(request);
		}
	}

	@Override
	public BLSRequestBuilder getRequestBuilder(String reqId) {
		// Stays null for IDs with no branch below, so callers must check before use.
		BLSRequestBuilder ret = null;
		if (reqId.equals(REQUEST_OPENAPI_CHECK_PAYPASSWORD)) {
			ret = new BLSCheckPayPasswordBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_SEND_VALIDATIONMSG)) {
			ret = new BLSSendValidationMsgBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_SETPAYPASSWORD)) {
			ret = new BLSSetPayPasswordBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_MODIFY_PAYPASSWORD)) {
			ret = new BLSModifyPayPasswordBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_CHECK_SHORTMSG)) {
			ret = new BLSCheckShortMsgBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_QUERY_ORDERSTATUS)) {
			ret = new BLSQueryOrderStatusBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_QUERY_PAY_METHODS)) {
			ret = new BLSQueryPayMethodsBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_GENERATE_PAY_CODE)) {
			ret = new BLSQueryPayCodeBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_SETPASSWORD)) {
			ret = new BLSSetPasswordBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_QUERY_PAYS)) {
			ret = new BLSQueryPaysBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_CHECK_PWDPAY)) {
			ret = new BLSCheckPwdPayBuilder();
		}else if (reqId.equals(REQUEST_OPENAPI_QUERY_CHECKORDER)) {
			ret = new BLSCheckOrderBuilder();
		}

		// Only a matched builder gets its ID set.
		if (ret != null) {
			ret.setReqId(reqId);
		}
		return ret;
	}

	@Override
	public BLSDataParser getDataParser(BLSRequest request) {
		// Keep these branches in step with getRequestBuilder; any ID missing here yields raw,
		// unparsed results.
		if (request.getId().equals(REQUEST_OPENAPI_CHECK_PAYPASSWORD)) {
			return new PayPasswordParser();
		} else if (request.getId().equals(REQUEST_OPENAPI_SEND_VALIDATIONMSG)) {
			return new ValidationMsgParser();
		} else if (request.getId().equals(REQUEST_OPENAPI_SETPAYPASSWORD)) {
			return new SendPayPasswordParser();
		} else if (request.getId().equals(REQUEST_OPENAPI_MODIFY_PAYPASSWORD)) {
			return new ModifyPayPasswordParser();
		} else if (request.getId().equals(REQUEST_OPENAPI_CHECK_SHORTMSG)) {
			return new CheckShortMsgParser();
		} else if (request.getId().equals(REQUEST_OPENAPI_QUERY_ORDERSTATUS)) {
			return new OrderStatusParser();
		} else if (request.getId().equals(REQUEST_OPENAPI_GENERATE_PAY_CODE)) {
			return new PayCodeParser();
		} else if (request.getId().equals(REQUEST_OPENAPI_SETPASSWORD)) {
			return new SetPasswordParser();
		}else if (request.getId().equals(REQUEST_OPENAPI_QUERY_PAY_METHODS)) {
			return new PayMethodParser();
		}else if (request.getId().equals(REQUEST_OPENAPI_QUERY_PAYS)) {
			return new PayRecordDetailParser();
		}else if (request.getId().equals(REQUEST_OPENAPI_CHECK_PWDPAY)) {
			return new CheckPWDPayParser();
		}else if (request.getId().equals(REQUEST_OPENAPI_QUERY_CHECKORDER)) {
			// Check-order results share the record-detail parser with the pay-history query, so
			// both produce the same flat BLSPayRecordDetail.
			return new PayRecordDetailParser();
		} 
		return null;
	}

	@Override
	public Object parseData(BLSDataParser dataParser, Object response) {
		return serviceImp.parseData(dataParser, response);
	}

	@Override
	public void clear() {
		serviceImp.clear();
	}

	private class PayPasswordParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseModel ret = new BLSBaseModel("paypassword");
			// The raw "status" string becomes the model's data, with no interpretation here.
			ret.setData(extraOptionalString("status"));
			return ret;
		}
	}

	private class ValidationMsgParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			// Success-only parsers follow; each returns an empty model that differs only by its
			// tag.
			return new BLSBaseModel("validationmsg");
		}
	}

	private class SendPayPasswordParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			return new BLSBaseModel("sendpaypassword");
		}
	}

	private class ModifyPayPasswordParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			return new BLSBaseModel("modifypaypassword");
		}
	}

	private class CheckShortMsgParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			return new BLSBaseModel("checkshortmsg");
		}
	}

	private class OrderStatusParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			// Gson maps the page fields first, then count is overwritten from pageMaxNo.
			BLSPage page = myGson.fromJson(myJson, BLSPage.class);
			page.setCount(extraOptionalInt("pageMaxNo"));
			if (myJson.has("merOderNos")) {
				// order list arrives as a Base64-encoded JSON array
				String str = new String(Base64.decode(myJson.get("merOderNos")
						.getAsString()));
				// The decoded text is parsed as JSON; anything other than an array leaves the rows
				// as Gson set them.
				JsonElement element = new JsonParser().parse(str);
				if (element != null && element.isJsonArray()) {
					JsonArray arys = element.getAsJsonArray();
					List<BLSBaseModel> l = new ArrayList<BLSBaseModel>();
					for (JsonElement e : arys) {
						JsonObject message = e.getAsJsonObject();
						// Gson maps each array element straight onto BLSPayRecordDetail, so only
						// JSON keys that match its field names are filled.
						l.add(myGson.fromJson(message, BLSPayRecordDetail.class));
						// Rows are set inside the loop, so an empty array leaves the page's rows
						// unchanged.
						page.setRows(l);
					}
				}
			}
			return page;
		}
	}

	private class PayCodeParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseModel ret = new BLSBaseModel("payCode");
			// Without authCode the model is returned with no data.
			if (myJson.has("authCode")) {
				String str = myJson.get("authCode").getAsString();
				String temp = new String(Base64.decode(str));
				// The decoded JSON array is flattened by hand: ["a","b"] loses its brackets and
				// quotes to give a,b, which splits into {"a","b"}. A comma inside a value would
				// also split it.
				ret.setData(temp.replace("[", "").replace("]", "").replace("\"", "").split(","));
			}
			return ret;
		}
	}

	private class SetPasswordParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			return new BLSBaseModel("setpassword");
		}
	}
	
	private class PayMethodParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			// Each child is added only when its key is present, so the response may have zero, one
			// or two children.
			BLSBaseModel resp = new BLSBaseModel("payMethod");
			BLSBaseModel cardInfo = new BLSBaseModel("cardInfoList");
			BLSBaseModel payMethodInfo = new BLSBaseModel("paymentMethodList");
			if (myJson.has("paymentMethodList")) {
				// The value is stored as its string form without further parsing; Gson's
				// getAsString throws if the value is a JSON object.
				payMethodInfo.setData(myJson.get("paymentMethodList").getAsString());
				resp.addChild(payMethodInfo);
			}
			if (myJson.has("cardInfoList")) {
				cardInfo.setData(myJson.get("cardInfoList").getAsString());
				resp.addChild(cardInfo);
			}
			return resp;
		}
	}
	
	private class PayRecordDetailParser extends BLSDataParser{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			// Most fields are optional strings; the two amounts below are read as doubles.
			BLSPayRecordDetail resq = new BLSPayRecordDetail("PayRecordDetailParser");
			resq.setBankSeqId(extraOptionalString("bankSeqId"));
			resq.setChlPayOrderDate(extraOptionalString("chlPayOrderDate"));
			resq.setChlPayOrderNo(extraOptionalString("chlPayOrderNo"));
			resq.setDeviceNo(extraOptionalString("deviceNo"));
			resq.setGoodsInfo(extraOptionalString("goodsInfo"));
			resq.setMerId(extraOptionalString("merId"));
			resq.setMerOrderNo(extraOptionalString("merOrderNo"));
			// The amount defaults to 0.0 only when the key is absent; a key that is present must
			// hold a number.
			resq.setOrderAmt(myJson.has("orderAmt") ? myJson.get("orderAmt").getAsDouble() : 0.0);
			resq.setOrderStatus(extraOptionalString("orderStatus"));
			resq.setPayAmt(myJson.has("payAmt") ? myJson.get("payAmt").getAsDouble() : 0.0);
			resq.setPayCapMod(extraOptionalString("payCapMod"));
			resq.setPayDate(extraOptionalString("payDate"));
			resq.setPayName(extraOptionalString("payName"));
			resq.setPayOrderNo(extraOptionalString("payOrderNo"));
			resq.setPayTime(extraOptionalString("payTime"));
			resq.setPayType(extraOptionalString("payType"));
			resq.setRefundFlag(extraOptionalString("refundFlag"));
			resq.setResTimeStamp(extraOptionalString("resTimeStamp"));
			resq.setSignature(extraOptionalString("signature"));
			resq.setStoreId(extraOptionalString("storeId"));
			resq.setStoreName(extraOptionalString("storeName"));
			resq.setTranDate(extraOptionalString("tranDate"));
			resq.setTranTime(extraOptionalString("tranTime"));
			return resq;
		}	
	}

	private class CheckPWDPayParser extends BLSDataParser{
		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			// This empty-tagged record is returned when there is no "list" key.
			BLSPayRecordDetail resp = new BLSPayRecordDetail("");
			if (myJson.has("list") && myJson.get("list").getAsJsonObject()!=null) {
				JsonObject json = myJson.get("list").getAsJsonObject();
				// Gson maps the whole "list" object onto the record, and that record replaces the
				// empty fallback.
				BLSPayRecordDetail detail = myGson.fromJson(json, BLSPayRecordDetail.class);
				return detail;
			}
			return resp;
		}	
	}
}
