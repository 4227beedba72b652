/*
 * Runs the order confirmation screen. onCreate binds one SubmitOrderPageVM to the page and its
 * included sections, registers click and VM callbacks, and parses the "params" order. Only if the
 * user is logged in does it start the goods, tips and default-address requests behind a loading
 * dialog. Results from the address, invoice and remark pages come back through onNewIntent, and
 * coupons and vouchers are picked in a bottom popup. Submitting calls the VM with the store
 * location. When the order-paid field fires, the cashier opens with request code 201, and
 * onActivityResult turns the returned status into a PayResultPage navigation and finishes this
 * page.
 */
package com.bl.function.trade.order.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivitySubmitOrderPageBinding;
import com.bl.context.AddressContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.order.view.VouchersPopupWindow;
import com.bl.function.trade.order.view.adapter.VouchersAdapter;
import com.bl.function.trade.order.view.vm.PayResultVM;
import com.bl.function.trade.order.view.vm.SubmitOrderPageVM;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.ConfigReader;
import com.bl.util.DisplayUtils;
import com.bl.util.KeyboardUtil;
import com.bl.widget.LoadingDialog;
import com.bl.widget.SubmitOrderGoodsView;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交订单页（参数 orderParam：shop、goodsList，购物袋结算另带 cartId，草稿单带 orderId）。
 * 配送方式、收货地址、发票、备注、优惠券、代金券、积分都在本页选择，提交后打开收银台。
 * 收货地址、发票、备注的选择页通过 PageManager.back 带回数据，在 onNewIntent 中交给 vm。
 */
public class SubmitOrderPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Sent as backPageId so the chooser pages return their results to this page.
     */
    private static final String PAGE_ID = "SubmitOrderPage";

    private CsActivitySubmitOrderPageBinding binding;
    private SubmitOrderPageVM vm;
    /**
     * Created on the first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created on the first coupon or voucher tap. The same window serves both lists and is
     * refilled through setData each time it opens.
     */
    private VouchersPopupWindow vouchersPopupWindow;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_submit_order_page);
        vm = new SubmitOrderPageVM();
        binding.setVm(vm);
        // Each included layout has its own binding variable, so each one must be given the VM
        // separately.
        binding.csLayoutDeliveryHeader.setVm(vm);
        binding.csLayoutGoodsItem.setVm(vm);
        binding.csLayoutDeliveryPayItem.setVm(vm);
        binding.csLayoutDeliveryAmountItem.setVm(vm);
        binding.csLayoutSubmitOrderFooter.setVm(vm);
        // Widgets and VM callbacks are set up before the order is parsed and requests start.
        initWidget();
        initVM();

        vm.parserCloudOrder(new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class));
        // When the user is not logged in, no request runs and no loading dialog is shown.
        if (!vm.islogin()) {
            return;
        }
        showLoading();
        vm.refreshOrderConfirmGoodsInfo();
        vm.querySalesTip();
        // Store tips are requested only when the parsed order has a shop.
        if (vm.getOrderShop() != null) {
            vm.queryOrderTipsByStore();
        }
        queryDefaultAddress();
    }

    private void initWidget() {
        binding.shopSelectTitle.setText("确认订单");
        binding.shopSelectBackButton.setOnClickListener(this);
        binding.csLayoutDeliveryHeader.deliveryTypeSendTv.setOnClickListener(this);
        binding.csLayoutDeliveryHeader.deliveryTypeSelfTv.setOnClickListener(this);
        binding.csLayoutDeliveryHeader.addAddressTv.setOnClickListener(this);
        binding.csLayoutDeliveryHeader.deliveryAddressLayout.setOnClickListener(this);
        binding.csLayoutDeliveryPayItem.layoutSubimtOrderInvoice.setOnClickListener(this);
        binding.csLayoutDeliveryPayItem.layoutSubimtOrderRemark.setOnClickListener(this);
        binding.csLayoutDeliveryAmountItem.layoutSubimtOrderUseCoupon.setOnClickListener(this);
        binding.csLayoutDeliveryAmountItem.layoutSubimtOrderVoucher.setOnClickListener(this);
        binding.csLayoutDeliveryAmountItem.pointCheck.setOnClickListener(this);
        binding.csLayoutSubmitOrderFooter.submitTv.setOnClickListener(this);
        binding.csLayoutDeliveryAmountItem.tvNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Points are applied only on the keyboard's Done action. Returning false for any
                // other action leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    applyUsePoint();
                    KeyboardUtil.closeSoftKeyboard(v);
                    return true;
                }
                return false;
            }
        });
    }

    private void initVM() {
        // Any reported exception closes the loading dialog before the login redirect check.
        vm.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final Exception exception = vm.getExceptionField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, SubmitOrderPage.this);
                    }
                });
            }
        });
        // A new pay detail value is treated as the end of a load, so it only closes the loading
        // dialog.
        vm.getPayDetailField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        });
        // One callback is shared by the discount, coupon list and selected coupons fields, so the
        // coupon label is recomputed whichever of them changes.
        Observable.OnPropertyChangedCallback couponCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCouponText();
                    }
                });
            }
        };
        vm.getCouponDiscountAmount().addOnPropertyChangedCallback(couponCallback);
        vm.getCouponListField().addOnPropertyChangedCallback(couponCallback);
        vm.getSelectCouponsField().addOnPropertyChangedCallback(couponCallback);
        vm.getOrderPayedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The order is read on the callback's thread, then passed to the UI-thread
                // runnable.
                final BLSRechargeOrder rechargeOrder = vm.getOrderPayedField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        toCashier(rechargeOrder);
                    }
                });
            }
        });
    }

    /**
     * 默认收货地址：默认地址，没有默认时取第一个；没有地址时按自提等默认方式初始化
     */
    private void queryDefaultAddress() {
        BLSMember member = UserInfoContext.getInstance().getUser();
        AddressContext.getInstance().queryAddressList(member).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // The list is read from AddressContext rather than from the promise result.
                final List<BLSCloudAddress> addressList = AddressContext.getInstance().getAddressList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BLSCloudAddress defaultAddress = null;
                        if (addressList != null) {
                            for (BLSCloudAddress address : addressList) {
                                // The first address with defaultFlag 1 wins. For example, flags
                                // [0,1,1] pick the second address, [0,0] falls back to the first,
                                // and an empty or null list leaves null.
                                if (address.getDefaultFlag() == 1) {
                                    defaultAddress = address;
                                    break;
                                }
                            }
                            if (defaultAddress == null && !addressList.isEmpty()) {
                                defaultAddress = addressList.get(0);
                            }
                        }
                        vm.setCloudAddress(defaultAddress, true);
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // A failed query gives the VM the same null address as an empty list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vm.setCloudAddress(null, true);
                    }
                });
                return null;
            }
        });
    }

    private void showCouponText() {
        TextView couponTv = binding.csLayoutDeliveryAmountItem.userCouponTv;
        // A positive discount takes precedence. For example, 5.0 shows "-¥5.00", no coupons shows
        // "无可用", and three coupons show "3张可用".
        Double discount = vm.getCouponDiscountAmount().get();
        List<BLSCloudCoupon> coupons = vm.getCouponListField().get();
        if (discount != null && discount > 0) {
            couponTv.setText("-¥" + String.format("%.2f", discount));
        } else if (coupons == null || coupons.isEmpty()) {
            couponTv.setText("无可用");
        } else {
            couponTv.setText(coupons.size() + "张可用");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 地址、发票、备注的选择结果
        String params = intent.getStringExtra("params");
        // Empty extras are ignored, and so is anything that arrives before an order has been
        // parsed.
        if (!TextUtils.isEmpty(params) && vm.getCloudOrder() != null) {
            vm.parseNewIntent(params);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.shopSelectBackButton) {
            onBackPressed();
        } else if (v == binding.csLayoutDeliveryHeader.deliveryTypeSendTv) {
            vm.setSelf(false);
        } else if (v == binding.csLayoutDeliveryHeader.deliveryTypeSelfTv) {
            vm.setSelf(true);
        } else if (v == binding.csLayoutDeliveryHeader.addAddressTv || v == binding.csLayoutDeliveryHeader.deliveryAddressLayout) {
            JsonObject params = new JsonObject();
            params.addProperty("backPageId", PAGE_ID);
            // addressId lets the chooser mark the address currently in use.
            if (vm.getCloudAddress() != null) {
                params.addProperty("addressId", vm.getCloudAddress().getAddressId());
            }
            PageManager.getInstance().navigate(this, "ChooseReceiveAddress", params);
        } else if (v == binding.csLayoutDeliveryPayItem.layoutSubimtOrderInvoice) {
            JsonObject params = vm.getInvoiceJson();
            // backPageId is added to the invoice JSON that the VM supplies.
            params.addProperty("backPageId", PAGE_ID);
            PageManager.getInstance().navigate(this, "SetReceiptsInfo", params);
        } else if (v == binding.csLayoutDeliveryPayItem.layoutSubimtOrderRemark) {
            JsonObject params = new JsonObject();
            params.addProperty("backPageId", PAGE_ID);
            // A missing order or remark is sent as an empty string, so the remark page always
            // receives a string.
            params.addProperty("remark", vm.getCloudOrder() == null || vm.getCloudOrder().getOrderRemark() == null ? "" : vm.getCloudOrder().getOrderRemark());
            PageManager.getInstance().navigate(this, "OrderRemarkInputPage", params);
        } else if (v == binding.csLayoutDeliveryAmountItem.layoutSubimtOrderUseCoupon) {
            // Coupons and vouchers share one popup, and an empty or null list opens nothing.
            showCouponWindow("选择优惠券", vm.getCouponListField().get());
        } else if (v == binding.csLayoutDeliveryAmountItem.layoutSubimtOrderVoucher) {
            showCouponWindow("选择代金券", vm.getVoucherList());
        } else if (v == binding.csLayoutDeliveryAmountItem.pointCheck) {
            // Passes the checkbox state after the click has already toggled it.
            vm.setPointCheck(binding.csLayoutDeliveryAmountItem.pointCheck.isChecked());
        } else if (v == binding.csLayoutSubmitOrderFooter.submitTv) {
            submit();
        }
    }

    /**
     * 输入的积分不超过可用积分
     */
    private void applyUsePoint() {
        // Empty or non-numeric input counts as 0. The value is capped at getMaxUsePoint, so "1500"
        // with a maximum of 1000 becomes 1000.
        String text = binding.csLayoutDeliveryAmountItem.tvNumber.getText().toString().trim();
        int point = 0;
        try {
            point = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            point = 0;
        }
        vm.setUsePoint(Math.min(point, vm.getMaxUsePoint()));
    }

    private void showCouponWindow(String title, List<BLSCloudCoupon> coupons) {
        if (coupons == null || coupons.isEmpty()) {
            return;
        }
        if (vouchersPopupWindow == null) {
            vouchersPopupWindow = new VouchersPopupWindow(this);
            // The listener is attached only once, when the window is created. It copies the
            // selection before handing it to the VM, then shows loading and hides the popup.
            vouchersPopupWindow.setOnCheckListener(new VouchersAdapter.OnCheckListener() {
                @Override
                public void onSelectCoupons(List<String> selectCoupons) {
                    showLoading();
                    vm.setSelectCoupons(new ArrayList<>(selectCoupons));
                    vouchersPopupWindow.hideFromBottom();
                }
            });
        }
        // The popup gets a copy, so toggling inside it does not change the VM's selection until a
        // selection is confirmed.
        List<String> selectCoupons = vm.getSelectCoupons() == null ? new ArrayList<String>() : new ArrayList<>(vm.getSelectCoupons());
        vouchersPopupWindow.setData(title, "订单金额：¥" + String.format("%.2f", vm.getGoodsAmount()),
                coupons, selectCoupons, vm.getAvailableCouponList().get());
        vouchersPopupWindow.showFromBottom(binding.getRoot());
    }

    private void submit() {
        // Taps are ignored while the VM's submit status is false. Delivery requires an address,
        // while self pickup does not.
        if (!vm.isSubmitStatus()) {
            return;
        }
        if (!vm.isSelf() && vm.getCloudAddress() == null) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        // Latitude and longitude arrive as strings from StoreContext. Empty or unparsable values
        // become 0.
        vm.submit(parseLocation(StoreContext.getInstance().getLatitude()), parseLocation(StoreContext.getInstance().getLongitude()));
    }

    private double parseLocation(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 订单提交成功后打开收银台（请求码 201）
     */
    private void toCashier(BLSRechargeOrder rechargeOrder) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        BLSCloudOrder order = vm.getCloudOrder();
        // Returns with no message if any piece is missing. The loading dialog was already closed
        // by the order-paid callback.
        if (rechargeOrder == null || member == null || order == null) {
            return;
        }
        // An expiry of zero or less is treated as a closed order, and the cashier is not opened.
        if (rechargeOrder.getExpireIn() <= 0) {
            Toast.makeText(this, "订单已关闭", Toast.LENGTH_SHORT).show();
            return;
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
        // new Date(long) takes epoch milliseconds. The date and time fields are formatted
        // separately in the default time zone.
        Date date = new Date(rechargeOrder.getSubmitOrderTime());
        Map<String, String> data = new HashMap<>();
        data.put("merId", ConfigReader.getValue("CashierCSMerId"));
        data.put("kBLCashierWeChatAPP_ID", ConfigReader.getValue("WXAppId"));
        data.put("kBLCashierWeChatMCH_ID", ConfigReader.getValue("CashierMCHId"));
        data.put("kBLCashierWeChatPARTNER_ID", ConfigReader.getValue("CashierPartnerId"));
        data.put("GoodsTag", "yun_app");
        data.put("memberToken", member.getMemberToken());
        data.put("merOrderNo", rechargeOrder.getOrderNo());
        data.put("tranDate", sdf1.format(date));
        data.put("tranTime", sdf2.format(date));
        data.put("orderExpiryEndTime", String.valueOf(rechargeOrder.getExpireIn()));
        data.put("orderAmt", String.valueOf(vm.getPayableAmount() + vm.getPointsAmount()));
        data.put("discountAmt", String.valueOf(vm.getPayableAmount() + vm.getPointsAmount()));
        data.put("payType", "1");
        data.put("marAfterUrl", rechargeOrder.getCallbackUrl());
        data.put("orderId", vm.getOrderId());
        data.put("CommodityMsg", "即市商品");
        // The request code 201 must match the check in onActivityResult.
        RedirectHelper.getInstance().navigateToCashierPage(this, data, 201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored.
        if (requestCode != 201) {
            return;
        }
        // Only "1" in the PayStatue extra counts as paid. Missing data or extras, for example
        // after a cancelled payment, count as failure.
        String payStatus = data == null || data.getExtras() == null ? null : data.getExtras().getString("PayStatue");
        JsonObject params = new JsonObject();
        if ("1".equals(payStatus)) {
            BLSCloudShop shop = vm.getOrderShop();
            if (shop != null) {
                // Null shop fields are sent as empty strings.
                JsonObject shopJson = new JsonObject();
                shopJson.addProperty("shopCode", shop.getShopCode() == null ? "" : shop.getShopCode());
                shopJson.addProperty("shopLogo", shop.getLogoImgUrl() == null ? "" : shop.getLogoImgUrl());
                shopJson.addProperty("shopName", shop.getName() == null ? "" : shop.getName());
                params.add("shop", shopJson);
            }
            params.addProperty("pay_result", PayResultVM.PAY_RESULT_TYPE_SUCCEED);
        } else {
            params.addProperty("pay_result", PayResultVM.PAY_RESULT_TYPE_FAILED);
        }
        // The orderId is sent for both success and failure.
        params.addProperty("orderId", vm.getOrderId());
        PageManager.getInstance().navigate(this, "PayResultPage", params);
        // 订单已生成，不再回到本页重复提交
        finish();
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the popup hidden before the activity is destroyed, so neither
        // stays attached to a destroyed window.
        dismissLoading();
        if (vouchersPopupWindow != null) {
            vouchersPopupWindow.hideFromBottom();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        PageManager.getInstance().back(this, null, null);
    }

    @BindingAdapter("goodsData")
    public static void setGoodsData(SubmitOrderGoodsView goodsView, List<BLSCloudOrderGoods> goodsList) {
        // Binding adapter that forwards the VM's goods list to the custom goods view.
        goodsView.setOrderGoodsList(goodsList);
    }

    @BindingAdapter("shopLogo")
    public static void setShopLogo(SimpleDraweeView view, String url) {
        // An empty URL leaves the view unchanged. Otherwise the image is requested at 20dp square.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.setController(FrescoUtils.getDraweeControllerBySize(url, DisplayUtils.dip2px(20), DisplayUtils.dip2px(20)));
    }
}
