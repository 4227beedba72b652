/*
 * Lists a store's brand merchants, with a category menu on top, an alphabet side bar and follow
 * buttons on each row. onCreate sets up the views, shows a loading dialog, and then initVM parses
 * "params" and subscribes to ShopListV2VM's observable fields before categories are requested.
 * Each field callback moves onto the UI thread and updates the menu, the list, the letter bar, the
 * empty view or the login redirect. Scrolling and the side bar stay in step through the view
 * model's letter and position lookups.
 */
package com.bl.function.trade.store.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityShopListV2PageBinding;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.view.adapter.ShopListAdapter;
import com.bl.function.trade.store.vm.ShopListV2VM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.util.DisplayUtils;
import com.bl.widget.LoadingDialog;
import com.bl.widget.OnLettersSlideViewTouchListener;
import com.bl.widget.horizontalScrollMenu.HorizontalScrollMenu;
import com.bl.widget.horizontalScrollMenu.HorizontalScrollMenuListener;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The activity itself receives menu selections, letter bar touches, follow-button clicks and shop
 * item clicks, so each of them can reach the view model and binding directly.
 */
public class ShopListPage extends AppCompatActivity implements HorizontalScrollMenuListener, OnLettersSlideViewTouchListener, MerchantFollowBtnRefactor.OnFollowBtnClickListener, ShopListAdapter.OnShopItemClickListener {

    // view
    private HorizontalScrollMenu horizontalScrollMenu;
    private LoadingDialog loadingDialog;
    private CsActivityShopListV2PageBinding binding;

    // adapter and view model
    private ShopListAdapter shopListAdapter;
    /**
     * Stays null unless "params" holds both storeCode and storeType. It is cleared in onDestroy.
     */
    private ShopListV2VM shopListVM;


    /**
     * Set only in initVM. It is reused to tag the intent for analytics and as the payload of the
     * "分类" header button.
     */
    private String storeCode;
    private String storeType;

    @Override
    @EventTrack(params = {"flagValue", "flagType"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_shop_list_v2_page);
        binding.setTitle("品牌商户");
        horizontalScrollMenu = binding.menu;
        horizontalScrollMenu.setOnSelectedListener(this);
        // initView must run before initVM, because the data callback calls
        // shopListAdapter.setData.
        initView();

        // The dialog shown here is dismissed by the data, exception or follow-empty callback.
        showLoading();
        initVM();

        // storeCode is filled only by initVM, so this check must come after it.
        if (!TextUtils.isEmpty(storeCode)) {
            SensorsDataManager.initStoreCodeToIntent(getIntent(), storeCode);
        }

        if (shopListVM != null) {
            // Results arrive through the field callbacks registered in initVM.
            shopListVM.queryShopListCategories();
        }
    }

    private void initVM() {
        // parser intent
        String params = getIntent().getStringExtra("params");
        // Gson returns null for a null string, so the null check below also covers a missing
        // extra.
        JsonObject paramsJson = new Gson().fromJson(params, JsonObject.class);
        // Both keys are required. If either is missing, no view model is created and no query is
        // started.
        if (paramsJson != null && paramsJson.has("storeCode") && paramsJson.has("storeType")) {
            storeCode = paramsJson.get("storeCode").getAsString();
            storeType = paramsJson.get("storeType").getAsString();

            // ShopList
            shopListVM = new ShopListV2VM(storeCode,storeType);
            // Menu
            shopListVM.getMenuField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (observable instanceof ObservableField) {
                        // Views are updated only on the UI thread, whichever thread raised the
                        // change.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The value is read when the Runnable runs, not when the change
                                // was raised, so it is the field's latest value.
                                List<String> result = ((ObservableField<List<String>>) observable).get();
                                if (horizontalScrollMenu != null)
                                    horizontalScrollMenu.setMenus(result);
                            }
                        });
                    }
                }
            });
            // shopList
            shopListVM.getDataField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (observable instanceof ObservableField) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // Each data delivery hides the empty view again, undoing an
                                // earlier follow-empty state.
                                binding.emptyView.getRoot().setVisibility(View.INVISIBLE);
                                List result = ((ObservableField<List>) observable).get();
                                shopListAdapter.setData(result);
                            }
                        });
                    }
                }
            });
            // letter
            shopListVM.getLetterField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (observable instanceof ObservableField) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<String> letters = ((ObservableField<List<String>>) observable).get();
                                binding.slideView.setLetters(letters);
                                // The header letter is set to the first entry to match the top of
                                // the list. A null or empty list leaves the current letter as it
                                // is.
                                if (letters != null && letters.size() != 0)
                                    binding.setLetter(letters.get(0));
                            }
                        });
                    }
                }
            });
            // exception
            shopListVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (observable instanceof ObservableField) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                Exception exception = ((ObservableField<Exception>) observable).get();
                                // The loading dialog is dismissed first. redirectToLoginIfNeeded
                                // then decides, from the exception, whether to open the login
                                // page.
                                RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, ShopListPage.this);
                            }
                        });
                    }
                }
            });
            // 展示关注为空
            shopListVM.getShowFollowEmptyField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                // Unlike the other callbacks, this one does not check the observable's type, so
                // any change shows the empty view.
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
    }

    private void initView(){
        shopListAdapter = new ShopListAdapter(this);
        shopListAdapter.setOnFollowBtnClickListener(this);
        shopListAdapter.setOnShopItemClickListener(this);
        binding.swipeMenuRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.swipeMenuRecycler.setAdapter(shopListAdapter);
        binding.swipeMenuRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible row is mapped to its section letter. For example, if the top
                // row is 12 and it maps to "B" while the binding shows "A", the header becomes
                // "B". An empty letter is written every time.
                int topPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                String topLetter = shopListVM.getLetterByPosition(topPosition);
                if(TextUtils.isEmpty(topLetter)||!topLetter.equals(binding.getLetter())){
                    binding.setLetter(topLetter);
                }
            }
        });
        binding.slideView.setOnQuickSideBarTouchListener(this);

        binding.commonHeader.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().back(ShopListPage.this,null,null);
            }
        });
        binding.commonHeader.deleteTv.setText("分类");
        // Opens StoreCommodityCategory with the same storeCode and storeType that this page was
        // given.
        binding.commonHeader.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("storeCode",storeCode);
                jsonObject.addProperty("storeType",storeType);
                PageManager.getInstance().navigate(ShopListPage.this,"StoreCommodityCategory",jsonObject);
            }
        });
        binding.commonHeader.rightLayout.setVisibility(View.VISIBLE);
        binding.commonHeader.deleteTv.setVisibility(View.VISIBLE);

        binding.emptyView.emptyImageIv.setImageResource(R.drawable.cs_icon_empty_follow_store);
        binding.emptyView.emptyTipsTv.setText("暂无关注的品牌");
    }

    private void showLoading(){
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, true);
        loadingDialog.show();
    }
    private void dismissLoading(){
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
    // HorizontalScrollMenuListener
    @Override
    public void onSelect(int position) {
        if (shopListVM != null)
        if(shopListVM.queryShopListByCategory(shopListVM.getCategoryIdByPosition(position))){
            showLoading();
        }
        else{
            horizontalScrollMenu.setSelected(0);
            RedirectHelper.getInstance().navigateToLoginPage(this);
        }

    }

    @Override
    public void onLetterChanged(String letter, int index, int total) {
        binding.tvLetter.setText(letter);
        // The first section (position 0) scrolls flush to the top. For any other section the
        // offset is minus 15dp. For example, letter "C" at position 20 calls
        // scrollToPositionWithOffset(20, -dip2px(15)).
        int letterPosition = shopListVM.getPositionByLetter(letter);
        int scrollSpace = letterPosition!=0?-DisplayUtils.dip2px(15):0;
        ((LinearLayoutManager)binding.swipeMenuRecycler.getLayoutManager()).scrollToPositionWithOffset(letterPosition,scrollSpace);
    }

    @Override
    public void onLetterTouching(boolean isTouching) {
        // The large floating letter is visible only while a finger is on the side bar.
        binding.tvLetter.setVisibility(isTouching ? View.VISIBLE : View.GONE);
    }

    // ShopListAdapter.OnShopItemClickListener
    @Override
    public void clickShop(String shopCode) {
        // Rows without a shop code do not navigate.
        if (!TextUtils.isEmpty(shopCode)) {
            JsonObject param = new JsonObject();
            param.addProperty("shopCode", shopCode);
            PageManager.getInstance().navigate(this, "ShopHomepage", param);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shopListVM != null)
            shopListVM.clear();
    }

    @Override
    public void endClickingUI(MerchantFollowBtnRefactor btn) {
        // The click is tracked only for a logged-in user, using the member id.
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (null != user) {
            btn.trackClick(this, "ShopListPage", user.getMemberId());
        }
    }

    @Override
    public void startClickingUI(MerchantFollowBtnRefactor btn) {

    }
}
