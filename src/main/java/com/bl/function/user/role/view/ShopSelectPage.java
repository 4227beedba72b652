/*
 * Lets the user pick a shop in two steps by running this same activity twice. Started with index
 * 0, it lists stores; tapping one starts a second instance with index 1 plus that store's code and
 * type, which lists the store's shops. Tapping a shop there returns its code, name and store name
 * as the result, and the first instance forwards that result to its own caller in onActivityResult
 * and finishes. In both steps loadData asks ShopSelectVM for the list, and update shows it in the
 * adapter or shows an error toast on the UI thread.
 */
package com.bl.function.user.role.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.function.user.role.view.adapter.ShopSelectListviewAdapter;
import com.bl.function.user.role.vm.ShopSelectVM;
import com.bl.util.ExceptionUtil;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MyListView;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ShopSelectPage extends Activity implements View.OnClickListener, Observer {
    private TextView shopSelectTitle;
    private MyListView shopSelectListView;

    private ShopSelectVM shopSelectVM;
    private LoadingDialog loadingDialog;

    /**
     * Rows currently in the adapter: stores in the first step, shops in the second. Item clicks
     * cast entries to the matching model type.
     */
    private List<BLSBaseModel> selectList;

    private ShopSelectListviewAdapter shopSelectListViewAdapter;

    /**
     * Selection step: 0 for the store list, 1 for one store's shop list. Only step 1 reads
     * storeCode and storeType from the intent.
     */
    private int index;
    private String storeCode;
    private String storeType;

    /**
     * Request code for the nested shop-step instance. onActivityResult checks it before forwarding
     * a result.
     */
    private static final int REQUEST_CODE_FOR_SHOP_INFO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cs_activity_shop_select_page);

        shopSelectTitle = (TextView) findViewById(R.id.shop_select_title);
        shopSelectListView = (MyListView) findViewById(R.id.shop_select_listView);

        shopSelectListViewAdapter = new ShopSelectListviewAdapter(getApplicationContext());
        shopSelectListView.setAdapter(shopSelectListViewAdapter);

        findViewById(R.id.shop_select_back_button).setOnClickListener(this);
        // The tag is the value onClick switches on, so it must match the case label there.
        findViewById(R.id.shop_select_back_button).setTag("shop_select_back_button");

        shopSelectVM = new ShopSelectVM();
        loadingDialog = new LoadingDialog(this);

        initParamsByIntent();
        // The step sets both the title and what a row tap does. Any index other than 0 is handled
        // as the shop step.
        if (index == 0) {
            shopSelectTitle.setText("选择门店");
            shopSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent it = new Intent();
                    // Starts this same activity again for the shop step and waits for its result.
                    it.setClass(ShopSelectPage.this, ShopSelectPage.class);
                    BLSCloudStore cloudStore = (BLSCloudStore) selectList.get(i);
                    it.putExtra("index", 1);
                    it.putExtra("storeCode", cloudStore.getStoreCode());
                    it.putExtra("storeType", cloudStore.getStoreType());
                    ShopSelectPage.this.startActivityForResult(it, REQUEST_CODE_FOR_SHOP_INFO);
                }
            });

        } else {
            shopSelectTitle.setText("选择店铺");
            shopSelectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent();
                    BLSCloudShop selectedCloudShop = (BLSCloudShop) selectList.get(i);
                    // These three extras form the result. onActivityResult in the store step
                    // copies exactly these keys.
                    intent.putExtra("shopCode", selectedCloudShop.getShopCode());
                    intent.putExtra("shopName", selectedCloudShop.getName());
                    intent.putExtra("storeName", selectedCloudShop.getStoreName());
                    Log.d("ShopSelectPage", ">>>>>>>>>>" + selectedCloudShop.getName() + " " + selectedCloudShop.getStoreName());
                    setResult(Activity.RESULT_OK, intent);
                    ShopSelectPage.this.finish();
                }
            });
        }

        // loadData runs after initParamsByIntent, so the view model gets the store code and type
        // read from the intent, which stay null in the store step.
        loadData();

    }

    private void initParamsByIntent() {
        // Without an index extra, a toast is shown but setup continues with index left at 0, so
        // the page acts as the store step.
        if (getIntent().hasExtra("index")) {
            this.index = getIntent().getIntExtra("index", 0);
            if (this.index == 1) {
                // A missing code or type extra becomes null instead of failing.
                storeCode = getIntent().hasExtra("storeCode") ? getIntent().getStringExtra("storeCode") : null;
                storeType = getIntent().hasExtra("storeType") ? getIntent().getStringExtra("storeType") : null;
            }
        } else {
            Toast.makeText(this, "参数不完整", Toast.LENGTH_SHORT).show();
        }
    }

    // 加载数据
    private void loadData() {
        // The loading dialog stays up until update receives either the list or an exception, and
        // both of those dismiss it.
        loadingDialog.show();
        shopSelectVM.setStoreCode(storeCode);
        shopSelectVM.setStoreType(storeType);
        // The query result arrives later through update, because this activity is passed in as the
        // observer.
        shopSelectVM.queryShopList(this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from the shop step are ignored, and this step stays open.
        if (resultCode != RESULT_OK) return;

        // Only the store step forwards a shop result. It copies the three extras and finishes, so
        // the shop goes back to this activity's own caller.
        if (requestCode == REQUEST_CODE_FOR_SHOP_INFO && index == 0) {
            Intent intent = new Intent();
            intent.putExtra("shopCode", data.getStringExtra("shopCode"));
            intent.putExtra("shopName", data.getStringExtra("shopName"));
            intent.putExtra("storeName", data.getStringExtra("storeName"));
            setResult(Activity.RESULT_OK, intent);
            ShopSelectPage.this.finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view tag set in onCreate. Only the back button is registered here.
        String tagStr = (String) v.getTag();
        switch (tagStr) {
            case "shop_select_back_button":
                this.finish();
                break;
        }
    }

    @Override
    public void update(Observable observable, final Object data) {

        if (observable instanceof BLSViewModelObservable) {

            BLSViewModelObservable modelObservable = (BLSViewModelObservable) observable;

            // The key names the view model property that changed. "selectList" means the list
            // query succeeded.
            if (modelObservable.getKey().equals("selectList")) {
                ShopSelectPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // The list is read from the view model inside the UI-thread task, so
                        // selectList and the adapter are updated together.
                        selectList = shopSelectVM.getSelectList();
                        shopSelectListViewAdapter.setSelectList(selectList);
                    }
                });
            } else if (modelObservable.getKey().equals("exception")) {
                ShopSelectPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // For this key, data carries the exception, and ExceptionUtil turns it
                        // into the toast text.
                        Toast.makeText(ShopSelectPage.this, ExceptionUtil.getMsgOfException((Exception) data), Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shopSelectVM != null) {
            shopSelectVM.clear();
        }
        // A dialog still showing when the activity is destroyed is dismissed, so its window does
        // not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

}
