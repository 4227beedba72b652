/*
 * Carries one cloud-store order in both directions: getters serve the order when it is shown, and
 * when it is submitted a page fills the setters and then calls toJsonObject or toSiteOrderObject.
 * Both serializers build a fresh Gson JsonObject from the current field values and share
 * shopObject, addCouponsAndPoints and addInvoice, so the shop, coupon, points and invoice parts
 * look the same in either request. Nothing is cached, so every setter must run before the
 * serializer is called.
 */
package com.dorvenex.service.cloudstore.order.model;

import android.text.TextUtils;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 云店订单
 * <p>
 * 查询订单时由服务端数据填充；提交订单时由确认订单页填充，再由 {@link #toJsonObject()}（普通订单）
 * 或 {@link #toSiteOrderObject()}（现场订单）转换为请求中的 order 对象
 * </p>
 */
public class BLSCloudOrder extends BLSBaseModel {

    /** 订单ID */
    private String orderId;
    /** 订单号 */
    private String saleNo;
    /** 订单类型 */
    private int orderType;
    /** 订单状态 */
    private String orderStatus;
    /** 订单状态描述 */
    private String statusDesc;
    /** 订单状态附加描述 */
    private String statusAdditionalDesc;
    /** 提交订单时间 */
    private String submitOrderDate;
    /** 剩余支付时间 */
    private int timeout;
    /** 小票标识 */
    private int receiptFlag;
    /** 订单金额 */
    private double orderAmount;
    /** 优惠金额 */
    private double discountAmount;
    /** 门店优惠金额 */
    private double shopDiscountAmount;
    /** 实付款 */
    private double payAmount;
    /** 运费 */
    private double deliveryAmount;
    /** 运费抵用金额 */
    private double deliveryDiscountAmount;
    /** 优惠券抵用金额 */
    private double couponAmount;
    /** 现金券抵扣金额 */
    private double cashCouponDiscountAmount;
    /** 现金券标识：现金券抵扣金额大于0时为1 */
    private int orderFlag;
    /** 使用的积分 */
    private int points;
    /** 积分抵扣金额 */
    private double pointsAmount;
    /** 保险费 */
    private double premiumAmount;
    /** 金额明细，每项含 title 与 amount */
    private JsonArray payDetailsList;
    /** 收货地址ID */
    private String addressId;
    /** 收件人姓名 */
    private String receiverName;
    /** 收件人电话号码 */
    private String receiverPhone;
    /** 收件人地址 */
    private String receiverAddress;
    /** 配送方式：0-物流配送，1-自提 */
    private int sendType;
    /** 送达时间 */
    private int sendTime;
    /** 支付方式 */
    private int payType;
    /** 支付时间 */
    private String payTime;
    /** 发票类型（不需要发票：0，电子发票：1）；现场订单页以可空的发票类型赋值，故为 Integer */
    private Integer invoiceType = 0;
    /** 发票抬头类型（个人：0，公司：1） */
    private int invoiceTitleType;
    /** 发票抬头内容 */
    private String invoiceTitleContent;
    /** 发票抬头纳税人识别号 */
    private String invoiceTaxId;
    /** 发票图片的URL地址 */
    private String invoiceImgUrl;
    /** 是否可补开发票 */
    private int canAddInvoiceFlag;
    /** 是否支持售后 */
    private int isAfterSalesSupport;
    /** 是否可取消 */
    private int cancelable;
    /** 售后政策描述 */
    private String policyDesc;
    /** 订单备注 */
    private String orderRemark;
    /** 选用的优惠券编码 */
    private List<String> couponList;
    /** 店铺 */
    private BLSCloudShop shop;
    /** 商品列表 */
    private List<BLSCloudOrderGoods> goodsList;
    private String mmc;
    private String mmc_p;

    /**
     * Hands name unchanged to BLSBaseModel; every field starts at its Java default except
     * invoiceType, which starts at 0.
     */
    public BLSCloudOrder(String name) {
        super(name);
    }

    /**
     * 转换为提交普通订单的 order 对象：店铺、商品、配送、支付与发票信息。
     * 未设置的可选项（订单ID、地址、备注、优惠券、积分）不写入；
     * 发票抬头仅在电子发票（invoiceType=1）时写入，名称与税号仅在公司抬头（invoiceTitleType=1）时写入。
     */
    public JsonObject toJsonObject() {
        // Gson's JsonObject keeps insertion order, so keys go out as orderId, shop, goodsList,
        // addressId, the send and pay values, orderRemark, then coupons, points and invoice.
        JsonObject object = new JsonObject();
        // orderId is sent only when it is already set, so a submission without an ID simply omits
        // the key.
        if (orderId != null) {
            object.addProperty("orderId", orderId);
        }
        if (shop != null) {
            object.add("shop", shopObject());
        }
        // goodsList is always written: a null or empty list gives "goodsList": [] rather than a
        // missing key.
        JsonArray goodsArray = new JsonArray();
        if (goodsList != null) {
            for (BLSCloudOrderGoods orderGoods : goodsList) {
                // Each item serializes itself through BLSCloudOrderGoods.toJsonObject, in list
                // order.
                goodsArray.add(orderGoods.toJsonObject());
            }
        }
        object.add("goodsList", goodsArray);
        if (addressId != null) {
            object.addProperty("addressId", addressId);
        }
        // sendType, sendTime, payType and payAmount are always sent, so an unset value goes out as
        // 0; for sendType that is 0, logistics delivery, by the field's own coding.
        object.addProperty("sendType", sendType);
        object.addProperty("sendTime", sendTime);
        object.addProperty("payType", payType);
        object.addProperty("payAmount", payAmount);
        // TextUtils.isEmpty treats both null and "" as empty, so a blank remark is left out.
        if (!TextUtils.isEmpty(orderRemark)) {
            object.addProperty("orderRemark", orderRemark);
        }
        // Coupons, points and invoice go last and use the same helpers as the on-site order, so
        // their rules are identical in both requests.
        addCouponsAndPoints(object);
        addInvoice(object);
        return object;
    }

    /**
     * 转换为提交现场订单的 order 对象：现场订单的商品已在服务端，只提交订单ID、店铺、支付、优惠与发票信息。
     */
    public JsonObject toSiteOrderObject() {
        JsonObject object = new JsonObject();
        // orderId is written unconditionally; when it is null, Gson's addProperty stores a JSON
        // null under the key.
        object.addProperty("orderId", orderId);
        if (shop != null) {
            object.add("shop", shopObject());
        }
        // payType and payAmount are sent even when they are 0, the same as in toJsonObject.
        object.addProperty("payType", payType);
        object.addProperty("payAmount", payAmount);
        addCouponsAndPoints(object);
        addInvoice(object);
        return object;
    }

    /**
     * Copies only shopCode, storeCode and storeType; it dereferences shop without a check, and
     * both callers test shop for null before calling it.
     */
    private JsonObject shopObject() {
        JsonObject shopObject = new JsonObject();
        shopObject.addProperty("shopCode", shop.getShopCode());
        shopObject.addProperty("storeCode", shop.getStoreCode());
        shopObject.addProperty("storeType", shop.getStoreType());
        return shopObject;
    }

    private void addCouponsAndPoints(JsonObject object) {
        // A null or empty coupon list writes no couponList key; otherwise the codes go in list
        // order, duplicates included.
        if (couponList != null && !couponList.isEmpty()) {
            JsonArray couponArray = new JsonArray();
            for (String couponCode : couponList) {
                couponArray.add(couponCode);
            }
            object.add("couponList", couponArray);
        }
        // 未使用积分时不写入
        if (points > 0) {
            object.addProperty("points", points);
        }
    }

    private void addInvoice(JsonObject object) {
        // The field is an Integer and may be null; null is read as 0, so the invoiceType key is
        // always present.
        int type = invoiceType == null ? 0 : invoiceType;
        object.addProperty("invoiceType", type);
        // Title data is added only for type 1; for example, type 0 or 2 writes "invoiceType"
        // alone.
        if (type == 1) {
            object.addProperty("invoiceTitleType", invoiceTitleType);
            // A company title (1) also sends the name and tax ID; a personal title (0) or any
            // other value sends only invoiceTitleType.
            if (invoiceTitleType == 1) {
                // A null name or tax ID is sent as "", so the keys are always present for a
                // company title; for example, invoiceType 1, invoiceTitleType 1 and a null
                // invoiceTaxId give "invoiceTaxId": "".
                object.addProperty("invoiceTitleContent", invoiceTitleContent == null ? "" : invoiceTitleContent);
                object.addProperty("invoiceTaxId", invoiceTaxId == null ? "" : invoiceTaxId);
            }
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSaleNo() {
        return saleNo;
    }

    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getStatusAdditionalDesc() {
        return statusAdditionalDesc;
    }

    public void setStatusAdditionalDesc(String statusAdditionalDesc) {
        this.statusAdditionalDesc = statusAdditionalDesc;
    }

    public String getSubmitOrderDate() {
        return submitOrderDate;
    }

    public void setSubmitOrderDate(String submitOrderDate) {
        this.submitOrderDate = submitOrderDate;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setReceiptFlag(int receiptFlag) {
        this.receiptFlag = receiptFlag;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setShopDiscountAmount(double shopDiscountAmount) {
        this.shopDiscountAmount = shopDiscountAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    /**
     * This value is sent as payAmount by both serializers exactly as set; nothing in this class
     * sums the other amounts to derive it.
     */
    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setDeliveryAmount(double deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public void setDeliveryDiscountAmount(double deliveryDiscountAmount) {
        this.deliveryDiscountAmount = deliveryDiscountAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getCashCouponDiscountAmount() {
        return cashCouponDiscountAmount;
    }

    public void setCashCouponDiscountAmount(double cashCouponDiscountAmount) {
        this.cashCouponDiscountAmount = cashCouponDiscountAmount;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    /**
     * Stored as given; nothing here keeps it in step with cashCouponDiscountAmount, so callers
     * must set both.
     */
    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Only a value above 0 reaches a request; 0 or -5, for example, leaves the points key out.
     */
    public void setPoints(int points) {
        this.points = points;
    }

    public double getPointsAmount() {
        return pointsAmount;
    }

    public void setPointsAmount(double pointsAmount) {
        this.pointsAmount = pointsAmount;
    }

    public double getPremiumAmount() {
        return premiumAmount;
    }

    public void setPremiumAmount(double premiumAmount) {
        this.premiumAmount = premiumAmount;
    }

    /**
     * Returns the stored JsonArray itself, so edits made by the caller change this order's array.
     */
    public JsonArray getPayDetailsList() {
        return payDetailsList;
    }

    public void setPayDetailsList(JsonArray payDetailsList) {
        this.payDetailsList = payDetailsList;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getSendTime() {
        return sendTime;
    }

    public void setSendTime(int sendTime) {
        this.sendTime = sendTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Can return null after setInvoiceType(null); unboxing null into an int throws
     * NullPointerException, so check for null before comparing.
     */
    public Integer getInvoiceType() {
        return invoiceType;
    }

    /**
     * Accepts null, which addInvoice reads as 0 (no invoice).
     */
    public void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceTitleType() {
        return invoiceTitleType;
    }

    /**
     * Has an effect on requests only when invoiceType is 1.
     */
    public void setInvoiceTitleType(int invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public String getInvoiceTitleContent() {
        return invoiceTitleContent;
    }

    public void setInvoiceTitleContent(String invoiceTitleContent) {
        this.invoiceTitleContent = invoiceTitleContent;
    }

    public String getInvoiceTaxId() {
        return invoiceTaxId;
    }

    public void setInvoiceTaxId(String invoiceTaxId) {
        this.invoiceTaxId = invoiceTaxId;
    }

    public String getInvoiceImgUrl() {
        return invoiceImgUrl;
    }

    public void setInvoiceImgUrl(String invoiceImgUrl) {
        this.invoiceImgUrl = invoiceImgUrl;
    }

    public int getCanAddInvoiceFlag() {
        return canAddInvoiceFlag;
    }

    public void setCanAddInvoiceFlag(int canAddInvoiceFlag) {
        this.canAddInvoiceFlag = canAddInvoiceFlag;
    }

    /**
     * Turns the stored int into a boolean: only exactly 1 gives true, so 0, 2 or an unset field
     * all give false.
     */
    public boolean getIsAfterSalesSupport() {
        return isAfterSalesSupport == 1;
    }

    public void setIsAfterSalesSupport(int isAfterSalesSupport) {
        this.isAfterSalesSupport = isAfterSalesSupport;
    }

    /**
     * Unlike getIsAfterSalesSupport, returns the raw int, so callers do the comparison themselves.
     */
    public int getCancelable() {
        return cancelable;
    }

    public void setCancelable(int cancelable) {
        this.cancelable = cancelable;
    }

    public String getPolicyDesc() {
        return policyDesc;
    }

    public void setPolicyDesc(String policyDesc) {
        this.policyDesc = policyDesc;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public List<String> getCouponList() {
        return couponList;
    }

    /**
     * Kept by reference and read again on every serialization, so edits to the list after this
     * call change the next request.
     */
    public void setCouponList(List<String> couponList) {
        this.couponList = couponList;
    }

    public BLSCloudShop getShop() {
        return shop;
    }

    public void setShop(BLSCloudShop shop) {
        this.shop = shop;
    }

    public List<BLSCloudOrderGoods> getGoodsList() {
        return goodsList;
    }

    /**
     * Kept by reference; each serialization walks the list as it is at that moment.
     */
    public void setGoodsList(List<BLSCloudOrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public String getMmc() {
        return mmc;
    }

    public void setMmc(String mmc) {
        this.mmc = mmc;
    }

    public String getMmc_p() {
        return mmc_p;
    }

    public void setMmc_p(String mmc_p) {
        this.mmc_p = mmc_p;
    }

}
