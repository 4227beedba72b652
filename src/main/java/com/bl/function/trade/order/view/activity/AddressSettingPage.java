/*
 * Manages the user's delivery addresses. The list is loaded through the view model on every
 * resume, and the binding hands it to AddressAdapter through the addressList binding adapter. Each
 * row's buttons call back into the page to edit, delete or set the default address. Delete and
 * set-default both go through handle, which shows a loading dialog and queries the list again once
 * the request succeeds. Whenever the view model returns no promise, or a promise fails, the user
 * is sent to log in or RedirectHelper handles the error.
 */
package com.bl.function.trade.order.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityAddressSettingPageBinding;
import com.bl.cloudstore.databinding.CsLayoutAddressSettingListItemBinding;
import com.bl.function.trade.order.vm.MyAddressListPageVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LoadingDialog;
import com.bl.widget.TipDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理页：收货地址列表，可新增、编辑、删除和设为默认地址。
 */
public class AddressSettingPage extends AppCompatActivity {

    /**
     * Page binding; its vm variable feeds the address list to the ListView.
     */
    private CsActivityAddressSettingPageBinding binding;
    private MyAddressListPageVM vm;
    private LoadingDialog loadingDialog;
    /**
     * One confirm dialog, reused for every delete.
     */
    private TipDialog tipDialog;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_address_setting_page);
        binding.headerLayout.setTitle("地址管理");
        binding.headerLayout.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.addNewAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().navigate(AddressSettingPage.this, "AddNewAddress");
            }
        });
        // The adapter has to be in place before data arrives, because updateData only acts on an
        // AddressAdapter.
        binding.addressLv.setAdapter(new AddressAdapter(this));
        vm = new MyAddressListPageVM();
        binding.setVm(vm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so addresses added or edited on the other page appear on
        // return.
        queryAddressList();
    }

    private void queryAddressList() {
        BLPromise promise = vm.queryAddressList();
        // A null promise means the query was not sent, and the user is taken to log in.
        if (promise == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            return;
        }
        // Only failures are handled here; a successful result reaches the list through the view
        // model binding.
        promise.except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) result, AddressSettingPage.this);
                    }
                });
                return null;
            }
        });
    }

    /**
     * 编辑地址
     */
    void editAddress(BLSCloudAddress address) {
        // The address is sent as JSON built with AnnotationExclusionStrategy, which decides which
        // fields are left out.
        String detail = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().toJson(address);
        // The same page used for a new address, opened this time with the serialized address as
        // its params.
        PageManager.getInstance().navigate(this, "AddNewAddress", detail);
    }

    void deleteAddress(final BLSCloudAddress address) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog.setTipsText("确认删除该地址？");
        // Both listeners are set again each time, so the confirm button always deletes the address
        // from the latest tap.
        tipDialog.setSureText("确定", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss();
                // Confirm closes the dialog before the request and its loading dialog start.
                handle(vm.deleteAddress(address));
            }
        });
        tipDialog.setCancelText("取消", new TipDialog.OnTipDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                dialog.dismiss();
            }
        });
        tipDialog.show();
    }

    void setDefaultAddress(BLSCloudAddress address) {
        // Tapping an address that is already the default does nothing.
        if (address.getDefaultFlag() == 1) {
            return;
        }
        // The flag is set on the list's own object before the request is sent.
        address.setDefaultFlag(1);
        handle(vm.modifyAddress(address));
    }

    /**
     * 增删改完成后重新查询列表（列表经 vm 更新到界面）；出错交给 RedirectHelper
     */
    private void handle(BLPromise promise) {
        // The loading dialog is shown before the callbacks are attached, and each path dismisses
        // it on the main thread.
        showLoading();
        promise.then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Success reloads the whole list instead of patching the single row.
                        queryAddressList();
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
                        // On failure the list is not reloaded.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) result, AddressSettingPage.this);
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

    @BindingAdapter("addressList")
    public static void updateData(ListView listView, List<BLSCloudAddress> addressList) {
        if (listView.getAdapter() instanceof AddressAdapter) {
            ((AddressAdapter) listView.getAdapter()).setAddressList(addressList);
        }
    }

    /**
     * Holds a reference to the page so row buttons can call its package-private actions.
     */
    static class AddressAdapter extends BaseAdapter {
        private AddressSettingPage page;
        private List<BLSCloudAddress> addressList = new ArrayList<>();

        AddressAdapter(AddressSettingPage page) {
            this.page = page;
        }

        void setAddressList(List<BLSCloudAddress> addressList) {
            // A null list becomes empty, so getCount never fails; any other list is kept as it was
            // passed in.
            this.addressList = addressList == null ? new ArrayList<BLSCloudAddress>() : addressList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public BLSCloudAddress getItem(int position) {
            return addressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CsLayoutAddressSettingListItemBinding itemBinding;
            // The binding is stored in the view tag, so recycled rows skip inflation.
            if (convertView == null) {
                itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cs_layout_address_setting_list_item, parent, false);
                convertView = itemBinding.getRoot();
                convertView.setTag(itemBinding);
            } else {
                itemBinding = (CsLayoutAddressSettingListItemBinding) convertView.getTag();
            }
            final BLSCloudAddress address = addressList.get(position);
            itemBinding.setAddress(address);
            itemBinding.executePendingBindings();
            // Listeners are set on every bind, so a recycled row always acts on the address it
            // currently shows.
            itemBinding.defaultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page.setDefaultAddress(address);
                }
            });
            itemBinding.editAddressTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page.editAddress(address);
                }
            });
            itemBinding.deleteAddressTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page.deleteAddress(address);
                }
            });
            return convertView;
        }
    }
}
