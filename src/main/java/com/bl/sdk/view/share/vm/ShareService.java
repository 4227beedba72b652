/*
 * Routes share requests through one shared BLSServiceBaseImp: getRequestBuilder hands out the
 * builder for the station-share task id, and exec sends the built request. Because getDataParser
 * always returns null, exec always takes its pass-through branch, and the caller gets the base
 * service's raw result.
 */
package com.bl.sdk.view.share.vm;

import com.bl.sdk.net.BLSServiceBaseImp;
import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.service.BLSDataParser;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.IBLSService;

/**
 * 分享的Service
 */
public class ShareService implements IBLSService {

    /**
     * Request id that getRequestBuilder matches on and that ShareStationTaskBuilder.build stamps
     * on each request.
     */
    public static final String GET_SHARE_STATION_TASK = "424";

    private BLSServiceBaseImp serviceBaseImp;

    private ShareService() {
        this.serviceBaseImp = new BLSServiceBaseImp();
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ShareService instance = new ShareService();

    public static ShareService getInstance() {
        return instance;
    }


    @Override
    public BLPromise exec(BLSRequest blsRequest) {
        BLSDataParser parser = this.getDataParser(blsRequest);
        if (parser != null) {
            // Only reached when a parser exists; parseData then turns the raw result into the
            // promise's value.
            return this.serviceBaseImp.exec(blsRequest).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    return parseData(parser,o);
                }
            });
        } else {
            return this.serviceBaseImp.exec(blsRequest);
        }
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String s) {
        // Any other id yields null, so callers that cast the result must pass this constant.
        if (s.equals(GET_SHARE_STATION_TASK))
            return new ShareStationTaskBuilder();
        else
            return null;
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest blsRequest) {
        return null;
    }

    @Override
    public Object parseData(BLSDataParser blsDataParser, Object o) {
        return null;
    }
}
