/*
 * Wraps order and after-sales calls to the cloud-store services in one eagerly created shared
 * instance. Each method takes a request builder from a service by request code, fills it from the
 * member's token and the arguments, and returns the service's promise. Some methods add a then
 * step that reshapes the result. Several first check member and orderId and, when either is null,
 * return a promise built from an exception without sending anything. queryPickCode adds a key
 * exchange so the reply arrives encrypted and is decrypted before the caller sees it.
 */
package com.bl.context;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.crypto.AESUtils;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.sdk.util.crypto.HexString;
import com.dorvenex.sdk.util.crypto.RSAUtils;
import com.dorvenex.sdk.util.crypto.tool.AESKeyGenerator;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSAfterSalesOrderService;
import com.dorvenex.service.cloudstore.afterSalesOrder.BLSApplyOrderAfterSalesBuilder;
import com.dorvenex.service.cloudstore.order.BLSCancelOrderBuilder;
import com.dorvenex.service.cloudstore.order.BLSConfirmDraftOrderBuilder;
import com.dorvenex.service.cloudstore.order.BLSConfirmGetGoodsBuilder;
import com.dorvenex.service.cloudstore.order.BLSDeleteOrderBuilder;
import com.dorvenex.service.cloudstore.order.BLSIsOrderExpireBuilder;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.BLSQueryFreightBuilder;
import com.dorvenex.service.cloudstore.order.BLSQueryFreightDescBuilder;
import com.dorvenex.service.cloudstore.order.BLSQueryOrderDetailBuilder;
import com.dorvenex.service.cloudstore.order.BLSQueryOrderNumBuilder;
import com.dorvenex.service.cloudstore.order.BLSQueryOrderTrackBuilder;
import com.dorvenex.service.cloudstore.order.BLSQueryPickCodeBuilder;
import com.dorvenex.service.cloudstore.order.BLSQueryPromotionInfoForOrderGoodsBuilder;
import com.dorvenex.service.cloudstore.order.BLSQueryReceiptBarcodeBuilder;
import com.dorvenex.service.cloudstore.order.BLSQueryReceiptDetailsBuilder;
import com.dorvenex.service.cloudstore.order.BLSSubmitOrderBuilder;
import com.dorvenex.service.cloudstore.order.BLSValidateDraftOrderBuilder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.BLSQueryOrderTipsBuilder;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;

import java.util.List;

public class OrderContext {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static OrderContext sInstance = new OrderContext();

    public static OrderContext getInstance(){
        return sInstance;
    }

    private OrderContext(){

    }

    /**
     * Coordinates are sent only when both are nonzero; for example, longitude 121.5 with latitude
     * 0 sends neither. The two optional mmc values are set only when non-empty. member must not be
     * null, because its token is read without a check.
     */
    public BLPromise submitOrder(@NonNull BLSMember member, BLSCloudOrder order, String cartIdList, int componentFlag,
                                 double longitude, double latitude, @Nullable String mmcP, @Nullable String mmc) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSSubmitOrderBuilder builder = (BLSSubmitOrderBuilder) orderService.getRequestBuilder("1607");
        builder.setComponentFlag(componentFlag);
        if (latitude != 0 && longitude != 0) {
            builder.setLongitude(longitude).setLatitude(latitude);
        }
        builder.setMemberToken(member.getMemberToken()).setOrder(order).setCartId(cartIdList);
        if (!TextUtils.isEmpty(mmcP)) {
            builder.setMmc_p(mmcP);
        }
        if (!TextUtils.isEmpty(mmc)) {
            builder.setMmc(mmc);
        }
        return orderService.exec(builder.build());
    }

    public BLPromise quitOrder(@NonNull BLSMember member, @NonNull String orderId) {
        // A null member or order id yields a promise made from an exception, and no request is
        // built.
        if (member == null || orderId == null) {
            return new BLPromise(new Exception("member is null"));
        }
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSCancelOrderBuilder builder = (BLSCancelOrderBuilder) orderService.getRequestBuilder("1608");
        builder.setOrderId(orderId).setMemberToken(member.getMemberToken());
        // Cancellation always sends component flag 0 rather than a caller-chosen value.
        builder.setComponentFlag(0);
        return orderService.exec(builder.build());
    }

    public BLPromise isOrderExpire(@NonNull BLSMember member, @NonNull String orderId) {
        if (member == null || orderId == null) {
            return new BLPromise(new Exception("member is null"));
        }
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSIsOrderExpireBuilder builder = (BLSIsOrderExpireBuilder) orderService.getRequestBuilder("1610");
        builder.setOrderId(orderId).setMemberToken(member.getMemberToken());
        // The result is cast to BLSRechargeOrder and stamped with the requested order id as its
        // order number before it reaches the caller.
        return orderService.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                BLSRechargeOrder order = (BLSRechargeOrder) data;
                order.setOrderNo(orderId);
                return order;
            }
        });
    }

    public BLPromise queryOrderDetails(BLSMember member, String orderId) {
        if (member == null || orderId == null) {
            return new BLPromise(new Exception("member is null"));
        }
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSQueryOrderDetailBuilder builder = (BLSQueryOrderDetailBuilder) orderService.getRequestBuilder("1606");
        builder.setOrderId(orderId).setMemberToken(member.getMemberToken());
        // The then step only casts the result to BLSCloudOrder and passes the same object on.
        return orderService.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                return (BLSCloudOrder) data;
            }
        });
    }

    public BLPromise confirmReceiveGoods(BLSMember member, String orderId) {
        if (member == null || orderId == null) {
            return new BLPromise(new Exception("member is null"));
        }
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSConfirmGetGoodsBuilder builder = (BLSConfirmGetGoodsBuilder) orderService.getRequestBuilder("1614");
        builder.setMemberToken(member.getMemberToken()).setOrderId(orderId);
        return orderService.exec(builder.build());
    }

    /**
     * Confirms a draft by copying choices from order: coordinates go only when both are nonzero,
     * and address, coupon list and remark only when non-null. mmc and mmcP are always set, even
     * when null, and order must be non-null because its getters run unchecked.
     */
    public BLPromise confirmDraftOrder(@NonNull BLSMember member, @NonNull BLSCloudOrder order, @NonNull String orderId,
                                       String addressId, int componentFlag, double longitude, double latitude,
                                       String mmc, String mmcP) {
        if (member == null || orderId == null) {
            return new BLPromise(new Exception("member is null"));
        }
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSConfirmDraftOrderBuilder builder = (BLSConfirmDraftOrderBuilder) orderService.getRequestBuilder("1615");
        builder.setMemberToken(member.getMemberToken()).setOrderId(orderId);
        if (longitude != 0 && latitude != 0) {
            builder.setLatitude(latitude);
            builder.setLongitude(longitude);
        }
        if (addressId != null) {
            builder.setAddressId(addressId);
        }
        // Send type and time, invoice fields, pay type, points and pay amount are copied as the
        // order holds them, nulls included.
        builder.setSendType(order.getSendType());
        builder.setSendTime(order.getSendTime());
        builder.setInvoiceType(order.getInvoiceType());
        builder.setPayType(order.getPayType());
        builder.setInvoiceTitleType(order.getInvoiceTitleType());
        builder.setInvoiceTitleContent(order.getInvoiceTitleContent());
        builder.setInvoiceTaxId(order.getInvoiceTaxId());
        builder.setComponentFlag(componentFlag);
        builder.setPoints(order.getPoints());
        builder.setPayAmount(order.getPayAmount());
        builder.setMmc(mmc);
        builder.setMmc_p(mmcP);
        if (order.getCouponList() != null) {
            builder.setCouponList(order.getCouponList());
        }
        if (order.getOrderRemark() != null) {
            builder.setOrderRemark(order.getOrderRemark());
        }
        return orderService.exec(builder.build());
    }

    /**
     * member's id and token are read without a null check; province name and code, city code and
     * weight are sent as given.
     */
    public BLPromise queryFreight(@NonNull BLSMember member, String storeCode, String provinceCode, String province, String cityCode, String city, double weight) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSQueryFreightBuilder builder = (BLSQueryFreightBuilder) orderService.getRequestBuilder("1609");
        builder.setMemberId(member.getMemberId()).setMemberToken(member.getMemberToken()).setShopCode(storeCode);
        // Target city falls back to the province name when city is null or empty; for example,
        // city "" with province "P" sends "P" as the target city.
        if (city != null && !city.equals("")) {
            builder.setTargetCity(city);
        } else {
            builder.setTargetCity(province);
        }
        builder.setTargetCityId(cityCode).setTargetProvince(province).setTargetProvinceId(provinceCode).setWeight(weight);
        return orderService.exec(builder.build());
    }

    /**
     * A key is generated from the member token and RSA-encrypted with the public key in
     * cloud_pub.pem, loaded through context. The hex result is converted to bytes and sent
     * Base64-encoded as the secret key. The reply's data string is then AES-decrypted with the
     * Base64-decoded plain key, so the promise resolves to the decrypted text.
     */
    public BLPromise queryPickCode(@NonNull Context context, @NonNull BLSMember member, String orderId) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSQueryPickCodeBuilder builder = (BLSQueryPickCodeBuilder) orderService.getRequestBuilder("1611");
        String strRandom = member.getMemberToken();
        String plainSecretKey = AESKeyGenerator.generateKey(strRandom);
        String secretKey = Base64.encode(HexString.hexStringToBytes(RSAUtils.encrypt(plainSecretKey,
                RSAUtils.loadPublicKey(context, "cloud_pub.pem"))));
        builder.setMemberToken(member.getMemberToken()).setOrderId(orderId).setSecretKey(secretKey);

        return orderService.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                BLSBaseModel model = (BLSBaseModel) data;
                String decryptCode = (String) model.getData();
                // plainSecretKey is captured from the enclosing call, so each reply is decrypted
                // with the key generated for its own request.
                String key = AESUtils.decrypt(Base64.decode(plainSecretKey), null , decryptCode);

                return key;
            }
        });
    }

    /**
     * Sends the goods list and shop code with the member token; member must be non-null.
     */
    public BLPromise queryPromotion(@NonNull BLSMember member, List<BLSCloudOrderGoods> goodsList, String storeCode) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSQueryPromotionInfoForOrderGoodsBuilder builder = (BLSQueryPromotionInfoForOrderGoodsBuilder) orderService.getRequestBuilder("1616");
        builder.setMemberToken(member.getMemberToken()).setGoodsList(goodsList).setShopCode(storeCode);
        return orderService.exec(builder.build());
    }

    /**
     * No null guard here: member must be non-null because its token is read directly.
     */
    public BLPromise queryOrderTrack(@NonNull BLSMember member, String orderId) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSQueryOrderTrackBuilder builder = (BLSQueryOrderTrackBuilder) orderService.getRequestBuilder("1612");
        builder.setMemberToken(member.getMemberToken()).setOrderId(orderId);
        return orderService.exec(builder.build());
    }

    /**
     * Only the member token is sent; the count query takes no other input.
     */
    public BLPromise queryOrderNum(@NonNull BLSMember member) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSQueryOrderNumBuilder builder = (BLSQueryOrderNumBuilder) orderService.getRequestBuilder("1613");
        builder.setMemberToken(member.getMemberToken());
        return orderService.exec(builder.build());
    }

    /**
     * Goes to the after-sales service rather than the order service, with component flag fixed at
     * 0.
     */
    public BLPromise applyAfterSalesForOrder(@NonNull BLSMember member, String orderId) {
        BLSAfterSalesOrderService afterSalesOrderService = BLSAfterSalesOrderService.getInstance();
        BLSApplyOrderAfterSalesBuilder builder =
                (BLSApplyOrderAfterSalesBuilder) afterSalesOrderService.getRequestBuilder("1703");
        builder.setMemberToken(member.getMemberToken()).setOrderId(orderId);
        builder.setComponentFlag(0);
        return afterSalesOrderService.exec(builder.build());
    }

    /**
     * Needs no member: only the store type and code are sent, to the miscellaneous service.
     */
    public BLPromise queryOrderTipsByStore(String storeType, String storeCode) {
        BLSMiscellaneousService miscellaneousService = BLSMiscellaneousService.getInstance();
        BLSQueryOrderTipsBuilder builder = (BLSQueryOrderTipsBuilder) miscellaneousService.getRequestBuilder("1309");
        builder.setStoreCode(storeCode).setStoreType(storeType);
        return miscellaneousService.exec(builder.build());
    }

    /**
     * Same null guard as quitOrder: a null member or order id yields an exception-built promise
     * without a request.
     */
    public BLPromise validateDraftOrder(@NonNull BLSMember member, String orderId) {
        if (member == null || orderId == null) {
            return new BLPromise(new Exception("member is null"));
        }
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSValidateDraftOrderBuilder builder = (BLSValidateDraftOrderBuilder) orderService.getRequestBuilder("1618");
        builder.setMemberToken(member.getMemberToken()).setOrderId(orderId);
        return orderService.exec(builder.build());
    }

    /**
     * Only the premium flag is sent, with no member token.
     */
    public BLPromise queryFreightDesc(int premiumFlag) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSQueryFreightDescBuilder builder = (BLSQueryFreightDescBuilder) orderService.getRequestBuilder("1622");
        builder.setPremiumFlag(premiumFlag);
        return orderService.exec(builder.build());
    }

    /**
     * Unlike quitOrder there is no null guard, so member must be non-null.
     */
    public BLPromise deleteOrder(@NonNull BLSMember member, String orderId) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSDeleteOrderBuilder builder = (BLSDeleteOrderBuilder)orderService.getRequestBuilder("1621");
        builder.setMemberToken(member.getMemberToken()).setOrderId(orderId);
        return orderService.exec(builder.build());
    }

    /**
     * Takes a raw member token instead of a BLSMember; the token and order id go on the request.
     */
    public BLPromise queryReceiptBarcode(String shopCode, String memberToken, String orderId) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSQueryReceiptBarcodeBuilder builder = (BLSQueryReceiptBarcodeBuilder)orderService.getRequestBuilder("1625");
        builder.setMemberToken(memberToken).setOrderId(orderId);
        return orderService.exec(builder.build());
    }

    /**
     * Same inputs as queryReceiptBarcode, sent under a different request code for the receipt
     * details.
     */
    public BLPromise queryReceiptDetails(String shopCode, String memberToken, String orderId) {
        BLSOrderService orderService = BLSOrderService.getInstance();
        BLSQueryReceiptDetailsBuilder builder = (BLSQueryReceiptDetailsBuilder)orderService.getRequestBuilder("1626");
        builder.setMemberToken(memberToken).setOrderId(orderId);
        return orderService.exec(builder.build());
    }
}
