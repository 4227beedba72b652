/*
 * Holds the state of an order-confirmation page and keeps it current through the order, shop and
 * home-page services. parserCloudOrder builds a BLSCloudOrder from the page's JSON parameters.
 * setDefaultData or setCloudAddress then starts a chain: queryShopSendType picks pickup or
 * delivery through setSelf, which loads coupons, applies the default selection, queries the
 * combined discount and finally recalculates the pay amount. Setters call notifyPropertyChanged so
 * bound views refresh, and several also copy the value onto cloudOrder, the object sent by the
 * pay-amount query and on submit. Coupon lists and server defaults are cached per send type, and
 * submit waits until no pay-amount request is pending.
 */
package com.bl.function.trade.order.view.vm;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.OrderContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.order.view.activity.SubmitOrderPage;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryShopSendTypeBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;
import com.dorvenex.service.cloudstore.order.BLSOrderPayAmountBuilder;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.BLSQueryCouponListForDraftOrderBuilder;
import com.dorvenex.service.cloudstore.order.BLSQueryCouponListForOrderBuilder;
import com.dorvenex.service.cloudstore.order.BLSQueryOrderCompositeCouponBuilder;
import com.dorvenex.service.cloudstore.order.BLSRefreshGoodsInfoBuilder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount;
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayDetail;
import com.dorvenex.service.cloudstore.other.model.BLSCloudTip;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;
import com.dorvenex.service.cloudstore.shop.BLSQuerySalesTipBuilder;
import com.dorvenex.service.cloudstore.shop.BLSShopService;
import com.dorvenex.service.cloudstore.shop.model.BLSSalesTip;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:确认订单页面实体对象
 */
public class SubmitOrderPageVM extends BLSBaseObservable {

    //代金券状态:0-没有代金券、1-代金券可用、2-已使用代金券、3-代金券不可用
    private static final int VOUCHER_TYPE_EMPTY = 0, VOUCHER_TYPE_ONE = 1, VOUCHER_TYPE_TWO = 2, VOUCHER_TYPE_THREE = 3;
    // 配送方式，0-物流配送、1-上门自提
    private static final int SENDTYPE_LOGISTICS = 0, SENDTYPE_SELF = 1;

    /**
     * Switched on by setDefaultData and by a successful sales-tip query; nothing in this class
     * switches it off again.
     */
    private boolean submitStatus = false;
    private boolean showAddress;
    private String freightDesc;
    private String remindStr, remark, invoiceText;
    private boolean showRemind;
    private BLSCloudOrder cloudOrder;
    private double goodsAmount, pointsAmount, payableAmount, maxUsePointsAmount;
    /**
     * draftOrderId is set only when the page parameters carry an orderId. Its presence decides
     * which coupon query runs and whether submit confirms a draft or submits a new order. mmc_p
     * from the parameters overrides the context value only in submitOrder.
     */
    private String orderId, draftOrderId, cartId, mmc_p;
    private int maxUsePoint, usePoint;
    /**
     * isMaxUsePoint is a one-shot flag: while true, the next setMaxUsePoint applies the new
     * maximum as the points to use and clears the flag. setCloudAddress re-arms it, and
     * setSelectCoupons and setSelf re-arm it while points are checked, so the maximum from the
     * following pay-amount reply is applied again.
     */
    private boolean isSelf, pointCheck = false, isMaxUsePoint = true, selectSendType = false;
    private BLSCloudAddress cloudAddress;
    private BLSSalesTip salesTip;
    /**
     * invoiceTitleType starts at -1, and invoiceTitleContent and invoiceTaxId at null, until an
     * invoice result arrives through parseNewIntent; setDefaultData copies these starting values
     * onto the order.
     */
    private int invoiceType, invoiceTitleType = -1;
    private String invoiceTitleContent, invoiceTaxId = null;
    /**
     * Added to for every goods line parsed, as unit weight times count; parsing never resets it.
     */
    private double weight = 0d;//订单的总重量
    /**
     * Product ids gathered while parsing goods, sent by refreshOrderConfirmGoodsInfo to fetch
     * fresh goods data.
     */
    private List<String> productIdList;//可更新的商品id集合
    /**
     * Coupons whose template has type id "11" and type flag 1 are split off here from the general
     * coupon list. parserCoupon creates a new list and getCacheList clears and refills it; the
     * composite-coupon query, handleCoupon and handleVoucher all read it.
     */
    private List<BLSCloudCoupon> voucherList;//代金券列表
    private List<String> cacheSelectCoupons = new ArrayList<>();
    /**
     * Raised when queryOrderPayAmount sends a request and lowered in both its success and failure
     * handlers, so it counts pay-amount calls still pending; submit does nothing while it is above
     * zero.
     */
    private int requestCount = 0; //未完成的支付金额请求数量
    /**
     * Raw value from the shop send-type query, 0 when the reply has no data or the query fails.
     */
    private int shopSendType = 0;//门店配送方式
    /**
     * voucherType holds one of the VOUCHER_TYPE constants chosen by handleVoucher; voucherSize is
     * the size of voucherList after each coupon load.
     */
    private int voucherType = 0, voucherSize = 0;//代金券状态和数量
    /**
     * Set in handleCoupon when any voucher code appears in the server's available list, and read
     * by handleVoucher to choose between the usable and unusable states.
     */
    private boolean isAvailableVoucher = false;//代金券是否可用
    private ObservableField<List<BLSCloudCoupon>> couponListField = new ObservableField<>();
    private ObservableField<BLSCloudTip> cloudTipField = new ObservableField<>();//温馨提示
    private ObservableField<BLSRechargeOrder> orderPayedField = new ObservableField<>();
    /**
     * Coupon codes that the composite-coupon reply marks as available.
     */
    private ObservableField<List<String>> availableCouponList = new ObservableField<>();// 可用的优惠券编码
    /**
     * Codes currently chosen. setSelectCoupons replaces the list, every composite-coupon query
     * sends it, and handleCoupon writes it onto the order.
     */
    private List<String> selectCoupons;
    /**
     * Full coupon list, vouchers included, keyed by send type 0 or 1. The order query and the
     * draft-order query both store into and read from this same cache.
     */
    private SparseArray<List> couponSparseArray = new SparseArray<>();
    private double cashCouponDiscountAmount;//现金券优惠金额
    private ObservableField<Double> couponDiscountAmount = new ObservableField<>();//优惠券优惠的金额
    private ObservableField<List<BLSCloudPayDetail>> payDetailField = new ObservableField<>();
    /**
     * Server-chosen defaults per send type, copied from the coupon reply so getCacheList can
     * restore them when the user switches back to that type.
     */
    private List<String> couponListDefault = new ArrayList<>();//物流配送默认选中的优惠券
    private List<String> selfCouponListDefault = new ArrayList<>();//上门自提默认选中的优惠券

    /**
     * Set only at the end of the composite-coupon chain, after the pay-amount request step.
     */
    private ObservableField<List<String>> selectCouponsField = new ObservableField<>();
    /**
     * Reused buffer of every coupon and voucher code, cleared and refilled on each
     * composite-coupon query.
     */
    private List<String> couponCodeList;
    /**
     * Gson with AnnotationExclusionStrategy, used for shop, goods, resource and address parsing.
     */
    private Gson mGson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();

    @Bindable
    public boolean isSelectSendType() {
        return selectSendType;
    }

    public void setSelectSendType(boolean selectSendType) {
        this.selectSendType = selectSendType;
        notifyPropertyChanged(BR.selectSendType);
    }

    public String getDraftOrderId() {
        return draftOrderId;
    }

    @Bindable
    public BLSCloudAddress getCloudAddress() {
        return cloudAddress;
    }

    @Bindable
    public boolean isSubmitStatus() {
        return submitStatus;
    }

    @Bindable
    public BLSSalesTip getSalesTip() {
        return salesTip;
    }

    @Bindable
    public String getRemindStr() {
        return remindStr;
    }

    @Bindable
    public boolean isShowRemind() {
        return showRemind;
    }

    @Bindable
    public BLSCloudOrder getCloudOrder() {
        return cloudOrder;
    }

    @Bindable
    public String getInvoiceText() {
        return invoiceText;
    }

    @Bindable
    public double getGoodsAmount() {
        return goodsAmount;
    }

    @Bindable
    public int getMaxUsePoint() {
        return maxUsePoint;
    }

    @Bindable
    public double getPointsAmount() {
        return pointsAmount;
    }

    @Bindable
    public boolean isPointCheck() {
        return pointCheck;
    }

    @Bindable
    public int getShopSendType() {
        return shopSendType;
    }

    @Bindable
    public boolean isSelf() {
        return isSelf;
    }

    /**
     * Reads straight from cloudOrder, so parserCloudOrder must have run before a binding asks for
     * it.
     */
    @Bindable
    public List<BLSCloudOrderGoods> getGoodsList() {
        return cloudOrder.getGoodsList();
    }

    @Bindable
    public double getPayableAmount() {
        return payableAmount;
    }

    @Bindable
    public boolean isShowAddress() {
        return showAddress;
    }

    @Bindable
    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
        notifyPropertyChanged(BR.voucherType);
    }

    @Bindable
    public int getVoucherSize() {
        return voucherSize;
    }

    public void setVoucherSize(int voucherSize) {
        this.voucherSize = voucherSize;
        notifyPropertyChanged(BR.voucherSize);
    }

    public ObservableField<List<BLSCloudCoupon>> getCouponListField() {
        return couponListField;
    }

    public List<BLSCloudCoupon> getVoucherList() {
        return voucherList;
    }

    @Bindable
    public String getFreightDesc() {
        return freightDesc;
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    @Bindable
    public double getMaxUsePointsAmount() {
        return maxUsePointsAmount;
    }

    @Bindable
    public int getUsePoint() {
        return usePoint;
    }

    public ObservableField<Double> getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public ObservableField<BLSRechargeOrder> getOrderPayedField() {
        return orderPayedField;
    }

    public ObservableField<List<String>> getAvailableCouponList() {
        return availableCouponList;
    }

    public ObservableField<List<String>> getSelectCouponsField() {
        return selectCouponsField;
    }

    @Bindable
    public double getCashCouponDiscountAmount() {
        return cashCouponDiscountAmount;
    }

    public void setCashCouponDiscountAmount(double cashCouponDiscountAmount) {
        this.cashCouponDiscountAmount = cashCouponDiscountAmount;
        notifyPropertyChanged(BR.cashCouponDiscountAmount);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setShopSendType(int shopSendType) {
        this.shopSendType = shopSendType;
        notifyPropertyChanged(BR.shopSendType);
    }

    public ObservableField<List<BLSCloudPayDetail>> getPayDetailField() {
        return payDetailField;
    }

    public void setFreightDesc(String freightDesc) {
        this.freightDesc = freightDesc;
        notifyPropertyChanged(BR.freightDesc);
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
        notifyPropertyChanged(BR.showAddress);

    }

    public ObservableField<BLSCloudTip> getCloudTipField() {
        return cloudTipField;
    }

    public void setSubmitStatus(boolean submitStatus) {
        this.submitStatus = submitStatus;
        notifyPropertyChanged(BR.submitStatus);
    }

    public void setSalesTip(BLSSalesTip salesTip) {
        this.salesTip = salesTip;
        notifyPropertyChanged(BR.salesTip);
    }

    public void setRemindStr(String remindStr) {
        this.remindStr = remindStr;
        notifyPropertyChanged(BR.remindStr);
    }

    public void setShowRemind(boolean showRemind) {
        this.showRemind = showRemind;
        notifyPropertyChanged(BR.showRemind);
    }

    public void setMaxUsePointsAmount(double maxUsePointsAmount) {
        this.maxUsePointsAmount = maxUsePointsAmount;
        notifyPropertyChanged(BR.maxUsePointsAmount);
    }

    public void setCloudOrder(BLSCloudOrder cloudOrder) {
        this.cloudOrder = cloudOrder;
        notifyPropertyChanged(BR.cloudOrder);
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
        notifyPropertyChanged(BR.goodsAmount);
    }

    /**
     * Also writes the amount onto cloudOrder, so the submitted order carries the last computed
     * payable amount; cloudOrder must not be null here.
     */
    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
        cloudOrder.setPayAmount(payableAmount);
        notifyPropertyChanged(BR.payableAmount);
    }

    /**
     * The argument is ignored: the goods already live in cloudOrder, and the notification only
     * makes bound views read getGoodsList again, for example after refreshOrderConfirmGoodsInfo
     * swaps goods objects in place.
     */
    public void setGoodsList(List<BLSCloudOrderGoods> goodsList) {
        notifyPropertyChanged(BR.goodsList);
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(BR.remark);
    }

    public List<String> getSelectCoupons() {
        return selectCoupons;
    }


    public void setInvoiceText(String invoiceText) {
        this.invoiceText = invoiceText;
        notifyPropertyChanged(BR.invoiceText);
    }

    /**
     * Does nothing without an order from parserCloudOrder. A null address matters only on first
     * load, where defaults are still set. A real address is stored, its id is written onto the
     * order and the points maximum is re-armed. The initial default address runs the full
     * setDefaultData chain. A later choice reloads coupons for the current send type and passes
     * false, so the cache is bypassed and the request carries the new address id.
     */
    public void setCloudAddress(BLSCloudAddress cloudAddress, boolean isDefaultCloudAddress) {
        if (null == cloudOrder) {
            Log.e(TAG, "err msg:cloudOrder is null");
            return;
        }
        if (null == cloudAddress) {
            if (isDefaultCloudAddress)
                setDefaultData();
            return;
        }
        this.cloudAddress = cloudAddress;
        notifyPropertyChanged(BR.cloudAddress);
        cloudOrder.setAddressId(cloudAddress.getAddressId());
        isMaxUsePoint = true;
        if (isDefaultCloudAddress) {
            setDefaultData();
        } else {
            queryDefaultCoupon(isSelf ? SENDTYPE_SELF : SENDTYPE_LOGISTICS, false);
        }
        setRemind();
    }

    /**
     * Ignored while there is no order or points are unchecked. Otherwise the count goes onto the
     * order and a new pay-amount request is sent; that reply can lower the count again if it
     * exceeds the new maximum.
     */
    public void setUsePoint(int usePoint) {
        if ((null == cloudOrder) || !isPointCheck()) {
            return;
        }
        this.usePoint = usePoint;
        notifyPropertyChanged(BR.usePoint);
        //设置积分
        cloudOrder.setPoints(usePoint);
        queryOrderPayAmount();
    }

    /**
     * Example: isMaxUsePoint is true, points are checked and a reply allows 500 points. usePoint
     * becomes 500 and another pay-amount request goes out. The flag is already false by then, so
     * the second reply only updates the maximum and the loop stops.
     */
    public void setMaxUsePoint(int maxUsePoint) {
        this.maxUsePoint = maxUsePoint;
        notifyPropertyChanged(BR.maxUsePoint);
        if (isMaxUsePoint) {
            isMaxUsePoint = false;
            setUsePoint(maxUsePoint);
        }
    }

    /**
     * Applies only when an order exists; the amount is mirrored onto cloudOrder so it is sent with
     * the order.
     */
    public void setPointsAmount(double pointsAmount) {
        if (null != cloudOrder) {
            this.pointsAmount = pointsAmount;
            cloudOrder.setPointsAmount(pointsAmount);
            notifyPropertyChanged(BR.pointsAmount);
        }
    }

    /**
     * Checking points applies the current maximum through setUsePoint. Unchecking zeroes both the
     * points and their amount on the order before recalculating, so the pay amount no longer
     * includes the deduction.
     */
    public void setPointCheck(boolean pointCheck) {
        if (null == cloudOrder) {
            return;
        }
        this.pointCheck = pointCheck;
        notifyPropertyChanged(BR.pointCheck);
        if (pointCheck) {
            setUsePoint(maxUsePoint);
        } else {
            cloudOrder.setPoints(0);
            cloudOrder.setPointsAmount(0);
            queryOrderPayAmount();
        }
    }

    /**
     * Replacing the selection re-arms the points maximum when points are on, then starts the
     * composite-coupon query, which leads to a new pay amount.
     */
    public void setSelectCoupons(List<String> selectCoupons) {
        this.selectCoupons = selectCoupons;
        if (pointCheck) {
            isMaxUsePoint = true;
        }
        queryOrderCompositeCoupon();
    }

    /**
     * Switching between pickup and delivery updates address visibility, the reminder text and the
     * order's send type. It then reloads coupons for the new type with the cache allowed.
     * cloudOrder must already exist.
     */
    public void setSelf(boolean self) {
        isSelf = self;
        if (pointCheck) {
            isMaxUsePoint = true;
        }
        setShowAddress(!isSelf);
        setRemind();
        cloudOrder.setSendType(isSelf ? SENDTYPE_SELF : SENDTYPE_LOGISTICS);
        queryDefaultCoupon(isSelf ? SENDTYPE_SELF : SENDTYPE_LOGISTICS, true);
        notifyPropertyChanged(BR.self);
    }


    /**
     * Describe:获取当前登录用户信息，若未登录则设置异常并返回null
     */
    public BLSMember getMember() {
        // When nobody is logged in, it passes setException an exception whose message is a JSON
        // object with a resCode field, and returns null. Callers that go straight to
        // getMember().getMemberToken() therefore need a logged-in user.
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (null == member) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("resCode", "05111002");
            setException(new Exception(jsonObject.toString()));
            return null;
        } else {
            return UserInfoContext.getInstance().getUser();
        }
    }

    /**
     * 查询门店温馨提示
     */
    public void querySalesTip() {
        // Needs a shop code. On success the tip is stored and the page is marked ready to submit;
        // failures go to setException.
        if (cloudOrder.getShop() == null || cloudOrder.getShop().getShopCode() == null) {
            return;
        }
        BLSShopService service = BLSShopService.getInstance();
        BLSQuerySalesTipBuilder builder = (BLSQuerySalesTipBuilder) BLSShopService
                .getInstance().getRequestBuilder("1509");
        builder.setShopCode(cloudOrder.getShop().getShopCode());
        service.exec(builder.build()).then(new BLSServiceOutputPipeBaseImp() {
            @Override
            protected void onPresent(Object object) {
                BLSSalesTip tip = (BLSSalesTip) object;
                setSalesTip(tip);
                setSubmitStatus(true);
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                setException((Exception) value);
                return null;
            }
        });
    }


    /**
     * 查询运费说明
     */
    public BLPromise queryFreightDesc(int sendType) {
        // Only a reply whose data is a String updates the description; any other reply is left
        // unapplied, and the handler still returns null.
        return OrderContext.getInstance().queryFreightDesc(sendType).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                if (value instanceof BLSBaseModel) {
                    BLSBaseModel model = (BLSBaseModel) value;
                    Object pObject = model.getData();
                    if (pObject instanceof String) {
                        freightDesc = (String) pObject;
                        setFreightDesc(freightDesc);
                    }
                }
                return null;
            }
        });
    }

    /**
     * 查询门店配送方式
     */
    public BLPromise queryShopSendType(String shopCode) {
        // Maps the reply to a send type. Example: data 2 gives shopSendType 2, shows the choice
        // and selects pickup. Data 1 shows the choice and selects delivery. Data 0 selects
        // delivery and leaves selectSendType as it was. No data selects pickup only when there is
        // no address, and a failure falls back to delivery with type 0. Each path ends in setSelf,
        // which loads coupons.
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSQueryShopSendTypeBuilder builder = (BLSQueryShopSendTypeBuilder) service.getRequestBuilder("1238");
        builder.setShopCode(shopCode);
        return service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                BLSBaseModel model = (BLSBaseModel) value;
                if (model.getData() != null) {
                    setShopSendType((int) model.getData());
                    if ((int) model.getData() == 1 || (int) model.getData() == 2) {
                        setSelectSendType(true);
                    }
                    setSelf((int) model.getData() == 2);
                } else {
                    setShopSendType(0);
                    setSelf(cloudAddress == null);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                setSelf(false);
                setShopSendType(0);
                return null;
            }
        });
    }

    /**
     * 查询可用优惠券
     */
    public void queryCouponList(int sendType, boolean isSelectability) {
        // Returns quietly unless the order, shop code, goods and a logged-in member are all
        // present; a missing member also raises the login exception through getMember.
        if (null == cloudOrder || cloudOrder.getShop() == null || cloudOrder.getShop().getShopCode() == null || null == cloudOrder.getGoodsList() || null == getMember())
            return;
        // The cache is used only when the caller allows it and a list exists for this send type.
        // Address changes pass false and always fetch.
        if (couponSparseArray != null && couponSparseArray.get(sendType) != null && isSelectability) {
            getCacheList(sendType);
        } else {
            BLSOrderService service = BLSOrderService.getInstance();
            BLSQueryCouponListForOrderBuilder builder = (BLSQueryCouponListForOrderBuilder) service
                    .getRequestBuilder("1617");
            builder.setShopCode(cloudOrder.getShop().getShopCode())
                    .setGoodsList(cloudOrder.getGoodsList())
                    .setMemberToken(getMember().getMemberToken())
                    .setSendType(sendType)
                    .setAddressId(cloudOrder.getAddressId());
            if (cloudOrder.getShop() != null) {
                builder.setStoreCode(cloudOrder.getShop().getStoreCode()).setStoreType(cloudOrder.getShop().getStoreType());
            }
            service.exec(builder.build()).then(new BLSServiceOutputPipeBaseImp() {
                @Override
                protected void onPresent(Object object) {
                    parserCoupon((BLSBaseList) object, sendType);
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object value) {
                    // On failure the coupon list and the order's coupons and coupon amount are
                    // cleared. The pay amount is recalculated without them before the error is
                    // reported.
                    getCouponListField().set(null);
                    cloudOrder.setCouponList(null);
                    cloudOrder.setCouponAmount(0);
                    queryOrderPayAmount();
                    setException((Exception) value);
                    return null;
                }
            });
        }
    }

    /**
     * 查询草稿单可用优惠券
     */
    public void queryDraftOrderCouponList(int sendType, boolean isSelectability) {
        // Same flow as queryCouponList, but the request is keyed by the draft order id instead of
        // the goods list, and it shares the same per-send-type cache.
        if (null == cloudOrder || cloudOrder.getShop() == null || cloudOrder.getShop().getShopCode() == null || null == cloudOrder.getOrderId() || null == getMember()) {
            return;
        }
        if (couponSparseArray != null && couponSparseArray.get(sendType) != null && isSelectability) {
            getCacheList(sendType);
        } else {
            BLSOrderService service = BLSOrderService.getInstance();
            BLSQueryCouponListForDraftOrderBuilder builder = (BLSQueryCouponListForDraftOrderBuilder) service
                    .getRequestBuilder("1619");
            builder.setShopCode(cloudOrder.getShop().getShopCode())
                    .setOrderId(cloudOrder.getOrderId())
                    .setMemberToken(getMember().getMemberToken())
                    .setSendType(sendType)
                    .setAddressId(cloudOrder.getAddressId());
            if (cloudOrder.getShop() != null) {
                builder.setStoreCode(cloudOrder.getShop().getStoreCode()).setStoreType(cloudOrder.getShop().getStoreType());
            }
            service.exec(builder.build()).then(new BLSServiceOutputPipeBaseImp() {
                @Override
                protected void onPresent(Object object) {
                    parserCoupon((BLSBaseList) object, sendType);
                }
            }).except(new BLSServiceOutputPipeBaseImp() {
                @Override
                public void onPresent(Object object) {
                    getCouponListField().set(null);
                    cloudOrder.setCouponList(null);
                    cloudOrder.setCouponAmount(0);
                    queryOrderPayAmount();
                    SubmitOrderPageVM.this.setException((Exception) object);
                }
            });
        }
    }

    /**
     * 获取缓存优惠券
     */
    private void getCacheList(int sp) {
        // Rebuilds the coupon and voucher split from the cached list for this send type and
        // reapplies the stored defaults, which starts a composite-coupon query. voucherList must
        // already exist; this holds because only parserCoupon writes cache entries, and it creates
        // that list first.
        List list = couponSparseArray.get(sp);
        List<BLSCloudCoupon> couponList = new ArrayList<>();
        voucherList.clear();
        for (int i = 0; i < list.size(); i++) {
            BLSCloudCoupon cloudCoupon = (BLSCloudCoupon) list.get(i);
            if (cloudCoupon != null && cloudCoupon.getCouponTemplate() != null) {
                if (cloudCoupon.getCouponTemplate().getCouponTypeId().equals("11") && cloudCoupon.getCouponTemplate().getCouponTypeFlag() == 1) {
                    voucherList.add(cloudCoupon);
                } else {
                    couponList.add(cloudCoupon);
                }
            }
        }
        setVoucherSize(voucherList.size());
        getCouponListField().set(couponList);
        // Any send type other than 0 uses the pickup defaults.
        List<String> select = sp == SENDTYPE_LOGISTICS ? couponListDefault : selfCouponListDefault;
        setSelectCoupons(select);
    }

    /**
     * 解析优惠券列表
     */
    private void parserCoupon(BLSBaseList baseList, int sp) {
        // Example: a reply with three coupons, one of them type id "11" with flag 1, gives a
        // voucher list of one, a visible coupon list of two and a cached list of all three.
        // Coupons with no template are left out of all three lists.
        List<BLSCloudCoupon> couponList = new ArrayList<>();
        List couponsList = new ArrayList();
        voucherList = new ArrayList<>();
        for (int i = 0; i < baseList.getList().size(); i++) {
            BLSCloudCoupon cloudCoupon = (BLSCloudCoupon) baseList.getList().get(i);
            if (cloudCoupon != null && cloudCoupon.getCouponTemplate() != null) {
                if (cloudCoupon.getCouponTemplate().getCouponTypeId().equals("11") && cloudCoupon.getCouponTemplate().getCouponTypeFlag() == 1) {
                    voucherList.add(cloudCoupon);
                } else {
                    couponList.add(cloudCoupon);
                }
                couponsList.add(cloudCoupon);
            }
        }
        setVoucherSize(voucherList.size());
        getCouponListField().set(couponList);
        if(couponSparseArray != null) {
            couponSparseArray.put(sp, couponsList);
        }
        // The reply data holds the server's default selection. It is applied at once and copied
        // into the defaults for this send type. With no data the previous selection stays and no
        // composite query is sent.
        if(baseList.getData() != null) {
            List select = (List) baseList.getData();
            setSelectCoupons(select);
            if (sp == SENDTYPE_LOGISTICS) {
                couponListDefault.clear();
                couponListDefault.addAll(select);
            } else if (sp == SENDTYPE_SELF) {
                selfCouponListDefault.clear();
                selfCouponListDefault.addAll(select);
            }
        }
    }

    /**
     * 更新商品信息
     */
    public BLPromise refreshOrderConfirmGoodsInfo() {
        // Without goods it returns a new BLPromise without sending a request. Otherwise each order
        // line whose product id matches a returned goods record gets that record as its goods, and
        // bound views are told to reread the list. Every order line needs goods with a product id
        // for the comparison.
        if (cloudOrder.getGoodsList() == null) {
            return new BLPromise();
        }
        BLSOrderService service = BLSOrderService.getInstance();
        BLSRefreshGoodsInfoBuilder builder = (BLSRefreshGoodsInfoBuilder) service
                .getRequestBuilder("1620");
        builder.setProductIdList(productIdList);
        return service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                if (value instanceof BLSBaseList) {
                    List<BLSBaseModel> list = ((BLSBaseList) value).getList();
                    if (getCloudOrder() != null && getCloudOrder().getGoodsList() != null
                            && getCloudOrder().getGoodsList().size() > 0 && list != null && list.size() > 0) {
                        for (BLSCloudOrderGoods goods : getCloudOrder().getGoodsList()) {
                            for (BLSBaseModel model : list) {
                                if (goods.getGoods().getProductId().equals(((BLSCloudGoods) model).getProductId())) {
                                    goods.setGoods((BLSCloudGoods) model);
                                }
                            }
                        }
                        setGoodsList(getCloudOrder().getGoodsList());
                    }
                }
                return null;
            }
        });
    }

    /**
     * 查询所选优惠券的组合优惠，然后重新计算支付金额
     */
    public void queryOrderCompositeCoupon() {
        // Sends every known coupon and voucher code, plus the chosen ones, with shop, address,
        // goods, send type and, for drafts, the order id. Needs couponListField and voucherList
        // filled and a logged-in member. handleCoupon applies the reply, the pay amount is then
        // recalculated and its promise returned into the chain, and only after that step is the
        // selection published; failures go to setException.
        if (couponCodeList == null) {
            couponCodeList = new ArrayList<>();
        }
        couponCodeList.clear();
        for (BLSCloudCoupon cloudCoupon : getCouponListField().get()) {
            couponCodeList.add(cloudCoupon.getCouponCode());
        }
        for (BLSCloudCoupon cloudCoupon : getVoucherList()) {
            couponCodeList.add(cloudCoupon.getCouponCode());
        }
        BLSOrderService service = BLSOrderService.getInstance();
        BLSQueryOrderCompositeCouponBuilder builder = (BLSQueryOrderCompositeCouponBuilder) service
                .getRequestBuilder("1623");
        builder.setMemberToken(getMember().getMemberToken())
                .setShopCode(cloudOrder.getShop().getShopCode())
                .setSelectedCouponCodeList(selectCoupons)
                .setCouponCodeList(couponCodeList)
                .setAddressId(cloudOrder.getAddressId());
        if (cloudOrder.getOrderId() != null) {
            builder.setOrderId(cloudOrder.getOrderId());
        }
        if (cloudOrder.getShop() != null) {
            builder.setStoreCode(cloudOrder.getShop().getStoreCode());
            builder.setStoreType(cloudOrder.getShop().getStoreType());
        }
        builder.setGoodsList(cloudOrder.getGoodsList());
        builder.setSendType(isSelf ? SENDTYPE_SELF : SENDTYPE_LOGISTICS);
        service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                handleCoupon((BLSBaseModel) value);
                return null;
            }
        }).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                return queryOrderPayAmount();
            }
        }).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                getSelectCouponsField().set(selectCoupons);
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                setException((Exception) value);
                return null;
            }
        });
    }

    /**
     * 处理组合优惠券的接口返回数据
     */
    private void handleCoupon(BLSBaseModel model) {
        // Writes the chosen codes onto the order and takes the reply data as the coupon discount,
        // for both the bound field and the order. The available codes are read from the parent
        // model. Example: vouchers A and B with available list [B, C] give isAvailableVoucher
        // true. Without a parent model the flag keeps its previous value.
        if (null != cloudOrder)
            cloudOrder.setCouponList(selectCoupons);
        if (model.getData() != null) {
            couponDiscountAmount.set((Double) model.getData());
            getCloudOrder().setCouponAmount((Double) model.getData());
        }
        if (model.getParent() != null) {
            List couponlist = (List) model.getParent().getData();
            availableCouponList.set(couponlist);

            isAvailableVoucher = false;
            for (BLSCloudCoupon cloudCoupon : voucherList) {
                if (couponlist.contains(cloudCoupon.getCouponCode())) {
                    isAvailableVoucher = true;
                }
            }
        }

        handleVoucher(model);
    }

    /**
     * 代金券设置
     */
    private void handleVoucher(BLSBaseModel model) {
        // Acts only when the reply has a cash-coupon discount amount. Example: amount 5.0 gives
        // state 2 (used); amount 0 with no vouchers gives 0; amount 0 with an available voucher
        // gives 1; amount 0 with vouchers, none available, gives 3. The amount is stored in every
        // case.
        if (model.getChild("data:cashCouponDiscountAmount") != null) {
            double amount = (double) model.getChild("data:cashCouponDiscountAmount").getData();
            if (amount > 0) {
                setVoucherType(VOUCHER_TYPE_TWO);
            } else {
                if (voucherList.size() == 0) {
                    setVoucherType(VOUCHER_TYPE_EMPTY);
                } else if (isAvailableVoucher) {
                    setVoucherType(VOUCHER_TYPE_ONE);
                } else {
                    setVoucherType(VOUCHER_TYPE_THREE);
                }
            }
            setCashCouponDiscountAmount(amount);
        }
    }



    /**
     * 通过接口获取一个新的订单支付详情。其实，接口主要返回了两个数据：<br>
     * 1、订单原价 <br>
     * 2、订单使用优惠券、积分后用户需要支付的金额
     */
    public BLPromise queryOrderPayAmount() {
        // Sends the whole cloudOrder with category "0" and applies the reply: goods amount,
        // payable amount, maximum points and their value, points amount and pay details. Points,
        // coupons and address must already be set on the order, because the order object is sent
        // as it stands.
        requestCount++;
        BLSOrderService service = BLSOrderService.getInstance();
        BLSOrderPayAmountBuilder builder = (BLSOrderPayAmountBuilder) service
                .getRequestBuilder("1624");
        builder.setMemberToken(getMember().getMemberToken())
                .setOrder(cloudOrder)
                .setCategoryId("0");
        return service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                requestCount--;
                BLSCloudPayAmount payAmount = (BLSCloudPayAmount) value;
                setGoodsAmount(payAmount.getOrderAmount());
                setPayableAmount(payAmount.getPayAmount());
                // 设置最大积分和抵扣金额
                setMaxUsePoint(payAmount.getMaxUsePoint());
                setMaxUsePointsAmount(payAmount.getMaxUsePointsAmount());
                // 校验积分是否超过最大积分
                if (cloudOrder.getPoints() > payAmount.getMaxUsePoint()) {
                    // Example: the order carries 800 points but the reply allows 500. The points
                    // amount becomes the maximum amount, and setUsePoint(500) sends another
                    // request. setUsePoint does nothing while points are unchecked.
                    setPointsAmount(payAmount.getMaxUsePointsAmount());
                    setUsePoint(payAmount.getMaxUsePoint());
                } else {
                    setPointsAmount(payAmount.getPointsAmount());
                }
                payDetailField.set(payAmount.getPayDetailsList());
                return null;
            }
        }).except(new IBLPromiseResultHandler() {

            @Override
            public Object onResult(Object value) {
                // The counter is lowered on failure too; otherwise submit would stay blocked.
                requestCount--;
                setException((Exception) value);
                return null;
            }
        });

    }


    /**
     * Resets pay type, send time, points and invoice fields on the order, sets the invoice and
     * remark texts to their placeholders and hides the send-type choice. It then loads the freight
     * description (type 1 when the premium amount is non-zero, else 0) and the shop send type;
     * that reply chooses pickup or delivery and loads coupons. Needs an order with a shop.
     */
    public void setDefaultData() {
        if (null == cloudOrder) {
            return;
        }
        setSubmitStatus(true);
        cloudOrder.setPayType(0);
        cloudOrder.setSendTime(0);
        cloudOrder.setPointsAmount(0.0);
        cloudOrder.setPoints(0);
        cloudOrder.setInvoiceType(invoiceType);
        cloudOrder.setInvoiceTitleType(invoiceTitleType);
        cloudOrder.setInvoiceTitleContent(invoiceTitleContent);
        setInvoiceText("机打收据联");
        setRemark("选填");
        setSelectSendType(false);
        if (cloudOrder.getPremiumAmount() != 0) {
            queryFreightDesc(1);
        } else {
            queryFreightDesc(0);
        }
        queryShopSendType(cloudOrder.getShop().getShopCode());
    }

    /**
     * 获取发票Json
     */
    public JsonObject getInvoiceJson() {
        // Bundles the current invoice values; a null title content or tax id is added as a JSON
        // null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("invoiceType", invoiceType);
        jsonObject.addProperty("invoiceTitleType", invoiceTitleType);
        jsonObject.addProperty("invoiceTitleContent", invoiceTitleContent);
        jsonObject.addProperty("invoiceTaxId", invoiceTaxId);
        return jsonObject;
    }

    /**
     * 设置发票数据
     */
    private void setInvoiceData() {
        // Turns the invoice values into the summary text and copies them onto the order. Type 1
        // with title type 0 shows the personal text. With title type 1 and some content, titles
        // longer than 10 characters keep their first 4 and last 6: a 12-character "ABCDEFGHIJKL"
        // becomes "ABCD...GHIJKL". Any other combination leaves the previous text.
        cloudOrder.setInvoiceType(invoiceType);
        switch (invoiceType) {
            case 0:
                setInvoiceText("机打收据联");
                break;
            case 1:
                if (invoiceTitleType == 0) {
                    setInvoiceText("纸质发票-个人-明细");
                } else if (invoiceTitleType == 1 && invoiceTitleContent != null) {
                    String title = invoiceTitleContent;
                    if (title.length() > 10) {
                        title = title.substring(0, 4) + "..." + title.substring(title.length() - 6);
                    }
                    setInvoiceText("纸质发票-" + title + "-明细");
                }
                break;
            case 2:
                setInvoiceText("增值税发票-明细");
                break;
            default:
                break;
        }
        cloudOrder.setInvoiceTitleType(invoiceTitleType);
        cloudOrder.setInvoiceTitleContent(invoiceTitleContent);
        cloudOrder.setInvoiceTaxId(invoiceTaxId);
    }

    /**
     * 设置默认优惠券列表
     */
    public void queryDefaultCoupon(int sendType, boolean isChange) {
        // Uses the draft-order coupon query when a draft id is set, first asking views to reread
        // goods, and the goods-based query otherwise; isChange is passed on as permission to use
        // the cache.
        if (draftOrderId == null) {
            queryCouponList(sendType, isChange);
        } else {
            if (cloudOrder != null && cloudOrder.getGoodsList() != null) {
                setGoodsList(cloudOrder.getGoodsList());
            }
            queryDraftOrderCouponList(sendType, isChange);
        }
    }


    /**
     * 设置提醒文字（自提地址或收货地址）
     */
    public void setRemind() {
        // Pickup shows the shop's pick address and delivery shows the chosen address. The reminder
        // is hidden when that address is missing, or, for delivery, when BLSStringUtil.checkNull
        // reports it.
        if (isSelf) {
            if (null != getCloudOrder() && getCloudOrder().getShop() != null && getCloudOrder().getShop().getPickAddress() != null) {
                setRemindStr("自提：" + getCloudOrder().getShop().getPickAddress());
                setShowRemind(true);
            } else {
                setShowRemind(false);
            }
        } else {
            if (null == cloudAddress || BLSStringUtil.checkNull(cloudAddress.getAddress())) {
                setShowRemind(false);
            } else {
                setRemindStr("送至：" + cloudAddress.getAddress());
                setShowRemind(true);
            }
        }
    }

    /**
     * 温馨提示
     */
    public void queryOrderTipsByStore() {
        // Loads the tip by the shop's store type and code and publishes it on cloudTipField; needs
        // an order with a shop.
        OrderContext.getInstance().queryOrderTipsByStore(getCloudOrder().getShop().getStoreType(), getCloudOrder().getShop().getStoreCode()).then(new BLSServiceOutputPipeBaseImp() {
            @Override
            protected void onPresent(Object object) {
                BLSCloudTip tipInfo = (BLSCloudTip) object;
                cloudTipField.set(tipInfo);
            }
        });
    }

    /**
     * 提交订单/确认草稿单
     */
    public void submit(double latitude, double longtitude) {
        // Returns without sending while any pay-amount request is pending, so the order never goes
        // out with amounts still being recalculated. Delivery needs a chosen address because its
        // id is read here; pickup sends null. A draft id routes to confirmDraftOrder, otherwise
        // submitOrder runs; the check value is always 0.
        if (requestCount > 0) {
            Log.e(TAG, "err msg:还有未完成请求");
            return;
        }
        String addressId = !isSelf ? getCloudAddress().getAddressId() : null;
        int check = 0;
        if (null != getDraftOrderId()) {
            confirmDraftOrder(addressId, check, latitude, longtitude);
        } else {
            submitOrder(latitude, longtitude, check);
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder(double latitude, double longtitude, int checkinfo) {
        // Submits with cart id, location and tracking values, and prefers mmc_p from the page
        // parameters over the context value. The returned order id is kept and passed to
        // isOrderExpire, whose BLSRechargeOrder result is published on orderPayedField; a failure
        // at any step goes to setException.
        OrderContext.getInstance().
                submitOrder(UserInfoContext.getInstance().getUser(), getCloudOrder(), getCartId(), checkinfo, latitude, longtitude,
                        TextUtils.isEmpty(mmc_p) ? SensorsResourceContext.getInstance().getMmc_p() : mmc_p,
                        SensorsResourceContext.getInstance().getMMC()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                BLSBaseModel model = (BLSBaseModel) value;
                orderId = (String) model.getData();
                return OrderContext.getInstance().isOrderExpire(UserInfoContext.getInstance().getUser(), orderId);
            }
        }).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                orderPayedField.set((BLSRechargeOrder) value);
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                setException((Exception) value);
                return null;
            }
        });

    }

    /**
     * 确认草稿单
     */
    private void confirmDraftOrder(String addressId, int checkinfo, double latitude, double longtitude) {
        // Confirms the draft with the address id and location. The local mmc_p shadows the field,
        // so the context value is always sent here. A reply without an order id becomes a
        // NullPointerException inside the handler; otherwise the flow matches submitOrder.
        if (null == getCloudOrder()) {
            return;
        }
        String mmc = SensorsResourceContext.getInstance().getMMC();
        String mmc_p = SensorsResourceContext.getInstance().getMmc_p();
        OrderContext.getInstance().confirmDraftOrder(UserInfoContext.getInstance().getUser(), getCloudOrder(), draftOrderId, addressId, checkinfo, latitude, longtitude
                , mmc, mmc_p).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                BLSBaseModel model = (BLSBaseModel) value;
                if (model.getData() != null) {
                    orderId = (String) model.getData();
                } else {
                    throw new NullPointerException();
                }
                return OrderContext.getInstance().isOrderExpire(UserInfoContext.getInstance().getUser(), orderId);
            }
        }).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                orderPayedField.set((BLSRechargeOrder) value);
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                setException((Exception) value);
                return null;
            }
        });
    }

    /**
     * Also reports the login exception through getMember when nobody is logged in.
     */
    public boolean islogin() {
        return getMember() != null;
    }


    /**
     * Always starts from a new order, even when the parameters are null or lack orderParam, and
     * notifies views once at the end. An orderId makes this a draft; cartId and mmc_p are
     * optional, and shop and goods are parsed when present.
     */
    public void parserCloudOrder(JsonObject jsonObject) {
        cloudOrder = new BLSCloudOrder("cloudOrder");

        if (jsonObject != null && jsonObject.has("orderParam")) {
            JsonObject orderParamObject = jsonObject.get("orderParam").getAsJsonObject();
            if (orderParamObject.has("orderId") && !orderParamObject.get("orderId").isJsonNull()) {
                draftOrderId = orderParamObject.get("orderId").getAsString();
                cloudOrder.setOrderId(draftOrderId);
            }
            if (orderParamObject.has("cartId") && !orderParamObject.get("cartId").isJsonNull()) {
                cartId = orderParamObject.get("cartId").getAsString();
            }
            if (orderParamObject.has("mmc_p") && !orderParamObject.get("mmc_p").isJsonNull()) {
                mmc_p = orderParamObject.get("mmc_p").getAsString();
            }
            if (orderParamObject.has("shop")) {
                JsonObject jsonObject1 = orderParamObject.get("shop").getAsJsonObject();
                BLSCloudShop cloudShop = mGson.fromJson(jsonObject1, BLSCloudShop.class);
                cloudOrder.setShop(cloudShop);
            }
            if (orderParamObject.has("goodsList") && orderParamObject.get("goodsList").isJsonArray()) {
                // productIdList is recreated here, so a later refresh covers only this order's
                // products.
                productIdList = new ArrayList<>();
                JsonArray orderGoodses = orderParamObject.get("goodsList").getAsJsonArray();
                List<BLSCloudOrderGoods> orderGoodsesList = parserCloudOrderGoodses(orderGoodses);
                cloudOrder.setGoodsList(orderGoodsesList);
            }
        }
        setCloudOrder(cloudOrder);
    }

    /**
     * 解析订单中的商品列表
     */
    private List<BLSCloudOrderGoods> parserCloudOrderGoodses(JsonArray orderGoodsArray) {
        // Each element must be an object containing a goods object, or parsing throws. Example: a
        // line with count 3 whose goods weigh 0.5 adds 1.5 to weight. An mmc inside the goods
        // object replaces the one on the line, and dynamic attributes are parsed one by one when
        // given as an array.
        List<BLSCloudOrderGoods> cloudOrderGoodsesList = new ArrayList<>();
        if (null != productIdList)
            productIdList.clear();
        for (JsonElement jsonElement : orderGoodsArray) {
            JsonObject object1 = jsonElement.getAsJsonObject();
            BLSCloudOrderGoods goods = new BLSCloudOrderGoods("cloudOrderGoods");
            if (object1.has("count") && !object1.get("count").isJsonNull()) {
                goods.setCount(object1.get("count").getAsInt());
            }

            if (object1.has("resourceInfo") && object1.get("resourceInfo").isJsonObject()) {
                JsonObject resourceInfo = object1.get("resourceInfo").getAsJsonObject();
                goods.setResourceInfo(mGson.fromJson(resourceInfo, BLSCloudResource.class));
            }

            if (object1.has("mmc") && !object1.get("mmc").isJsonNull()) {
                goods.setMmc(object1.get("mmc").getAsString());
            }

            JsonObject goodsObject = object1.get("goods").getAsJsonObject();
            BLSCloudGoods cloudGoods = mGson.fromJson(goodsObject, BLSCloudGoods.class);
            if (goodsObject.has("productId") && !goodsObject.get("productId").isJsonNull()) {
                goods.setProductId(goodsObject.get("productId").getAsString());
                if (productIdList != null) {
                    productIdList.add(goodsObject.get("productId").getAsString());
                }
            }
            //累计订单总重量
            weight += cloudGoods.getWeight() * goods.getCount();
            goods.setGoods(cloudGoods);
            if (goodsObject.has("mmc") && !goodsObject.get("mmc").isJsonNull()) {
                goods.setMmc(goodsObject.get("mmc").getAsString());
            }

            // 设置动态属性
            if (object1.has("dynamicAttributes") && object1.get("dynamicAttributes").isJsonArray()) {
                JsonArray jsonArray = object1.get("dynamicAttributes").getAsJsonArray();
                List<BLSDynamicAttributes> dynamicAttributes = new ArrayList<>();
                for (JsonElement jsonElement1 : jsonArray) {
                    dynamicAttributes.add(new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().fromJson(jsonElement1, BLSDynamicAttributes.class));
                }
                goods.setDynamicAttributes(dynamicAttributes);
            }
            cloudOrderGoodsesList.add(goods);
        }
        return cloudOrderGoodsesList;
    }

    /**
     * Dispatches on the string content, and the order of the tests matters. The exact text
     * "addressnull" clears the address; next, any string containing "addressId" is read as an
     * address, then "remark", then "invoiceType". A string holding both an address id and a remark
     * is therefore read as an address. Needs an order.
     */
    public void parseNewIntent(String jsonStr) {
        if (jsonStr.equals("addressnull")) {
            cloudAddress = null;
            setShowAddress(true);
            cloudOrder.setAddressId(null);
            notifyPropertyChanged(BR.cloudAddress);
            setRemind();
        } else if (jsonStr.contains("addressId")) {
            cloudAddress = mGson.fromJson(jsonStr, BLSCloudAddress.class);
            setShowAddress(true);
            setCloudAddress(cloudAddress, false);
        } else if (jsonStr.contains("remark")) {
            JsonObject jsonObject = mGson.fromJson(jsonStr, JsonObject.class);
            getCloudOrder().setOrderRemark(jsonObject.get("remark").getAsString());
            // An empty remark is stored on the order as empty, but the view shows the placeholder
            // text.
            String remark = jsonObject.get("remark").getAsString().equals("") ? "选填" : jsonObject.get("remark").getAsString();
            setRemark(remark);
        } else if (jsonStr.contains("invoiceType")) {
            JsonObject jsonObject = mGson.fromJson(jsonStr, JsonObject.class);
            invoiceType = jsonObject.get("invoiceType").getAsInt();
            // Without invoiceTitleType the earlier title values are kept; a title type other than
            // 1 clears the content and tax id.
            if (jsonObject.has("invoiceTitleType")) {
                invoiceTitleType = jsonObject.get("invoiceTitleType").getAsInt();
                if (invoiceTitleType == 1) {//团队
                    if (jsonObject.has("invoiceTitleContent")) {
                        invoiceTitleContent = jsonObject.get("invoiceTitleContent").getAsString();
                    }
                    if (jsonObject.has("invoiceTaxId")) {
                        invoiceTaxId = jsonObject.get("invoiceTaxId").getAsString();
                    }
                } else {
                    invoiceTitleContent = null;
                    invoiceTaxId = null;
                }
            }
            setInvoiceData();
        }
    }

    /**
     * 取提交订单的门店的信息
     */
    public BLSCloudShop getOrderShop() {
        // Null when there is no order or the order has no shop.
        if (null == cloudOrder || null == cloudOrder.getShop()) {
            return null;
        }
        return cloudOrder.getShop();
    }

    /**
     * Log tag taken from the page class name.
     */
    private static String TAG = SubmitOrderPage.class.getName();
    
}
