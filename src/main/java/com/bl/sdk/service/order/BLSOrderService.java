/*
 * Provides one shared order service. getRequestBuilder hands out a BLSGetOrderListBuilder for
 * request id "165". exec sends a built request through a single BLSServiceBaseImp and chains a
 * parse step onto the returned promise when a parser matches the request id. The inner
 * OrderListParser turns the list response into a BLSPage whose rows are BLSOrder objects, each
 * carrying its BLSOrderGoods lines. Any other request id gets no parser, so exec returns the base
 * promise without a parse step.
 */
package com.bl.sdk.service.order;

import com.bl.sdk.net.BLSServiceBaseImp;
import com.bl.sdk.promise.BLPromise;
import com.bl.sdk.promise.IBLPromiseResultHandler;
import com.bl.sdk.service.BLSBaseModel;
import com.bl.sdk.service.BLSDataParser;
import com.bl.sdk.service.BLSRequest;
import com.bl.sdk.service.BLSRequestBuilder;
import com.bl.sdk.service.IBLSService;
import com.bl.sdk.service.model.BLSGoods;
import com.bl.sdk.service.order.model.BLSOrder;
import com.bl.sdk.service.order.model.BLSOrderGoods;
import com.bl.sdk.service.search.model.BLSPage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

//订单服务类
public class BLSOrderService implements IBLSService {
    /**
     * Request id shared with BLSGetOrderListBuilder.build(). Both getRequestBuilder and
     * getDataParser compare against it with equals.
     */
    public static final String REQUEST_ORDER_GET_LIST = "165";
    /**
     * Created eagerly when the class loads. The constructor is private, so getInstance always
     * returns this one object and every caller shares its serviceBaseImp.
     */
    private static BLSOrderService instance = new BLSOrderService();
    private BLSServiceBaseImp serviceBaseImp;

    private BLSOrderService() {
        serviceBaseImp = new BLSServiceBaseImp();
    }

    public static BLSOrderService getInstance() {
        return instance;
    }

    //---------- implement IBLSService --------------

    @Override
    public BLPromise exec(BLSRequest request) {
        BLSDataParser parser = getDataParser(request);
        if (parser != null) {
            return serviceBaseImp.exec(request).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object data) {
                    // Parsing runs in the promise's result step, after the base exec delivers
                    // data, and goes through serviceBaseImp with the parser chosen for this
                    // request.
                    return BLSOrderService.this.parseData(parser, data);
                }
            });
        } else {
            return serviceBaseImp.exec(request);
        }
    }

    @Override
    public BLSRequestBuilder getRequestBuilder(String requsetId) {
        // A null id throws NullPointerException here, since equals is called on it. Any id other
        // than "165" falls back to the base builder with a null id.
        if (requsetId.equals(REQUEST_ORDER_GET_LIST))
            return new BLSGetOrderListBuilder();
        else
            return serviceBaseImp.getRequestBuilder(null);
    }

    @Override
    public BLSDataParser getDataParser(BLSRequest request) {
        String requestId = request.getId();
        // Returns a new parser on each call, so no parser object is shared between requests.
        if (requestId.equals(REQUEST_ORDER_GET_LIST))
            return new OrderListParser();
        return null;
    }

    @Override
    public Object parseData(BLSDataParser parser, Object data) {
        return serviceBaseImp.parseData(parser, data);
    }

    //---------- dataParser --------------
    private class OrderListParser extends BLSDataParser {
        @Override
        public BLSBaseModel invoke() throws IllegalStateException {
            Map<String,JsonElement> mapObj=getJsonMap();
            // Reads currentPage, count and pageSize from the response map. If any key is absent,
            // get returns null and the getAsInt call throws.
            BLSPage orderPage = new BLSPage("orderListPage");
            orderPage.setPageNo(mapObj.get("currentPage").getAsInt());
            int pageCount = mapObj.get("count").getAsInt();
            orderPage.setCount(pageCount);
            int pageSize =  mapObj.get("pageSize").getAsInt();
            orderPage.setPageSize(pageSize);
            // Total pages round up: count 45 with pageSize 20 gives 2.25, then 3. With pageSize 0
            // the double division yields Infinity, which casts to Integer.MAX_VALUE, or NaN when
            // count is also 0, which casts to 0.
            orderPage.setTotalPage((int) Math.ceil((double)pageCount/(double)pageSize));
            if (mapObj.containsKey("list")) {
                JsonElement listElement = mapObj.get("list");
                List<BLSBaseModel> rows = parseList(listElement);
                // Rows are set only when parsing gave a non-empty list. A non-array or empty list
                // leaves the page without rows.
                if (rows != null && rows.size() > 0)
                    orderPage.setRows(rows);
            }
            return orderPage;
        }

        /*
           orderList为List
           写在外层是因为实体类只有1个，所以可以全部解析成1个List
         */
        private List<BLSBaseModel> parseList(JsonElement list) {
            List<BLSBaseModel> orderList = null;
            if (list.isJsonArray()) {
                orderList = new LinkedList<>();
                JsonArray array = list.getAsJsonArray();
                // Each array element is a group holding its own orderList array. Groups are
                // flattened in order into one list. A group without orderList makes get return
                // null, which then throws.
                for (JsonElement el : array) {
                    JsonArray innerOrderList = el.getAsJsonObject().get("orderList").getAsJsonArray();
                    List<BLSBaseModel> tempList = parseOrderListInsideList(innerOrderList);
                    if(tempList != null && tempList.size() > 0){
                        orderList.addAll(tempList);
                    }

                }
            }
            return orderList;
        }
        /*
           orderList内部字段，即：实体类
         */
        private List<BLSBaseModel> parseOrderListInsideList(JsonArray innerOrderList) {
            List<BLSBaseModel> list = new LinkedList<>();
            for (JsonElement el : innerOrderList) {
                JsonObject object = el.getAsJsonObject();
                // The order number serves both as the model id and as orderNo.
                BLSOrder blsOrder = new BLSOrder(object.get("orderNo").getAsString());
                blsOrder.setOrderNo(object.get("orderNo").getAsString());
                blsOrder.setParentOrderNo(object.get("parentOrderNo").getAsString());
                // Text that does not match yyyy-MM-dd HH:mm:ss only prints a stack trace.
                // submitOrderDate is then left unset while the rest of the order is still filled.
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d2;
                try {
                    d2 = simpleDateFormat.parse(object.get("orderTime").getAsString());
                    blsOrder.setSubmitOrderDate(d2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                blsOrder.setOrderStatus(object.get("orderStatus").getAsString());
                blsOrder.setOrderStatusDesc(object.get("orderStatusDesc").getAsString());

                JsonArray orderDetailList = object.get("orderDetailList").getAsJsonArray();
                List<BLSOrderGoods>  orderGoodsList = parseOrderDetailList(orderDetailList);
                blsOrder.setGoodsList(orderGoodsList);
                // sendCost, saleMoneySum and needMoney become the delivery charge, order amount
                // and pay amount. Any missing field throws and aborts the whole page.
                blsOrder.setDeliveryChargeAmount(object.get("sendCost").getAsDouble());
                blsOrder.setOrderAmount(object.get("saleMoneySum").getAsDouble());
                blsOrder.setOrderPayAmount(object.get("needMoney").getAsDouble());
                list.add(blsOrder);
            }

            return list;
        }

        private List<BLSOrderGoods> parseOrderDetailList(JsonArray orderDetailList) {
            List<BLSOrderGoods>  orderGoodsList = new LinkedList<>();
            for (JsonElement el : orderDetailList) {
                JsonObject object = el.getAsJsonObject();
                // orderDetailNo is used three times: as the line's id, as the inner goods id and
                // as orderGoodsNo. saleSum becomes the quantity.
                BLSOrderGoods orderGoods = new BLSOrderGoods(object.get("orderDetailNo").getAsString());
                BLSGoods goods = new BLSGoods(object.get("orderDetailNo").getAsString());
                goods.setGoodsId(object.get("goodsSid").getAsString());
                goods.setGoodsPrice(object.get("salePrice").getAsDouble());
                goods.setGoodsImgUrl(object.get("picUrl").getAsString());
                goods.setGoodsName(object.get("goodsName").getAsString());
                orderGoods.setGoods(goods);
                orderGoods.setOrderGoodsNo(object.get("orderDetailNo").getAsString());
                orderGoods.setGoodsNumber(object.get("saleSum").getAsInt());
                orderGoodsList.add(orderGoods);
            }
            return orderGoodsList;
        }
    }
}
