/*
 * Singleton service that opens and closes live channels over the open API. getRequestBuilder maps
 * request ID "2001" to OpenChannelBuilder and "2002" to CloseChannelBuilder and stamps the ID on
 * the builder. exec sends the request through BLSServiceOpenApiImp; when getDataParser finds a
 * parser for the same ID, it chains parseData so the promise resolves to a model. Both lookups key
 * on the same constants, so a new request ID must be added to both.
 */
package com.dorvenex.service.cloudstore.livechannel;

import com.dorvenex.sdk.core.net.BLSServiceOpenApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.service.cloudstore.livechannel.model.BLSLiveChannel;

/**
 * 直播频道服务（open API）：开通频道、关闭频道。
 */
public class BLSLiveChannelService implements IBLSService {

    /** 1.开通直播频道 */
    public static final String REQUEST_OPENAPI_OPENCHANNEL = "2001";
    /** 2.关闭直播频道 */
    public static final String REQUEST_OPENAPI_CLOSECHANNEL = "2002";

    /**
     * Built when the class loads; every caller shares its single BLSServiceOpenApiImp.
     */
    private static BLSLiveChannelService mInstance = new BLSLiveChannelService();

    private BLSServiceOpenApiImp serviceImp;

    public static BLSLiveChannelService getInstance() {
        return mInstance;
    }

    private BLSLiveChannelService() {
        serviceImp = new BLSServiceOpenApiImp();
    }

    @Override
    public BLPromise exec(BLSRequest request) {
        // A null parser means an unknown ID, and the raw result from serviceImp is returned
        // without parsing.
        final BLSDataParser parser = getDataParser(request);
        if (parser != null) {
            return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    return parseData(parser, o);
                }
            });
        }
        return serviceImp.exec(request);
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {
        BLSRequestBuilder builder = null;
        // Unlike getDataParser, this lookup calls equals on reqId itself, so a null ID throws
        // NullPointerException instead of returning null.
        if (reqId.equals(REQUEST_OPENAPI_OPENCHANNEL)) {
            builder = new OpenChannelBuilder();
        } else if (reqId.equals(REQUEST_OPENAPI_CLOSECHANNEL)) {
            builder = new CloseChannelBuilder();
        }
        if (builder != null) {
            builder.setReqId(reqId);
        }
        return builder;
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        String reqId = request.getId();
        // A request built without an ID gets no parser, so exec returns the raw result.
        if (reqId == null) {
            return null;
        }
        if (reqId.equals(REQUEST_OPENAPI_OPENCHANNEL)) {
            return new OpenChannelParser();
        } else if (reqId.equals(REQUEST_OPENAPI_CLOSECHANNEL)) {
            return new CloseChannelParser();
        }
        return null;
    }

    @Override
    public Object parseData(BLSDataParser parser, Object o) {
        return serviceImp.parseData(parser, o);
    }

    @Override
    public void clear() {
        serviceImp.clear();
    }

    /** 1.开通直播频道解析：返回频道 */
    private class OpenChannelParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            BLSLiveChannel channel = new BLSLiveChannel("liveChannel");
            // Only channelId is read from the response; any other fields in it are ignored.
            channel.setChannelId(extraOptionalString("channelId"));
            return channel;
        }
    }

    /** 2.关闭直播频道解析 */
    private class CloseChannelParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException, UnsupportedOperationException, NullPointerException {
            // Returns a bare model named closeChannel, so the promise resolves to a model even
            // though nothing is read from the response.
            return new BLSBaseModel("closeChannel");
        }
    }
}
