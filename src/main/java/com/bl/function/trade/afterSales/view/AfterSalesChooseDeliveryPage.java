/*
 * Lets the user pick a return courier and enter or scan a tracking number, then submits both for
 * the after-sales order passed in the launch params. onCreate starts the courier query on the view
 * model. Tapping the company label lists the loaded couriers and stores the chosen one in company.
 * The scan button opens the scanner, whose result comes back through onNewIntent into the number
 * field. submit checks both inputs before calling the view model, and the update or exception
 * callbacks then dismiss the loading dialog and either finish the page or report the error.
 */
package com.bl.function.trade.afterSales.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;

import com.bl.cloudstore.R;
import com.bl.function.trade.afterSales.vm.AfterSalesDeliverGoodsInfoVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.ui.ZiXingScanQRPage;
import com.bl.widget.LoadingDialog;
import com.bl.widget.StringSelectDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudDeliveryCompany;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择退货物流（参数 afterSalesOrderId）：选物流公司、填写或扫码录入物流单号后提交；扫码页带着结果回到本页。
 */
public class AfterSalesChooseDeliveryPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Issues the courier query and the submit request; its companies, update and exception fields
     * drive this page through the callbacks registered in initVM.
     */
    private AfterSalesDeliverGoodsInfoVM vm;
    private String afterSalesOrderId;
    /**
     * Stays null until a row in the company dialog is confirmed, and submit refuses to send while
     * it is null.
     */
    private BLSCloudDeliveryCompany company;
    private TextView companyTv;
    private EditText deliveryNoEt;
    private LoadingDialog loadingDialog;
    /**
     * Kept in a field only so onDestroy can dismiss whichever dialog was opened last.
     */
    private StringSelectDialog companyDialog;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_after_sales_choose_delivery);
        // Gson returns null for a missing extra, so afterSalesOrderId just stays null here instead
        // of throwing.
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        if (params != null && params.has("afterSalesOrderId")) {
            afterSalesOrderId = params.get("afterSalesOrderId").getAsString();
        }
        companyTv = findViewById(R.id.company_tv);
        deliveryNoEt = findViewById(R.id.delivery_no_et);
        findViewById(R.id.back_btn).setOnClickListener(this);
        companyTv.setOnClickListener(this);
        findViewById(R.id.scan_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        // initVM creates vm, so it has to run before the courier query is issued.
        initVM();
        vm.queryDeliveryNameForAfterSalesService();
    }

    private void initVM() {
        vm = new AfterSalesDeliverGoodsInfoVM();
        vm.getUpdateField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // All UI work is posted with runOnUiThread, so the callback may fire from any
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        Toast.makeText(AfterSalesChooseDeliveryPage.this, "提交成功", Toast.LENGTH_SHORT).show();
                        // A successful submit closes this page; the details page reloads in its
                        // own onResume when it comes back to the front.
                        finish();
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
                            Toast.makeText(AfterSalesChooseDeliveryPage.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Called even when there is no message to show, so an error without text
                        // can still lead to the login page.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, AfterSalesChooseDeliveryPage.this);
                    }
                });
            }
        });
    }

    /**
     * 扫码页用 PageManager.back 带回扫到的物流单号
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JsonObject params = new Gson().fromJson(intent.getStringExtra("params"), JsonObject.class);
        if (params != null && params.has(ZiXingScanQRPage.KEY_RESULT)) {
            // The scanned text replaces whatever was already typed in the number field.
            deliveryNoEt.setText(params.get(ZiXingScanQRPage.KEY_RESULT).getAsString());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            onBackPressed();
        } else if (id == R.id.company_tv) {
            showCompanyDialog();
        } else if (id == R.id.scan_btn) {
            JsonObject params = new JsonObject();
            params.addProperty(ZiXingScanQRPage.KEY_REQUEST, ZiXingScanQRPage.TYPE_FRIEND);
            // Only the scanner is opened here; its result returns later through onNewIntent.
            PageManager.getInstance().navigate(this, "ScanQrcodePage", params);
        } else if (id == R.id.submit_btn) {
            submit();
        }
    }

    private void showCompanyDialog() {
        List<BLSCloudDeliveryCompany> companies = vm.getCompaniesField().get();
        // Before the courier list has loaded, or when it is empty, tapping the label does nothing.
        if (companies == null || companies.isEmpty()) {
            return;
        }
        // Names are added in list order, so the position the dialog reports maps straight back
        // through vm.getCompany.
        List<String> names = new ArrayList<>();
        for (BLSCloudDeliveryCompany c : companies) {
            names.add(c.getDeliveryCompanyTitle());
        }
        // A new dialog is built on every tap, and the field is overwritten with it.
        companyDialog = new StringSelectDialog(this, names);
        companyDialog.setWindowParams();
        companyDialog.setOnSaveClickListener(new StringSelectDialog.OnSaveClickListener() {
            @Override
            public void onClickListener(String text, int position) {
                company = vm.getCompany(position);
                companyTv.setText(text);
            }
        });
        companyDialog.show();
    }

    private void submit() {
        // Trimmed first, so a number made only of spaces counts as empty.
        String deliveryNo = deliveryNoEt.getText().toString().trim();
        if (company == null) {
            Toast.makeText(this, "请选择物流公司", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(deliveryNo)) {
            Toast.makeText(this, "请填写物流单号", Toast.LENGTH_SHORT).show();
            return;
        }
        // A true result means the request went out, and the loading dialog stays up until a
        // callback dismisses it; false sends the user to log in. The last argument is always an
        // empty list.
        if (vm.updateAfterSalesOrders(afterSalesOrderId, deliveryNo, company.getDeliveryCompanyId(), new ArrayList<String>())) {
            showLoading();
        } else {
            RedirectHelper.getInstance().navigateToLoginPage(this);
        }
    }

    private void showLoading() {
        // Created once and then reused for every later request.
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
        // Open dialogs are dismissed before the activity is destroyed, so none is left attached to
        // a dead window.
        dismissLoading();
        if (companyDialog != null && companyDialog.isShowing()) {
            companyDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Goes back through PageManager with no result, rather than through the default activity
        // back handling.
        PageManager.getInstance().back(this, null, null);
    }
}
