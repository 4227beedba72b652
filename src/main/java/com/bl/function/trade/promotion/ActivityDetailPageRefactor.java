/*
 * Shows one marketing promotion natively. It reads mktPromotionId from the JSON params extra,
 * hands it to ActivityDetailVM, and lets data binding fill the header, shop, tags, coupons and
 * pictures through the static binding adapters at the bottom. The activity listens to three
 * observable VM fields (shop code, claimed coupon, exception) and moves each reaction onto the
 * main thread, because nothing here fixes which thread the VM sets them from. It also handles the
 * layout's buttons, the tag box and the coupon list, turning taps into page navigation, coupon
 * claims or a share dialog.
 */
package com.bl.function.trade.promotion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityPromotionDetailPageBinding;
import com.bl.function.trade.promotion.adapter.ActivityCouponListAdapter;
import com.bl.function.trade.promotion.view.OnClickTagBoxListener;
import com.bl.function.trade.promotion.vm.ActivityDetailVM;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.ui.FriendShareDialog;
import com.bl.toolkit.ui.ImageReviewPage;
import com.bl.util.BLCloudUrlParser;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudMarketPromotion;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情页（原生版，参数 mktPromotionId）：活动头图、店铺、标签、优惠券、活动图片，底部按钮进店或跳转活动链接。
 */
public class ActivityDetailPageRefactor extends AppCompatActivity implements OnClickTagBoxListener,
        ActivityCouponListAdapter.OnCouponClickListener {

    /**
     * Created by DataBindingUtil in onCreate; the layout gets this activity as handler and the VM
     * as vm, so the binding must exist before either is set.
     */
    private CsActivityPromotionDetailPageBinding binding;
    /**
     * Holds the promotion data and the three observable fields watched below; it is created once
     * per activity from promotionId.
     */
    private ActivityDetailVM vm;
    /**
     * Stays null when the params lack mktPromotionId or hold JSON null. The VM, the share URL and
     * the share path are then built from null.
     */
    private String promotionId;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_promotion_detail_page);
        // A missing params extra makes Gson return null, which the next check treats the same as
        // an absent key.
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        if (params != null && params.has("mktPromotionId") && !params.get("mktPromotionId").isJsonNull()) {
            promotionId = params.get("mktPromotionId").getAsString();
        }
        // The VM is created before the binding gets it, so layout expressions never see a null vm.
        vm = new ActivityDetailVM(promotionId);
        binding.setHandler(this);
        binding.setVm(vm);
        binding.tagBox.setClickTagBoxListener(this);
        // Coupons scroll sideways; updateCouponList only sets the adapter and relies on this
        // layout manager already being set.
        binding.rvCoupons.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The follow button is initialised here but has no follow state until the shop code
        // arrives in the callback below.
        binding.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.ActivityDetailsPage);

        // 取到活动的店铺后绑定关注按钮
        vm.getShopCodeField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The shop code is read when the callback fires and passed into the UI runnable as
                // a final local. An empty code leaves the follow button unbound.
                final String shopCode = vm.getShopCodeField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(shopCode)) {
                            binding.followBtn.setFollowVM(FollowVMManager.getInstance().getShopFollowVMV2(shopCode));
                        }
                    }
                });
            }
        });
        // Any change to the coupon field is treated as a successful claim: a toast is shown and
        // the promotion is re-queried so the coupon list shows which coupons are already taken.
        vm.getCouponField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityDetailPageRefactor.this, "领取成功", Toast.LENGTH_SHORT).show();
                        // 刷新优惠券的领取状态
                        vm.queryPromotionInfo();
                    }
                });
            }
        });
        // Failed VM calls surface here; RedirectHelper decides from the exception whether the
        // login page is needed.
        vm.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final Exception exception = vm.getExceptionField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, ActivityDetailPageRefactor.this);
                    }
                });
            }
        });
        // Both queries start only after all three callbacks are registered, so any field change
        // they cause is already observed.
        vm.queryPromotionInfo();
        vm.queryPromotionTag();
    }

    /**
     * Bound to the back arrow in the layout; it takes the same route as the system back key.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving goes through PageManager rather than finish(), so the page stack it keeps stays
        // in step.
        PageManager.getInstance().back(this, null, null);
    }

    /**
     * 底部按钮：跳转类型 0 进入活动店铺，其它按活动链接跳转
     */
    public void clickBottomBtn(int jumpType, String jumpUrl) {
        // Read at click time, so it can still be null if the promotion query has not answered yet.
        BLSCloudMarketPromotion promotion = vm.getPromotionInfo();
        // A non-zero jump type needs a non-empty URL to follow it. Otherwise the shop route is
        // tried: jumpType 2 with an empty URL falls through to the shop homepage, and without a
        // known shop the tap does nothing.
        if (jumpType != 0 && !TextUtils.isEmpty(jumpUrl)) {
            BLCloudUrlParser.navigateByUrl(this, jumpUrl);
        } else if (promotion != null && promotion.getShop() != null) {
            JsonObject object = new JsonObject();
            object.addProperty("shopCode", promotion.getShop().getShopCode());
            PageManager.getInstance().navigate(this, "ShopHomepage", object);
        }
    }

    /**
     * Builds the share dialog from the promotion the layout passes in; a null promotion means the
     * data has not loaded, so nothing opens.
     */
    public void share(BLSCloudMarketPromotion promotion) {
        if (promotion == null) {
            return;
        }
        BLSCloudShop shop = promotion.getShop();
        // A missing shop or shop name leaves the title starting with the fixed text only.
        String shopName = shop == null || shop.getName() == null ? "" : shop.getName();
        String title = shopName + "在即市发布了一个新活动，快来看下吧！";
        String content = TextUtils.isEmpty(promotion.getContent()) ? "我在即市发现一个超棒的活动，快来看下吧!" : promotion.getContent();
        // The web link is the YgActivityDetails page path plus the URL-encoded promotion id and a
        // fixed type=0 parameter; the next line builds a second, path-style link with the same id
        // unencoded.
        String shareUrl = PageManager.getInstance().getPathForPage("YgActivityDetails") + Uri.encode(promotionId) + "&type=0";
        String path = String.format("/pages/YgActivityDetails/YgActivityDetails?activityId=%s", promotionId);
        FriendShareDialog dialog = FriendShareDialog.newInstance(title, shareUrl, content, promotion.getImgUrl(), path, FriendShareDialog.TYPE_SHARE_ACTIVITY);
        // Store code, store type and shop code are added to the dialog only when the promotion has
        // a shop.
        if (shop != null) {
            dialog.setStoreCode(shop.getStoreCode()).setStoreType(shop.getStoreType()).setShopCode(shop.getShopCode());
        }
        // The dialog is shown through the platform fragment manager from getFragmentManager(), not
        // the support one.
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Called by the tag box; the tapped tag plus the shop values it supplies go to the
     * SearchResult page, with toShopCode sent under the storeCode key.
     */
    @Override
    public void clickTag(BLSSearchTag searchTag, String toShopCode, String toShopStoreType) {
        JsonObject object = new JsonObject();
        object.addProperty("tagId", searchTag.getSearchTagId());
        object.addProperty("tagName", searchTag.getSearchTagTitle());
        object.addProperty("storeCode", toShopCode);
        object.addProperty("storeType", toShopStoreType);
        PageManager.getInstance().navigate(this, "SearchResult", object);
    }

    @Override
    public void onCouponClick(BLSCouponPackage coupon, int position) {
        // A coupon without a template has no id to claim, so the tap is ignored.
        if (coupon.getCouponTemplate() == null) {
            return;
        }
        // A false return from getCoupon is taken to mean the claim cannot go ahead without a
        // login, so the login page opens; success shows up later through the coupon field
        // callback.
        if (!vm.getCoupon(coupon.getCouponTemplate().getCouponTemplateId())) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
        }
    }

    /**
     * 底部按钮文字
     */
    @BindingAdapter("bottomBtn")
    public static void loadBottomBtn(TextView textView, int jumpType) {
        // Jump type 0 gets the enter-shop label and every other type the view-now label, matching
        // the branches in clickBottomBtn.
        textView.setText(jumpType == 0 ? "进店逛逛" : "立即查看");
    }

    /**
     * 活动图片，点击查看大图
     */
    @BindingAdapter("promotionPictures")
    public static void loadPromotionPictures(LinearLayout layout, final List<String> imgList) {
        // Old pictures are removed first so rebinding the same layout does not stack a second set
        // of images.
        layout.removeAllViews();
        if (imgList == null) {
            return;
        }
        // One full-width image view is built per URL, in list order; a null list leaves the layout
        // empty.
        for (int i = 0; i < imgList.size(); i++) {
            // The loop index is copied into a final local so each click listener opens the viewer
            // at its own picture.
            final int index = i;
            SimpleDraweeView view = new SimpleDraweeView(layout.getContext());
            FrescoUtils.setSimpleDraweeViewAsImageSize(layout.getResources(), view, imgList.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's context is checked before the cast because only an Activity can
                    // start the viewer and override its transition.
                    if (v.getContext() instanceof Activity) {
                        Activity activity = (Activity) v.getContext();
                        // A fresh ArrayList copy is passed so the extra is Serializable whatever
                        // list type the binding supplied; index is the tapped picture's position.
                        activity.startActivity(new Intent(activity, ImageReviewPage.class)
                                .putExtra("imageUrls", (Serializable) new ArrayList<>(imgList)).putExtra("index", index));
                        // Passing 0 for both animations opens the viewer without a transition.
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });
            // Width follows the parent and height wraps the image, so each picture takes a full
            // row.
            layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Called by data binding whenever the coupon list changes; it builds the adapter once and then
     * hands every new list to it.
     */
    @BindingAdapter("couponList")
    public static void updateCouponList(RecyclerView recyclerView, List<BLSCouponPackage> couponPackageList) {
        // The adapter is created only on the first bind, when the RecyclerView has none of this
        // type yet.
        if (!(recyclerView.getAdapter() instanceof ActivityCouponListAdapter)) {
            ActivityCouponListAdapter adapter = new ActivityCouponListAdapter(recyclerView.getContext(), new ArrayList<BLSCouponPackage>());
            // The hosting activity becomes the click listener when it implements the interface, as
            // ActivityDetailPageRefactor does, so coupon taps reach onCouponClick.
            if (recyclerView.getContext() instanceof ActivityCouponListAdapter.OnCouponClickListener) {
                adapter.setOnCouponClickListener((ActivityCouponListAdapter.OnCouponClickListener) recyclerView.getContext());
            }
            recyclerView.setAdapter(adapter);
        }
        ((ActivityCouponListAdapter) recyclerView.getAdapter()).addData(couponPackageList);
        // A null or empty list hides the coupon row entirely; any other list shows it.
        recyclerView.setVisibility(couponPackageList == null || couponPackageList.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
