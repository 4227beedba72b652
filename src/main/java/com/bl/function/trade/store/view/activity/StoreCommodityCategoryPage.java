/*
 * Binds the store category layout and gives the activity and binding to StoreCategoryVM, which is
 * asked for its data straight away. When StoreContext has a current cloud store, its store code is
 * added to the intent for analytics. showLoading and cancelLoading are public, so code holding
 * this activity can toggle the shared loading dialog.
 */
package com.bl.function.trade.store.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityStoreCategor1Binding;
import com.bl.context.StoreContext;
import com.bl.function.trade.store.vm.StoreCategoryVM;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.util.annotation.EventTrack;

public class StoreCommodityCategoryPage extends AppCompatActivity {

    private LoadingDialog loadingDialog;
    private StoreCategoryVM categoryVM;

    @Override
    @EventTrack(params = {"flagType", "flagValue"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CsActivityStoreCategor1Binding binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_store_categor_1);
        categoryVM = new StoreCategoryVM(this,binding);
        categoryVM.getData();
        // The intent is tagged only when a cloud store is present.
        if (StoreContext.getInstance().getCloudStore() != null) {
            SensorsDataManager.initStoreCodeToIntent(getIntent(), StoreContext.getInstance().getCloudStore().getStoreCode());
        }
    }

    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, true);
        loadingDialog.show();
    }

    public void cancelLoading() {
        // Calling this when no dialog was ever shown does nothing.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }


}
