package com.bl.function.trade.order.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityEditAddressPageBinding;
import com.bl.function.trade.order.view.vm.EditAddressVM;
import com.bl.toolkit.PlistParserManager;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;

import java.util.List;

/**
 * 新增、编辑收货地址（AddNewAddress）：参数为要编辑的地址 JSON，没有参数时新增。
 * 所在地区依次选省、市、区（address.plist）；保存后回到上一页，由上一页重新查询地址列表。
 */
public class EditAddressPage extends AppCompatActivity implements View.OnClickListener {

    private CsActivityEditAddressPageBinding binding;
    private EditAddressVM vm;
    private boolean isNew;
    private LoadingDialog loadingDialog;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_edit_address_page);
        String detail = getIntent().getStringExtra("params");
        isNew = TextUtils.isEmpty(detail);
        vm = new EditAddressVM();
        vm.initAddress(isNew ? "" : detail);
        binding.setVm(vm);
        ((TextView) findViewById(R.id.title_tv)).setText(isNew ? "新增收货地址" : "编辑收货地址");
        findViewById(R.id.back_btn).setOnClickListener(this);
        if (!isNew) {
            TextView deleteTv = findViewById(R.id.delete_tv);
            deleteTv.setText("删除");
            deleteTv.setVisibility(View.VISIBLE);
            findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
            deleteTv.setOnClickListener(this);
        }
        binding.areaLl.setOnClickListener(this);
        binding.defaultAddressLl.setOnClickListener(this);
        binding.saveAddressTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            onBackPressed();
        } else if (v == binding.areaLl) {
            chooseRegion();
        } else if (v == binding.defaultAddressLl) {
            BLSCloudAddress address = vm.getAddress();
            address.setDefaultFlag(address.getDefaultFlag() == 1 ? 0 : 1);
            vm.setAddress(address);
        } else if (v == binding.saveAddressTv) {
            if (!vm.validateAddress()) {
                Toast.makeText(this, "请完整填写收货人、手机号码、所在地区和详细地址", Toast.LENGTH_SHORT).show();
                return;
            }
            submit(isNew ? vm.addAddress() : vm.modifyAddress());
        } else if (v.getId() == R.id.delete_tv) {
            new AlertDialog.Builder(this)
                    .setMessage("确认删除该地址？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submit(vm.deleteAddress());
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * 所在地区：依次选省、市、区
     */
    private void chooseRegion() {
        final List<PlistParserManager.AddressEntry> provinces;
        try {
            provinces = new PlistParserManager(this, "address.plist").getmAddressConfig();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        choose("选择省份", provinces, new OnChosen() {
            @Override
            public void onChosen(final PlistParserManager.AddressEntry province) {
                choose("选择城市", province.addressList, new OnChosen() {
                    @Override
                    public void onChosen(final PlistParserManager.AddressEntry city) {
                        choose("选择区县", city.addressList, new OnChosen() {
                            @Override
                            public void onChosen(PlistParserManager.AddressEntry district) {
                                vm.setRegion(province, city, district);
                            }
                        });
                    }
                });
            }
        });
    }

    private interface OnChosen {
        void onChosen(PlistParserManager.AddressEntry entry);
    }

    private void choose(String title, final List<PlistParserManager.AddressEntry> entries, final OnChosen onChosen) {
        if (entries == null || entries.isEmpty()) {
            onChosen.onChosen(null);
            return;
        }
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entries.get(i).name;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onChosen.onChosen(entries.get(which));
                    }
                })
                .show();
    }

    private void submit(BLPromise promise) {
        if (promise == null) {
            return;
        }
        showLoading();
        promise.then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        PageManager.getInstance().back(EditAddressPage.this, null, null);
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) result, EditAddressPage.this);
                    }
                });
                return null;
            }
        });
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
