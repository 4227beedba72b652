/*
 * Builds a shop page header from the activity's intent. It reads a shop code and a face-to-face
 * flag from a JSON "params" extra, then binds a view model that loads merchant info. Static
 * binding adapters draw the logo, a looping banner carousel and a horizontal coupon list. Tapping
 * a coupon claims it for the logged-in member, or opens the login page. The follow button shakes
 * once when it reports unfollowed in face-to-face mode. After a delay, the header's measured
 * height goes to an optional listener whenever the text expands or shrinks or the coupon height
 * changes.
 */
package com.bl.function.trade.store.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsFragmentShopHeaderBinding;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.view.adapter.ShopCouponListAdapter;
import com.bl.function.trade.store.view.adapter.SimpleItemDecoration;
import com.bl.function.trade.store.vm.ShopHeaderVM;
import com.bl.function.user.follow.FollowStatus;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.SimpleBannerModel;
import com.bl.util.BLCloudUrlParser;
import com.bl.util.DisplayUtils;
import com.bl.widget.ExpandableTextView;
import com.bl.widget.LoadingDialog;
import com.bl.widget.banners.BannersView;
import com.bl.widget.banners.LoopViewPageAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputErrorImp;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ShopHeaderFragment extends Fragment implements ShopCouponListAdapter.OnCouponClickListener, ExpandableTextView.OnExpandListener, ShopCouponListAdapter.OnCouponHeightListener, MerchantFollowBtnRefactor.OnFollowBtnClickListener {

    /**
     * Created in onCreateView and unbound in onDetach; the delayed height callback and the follow
     * listener read it.
     */
    private CsFragmentShopHeaderBinding binding;
    /**
     * Created with the fragment and shared by the binding, the shop-field callback and coupon
     * claiming, so all of them see the same shop and login state.
     */
    private ShopHeaderVM shopHeaderVM = new ShopHeaderVM();
    private RelativeLayout rootLayout;
    private RecyclerView rvCoupons;
    private ExpandableTextView expandableTextView;
    private ShopCouponListAdapter adapter;
    private int totalHeight = 0;
    private int couponHeight = 0;
    /**
     * Stays null when the intent JSON has no "shopCode"; the follow view model lookup, the
     * merchant query and the coupon refresh all use it.
     */
    private String shopCode;
    /**
     * Created on the first showLoading call and reused after that, so only one dialog instance
     * ever exists per fragment.
     */
    private LoadingDialog loadingDialog;
    /**
     * Gets each BLSCloudShop value the view model publishes; while it is null, shop updates are
     * simply not forwarded.
     */
    private IShopInfo mShopInfo;
    /**
     * -1 when the intent lacks the flag or it is JSON null; only the value 1 turns on the
     * follow-button shake.
     */
    private int isFaceToFace = -1;

    /**
     * Counts shakes so the animation plays at most once per fragment instance, even if unfollowed
     * is reported again.
     */
    private int count = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Parsing has to come before the follow view model is set up, because that lookup and the
        // later merchant query both need shopCode.
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_shop_header, container, false);
        View view = binding.getRoot();
        //解析意图传过来的参数
        getParserIntent();
        binding.setVm(shopHeaderVM);
        binding.setFragment(this);
        rootLayout = binding.rootLayout;
        rvCoupons = binding.rvCoupons;
        rvCoupons.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvCoupons.addItemDecoration(new SimpleItemDecoration());
        // The adapter starts empty and must be attached here. updateCouponList casts the
        // RecyclerView's adapter to ShopCouponListAdapter, so coupon data arriving first would
        // find the wrong or no adapter.
        adapter = new ShopCouponListAdapter(getActivity(), new ArrayList<>());
        rvCoupons.setAdapter(adapter);
        adapter.setOnCouponClickListener(this);
        adapter.setOnCouponHeightListener(this);
        expandableTextView = binding.shopContent;
        binding.followButton.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.ShopHeader);
        binding.followButton.setOnFollowBtnClickListener(this);
        binding.followButton.setFollowVM(FollowVMManager.getInstance().getShopFollowVMV2(shopCode));
        // Runs after expandableTextView and the follow button are assigned, since it registers
        // listeners on both.
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model needs the shop code set before the query, or it would query with a null
        // code.
        shopHeaderVM.setShopCode(shopCode);
        shopHeaderVM.queryMerchantInfo();
    }

    /**
     * Handles the "logoUrl" attribute. A null URL leaves whatever image is already shown;
     * otherwise the image is decoded at 48 dp square and given an outline.
     */
    @BindingAdapter("logoUrl")
    public static void updateLogo(SimpleDraweeView simpleDraweeView, String url) {
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        DraweeController controller = FrescoUtils.getDraweeControllerBySize(uri, DisplayUtils.dip2px(48.0f), DisplayUtils.dip2px(48.0f));
        simpleDraweeView.setController(controller);
        FrescoUtils.setOutlineProvider(simpleDraweeView);
    }

    @BindingAdapter("bannersData")
    public static void updateShopBanners(BannersView bannersView, List<SimpleBannerModel> list) {
        // A null or empty list hides the carousel and leaves any adapter it already has in place.
        if (list == null || list.size() == 0) {
            bannersView.setVisibility(View.GONE);
        } else {
            bannersView.setVisibility(View.VISIBLE);
            List<SimpleBannerModel> modelList = new ArrayList<>();
            new SimpleBannerModel("");
            // Only the image and the link URL are copied into fresh models for the carousel.
            for (SimpleBannerModel model : list) {
                SimpleBannerModel bannerModel = new SimpleBannerModel();
                bannerModel.setImage(model.getImage());
                bannerModel.setLinkUrl(model.getLinkUrl());
                modelList.add(bannerModel);
            }
            ViewGroup.LayoutParams layoutParams = bannersView.getLayoutParams();
            float width = DisplayUtils.ScreenWidth;
            // Width is 345/375 of the screen width and height keeps a 345:160 ratio. For example,
            // a 1080 px screen gives 1080*345/375 = 993.6, truncated to 993, and then 993*160/345
            // = 460.5, truncated to 460.
            layoutParams.width = (int) (width * 345.0f / 375.0f);
            layoutParams.height = (int) ((float) layoutParams.width * 160.0f / 345.0f);
            bannersView.setLayoutParams(layoutParams);
            bannersView.setAdapter(new LoopViewPageAdapter<SimpleBannerModel>(bannersView.getContext(), modelList) {
                @Override
                public View getView(final SimpleBannerModel entity, int position) {
                    // Each page is a drawee sized 345x160 dp. Its click casts the carousel's
                    // context to Activity, so the banners view must be inflated with an Activity
                    // context.
                    SimpleDraweeView simpleDraweeView = FrescoUtils.generateSimpleDraweeView(bannersView.getContext(), entity.getBannerUrl(),
                            DisplayUtils.dip2px(345.0f), DisplayUtils.dip2px(160.0f));
                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BLCloudUrlParser.navigateByUrl((Activity) bannersView.getContext(), entity.getLinkUrl());
                        }
                    });
                    return simpleDraweeView;
                }
            });
            bannersView.startCarousing();
        }
    }

    @BindingAdapter("couponList")
    public static void updateCouponList(RecyclerView recyclerView, List<BLSBaseModel> list) {
        // A null or empty list hides the RecyclerView without touching the adapter's current
        // items.
        if (list == null || list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            ShopCouponListAdapter adapter = (ShopCouponListAdapter) recyclerView.getAdapter();
            adapter.addData(list);
        }
    }

    private void initView() {
        // Fires whenever the view model's shop field changes. Values that are not a BLSCloudShop,
        // including null, are ignored.
        shopHeaderVM.getCloudShopField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ObservableField observableField = (ObservableField) sender;
                if (observableField.get() instanceof BLSCloudShop) {
                    BLSCloudShop cloudShop = (BLSCloudShop) observableField.get();
                    if (mShopInfo != null) {
                        mShopInfo.getShop(cloudShop);
                    }
                }
            }
        });
        expandableTextView.setExpandListener(this);
        binding.followButton.setFollowStatusListener(new MerchantFollowBtnRefactor.FollowStatusListener() {

            @Override
            public void followStatus(FollowStatus status) {
                // The button stays visible after any status is reported, whatever that status is.
                binding.followButton.setVisibility(View.VISIBLE);
                switch (status) {
                    case UnFollow:
                        //未关注的抖动
                        if (isFaceToFace == 1) {
                            if (count == 0) {
                                count++;
                                startShakeByViewAnim(binding.followButton);
                            }
                        }
                        break;
                    default:
                }
            }
        });
    }

    private void startShakeByViewAnim(View v) {
        if (v == null) return;
        // The fade from 0 to 1 alpha runs together with a slide up from 100 px. The rotation from
        // -5 to 5 to 0 degrees plays after both, and each child runs for 500 ms, so the whole
        // effect lasts about a second.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(v, "translationY", 100, 1);
        ObjectAnimator rotationX = ObjectAnimator.ofFloat(v, "rotation", -5, 5, 0);
        // 组合动画
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.play(translationX).with(translationY).before(rotationX);
        animSet.start();
    }


    private void getParserIntent() {
        // Gson returns null for a null string, so when the extra is missing both fields keep their
        // defaults. getAsInt requires the flag to be numeric.
        String params = getActivity().getIntent().getStringExtra("params");
        JsonObject object = new Gson().fromJson(params, JsonObject.class);
        if (object != null) {
            if (object != null && object.has("shopCode")) {
                shopCode = object.get("shopCode").getAsString();
            }
            if (object != null && object.has("isFaceToFace") && !object.get("isFaceToFace").isJsonNull()) {
                isFaceToFace = object.get("isFaceToFace").getAsInt();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The 500 ms delay lets the expanded or shrunk text and the coupon row finish laying out
     * before rootLayout is measured. The Handler is bound to the calling thread's looper.
     */
    private void calculateHeight() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mOnTotalHeightListener != null) {
                    mOnTotalHeightListener.onTotalHeight(binding.rootLayout.getHeight());
                }
            }
        }, 500);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (binding != null) {
            // Releases the binding's references to the view model and views once the fragment
            // leaves its activity.
            binding.unbind();
        }
    }

    public void setShopInfoListener(IShopInfo listener) {
        this.mShopInfo = listener;
    }

    @Override
    public void onCouponClick(BLSCouponPackage model, int position) {
        // A guest is sent to login. A logged-in user needs both a member and a loaded shop, and if
        // either is missing the tap does nothing.
        if (!shopHeaderVM.isLogin()) {
            // 去登录
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
        } else {
            final BLSMember blsMember = UserInfoContext.getInstance().getUser();
            final BLSCloudShop blsCloudShop = shopHeaderVM.getCloudShop();
            if (blsCloudShop != null && blsMember != null) {
                showLoading();
                // The claim sends the member token, the coupon template id and the shop's store
                // code, store type and shop code.
                CloudMemberContext.getInstance().getCoupon(blsMember.getMemberToken(), model.getCouponTemplate().getCouponTemplateId(),
                        blsCloudShop.getStoreCode(), blsCloudShop.getStoreType(), blsCloudShop.getShopCode())
                        .then(new BLSServiceOutputPipeBaseImp() {
                            @Override
                            protected void onPresent(Object result) {
                                // On success the dialog closes, a toast confirms, and the coupon
                                // list is queried again for the same shop so it shows the new
                                // claim state.
                                cancelLoading();
                                Toast.makeText(getActivity(), "领取成功", Toast.LENGTH_SHORT).show();
                                shopHeaderVM.queryCouponList(shopCode, null, null);
                            }
                        })
                        .then(new BLSServiceOutputErrorImp() {
                            @Override
                            protected void onError(Exception error) {
                                // Service errors close the dialog and hand the exception to the
                                // redirect helper, which may send the user to login.
                                cancelLoading();
                                RedirectHelper.getInstance().redirectToLoginIfNeeded(error, getActivity());
                            }
                        })
                        .except(new IBLPromiseResultHandler() {
                            @Override
                            public Object onResult(final Object error) {
                                // The rejection handler hops to the UI thread before dismissing
                                // the dialog or redirecting, because it touches views.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cancelLoading();
                                        RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) error, getActivity());
                                    }
                                });
                                return null;
                            }
                        });
            }
        }
    }

    @Override
    public void onExpand(ExpandableTextView view) {
        // Expanding and shrinking both change the header height, so each one triggers a fresh
        // delayed measurement.
        calculateHeight();
    }

    @Override
    public void onShrink(ExpandableTextView view) {
        calculateHeight();
    }

    @Override
    public void onCouponHeight(int height) {
        // Stores the reported coupon row height, then schedules a height measurement.
        this.couponHeight = height;
        calculateHeight();
    }

    @Override
    public void startClickingUI(MerchantFollowBtnRefactor followBtn) {
        // Shows the shared loading dialog while a follow or unfollow request runs.
        showLoading();
    }

    @Override
    public void endClickingUI(MerchantFollowBtnRefactor followBtn) {
        // Closes the dialog, then records a "ShopHomepage" click with the member id only when a
        // user is logged in and the fragment is still attached.
        cancelLoading();
        BLSMember member = UserInfoContext.getInstance().getUser();
        FragmentActivity context = getActivity();
        if (member != null && context != null) {
            followBtn.trackClick(context, "ShopHomepage", member.getMemberId());
        }
    }

    /**
     * Implemented by the host to receive the shop model each time the view model updates it.
     */
    public interface IShopInfo {
        public void getShop(BLSCloudShop shop);
    }

    private void showLoading() {
        // The dialog is bound to the activity present at its first use.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
    }

    private void cancelLoading() {
        // Dismissing only a showing dialog lets success, error and follow callbacks all call this
        // safely.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /***************************Listener*****************************************/

    public interface OnTotalHeightListener {
        /**
         * Receives rootLayout's measured height in pixels.
         */
        public void onTotalHeight(int height);
    }

    /**
     * While null, measured heights are dropped.
     */
    private OnTotalHeightListener mOnTotalHeightListener;

    public void setOnTotalHeightListener(OnTotalHeightListener listener) {
        this.mOnTotalHeightListener = listener;
    }
}
