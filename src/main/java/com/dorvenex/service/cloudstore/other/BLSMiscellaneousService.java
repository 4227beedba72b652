/*
 * Routes miscellaneous cloud-store requests, keyed by the numeric-string ids below, to one shared
 * REST executor and converts each JSON reply into a model. A caller gets a builder from
 * getRequestBuilder(id), fills and builds it, then passes the request to exec(). exec() looks up a
 * parser for the request's id and, when one exists, chains it onto the executor's promise so the
 * promise resolves to the parsed model. Ids with no parser resolve to the executor's unparsed
 * result.
 */
package com.dorvenex.service.cloudstore.other;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.order.model.BLSCloudInvoiceTips;
import com.dorvenex.service.cloudstore.other.model.BLSCloudTip;
import com.dorvenex.service.cloudstore.other.model.BLSPaymentTip;
import com.dorvenex.service.cloudstore.other.model.BLSRecharge;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;
import com.dorvenex.service.cloudstore.other.model.BLSUpdateResult;
import com.dorvenex.service.cloudstore.other.model.BLSUploadResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class BLSMiscellaneousService implements IBLSService {

	/**
	 * Request ids; an id must be handled in both getRequestBuilder and getDataParser, or its
	 * request either cannot be built here or its reply is left unparsed.
	 */
	public static final String REQUEST_OPENAPI_UPLOAD_FILE = "1302";
	public static final String REQUEST_OPENAPI_CREATE_ORDER = "1300";
	public static final String REQUEST_OPENAPI_QUERY_RECHARGE = "1301";
	public static final String REQUEST_OPENAPI_UPDATE_APP = "1303";
	public static final String REQUEST_OPENAPI_SILENTLOGIN = "1306";
	public static final String REQUEST_OPENAPI_PAYMENT_TIP = "1307";
	public static final String REQUEST_OPENAPI_INVOICE_TIP = "1308";
	public static final String REQUEST_OPENAPI_QUERY_ORDER_TIPS_BY_STORE = "1309";
	public static final String REQUEST_OPENAPI_QUERY_REDIRECT_URL = "1310";
	public static final String REQUEST_OPENAPI_EXIT_CHATROOM = "1311";
	public static final String REQUEST_OPENAPI_QUERY_STOREINFO = "1312";
	public static final String REQUEST_OPENAPI_QUERY_STORESINGLEFLAG = "1314";

	/**
	 * Created on the first getInstance() call and reused afterwards, so every caller shares one
	 * serviceImp.
	 */
	private static BLSMiscellaneousService mInstance = null;
	private BLSServiceRestfulApiImp serviceImp = null;

	private BLSMiscellaneousService() {
		serviceImp = new BLSServiceRestfulApiImp();
	}

	public static BLSMiscellaneousService getInstance() {
		if (mInstance == null) {
			mInstance = new BLSMiscellaneousService();
		}
		return mInstance;
	}

	/**
	 * The parser is chosen before sending, so only ids that have one get the extra then() step.
	 * For example, id "1309" resolves to a BLSCloudTip, while an id unknown to getDataParser
	 * resolves to whatever serviceImp.exec produced.
	 */
	@Override
	public BLPromise exec(final BLSRequest req) {
		final BLSDataParser parser = getDataParser(req);
		if (parser != null) {
			return serviceImp.exec(req).then(new IBLPromiseResultHandler() {

				@Override
				public Object onResult(Object result) {
					return parseData(parser, result);
				}
			});

		} else {
			return serviceImp.exec(req);
		}
	}

	/**
	 * reqId must not be null, since the first comparisons call equals on it. Ids 1301, 1307 and
	 * 1308 get a plain BLSRestfulReqBuilder with no payload fields of its own, and an unknown id
	 * returns null.
	 */
	@Override
	public BLSRequestBuilder getRequestBuilder(String reqId) {
		if (reqId.equals(REQUEST_OPENAPI_CREATE_ORDER)) {
			return new BLSCreateOrderBuilder().setReqId(REQUEST_OPENAPI_CREATE_ORDER);
		} else if (reqId.equals(REQUEST_OPENAPI_QUERY_RECHARGE)) {
			return new BLSRestfulReqBuilder().setReqId(REQUEST_OPENAPI_QUERY_RECHARGE);
		} else if (reqId.equals(REQUEST_OPENAPI_UPLOAD_FILE)) {
			return new BLSUploadBuilder().setReqId(REQUEST_OPENAPI_UPLOAD_FILE);
		} else if (reqId.equals(REQUEST_OPENAPI_UPDATE_APP)) {
			return new BLSUpdateBuilder().setReqId(REQUEST_OPENAPI_UPDATE_APP);
		} else if (REQUEST_OPENAPI_SILENTLOGIN.equals(reqId)) {
			return new BLSSilentLoginBuilder().setReqId(REQUEST_OPENAPI_SILENTLOGIN);
		} else if (REQUEST_OPENAPI_PAYMENT_TIP.equals(reqId)) {
			return new BLSRestfulReqBuilder().setReqId(REQUEST_OPENAPI_PAYMENT_TIP);
		} else if (REQUEST_OPENAPI_INVOICE_TIP.equals(reqId)) {
			return new BLSRestfulReqBuilder().setReqId(REQUEST_OPENAPI_INVOICE_TIP);
		} else if (REQUEST_OPENAPI_QUERY_ORDER_TIPS_BY_STORE.equals(reqId)) {
			return new BLSQueryOrderTipsBuilder().setReqId(REQUEST_OPENAPI_QUERY_ORDER_TIPS_BY_STORE);
		} else if (REQUEST_OPENAPI_QUERY_REDIRECT_URL.equals(reqId)) {
			return new BLSQueryRedirectUrlBuilder().setReqId(REQUEST_OPENAPI_QUERY_REDIRECT_URL);
		} else if (REQUEST_OPENAPI_EXIT_CHATROOM.equals(reqId)) {
			return new BLSExitChatRoomBuilder().setReqId(REQUEST_OPENAPI_EXIT_CHATROOM);
		} else if (REQUEST_OPENAPI_QUERY_STOREINFO.equals(reqId)) {
			return new BLSQueryStoreInfoBuilder().setReqId(REQUEST_OPENAPI_QUERY_STOREINFO);
		} else if (REQUEST_OPENAPI_QUERY_STORESINGLEFLAG.equals(reqId)) {
			return new BLSQueryStoreSingleFlagBuilder().setReqId(REQUEST_OPENAPI_QUERY_STORESINGLEFLAG);
		} else {
			return null;
		}
	}

	/**
	 * Returns a new parser on each call, or null for a null or unknown id, which makes exec() skip
	 * parsing. Silent login and exit chat room both use DataParser, so both replies are read for a
	 * memberId.
	 */
	@Override
	public BLSDataParser getDataParser(BLSRequest request) {
		String requestId = request.getId();
		if (requestId == null) {
			return null;
		}

		if (requestId.equals(REQUEST_OPENAPI_UPLOAD_FILE)) {
			return new BLSUploadParser();
		} else if (requestId.equals(REQUEST_OPENAPI_CREATE_ORDER)) {
			return new BLSOrderCreationParser();
		} else if (requestId.equals(REQUEST_OPENAPI_QUERY_RECHARGE)) {
			return new BLSRechargeParser();
		} else if (requestId.equals(REQUEST_OPENAPI_UPDATE_APP)) {
			return new BLSUpdateParser();
		} else if (requestId.equals(REQUEST_OPENAPI_SILENTLOGIN)) {
			return new DataParser();
		} else if (REQUEST_OPENAPI_PAYMENT_TIP.equals(requestId)) {
			return new BLSPaymentTipParser();
		} else if (REQUEST_OPENAPI_INVOICE_TIP.equals(requestId)) {
			return new BLSInvoiceTipParser();
		} else if (REQUEST_OPENAPI_QUERY_ORDER_TIPS_BY_STORE.equals(requestId)) {
			return new BLSQueryOrderTipsByStoreParser();
		} else if (REQUEST_OPENAPI_QUERY_REDIRECT_URL.equals(requestId)) {
			return new BLSQueryRedirectUrlByQRCodeParser();
		} else if (REQUEST_OPENAPI_EXIT_CHATROOM.equals(requestId)) {
			return new DataParser();
		} else if (REQUEST_OPENAPI_QUERY_STOREINFO.equals(requestId)) {
			return new StoreInfoParser();
		} else if (REQUEST_OPENAPI_QUERY_STORESINGLEFLAG.equals(requestId)) {
			return new StoreSingleFlagParser();
		} else {
			return null;
		}

	}

	/**
	 * exec() calls this from inside the promise chain, and serviceImp applies the parser to the
	 * raw result.
	 */
	@Override
	public Object parseData(BLSDataParser parser, Object result) {
		return serviceImp.parseData(parser, result);
	}

	/**
	 * Passes through to the shared executor's clear(), so its effect is seen by every caller of
	 * getInstance().
	 */
	@Override
	public void clear() {
		serviceImp.clear();
	}

	/* 解析数据 */
	private class BLSUploadParser extends BLSDataParser {

		/**
		 * Wraps only the reply's mediaCephUrl in a model named "headImage".
		 */
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSUploadResult model = new BLSUploadResult("headImage");
			model.setMediaCephUrl(extraOptionalString("mediaCephUrl"));
			return model;
		}

	}

	/* 解析订单数据 */
	private class BLSOrderCreationParser extends BLSDataParser {

		/**
		 * Binds the whole reply object onto BLSRechargeOrder using Gson's normal field-name
		 * mapping.
		 */
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			return myGson.fromJson(myJson, BLSRechargeOrder.class);
		}

	}

	/* 解析数据列表 */
	private class BLSRechargeParser extends BLSDataParser {

		/**
		 * Returns null when the reply has no rechargePackageList key. An empty array gives an
		 * empty list, and a value that is present but not an array makes getAsJsonArray throw
		 * IllegalStateException.
		 */
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			if (myJson.has("rechargePackageList")) {
				BLSBaseList list = new BLSBaseList("rechargePackageList");
				JsonArray myJsonArray = myJson.get("rechargePackageList")
						.getAsJsonArray();
				// Each element is bound to BLSRecharge separately and appended in reply order.
				for (JsonElement item : myJsonArray) {
					list.add(myGson.fromJson(item, BLSRecharge.class));
				}
				return list;
			}
			return null;
		}

	}

	/* 解析app升级 */
	private class BLSUpdateParser extends BLSDataParser {

		/**
		 * Binds the whole reply onto BLSUpdateResult with Gson.
		 */
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			return myGson.fromJson(myJson, BLSUpdateResult.class);
		}

	}

	/**
	 * Copies memberId into the model's data when the key exists and is not JSON null. Otherwise
	 * the model comes back with no data set.
	 */
	private class DataParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseModel model = new BLSBaseModel("model");
			if (myJson.has("memberId") && !myJson.get("memberId").isJsonNull())
				model.setData(myJson.get("memberId").getAsString());
			return model;
		}

	}

	/**
	 * Each of the three fields is copied only when it is present and not JSON null, so a missing
	 * key leaves that model field untouched. tipStatus must be numeric for getAsInt.
	 */
	private class BLSPaymentTipParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSPaymentTip model = new BLSPaymentTip("payment tip");
			if (myJson.has("tipStatus") && !myJson.get("tipStatus").isJsonNull())
				model.setTipStatus(myJson.get("tipStatus").getAsInt());
			if (myJson.has("paymentTipTitle")
					&& !myJson.get("paymentTipTitle").isJsonNull())
				model.setPaymentTipTitle(myJson.get("paymentTipTitle")
						.getAsString());
			if (myJson.has("paymentTipContent")
					&& !myJson.get("paymentTipContent").isJsonNull())
				model.setPaymentTipContent(myJson.get("paymentTipContent")
						.getAsString());
			return model;
		}

	}

	private class BLSInvoiceTipParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			// contents starts as an empty list, so the model always receives a list even when the
			// key is missing or null.
			BLSCloudInvoiceTips model = new BLSCloudInvoiceTips("invoiceTip");
			List<String> contents = new ArrayList<String>();
			if (myJson.has("title") && !myJson.get("title").isJsonNull())
				model.setTitle(myJson.get("title").getAsString());
			// Gson decodes into a raw List, so each element has whatever type Gson picks for that
			// JSON value, not necessarily String.
			if (myJson.has("contents") && !myJson.get("contents").isJsonNull())
				contents = myGson.fromJson(myJson.get("contents"),
						List.class);
			model.setContents(contents);
			return model;
		}

	}

	/**
	 * title and content are each optional, and the reply's content key feeds the model's
	 * setContents.
	 */
	private class BLSQueryOrderTipsByStoreParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSCloudTip model = new BLSCloudTip("order tip");
			if (myJson.has("title") && !myJson.get("title").isJsonNull())
				model.setTitle(myJson.get("title").getAsString());
			if (myJson.has("content") && !myJson.get("content").isJsonNull())
				model.setContents(myJson.get("content").getAsString());
			return model;
		}

	}

	/**
	 * Leaves the model's data unset when url is missing or JSON null.
	 */
	private class BLSQueryRedirectUrlByQRCodeParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseModel model = new BLSBaseModel("url");
			if (myJson.has("url") && !myJson.get("url").isJsonNull())
				model.setData(myJson.get("url").getAsString());
			return model;
		}

	}

	/**
	 * Reads four store fields with extraOptionalString. The reply key storeAddress is stored
	 * through setAddr.
	 */
	private class StoreInfoParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSCloudStore model = new BLSCloudStore("store");
			model.setStoreCode(extraOptionalString("storeCode"));
			model.setStoreType(extraOptionalString("storeType"));
			model.setStoreName(extraOptionalString("storeName"));
			model.setAddr(extraOptionalString("storeAddress"));
			return model;
		}

	}

	/**
	 * Stores the singleFlag value read by extraOptionalInt as the model's data.
	 */
	private class StoreSingleFlagParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			BLSBaseModel model = new BLSBaseModel("StoreSingleFlag");
			model.setData(extraOptionalInt("singleFlag"));
			return model;
		}

	}

}
