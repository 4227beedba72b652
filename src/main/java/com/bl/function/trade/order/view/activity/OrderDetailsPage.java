/*
 * Shows one order's details and runs its actions, with the orderId read from the JSON "params"
 * intent extra. onCreate wires the views and builds the view model, and onResume reloads the order
 * every time the page becomes visible. Layout bindings call the public methods here. Actions that
 * change the order show the loading dialog, call the view model, and finish in the property
 * callbacks that initVM registers; those callbacks dismiss the loading dialog, then show a toast,
 * a dialog or the next page. Paying takes three hops: clickPayButton, the payField callback into
 * toPay, and the cashier's answer coming back through onActivityResult under request code 201.
 */
package com.bl.function.trade.order.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityOrderDetailsPageBinding;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.order.view.adapter.OrderPaymentsAdapter;
import com.bl.function.trade.order.view.fragment.AccessCodeDialogFragment;
import com.bl.function.trade.order.view.fragment.BrowseInvoiceDialogFragment;
import com.bl.function.trade.order.view.fragment.ExpenseTipsDialogFragment;
import com.bl.function.trade.order.view.fragment.OrderFragment;
import com.bl.function.trade.order.view.vm.PayResultVM;
import com.bl.function.trade.order.vm.OrderDetailsVMRefactor;
import com.bl.toolkit.ContactGoodsGuideHelper;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.ConfigReader;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MyListView;
import com.bl.widget.OrderDetailGoodsView;
import com.bl.widget.OrderGoodsView;
import com.bl.widget.TipDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情页（参数 orderId）：订单状态、收货/自提信息、商品、支付明细、发票，
 * 以及取消/退货、删除、确认收货、提货码、立即付款、联系导购等操作。
 */
public class OrderDetailsPage extends AppCompatActivity {

    /**
     * Generated binding for the page layout; it also holds this activity and the view model so
     * layout expressions can call them.
     */
    private CsActivityOrderDetailsPageBinding binding;
    /**
     * Built once in onCreate from orderId; every action and callback goes through it, so it must
     * exist before initVM and onResume run.
     */
    private OrderDetailsVMRefactor orderVm;
    /**
     * Stays null when params are missing, lack orderId or hold a JSON null; it is still passed to
     * the view model and to every navigation payload.
     */
    private String orderId;
    /**
     * Created lazily and reused, so repeated showLoading calls show the same single dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * One dialog shared by every confirmation prompt; the normal-order callback closes it when an
     * action finishes.
     */
    private TipDialog tipDialog;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_order_details_page);
        // A missing extra makes fromJson return null, and the check below leaves orderId null in
        // that case.
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        if (params != null && params.has("orderId") && !params.get("orderId").isJsonNull()) {
            orderId = params.get("orderId").getAsString();
        }
        binding.navigationBar.setTitle("订单详情");
        binding.navigationBar.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter is set here so initPaymentList later refills this instance instead of
        // creating a new one.
        binding.paymentList.setAdapter(new OrderPaymentsAdapter(this));
        // 点运费一行看运费说明
        binding.paymentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are JSON objects; the check below reads their "title" field.
                JsonObject item = ((JsonElement) parent.getItemAtPosition(position)).getAsJsonObject();
                String description = orderVm.getFreightDescription();
                // The dialog opens only for the freight row and only when the view model has a
                // non-empty description; taps on other rows do nothing.
                if ("运费".equals(item.get("title").getAsString()) && !TextUtils.isEmpty(description)) {
                    ExpenseTipsDialogFragment.newInstance(description).show(getSupportFragmentManager(), "expense tips");
                }
            }
        });
        binding.orderGoodsView.setOnGoodsItemClickListener(new OrderGoodsView.OnGoodsItemClickListener() {
            @Override
            public void onGoodsClick(BLSCloudOrderGoods orderGoods) {
                // 现场收银商品不支持查看详情
                if (orderGoods.isValid() && orderGoods.getGoods() != null) {
                    JsonObject object = new JsonObject();
                    // The product page is keyed by the nested goods' productId, which is why items
                    // without goods are skipped above.
                    object.addProperty("productId", orderGoods.getGoods().getProductId());
                    PageManager.getInstance().navigate(OrderDetailsPage.this, "CommodityPage", object);
                }
            }
        });
        binding.orderGoodsView.setOnAfterSalesBtnClickListener(new OrderGoodsView.OnAfterSalesBtnClickListener() {
            @Override
            public void onAfterSalesBtnClick(BLSCloudOrderGoods orderGoods) {
                // After-sales status 1 opens the application form; any other value opens the
                // after-sales list for that item.
                if (orderGoods.getAfterSalesStatus() == 1) {
                    //申请售后
                    JsonObject object = new JsonObject();
                    object.addProperty("orderId", orderId);
                    // The item is sent as a JSON tree, leaving out the fields that
                    // AnnotationExclusionStrategy excludes.
                    object.add("orderGoods", new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().toJsonTree(orderGoods));
                    PageManager.getInstance().navigate(OrderDetailsPage.this, "AfterSalesApplyPage", object);
                } else {
                    //查看售后
                    navigateToGoodsAfterSalesList(orderGoods);
                }
            }

            @Override
            public void onAfterSalesListBtnClick(BLSCloudOrderGoods orderGoods) {
                navigateToGoodsAfterSalesList(orderGoods);
            }
        });

        // Created before setOrderVm and initVM because both read it.
        orderVm = new OrderDetailsVMRefactor(orderId);
        binding.setPage(this);
        binding.setOrderVm(orderVm);
        // Callbacks are registered in onCreate, before the first onResume starts a query, so the
        // first result has a listener.
        initVM();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        // Runs on every resume, so coming back from after-sales, invoice or payment pages reloads
        // the order. The loading dialog stays until the success, exception or invalid-user
        // callback dismisses it.
        orderVm.queryOrderDetails();
    }

    private void initVM() {
        // Each callback hands its view work to runOnUiThread, so it works whichever thread sets
        // the field.
        orderVm.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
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
        orderVm.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The value is read before posting, so the runnable uses the exception that caused
                // this change.
                final Exception exception = orderVm.getExceptionField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The helper checks the exception and opens login only when it decides a
                        // login is needed.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, OrderDetailsPage.this);
                    }
                });
            }
        });
        orderVm.getInvalidUserField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        RedirectHelper.getInstance().navigateToLoginPage(OrderDetailsPage.this);
                    }
                });
            }
        });
        // 待付款订单显示支付提示
        orderVm.getStatusField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only starts a view-model query and touches no views, so it is not posted to the
                // UI thread.
                orderVm.queryPaymentTips();
            }
        });
        orderVm.getPickCodeField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // The dialog receives only orderId, not the value held in the field.
                        AccessCodeDialogFragment.newInstance(orderId).show(getSupportFragmentManager(), "access code");
                    }
                });
            }
        });
        orderVm.getPayField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Holds the result of the expiry query that clickPayButton starts; toPay returns
                // early when it is null.
                final BLSRechargeOrder rechargeOrder = orderVm.getPayField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        toPay(rechargeOrder);
                    }
                });
            }
        });
        orderVm.getNormalOrderField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The type names the finished action: "confirm", "cancel" or "delete"; any other
                // value only closes the dialogs.
                final String type = orderVm.getNormalOrderField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Closes the confirmation prompt in case it is still open when the result
                        // arrives.
                        if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                        if ("confirm".equals(type)) {
                            Toast.makeText(OrderDetailsPage.this, "收货成功", Toast.LENGTH_SHORT).show();
                        } else if ("cancel".equals(type)) {
                            String message = orderVm.getSuccessMessageField().get();
                            // Falls back to a generic text when the returned message is empty.
                            Toast.makeText(OrderDetailsPage.this, TextUtils.isEmpty(message) ? "操作成功" : message, Toast.LENGTH_SHORT).show();
                        } else if ("delete".equals(type)) {
                            // 通知订单列表去掉该订单
                            Intent intent = new Intent(OrderFragment.ACTION_CLOUD_STORE_ORDER_DELETE);
                            // The deleted id goes out with OrderFragment's delete action so
                            // receivers of that broadcast can drop the order.
                            intent.putExtra("deletedOrderId", orderId);
                            sendBroadcast(intent);
                            Toast.makeText(OrderDetailsPage.this, "删除成功", Toast.LENGTH_SHORT).show();
                            // The page leaves straight after a delete because the order no longer
                            // exists.
                            PageManager.getInstance().back(OrderDetailsPage.this, null, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the after-sales list for one item, always with type 1.
     */
    private void navigateToGoodsAfterSalesList(BLSCloudOrderGoods orderGoods) {
        JsonObject object = new JsonObject();
        object.addProperty("type", 1);
        object.addProperty("orderId", orderId);
        // Falls back to the item's own productId when it has no nested goods, so every item still
        // sends an id.
        object.addProperty("productId", orderGoods.getGoods() == null ? orderGoods.getProductId() : orderGoods.getGoods().getProductId());
        // Unlike the apply page, the dynamic attributes travel as a JSON string inside the
        // payload, not as a tree.
        object.addProperty("dynamicAttributes", new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().toJson(orderGoods.getDynamicAttributes()));
        PageManager.getInstance().navigate(this, "AfterSalesList", object);
    }

    /**
     * 删除订单
     */
    public void showDeleteDialog(String orderId) {
        // On confirm, deleteOrder runs; the outcome arrives as "delete" in the normal-order
        // callback.
        showTipDialog("确认删除订单？", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss();
                showLoading();
                orderVm.deleteOrder();
            }
        });
    }

    /**
     * 补开发票
     */
    public void addInvoiceInfo(String orderId) {
        // Uses the argument rather than the field, so the layout decides which id is sent.
        JsonObject object = new JsonObject();
        object.addProperty("orderId", orderId);
        PageManager.getInstance().navigate(this, "SetReceiptsInfo", object);
    }

    /**
     * 取消订单（待付款、待接单）或退货（待发货、待自提）
     */
    public void showCancelDialog(String orderStatus) {
        // Statuses "03" (待发货) and "05" (待自提) ask about a return; every other value, including
        // null, asks about cancelling. Both paths call cancelOrder, and the result arrives as
        // "cancel".
        String tips = "03".equals(orderStatus) || "05".equals(orderStatus) ? "确认申请退货？" : "确认取消订单？";
        showTipDialog(tips, new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss();
                showLoading();
                orderVm.cancelOrder();
            }
        });
    }

    /**
     * 已开具的发票：看发票图片
     */
    public void browseInvoice() {
        // Opens only when the order has loaded and has an invoice image URL; otherwise the tap
        // does nothing.
        BLSCloudOrder order = orderVm.getOrder();
        if (order != null && !TextUtils.isEmpty(order.getInvoiceImgUrl())) {
            BrowseInvoiceDialogFragment.newInstance(order.getInvoiceImgUrl()).show(getSupportFragmentManager(), "invoice");
        }
    }

    public void copyOrderId(String orderId) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service or a null id, nothing is copied and no toast is shown.
        if (clipboardManager != null && orderId != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("orderId", orderId));
            Toast.makeText(this, "订单号已复制", Toast.LENGTH_SHORT).show();
        }
    }

    public void navigateToOrderTrack(String orderId) {
        JsonObject object = new JsonObject();
        object.addProperty("orderId", orderId);
        PageManager.getInstance().navigate(this, "OrderTrack", object);
    }

    public void navigateToShopHome(String shopCode) {
        // A null or empty shop code does nothing.
        if (TextUtils.isEmpty(shopCode)) {
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("shopCode", shopCode);
        PageManager.getInstance().navigate(this, "ShopHomepage", object);
    }

    /**
     * 查看小票
     */
    public void showReceipt(BLSCloudOrder order) {
        if (order == null) {
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("orderId", order.getOrderId());
        PageManager.getInstance().navigate(this, "ReceiptDetailsPage", object);
    }

    /**
     * The confirmation calls confirmOrder, and success arrives as "confirm" in the normal-order
     * callback.
     */
    public void showConfirmGetGoodsDialog(BLSCloudOrder order) {
        showTipDialog("确认收货？", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss();
                showLoading();
                orderVm.confirmOrder();
            }
        });
    }

    public void showPickCode() {
        // The loading dialog stays until pickCodeField changes or the exception callback fires.
        showLoading();
        orderVm.showPickCode(this);
    }

    /**
     * 立即付款：先查订单是否过期，结果由 payField 回来
     */
    public void clickPayButton() {
        // The expiry query's answer arrives through payField and is handled by toPay.
        showLoading();
        orderVm.isOrderExpire();
    }

    public void navigateToChatRoom(BLSCloudOrder order) {
        // Login is checked before the order, so a logged-out user goes to login even when the
        // order has not loaded.
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            return;
        }
        if (order == null) {
            return;
        }
        new ContactGoodsGuideHelper().orderContact(this, order.getShop(), member.getMemberId(), member.getMemberToken(),
                0, order.getOrderId(), true, 0);
    }

    /**
     * 订单未过期且未支付时打开收银台，已支付时去支付结果页
     */
    private void toPay(BLSRechargeOrder rechargeOrder) {
        // If the expiry result, the loaded order or the user is missing, the method returns with
        // no message.
        BLSCloudOrder order = orderVm.getOrder();
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (rechargeOrder == null || order == null || member == null) {
            return;
        }
        // Expiry is checked before paid status: with expireIn 0 and isOrderPayed 1, the user sees
        // "订单已关闭", not the success page.
        if (rechargeOrder.getExpireIn() <= 0) {
            Toast.makeText(this, "订单已关闭", Toast.LENGTH_SHORT).show();
        } else if (rechargeOrder.getIsOrderPayed() == 1) {
            navigateToPayResult(PayResultVM.PAY_RESULT_TYPE_SUCCEED);
        } else {
            // Both formats use the device's default time zone.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
            // submitOrderTime is read as epoch milliseconds; the same instant gives an eight-digit
            // tranDate and a six-digit tranTime.
            Date date = new Date(rechargeOrder.getSubmitOrderTime());
            Map<String, String> data = new HashMap<>();
            // Merchant and app ids are read from configuration keys on each call.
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
            // The amount is payAmount plus pointsAmount, turned into text with String.valueOf.
            data.put("orderAmt", String.valueOf(order.getPayAmount() + order.getPointsAmount()));
            data.put("discountAmt", String.valueOf(order.getPayAmount() + order.getPointsAmount()));
            data.put("payType", "1");
            data.put("marAfterUrl", rechargeOrder.getCallbackUrl());
            data.put("orderId", order.getOrderId());
            data.put("CommodityMsg", "即市商品");
            // onActivityResult matches request code 201 to pick up the cashier's answer.
            RedirectHelper.getInstance().navigateToCashierPage(this, data, 201);
        }
    }

    private void navigateToPayResult(int payResult) {
        JsonObject params = new JsonObject();
        BLSCloudOrder order = orderVm.getOrder();
        // Shop fields default to empty strings, so PayResultPage gets all three keys; with no
        // loaded order or shop, the "shop" object is left out.
        if (order != null && order.getShop() != null) {
            BLSCloudShop shop = order.getShop();
            JsonObject shopJson = new JsonObject();
            shopJson.addProperty("shopCode", shop.getShopCode() == null ? "" : shop.getShopCode());
            shopJson.addProperty("shopLogo", shop.getLogoImgUrl() == null ? "" : shop.getLogoImgUrl());
            shopJson.addProperty("shopName", shop.getName() == null ? "" : shop.getName());
            params.add("shop", shopJson);
        }
        params.addProperty("pay_result", payResult);
        // Uses the page's orderId field, which may be null.
        params.addProperty("orderId", orderId);
        PageManager.getInstance().navigate(this, "PayResultPage", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results without extras are ignored, so the page stays as it is.
        if (requestCode == 201 && data != null && data.getExtras() != null) {
            String payStatus = data.getExtras().getString("PayStatue");
            // "1" opens the success page, "3" leaves the page as it is, and any other value,
            // including a missing key (null), opens the failure page.
            if ("1".equals(payStatus)) {
                navigateToPayResult(PayResultVM.PAY_RESULT_TYPE_SUCCEED);
            } else if (!"3".equals(payStatus)) {
                navigateToPayResult(PayResultVM.PAY_RESULT_TYPE_FAILED);
            }
        }
    }

    /**
     * The single dialog gets a new sure listener on every call, so it always runs the latest
     * action; cancel only closes it.
     */
    private void showTipDialog(String tips, TipDialog.OnTipDialogClickListener sureListener) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog.setSureText("确定", sureListener);
        tipDialog.setCancelText("取消", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
        tipDialog.setTipsText(tips);
        tipDialog.show();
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
        // Dialogs are closed before super.onDestroy so their windows are not left attached to a
        // finished activity.
        dismissLoading();
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Both the navigation back button and system back leave through PageManager with no
        // result, not through the default finish.
        PageManager.getInstance().back(this, null, null);
    }

    /**
     * 发票类型：0 机打收据联，1 纸质发票，2 增值税发票
     */
    @BindingAdapter("invoiceType")
    public static void initInvoiceType(TextView textView, int invoiceType) {
        // The invoice text is tappable only when it sits directly in this activity; browseInvoice
        // then checks for an image URL.
        if (textView.getContext() instanceof OrderDetailsPage) {
            final OrderDetailsPage page = (OrderDetailsPage) textView.getContext();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page.browseInvoice();
                }
            });
        }
        // Any value other than 1 or 2, including 0, shows 机打收据联.
        switch (invoiceType) {
            case 1:
                textView.setText("纸质发票");
                break;
            case 2:
                textView.setText("增值税发票");
                break;
            default:
                textView.setText("机打收据联");
                break;
        }
    }

    @BindingAdapter("orderGoodsList")
    public static void initOrderGoodsList(OrderDetailGoodsView goodsView, List<BLSCloudOrderGoods> goodsList) {
        goodsView.setOrderGoodsList(goodsList, true);
    }

    @BindingAdapter("orderStatus")
    public static void initOrderStatus(TextView textView, String orderStatus) {
        // A null or unknown code sets empty text, clearing any earlier status.
        String text = "";
        if (orderStatus != null) {
            switch (orderStatus) {
                case "01":
                    text = "待付款";
                    break;
                case "02":
                    text = "待接单";
                    break;
                case "03":
                    text = "待发货";
                    break;
                case "04":
                    text = "待收货";
                    break;
                case "05":
                    text = "待自提";
                    break;
                case "06":
                    text = "交易完成";
                    break;
                case "07":
                    text = "交易关闭";
                    break;
                default:
                    break;
            }
        }
        textView.setText(text);
    }

    @BindingAdapter("paymentList")
    public static void initPaymentList(MyListView listView, JsonArray payDetailsList) {
        // Reuses the adapter from onCreate; a null list becomes an empty array, so old rows are
        // cleared.
        if (listView.getAdapter() instanceof OrderPaymentsAdapter) {
            ((OrderPaymentsAdapter) listView.getAdapter()).initData(payDetailsList == null ? new JsonArray() : payDetailsList);
        } else if (listView.getContext() instanceof Activity) {
            // Used when no adapter is set yet and the context is an Activity; in any other context
            // the list is left untouched.
            OrderPaymentsAdapter adapter = new OrderPaymentsAdapter((Activity) listView.getContext());
            adapter.initData(payDetailsList == null ? new JsonArray() : payDetailsList);
            listView.setAdapter(adapter);
        }
    }
}
