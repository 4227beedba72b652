/*
 * Lists the user's delivery addresses and returns a choice to the calling page through
 * PageManager.back. onCreate reads backPageId and addressId from the "params" JSON and wires up
 * the list. It also registers a VM callback that pushes each new address list into the adapter.
 * onResume queries the list again every time the page is shown, so changes made on AddNewAddress
 * appear on return. Tapping a row marks it selected in the VM and sends that address back as JSON.
 */
package com.bl.function.trade.order.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bl.cloudstore.BR;
import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutAddressListItemBinding;
import com.bl.function.trade.order.vm.MyAddressListPageVM;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.order.model.BLSCloudAddress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址（ChooseReceiveAddress，参数 backPageId、addressId）：列出收货地址，勾选当前地址；点一条地址把它
 * 带回 backPageId 指定的页面，地址都已删除时带回 "addressnull"；可新增、编辑地址（AddNewAddress）。
 */
public class SelectAddressPage extends AppCompatActivity {

    /**
     * The VM owns the address list and the selected index, and the adapter reads both when it
     * draws rows.
     */
    private MyAddressListPageVM vm;
    private AddressAdapter adapter;
    /**
     * Stays null when params lack it, and back() then passes no target page.
     */
    private String backPageId;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_select_address_page);
        ((TextView) findViewById(R.id.title_tv)).setText("选择收货地址");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.add_new_address_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().navigate(SelectAddressPage.this, "AddNewAddress");
            }
        });
        vm = new MyAddressListPageVM();
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        // If either key is missing, backPageId stays null and the VM gets no address id.
        if (params != null && params.has("backPageId")) {
            backPageId = params.get("backPageId").getAsString();
        }
        if (params != null && params.has("addressId")) {
            // This runs in onCreate, so the id is already in the VM before onResume starts the
            // first query.
            vm.setAddressId(params.get("addressId").getAsString());
        }
        adapter = new AddressAdapter();
        ListView listView = findViewById(R.id.address_lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, and the VM's selection is updated
                // before the page leaves.
                vm.setSelected(position);
                // The tapped address goes back as JSON to backPageId. SubmitOrderPage, for
                // example, receives it in onNewIntent.
                back(toJson(adapter.getItem(position)));
            }
        });
        vm.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only addressList changes are handled, and other property ids are ignored. The
                // adapter update is posted to the UI thread because the callback can come from
                // another thread.
                if (propertyId == BR.addressList) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setAddressList(vm.getAddressList());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddNewAddress. A null promise sends the
        // user straight to the login page.
        BLPromise promise = vm.queryAddressList();
        if (promise == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            return;
        }
        // Only failures are handled here. On success the adapter is filled through the addressList
        // property callback registered in onCreate.
        promise.except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) result, SelectAddressPage.this);
                    }
                });
                return null;
            }
        });
    }

    /**
     * Builds a new Gson with AnnotationExclusionStrategy on every call. The same form is used for
     * the returned result and for the edit page's params.
     */
    private static String toJson(BLSCloudAddress address) {
        return new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create().toJson(address);
    }

    private void back(String params) {
        // An empty backPageId is turned into null before it reaches PageManager.
        PageManager.getInstance().back(this, TextUtils.isEmpty(backPageId) ? null : backPageId, params);
    }

    /**
     * 返回：地址已全部删除时告诉来源页不再有收货地址
     */
    @Override
    public void onBackPressed() {
        List<BLSCloudAddress> addressList = vm.getAddressList();
        // A null or empty list sends "addressnull" to backPageId. Otherwise the page returns with
        // no result.
        if (addressList == null || addressList.isEmpty()) {
            back("addressnull");
        } else {
            PageManager.getInstance().back(this, null, null);
        }
    }

    private class AddressAdapter extends BaseAdapter {
        /**
         * Starts as an empty list and is never set to null, so getCount and getItem need no null
         * checks.
         */
        private List<BLSCloudAddress> addressList = new ArrayList<>();

        void setAddressList(List<BLSCloudAddress> addressList) {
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
            // The row position doubles as the item id. The ids are not stable across list updates.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CsLayoutAddressListItemBinding itemBinding;
            // The row binding is stored in the view's tag, so recycled rows reuse it instead of
            // inflating again.
            if (convertView == null) {
                itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cs_layout_address_list_item, parent, false);
                convertView = itemBinding.getRoot();
                convertView.setTag(itemBinding);
            } else {
                itemBinding = (CsLayoutAddressListItemBinding) convertView.getTag();
            }
            final BLSCloudAddress address = addressList.get(position);
            itemBinding.setAddress(address);
            // Applies the new address immediately, so a recycled row does not briefly show the
            // previous one.
            itemBinding.executePendingBindings();
            // The selection icon is chosen on every draw by comparing the row position with
            // vm.getSelected.
            itemBinding.defaultAddressIv.setImageResource(position == vm.getSelected()
                    ? R.drawable.cs_icon_address_selected : R.drawable.cs_icon_address_non_select);
            // The listener is set again on each bind, so a recycled row edits the address it now
            // shows, captured as final.
            itemBinding.editAddressIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageManager.getInstance().navigate(SelectAddressPage.this, "AddNewAddress", toJson(address));
                }
            });
            return convertView;
        }
    }
}
