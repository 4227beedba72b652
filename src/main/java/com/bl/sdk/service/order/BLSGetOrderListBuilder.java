/*
 * Collects a member id, paging values and two string filter lists through chained setters. build()
 * then packs them into one JSON object, hands it to setEncodedParams, tags it with the order-list
 * request id and delegates to the base builder. createRequest lets a paging caller reuse the same
 * builder for successive pages. It overwrites only page number and size, so the member id and both
 * lists carry over from call to call.
 */
package com.bl.sdk.service.order;

import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.IBLSPagingBuilderAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class BLSGetOrderListBuilder extends BLSRequestBuilder implements IBLSPagingBuilderAdapter {

    /**
     * Both paging fields stay 0 if never set, and build() sends those zeros as they are.
     */
    private int pageSize;
    private int pageNumber;
    private List<String> orderTypeList;
    private List<String> orderStatusList;
    private String memberId;

    public BLSGetOrderListBuilder setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public BLSGetOrderListBuilder setPageSize(int pageSize){
        this.pageSize = pageSize;
        return this;
    }
    public BLSGetOrderListBuilder setPagingParam(int pageNumber, int pageSize){
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        return this;
    }
    public BLSGetOrderListBuilder setPageNumber(int pageNumber){
        this.pageNumber = pageNumber;
        return this;
    }
    public BLSGetOrderListBuilder setOrderTypeList(List<String> orderTypeList){
        this.orderTypeList = orderTypeList;
        return this;
    }
    public BLSGetOrderListBuilder setOrderStatusList(List<String> orderStatusList){
        this.orderStatusList =  orderStatusList;
        return this;
    }
    /**
     * Creates the list lazily on first add. After setOrderTypeList the add goes into the caller's
     * own list, because that setter keeps the reference.
     */
    public BLSGetOrderListBuilder addOrderType(String orderType) {
        if(orderTypeList == null){
            orderTypeList = new ArrayList<>();
        }
        orderTypeList.add(orderType);
        return this;
    }
    public BLSGetOrderListBuilder addOrderStatus(String orderStatus){
        if(orderStatusList == null){
            orderStatusList = new ArrayList<>();
        }
        orderStatusList.add(orderStatus);
        return this;
    }
    /**
     * Both the type list and the status list must be non-null here. Either one being null throws an
     * exception before any property is written. Each list is converted to a JSON array of its
     * string values.
     */
    @Override
    public BLSRequest build() {
        JsonObject request = new JsonObject();
        JsonParser parser = new JsonParser();
        JsonArray orderTypeJson = new Gson().toJsonTree(orderTypeList).getAsJsonArray();
        JsonArray orderStatusJson = new Gson().toJsonTree(orderStatusList).getAsJsonArray();
       // A null memberId is written by Gson as a JSON null rather than skipped.
       request.addProperty("memberId",memberId);
       request.addProperty("pageSize",pageSize);
       request.addProperty("pageNumber",pageNumber);
       request.add("orderTypeList",orderTypeJson);
       request.add("orderStatusList",orderStatusJson );
        setEncodedParams(request);
        // BLSOrderService.getDataParser matches this id, so exec parses responses to this request
        // with OrderListParser.
        setReqId(BLSOrderService.REQUEST_ORDER_GET_LIST);
        return super.build();
    }

    @Override
    public BLSRequest createRequest(int pageIndex, int pageSize) {
        // Changes page number and size on this same builder, so each call also changes what any
        // later build() sends.
        return setPagingParam(pageIndex,pageSize).build();
    }
}
