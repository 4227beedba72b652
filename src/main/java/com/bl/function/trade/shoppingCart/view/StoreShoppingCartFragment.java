/*
 * Shows the shopping bag for one store in a pull-to-refresh list. The store code and type come
 * from the host activity's "params" extra, or else from the current cloud store, and feed a
 * StoreShoppingCartObservable that the layout binds to. Taps from StoreCartAdapter and the goods
 * views go either to the observable (delete, edit count, clear, query) or to PageManager
 * navigation. Results return through property-changed callbacks on the observable's fields; each
 * callback hops to the UI thread to fill the adapter, hide the loading dialog and end refreshing.
 * A ChangeStoreFragment overlay lets the user switch stores, and isChangeFragmentShow records
 * whether it is currently added.
 */
package com.bl.function.trade.shoppingCart.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsFragmentStoreShoppingCartBinding;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.shoppingCart.adapter.StoreCartAdapter;
import com.bl.function.trade.shoppingCart.vm.StoreShoppingCartObservable;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.loginCheck.ReqLogin;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.widget.LoadingDialog;
import com.bl.widget.StandardDialog;
import com.bl.widget.StoreCartGoodsView;
import com.bl.widget.refreshlayout.BGACircleNormalRefreshViewHolder;
import com.bl.widget.refreshlayout.BGARefreshLayout;
import com.bl.widget.refreshlayout.BGARefreshNormalType;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSCloudCart;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 *@description: 购物袋
 */

public class StoreShoppingCartFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, StoreCartGoodsView.OnCartGoodsItemClickListener, StoreCartAdapter.OnStoreCartClickListener, ChangeStoreFragment.OnChangeStoreClickListener {

    /**
     * Inflated in onCreateView and unbound in onDestroyView; the observable callbacks reach the
     * views through it.
     */
    private CsFragmentStoreShoppingCartBinding binding;
    /**
     * Created once in parserStoreAndInit. Store switches call initObservable on this same
     * instance, so the callbacks registered on its fields stay attached.
     */
    private StoreShoppingCartObservable observable;
    private StoreCartAdapter shoppingCartAdapter;

    /**
     * Built on the first showToast call that has an activity, then reused so repeated limit
     * warnings show the same Toast instance.
     */
    private Toast maxToast;
    /**
     * Shown before each request; the success and exception callbacks hide it, and onDestroyView
     * dismisses it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Shared by the delete-item, clear-shop and clear-deprecated confirmations. Each caller resets
     * the title, the confirm text and the confirm listener before showing it.
     */
    private StandardDialog standardDialog;

    /**
     * Rebuilt each time the store list arrives; it is added to change_store_frame_layout and
     * removed in onBackBtnClick or onClickBack.
     */
    private ChangeStoreFragment changeStoreFragment;
    /**
     * True between adding the overlay and removing it; it decides whether the store header and the
     * back button close the overlay or act normally.
     */
    private boolean isChangeFragmentShow;

    /**
     * Set by the host; notified on every loadData and after a delete so an external cart badge can
     * refresh itself.
     */
    private OnRefreshCartCountListener mOnRefreshCartCountListener;

    /**
     * parserStoreAndInit must run first because the binding and initWidget both use the observable
     * it creates. The store code is pushed into the activity intent for analytics after the
     * widgets are ready.
     */
    @ReqLogin
    @EventTrack(params = {"flagValue", "flagType"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parserStoreAndInit();
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_store_shopping_cart, container, false);
        binding.setObservable(observable);
        binding.setHandler(this);
        initWidget();
        SensorsDataManager.initStoreCodeToIntent(getActivity().getIntent(),observable.getStoreCode());
        return binding.getRoot();
    }

    /**
     * Uses the params store only when both storeCode and storeType are present and non-null. For
     * example, {"storeCode":"A1"} without storeType falls back entirely to StoreContext. If there
     * is no cloud store either, the observable gets two empty strings.
     */
    private void parserStoreAndInit() {
        String parmas = getActivity().getIntent().getStringExtra("params");
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing extra lands in the else branch rather
        // than throwing here.
        JsonObject jsonObject = gson.fromJson(parmas,JsonObject.class);
        String storeCode = "";
        String storeType = "";
        if (jsonObject != null
                && jsonObject.has("storeCode")
                && !jsonObject.get("storeCode").isJsonNull()
                && jsonObject.has("storeType")
                && !jsonObject.get("storeType").isJsonNull()) {
            storeCode = jsonObject.get("storeCode").getAsString();
            storeType = jsonObject.get("storeType").getAsString();
        }else {
            BLSCloudStore blsCloudStore = StoreContext.getInstance().getCloudStore();
            if (blsCloudStore != null){
                storeCode = blsCloudStore.getStoreCode();
                storeType = blsCloudStore.getStoreType();
            }
        }
        initObservable(storeCode,storeType);
    }

    /**
     * Each time the fragment is shown again, it re-reads the global cloud store and reloads. Any
     * store that came from the intent params is not reused at this point.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && StoreContext.getInstance().getCloudStore() != null){
            observable.initObservable(StoreContext.getInstance().getCloudStore().getStoreCode(),
                    StoreContext.getInstance().getCloudStore().getStoreType());
            loadData();
        }
    }

    /**
     * Wires the refresh header and delegate, and attaches the adapter with this fragment as both
     * click listener and cart listener.
     */
    @TargetApi(23)
    private void initWidget() {
        binding.title.setText("购物袋");
        binding.refreshView.setRefreshViewHolder(new BGACircleNormalRefreshViewHolder(getActivity(), false, BGARefreshNormalType.TYPE_GREY));
        binding.refreshView.setDelegate(this);
        shoppingCartAdapter = new StoreCartAdapter(getActivity());
        shoppingCartAdapter.setCartGoodsItemClickListener(this);
        shoppingCartAdapter.setOnStoreCartClickListener(this);
        binding.storeShoppingCartRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.storeShoppingCartRv.setAdapter(shoppingCartAdapter);


        // The store header toggles the overlay: a first tap requests the store list, and a second
        // tap closes the overlay.
        binding.csLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChangeFragmentShow){
                    onClickBack();
                }else {
                    loadChangeStoreList();
                }
            }
        });

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackBtnClick();
            }
        });
    }

    /**
     * Reloads on every resume, so returning from the goods or order pages shows fresh cart
     * contents.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Does nothing when detached. The count listener is posted to the UI thread, while the cart
     * query is started directly. The loading dialog appears only when queryStoreShoppingCart
     * returns true, so a call that returns false gets no spinner.
     */
    private void loadData(){
        Activity activity = getActivity();
        if (activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnRefreshCartCountListener != null){
                        mOnRefreshCartCountListener.refresh();
                    }
                }
            });
            if(observable.queryStoreShoppingCart()){
                showLoadingDialog();
            }
        }
    }

    /**
     * Only starts the request; the overlay is built later in the store cart info list callback.
     */
    @ReqLogin(params = "isBackHome")
    private void loadChangeStoreList(){
        showLoadingDialog();
        observable.queryStoreCartInfoList();
    }

    /**
     * Runs after the confirm dialog from the public deleteCartGoods overload. The count listener
     * is notified right after the request starts, not after it completes.
     */
    @ReqLogin(params = "isBackHome")
    private void deleteCartGoods(String shopCode, BLSCloudCartGoods cloudCartGood, String cartId) {
        showLoadingDialog();
        observable.deleteGoodsFromCart(shopCode, cloudCartGood,cartId);
        if (mOnRefreshCartCountListener != null){
            mOnRefreshCartCountListener.refresh();
        }
    }

    /**
     * Registers one callback for each result field; every callback returns early when the fragment
     * has no activity.
     */
    private void initObservable(String storeCode,String storeType) {
        observable = new StoreShoppingCartObservable(storeCode,storeType);
        // When a store list arrives, this copies it into a new ArrayList, builds a fresh
        // ChangeStoreFragment marked with the current store code, adds and shows it, and flips the
        // arrow icon upward.
        observable.getStoreCartInfoListField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Activity activity = StoreShoppingCartFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback's observable parameter hides the field here, which is why
                        // the current store code is read through StoreShoppingCartObservable's
                        // outer instance.
                        if (observable instanceof ObservableField && ((ObservableField) observable).get() instanceof List){
                            List list = new ArrayList();
                            list.addAll((List) ((ObservableField) observable).get());
                            changeStoreFragment = new ChangeStoreFragment();
                            changeStoreFragment.setStoreCartList(list,StoreShoppingCartFragment.this.observable.getStoreCode());
                            changeStoreFragment.setOnChangeStoreItemListener(StoreShoppingCartFragment.this);
                            getFragmentManager().beginTransaction().add(R.id.change_store_frame_layout,changeStoreFragment).commit();
                            getFragmentManager().beginTransaction().show(changeStoreFragment).commit();
                            isChangeFragmentShow = true;
                            binding.changeStoreIv.setImageResource(R.drawable.cs_icon_black_arrow_up);
                        }
                    }
                });
            }
        });
        // Any successful request ends here: it hides the spinner, reveals the list if it starts
        // invisible, and stops the pull-to-refresh animation.
        observable.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Activity activity = StoreShoppingCartFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        if (binding.storeShoppingCartRv.getVisibility() == View.INVISIBLE) {
                            binding.storeShoppingCartRv.setVisibility(View.VISIBLE);
                        }
                        binding.refreshView.endRefreshing();
                    }
                });
            }
        });

        // On failure, if the list was still invisible (a failed first load), the adapter gets an
        // empty list so the empty state can render. Exceptions are then passed to RedirectHelper,
        // which may send the user to login.
        observable.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Activity activity = StoreShoppingCartFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        if (binding.storeShoppingCartRv.getVisibility() == View.INVISIBLE) {
                            binding.storeShoppingCartRv.setVisibility(View.VISIBLE);
                            shoppingCartAdapter.setCloudCartsAndDisabledGoods(new ArrayList<>());
                        }
                        binding.refreshView.endRefreshing();
                        if (observable instanceof ObservableField && ((ObservableField) observable).get() instanceof Exception) {
                            Exception exception = (Exception) ((ObservableField) observable).get();
                            RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, getActivity());
                        }
                    }
                });
            }
        });

        // Replaces the adapter's carts and disabled goods with the new list whenever the cart
        // goods field changes.
        observable.getCartGoodsField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Activity activity = StoreShoppingCartFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (observable instanceof ObservableField && ((ObservableField) observable).get() instanceof List) {
                            List list = (List) ((ObservableField) observable).get();
                            shoppingCartAdapter.setCloudCartsAndDisabledGoods(list);
                        }
                    }
                });
            }
        });
    }

    /**
     * Back closes the store overlay first if it is open; otherwise it leaves the page through
     * PageManager.
     */
    private void onBackBtnClick(){
        if (isChangeFragmentShow){
            getFragmentManager().beginTransaction().remove(changeStoreFragment).commit();
            isChangeFragmentShow = false;
        }else {
            PageManager.getInstance().back(getActivity(), null, null);
        }
    }

    /**
     * Dismisses the open dialogs and unbinds before the view goes away. Only standardDialog is
     * cleared to null, so the next initStandardDialog creates a new one.
     */
    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        if (standardDialog != null && standardDialog.isShowing()) {
            standardDialog.dismiss();
            standardDialog = null;
        }
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Opens the commodity page only for goods with a non-empty product id; otherwise the tap is
     * ignored.
     */
    @Override
    public void clickCartGoods(BLSCloudCartGoods cloudCartGood) {
        if (!TextUtils.isEmpty(cloudCartGood.getGoods().getProductId())) {
            String productId = cloudCartGood.getGoods().getProductId();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("productId", productId);
            PageManager.getInstance().navigate(getActivity(),"CommodityPage", jsonObject);
        }
    }

    /**
     * Asks for confirmation first; the confirm button dismisses the dialog and calls the private
     * overload with the same shop, goods and cart ids.
     */
    @Override
    public void deleteCartGoods(BLSCloudCartGoods cloudCartGood, final String shopCode, final String cartId) {
        initStandardDialog();
        standardDialog.setTitleText("确认要删除这件商品吗？");
        standardDialog.setSureText("确认");
        standardDialog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                standardDialog.dismiss();
                deleteCartGoods(shopCode,cloudCartGood,cartId);
            }
        });
        standardDialog.show();

    }

    /**
     * Count changes go straight to the observable without a confirmation; the spinner stays up
     * until a success or exception callback.
     */
    @Override
    public void updateCartGoods(String shopCode, String storeType, BLSCloudCartGoods cloudCartGood, int count) {
        showLoadingDialog();
        observable.editGoodsFromCart(shopCode,storeType,cloudCartGood,count);
    }

    /**
     * Clears all goods of one shop's cart after confirmation, keyed by cartId and shopCode.
     */
    @Override
    public void clearShopCartGoods(final String cartId, final String shopCode) {
        initStandardDialog();
        standardDialog.setTitleText("删除该店铺全部商品？");
        standardDialog.setContent("确认是否删除所有该店铺的商品");
        standardDialog.setSureText("删除");
        standardDialog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                standardDialog.dismiss();
                showLoadingDialog();
                observable.clearGoodsFromCart(shopCode,cartId);
            }
        });
        standardDialog.show();
    }

    @Override
    public void navigateToShopHomePage(String shopCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopCode",shopCode);
        PageManager.getInstance().navigate(getActivity(),"ShopHomepage",jsonObject);
    }

    /**
     * Builds the order page argument {"orderParam":{shop, goodsList, discountAmount, cartId,
     * mmc_p?}}. An empty or null goods list returns before tracking or navigation. For two
     * selected goods, goodsList holds two objects, each with count, goods, dynamicAttributes, and
     * resourceInfo only where it exists.
     */
    @Override
    public void confirmOrder(BLSCloudCart cloudCart, int itemPosition, List<BLSCloudCartGoods> goodsList) {
        if(UserInfoContext.getInstance().getUser() == null){
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
        }
        if (goodsList == null || goodsList.isEmpty()){
            return;
        }
        // Records the checkout tap with the item position and shop code under the shopping cart
        // page name.
        SensorsClickManager.SensorsClickButton(getActivity(),itemPosition,"结算"
                ,cloudCart.getShop().getShopCode(),PVPageNameUtils.getSensorsPVName("ShopCartPage"));
        BLSCloudShop shop = cloudCart.getShop();
        JsonObject shopJsonObject = new JsonObject();
        shopJsonObject.addProperty("storeCode",shop.getStoreCode());
        shopJsonObject.addProperty("storeName",shop.getStoreName());
        shopJsonObject.addProperty("storeType",shop.getStoreType());
        shopJsonObject.addProperty("shopName",shop.getName());
        shopJsonObject.addProperty("shopCode",shop.getShopCode());
        shopJsonObject.addProperty("pickAddress",shop.getPickAddress());
        shopJsonObject.addProperty("logoImgUrl",shop.getLogoImgUrl());
        JsonArray goodsjsonArray = new JsonArray();
        for (BLSCloudCartGoods blsCloudCartGoods : goodsList){
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("count",blsCloudCartGoods.getCount());
            JsonObject goodsJsonObject = new JsonObject();
            goodsJsonObject.addProperty("goodsPrice",blsCloudCartGoods.getGoods().getGoodsPrice());
            goodsJsonObject.addProperty("marketPrice",blsCloudCartGoods.getGoods().getMarketPrice());
            goodsJsonObject.addProperty("productId",blsCloudCartGoods.getGoods().getProductId());
            goodsJsonObject.addProperty("imageUrl",blsCloudCartGoods.getGoods().getImageUrl());
            goodsJsonObject.addProperty("goodsStandaName",blsCloudCartGoods.getGoods().getGoodsStandaName());
            goodsJsonObject.addProperty("goodsSalesName",blsCloudCartGoods.getGoods().getGoodsSalesName());
            goodsJsonObject.addProperty("weight",blsCloudCartGoods.getGoods().getWeight());
            // mmc is read from the cart goods entry, not from its goods object, but it is stored
            // inside the goods JSON.
            goodsJsonObject.addProperty("mmc",blsCloudCartGoods.getMmc());
            if (blsCloudCartGoods.getResourceInfo() != null){
                JsonObject resourceInfoJsonObject = new JsonObject();
                resourceInfoJsonObject.addProperty("code",blsCloudCartGoods.getResourceInfo().getCode());
                resourceInfoJsonObject.addProperty("type",blsCloudCartGoods.getResourceInfo().getType());
                resourceInfoJsonObject.addProperty("deployId",blsCloudCartGoods.getResourceInfo().getDeployId());
                jsonObject.add("resourceInfo",resourceInfoJsonObject);
            }
            JsonArray dynamicAttributes = new JsonArray();
            // Each goods entry gets an array of id/name pairs; an entry with no attributes gets an
            // empty array.
            for (BLSDynamicAttributes blsDynamicAttributes : blsCloudCartGoods.getDynamicAttributes()){
                JsonObject dynamicAttributesJson = new JsonObject();
                dynamicAttributesJson.addProperty("attributeId",blsDynamicAttributes.getAttributeId());
                dynamicAttributesJson.addProperty("attributeName",blsDynamicAttributes.getAttributeName());
                dynamicAttributes.add(dynamicAttributesJson);
            }
            jsonObject.add("goods", goodsJsonObject);
            jsonObject.add("dynamicAttributes",dynamicAttributes);
            goodsjsonArray.add(jsonObject);


        }
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.add("shop",shopJsonObject);
        jsonObject1.add("goodsList",goodsjsonArray);
        jsonObject1.addProperty("discountAmount",cloudCart.getDiscountAmount());
        jsonObject1.addProperty("cartId",cloudCart.getCartId());
        // mmc_p is added only when non-empty, so the order page sees no key at all instead of an
        // empty string.
        if (!TextUtils.isEmpty(cloudCart.getMmc_p())) {
            jsonObject1.addProperty("mmc_p", cloudCart.getMmc_p());
        }
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("orderParam",jsonObject1);
        PageManager.getInstance().navigate(getActivity(),"SubmitOrderPage",jsonObject2);
    }

    /**
     * Opens the home page at tab index 1.
     */
    @Override
    public void navigateToHomePage() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentItem",1);
        PageManager.getInstance().navigate(getActivity(),"YGHomePage",jsonObject);
    }

    /**
     * Removes every deprecated goods entry after confirmation; the title comes from a string
     * resource instead of a literal.
     */
    @Override
    public void clearDeprecatedGoods() {
        initStandardDialog();
        standardDialog.setTitleText(getActivity().getResources().getString(R.string.cs_clear_deprecated_goods_tip));
        standardDialog.setSureText("清空");
        standardDialog.getSureTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                standardDialog.dismiss();
                showLoadingDialog();
                observable.clearDeprecatedFromCart();
            }
        });
        standardDialog.show();
    }

    /**
     * Creates the limit toast once an activity is available and reuses it afterwards. If there is
     * neither a toast nor an activity, nothing is shown.
     */
    @Override
    public void showToast() {
        Activity activity = getActivity();
        boolean shouldToast = maxToast == null & activity != null;
        if (shouldToast) {
            maxToast = Toast.makeText(activity, activity.getResources().getString(R.string.cs_too_many_cart_goods), Toast.LENGTH_SHORT);
        }

        if (maxToast != null) {
            maxToast.show();
        }
    }

    @Override
    public void clickPromotion(String promotionId){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("promotionId",promotionId);
        PageManager.getInstance().navigate(getActivity(),"ShopPromotionGoodsList",jsonObject);
    }

    /**
     * Builds the dialog only once per view. The cancel handler is set here, while the confirm
     * handler is replaced by each caller.
     */
    private void initStandardDialog() {
        if (standardDialog == null) {
            standardDialog = new StandardDialog(getActivity(), R.style.cs_dialog);
            standardDialog.setWindowParams();
            standardDialog.setCancelText("取消");
            standardDialog.getCancelTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    standardDialog.dismiss();
                }
            });
        }
    }

    /**
     * Switching stores reinitializes the existing observable, closes the overlay, then reloads the
     * cart for the new store.
     */
    @Override
    public void onClickItem(String storeCode, String storeType) {
        observable.initObservable(storeCode,storeType);
        onClickBack();
        loadData();
    }

    /**
     * Removes the overlay and resets the flag and the arrow icon. This is used by the overlay's
     * own back action, the header toggle and a store pick.
     */
    @Override
    public void onClickBack() {
        getFragmentManager().beginTransaction().remove(changeStoreFragment).commit();
        isChangeFragmentShow = false;
        binding.changeStoreIv.setImageResource(R.drawable.cs_icon_black_arrow_down);
    }

    /**
     * Creates the dialog lazily and reuses it for every later request.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }

        loadingDialog.show();
    }

    /**
     * Used only on view destruction, where the dialog window must be released.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * hide keeps the dialog instance so showLoadingDialog can show it again; it is skipped when
     * the dialog is not showing.
     */
    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hide();
        }

    }

    /**
     * Pull-to-refresh reruns the same load path as onResume.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        loadData();
    }

    public void setOnRefreshCartCountListener(OnRefreshCartCountListener mOnRefreshCartCountListener) {
        this.mOnRefreshCartCountListener = mOnRefreshCartCountListener;
    }

    /**
     * Returning false disables load-more, because the whole cart arrives in one query.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    /**
     * Called with no arguments; the host decides how to re-read the cart count.
     */
    public interface OnRefreshCartCountListener {
        void refresh();
    }
}
