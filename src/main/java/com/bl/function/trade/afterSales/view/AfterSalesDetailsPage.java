/*
 * Shows one after-sales order: its status, progress steps, return address and courier, the goods,
 * and a list of application rows. onResume reloads the order every time the page comes to the
 * front, so changes made on the courier page show up on return. The succeed callback hands the
 * loaded order and progress to showAfterSales, which also decides which action buttons to show.
 * Cancelling goes through a confirm dialog and the view model, then broadcasts the new status to
 * the after-sales list.
 */
package com.bl.function.trade.afterSales.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;

import com.bl.cloudstore.R;
import com.bl.function.trade.afterSales.vm.AfterSalesDetailsPageVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LoadingDialog;
import com.bl.widget.TipDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSAfterSalesProgressInfo;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSGoodsReturnDeliveryInfo;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import org.json.JSONObject;

/*
 * 我的售后 - 售后详情页（参数 afterSalesOrderId）：状态与进度、退货地址与物流、商品与申请信息；
 * 处理中的售后可撤销，待寄回时填写退货物流，可查看售后进度。
 */
public class AfterSalesDetailsPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Loads the order details and cancels the order; its succeed, cancel and exception fields are
     * observed in initVM.
     */
    private AfterSalesDetailsPageVM vm;
    /**
     * Read once in onCreate and reused for the reload, the cancel call and the navigation params.
     */
    private String afterSalesOrderId;
    /**
     * Created lazily and shared by the reload and the cancel request.
     */
    private LoadingDialog loadingDialog;
    /**
     * One confirm dialog, reused every time the cancel button is pressed.
     */
    private TipDialog tipDialog;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_after_sales_details);
        try {
            // A missing extra, bad JSON or a missing key all throw, and the catch turns every such
            // case into a null id.
            afterSalesOrderId = new JSONObject(getIntent().getStringExtra("params")).getString("afterSalesOrderId");
        } catch (Exception e) {
            afterSalesOrderId = null;
        }
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.progress_btn).setOnClickListener(this);
        findViewById(R.id.delivery_btn).setOnClickListener(this);
        initVM();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 填写物流返回后刷新
        if (vm.queryAfterSalesOrderDetails(afterSalesOrderId)) {
            // Shown on every resume; the succeed or exception callback dismisses it.
            showLoading();
        } else {
            // A false result means the query was not sent, and the user is taken to log in.
            RedirectHelper.getInstance().navigateToLoginPage(this);
        }
    }

    private void initVM() {
        vm = new AfterSalesDetailsPageVM();
        vm.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Both fields are read at the moment the callback fires; a null order
                        // leaves the screen as it was.
                        showAfterSales(vm.getAfterSalesField().get(), vm.getAfterSalesProgressField().get());
                    }
                });
            }
        });
        vm.getCancelField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AfterSalesDetailsPage.this, "取消成功", Toast.LENGTH_SHORT).show();
                        // 通知售后列表更新该售后单的状态
                        Intent intent = new Intent(AfterSalesListFragment.ACTION);
                        // Status 2 is the cancelled value in the status list described on
                        // showAfterSales.
                        intent.putExtra("status", 2);
                        sendBroadcast(intent);
                    }
                });
            }
        });
        vm.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final Exception exception = vm.getExceptionField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                            Toast.makeText(AfterSalesDetailsPage.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs even when there is no message to show, so an error without text can
                        // still lead to login.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, AfterSalesDetailsPage.this);
                    }
                });
            }
        });
    }

    /**
     * 售后状态：0 待审核、1 处理中可撤销，2 已取消；未填物流的处理中售后可填写退货物流
     */
    private void showAfterSales(BLSCloudAfterSalesOrder order, BLSAfterSalesProgressInfo progress) {
        if (order == null) {
            // With no order there is nothing to lay out, so every view keeps its previous content.
            return;
        }
        ((TextView) findViewById(R.id.status_tv)).setText(order.getStatusDesc());
        ((TextView) findViewById(R.id.status_desc_tv)).setText(order.getStatusAdditionalDesc());
        AfterSalesProgressView progressView = findViewById(R.id.progress_view);
        // The progress view is hidden unless a progress list exists.
        progressView.setVisibility(progress == null || progress.getProgressList() == null ? View.GONE : View.VISIBLE);
        if (progress != null && progress.getProgressList() != null) {
            // The first argument is 1 only when the order status is 3, and 0 for every other
            // status.
            progressView.setData(order.getStatus() == 3 ? 1 : 0, progress);
        }
        BLSGoodsReturnDeliveryInfo delivery = order.getReturnDeliveryInfo();
        // For example, a return record with an empty number counts as not filled, just like a
        // missing record.
        boolean hasDeliveryNo = delivery != null && !TextUtils.isEmpty(delivery.getDeliveryNo());
        // Refund-only orders (type 1) never show the return block, even when return delivery info
        // exists.
        findViewById(R.id.return_layout).setVisibility(delivery == null || order.getType() == 1 ? View.GONE : View.VISIBLE);
        if (delivery != null) {
            ((TextView) findViewById(R.id.return_address_tv)).setText("退货地址：" + (delivery.getReturnAddress() == null ? "" : delivery.getReturnAddress()));
            ((TextView) findViewById(R.id.delivery_tv)).setText(hasDeliveryNo ? "退货物流："
                    + (delivery.getDeliveryCompany() == null ? "" : delivery.getDeliveryCompany().getDeliveryCompanyTitle() + " ")
                    + delivery.getDeliveryNo() : "退货物流：未填写");
        }
        // Only status 0 or 1 offers cancel.
        boolean processing = order.getStatus() == 0 || order.getStatus() == 1;
        findViewById(R.id.cancel_btn).setVisibility(processing ? View.VISIBLE : View.GONE);
        // The courier button appears only for status 1, on an order that is not refund-only and
        // has no tracking number yet.
        findViewById(R.id.delivery_btn).setVisibility(order.getStatus() == 1 && order.getType() != 1 && !hasDeliveryNo ? View.VISIBLE : View.GONE);

        BLSCloudOrderGoods goodsInfo = order.getGoodsInfo();
        if (goodsInfo != null && goodsInfo.getGoods() != null) {
            ((SimpleDraweeView) findViewById(R.id.ivGoods)).setImageURI(goodsInfo.getGoods().getImageUrl());
            ((TextView) findViewById(R.id.tvGoodsName)).setText(goodsInfo.getGoods().getGoodsSalesName());
        }
        StringBuilder sb = new StringBuilder();
        if (goodsInfo != null && goodsInfo.getDynamicAttributes() != null) {
            for (BLSDynamicAttributes attributes : goodsInfo.getDynamicAttributes()) {
                sb.append(attributes.getAttributeName()).append(" ");
            }
        }
        // For example, attributes "Red" and "L" with count 2 give "Red L x2"; missing goods info
        // gives "x0".
        sb.append("x").append(goodsInfo == null ? 0 : goodsInfo.getCount());
        ((TextView) findViewById(R.id.tvGoodsDes)).setText(sb.toString());
        ((TextView) findViewById(R.id.tvOrderId)).setText("订单编号：" + order.getOrderId());
        ((TextView) findViewById(R.id.tvType)).setText(order.getType() == 1 ? "仅退款" : "退货退款");
        LinearLayout content = findViewById(R.id.llContent);
        // Old rows are cleared because this method runs again after every resume reload, and the
        // rows would otherwise pile up.
        content.removeAllViews();
        addRow(content, "售后编号", order.getAfterSalesOrderId());
        // For example, 12.5 is shown as "¥12.50"; exactly 0 shows the text saying the seller will
        // confirm the amount.
        addRow(content, "退款金额", order.getRefundAmount() == 0 ? "退款金额待商家确认" : "¥" + String.format("%.2f", order.getRefundAmount()));
        // A missing reason becomes an empty string, which addRow then drops.
        addRow(content, "售后原因", order.getReason() == null ? "" : order.getReason().getReasonDesc());
        addRow(content, "问题描述", order.getRemark());
        addRow(content, "申请时间", order.getSubmitTime());
    }

    private void addRow(LinearLayout layout, String title, String value) {
        // Null or empty values add no row, so fields the order lacks simply do not appear.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        TextView textView = new TextView(this);
        textView.setText(title + "：" + value);
        // setPadding takes pixels, so the 8 is not scaled for screen density.
        textView.setPadding(0, 8, 0, 8);
        layout.addView(textView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            onBackPressed();
        } else if (id == R.id.cancel_btn) {
            showCancelDialog();
        } else if (id == R.id.progress_btn) {
            JsonObject param = new JsonObject();
            param.addProperty("afterSalesOrderId", afterSalesOrderId);
            // Opens the progress page for the same order id.
            PageManager.getInstance().navigate(this, "AfterSalesProgress", param);
        } else if (id == R.id.delivery_btn) {
            JsonObject param = new JsonObject();
            param.addProperty("afterSalesOrderId", afterSalesOrderId);
            // After the courier page finishes, onResume reloads this order, which hides the button
            // once a number exists.
            PageManager.getInstance().navigate(this, "AfterSalesChooseDelivery", param);
        }
    }

    private void showCancelDialog() {
        // The dialog is reused, but both listeners are set again each time it opens.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog.setSureText("确定", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                // The dialog closes before the request, so the loading dialog is not stacked on
                // top of it.
                dialog.dismiss();
                if (vm.cancelAfterSalesOrder(afterSalesOrderId)) {
                    showLoading();
                } else {
                    RedirectHelper.getInstance().navigateToLoginPage(AfterSalesDetailsPage.this);
                }
            }
        });
        tipDialog.setCancelText("取消", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
        tipDialog.setTipsText("确认取消售后订单吗？");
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
        // Open dialogs are dismissed before the activity goes away, so none is left attached to a
        // dead window.
        dismissLoading();
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        PageManager.getInstance().back(this, null, null);
    }
}
