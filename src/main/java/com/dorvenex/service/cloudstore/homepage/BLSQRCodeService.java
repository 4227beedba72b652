/*
 * Singleton service that answers the query_qrcode request name with a GET BLSQRCodeBuilder and
 * runs every request through one shared BLSServiceRestfulApiImp. exec asks getDataParser for a
 * parser based on the request URL path. When a parser is found, the raw result is chained through
 * parseData; otherwise it is returned unparsed. Only the /service/scanEmployeeQrCode path gets
 * QRCodeParser, which reduces the response to its jumpUrl string.
 */
package com.dorvenex.service.cloudstore.homepage;

import com.dorvenex.sdk.core.net.BLSServiceRestfulApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;

import java.net.MalformedURLException;
import java.net.URL;

public class BLSQRCodeService implements IBLSService {
	/**
	 * 查询二维码
	 */
	public static final String REQUEST_QUERY_QRCODE = "query_qrcode";

	private static BLSQRCodeService instance = new BLSQRCodeService();

	private BLSServiceRestfulApiImp serviceImp = new BLSServiceRestfulApiImp();

	private BLSQRCodeService() {
	}

	public static BLSQRCodeService getInstance() {
		return instance;
	}

	@Override
	public BLPromise exec(BLSRequest request) {
		final BLSDataParser parser = getDataParser(request);
		if (parser != null) {
			// The parser is resolved before execution so that the then-handler can capture it as a
			// final local.
			return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
				@Override
				public Object onResult(Object data) {
					return parseData(parser, data);
				}
			});
		}

		return serviceImp.exec(request);
	}

	@Override
	public BLSRequestBuilder getRequestBuilder(String requestName) {
		BLSRequestBuilder builder = null;
		// Any other name yields null, so callers must check the builder before using it; a null
		// requestName throws here.
		if (requestName.equals(BLSQRCodeService.REQUEST_QUERY_QRCODE)) {
			builder = new BLSQRCodeBuilder().setMethod("GET");
		}
		return builder;
	}

	@Override
	public BLSDataParser getDataParser(BLSRequest request) {
		BLSDataParser dataParser = null;
		URL url = null;
		try {
			// A malformed URL is only logged, dataParser stays null, and exec falls back to
			// returning the unparsed result.
			url = new URL(request.getUrl());

			String path = url.getPath();
			if (path.equals("/service/scanEmployeeQrCode")) {
				dataParser = new QRCodeParser();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return dataParser;
	}

	@Override
	public Object parseData(BLSDataParser parser, Object data) {
		return serviceImp.parseData(parser, data);
	}

	@Override
	public void clear() {
		serviceImp.clear();
	}

	private class QRCodeParser extends BLSDataParser {

		@Override
		public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
			BLSBaseModel baseModel = new BLSBaseModel("QRCode");
			// A missing or JSON-null jumpUrl becomes an empty string, so the model's data is never
			// null.
			baseModel.setData(myJson.has("jumpUrl") && !myJson.get("jumpUrl").isJsonNull()?myJson.get("jumpUrl").getAsString():"");
			return baseModel;
		}
	}
}
