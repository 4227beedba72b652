/*
 * Lazily created singleton that wraps the after-sales order service. Each method takes a builder
 * by its request code, sets the member token and ids, and returns the service promise.
 * queryMaxCountOfGoodsForAfterSalesOrder and queryGoodsAfterSalesList read the signed-in member
 * from UserInfoContext themselves and return null instead of a promise when the check fails. The
 * other methods take the token from the caller and always send. No request state is kept between
 * calls.
 */
package com.bl.context;

import androidx.annotation.NonNull;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSAfterSalesOrderService;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSCancelAfterSalesOrderBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSQueryAfterSalesOrderDetailBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSQueryAfterSalesOrderProgressBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSQueryAfterSalesReasonsBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSQueryDeliveryCompanysBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSQueryGoodsAfterSalesListBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSQueryGoodsCountBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSSubmitAfterSalesFormBuilder;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSUpdateAfterSalesBuilder;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;

import java.util.List;

public class AfterSalesContext {

    private static AfterSalesContext context;
    /**
     * Taken once in the constructor and reused by every method.
     */
    BLSAfterSalesOrderService afterSalesService;

    private AfterSalesContext(){
        afterSalesService = BLSAfterSalesOrderService.getInstance();
    }

    public static AfterSalesContext getInstance() {
        // Double-checked lock: the outer test avoids locking once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if(context == null) {
            synchronized (AfterSalesContext.class) {
                if(context == null) {
                    context = new AfterSalesContext();
                }
            }
        }
        return context;
    }

    /**
     *
     * @param orderId 主订单id
     * @param productId 子订单里面的商品编码
     * @return
     */
    public BLPromise queryMaxCountOfGoodsForAfterSalesOrder(String orderId, String productId, List<String> dynamicAttributesIdList) {
        // Code "1705" selects the goods-count builder.
        BLSQueryGoodsCountBuilder builder = (BLSQueryGoodsCountBuilder)afterSalesService.getRequestBuilder("1705");

        BLSMember member = UserInfoContext.getInstance().getUser();

        // Needs both a signed-in member and an order id. Otherwise nothing is sent and null is
        // returned, so callers must check before chaining.
        if(member != null && orderId != null) {
            builder.setMemberToken(member.getMemberToken()).setOrderId(orderId).setProductId(productId).setDynamicAttributesIdList(dynamicAttributesIdList);

            return afterSalesService.exec(builder.build());
        }else {
            return null;
        }

    }
    /**
     * 获取商品的售后申请记录
     * @param orderId
     * @param productId
     * @param dynamicAttributesIdList
     * @return
     */
    public BLPromise queryGoodsAfterSalesList (String orderId, String productId, List<BLSDynamicAttributes> dynamicAttributesIdList){
        // Code "1710" selects the builder for a goods item's after-sales records.
        BLSQueryGoodsAfterSalesListBuilder builder = (BLSQueryGoodsAfterSalesListBuilder) BLSAfterSalesOrderService.getInstance().getRequestBuilder("1710");

        BLSMember member = UserInfoContext.getInstance().getUser();

        // Only the member is checked, so a null orderId or productId is passed into the builder as
        // it is.
        if(member != null) {
            builder.setMemberToken(member.getMemberToken()).setOrderId(orderId).setProductId(productId).setDynamicAttributes(dynamicAttributesIdList);

            return afterSalesService.exec(builder.build());
        }else {
            return null;
        }
    }

    /**
     * 售后详情
     * @param afterSalesOrderId
     * @param memberToken
     * @return
     */
    public BLPromise queryAfterSalesOrderDetails(String afterSalesOrderId, String memberToken) {
        BLSQueryAfterSalesOrderDetailBuilder builder = (BLSQueryAfterSalesOrderDetailBuilder) afterSalesService.getRequestBuilder("1700");

        // The token comes from the caller and is not checked here.
        builder.setMemberToken(memberToken).setAfterSalesOrderId(afterSalesOrderId);

        return afterSalesService.exec(builder.build());
    }

    /**
     * 售后进度查询
     * @param afterSalesOrderId 售后订单id
     * @param memberToken 用户token
     * @return promis
     */
    public BLPromise queryAfterSalesProgress(String afterSalesOrderId, String memberToken) {
        // Code "1701" selects the progress query, which is keyed by the after-sales order id.
        BLSQueryAfterSalesOrderProgressBuilder builder = (BLSQueryAfterSalesOrderProgressBuilder) afterSalesService.getRequestBuilder("1701");

        builder.setMemberToken(memberToken).setAfterSalesOrderId(afterSalesOrderId);

        return afterSalesService.exec(builder.build());
    }

    /** 售后提交
     * @param goodsInfo
     * @param type
     * @param reasonId
     * @param remark
     * @param returnType
     * @param imageUrlList
     * @param memberToken
     * @return
     */
    public BLPromise submitAfterSales(String orderId, BLSCloudOrderGoods goodsInfo, int type, String reasonId, String remark, String shopCode, int returnType, List<String> imageUrlList, String basketId, String memberToken ) {
        BLSSubmitAfterSalesFormBuilder builder = (BLSSubmitAfterSalesFormBuilder) afterSalesService.getRequestBuilder("1704");
        // type and returnType are passed on as given, with no check of their range.
        builder.setMemberToken(memberToken).setOrderId(orderId).setGoodsInfo(goodsInfo).setType(type).setReasonId(reasonId).setRemark(remark)
                .setShopCode(shopCode).setReturnType(returnType).setImgList(imageUrlList);

        return afterSalesService.exec(builder.build());
    }
    /** 获取退货原因列表
     * return
     */
    public BLPromise getAfterSalesReasonList(){
        // Code "1706" sends a request with no member token or other fields.
        BLSQueryAfterSalesReasonsBuilder builder =(BLSQueryAfterSalesReasonsBuilder)afterSalesService.getRequestBuilder("1706");
        return afterSalesService.exec(builder.build());
    }

    /**
     * 获取物流公司列表
     * @return
     */
    public BLPromise queryDeliveryCompanys(){
        // Code "1707" also takes no parameters.
        BLSQueryDeliveryCompanysBuilder builder =(BLSQueryDeliveryCompanysBuilder)BLSAfterSalesOrderService.getInstance().getRequestBuilder("1707");
        return afterSalesService.exec(builder.build());
    }

    /**
     * 填写售后物流信息
     * @param afterSalesOrderId 售后单Id
     * @param deliveryNo 物流单号
     * @param deliveryCompanyId 物流公司id
     * @param imgList 图片列表
     * @param memberToken token
     * @return
     */
    public BLPromise updateAfterSalesOrders(String afterSalesOrderId, String deliveryNo, String deliveryCompanyId, List<String> imgList, @NonNull String afterSalesReturnDto, @NonNull String memberToken){
        BLSUpdateAfterSalesBuilder builder =(BLSUpdateAfterSalesBuilder)afterSalesService.getRequestBuilder("1708");
        // Only the token, order id, delivery number, company id and image list are set on the
        // request.
        builder.setMemberToken(memberToken).setAfterSalesOrderId(afterSalesOrderId).setDeliveryNo(deliveryNo).setDeliveryCompanyId(deliveryCompanyId).setImgList(imgList);
        return afterSalesService.exec(builder.build());
    }

    /**
     * 取消 售后订单
     * @param afterSalesOrderId 售后订单id
     * @param afterSalesReturnDto
     * @param memberToken token
     * @return
     */
    public BLPromise cancelAfterSalesOrder(String afterSalesOrderId, String afterSalesReturnDto,  String memberToken) {
        BLSCancelAfterSalesOrderBuilder builder = (BLSCancelAfterSalesOrderBuilder) afterSalesService.getRequestBuilder("1709");

        // The request carries only the token and the after-sales order id.
        builder.setMemberToken(memberToken).setAfterSalesOrderId(afterSalesOrderId);

        return afterSalesService.exec(builder.build());
    }


}
