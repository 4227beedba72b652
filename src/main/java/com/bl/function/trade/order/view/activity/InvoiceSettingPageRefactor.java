package com.bl.function.trade.order.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityInvoiceSettingPageRefactorBinding;
import com.bl.function.trade.order.view.vm.InvoiceSettingPageVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.KeyboardUtil;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;

/**
 * 发票信息设置页。
 * 从提交订单页进入时，确定后把发票信息带回 backPageId 指定的页面；
 * 从订单详情进入（参数带 orderId）时，确定后为该订单补开发票。
 */
public class InvoiceSettingPageRefactor extends AppCompatActivity implements View.OnClickListener {

    private CsActivityInvoiceSettingPageRefactorBinding binding;
    private InvoiceSettingPageVM vm;
    private LoadingDialog loadingDialog;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_invoice_setting_page_refactor);
        vm = new InvoiceSettingPageVM(getIntent().getStringExtra("params"));
        binding.setVm(vm);
        binding.setHandler(this);
        binding.headerLayout.backBtn.setOnClickListener(this);
        binding.sureBtn.setOnClickListener(this);

        binding.invoiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    vm.setInvoiceType(0);
                } else if (vm.getInvoiceType() == 0) {
                    vm.setInvoiceType(1);
                }
            }
        });
        binding.invoiceTypeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.invoice_radio_button1) {
                    vm.setInvoiceType(1);
                } else if (checkedId == R.id.invoice_radio_button2) {
                    vm.setInvoiceType(2);
                }
            }
        });
        binding.invoiceTitleTypeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.invoice_title_radio_button1) {
                    vm.setInvoiceTitleType(0);
                } else if (checkedId == R.id.invoice_title_radio_button2) {
                    vm.setInvoiceTitleType(1);
                }
            }
        });

        vm.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        Toast.makeText(InvoiceSettingPageRefactor.this, "发票信息已提交", Toast.LENGTH_SHORT).show();
                        PageManager.getInstance().back(InvoiceSettingPageRefactor.this, null, null);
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
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, InvoiceSettingPageRefactor.this);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.headerLayout.backBtn) {
            onBackPressed();
        } else if (v == binding.sureBtn) {
            KeyboardUtil.closeSoftKeyboard(v);
            submit();
        }
    }

    /**
     * 校验后提交或带回发票信息
     */
    private void submit() {
        if (vm.getInvoiceType() != 0) {
            if (vm.getInvoiceTitleType() != 0 && vm.getInvoiceTitleType() != 1) {
                Toast.makeText(this, "请选择发票抬头", Toast.LENGTH_SHORT).show();
                return;
            }
            if (vm.getInvoiceTitleType() == 1) {
                String company = binding.invoiceCompanyEt.getText().toString().trim();
                String taxId = binding.invoiceTaxEt.getText().toString().trim();
                if (TextUtils.isEmpty(company)) {
                    Toast.makeText(this, "请填写单位名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(taxId)) {
                    Toast.makeText(this, "请填写纳税人识别号", Toast.LENGTH_SHORT).show();
                    return;
                }
                vm.setInvoiceTitleContent(company);
                vm.setInvoiceTaxId(taxId);
            }
        }
        if (!TextUtils.isEmpty(vm.getOrderId())) {
            if (vm.addInvoiceInfo()) {
                showLoading();
            } else {
                RedirectHelper.getInstance().navigateToLoginPage(this);
            }
        } else {
            PageManager.getInstance().back(this, TextUtils.isEmpty(vm.backPageId) ? null : vm.backPageId, vm.getInvoiceInfo().toString());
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
    public void onBackPressed() {
        PageManager.getInstance().back(this, null, null);
    }
}
