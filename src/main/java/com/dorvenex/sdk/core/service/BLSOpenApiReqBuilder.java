/*
 * Builds OpenAPI request parts on top of BLSRequestBuilder: the body is the caller's JSON with a
 * version field added, and the query string carries authentication. For the service named token,
 * the query lists the app credentials, timestamp, device id and channel with a SHA-1 sign over
 * them plus a salt. For any other service it lists the access token and service name with a sign
 * keyed by the token key, and Base64-encodes the whole list into one openapi_params value. The
 * service name and credentials come from BLRequestConfig, looked up by the request id.
 */
package com.dorvenex.sdk.core.service;

import com.dorvenex.sdk.core.net.BLRequestConfig;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.sdk.util.BLSDateUtil;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.sdk.util.crypto.SHAUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class BLSOpenApiReqBuilder extends BLSRequestBuilder {

	/**
	 * Fixed values sent with every request built here; the channel also goes into both signatures.
	 */
	private static final String myChannel = "11";
	private static final int myVersion = 1;

	public BLSOpenApiReqBuilder setAccessToken(BLSAccessToken accessToken) {
		myAccessToken = accessToken;
		return this;
	}

	/**
	 * The caller's JsonObject itself gets "v":1 added before it is serialized, and the string is
	 * stored under the json key that buildReqData reads back.
	 */
	public BLSOpenApiReqBuilder setReqData(JsonObject data) {
		if (myParams == null) {
			myParams = new HashMap<String, String>();
		}
		data.addProperty("v", myVersion);
		myParams.put("json", new Gson().toJson(data));

		setParams(myParams);
		return this;
	}

	/**
	 * 设置设备ID
	 * 
	 * @param sn
	 *            设备唯一标示
	 */
	public BLSOpenApiReqBuilder setDeviceId(String sn) {
		myDeviceId = sn;
		return this;
	}

	@Override
	protected String buildReqData() {
		// Null until setReqData has stored a body.
		if (myParams == null)
			return null;

		String ret = null;
		if (myParams.containsKey("json")) {
			ret = myParams.get("json");
		}
		return ret;
	}

	@Override
	protected String buildQueryParams() {
		// For services other than token, setAccessToken must have been called first, since its
		// token and key are read here.
		String serviceName = BLRequestConfig.getInstance().getTraitByRequestId(myReqId).getService_name();
		Map<String, String> openApiJson = BLRequestConfig.getInstance().getOpenApiConfig();
		// One timestamp serves both the query and the signature, so the two agree.
		String currentTime = String.valueOf(BLSDateUtil.getCurrentTime());

		String queryParams = "";
		if (serviceName.equals("token")) { // 获取token
			queryParams = paramsForGetToken(openApiJson, currentTime);
		} else {
			String salt = openApiJson.get("salt");
			queryParams = paramsForService(myAccessToken.getAccessToken(),
					myAccessToken.getTokenKey(), serviceName, salt, currentTime);
		}
		return queryParams;
	}

	/**
	 * The sign covers grant_type, appid, secret, timestamp, salt, device id and channel, in that
	 * order; the salt is signed but not sent.
	 */
	private String paramsForGetToken(Map<String, String> openApiJson, String currentTime) {
		// 用于鉴权的paramsData
		String grant_type = openApiJson.get("grant_type");
		String appid = openApiJson.get("appid");
		String secret = openApiJson.get("secret");
		String timestamp = currentTime;
		String sn = myDeviceId;
		String channelId = myChannel;
		String sign = signForGetToken(openApiJson, timestamp);
		return String.format(
				"grant_type=%s&appid=%s&secret=%s&timestamp=%s&sn=%s&channelId=%s&sign=%s",
				grant_type, appid, secret, timestamp, sn, channelId, sign);
	}

	/**
	 * The plain list runs access_token, service_name, timestamp, channelId, sn, sign, and is then
	 * Base64-encoded as a whole, so it must be decoded before splitting on &.
	 */
	private String paramsForService(String accessToken, String tokenKey, String serviceName,
			String salt, String currentTime) {

		String access_token = accessToken;
		String service_name = serviceName;
		String timestamp = currentTime;
		String sn = myDeviceId;
		String channelId = myChannel;
		String sign = signForService(tokenKey, serviceName, salt, currentTime);

		StringBuilder paramsStringBuilder = new StringBuilder();
		paramsStringBuilder.append(String.format("access_token=%s", access_token));
		paramsStringBuilder.append(String.format("&service_name=%s", service_name));
		paramsStringBuilder.append(String.format("&timestamp=%s", timestamp));
		paramsStringBuilder.append(String.format("&channelId=%s", channelId));
		paramsStringBuilder.append(String.format("&sn=%s", sn));
		paramsStringBuilder.append(String.format("&sign=%s", sign));

		String paramsStr = paramsStringBuilder.toString();
		String enCodeParams = Base64.encode(paramsStr.getBytes());
		return "openapi_params=" + enCodeParams;
	}

	/**
	 * The parts are joined with no separator before hashing, so changing their order or any one
	 * part changes the sign.
	 */
	private String signForGetToken(Map<String, String> openApiJson, String currentTime) {

		StringBuilder signStringBuilder = new StringBuilder();
		signStringBuilder.append(openApiJson.get("grant_type"));
		signStringBuilder.append(openApiJson.get("appid"));
		signStringBuilder.append(openApiJson.get("secret"));
		signStringBuilder.append(currentTime);
		signStringBuilder.append(openApiJson.get("salt"));
		signStringBuilder.append(myDeviceId);
		signStringBuilder.append(myChannel);

		String signStr = signStringBuilder.toString();

		String sign = SHAUtils.encryptSHA1(signStr);
		return sign;
	}

	/**
	 * Same scheme as signForGetToken, but built from the token key and service name instead of the
	 * app credentials.
	 */
	private String signForService(String tokenKey, String serviceName, String salt,
			String currentTime) {
		StringBuilder signStringBuilder = new StringBuilder();
		signStringBuilder.append(tokenKey);
		signStringBuilder.append(serviceName);
		signStringBuilder.append(currentTime);
		signStringBuilder.append(salt);
		signStringBuilder.append(myDeviceId);
		signStringBuilder.append(myChannel);

		String signStr = signStringBuilder.toString();

		String sign = SHAUtils.encryptSHA1(signStr);
		return sign;
	}

}
