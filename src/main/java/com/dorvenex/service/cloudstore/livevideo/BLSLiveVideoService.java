/*
 * Routes live-video open API calls by request id. getRequestBuilder picks a new builder for an id;
 * exec later picks a parser from the request's id, runs the request on a shared
 * BLSServiceOpenApiImp and, when a parser exists, chains parsing onto the returned promise. Each
 * private parser reads fields from its inherited myJson and returns a BLSBaseModel, a BLSBaseList
 * or null. Ids are compared as strings, so the constants below tie both lookup methods together.
 */
package com.dorvenex.service.cloudstore.livevideo;

import com.dorvenex.sdk.core.net.BLSServiceOpenApiImp;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSDataParser;
import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRequestBuilder;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;
import com.dorvenex.service.cloudstore.livevideo.model.BLSForBidInfo;
import com.dorvenex.service.cloudstore.livevideo.model.BLSLiveGift;
import com.dorvenex.service.cloudstore.livevideo.model.BLSLiveLable;
import com.dorvenex.service.cloudstore.member.model.BLSBalance;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BLSLiveVideoService implements IBLSService{

    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance always
     * returns this one object and every caller shares the same serviceImp.
     */
    private static BLSLiveVideoService mInstance = new BLSLiveVideoService();

    /**
     * Sends every request this service handles and does the actual parsing; clear is passed
     * straight to it.
     */
    private BLSServiceOpenApiImp serviceImp;
    public static BLSLiveVideoService getInstance(){
        return mInstance;
    }

    private BLSLiveVideoService(){
        serviceImp = new BLSServiceOpenApiImp();
    }

    /**
     * Looks up the parser before sending, from the request's own id, so that id decides how the
     * response is read.
     */
    @Override
    public BLPromise exec(BLSRequest request) {
        final BLSDataParser parser = getDataParser(request);
        if(parser != null) {
            // With a parser, the raw result goes through parseData inside then, so holders of the
            // returned promise receive the parsed model instead.
            return serviceImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    return parseData(parser, o);
                }
            });
        }
        // Requests with a null or unknown id get the unparsed promise from serviceImp.
        return serviceImp.exec(request);
    }
    /** 1.开始观看请求*/
    public static final String REQUEST_OPENAPI_STARTWATCH = "1100";
    /** 2.停止观看 */
    public static final String REQUEST_OPENAPI_STOPWATCH = "1101";
    /** 3.礼物请求 */
    public static final String REQUEST_OPENAPI_GIFTS = "1102";
    /** 4.赠送礼物 */
    public static final String REQUEST_OPENAPI_GIVEGIFT = "1103";
    /** 5.弹幕价格请求 */
    public static final String REQUEST_OPENAPI_BARRAGEPRICE = "1104";
    /** 6.发弹幕 */
    public static final String REQUEST_OPENAPI_FIREBARRAGE = "1105";
    /** 7.举报用户 */
    public static final String REQUEST_OPENAPI_REPORTUSER = "1106";
    /** 8.禁言 */
    public static final String REQUEST_OPENAPI_FORBIDUSER = "1107";
    /** 9.查询禁言状态 */
    public static final String REQUEST_OPENAPI_QUERYFORBIDSTATUS = "1115";
    /**10.查询标签列表 */
    public static final String REQUEST_OPENAPI_QUERYLABELLIST = "1116";
    /** 11.是否允许观看 */ 
    public static final String REQUEST_OPENAPI_ISEVERYONELIVEOPEN = "1117";
    /** 12.回播重新进入房间 */
    public static final String REQUEST_OPENAPI_ENTERPLAYBACKROOM = "1118";
    /** 13.请求直播状态*/
    public static final String REQUEST_OPENAPI_QUERYLIVESTATUS = "1119";

    /**
     * Maps an id to a new builder on every call. reqId must not be null, since equals is called on
     * it first; an id that matches no branch returns null.
     */
    @Override
    public BLSRequestBuilder getRequestBuilder(String reqId) {
        BLSRequestBuilder builder = null;
        if(reqId.equals(REQUEST_OPENAPI_STARTWATCH)){
            builder = new StartWatchBuilder();
        }else if(reqId.equals(REQUEST_OPENAPI_STOPWATCH)){
            builder = new StopWatchBuilder();
        }else if(reqId.equals(REQUEST_OPENAPI_GIVEGIFT)){
            builder = new SendGiftRequestBuilder();
        }else if(reqId.equals(REQUEST_OPENAPI_BARRAGEPRICE)||reqId.equals(REQUEST_OPENAPI_GIFTS)){
            builder = new BLSOpenApiReqBuilder();
        }else if(reqId.equals(REQUEST_OPENAPI_FIREBARRAGE)){
            builder = new SendBarrageRequestBuilder();
        }else if(reqId.equals(REQUEST_OPENAPI_REPORTUSER)){
            builder = new BLSReportUserBuilder();
        }else if(reqId.equals(REQUEST_OPENAPI_FORBIDUSER)){
            builder = new BLSForbidUserBuilder();
        }else if(reqId.equals(REQUEST_OPENAPI_QUERYFORBIDSTATUS)){
            builder = new BLSQueryForbidStatusBuilder();
        }else if(reqId.equals(REQUEST_OPENAPI_QUERYLABELLIST)||reqId.equals(REQUEST_OPENAPI_ISEVERYONELIVEOPEN)){
            builder = new BLSOpenApiReqBuilder();
        }else if(reqId.equals(REQUEST_OPENAPI_ENTERPLAYBACKROOM)){
            builder = new BLSEnterPlayBackRoomBuilder();
        }else if(reqId.equals(REQUEST_OPENAPI_QUERYLIVESTATUS)){
            builder = new BLSQueryLiveStatusBuilder();
        }
        // Only a matched builder is stamped with the id; a null builder is returned as is.
        if(builder != null) {
            builder.setReqId(reqId);
        }
        return builder;
    }

    /**
     * Chooses a fresh parser from the request id; a null id or one without a branch yields null,
     * which makes exec skip parsing. Every id that getRequestBuilder accepts has a parser here.
     */
    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        String reqId = request.getId();
        if(reqId == null){
            return null;
        }
        if(reqId.equals(REQUEST_OPENAPI_STARTWATCH)){
            return new StartWatchParser();
        }else if(reqId.equals(REQUEST_OPENAPI_STOPWATCH)){
            return new StopWatchParser();
        }else if(reqId.equals(REQUEST_OPENAPI_GIVEGIFT)){
            return new SendGiftParser();
        }else if(reqId.equals(REQUEST_OPENAPI_GIFTS)){
            return new GiftsParser();
        }else if(reqId.equals(REQUEST_OPENAPI_BARRAGEPRICE)){
            return new BarrageParser();
        }else if(reqId.equals(REQUEST_OPENAPI_FIREBARRAGE)){
            return new SendBarrageParser();
        }else if(reqId.equals(REQUEST_OPENAPI_REPORTUSER)){
            return new ReportUserParser();
        }else if(reqId.equals(REQUEST_OPENAPI_FORBIDUSER)){
            return new ForbidUserParser();
        }else if(reqId.equals(REQUEST_OPENAPI_QUERYFORBIDSTATUS)){
            return new QueryForbidStatusParser();
        }else if(reqId.equals(REQUEST_OPENAPI_QUERYLABELLIST)){
            return new QueryLabelListParser();
        }else if(reqId.equals(REQUEST_OPENAPI_ISEVERYONELIVEOPEN)){
            return new OpenEveryoneLiveParser();
        }else if(reqId.equals(REQUEST_OPENAPI_ENTERPLAYBACKROOM)){
            return new EnterPlayBackRoomParser();
        }else if(reqId.equals(REQUEST_OPENAPI_QUERYLIVESTATUS)){
            return new LiveStatusParser();
        }
        return null;
    }

    /**
     * The chosen parser is run by serviceImp against the raw result.
     */
    @Override
    public Object parseData(BLSDataParser parser, Object o) {
        return serviceImp.parseData(parser, o);
    }

    @Override
    public void clear() {
        serviceImp.clear();
    }
    /** 1.开始观看请求解析 */
    private class StartWatchParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            // Puts audienceId, read as a string, into the data slot; unlike BarrageParser, no has
            // check guards the key, so it must be present.
            BLSBaseModel model = new BLSBaseModel("startwatch");
            model.setData(myJson.get("audienceId").getAsString());
            return model;
        }

    }
    /** 2.停止观看解析 */
    private class StopWatchParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            // The response is not read; the result is an empty model tagged stopwatch.
            return new BLSBaseModel("stopwatch");
        }

    }
    /** 4.赠送礼物解析 */
    private class SendGiftParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            // Gson maps the whole response object onto BLSBalance.
            return myGson.fromJson(myJson, BLSBalance.class);
        }

    }
    
    /** 3.礼物请求 解析 */
    private class GiftsParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            // Without a giftList key this returns null, not an empty list as QueryLabelListParser
            // does.
            if(myJson.has("giftList")){
                BLSBaseList myGiftList = new BLSBaseList("giftList");
                JsonArray array = myJson.get("giftList").getAsJsonArray();
                for(JsonElement e : array){
                	BLSLiveGift gift = myGson.fromJson(e, BLSLiveGift.class);
                	// isCombo is an integer flag: 1 sets combo true, any other number such as 0
                	// sets it false, and when the key is absent setCombo is not called, leaving
                	// whatever Gson mapped.
                	if(!e.getAsJsonObject().isJsonNull()&&e.getAsJsonObject().has("isCombo")){
                		gift.setCombo(e.getAsJsonObject().get("isCombo").getAsInt()==1);
                	}
                	myGiftList.add(gift);
                }
                return myGiftList;
            }
            return null;
        }

    }
    
    /** 5.弹幕价格请求解析 */
    private class BarrageParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            // The price is read as an int from barrageCoin and stored as the model data; a missing
            // key gives null.
            if(myJson.has("barrageCoin")){
                BLSBaseModel model = new BLSBaseModel("barragePrice");
                model.setData(myJson.get("barrageCoin").getAsInt());
                return model;
            }
            return null;
        }

    }
    /** 6.发弹幕解析 */
    private class SendBarrageParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            // Mapped the same way as a gift result, onto BLSBalance.
            return  myGson.fromJson(myJson, BLSBalance.class);
        }

    }
    
    /** 7.举报用户解析 */
    private class ReportUserParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            // Like the ban and replay-room parsers, this ignores the response and returns only a
            // tagged model.
            BLSBaseModel model = new BLSBaseModel("reportuser");
            return model;
        }

    }
    /** 8.禁言解析 */
    private class ForbidUserParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("forbiduser");
            return model;
        }

    }
    
    /** 9.查询禁言状态解析 */
    private class QueryForbidStatusParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            // Gson maps the whole response onto BLSForBidInfo.
            return  myGson.fromJson(myJson, BLSForBidInfo.class);
        }
        
    }
    
    /** 10.查询标签列表解析 */
    private class QueryLabelListParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            // The list is created first, so a missing or non-array labelList gives an empty list
            // rather than null.
            BLSBaseList model = new BLSBaseList("labellist");
            if(myJson.has("labelList")&&myJson.get("labelList").isJsonArray()){
                for(JsonElement e:myJson.get("labelList").getAsJsonArray()){
                	JsonObject json = e.getAsJsonObject();
                	BLSLiveLable label = new BLSLiveLable("livelabel");
                	// Each label takes id and name as strings, using an empty string for an absent
                	// key; for example {"id":"3"} gives id 3 and an empty name.
                	label.setId(json.has("id")?json.get("id").getAsString():"");
                	label.setName(json.has("name")?json.get("name").getAsString():"");
                	model.add(label);
                }
            }
            return model;
        }
        
    }
    
    /** 11.直播房间是否开放解析 */
    private class OpenEveryoneLiveParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("everyonelive");
            // isEveryoneLiveOpen is stored as an int with no has check, so the key must be in the
            // response.
            model.setData(myJson.get("isEveryoneLiveOpen").getAsInt());
            return model;
        }
    }
    /** 12.回播重进房间解析 */
    private class EnterPlayBackRoomParser extends BLSDataParser
    {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            BLSBaseModel model = new BLSBaseModel("enterplaybackroom");
            return model;
        }

    }
    /** 13.直播是否结束和是否有红包活动解析 */
    private class LiveStatusParser extends BLSDataParser
    {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException,UnsupportedOperationException, NullPointerException {
            // Any isBouns value other than 0 sets bonus true, for example 1 gives true and 0 gives
            // false; status and restLiveTime are copied as strings through the optional readers.
            BLSLiveProgram model = new BLSLiveProgram("program");
            model.setBonus(extraOptionalInt("isBouns")!=0);
            model.setStatus(extraOptionalString("status"));
            model.setRestLiveTime(extraOptionalString("restLiveTime"));
            return model;
        }
    }
}
