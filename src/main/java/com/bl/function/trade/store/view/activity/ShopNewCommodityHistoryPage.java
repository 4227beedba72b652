/*
 * Shows the new commodities passed in the "params" extra under "commodity" as a two-column grid.
 * onCreate builds the views before parsing, so the grid adapter exists when getParserIntent hands
 * it the list. Tapping a commodity opens CommodityPage with its productId, and the back button is
 * found by its tag in onClick.
 */
package com.bl.function.trade.store.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.adapter.CommodityGridAdapter;
import com.bl.function.trade.store.view.adapter.CommodityListAdapter;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ShopNewCommodityHistoryPage extends AppCompatActivity implements View.OnClickListener, CommodityListAdapter.OnCommodityClickListener {

    private TextView commodityTitle;
    private GridView gridView;
    private CommodityGridAdapter commodityGridAdapter;
    /**
     * Filled once from the intent and then handed to the adapter as its data.
     */
    private List<BLSBaseModel> models = new ArrayList<BLSBaseModel>();


    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_shop_commodity_history_page);
        initView();
        getParserIntent();
    }

    //获取历史新品
    private void getParserIntent() {
        String params = getIntent().getStringExtra("params");
        JsonObject paramsJson = new Gson().fromJson(params, JsonObject.class);
        // "commodity" must be a non-null JSON object. Otherwise nothing is added and the grid
        // stays empty.
        if (paramsJson.has("commodity") && !paramsJson.get("commodity").isJsonNull() && paramsJson.get("commodity").isJsonObject()) {
            JsonObject commodityJson = paramsJson.get("commodity").getAsJsonObject();
            BLSRecommendCommodity recommendCommodity = new Gson().fromJson(commodityJson, BLSRecommendCommodity.class);
            List<BLSCloudResourceCommodity> list = recommendCommodity.getCloudResourceCommodities();
            // Each BLSCloudResourceCommodity is copied into the BLSBaseModel list that the adapter
            // receives.
            for (BLSCloudResourceCommodity commodity : list) {
                models.add(commodity);
            }
            commodityGridAdapter.setData(models);
        }
    }

    private void initView() {
        ImageView backButton = (ImageView) this.findViewById(R.id.back_btn);
        // onClick matches on this tag string.
        backButton.setTag("back_button");
        backButton.setOnClickListener(this);
        commodityGridAdapter = new CommodityGridAdapter(this);
        commodityGridAdapter.setOnCommodityClickListener(this);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setNumColumns(2);
        gridView.setAdapter(commodityGridAdapter);

        commodityTitle = (TextView) findViewById(R.id.title_tv);
        commodityTitle.setText("新品上架");
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by tag string. A view whose tag matches no case does nothing.
        String type = (String) v.getTag();
        switch (type) {
            case "back_button":
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so closing the page is left entirely to PageManager.
        PageManager.getInstance().back(this, null, null);
    }

    @Override
    public void onCommodityClick(BLSCloudCommodity commodity) {
        JsonObject param = new JsonObject();
        // The commodity page is opened with the product id from the commodity's production info.
        param.addProperty("productId", commodity.getProductionInfo().getProductId());
        PageManager.getInstance().navigate(this, "CommodityPage", param);
    }
}
