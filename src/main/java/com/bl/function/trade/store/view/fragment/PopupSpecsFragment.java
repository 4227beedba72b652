/*
 * Shows a full-screen dialog where the user picks SKU attributes and a quantity for one commodity,
 * then either adds the item to the cart or builds the order-submit parameters and opens
 * SubmitOrderPage. newInstance packs the inputs into the arguments Bundle, and onCreate hands them
 * to PopupSpecsVM. onCreateView binds the layout, after which initData fills the selector and sets
 * the footer buttons by type, and initListener subscribes to the view model's success and
 * exception fields. On detach the current selection and count go to the OnSelectSkuListener, and
 * then the view model and binding are released.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsFragmentPopupSpecsBinding;
import com.bl.function.trade.store.view.activity.CommodityPage;
import com.bl.function.trade.store.view.adapter.PopupSpecsAdapter;
import com.bl.function.trade.store.vm.PopupSpecsVM;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.util.DisplayUtils;
import com.bl.widget.LoadingDialog;
import com.bl.widget.SkuSelectView;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 弹出商品详细信息的视图
 */
public class PopupSpecsFragment extends DialogFragment implements View.OnClickListener,
        PopupSpecsAdapter.OnAdditionClickListener {

    /**
     * 默认类型
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * 添加到购物车类型
     */
    public static final int SHOP_CART_TYPE = 1;
    /**
     * 购买类型
     */
    public static final int SHOP_BUY_TYPE = 2;

    /**
     * Called only from onDetach with the selected attributes and quantity; while it is null,
     * nothing is reported.
     */
    public OnSelectSkuListener mOnSelectSkuListener;
    /**
     * Holds the type, quantity, commodity, shop and SKU data parsed from the arguments; it is set
     * to null in onDetach, so no method may use it after detach.
     */
    private PopupSpecsVM popupSpecsVM = new PopupSpecsVM();
    private CsFragmentPopupSpecsBinding binding;
    private SkuSelectView skuSelectView;
    private TextView addcartTv, buyTv;
    private LoadingDialog loadingDialog;

    /**
     * Every input goes into the arguments Bundle under the keys "type", "quantity", "shop",
     * "commodity", "skuData" and "dynamicAttributes", so the fragment can rebuild its state after
     * being recreated; the two list casts throw ClassCastException if the passed list class does
     * not implement Serializable.
     */
    public static PopupSpecsFragment newInstance(int type, int count,
                                                 BLSCloudCommodity cloudCommodity,
                                                 List<String[]> skuList,
                                                 List<BLSDynamicAttributes> dynamicAttributes,
                                                 BLSCloudShop cloudShop) {
        PopupSpecsFragment popupSpecs = new PopupSpecsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("quantity", count);
        args.putSerializable("shop", cloudShop);
        args.putSerializable("commodity", cloudCommodity);
        args.putSerializable("skuData", (Serializable) skuList);
        args.putSerializable("dynamicAttributes", (Serializable) dynamicAttributes);
        popupSpecs.setArguments(args);
        return popupSpecs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen translucent theme makes the dialog window cover the screen, so the layout
        // alone decides what is drawn, and a tap on the view tagged "view" closes the popup.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The view model must parse these arguments here, before onCreateView calls setData on it.
        Bundle data = getArguments();
        //获取传递过来参数
        popupSpecsVM.parserIntent(data);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // The animation is set in onStart because the dialog exists by then; getDialog is null
            // when the fragment is not shown as a dialog.
            dialog.getWindow().setWindowAnimations(R.style.cs_animation_bottom_show);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root binding and the header binding share the same view model, so both update from
        // its observable fields.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_popup_specs, container, false);
        binding.setVm(popupSpecsVM);
        binding.csLayoutPopupSpecsHeader.setVm(popupSpecsVM);
        skuSelectView = binding.skuSelectView;

        // Every listener set here goes to onClick, which switches on the view's tag, so each of
        // these views needs a String tag that matches a case label.
        binding.imgMinus.setOnClickListener(this);//数量减一
        binding.view.setOnClickListener(this);//关闭对话框
        binding.imgPlus.setOnClickListener(this);//数量加一
        addcartTv = binding.csLayoutPopupSpecsFooter.addcartTv;//加入购物车
        addcartTv.setOnClickListener(this);//点击添加购物车事件
        buyTv = binding.csLayoutPopupSpecsFooter.buyTv;//购买
        buyTv.setOnClickListener(this);//点击购买按钮事件

        // initData needs skuSelectView and both footer buttons, which are assigned above.
        initData();
        initListener();

        return binding.getRoot();
    }

    /**
     * Binds the "imgUrl" layout attribute, loading the image through Fresco resized to 125 dp on
     * each side.
     */
    @BindingAdapter(value = "imgUrl")
    public static void setImgCommodity(SimpleDraweeView simpleDraweeView, String url) {
        DraweeController labelController = FrescoUtils.getDraweeControllerBySize(Uri.parse(url), DisplayUtils.dip2px(125), DisplayUtils.dip2px(125));
        simpleDraweeView.setController(labelController);
    }

    private void initData() {
        // A new loading dialog is made each time the view is created; it is shown when an
        // add-to-cart request is sent and closed by the view model callbacks or by onStop.
        loadingDialog = new LoadingDialog(getActivity());
        popupSpecsVM.setData();

        //创建规格选择视图
        if (null != popupSpecsVM.getCloudCommodity().getCategories() && null != popupSpecsVM.getSkuList()) {
            skuSelectView.refreshView(popupSpecsVM.getCloudCommodity().getCategories(), popupSpecsVM.getSkuList(), popupSpecsVM.getDynamicAttributes());
        }

        //根据类型设置按钮显示
        switch (popupSpecsVM.getType()) {
            case SHOP_CART_TYPE:
                buyTv.setText("立即购买");
                buyTv.setVisibility(View.GONE);
                addcartTv.setBackgroundColor(getActivity().getResources().getColor(R.color.cs_light_black));
                addcartTv.setTextColor(getActivity().getResources().getColor(R.color.cs_white));
                break;
            case SHOP_BUY_TYPE:
                addcartTv.setVisibility(View.GONE);
                break;
            case DEFAULT_TYPE:
                buyTv.setText("确认");
                break;
        }
    }

    public void initListener() {
        // Image taps inside the selector's adapter come back to onClick(List<String>).
        skuSelectView.getAdapter().setOnAdditionClickListener(this);

        // The view model may signal from a background thread, so UI work is posted to the main
        // thread. On success the cart badge is refreshed only when the host is CommodityPage, and
        // then the popup closes. An answer that comes after the popup was detached (closed, or the
        // page left) is dropped.
        popupSpecsVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null activity means the fragment has already been detached, so the change is
                // ignored.
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the runnable can run after the fragment has
                        // detached.
                        if (getActivity() == null) return;
                        dismissLoading();
                        Toast.makeText(getActivity(), "加入购物袋成功", Toast.LENGTH_SHORT).show();
                        if (getActivity() instanceof CommodityPage) {
                            ((CommodityPage) getActivity()).refreshShoppingCartNotification();
                        }

                        SensorsResourceContext.getInstance().clearBlsCloudResource();
                        dismiss();
                    }
                });
            }
        });
        popupSpecsVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) return;
                        dismissLoading();
                        // The sender is the exception field itself; its current exception goes to
                        // the helper, which decides whether to open the login page.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(((ObservableField<Exception>) sender).get(), getActivity());
                    }
                });
            }
        });
    }

    /**
     * 关闭提示框
     */
    private void dismissLoading() {
        // Guards both the time before initData creates the dialog and a dialog that is already
        // hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch ((String) view.getTag()) {
            case "view":
                dismiss();
                break;
            case "addcart_tv":
                // Login is checked before the selection, so a logged-out user goes straight to the
                // login page without any attribute check.
                if (popupSpecsVM.isLogin()) {
                    if (isSelectAll()) {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        // The result comes back asynchronously through the succeed or exception
                        // field; until then the loading dialog stays up and the popup stays open.
                        popupSpecsVM.addGoodsToShop(getAttrs());

                        // These analytics events are recorded when the request is sent, not when
                        // it succeeds.
                        SensorsClickManager.SensorsClickButton(getActivity(), 0, "确认加入购物车", "", PVPageNameUtils.getSensorsPVName("CommodityPage"));
                        SensorsClickManager.SensorsAddCart(getActivity(), popupSpecsVM.getCloudCommodity(), popupSpecsVM.getCount(), "1", popupSpecsVM.getCloudShop());

                        SensorsResourceContext.getInstance().clearBlsCloudResource();
                    }
                } else {
                    RedirectHelper.getInstance().navigateToLoginPage(getActivity());
                }
                break;
            case "buy_tv":
                if (popupSpecsVM.isLogin()) {
                    // The popup is closed before anything else; in default type the tap only
                    // confirms, and the selection reaches the listener through onDetach.
                    dismiss();
                    //点击确定按钮
                    if (popupSpecsVM.getType() == DEFAULT_TYPE) {
                        return;
                    }
                    if (isSelectAll()) {
                        //跳转提交订单页面
                        try {
                            // Any exception while building the parameters or navigating is caught
                            // and printed, so the user just sees the popup close.
                            JsonObject jsonObject = popupSpecsVM.generateParamsForOrderSubmit(getAttrs());
                            SensorsClickManager.SensorsByNow(getActivity(), jsonObject.toString());
                            SensorsClickManager.SensorsClickButton(getActivity(), 0, "确认立即购买", "", PVPageNameUtils.getSensorsPVName("CommodityPage"));
                            PageManager.getInstance().navigate(getActivity(), "SubmitOrderPage", jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    RedirectHelper.getInstance().navigateToLoginPage(getActivity());
                }
                break;
            case "img_minus":
                // The quantity cannot drop below 1; at 1 the minus tap does nothing.
                if (popupSpecsVM.getCount() > 1) {
                    int count = popupSpecsVM.getCount();
                    count --;
                    popupSpecsVM.setCount(count);
                }
                break;
            case "img_plus":
                // The guard allows a tap while the count is 99 or less, so the count can reach
                // 100; at 100 the next tap shows a toast instead.
                if (popupSpecsVM.getCount() > 99) {
                    Toast.makeText(getActivity(), "该商品已达购买上限", Toast.LENGTH_SHORT).show();
                    return;
                }
                int count = popupSpecsVM.getCount();
                count ++;
                popupSpecsVM.setCount(count);
                break;
        }
    }

    /**
     * 是否选择完整属性
     */
    private boolean isSelectAll() {
        // When the selection is incomplete, the user is told with a toast and the caller stops.
        if (skuSelectView.isSelectedAll()) {
            return true;
        }
        Toast.makeText(getActivity(), "请选择完整的商品属性", Toast.LENGTH_SHORT).show();
        return false;
    }

    private List<BLSDynamicAttributes> getAttrs() {
        // Returns null when called before onCreateView has assigned the selector.
        if (null != skuSelectView) {
            return skuSelectView.getSelectedAttrs();
        }
        return null;
    }

    public interface OnSelectSkuListener {
        /**
         * 回调产品属性选择结果
         *
         * @param attrs
         */
        void getAttributes(List<BLSDynamicAttributes> attrs, int count);
    }

    public void setOnSelectSkuListener(OnSelectSkuListener onSelectSkuListener) {
        this.mOnSelectSkuListener = onSelectSkuListener;
    }

    @Override
    public void onClick(List<String> imgUrl) {
        // The image URL list is turned into a JSON array under "imgUrl" by a Gson that uses the
        // annotation exclusion strategy, and ImageReviewPage is opened with it.
        JsonObject jsonObject = new JsonObject();
        Gson gson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();
        JsonElement element = gson.toJsonTree(imgUrl);
        jsonObject.add("imgUrl", element.getAsJsonArray());
        PageManager.getInstance().navigate(getActivity(), "ImageReviewPage", jsonObject);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes a loading dialog still showing when the fragment stops, for example if the page
        // is left while a request is running.
        dismissLoading();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs on every detach, whatever closed the popup: success, the buy button, the close area
        // or leaving the page.
        if (null != mOnSelectSkuListener) {
            mOnSelectSkuListener.getAttributes(getAttrs(), popupSpecsVM.getCount());
        }

        // The count has to be read above, before the view model reference is dropped here.
        popupSpecsVM = null;
        if (null != binding) {
            binding.unbind();
        }
    }
}
