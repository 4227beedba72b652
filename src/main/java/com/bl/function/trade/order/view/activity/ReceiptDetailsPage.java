/*
 * Shows the receipt for one order. onCreate builds the data-bound layout and creates a
 * ReceiptDetailsVM. When the "params" extra holds a non-null orderId, it asks the VM to load both
 * the receipt and its code. The layout reads the VM through data binding. The static binding
 * adapters below turn the VM's JSON arrays and code string into list adapters, stamp text rows and
 * a QR bitmap. Errors reported through the VM's exception field are passed to the login redirect
 * helper on the UI thread.
 */
package com.bl.function.trade.order.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityReceiptDetailsPageBinding;
import com.bl.function.trade.order.view.adapter.ReceiptGoodsAdapter;
import com.bl.function.trade.order.view.adapter.ReceiptPaymentsAdapter;
import com.bl.function.trade.order.view.vm.ReceiptDetailsVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.MyListView;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.WriterException;

import java.util.Map;

/**
 * 小票详情页（参数 orderId）：小票抬头、商品、支付方式、积分、印章，底部是小票二维码。
 */
public class ReceiptDetailsPage extends AppCompatActivity {

    private CsActivityReceiptDetailsPageBinding binding;
    private ReceiptDetailsVM receiptDetailsVM;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout and returns the binding, and all later view access
        // goes through that binding.
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_receipt_details_page);
        binding.title.setTitle("小票详情");
        binding.title.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        receiptDetailsVM = new ReceiptDetailsVM();
        // The VM is attached to the binding before any load starts, so the bound attributes are
        // already observing its fields when results arrive.
        binding.setReceiptDetailsVM(receiptDetailsVM);
        // The callback can fire off the main thread. The exception is read here, but the redirect
        // is posted through runOnUiThread.
        receiptDetailsVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final Exception exception = receiptDetailsVM.getExceptionField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, ReceiptDetailsPage.this);
                    }
                });
            }
        });

        // A missing params extra gives null here, so nothing is loaded and the page stays empty.
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        // A JSON null is rejected before getAsString, because getAsString on JsonNull throws.
        if (params != null && params.has("orderId") && !params.get("orderId").isJsonNull()) {
            String orderId = params.get("orderId").getAsString();
            receiptDetailsVM.loadOrderReceipt(orderId);
            receiptDetailsVM.loadReceiptBarcode(orderId);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns through PageManager with no target page and no result instead of calling finish
        // directly.
        PageManager.getInstance().back(this, null, null);
    }

    @BindingAdapter("receiptGoods")
    public static void loadReceiptGoods(MyListView listView, JsonArray goodsList) {
        // When binding runs again on the same list view, the existing adapter is reused and only
        // its data is replaced. A view with no adapter, or an adapter of another type, gets a new
        // one.
        ReceiptGoodsAdapter adapter;
        if (listView.getAdapter() instanceof ReceiptGoodsAdapter) {
            adapter = (ReceiptGoodsAdapter) listView.getAdapter();
        } else {
            adapter = new ReceiptGoodsAdapter(listView.getContext());
            listView.setAdapter(adapter);
        }
        adapter.setGoodsList(goodsList);
    }

    @BindingAdapter("receiptPayments")
    public static void loadReceiptPayments(MyListView listView, JsonArray paymentList) {
        // Follows the same reuse rule as the goods list, so repeated bindings keep one
        // ReceiptPaymentsAdapter per view.
        ReceiptPaymentsAdapter adapter;
        if (listView.getAdapter() instanceof ReceiptPaymentsAdapter) {
            adapter = (ReceiptPaymentsAdapter) listView.getAdapter();
        } else {
            adapter = new ReceiptPaymentsAdapter(listView.getContext());
            listView.setAdapter(adapter);
        }
        adapter.setPaymentList(paymentList);
    }

    /**
     * 每条印章文字一行
     */
    @BindingAdapter("receiptStamps")
    public static void loadReceiptStamps(LinearLayout layout, JsonArray stampList) {
        // Views are removed first so a repeated binding does not duplicate rows. A null array
        // therefore leaves the layout empty.
        layout.removeAllViews();
        if (stampList == null) {
            return;
        }
        for (JsonElement element : stampList) {
            // A primitive element uses its own string. An object uses the first primitive-valued
            // entry in iteration order. Arrays and nulls give no text. For example,
            // {"a":{},"b":"Paid"} gives "Paid".
            String text = null;
            if (element.isJsonPrimitive()) {
                text = element.getAsString();
            } else if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                    if (entry.getValue().isJsonPrimitive()) {
                        text = entry.getValue().getAsString();
                        break;
                    }
                }
            }
            // Elements that produce no text or an empty string add no row.
            if (!TextUtils.isEmpty(text)) {
                TextView textView = new TextView(layout.getContext());
                textView.setText(text);
                layout.addView(textView);
            }
        }
    }

    /**
     * 小票码生成二维码
     */
    @BindingAdapter("receiptBarcode")
    public static void loadReceiptBarcode(ImageView imageView, String receiptCode) {
        // Clearing the drawable stops a previous code from staying visible after the value becomes
        // empty.
        if (TextUtils.isEmpty(receiptCode)) {
            imageView.setImageDrawable(null);
            return;
        }
        try {
            imageView.setImageBitmap(QRCodeUtils.createQRCode(receiptCode));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
