/*
 * Shows a product's detail section: pictures, name, properties, price with a discount tag,
 * promotions, coupons, service notes, search tags, the shop header and the current SKU choice. The
 * product id comes from the arguments bundle in onCreate. onCreateView binds views, sets click
 * listeners and calls getData, which renders any cached commodity at once and starts four requests
 * together: detail, SKU data, service notes and search tags. Each commodity result passes through
 * onObtainCommodity, which rebuilds the views and then requests the shop info and coupons by shop
 * code. The SKU choice lives in selectedAttributes and count, is set by the PopupSpecsFragment
 * callback and is shown in tvSelect.
 */
package com.bl.function.trade.store.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.context.CommodityContext;
import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.function.user.follow.vm.FollowVMV2;
import com.bl.toolkit.FollowVMManager;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.PVPageNameUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.ui.ImageReviewPage;
import com.bl.util.DisplayUtils;
import com.bl.widget.LoadingDialog;
import com.bl.widget.WarpLinearLayout;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputErrorImp;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPicture;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotion;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudPromotionRule;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProperty;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.commodity.model.BLSServiceDescription;
import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as three kinds of listener: clicks on its own rows, the result of the SKU popup, and taps
 * on search tags in warpLinearLayout.
 */
public class CommodityGoodsInfoFrg extends Fragment implements
        View.OnClickListener, PopupSpecsFragment.OnSelectSkuListener, WarpLinearLayout.OnItemClickListener {

    private LinearLayout goodsImageList;
    private LinearLayout llProperties;
    private LinearLayout llContent;
    private LinearLayout llTags;
    private LinearLayout llTags1;
    private LinearLayout llTags2;
    private LinearLayout llDiscount;
    private LinearLayout llDiscount1;
    private LinearLayout llInstruction;
    private LinearLayout llCoupons;
    private LinearLayout tvSeekShop;
    private TextView tvSelect;
    private TextView tvName, tvPrice,tvOriPrice;
    private TextView tvDiscountDetail;
    private TextView tvDiscountDetail1;
    private TextView tvDiscount;
    private TextView tvDiscount1;
    private TextView tvShopName;
    private TextView tvShopAddr;

    private SimpleDraweeView ivShop;
    private WarpLinearLayout warpLinearLayout;

    /**
     * Filled only by the getShopInfo response. It is separate from cloudCommodity.getShop(), which
     * only supplies the shop code; the coupon dialog, SKU popup and tag navigation all need this
     * field.
     */
    private BLSCloudShop shop;
    /**
     * May first hold the cached copy and is then replaced by the detail response; either way
     * setData renders it.
     */
    private BLSCloudCommodity cloudCommodity;
    /**
     * Stays null until a coupon list arrives, which keeps the coupon row click inactive until
     * then.
     */
    private List<BLSCouponPackage> couponsData;
    /**
     * Stays null until the service description list arrives; the instruction row click checks it.
     */
    private List<BLSServiceDescription> instructionData;
    /**
     * The SKU attributes chosen in the popup; paired with count, where a count of 0 shows the
     * default prompt in updateTvSelect.
     */
    private List<BLSDynamicAttributes> selectedAttributes;
    private int count;
    /**
     * Set only by the SKU data response; the spec popup is not opened while it is null.
     */
    private List<String[]> skuData;
    private String productId;
    /**
     * Kept in the same order as the views added to warpLinearLayout, so onItemClick can look up a
     * tag by position.
     */
    private List<BLSSearchTag> tags;

    /**
     * Optional; called in onObtainCommodity each time a commodity is rendered.
     */
    private OnObtainCommoditySuccessListener onObtainCommoditySuccessListener;

    private OnObtainShopInfoSuccessListener onObtainShopInfoSuccessListener;

    /**
     * Created lazily by showLoading and reused for later shows.
     */
    private LoadingDialog loadingDialog;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; data
     * comes in through newInstance arguments instead.
     */
    public CommodityGoodsInfoFrg() {

    }

    /**
     * Returns null until the SKU data request has answered.
     */
    public List<String[]> getSkuData() {
        return skuData;
    }

    public BLSCloudCommodity getCloudCommodity() {
        return cloudCommodity;
    }

    public BLSCloudShop getShop() {
        return shop;
    }

    /**
     * Creates an empty list on demand, so this getter never returns null, even after
     * setSelectedAttributes was given null.
     */
    public List<BLSDynamicAttributes> getSelectedAttributes() {
        if(selectedAttributes == null){
            selectedAttributes = new ArrayList<>();
        }
        return selectedAttributes;
    }


    public int getCount() {
        return count;
    }

    /**
     * Stores the choice and redraws the label at once, so tvSelect must already be bound by
     * findViews.
     */
    public void setSelectedAttributes(List<BLSDynamicAttributes> selectedAttributes, int count) {
        this.selectedAttributes = selectedAttributes;
        this.count = count;
        updateTvSelect();
    }


    /**
     * The id travels in the arguments bundle under "productId" so it survives recreation; onCreate
     * reads it back with the same key.
     */
    public static CommodityGoodsInfoFrg newInstance(String productId) {
        CommodityGoodsInfoFrg commodityGoodsInfoFrg = new CommodityGoodsInfoFrg();
            Bundle bundle = new Bundle();
            bundle.putString("productId",productId);
            commodityGoodsInfoFrg.setArguments(bundle);
            return commodityGoodsInfoFrg;
    }

    private MerchantFollowBtnRefactor followBtn;
    private FollowVMV2 followVMV2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when there are no arguments; getData then returns before any request or loading
        // dialog.
        productId = getArguments() != null ? getArguments().getString("productId") : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.cs_fragment_commodity_goods_info, container, false);
        // Views must be bound before getData, because a cached commodity is rendered synchronously
        // inside getData and the callbacks write to these fields.
        findViews(view);
        setListeners();
        getData();
        return view;
    }

    private void findViews(View view) {
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        tvOriPrice = (TextView) view.findViewById(R.id.tvOriPrice);
        llTags = (LinearLayout) view.findViewById(R.id.llTags);
        llContent = (LinearLayout) view.findViewById(R.id.llContent);
        llCoupons = (LinearLayout) view.findViewById(R.id.llCoupons);
        llTags1 = (LinearLayout) view.findViewById(R.id.llTags1);
        llDiscount = (LinearLayout) view.findViewById(R.id.llDiscount);
        tvDiscount = (TextView) view.findViewById(R.id.tvDiscount);
        tvDiscountDetail = (TextView) view.findViewById(R.id.tvDiscountDetail);
        llDiscount1 = (LinearLayout) view.findViewById(R.id.llDiscount1);
        tvDiscount1 = (TextView) view.findViewById(R.id.tvDiscount1);
        tvDiscountDetail1 = (TextView) view.findViewById(R.id.tvDiscountDetail1);
        llInstruction = (LinearLayout) view.findViewById(R.id.llInstruction);
        llTags2 = (LinearLayout) view.findViewById(R.id.llTags2);
        tvSelect = (TextView) view.findViewById(R.id.tvSelect);
        llProperties = (LinearLayout) view.findViewById(R.id.llProperties);
        ivShop = (SimpleDraweeView) view.findViewById(R.id.ivShop);
        tvShopName = (TextView) view.findViewById(R.id.tvShopName);
        tvShopAddr = (TextView) view.findViewById(R.id.tvAddr);
        tvSeekShop = (LinearLayout) view.findViewById(R.id.tvSeekShop);
        goodsImageList = (LinearLayout)view.findViewById(R.id.llGoodsImage);
        warpLinearLayout = (WarpLinearLayout) view.findViewById(R.id.warpLinearLayout) ;
        // Hidden until addSearchTagView receives at least one tag.
        warpLinearLayout.setVisibility(View.GONE);
        warpLinearLayout.setOnItemClickListener(this);

        followBtn = (MerchantFollowBtnRefactor)view.findViewById(R.id.commodity_follow_btn);
        followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.CommodityPage);
        // The follow view model is looked up by productId, which is why onCreate must have set
        // productId before the view is created.
        followVMV2 = FollowVMManager.getInstance().getCommodityFollowVMV2(productId);
        followBtn.setFollowVM(followVMV2);
        followBtn.setOnFollowBtnClickListener(new MerchantFollowBtnRefactor.OnFollowBtnClickListener() {
            @Override
            public void startClickingUI(MerchantFollowBtnRefactor merchantFollowBtnRefactor) {

                // Records a click event for the follow entry, tagged with the page name for
                // CommodityPage.
                SensorsClickManager.SensorsClickButton(getActivity(),
                        0,"关注入口","", PVPageNameUtils.getSensorsPVName("CommodityPage"));
            }

            @Override
            public void endClickingUI(MerchantFollowBtnRefactor merchantFollowBtnRefactor) {

            }
        });

    }

    private void setListeners() {
        llCoupons.setOnClickListener(this);
        llDiscount.setOnClickListener(this);
        llDiscount1.setOnClickListener(this);
        llInstruction.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvSeekShop.setOnClickListener(this);
    }

    private void getData() {
        // Without a product id nothing is requested and the loading dialog is never shown.
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        showLoading();
        // A cached commodity is drawn immediately and the dialog closed, but the network request
        // below still runs and redraws with fresh data. As a result onObtainCommodity, the shop
        // and coupon requests and the success listener can each run twice.
        cloudCommodity = CommodityContext.getInstance().getCachedCommodity(productId);
        if (cloudCommodity != null) {
            onObtainCommodity();
            cancelLoading();
        }
        // The four requests are grouped with BLPromise.when and share the single error handler
        // below.
        BLPromise.when(
                CommodityContext.getInstance().getCommodityDetail(productId).then(new BLSServiceOutputPipeBaseImp() {
                    @Override
                    public void onPresent(Object object) {
                        // A null activity means the fragment is detached; returning here keeps the
                        // callback away from the views.
                        if (getActivity() == null) {
                            return;
                        }
                        // The dialog is closed as soon as the detail answers, even when the output
                        // is not a commodity.
                        cancelLoading();
                        if (object instanceof BLSCloudCommodity) {
                            cloudCommodity = (BLSCloudCommodity) object;
                            onObtainCommodity();
                        }
                    }
                }),
                CommodityContext.getInstance().getSkuData(productId).then(new BLSServiceOutputPipeBaseImp() {
                    @Override
                    protected void onPresent(Object output) {
                        // This handler touches no views, so it has no attached check; only a list
                        // payload replaces skuData.
                        if (output instanceof BLSBaseModel) {
                            BLSBaseModel baseModel = ((BLSBaseModel) output);
                            if (baseModel.getData() instanceof List) {
                                skuData = (List<String[]>) ((BLSBaseModel) output).getData();
                            }
                        }
                    }
                }),
                CommodityContext.getInstance().getCommodityInstruction(productId).then(new BLSServiceOutputPipeBaseImp() {
                    @Override
                    public void onPresent(Object object) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (object instanceof BLSBaseList) {
                            handleServiceDesData((BLSBaseList)object);
                        }
                    }
                }),
                HomePageContext.getInstance().querySearchTagList(0,productId).then(new BLSServiceOutputPipeBaseImp() {
                    @Override
                    protected void onPresent(Object output) {
                        // Detached fragments skip the tag strip update.
                        if (getActivity() == null) {
                            return;
                        }
                        addSearchTagList(output);
                    }
                })
        ).except(new BLSServiceOutputErrorImp() {
            @Override
            public void onError(Exception error) {
                // On failure the dialog is closed and RedirectHelper decides from the error
                // whether to open login.
                if (getActivity() == null) {
                    return;
                }
                cancelLoading();
                RedirectHelper.getInstance().redirectToLoginIfNeeded(error, getActivity());
            }
        });
    }

    /**
     * Rendering comes first; the shop code is null when the commodity has no shop, and both
     * follow-up requests then return without calling the service.
     */
    private void onObtainCommodity() {
        setData();
        BLSCloudShop shop = cloudCommodity.getShop();
        getShopInfo(shop != null ? shop.getShopCode() : null);
        getCoupons(productId, shop != null ? shop.getShopCode() : null);
        if (onObtainCommoditySuccessListener != null) {
            onObtainCommoditySuccessListener.onObtainCommoditySuccess(productId, shop != null ? shop.getShopCode() : null);
        }
    }

    /**
     * Empty codes end the method before any request.
     */
    private void getShopInfo(String shopCode) {
        if (TextUtils.isEmpty(shopCode)) {
            return;
        }
        StoreContext.getInstance().getShopInfo(shopCode)
                .then(new BLSServiceOutputPipeBaseImp() {
                    @Override
                    protected void onPresent(Object object) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The listener is told before the header views are filled, and shop is
                        // already set, so a listener can read getShop().
                        if (object instanceof BLSCloudShop) {
                            shop = (BLSCloudShop) object;
                            if (onObtainShopInfoSuccessListener != null) {
                                onObtainShopInfoSuccessListener.onObtainShopInfoSuccess();
                            }
                            handleShopData();
                        }
                    }
                }).except(new BLSServiceOutputErrorImp() {
            @Override
            public void onError(Exception error) {
                RedirectHelper.getInstance().redirectToLoginIfNeeded(error, getActivity());
            }
        });
    }

    /**
     * Coupons need both the product and the shop code; an empty code skips the request.
     */
    private void getCoupons(String productId, String shopCode) {
        if (TextUtils.isEmpty(shopCode)) {
            return;
        }
        // The member token is sent when a user is logged in, otherwise null.
        CommodityContext.getInstance().getCouponsForCommodity(productId, shopCode, UserInfoContext.getInstance().getUser() == null ? null :
                UserInfoContext.getInstance().getUser().getMemberToken())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        // The handler returns null both on the detached path and after handling.
                        if (getActivity() == null) {
                            return null;
                        }
                        if (o instanceof BLSBaseList) {
                            BLSBaseList baseList = (BLSBaseList) o;
                            handleCouponData(baseList);
                        }
                        return null;
                    }
                }).except(new BLSServiceOutputErrorImp() {
            @Override
            public void onError(Exception error) {
                RedirectHelper.getInstance().redirectToLoginIfNeeded(error, getActivity());
            }
        });

    }


    /**
     * Rebuilds the commodity views from cloudCommodity; properties, tags and pictures are cleared
     * first, so a second call replaces rather than adds.
     */
    private void setData() {
        if (llProperties != null) {
            llProperties.removeAllViews();
        }
        if (cloudCommodity != null) {
            BLSCloudProduction spu = cloudCommodity.getProductionInfo();
            if (spu != null) {
                addInfoImage(spu.getIntroPictureList());
                tvName.setText(spu.getGoodsStandaName());
                List<BLSCloudProperty> properties = spu.getProperties();
                if (properties != null) {
                    // Properties with an empty name or value are skipped; each kept one becomes a
                    // full-width label and value row.
                    for (int i = 0; i < properties.size(); i++) {
                        BLSCloudProperty properties1 = properties.get(i);
                        if (properties1!= null && !TextUtils.isEmpty(properties1.getName()) && !TextUtils.isEmpty(properties1.getValue())) {
                            llProperties.addView(generateLinearLayoutForProperties(properties.get(i)),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                }
                // Only the first tag whose id is "1" is shown, then the loop stops; the computed
                // discount tag is added after it.
                llTags.removeAllViews();
                List<BLSCloudCommodityTag> tags = spu.getTags();
                if (tags != null && tags.size() > 0) {
                    for (BLSCloudCommodityTag tag : tags) {
                        if (tag.getTagId().equals("1")) {
                                llTags.addView(generateTextViewAsTag(tag));
                            break;
                        }
                    }
                }
            }
            BLSCloudSale sale = cloudCommodity.getSaleInfo();
            if (sale != null) {
                try {
                    String prefix = "";
                    // A promotion flag of 0 shows the regular goods price, any other value the
                    // promotion price; for example 45 is formatted as "¥ 45.00".
                    if (sale.getPromotionFlag() == 0) {
                        prefix = "¥ " + new DecimalFormat("0.00").format(sale.getGoodsPrice());
                    } else {
                        prefix = "¥ " + new DecimalFormat("0.00").format(sale.getPromotionPrice());
                    }
                    SpannableString spannableString = new SpannableString(prefix);
                    // Only the first character, the currency sign, is drawn at 80% size.
                    spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(spannableString);

                    double finalPrice = 0;

                    if (sale.getPromotionFlag() == 0) {
                        finalPrice = sale.getGoodsPrice();
                    } else {
                        finalPrice = sale.getPromotionPrice();
                    }

                    // The rate is the final price over the market price, times 10, rounded to one
                    // decimal. For example 36 over 50 gives 7.2, so the tag reads "7.2" followed
                    // by the suffix.
                    if (finalPrice < sale.getMarketPrice()) {
                        double rate = Double.parseDouble(new DecimalFormat("0.#").format((finalPrice / sale.getMarketPrice()) * 10));

                        // Rates that round to 0 or to 10 get no tag; for example 49.99 over 50
                        // gives 9.998, which rounds to 10.
                        if (rate != 0.0 && rate != 10) {
                            String discount = new DecimalFormat("0.#").format((finalPrice / sale.getMarketPrice()) * 10) + "折";
                            // The colors are given without a leading "#"; generateTextViewAsTag
                            // adds it.
                            BLSCloudCommodityTag tag = new BLSCloudCommodityTag("");
                            tag.setTitle(discount);
                            tag.setTitleColor("FF5151");
                            tag.setBackgroundColor("ffefef");
                            llTags.addView(generateTextViewAsTag(tag));
                        }
                    }
                    // This compares the regular goods price, not the promotion price, with the
                    // market price. The market price is joined as a raw double, so 59 prints as
                    // "59.0".
                    if(sale.getGoodsPrice()<sale.getMarketPrice()){
                        tvOriPrice.setVisibility(View.VISIBLE);
                        tvOriPrice.setText("吊牌价 ¥" + sale.getMarketPrice());
                    }else {
                        tvOriPrice.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    // Any failure in the price block only shows a toast; views set before the
                    // failure keep their new values.
                    Toast.makeText(getActivity(), "商品数据出错", Toast.LENGTH_SHORT).show();
                }

            }

            List<BLSCloudPromotion> promotions = cloudCommodity.getPromotionList();
            if (promotions != null) {

                // At most the first two promotions are shown, one per discount row.
                if (promotions.size() > 2) {
                    promotions = promotions.subList(0, 2);
                }

                // With two promotions, each row shows its promotion's first rule name and cleaned
                // description. The second row is filled only when the first promotion has rules.
                if (promotions.size() == 2) {

                    List<BLSCloudPromotionRule> rules = promotions.get(0).getRuleList();
                    if (rules != null && !rules.isEmpty()) {
                        BLSCloudPromotionRule rule = rules.get(0);
                        tvDiscount.setText(rule.getRuleName());
                        tvDiscountDetail.setText(handleDiscountStr(rule.getDesc()));

                        rules = promotions.get(1).getRuleList();
                        if (rules != null && !rules.isEmpty()) {
                            rule = rules.get(0);
                            tvDiscount1.setText(rule.getRuleName());
                            tvDiscountDetail1.setText(handleDiscountStr(rule.getDesc()));
                        }
                    }
                } else if (promotions.size() == 1) {
                    // With one promotion the second row is removed from llContent. Nothing re-adds
                    // a removed row, so it stays gone for this view even if later data has more
                    // promotions.
                    llContent.removeView(llDiscount1);
                    List<BLSCloudPromotionRule> rules = promotions.get(0).getRuleList();
                    if (rules != null && !rules.isEmpty()) {
                        BLSCloudPromotionRule rule = rules.get(0);
                        tvDiscount.setText(rule.getRuleName());
                        tvDiscountDetail.setText(handleDiscountStr(rule.getDesc()));
                    }
                } else {
                    // Zero promotions and a null list both remove both discount rows.
                    llContent.removeView(llDiscount);
                    llContent.removeView(llDiscount1);
                }
            } else {
                llContent.removeView(llDiscount);
                llContent.removeView(llDiscount1);
            }
        }
    }

    // 设置展示图片
    private void addInfoImage(List<BLSCloudPicture> imageList) {


        // The picture views are built with the activity as context, so nothing is added while
        // detached.
        if(getActivity() == null){
            return;
        }
        goodsImageList.removeAllViews();
        // One URL list is built up front and shared by every click listener, so the viewer
        // receives the whole gallery plus the tapped index.
        final List<String> imageUrls = new ArrayList<>();
        for (BLSCloudPicture picture : imageList) {
            imageUrls.add(picture.getImgUrl());
        }
        for (int i = 0; i < imageList.size(); i++) {
            BLSCloudPicture picture = imageList.get(i);
            final int index = i;

            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getActivity());
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().startActivity(new Intent(getActivity(), ImageReviewPage.class)
                            .putExtra("imageUrls", (Serializable) imageUrls).putExtra("index", index));
                    // Passing 0 for both animations turns off the activity transition.
                    getActivity().overridePendingTransition(0, 0);
                }
            });
            FrescoUtils.setSimpleDraweeViewAsImageSize(getActivity().getResources(), simpleDraweeView, picture.getImgUrl());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each picture fills the parent both ways inside goodsImageList.
            goodsImageList.addView(simpleDraweeView, params);
        }

    }

    /**
     * Output that is not a BLSBaseList leaves tags and the strip unchanged; otherwise tags is
     * replaced, and entries that are not BLSSearchTag are dropped.
     */
    private void addSearchTagList(Object o){
        if (o instanceof BLSBaseList) {
            BLSBaseList blsBaseList = (BLSBaseList)o;
            List<BLSBaseModel> baseModelList = blsBaseList.getList();
            tags = new ArrayList<>();
            if (baseModelList != null) {
                for (BLSBaseModel baseModel: baseModelList) {
                    if (baseModel instanceof BLSSearchTag) {
                        tags.add((BLSSearchTag)baseModel);
                    }
                }
            }
            addSearchTagView(tags);
        }
    }

    private void addSearchTagView(List<BLSSearchTag> tags) {
        // An empty list leaves the strip as it was, hidden on the first load.
        if (tags.size() > 0) {
            warpLinearLayout.setVisibility(View.VISIBLE);
            warpLinearLayout.removeAllViews();
            for (BLSSearchTag blsSearchTag : tags) {
                warpLinearLayout.addView(generateTextViewForSearchTag(blsSearchTag));
            }
        }
    }


    private TextView generateTextViewForSearchTag(BLSSearchTag blsSearchTag){
        TextView textView = new TextView(getActivity());
        textView.setTextSize(12);
        textView.setPadding(DisplayUtils.dip2px(11),DisplayUtils.dip2px(3),
                DisplayUtils.dip2px(11),DisplayUtils.dip2px(3));
        // Both spans use the same base color at different alpha, so the "#" at index 0 is fainter
        // than the space and title after it.
        ForegroundColorSpan foregroundColorSpan1 = new  ForegroundColorSpan(Color.parseColor("#4C333333"));
        ForegroundColorSpan foregroundColorSpan2 = new  ForegroundColorSpan(Color.parseColor("#7F333333"));
        SpannableString ss = new SpannableString("# " + blsSearchTag.getSearchTagTitle());
        ss.setSpan(foregroundColorSpan1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(foregroundColorSpan2, 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setBackgroundResource(R.drawable.cs_shape_common_not_followed);
        return textView;
    }


    //生成商品服务说明
    private void handleServiceDesData(BLSBaseList bseBaseList){
        // A null list leaves instructionData as it was, so the instruction click stays inactive.
        List<BLSBaseModel> list = bseBaseList.getList();
        if(list != null){
            instructionData = new ArrayList<>();
            for(int i=0;i<list.size();i++){
                if(list.get(i) instanceof BLSServiceDescription){
                    instructionData.add((BLSServiceDescription) list.get(i));
                }
            }
            // The rebuild is posted to llTags2, so it runs later on the UI thread through the
            // view's message queue.
            llTags2.post(new Runnable() {
                @Override
                public void run() {
                    llTags2.removeAllViews();
                    for (BLSServiceDescription serviceDescription : instructionData) {
                        // Empty titles get no chip, though they stay in instructionData for the
                        // dialog.
                        if( serviceDescription!=null && !TextUtils.isEmpty(serviceDescription.getTitle())){
                            llTags2.addView(generateTextViewForInstruction(serviceDescription.getTitle()));
                        }
                    }
                }
            });
        }

    }

    private TextView generateTextViewForInstruction(String title){
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        textView.setText(title);

        // A 5dp round dot is drawn left of the title, 5dp from the text.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#FFB500"));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize(DisplayUtils.dip2px(5),DisplayUtils.dip2px(5));

        textView.setCompoundDrawablePadding(DisplayUtils.dip2px(5));
        textView.setCompoundDrawablesWithIntrinsicBounds(gradientDrawable,null,null,null);

        return textView;
    }


    private void handleCouponData(BLSBaseList bseBaseList) {
        // A null list removes the coupon row at once; an empty parsed list removes it inside the
        // posted runnable; otherwise the chips are replaced.
        List<BLSBaseModel> list = bseBaseList.getList();
        if (list != null) {
            couponsData = parseToGetCoupons(list);
            //针对优惠券list为空的情况
            llTags1.post(new Runnable() {
                @Override
                public void run() {
                    if (couponsData.size() == 0) {
                        llContent.removeView(llCoupons);
                    } else {
                        llTags1.removeAllViews();
                        for (BLSCouponPackage blscp : couponsData) {
                            TextView textView = generateTextViewForCoupons(blscp);
                            llTags1.addView(textView);
                        }
                    }
                }
            });
        } else {
            llContent.removeView(llCoupons);
        }
    }

    /**
     * A null package or template still returns a TextView, blank and unstyled, and
     * handleCouponData adds it.
     */
    private TextView generateTextViewForCoupons(BLSCouponPackage blscp) {
        TextView textView = new TextView(getActivity());

        if (blscp != null) {
            BLSCouponTemplate couponTemplate = blscp.getCouponTemplate();
            if (couponTemplate != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(DisplayUtils.dip2px(5), DisplayUtils.dip2px(5), DisplayUtils.dip2px(5), DisplayUtils.dip2px(5));
                textView.setText(couponTemplate.getCouponName());

                try {
                    // If the drawable setup throws, the exception is printed and a plain
                    // background color is used instead.
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor("#f4f4f4"));
                    gd.setCornerRadius(DisplayUtils.dip2px(1));
                    textView.setBackground(gd);
                } catch (Exception e) {
                    e.printStackTrace();
                    textView.setBackgroundColor(0xcfcfcf);
                }

            }
        }

        return textView;
    }

    private List<BLSCouponPackage> parseToGetCoupons(List<BLSBaseModel> coupons) {
        // Keeps only BLSCouponPackage entries, in order; other models are skipped.
        List<BLSCouponPackage> blscps = new ArrayList<>();
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i) instanceof BLSCouponPackage) {
                blscps.add((BLSCouponPackage) (coupons.get(i)));
            }
        }
        return blscps;
    }

    private void handleShopData() {
        if (shop != null) {
            // The logo is loaded at 50dp square only when a URL is given; name and address are
            // always set.
            if (!TextUtils.isEmpty(shop.getLogoImgUrl())) {
                ivShop.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(shop.getLogoImgUrl()), DisplayUtils.dip2px(50),DisplayUtils.dip2px(50)));
            }
            tvShopName.setText(shop.getName());
            // Store name and address are joined with one space.
            tvShopAddr.setText(shop.getStoreName() + " " + shop.getAddress());
        }
    }

    /*
                    满1件9折 满4件8折
                    到 [满1件-9折][满4件-8折]
                    变
                    满1件-9折，满4件-8折
                     */
    private String handleDiscountStr(String desc) {
        // Spaces are removed first; the split then cuts on "][". For example "[a][b]" gives "[a"
        // and "b]", the brackets are stripped, and the parts are joined with a full-width comma,
        // "a，b". Input without brackets only loses its spaces.
        desc = desc.replace(" ", "").trim();
        String[] strings = desc.split("\\]\\[");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            sb.append(strings[i].replace("[", "").replace("]", ""));
            sb.append("，");
        }

        String result = sb.toString();
        // Removes the comma appended after the last part.
        if (result.endsWith("，")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private TextView generateTextViewAsTag(BLSCloudCommodityTag tag) {
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        // The color string may come with or without "#". Parsing the text color sits outside the
        // try, while the background parse below falls back to a plain color.
        textView.setTextColor(Color.parseColor("#" + tag.getTitleColor().replace("#", "")));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(DisplayUtils.dip2px(5), DisplayUtils.dip2px(2), DisplayUtils.dip2px(5), DisplayUtils.dip2px(2));
        textView.setText(tag.getTitle());

        try {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#" + tag.getBackgroundColor().replace("#", "")));
            gd.setCornerRadius(DisplayUtils.dip2px(3));
            textView.setBackground(gd);
        } catch (Exception e) {
            e.printStackTrace();
            textView.setBackgroundColor(0xcfcfcf);
        }
        return textView;
    }

    /**
     * Builds a property row: a grey name and a darker value, with zero widths and weights 1 and 2,
     * so they share the row one third to two thirds.
     */
    private LinearLayout generateLinearLayoutForProperties(BLSCloudProperty properties) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView textView1 = new TextView(getActivity());
        textView1.setTextColor(Color.parseColor("#999999"));
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView1.setText(properties.getName());

        TextView textView2 = new TextView(getActivity());
        textView2.setTextColor(Color.parseColor("#333333"));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView2.setText(properties.getValue());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        linearLayout.addView(textView1, params);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.weight = 2;
        linearLayout.addView(textView2, params1);
        return linearLayout;
    }

    @Override
    public void onClick(View view) {

        // Four switches run one after another on the same id; each id matches at most one case, so
        // exactly one action runs at most.
        switch (view.getId()) {
            case R.id.llCoupons:
                // The dialog needs the loaded shop for store code, store type and shop code, so it
                // is not shown before getShopInfo has answered.
                if (couponsData != null && shop != null) {
                    SensorsClickManager.SensorsClickButton(getActivity(),
                            0,
                            "领券入口", "", PVPageNameUtils.getSensorsPVName("CommodityPage"));
                    CommodityCouponDialogFrg.newInstance(couponsData, shop.getStoreCode(), shop.getStoreType(), shop.getShopCode()).show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case R.id.llDiscount:
                try {
                    // Row llDiscount maps to promotion 0 and llDiscount1 to promotion 1, as filled
                    // in setData. Any failure, such as a missing list or index, is printed and no
                    // navigation happens.
                    String promotionId = cloudCommodity.getPromotionList().get(0).getPromotionId();
                    JsonObject object = new JsonObject();
                    object.addProperty("promotionId", promotionId);
                    PageManager.getInstance().navigate(getActivity(), "ShopPromotionGoodsList", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llDiscount1:
                try {
                    String promotionId = cloudCommodity.getPromotionList().get(1).getPromotionId();
                    JsonObject object = new JsonObject();
                    object.addProperty("promotionId", promotionId);
                    PageManager.getInstance().navigate(getActivity(), "ShopPromotionGoodsList", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

        switch (view.getId()) {
            case R.id.llInstruction:
                // The dialog gets the full parsed list, including entries whose chips were skipped
                // for empty titles.
                if(instructionData != null){
                    CommodityInstructionDialogFrg.newInstance(instructionData).show(getActivity().getSupportFragmentManager(),"");
                }
                break;
        }

        switch (view.getId()) {
            case R.id.tvSeekShop:
                try {
                    SensorsClickManager.SensorsClickButton(getActivity(),
                            0,"进店逛逛",
                            "", PVPageNameUtils.getSensorsPVName("CommodityPage"));

                    JsonObject object = new JsonObject();
                    // The shop code comes from the commodity, not the shop field, so this works
                    // before getShopInfo answers; a missing commodity or shop ends in the catch.
                    object.addProperty("shopCode", cloudCommodity.getShop().getShopCode());
                    PageManager.getInstance().navigate(getActivity(), "ShopHomepage", object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        switch (view.getId()) {
            case R.id.tvSelect: {
                // getSelectedAttributes never returns null, so that check always passes; the
                // commodity and SKU data decide.
                List<BLSDynamicAttributes> selectedAttributesArg = getSelectedAttributes();
                BLSCloudCommodity finalCloudCommodity = cloudCommodity;
                if (finalCloudCommodity != null && skuData != null && selectedAttributesArg != null) {
                    BLSCloudShop shopArg = shop;
                    // Without loaded shop info the popup is not opened; the return ends onClick,
                    // which has no work left after this switch.
                    if (shopArg == null){
                        return;
                    }
                    PopupSpecsFragment popupSpecsFragment = PopupSpecsFragment.newInstance(PopupSpecsFragment.DEFAULT_TYPE, count, finalCloudCommodity, skuData, selectedAttributesArg, shopArg);
                    // The popup reports its choice back through getAttributes.
                    popupSpecsFragment.setOnSelectSkuListener(this);
                    popupSpecsFragment.show(getActivity().getSupportFragmentManager(), "");
                }
            }
        }
    }

    /**
     * The choice is shown only when at least one attribute is selected and count is not 0. For
     * example, attributes "Red" and "M" with count 2 give "已选择（2件） Red M " with a trailing space.
     */
    public void updateTvSelect() {
        if (selectedAttributes != null && selectedAttributes.size() != 0 && count != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (BLSDynamicAttributes attribute : selectedAttributes) {
                stringBuilder.append(attribute.getAttributeName() + " ");
            }
            tvSelect.setText("已选择（" + count + "件） " + stringBuilder.toString());
        } else {
            tvSelect.setText("请选择 颜色 尺码");
        }
    }

    @Override
    public void getAttributes(List<BLSDynamicAttributes> selectedAttributes, int count) {
        setSelectedAttributes(selectedAttributes, count);
    }



    @Override
    public void onItemClick(int position) {
        try {
            JSONObject storeInfoObj = new JSONObject();
            storeInfoObj.put("storeType",shop.getStoreType());
            storeInfoObj.put("storeCode",shop.getStoreCode());
            BLSSearchTag searchTag = tags.get(position);
            storeInfoObj.put("tagId",searchTag.getSearchTagId());
            storeInfoObj.put("tagName",searchTag.getSearchTagTitle());
            PageManager.getInstance().navigate(getActivity(), "SearchResult", storeInfoObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setOnObtainCommoditySuccessListener(OnObtainCommoditySuccessListener onObtainCommoditySuccessListener) {
        this.onObtainCommoditySuccessListener = onObtainCommoditySuccessListener;
    }

    public void setOnObtainShopInfoSuccessListener(OnObtainShopInfoSuccessListener onObtainShopInfoSuccessListener) {
        this.onObtainShopInfoSuccessListener = onObtainShopInfoSuccessListener;
    }

    /**
     * May fire twice per load, once for a cached commodity and once for the network result, each
     * with the shop code or null.
     */
    public interface OnObtainCommoditySuccessListener {
        void onObtainCommoditySuccess(String productId, String shopCode);
    }

    /**
     * Fires before the shop header views are filled, with the shop field already set.
     */
    public interface OnObtainShopInfoSuccessListener {
        void onObtainShopInfoSuccess();
    }

    /**
     * A dialog is created only while attached; if none exists the call does nothing.
     */
    private void showLoading() {
        if (loadingDialog == null && getActivity() != null)
            loadingDialog = new LoadingDialog(getActivity(), true);
        if (loadingDialog != null)
            loadingDialog.show();
    }

    /**
     * Does nothing when there is no dialog or it is not showing, so the cached path, the detail
     * response and the error handler can all call it.
     */
    private void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
