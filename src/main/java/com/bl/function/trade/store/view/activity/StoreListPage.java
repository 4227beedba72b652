/*
 * Shows a nearby-store list for picking the current store. onCreate reads latitude, longitude and
 * storeGroupId from the JSON in the "params" intent extra, hands them to StoreSelectionVM and
 * starts the query. The VM reports back through update, which either pushes the "stores" result
 * into the adapter or toasts an "exception" message. Tapping a row makes that store current in
 * StoreContext and leaves through PageManager, and onDestroy clears the VM.
 */
package com.bl.function.trade.store.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.StoreContext;
import com.bl.function.trade.store.view.adapter.StoreSelectionAdapter;
import com.bl.function.trade.store.vm.StoreSelectionVM;
import com.bl.util.ExceptionUtil;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Observable;
import java.util.Observer;

/**
 * 门店列表页（YGStoreListPage）：按页面参数 latitude、longitude（及 storeGroupId）查询门店（1206），由近到远列出，
 * 当前门店标出“当前门店”；点选门店即切换为当前门店（记为点击切换）并返回。
 */
public class StoreListPage extends AppCompatActivity implements Observer, AdapterView.OnItemClickListener {

    private StoreSelectionVM storeSelectionVM;
    private StoreSelectionAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_store_list_page);
        ((TextView) findViewById(R.id.title_tv)).setText("选择门店");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ListView listView = findViewById(R.id.store_list_view);
        adapter = new StoreSelectionAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        storeSelectionVM = new StoreSelectionVM();
        // The extra is parsed into a JsonObject. getString below returns null for a null object, a
        // missing key or a JSON null, so any of the three values may reach the VM as null.
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        storeSelectionVM.setLatitude(getString(params, "latitude"));
        storeSelectionVM.setLongitude(getString(params, "longitude"));
        storeSelectionVM.setStoreGroupId(getString(params, "storeGroupId"));
        // Only the "stores" key is passed here, and it is the same key that update matches to
        // refresh the list.
        storeSelectionVM.queryStoreList(this, new String[]{"stores"});
    }

    private static String getString(JsonObject params, String key) {
        return params == null || !params.has(key) || params.get(key).isJsonNull() ? null : params.get(key).getAsString();
    }

    @Override
    public void update(Observable o, final Object arg) {
        if (o instanceof BLSViewModelObservable) {
            final String key = ((BLSViewModelObservable) o).getKey();
            // Observer callbacks may arrive off the main thread, so both the adapter change and
            // the toast are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("stores".equals(key)) {
                        adapter.setStores(storeSelectionVM.getStores());
                    } else if ("exception".equals(key) && arg instanceof Exception) {
                        Toast.makeText(StoreListPage.this, ExceptionUtil.getMsgOfException((Exception) arg), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The store is made current with the click flag before leaving, so the switch is already
        // recorded when the page closes.
        BLSCloudStore store = (BLSCloudStore) adapter.getItem(position);
        StoreContext.getInstance().setCloudStore(store, StoreContext.ChangeStoreFlag.click);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through PageManager instead of the default finish, and both the back
        // button and item clicks come through here.
        PageManager.getInstance().back(this, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        storeSelectionVM.clear();
    }
}
