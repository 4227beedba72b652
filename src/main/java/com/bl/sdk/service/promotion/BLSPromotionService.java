/*
 * Routes the SDK's promotion and coupon requests through one shared instance. Each of four request
 * ids is paired with a builder in getRequestBuilder and a parser in getDataParser. exec sends a
 * built request through BLSServiceBaseImp and, when a parser matches its id, chains parsing onto
 * the returned promise. The inner parsers read the decoded response map and turn it into coupon
 * templates, a page of coupons, one claimed coupon template or a list of promotion entries.
 * parserCouponTemplate holds the fields common to the two coupon lists.
 */
package com.bl.sdk.service.promotion;

import android.support.annotation.NonNull;

import com.bl.sdk.net.BLSServiceBaseImp;
import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.service.BLSDataParser;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.IBLSService;
import com.bl.sdk.service.model.BLSBaseList;
import com.bl.sdk.service.model.BLSCoupon;
import com.bl.sdk.service.model.BLSCouponTemplate;
import com.bl.sdk.service.model.BLSPopInfo;
import com.bl.sdk.service.search.model.BLSPage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//服务增强
public class BLSPromotionService implements IBLSService {

    //活动促销
    public static final String REQUEST_PROMOTION_POPINFOS = "607";
    //优惠券
    public static final String REQUEST_PROMOTION_QUERYCOUPONTEMPLATE = "114";
    public static final String REQUEST_PROMOTION_MYCOUPONLIST = "108";
    public static final String REQUEST_PROMOTION_GETCOUPON = "109";

    /**
     * Created eagerly when the class loads. With the private constructor it is the only instance,
     * so all callers share it and its serviceBaseImp.
     */
    private static BLSPromotionService instance = new BLSPromotionService();

    public static BLSPromotionService getInstance() {
        return instance;
    }

    private BLSServiceBaseImp serviceBaseImp = new BLSServiceBaseImp();

    private BLSPromotionService() {

    }

    /**
     * Sends the request; where its id has a parser, parsing is chained onto the promise, so
     * callers receive the parsed model rather than the raw response.
     */
    @Override
    public BLPromise exec(BLSRequest request) {

        // Chosen before sending and declared final so the anonymous handler below can capture it.
        final BLSDataParser parser = getDataParser(request);

        // An id outside the four constants has no parser, so the caller gets the base exec's
        // promise unchanged and its result stays unparsed.
        if (parser != null) {
            return serviceBaseImp.exec(request)
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            return parseData(parser, result);
                        }
                    });

        } else {
            return serviceBaseImp.exec(request);
        }

    }

    /**
     * Returns a fresh builder for each of the four ids. Each builder stamps that same id on its
     * request, which lets getDataParser pick the matching parser later. Any other id yields null,
     * and a null id throws NullPointerException at equals.
     */
    @Override
    public BLSRequestBuilder getRequestBuilder(String id) {
        if(id.equals(REQUEST_PROMOTION_POPINFOS)) {
            return new BLSQueryPopInfoBuilder();
        } else if(id.equals(REQUEST_PROMOTION_MYCOUPONLIST)) {
            return new BLSMyCouponListBuilder();
        } else if(id.equals(REQUEST_PROMOTION_QUERYCOUPONTEMPLATE)) {
            return new BLSQueryCouponTemplateBuilder();
        } else if(id.equals(REQUEST_PROMOTION_GETCOUPON)){
            return new  BLSGetCouponBuilder();
        } else {
            return null;
        }
    }

    /**
     * Mirrors getRequestBuilder, creating a new parser per call for the same four ids and
     * returning null otherwise. The pop-info id is answered by CouponRuleParser, and
     * request.getId() must not be null.
     */
    @Override
    public BLSDataParser getDataParser(BLSRequest request) {

        if(request.getId().equals(REQUEST_PROMOTION_POPINFOS)) {
            return new CouponRuleParser();
        } else if(request.getId().equals(REQUEST_PROMOTION_MYCOUPONLIST)) {
            return new MyCouponListParser();
        } else if(request.getId().equals(REQUEST_PROMOTION_QUERYCOUPONTEMPLATE)) {
            return new QueryCouponTemplateParser();
        } else if(request.getId().equals(REQUEST_PROMOTION_GETCOUPON)) {
            return new GetCouponParser();
        } else{
            return null;
        }
    }

    /**
     * exec calls this from its promise handler, passing the parser chosen for the request.
     */
    @Override
    public Object parseData(BLSDataParser parser, Object data) {
        return serviceBaseImp.parseData(parser, data);
    }


    /**
     * Reads the fields that both coupon list parsers share. Every key read here must exist,
     * because Gson's get returns null for an absent key and the next call then throws
     * NullPointerException. The three image URLs may hold JSON null, which becomes an empty
     * string. Dates are left to the callers, since they take them from different keys.
     */
    @NonNull
    public BLSCouponTemplate parserCouponTemplate(SimpleDateFormat sdf,JsonObject couponObj) throws ParseException {
        BLSCouponTemplate couponTemplate = new BLSCouponTemplate("couponTemplate");
        couponTemplate.setCouponTemplateId(couponObj.get("couponTemplateId").getAsString());
        couponTemplate.setCouponAmount(couponObj.get("offsetAmount").getAsInt());
        couponTemplate.setCouponName(couponObj.get("couponName").getAsString());
        couponTemplate.setCouponTypeString(couponObj.get("couponType").getAsString());

        couponTemplate.setCouponTypeId(couponObj.get("couponTypeId").getAsString());

        couponTemplate.setCouponLogoImgUrl(couponObj.get("couponPicUrl").isJsonNull()?"":couponObj.get("couponPicUrl").getAsString());
        couponTemplate.setCouponListImgUrl(couponObj.get("couponListUrl").isJsonNull()?"":couponObj.get("couponListUrl").getAsString());
        couponTemplate.setCouponDetailsImgUrl(couponObj.get("couponDetailUrl").isJsonNull()?"":couponObj.get("couponDetailUrl").getAsString());
        return couponTemplate;
    }


    /**
     * Parses the coupon-template query reply. Without a "list" key it returns null rather than an
     * empty list. Otherwise each element becomes a template, with acquirability, points and the
     * enableTimeFrom/enableTimeTo window added only where those values are not JSON null.
     */
    class QueryCouponTemplateParser extends  BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            Map<String, JsonElement> jsonObj = getJsonMap();
            BLSBaseList<BLSCouponTemplate> couponTemplateList = null;
            if (jsonObj.containsKey("list")) {
                JsonArray results = jsonObj.get("list").getAsJsonArray();
                couponTemplateList = new BLSBaseList<>("myCouponList");
                SimpleDateFormat sdf = null;
                // The try covers the whole loop, so a ParseException on one element's date stops
                // it. Templates added before that element stay in the returned list, and it and
                // all later ones are dropped. Other exceptions, such as one from a missing key,
                // are not caught here.
                try {
                    // "HH" is the 24-hour field, so "2020-01-01 13:00:00" and noon hours
                    // parse as written.
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    for (JsonElement couponElm : results) {
                        JsonObject couponObj = couponElm.getAsJsonObject();

                        BLSCouponTemplate couponTemplate = parserCouponTemplate(sdf, couponObj);

                        // Any string other than exactly "N" counts as acquirable, so "Y" gives
                        // true and "N" gives false. When the value is JSON null the setter is
                        // skipped and the template keeps its own default.
                        if (!couponObj.get("canAcquireCoupon").isJsonNull()) {
                            couponTemplate.setAcquireCoupon(!couponObj.get("canAcquireCoupon").getAsString().equals("N"));
                        }

                        if(!couponObj.get("pointsValue").isJsonNull()){
                            couponTemplate.setNeedMemberPoint( couponObj.get("pointsValue").getAsInt());
                        }

                        if (!couponObj.get("enableTimeTo").isJsonNull()) {
                            couponTemplate.setEnableTimeEndDate(sdf.parse(couponObj.get("enableTimeTo").getAsString()));
                        }
                        if (!couponObj.get("enableTimeFrom").isJsonNull()) {
                            couponTemplate.setEnableTimeStartDate(sdf.parse(couponObj.get("enableTimeFrom").getAsString()));
                        }
                        couponTemplateList.add(couponTemplate);

                    }
                }catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            return couponTemplateList;
        }
    };


    /**
     * Parses a member's coupon page. pageSize, count and currentPage are required top-level keys.
     * Coupons are read only when a "list" key exists; otherwise the page is returned without rows.
     */
    class MyCouponListParser extends  BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            Map<String, JsonElement> jsonObj = getJsonMap();
            BLSPage page = new BLSPage("couponPage");
            int pageSize = jsonObj.get("pageSize").getAsInt();
            int count = jsonObj.get("count").getAsInt();

            page.setPageSize(pageSize);
            page.setCount(count);
            // Total pages round up: count 25 with pageSize 10 gives ceil(2.5) = 3, and count 0
            // gives 0.
            page.setTotalPage((int) Math.ceil((double) count / (double) pageSize));
            page.setPageNo(jsonObj.get("currentPage").getAsInt());
            if (jsonObj.containsKey("list")) {
                // Only a starting capacity; the list still grows if the reply holds more elements
                // than min(pageSize, count).
                List<BLSBaseModel> couponList = new ArrayList<>(Math.min(pageSize, count));
                JsonArray results = jsonObj.get("list").getAsJsonArray();
                SimpleDateFormat sdf = null;
                try {
                     sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                     for (JsonElement couponElm : results) {
                        BLSCoupon coupon = new BLSCoupon("coupon");
                        JsonObject couponObj = couponElm.getAsJsonObject();

                        coupon.setCouponCode(couponObj.get("couponCode").getAsString());
                        coupon.setCouponStatusId(couponObj.get("couponStatusId").getAsString());

                        BLSCouponTemplate couponTemplate = parserCouponTemplate(sdf,couponObj);

                        // The validity window here comes from expireTime and effectiveTime, not
                        // from the enableTime keys that the template query uses.
                        if (!couponObj.get("expireTime").isJsonNull()) {
                            couponTemplate.setEnableTimeEndDate(sdf.parse(couponObj.get("expireTime").getAsString()));
                        }
                        if (!couponObj.get("effectiveTime").isJsonNull()) {
                            couponTemplate.setEnableTimeStartDate(sdf.parse(couponObj.get("effectiveTime").getAsString()));
                        }

                        coupon.setCouponTemplate(couponTemplate);
                        couponList.add(coupon);
                    }
                }catch (ParseException e) {
                    e.printStackTrace();
                }
                // Reached even after a ParseException, so the page keeps the coupons parsed before
                // the bad date and loses the rest.
                page.setRows(couponList);
            }
            return page;
        }
    };

    /**
     * Parses the reply to a coupon claim, which carries one coupon's fields at the top level
     * instead of in a list. It sets the shared template fields except couponTypeId, plus points
     * and the expireTime/effectiveTime window. A ParseException on either date makes the whole
     * result null, while exceptions from absent keys are not caught.
     */
    class GetCouponParser extends  BLSDataParser {

        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            Map<String, JsonElement> jsonObj = getJsonMap();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                BLSCouponTemplate couponTemplate = new BLSCouponTemplate("GetCoupon");

                couponTemplate.setCouponTemplateId(jsonObj.get("couponTemplateId").getAsString());
                couponTemplate.setCouponAmount(jsonObj.get("offsetAmount").getAsInt());
                couponTemplate.setCouponName(jsonObj.get("couponName").getAsString());
                couponTemplate.setCouponTypeString(jsonObj.get("couponType").getAsString());
                couponTemplate.setCouponLogoImgUrl(jsonObj.get("couponPicUrl").isJsonNull()?"":jsonObj.get("couponPicUrl").getAsString());
                couponTemplate.setCouponListImgUrl(jsonObj.get("couponListUrl").isJsonNull()?"":jsonObj.get("couponListUrl").getAsString());
                couponTemplate.setCouponDetailsImgUrl(jsonObj.get("couponDetailUrl").isJsonNull()?"":jsonObj.get("couponDetailUrl").getAsString());
                if(!jsonObj.get("pointsValue").isJsonNull()) {
                    couponTemplate.setNeedMemberPoint(jsonObj.get("pointsValue").getAsInt());
                }
                if(!jsonObj.get("expireTime").isJsonNull()) {
                    couponTemplate.setEnableTimeEndDate(sdf.parse(jsonObj.get("expireTime").getAsString()));
                }
                if(!jsonObj.get("effectiveTime").isJsonNull()) {
                    couponTemplate.setEnableTimeStartDate(sdf.parse(jsonObj.get("effectiveTime").getAsString()));
                }
                return couponTemplate;
            }catch (ParseException e){
                e.printStackTrace();
                return null;
            }
        }
    };



    /**
     * Parses the promotion-info reply into a list of BLSPopInfo entries; like the template parser,
     * it returns null when there is no "list" key.
     */
    class CouponRuleParser extends  BLSDataParser {
        public static final String BASELIST_COUPON_RULE = "couponrulelist";

        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            Map<String, JsonElement> jsonObj = getJsonMap();

            BLSBaseList<BLSPopInfo> popInfoList = null;
            if (jsonObj.containsKey("list")) {
                JsonArray results = jsonObj.get("list").getAsJsonArray();
                popInfoList = new BLSBaseList<>(BASELIST_COUPON_RULE);
                for (JsonElement popInfoElm : results) {
                    // This try sits inside the loop and catches every Exception. A malformed
                    // entry, for example one lacking "rules", is therefore skipped and later
                    // entries are still parsed, whereas in the coupon parsers a failure ends the
                    // loop.
                    try {
                        BLSPopInfo popInfo = new BLSPopInfo("popInfo");
                        JsonObject popInfoObj = popInfoElm.getAsJsonObject();

                        popInfo.setGoodsId(popInfoObj.get("goodsDetSid").getAsString());
                        popInfo.setActivityId(popInfoObj.get("activityId").getAsInt());
                        popInfo.setMemo(popInfoObj.get("memo").getAsString());
                        popInfo.setRuleType(popInfoObj.get("ruletype").getAsString());
                        popInfo.setRuleId(popInfoObj.get("ruleid").getAsString());

                        JsonArray ruleArray = popInfoObj.get("rules").getAsJsonArray();
                        List<Map<String, String>> mapList = new ArrayList<>();
                        // Each rule object becomes a map with exactly the keys "id" and "desc",
                        // both read as strings.
                        for (JsonElement id : ruleArray) {
                            Map<String, String> map = new HashMap<>();
                            JsonObject obj = id.getAsJsonObject();
                            map.put("id", obj.get("id").getAsString());
                            map.put("desc", obj.get("desc").getAsString());
                            mapList.add(map);
                        }
                        popInfo.setRuleList(mapList);
                        popInfoList.add(popInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return popInfoList;
        }
    }
}
