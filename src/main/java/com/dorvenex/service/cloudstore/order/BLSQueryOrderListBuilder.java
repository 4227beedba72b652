/*
 * Builds a paged order-list query from a member token, an optional order status and a page number
 * and size. It also implements the paging adapter interface: createRequest sets the paging values
 * on this same builder and builds, so one instance serves each page request in turn.
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;
import com.google.gson.JsonObject;

public class BLSQueryOrderListBuilder extends BLSRestfulReqBuilder implements IBLSPagingBuilderAdapter {
    /**
     * Both default to 0 and are always sent, so calling build() without setPagingParams asks for
     * page 0 with size 0.
     */
    private int pageNo = 0; //请求页码 非空
    private int pageSize = 0; // 每页显示数量 非空
    private String memberToken; // 会员登录凭证token  非空
    private String orderStatus; //查询的订单的状态 不设置时为查询全部 WAITPAY等待付款 WAITSEND，待发货/THREEPID，第三方处理中 WAITCONFIRM，待确认收货 ORDERFINISH完成 ORDERCLOSED超时订单 0780910，待自提

    public BLSQueryOrderListBuilder(){}

    public BLSQueryOrderListBuilder setPagingParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        return this;
    }

    public BLSQueryOrderListBuilder setMemberToken(String memberToken){
        this.memberToken = memberToken;
        return this;
    }

    public BLSQueryOrderListBuilder setOrderStatus(String orderStatus){
        this.orderStatus = orderStatus;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject reqData = new JsonObject();
        reqData.addProperty("memberToken", memberToken);
        // A null status leaves the key out entirely rather than sending JSON null.
        if (orderStatus != null) reqData.addProperty("orderStatus", orderStatus);
        reqData.addProperty("pageNo", pageNo);
        reqData.addProperty("pageSize", pageSize);

        setReqData(reqData);
        return super.build();
    }

    /**
     * Overwrites pageNo and pageSize on this builder, so any later plain build() reuses the last
     * page requested.
     */
    @Override
    public BLSRequest createRequest(int pageNo, int pageSize) {
        return setPagingParams(pageNo, pageSize).build();
    }
}
