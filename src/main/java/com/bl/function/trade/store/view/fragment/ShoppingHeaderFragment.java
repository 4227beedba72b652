/*
 * Builds the shopping home header by turning a template's CMS component list into views stacked in
 * one LinearLayout. It routes their clicks to navigation, tracking and coupon claims. onCreate
 * reads the arguments packed by newInstance and creates the StoreFragmentHeaderVM. onCreateView
 * then inflates the layout and builds the views, so reloadView and the refresh methods depend on
 * both having run. The view model's member, coupon-count, success and exception fields are
 * observed to update coupon views, the loading dialog and login redirects, and component heights
 * are summed for an OnLayoutListener while height tracking is on.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.cms.ICMSHeightListener;
import com.bl.function.trade.store.cms.OnCMSResourceClickListener;
import com.bl.function.trade.store.cms.cmsActivityRecommend.CMSActivityRecommendComponent;
import com.bl.function.trade.store.cms.cmsActivityRecommend.OnCMSActivityRecommendClickListener;
import com.bl.function.trade.store.cms.cmsBanner.CMSBannerComponent;
import com.bl.function.trade.store.cms.cmsCoupon.CMSCouponComponent;
import com.bl.function.trade.store.cms.cmsCoupon.OnCMSCouponComponentClickListener;
import com.bl.function.trade.store.cms.cmsPanicBuying.CMSPanicBuyingComponent;
import com.bl.function.trade.store.cms.cmsPanicBuying.OnCMSPanicBuyingClickListener;
import com.bl.function.trade.store.cms.cmsPropaganda.CMSPropagandaComponent;
import com.bl.function.trade.store.cms.cmsQuickEntrance.CMSQuickEntranceComponent;
import com.bl.function.trade.store.view.component.CMSBaseComponent;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.util.scheme.BLSSchemeManager;
import com.bl.util.scheme.SchemeModel;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudComponent;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSResourceCloudMarketPromotion;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the shopping home page, built from the CMS component list of a template.
 */
public class ShoppingHeaderFragment extends Fragment implements ICMSHeightListener, OnCMSActivityRecommendClickListener, OnCMSResourceClickListener, OnCMSCouponComponentClickListener, OnCMSPanicBuyingClickListener {

    //页面key
    private static final String shoppingFragmentPageKey = "YGHomePage0";

    private View rootView;
    private LinearLayout linearLayout;
    /**
     * Maps a template id to its component list. It holds at most one entry, because reloadView
     * clears it before putting the new template, and addAll reads the entry for the current
     * templateId.
     */
    private ArrayMap<String, List<BLSCloudComponent>> listArrayMap;
    private List<BLSCloudComponent> cloudComponentList;


    private LoadingDialog loadingDialog;
    private String templateId;
    private StoreFragmentHeaderVM headerVM;
    /**
     * Running sum of heights reported through onHeightChanged; reloadView resets it to 0 before
     * the views are rebuilt.
     */
    private int totalHeight = 0;
    /**
     * Gates onHeightChanged: true after onCreate or reloadView, false after refreshAll, so heights
     * reported after a refresh are ignored rather than added to the sum.
     */
    private boolean shouldCalculateHeight = false;


    /**
     * Packs everything into the arguments Bundle for onCreate. The list is cast to ArrayList, so
     * the caller must pass an ArrayList or the cast throws.
     */
    public static ShoppingHeaderFragment newInstance(String templateId, List<BLSCloudComponent> blsCloudComponentList, String storeCode, String storeType) {
        ShoppingHeaderFragment shoppingHeadFragment = new ShoppingHeaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("templateId", templateId);
        bundle.putString("storeCode", storeCode);
        bundle.putString("storeType", storeType);
        bundle.putParcelableArrayList("componentList", (ArrayList<? extends Parcelable>) blsCloudComponentList);
        shoppingHeadFragment.setArguments(bundle);
        return shoppingHeadFragment;
    }

    /**
     * Swaps in a new template and store and rebuilds every view. It needs onCreate to have run
     * with arguments, since listArrayMap is created there, and onCreateView to have set
     * linearLayout. Height tracking is switched back on and the sum restarts from 0, so the
     * listener receives the new header's height.
     */
    public void reloadView(String templateId, List<BLSCloudComponent> blsCloudComponentList, String storeCode, String storeType) {
        this.templateId = templateId;
        this.cloudComponentList = blsCloudComponentList;
        shouldCalculateHeight = true;
        if (headerVM != null) {
            headerVM.setStore(storeCode, storeType);
        }
        listArrayMap.clear();
        listArrayMap.put(templateId, cloudComponentList);
        totalHeight = 0;
        this.initView();
    }

    /**
     * The view model stores the member and queries its coupons; if the member differs from the
     * current one, the member-field callback pushes the new token into the coupon views.
     */
    public void notifyMemberChanged(BLSMember member) {
        if (headerVM != null) {
            headerVM.setMember(member);
        }
    }

    /**
     * The view model is created before the arguments are read, so setStore below has a target. The
     * component map is only created when arguments exist, so the fragment relies on being created
     * through newInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeaderVM();
        Bundle bundle = getArguments();
        shouldCalculateHeight = true;
        if (bundle != null) {
            cloudComponentList = getArguments().getParcelableArrayList("componentList");
            listArrayMap = new ArrayMap<>();
            if (bundle.getString("templateId") != null) {
                templateId = getArguments().getString("templateId");
                listArrayMap.put(templateId, cloudComponentList);
            }
            // Store details are applied only when both code and type are present.
            if (bundle.getString("storeCode") != null && bundle.getString("storeType") != null) {
                if (headerVM != null) {
                    headerVM.setStore(bundle.getString("storeCode"), bundle.getString("storeType"));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs here because it needs linearLayout; addAll returns early if the fragment
        // has no activity.
        rootView = inflater.inflate(R.layout.cs_layout_shopping_head, container, false);
        linearLayout = rootView.findViewById(R.id.root_layout);
        initView();
        return rootView;
    }

    /**
     * Creates the view model once and subscribes to its fields. The member is set before the
     * callbacks are added, so that first set never reaches refreshViewForMemberId. The count,
     * success and exception callbacks post their view work to the main thread whatever thread set
     * the field, and each is dropped if the fragment has no activity at that moment.
     */
    private void initHeaderVM() {
        if (headerVM == null) {
            headerVM = new StoreFragmentHeaderVM();
            headerVM.setMember(UserInfoContext.getInstance().getUser());
            headerVM.getMemberField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if (observable instanceof ObservableField) {
                        BLSMember member = ((ObservableField<BLSMember>) observable).get();
                        // A logged-out member becomes an empty token.
                        refreshViewForMemberId(member == null ? "" : member.getMemberToken());
                    }
                }
            });
            headerVM.getCouponCountField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(final Observable sender, int propertyId) {
                    final Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sender instanceof ObservableField) {
                                // The cast assumes the field holds a non-null Integer, which
                                // setCouponCount in the view model ensures.
                                int couponCount = (int) ((ObservableField) sender).get();
                                refreshViewForCouponCount(couponCount);
                            }
                        }
                    });
                }
            });
            headerVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    final Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A successful claim reloads every coupon view and closes the loading
                            // dialog opened by onClickCoupon, then shows a toast saying the claim
                            // succeeded.
                            refreshCMSCouponComponent();
                            dismissLoadingDialog();
                            Toast.makeText(activity, "领取成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            headerVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(final Observable sender, int propertyId) {
                    Activity activity = getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // Only an Exception value is passed on; anything else becomes null.
                            // The redirect helper decides from it whether to send the user to
                            // login.
                            Exception e = sender instanceof ObservableField && ((ObservableField) sender).get() instanceof Exception ? (Exception) ((ObservableField) sender).get() : null;
                            RedirectHelper.getInstance().redirectToLoginIfNeeded(e, getActivity());
                        }
                    });
                }
            });
        }
    }

    private void initView() {
        addAll();
    }

    /**
     * Rebuilds the header from scratch. Old views are removed, then one CMS view per recognised
     * component type is added in list order, and unknown types are skipped. Each view gets the
     * member token (empty when logged out). Coupon views also get the store and the coupon count
     * so far, which is -1 when no count has arrived yet.
     */
    private void addAll() {
        if (getActivity() == null) {
            return;
        }

        linearLayout.removeAllViews();

        List<BLSCloudComponent> list = listArrayMap.get(templateId);
        // This local shadows the field of the same name. It ends true only when the list has no
        // quick entrance, banner or propaganda component. In that case the current totalHeight (0
        // after reloadView) is reported right after the loop.
        boolean shouldCalculateHeight = true;
        BLSMember member = headerVM.getMember();
        // CMS component type codes
        for (BLSCloudComponent component : list) {
            switch (component.getType()) {
                case ComponentTypeManager.FUNCTION_ENTER: {
                    CMSQuickEntranceComponent cmsQuickEntranceComponent = new CMSQuickEntranceComponent(getActivity());
                    cmsQuickEntranceComponent.setOnFunctionClick(this);
                    cmsQuickEntranceComponent.setHeightListener(this);
                    cmsQuickEntranceComponent.initData(component.getContentId(), member == null ? "" : member.getMemberToken(), component.getType());
                    linearLayout.addView(cmsQuickEntranceComponent);
                    shouldCalculateHeight = false;
                    break;
                }
                // All four banner codes share one view class, which receives the code as its type.
                case ComponentTypeManager.BANNER_ONE:
                case ComponentTypeManager.BANNER_TWO:
                case ComponentTypeManager.BANNER_THREE:
                case ComponentTypeManager.BANNER_FOUR: {
                    CMSBannerComponent bannerComponent = new CMSBannerComponent(getActivity());
                    bannerComponent.setResourceClickListener(this);
                    bannerComponent.initData(component.getContentId(), member == null ? "" : member.getMemberToken(), component.getType());
                    linearLayout.addView(bannerComponent);
                    shouldCalculateHeight = false;
                    break;
                }
                case ComponentTypeManager.PROPAGANDA_ONE:
                case ComponentTypeManager.PROPAGANDA_TWO:
                case ComponentTypeManager.PROPAGANDA_THREE: {
                    CMSPropagandaComponent cmsPropagandaComponent = new CMSPropagandaComponent(getActivity());
                    cmsPropagandaComponent.setResourceClickListener(this);
                    cmsPropagandaComponent.initData(component.getContentId(), member == null ? "" : member.getMemberToken(), component.getType());
                    linearLayout.addView(cmsPropagandaComponent);
                    shouldCalculateHeight = false;
                    break;
                }
                case ComponentTypeManager.ACTIVITY_RECOMMEND: {
                    CMSActivityRecommendComponent activityRecommendComponent = new CMSActivityRecommendComponent(getActivity());
                    activityRecommendComponent.setClickListener(this);
                    activityRecommendComponent.setHeightListener(this);
                    activityRecommendComponent.initData(component.getContentId(), member == null ? "" : member.getMemberToken(), component.getType());
                    linearLayout.addView(activityRecommendComponent);
                    break;
                }
                // The coupon view reports its height and receives the current count. Later count
                // changes reach it through refreshViewForCouponCount.
                case ComponentTypeManager.COUPON_COMPONENT: {
                    CMSCouponComponent couponComponent = new CMSCouponComponent(getActivity());
                    couponComponent.setOnCMSCouponComponentListener(this);
                    couponComponent.setHeightListener(this);
                    couponComponent.initData(component.getContentId(), headerVM.getStoreCode(), headerVM.getStoreType(), member == null ? "" : member.getMemberToken(), component.getType(), headerVM.getCouponCount());
                    linearLayout.addView(couponComponent);
                    break;
                }
                // Unlike the others, the panic-buying view gets an empty token and no height
                // listener.
                case ComponentTypeManager.PANIC_BUYING_COMPONENT: {
                    CMSPanicBuyingComponent cmsPanicBuyingComponent = new CMSPanicBuyingComponent(getActivity());
                    cmsPanicBuyingComponent.initData(component.getContentId(), "", component.getType());
                    cmsPanicBuyingComponent.setClickListener(this);
                    linearLayout.addView(cmsPanicBuyingComponent);
                    break;
                }
            }
        }
        if (shouldCalculateHeight) {
            calculateHeight();
        }
    }

    /**
     * Asks each CMS child view to reload its data without rebuilding the list. Height tracking is
     * switched off first, so heights reported afterwards no longer change totalHeight or reach the
     * listener.
     */
    public void refreshAll() {
        shouldCalculateHeight = false;
        if (linearLayout == null || linearLayout.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof CMSBaseComponent) {
                ((CMSBaseComponent) view).refresh();
            }
        }
    }

    private void refreshCMSCouponComponent() {
        if (linearLayout != null) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (linearLayout.getChildAt(i) instanceof CMSCouponComponent) {
                    ((CMSCouponComponent) linearLayout.getChildAt(i)).refresh();
                }
            }
        }
    }

    /**
     * Pushes the new coupon count into every coupon view; other component types do not take it.
     */
    private void refreshViewForCouponCount(int count) {
        if (linearLayout != null) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (linearLayout.getChildAt(i) instanceof CMSCouponComponent) {
                    ((CMSCouponComponent) linearLayout.getChildAt(i)).setCouponCounts(count);
                }
            }
        }
    }

    /**
     * The parameter carries the member token, empty when logged out; only coupon views receive it.
     */
    private void refreshViewForMemberId(String memberId) {
        if (linearLayout != null) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                if (linearLayout.getChildAt(i) instanceof CMSCouponComponent) {
                    ((CMSCouponComponent) linearLayout.getChildAt(i)).setMemberToken(memberId);
                }
            }
        }
    }

    /**
     * Reports the running total, or nothing if no listener is set; a listener set later does not
     * receive earlier totals.
     */
    private void calculateHeight() {
        if (mOnLayoutListener != null) {
            mOnLayoutListener.height(totalHeight);
        }
    }

    private OnLayoutListener mOnLayoutListener;

    public interface OnLayoutListener {
        void height(int height);
    }

    public void setOnLayoutListener(OnLayoutListener onLayoutListener) {
        mOnLayoutListener = onLayoutListener;
    }

    /**
     * Each report is added to the sum and the new total is sent on. For example, reports of 200
     * and then 300 give the listener 200 and then 500. Reports after refreshAll are ignored until
     * reloadView turns tracking back on.
     */
    @Override
    public void onHeightChanged(int height) {
        if (shouldCalculateHeight) {
            totalHeight += height;
            calculateHeight();
        }

    }

    /**
     * Empty links are ignored; any other link goes to the scheme parser.
     */
    @Override
    public void onClickJumpUrl(String jumpUrl) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (TextUtils.isEmpty(jumpUrl)) return;
        BLSSchemeManager.getInstance().parseSchema(activity, jumpUrl);
    }

    /**
     * The dialog is shown before the request. If receiveCoupon returns false because no member is
     * logged in, the dialog is closed at once and the login page opens; otherwise the success or
     * exception callback closes it.
     */
    @Override
    public void onClickCoupon(String couponId) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        showLoadingDialog();
        if (!headerVM.receiveCoupon(couponId)) {
            dismissLoadingDialog();
            RedirectHelper.getInstance().navigateToLoginPage(activity);
        }
    }

    /**
     * The coupon list needs a logged-in member; without one the login page opens.
     */
    @Override
    public void onClickCouponPackage() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (headerVM.getMember() != null) {
            PageManager.getInstance().navigate(activity, "MyCouponList");
        } else {
            RedirectHelper.getInstance().navigateToLoginPage(activity);
        }
    }

    /**
     * Nothing happens when the promotion id is missing. Otherwise the id is written into the
     * resource as its deploy id before the click is tracked, then the activity detail page opens
     * with that id.
     */
    @Override
    public void clickCMSActivity(BLSResourceCloudMarketPromotion data, int position) {
        if (data == null || data.getMktPromotionId() == null) return;
        BLSCloudResource resource = data.getBlsCloudResource();
        resource.setDeployId(data.getMktPromotionId());
        SensorsClickManager.SensorsClickResource(getActivity(), position, resource, shoppingFragmentPageKey);
        JsonObject object = new JsonObject();
        object.addProperty("mktPromotionId", data.getMktPromotionId());
        PageManager.getInstance().navigate(getActivity(), "YgActivityDetails", object);
    }

    /**
     * Tracks the tap, then opens the link. The deploy id is replaced by the page name of the
     * link's scheme id when that id maps to a name. A link that needs login while no member exists
     * opens the login page instead.
     */
    @Override
    public void clickCMSResource(int position, BLSCloudResource resource) {
        if (resource == null) return;
        String linkAddress = resource.getLink();

        SensorsClickManager.SensorsClickButton(getActivity(), position, "快速导航", "", PVPageNameUtils.getSensorsPVName(shoppingFragmentPageKey));
        SchemeModel model = BLSSchemeManager.getInstance().getSchemaModel(linkAddress);
        String pvKey = model == null ? "" : model.getId();
        if (pvKey != null && !TextUtils.isEmpty(PVPageNameUtils.getSensorsPVName(pvKey))) {
            resource.setDeployId(PVPageNameUtils.getSensorsPVName(pvKey));
        }
        // Login state is read from the user context here, not from the view model's member.
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (resource.getH5NeedLogin() == 1 && member == null) {
            if (getActivity() != null) {
                RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            }
            return;
        }
        // The token is appended with the matching separator: a link that already has a query gets
        // &token=, so x?a=1 becomes x?a=1&token=T, and one without a query gets ?token=.
        if (resource.getH5NeedMemberToken() == 1 && member != null) {
            if (linkAddress.contains("?")) {
                linkAddress += "&token=" + member.getMemberToken();
            } else {
                linkAddress += "?token=" + member.getMemberToken();
            }
        }
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        BLSSchemeManager.getInstance().parseSchema(activity, linkAddress);
        // The resource is tracked after navigation, and the tracking sees the deploy id set above.
        SensorsClickManager.SensorsClickResource(activity, position, resource, shoppingFragmentPageKey);

    }

    /**
     * Opens the product page by product id; commodities without production info are ignored.
     */
    @Override
    public void onclickPanicCommodity(BLSCloudCommodity bean) {
        if(bean == null || bean.getProductionInfo() == null) return;
        String productId = bean.getProductionInfo().getProductId();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("productId", productId);
        PageManager.getInstance().navigate(getActivity(), "CommodityPage", jsonObject);
    }

    /**
     * The dialog is created on first use and then reused.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Unregisters the view model from the member context, so it receives no coupon updates after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headerVM != null) {
            headerVM.clear();
        }
    }
}
