package com.bl.function.trade.order.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivitySiteOrderPageBinding;
import com.bl.cloudstore.databinding.CsLayoutOnSiteOrderGoodsItemBinding;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.order.view.VouchersPopupWindow;
import com.bl.function.trade.order.view.adapter.VouchersAdapter;
import com.bl.function.trade.order.view.viewHolder.OnSiteOrderGoodsItemVH;
import com.bl.function.trade.order.view.vm.OnSiteOrderPageVM;
import com.bl.function.trade.order.view.vm.PayResultVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.ConfigReader;
import com.bl.widget.LoadingDialog;
import com.bl.widget.order.OrderCouponLayout;
import com.bl.widget.order.OrderPointsLayout;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;
import com.dorvenex.service.cloudstore.order.model.BLSCloudInvoice;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudPayAmount;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;
import com.dorvenex.service.cloudstore.siteOrder.model.BLSOnSiteOrder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优购现场 面对面支付核销页（参数 orderId）：导购开单的商品、倒计时、优惠券、积分、发票与应付金额，
 * 提交后去收银台付款；订单失效时转到失效页。
 */
public class OnSiteOrderPage extends AppCompatActivity {

    private static final String PAGE_ID = "OnSiteOrderPage";

    private CsActivitySiteOrderPageBinding binding;
    private OnSiteOrderPageVM vm;
    private LoadingDialog loadingDialog;
    private VouchersPopupWindow vouchersPopupWindow;
    private final List<BLSCloudOrderGoods> goodsList = new ArrayList<>();

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_site_order_page);
        binding.setLifecycleOwner(this);
        binding.headerLayout.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.goodsRecycler.setAdapter(new RecyclerView.Adapter<OnSiteOrderGoodsItemVH>() {
            @NonNull
            @Override
            public OnSiteOrderGoodsItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new OnSiteOrderGoodsItemVH(CsLayoutOnSiteOrderGoodsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull OnSiteOrderGoodsItemVH holder, int position) {
                holder.getBinding().setOrderGoods(goodsList.get(position));
                holder.getBinding().executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return goodsList.size();
            }
        });

        vm = new ViewModelProvider(this).get(OnSiteOrderPageVM.class);
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        if (params != null && params.has("orderId") && !params.get("orderId").isJsonNull()) {
            vm.setOrderId(params.get("orderId").getAsString());
        }
        initWidget();
        initVM();
        showLoading();
        vm.loadData();
    }

    private void initWidget() {
        binding.couponLayout.setOnCouponClickListener(new OrderCouponLayout.OnCouponClickListener() {
            @Override
            public void onRefreshCommonCoupons(@NonNull List<? extends BLSCloudCoupon> commonCoupons) {
            }

            @Override
            public void onRefreshVoucherCoupons(@NonNull List<? extends BLSCloudCoupon> voucherCoupons) {
            }

            @Override
            public void onClickCommonCoupons(@NonNull List<? extends BLSCloudCoupon> commonCoupons) {
                showCouponWindow("选择优惠券", new ArrayList<BLSCloudCoupon>(commonCoupons));
            }

            @Override
            public void onClickVoucherCoupons(@NonNull List<? extends BLSCloudCoupon> voucherCoupons) {
                showCouponWindow("选择代金券", new ArrayList<BLSCloudCoupon>(voucherCoupons));
            }
        });
        binding.pointsLayout.setOnUsePointsListener(new OrderPointsLayout.OnUsePointsListener() {
            @Override
            public void usePoints(int points) {
                // 初始化时也会回调 0 积分，订单还没加载完时不查价
                if (vm != null && vm.getOrderPayment().getValue() != null) {
                    vm.setUsedPoints(points);
                }
            }
        });
        binding.invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BLSCloudInvoice invoice = vm.getInvoice();
                JsonObject params = invoice == null ? new JsonObject() : invoice.getJson();
                params.addProperty("backPageId", PAGE_ID);
                PageManager.getInstance().navigate(OnSiteOrderPage.this, "SetReceiptsInfo", params);
            }
        });
        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vm.getOrderPayment().getValue() == null) {
                    return;
                }
                showLoading();
                vm.submitOrder();
            }
        });
    }

    private void initVM() {
        vm.getOnSiteOrder().observe(this, order -> {
            dismissLoading();
            binding.setOnSiteOrder(order);
            goodsList.clear();
            if (order.getGoodsList() != null) {
                goodsList.addAll(order.getGoodsList());
            }
            binding.goodsRecycler.getAdapter().notifyDataSetChanged();
        });
        vm.getCountDownText().observe(this, text -> binding.setTimerText(text));
        vm.getLoadCouponFlag().observe(this, flag -> binding.couponLayout.refresh(toCoupons(vm.getCoupons()),
                vm.getSelectedCouponCodes(), vm.getCouponDiscountAmount(), vm.getCashCouponDiscountAmount()));
        vm.getOrderPayment().observe(this, payAmount -> {
            dismissLoading();
            binding.setPayAmount(payAmount);
            if (payAmount != null) {
                if (payAmount.getPayDetailsList() != null) {
                    binding.amountLayout.setPayments(payAmount.getPayDetailsList());
                }
                BLSMember member = UserInfoContext.getInstance().getUser();
                binding.pointsLayout.setPoints(payAmount.getMaxUsePoint(), payAmount.getMaxUsePointsAmount(),
                        payAmount.getPointsAmount(), member != null && payAmount.getPointsDisable() == 0);
            }
        });
        vm.getRechargeOrder().observe(this, rechargeOrder -> {
            dismissLoading();
            toPay(rechargeOrder);
        });
        vm.getInvalidateFlag().observe(this, flag -> {
            dismissLoading();
            JsonObject params = new JsonObject();
            params.addProperty("orderId", vm.getOrderId());
            PageManager.getInstance().navigate(this, "OnSiteOrderInvalidatePage", params);
            finish();
        });
        vm.getException().observe(this, exception -> {
            dismissLoading();
            if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
            RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, this);
        });
        vm.getLoginPageFlag().observe(this, flag -> {
            dismissLoading();
            RedirectHelper.getInstance().navigateToLoginPage(this);
        });
    }

    private static List<BLSCloudCoupon> toCoupons(List<BLSCloudCoupon> coupons) {
        List<BLSCloudCoupon> list = new ArrayList<>();
        for (BLSCloudCoupon coupon : coupons) {
            if (coupon != null) {
                list.add(coupon);
            }
        }
        return list;
    }

    private void showCouponWindow(String title, List<BLSCloudCoupon> coupons) {
        if (coupons.isEmpty()) {
            return;
        }
        if (vouchersPopupWindow == null) {
            vouchersPopupWindow = new VouchersPopupWindow(this);
            vouchersPopupWindow.setOnCheckListener(new VouchersAdapter.OnCheckListener() {
                @Override
                public void onSelectCoupons(List<String> selectCoupons) {
                    showLoading();
                    vm.selectCoupons(new ArrayList<>(selectCoupons));
                    vouchersPopupWindow.hideFromBottom();
                }
            });
        }
        BLSCloudPayAmount payAmount = vm.getOrderPayment().getValue();
        vouchersPopupWindow.setData(title, payAmount == null ? "" : "订单金额：¥" + String.format("%.2f", payAmount.getOrderAmount()),
                coupons, new ArrayList<>(vm.getSelectedCouponCodes()), toCodes(vm.getAvailableCouponCodeList()));
        vouchersPopupWindow.showFromBottom(binding.getRoot());
    }

    private static List<String> toCodes(List<String> codes) {
        List<String> list = new ArrayList<>();
        for (String code : codes) {
            if (code != null) {
                list.add(code);
            }
        }
        return list;
    }

    /**
     * 发票设置页通过 PageManager.back 带回发票信息
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String params = intent.getStringExtra("params");
        if (TextUtils.isEmpty(params)) {
            return;
        }
        JsonObject json = new Gson().fromJson(params, JsonObject.class);
        if (json == null || !json.has("invoiceType")) {
            return;
        }
        BLSCloudInvoice invoice = new BLSCloudInvoice();
        invoice.setInvoiceType(json.get("invoiceType").getAsInt());
        if (json.has("invoiceTitleType")) {
            invoice.setInvoiceTitleType(json.get("invoiceTitleType").getAsInt());
        }
        if (json.has("invoiceTitleContent")) {
            invoice.setInvoiceTitleContent(json.get("invoiceTitleContent").getAsString());
        }
        if (json.has("invoiceTaxId")) {
            invoice.setInvoiceTaxId(json.get("invoiceTaxId").getAsString());
        }
        vm.setInvoice(invoice);
        binding.invoiceLayout.setInvoice(invoice);
    }

    /**
     * 提交后订单未过期时打开收银台
     */
    private void toPay(BLSRechargeOrder rechargeOrder) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        BLSCloudPayAmount payAmount = vm.getOrderPayment().getValue();
        if (rechargeOrder == null || member == null || payAmount == null) {
            return;
        }
        if (rechargeOrder.getExpireIn() <= 0 || rechargeOrder.getIsOrderPayed() == 1) {
            navigateToPayResult(rechargeOrder.getIsOrderPayed() == 1 ? PayResultVM.PAY_RESULT_TYPE_SUCCEED : PayResultVM.PAY_RESULT_TYPE_FAILED);
            return;
        }
        Date date = new Date(rechargeOrder.getSubmitOrderTime());
        Map<String, String> data = new HashMap<>();
        data.put("merId", ConfigReader.getValue("CashierCSMerId"));
        data.put("kBLCashierWeChatAPP_ID", ConfigReader.getValue("WXAppId"));
        data.put("kBLCashierWeChatMCH_ID", ConfigReader.getValue("CashierMCHId"));
        data.put("kBLCashierWeChatPARTNER_ID", ConfigReader.getValue("CashierPartnerId"));
        data.put("GoodsTag", "yun_app");
        data.put("memberToken", member.getMemberToken());
        data.put("merOrderNo", rechargeOrder.getOrderNo());
        data.put("tranDate", new SimpleDateFormat("yyyyMMdd").format(date));
        data.put("tranTime", new SimpleDateFormat("HHmmss").format(date));
        data.put("orderExpiryEndTime", String.valueOf(rechargeOrder.getExpireIn()));
        data.put("orderAmt", vm.getOrderTotalAmount());
        data.put("discountAmt", vm.getOrderTotalAmount());
        data.put("payType", "1");
        data.put("marAfterUrl", rechargeOrder.getCallbackUrl());
        data.put("orderId", vm.getOrderId());
        data.put("CommodityMsg", "即市商品");
        RedirectHelper.getInstance().navigateToCashierPage(this, data, 201);
    }

    private void navigateToPayResult(int payResult) {
        JsonObject params = new JsonObject();
        BLSOnSiteOrder order = vm.getOnSiteOrder().getValue();
        if (order != null && order.getShop() != null) {
            BLSCloudShop shop = order.getShop();
            JsonObject shopJson = new JsonObject();
            shopJson.addProperty("shopCode", shop.getShopCode() == null ? "" : shop.getShopCode());
            shopJson.addProperty("shopLogo", shop.getLogoImgUrl() == null ? "" : shop.getLogoImgUrl());
            shopJson.addProperty("shopName", shop.getName() == null ? "" : shop.getName());
            params.add("shop", shopJson);
        }
        params.addProperty("pay_result", payResult);
        params.addProperty("orderId", vm.getOrderId());
        PageManager.getInstance().navigate(this, "PayResultPage", params);
        // 订单已提交，不再回到本页
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            String payStatus = data == null || data.getExtras() == null ? null : data.getExtras().getString("PayStatue");
            navigateToPayResult("1".equals(payStatus) ? PayResultVM.PAY_RESULT_TYPE_SUCCEED : PayResultVM.PAY_RESULT_TYPE_FAILED);
        }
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
}
