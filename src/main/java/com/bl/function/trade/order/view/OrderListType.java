package com.bl.function.trade.order.view;

/**
 * 订单列表的类型（我的订单各页签）
 */
public enum OrderListType {
    //全部
    ALL_ORDER,
    //待付款
    WAIT_FOR_PAYMENT,
    //待接单
    WAIT_FOR_ORDER_TAKING,
    //待收货
    WAIT_FOR_CONFIRM,
    //待自提
    WAIT_FOR_PICK
}
