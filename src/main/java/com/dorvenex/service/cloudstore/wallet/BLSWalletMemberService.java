/*
 * Sends member wallet requests for the points balance, the points history, real-name validation
 * and the real-name status through one shared REST implementation, and turns each response into a
 * model. A caller gets a builder from getRequestBuilder for one of the four request IDs, builds a
 * request and passes it to exec. exec looks up a parser by the same ID and chains parseData onto
 * the returned promise, so the promise resolves to a model such as BLSPoint or BLSPage. Requests
 * with any other ID come back unparsed. Every call goes through the single instance, so exec,
 * parseData and clear all reach the same serviceImp.
 */
package com.dorvenex.service.cloudstore.wallet;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.sdk.service.model.BLSPointInfo;
import com.dorvenex.service.cloudstore.wallet.model.BLSPoint;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员服务可以提供会员积分和会员积分历史记录。
 */
public class BLSWalletMemberService implements IBLSService {
	/** ID for query user point. */
	public static final String REQUEST_OPENAPI_QUERY_MEMBERPOINT = "3100";
	/** ID for query user points history. */
	public static final String REQUEST_OPENAPI_QUERY_HISTORY = "3101";
	/** ID for real-name validation. */
	public static final String REQUEST_OPENAPI_VALIDATE_REALNAME = "3304";
	/** ID for checking whether the member has passed real-name validation. */
	public static final String REQUEST_OPENAPI_CHECK_REALNAME = "3305";

	/**
	 * Created lazily by getInstance; the private constructor means no other instance can exist.
	 */
	private static BLSWalletMemberService mInstance;
	/**
	 * Backend that exec, parseData and clear all delegate to; it is created once, together with
	 * the singleton.
	 */
	private BLSServiceRestfulApiImp serviceImp;

	/**
	 * Use getInstance() instead.
	 */
	private BLSWalletMemberService() {
		serviceImp = new BLSServiceRestfulApiImp();
	}

	public static BLSWalletMemberService getInstance() {
		// Only the first call builds the service; later calls return the same object and so share
		// its serviceImp.
		if (mInstance == null) {
			mInstance = new BLSWalletMemberService();
		}
		return mInstance;
	}

	@Override
	public BLPromise exec(BLSRequest request) {
		// Looked up by request ID; it is null for any ID outside the four constants.
		final BLSDataParser parser = getDataParser(request);
		if (parser != null) {
			// The handler swaps the raw response for the parsed model, so callers of exec receive
			// the model in the promise result.
			return serviceImp.exec(request).then(
					new IBLPromiseResultHandler() {
						@Override
						public Object onResult(Object result) {
							return parseData(parser, result);
						}
					});
		} else {
			// Unknown IDs get the backend's promise as is, with no parsing step.
			return serviceImp.exec(request);
		}
	}

	@Override
	public BLSRequestBuilder getRequestBuilder(String reqId) {
		// Stays null for unrecognised IDs, so callers must check the result before building.
		BLSRequestBuilder ret = null;
		if (reqId.equals(REQUEST_OPENAPI_QUERY_MEMBERPOINT)) {
			ret = new BLSQueryMemberPointBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_QUERY_HISTORY)) {
			ret = new BLSQueryHistoryBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_VALIDATE_REALNAME)) {
			ret = new BLSValidateRealnameBuilder();
		} else if (reqId.equals(REQUEST_OPENAPI_CHECK_REALNAME)) {
			ret = new BLSCheckRealNameValidationBuilder();
		}

		// Only a matched builder is tagged with its ID; the null case is returned untouched.
		if (ret != null) {
			ret.setReqId(reqId);
		}
		return ret;
	}

	@Override
	public BLSDataParser getDataParser(BLSRequest request) {
		// These branches must list the same IDs as getRequestBuilder, or a buildable request would
		// come back unparsed.
		if (request.getId().equals(REQUEST_OPENAPI_QUERY_MEMBERPOINT)) {
			return new MemberPointParser();
		} else if (request.getId().equals(REQUEST_OPENAPI_QUERY_HISTORY)) {
			return new PointsListParser();
		} else if (request.getId().equals(REQUEST_OPENAPI_VALIDATE_REALNAME)) {
			return new ValidateRealnameParser();
		} else if (request.getId().equals(REQUEST_OPENAPI_CHECK_REALNAME)) {
			return new RealNameStatusParser();
		} else {
			return null;
		}
	}

	@Override
	public Object parseData(BLSDataParser dataParser, Object response) {
		return serviceImp.parseData(dataParser, response);
	}

	@Override
	public void clear() {
		serviceImp.clear();
	}

	private class MemberPointParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			// The three fields are read as optional strings under the "point" tag.
			BLSPoint model = new BLSPoint("point");
			model.setPoints(extraOptionalString("points"));
			model.setExpirePoint(extraOptionalString("expirePoint"));
			model.setExpireDate(extraOptionalString("expireDate"));
			String point = model.getPoints();
			// drop the fractional part of the points value
			int index = point.lastIndexOf(".");
			// The fractional part is cut off, not rounded: "12.99" gives lastIndexOf 2 and becomes
			// "12", while "300" gives -1 and stays "300".
			if (index != -1) {
				model.setPoints(point.substring(0, index));
			}else{
				model.setPoints(point);
			}
			return model;
		}
	}

	private class ValidateRealnameParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			// This parser only marks success, so no response fields are copied into the model.
			return new BLSBaseModel("validaterealname");
		}
	}

	private class RealNameStatusParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			// "1" once the member has passed real-name validation
			BLSBaseModel ret = new BLSBaseModel("realnamestatus");
			// The status string is stored as the model's data without conversion.
			ret.setData(extraOptionalString("realNameStatus"));
			return ret;
		}
	}

	private class PointsListParser extends BLSDataParser {
		@Override
		public BLSBaseModel invoke() throws IllegalStateException,
				UnsupportedOperationException, NullPointerException {
			// Gson fills the page-level fields from the top-level JSON, and rows are added below.
			BLSPage page = myGson.fromJson(myJson, BLSPage.class);
			// If pointsList is absent or not an array, the page keeps whatever rows Gson mapped.
			if (myJson.has("pointsList") && myJson.get("pointsList").isJsonArray()) {
				JsonArray arys = myJson.get("pointsList").getAsJsonArray();
				List<BLSBaseModel> l = new ArrayList<BLSBaseModel>(arys.size());
				for (JsonElement e : arys) {
					JsonObject message = e.getAsJsonObject();
					BLSPointInfo info = new BLSPointInfo("pointInfo");
					// Each of these seven fields falls back to "" when its key is absent or JSON
					// null, so none of them is left null.
					info.setDesc(message.has("desc") && !message.get("desc").isJsonNull() ? message.get("desc").getAsString() : "");
					info.setOccurTime(message.has("occurTime") && !message.get("occurTime").isJsonNull() ? message.get("occurTime").getAsString() : "");
					info.setOrderId(message.has("orderId") && !message.get("orderId").isJsonNull() ? message.get("orderId").getAsString() : "");
					info.setPoints(message.has("points") && !message.get("points").isJsonNull() ? message.get("points").getAsString() : "");
					info.setChannelName(message.has("channelName") && !message.get("channelName").isJsonNull() ? message.get("channelName").getAsString() : "");
					info.setChannelId(message.has("channelId") && !message.get("channelId").isJsonNull() ? message.get("channelId").getAsString() : "");
					info.setIconName(message.has("iconName") && !message.get("iconName").isJsonNull() ? message.get("iconName").getAsString() : "");
					l.add(info);
				}
				page.setRows(l);
			}
			return page;
		}
	}
}
