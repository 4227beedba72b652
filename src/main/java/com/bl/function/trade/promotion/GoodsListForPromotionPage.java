/*
 * Lists the commodities of one promotion, shows the promotion's first rule above them, and links
 * to commodity pages and the store's cart. onCreate wires the views, and then parseIntent reads
 * promotionId from the JSON "params" extra, builds GoodsListForPromotionPageVM and starts the
 * first load. If parsing fails, promotionId becomes empty, listVM stays null and every load call
 * returns without a request. update takes the view model's notifications, strips promotion entries
 * out of the items, takes the shop from the first commodity and refreshes the adapter, and that
 * shop then drives the store card message and the cart button.
 */
package com.bl.function.trade.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.message.NewNotificationIcon;
import com.bl.function.trade.promotion.adapter.GoodsListForPromotionAdapter;
import com.bl.listview.PullToRefreshBase;
import com.bl.listview.PullToRefreshListView;
import com.bl.toolkit.PopupWindowHelper;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.util.ExceptionUtil;
import com.bl.widget.LoadingDialog;
import com.bl.widget.StoreCardMsgTextView;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotionRule;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class GoodsListForPromotionPage extends AppCompatActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, Observer {
    private GoodsListForPromotionPageVM listVM;
    private ImageButton ibMore, ibCart;
    private NewNotificationIcon tvMsgPoint;
    private PullToRefreshListView listView;
    private GoodsListForPromotionAdapter adapter;
    private LoadingDialog loadingDialog;
    private PopupWindowHelper popupWindowHelper;
    private LinearLayout lllRule;
    private TextView tvRule, tvDes1, tvDes2;
    private String promotionId;
    private StoreCardMsgTextView tvStoreCardMsg;
    /**
     * Null until update sees a commodity first in the list. The cart button and
     * refreshStoreCardMsg do nothing while it is null.
     */
    private BLSCloudShop shop;


    /**
     * Builds the dialog lazily and reuses it. parseIntent shows it and update hides it.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(GoodsListForPromotionPage.this, true);
        }
        loadingDialog.show();
    }

    private void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    @EventTrack(params = {"flagType", "flagValue"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_goods_list_for_promotion);

        // parseIntent comes last because it starts loading, and update uses the adapter and list
        // view that findViews and setViews prepare.
        findViews();
        setListeners();
        setViews();
        parseIntent();
        // Runs after parseIntent, so promotionId holds the parsed id, or an empty string on
        // failure.
        SensorsDataManager.initPromotionToIntent(getIntent(), promotionId);
    }

    private void parseIntent() {
        String params = null;
        try {
            params = getIntent().getStringExtra("params");
            JSONObject jsonObject = new JSONObject(params);
            promotionId = jsonObject.getString("promotionId");

            // The view model is created only here, so a failure before this line leaves listVM
            // null.
            listVM = new GoodsListForPromotionPageVM(promotionId);
            showLoading();
            updateData();

        } catch (Exception e) {
            promotionId = "";
            e.printStackTrace();
        }
    }

    private void findViews() {
        ibMore = findViewById(R.id.ibMore);
        ibMore.setColorFilter(Color.parseColor("#383838"));
        ibCart = findViewById(R.id.ibShoppingCart);
        tvMsgPoint = findViewById(R.id.tvMsgPoint);
        listView = findViewById(R.id.lv);
        lllRule = findViewById(R.id.lllRule);
        // The rule row stays hidden until setPromotionStr finds at least one rule.
        lllRule.setVisibility(View.GONE);
        tvRule = findViewById(R.id.tvRule);
        tvDes1 = findViewById(R.id.tvDes1);
        tvDes2 = findViewById(R.id.tvDes2);
        tvStoreCardMsg = findViewById(R.id.tvStoreCardMsg);
    }

    private void setListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ibMore.setOnClickListener(this);
        // The tags set here are the switch keys in onClick.
        ibMore.setTag("ibMore");

        ibCart.setOnClickListener(this);
        ibCart.setTag("ibShoppingCart");
    }

    private void setViews() {
        adapter = new GoodsListForPromotionAdapter(this, new ArrayList<BLSCloudCommodity>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // BOTH routes pull down to onPullDownToRefresh and pull up to onPullUpToRefresh.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.cs_layout_empty_page, null);
        ((ImageView) emptyView.findViewById(R.id.empty_image_iv)).setImageResource(R.drawable.cs_icon_empty_order);
        ((TextView) emptyView.findViewById(R.id.empty_tips_tv)).setText("暂无商品");
        listView.setEmptyView(emptyView);
    }

    /**
     * Only the first rule of a non-null promotion is shown. A null promotion, a null or empty rule
     * list, or an empty description leaves the current texts as they are.
     */
    private void setPromotionStr(BLSCloudPromotion promotion) {
        if (promotion != null) {
            List<BLSCloudPromotionRule> ruleList = promotion.getRuleList();
            if (ruleList != null && ruleList.size() > 0) {
                lllRule.setVisibility(View.VISIBLE);
                BLSCloudPromotionRule rule = ruleList.get(0);
                tvRule.setText(rule.getRuleName());
                String str = rule.getDesc();
                if (!TextUtils.isEmpty(str)) {
                    // Descriptions longer than 15 characters wrap onto a second line
                    if (str.length() <= 15) {
                        tvDes1.setText(str);
                        tvDes2.setVisibility(View.GONE);
                    } else {
                        // For a 20-character description, tvDes1 gets characters 0 to 14 and
                        // tvDes2 gets the remaining 5.
                        String str1 = str.substring(0, 15);
                        String str2 = str.substring(15);
                        tvDes1.setText(str1);
                        tvDes2.setText(str2);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tvMsgPoint != null) {
            tvMsgPoint.refresh(true);
        }
        // On the first resume shop is still null, so the store card message starts only once
        // update has found a shop. update calls refreshStoreCardMsg itself after that.
        refreshStoreCardMsg();
    }

    private void refreshStoreCardMsg() {
        if (shop != null) {
            tvStoreCardMsg.resume(shop.getStoreCode(), shop.getStoreType());
        }
    }

    private void updateData() {
        // listVM is null when parseIntent failed, so pulls then make no request.
        if (listVM == null) {
            return;
        }
        listVM.reloadFromStart(this, null);
    }

    private void loadMoreData() {
        if (listVM == null) {
            return;
        }
        if (listVM.hasNextPage()) {
            listVM.nextPage(this, null);
        } else {
            // With no further page nothing reaches update, so the toast and onRefreshComplete are
            // posted here to end the pull-up gesture.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GoodsListForPromotionPage.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    listView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tag string set in setListeners rather than on the view id.
        switch ((String) v.getTag()) {
            case "ibMore":
                if (popupWindowHelper == null) {
                    popupWindowHelper = new PopupWindowHelper(this, PopupWindowHelper.POPUP_TYPE_NORMAL, "ShopPromotionGoodsList");
                }
                popupWindowHelper.showAsDropdown(ibMore);
                break;
            case "ibShoppingCart":
                // Login is checked before the shop, so a guest is sent to login even before any
                // data has loaded.
                if (UserInfoContext.getInstance().getUser() == null) {
                    RedirectHelper.getInstance().navigateToLoginPage(GoodsListForPromotionPage.this);
                    return;
                }
                // Without a shop from the loaded items, the tap does nothing beyond the login
                // check.
                if (shop != null) {
                    SensorsClickManager.SensorsClickButton(this, 0, "门店购物袋", "", PVPageNameUtils.getSensorsPVName("ShopPromotionGoodsList"));
                    // The cart page receives the shop's storeCode and storeType as a JSON object.
                    JsonObject bindData = new JsonObject();
                    bindData.addProperty("storeCode", shop.getStoreCode());
                    bindData.addProperty("storeType", shop.getStoreType());
                    PageManager.getInstance().navigate(GoodsListForPromotionPage.this, "ShopCartPage", bindData);
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        updateData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMoreData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JsonObject jsonObject = new JsonObject();
        // Subtracts one to turn the list position into an adapter index, so position 1 reads
        // adapter item 0.
        jsonObject.addProperty("productId", adapter.getItem(position - 1).getProductionInfo().getProductId());
        PageManager.getInstance().navigate(GoodsListForPromotionPage.this, "CommodityPage", jsonObject);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification first hides the dialog and ends the refresh gesture, whatever its
        // key.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoading();
                listView.onRefreshComplete();
            }
        });
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable = (BLSViewModelObservable) o;
            if (observable.getKey().equals("items")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<BLSBaseModel> items = listVM.getItems();
                        // Each page's rows start with the promotion itself; the rest are
                        // commodities. Every promotion entry is removed, also those a later page
                        // appended mid-list, so no commodity is dropped.
                        for (int i = items.size() - 1; i >= 0; i--) {
                            // Walking from the end keeps the indices not yet visited valid after
                            // each remove. Each removal overwrites the rule texts, so the one left
                            // showing comes from the promotion nearest the front, such as the
                            // first page's.
                            if (items.get(i) instanceof BLSCloudPromotion) {
                                setPromotionStr((BLSCloudPromotion) items.remove(i));
                            }
                        }
                        // The shop is taken only when the first remaining entry is a commodity;
                        // otherwise shop keeps its earlier value.
                        if (items.size() > 0) {
                            BLSBaseModel firstItem = items.get(0);
                            if (firstItem instanceof BLSCloudCommodity) {
                                BLSCloudCommodity commodity = (BLSCloudCommodity) firstItem;
                                if (commodity != null) {
                                    shop = commodity.getShop();
                                }
                            }
                        }
                        // Runs after shop is set, so the store card message follows the newly
                        // loaded store.
                        refreshStoreCardMsg();
                        // The adapter gets the list with the promotion entries removed.
                        adapter.updateData(items);
                    }
                });
            } else if (observable.getKey().equals("cancelAsOrder")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (observable.getKey().equals("exception")) {
                // An exception here only shows a toast with the message ExceptionUtil derives, and
                // the rows already shown stay in place.
                final Exception exception = (Exception) arg;
                exception.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GoodsListForPromotionPage.this, ExceptionUtil.getMsgOfException(exception), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
