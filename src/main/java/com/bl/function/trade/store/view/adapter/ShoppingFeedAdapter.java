/*
 * Turns a mixed list of feed models into RecyclerView rows, with one row layout for each feed
 * kind. getItemViewType reads the feed type string and picks a view type, onCreateViewHolder
 * inflates the matching data-binding layout, and onBindViewHolder picks the fill-in step by holder
 * class. Each step then checks that the model is the matching class before binding. When the host
 * fragment implements a row's listener interface, it is wired in as that row's handler.
 * setBlsBaseModels must supply the store code and type before binding, because the
 * follow-recommend row builds its hint view model from them. The adapter keeps at most one such
 * view model, which clearVM releases.
 */
package com.bl.function.trade.store.view.adapter;

import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutFeedCommodityBinding;
import com.bl.cloudstore.databinding.CsLayoutFeedCouponBinding;
import com.bl.cloudstore.databinding.CsLayoutFeedFollowRecommendBinding;
import com.bl.cloudstore.databinding.CsLayoutFeedHistoryHintBinding;
import com.bl.cloudstore.databinding.CsLayoutFeedHotshopBinding;
import com.bl.cloudstore.databinding.CsLayoutFeedPromotionBinding;
import com.bl.cloudstore.databinding.CsLayoutFeedRecommendshopBinding;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.cms.cmsHotShop.OnCMSHotShopClickListener;
import com.bl.function.trade.store.cms.cmsRecommendShop.CMSRecommendShopComponent;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.bl.function.trade.store.view.feedInterface.FeedCommodityListener;
import com.bl.function.trade.store.view.feedInterface.FeedCouponListener;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.trade.store.view.feedInterface.FeedPromotionListener;
import com.bl.function.trade.store.view.viewHolder.FeedCommodityViewHolder;
import com.bl.function.trade.store.view.viewHolder.FeedCouponViewHolder;
import com.bl.function.trade.store.view.viewHolder.FeedHotShopViewHolder;
import com.bl.function.trade.store.view.viewHolder.FeedNewHintViewHolder;
import com.bl.function.trade.store.view.viewHolder.FeedPromotionViewHolder;
import com.bl.function.trade.store.view.viewHolder.FeedRecommendShopViewHolder;
import com.bl.function.trade.store.view.viewHolder.FeedTimestampViewHolder;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.util.DisplayUtils;
import com.bl.widget.CouponListView;
import com.bl.widget.FeedTagView;
import com.bl.widget.pageComponent.NewContentHintVMV2;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.homepage.model.BLSBaseFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCommodityFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCouponFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSMarketPromotionFeed;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShoppingFeedAdapter extends RecyclerView.Adapter {
    private final static int VIEW_TYPE_FOLLOW_RECOMMEND = 1;
    private final static int VIEW_TYPE_FEED_VIDEO = 2;
    private final static int VIEW_TYPE_FEED_COMMODITY = 3;
    private final static int VIEW_TYPE_FEED_COUPON = 4;
    private final static int VIEW_TYPE_FEED_PROMOTION = 5;
    private final static int VIEW_TYPE_SHOP_RECOMMEND = 6;
    private final static int VIEW_TYPE_HOT_SHOPS = 7;
    private final static int VIEW_TYPE_TIME_STAMP = 8;

    /**
     * Held weakly so the adapter does not keep the fragment alive. onCreateViewHolder and the
     * promotion bind call getContext on it, so they need it still reachable. The instanceof checks
     * on get() are false for null, so listener wiring is skipped once it is gone.
     */
    private WeakReference<Fragment> mFragment;

    /**
     * The adapter's own list: setBlsBaseModels copies the caller's elements into it rather than
     * keeping the caller's list.
     */
    private List<BLSBaseModel> blsBaseModels;

    /**
     * The one hint view model this adapter tracks for the follow-recommend row; it is replaced on
     * rebind with a new one, and cleared by clearVM.
     */
    private NewContentHintVMV2 newContentHintVMV2;

    /**
     * Pixel sizes computed once in the constructor and pushed into the commodity and promotion
     * bindings on every bind.
     */
    private int width;
    private int width1;
    private int width2;
    private int width3;

    /**
     * Run of spaces put in front of promotion titles; it is built on the first promotion bind and
     * reused for every later one.
     */
    private String promotionPlaceHolder = "";

    private Boolean showFollowButton;

    private String storeCode;
    private String storeType;
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener;

    /**
     * Example: a 1080 px screen gives width1 = 1080*234/375 = 673 and width3 = 1080*115/375 = 331.
     * If dip2px(10) is 30 and dip2px(5) is 15, width = 1020 and width2 = (1020-15)/2 = 502.
     */
    public ShoppingFeedAdapter(Fragment fragment, boolean showFollowButton) {

        mFragment = new WeakReference<>(fragment);

        blsBaseModels = new ArrayList<>();

        this.showFollowButton = showFollowButton;

        width = DisplayUtils.ScreenWidth - 2 * DisplayUtils.dip2px(10);

        width1 = DisplayUtils.ScreenWidth * 234 / 375;//图片宽度

        width2 = (width - DisplayUtils.dip2px(5)) / 2;//推荐的商品小图

        width3 = DisplayUtils.ScreenWidth * 115 / 375;//商品小图
    }

    /**
     * Same as the two-argument form with follow buttons shown.
     */
    public ShoppingFeedAdapter(Fragment fragment) {
        this(fragment, true);
    }

    /**
     * The old hint view model is released before the list is swapped, so no row keeps refreshing
     * it. The store code and type are kept for the next follow-recommend bind. A full refresh then
     * rebinds every visible row.
     */
    public void setBlsBaseModels(List<BLSBaseModel> blsBaseModels, String storeCode, String storeType) {
        clearVM();
        this.blsBaseModels.clear();
        this.blsBaseModels.addAll(blsBaseModels);
        this.storeCode = storeCode;
        this.storeType = storeType;
        notifyDataSetChanged();
    }

    /**
     * The listener only reaches follow buttons when initFollowButton runs, so rows already on
     * screen pick it up on their next bind.
     */
    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    /**
     * Safe to call repeatedly, because the field is nulled after clearing.
     */
    public void clearVM() {
        if (newContentHintVMV2 != null) {
            newContentHintVMV2.clear();
            newContentHintVMV2 = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Feed types "1" and "4" share the commodity row. A model that is not a BLSBaseFeed, or an
        // unknown type string, gives -1. getFeedType must not return null, because switching on a
        // null String throws NullPointerException.
        BLSBaseModel blsBaseModel = blsBaseModels.get(position);
        if (blsBaseModel instanceof BLSBaseFeed) {
            BLSBaseFeed feed = (BLSBaseFeed) blsBaseModel;
            switch (feed.getFeedType()) {
                case "0":
                    return VIEW_TYPE_FEED_VIDEO;
                case "1":
                case "4":
                    return VIEW_TYPE_FEED_COMMODITY;
                case "2":
                    return VIEW_TYPE_FEED_COUPON;
                case "followRecommend":
                    return VIEW_TYPE_FOLLOW_RECOMMEND;
                case "3":
                    return VIEW_TYPE_FEED_PROMOTION;
                case "recommendShopList":
                    return VIEW_TYPE_SHOP_RECOMMEND;
                case "hotShopList":
                    return VIEW_TYPE_HOT_SHOPS;
                case "timestamp":
                    return VIEW_TYPE_TIME_STAMP;
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOLLOW_RECOMMEND) {
            CsLayoutFeedFollowRecommendBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mFragment.get().getContext()),
                    R.layout.cs_layout_feed_follow_recommend, parent, false);
            return new FeedNewHintViewHolder(binding);
        } else if (viewType == VIEW_TYPE_FEED_COUPON) {
            CsLayoutFeedCouponBinding csLayoutFeedCouponBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(mFragment.get().getContext()), R.layout.cs_layout_feed_coupon, parent, false);
            return new FeedCouponViewHolder(csLayoutFeedCouponBinding);
        } else if (viewType == VIEW_TYPE_FEED_COMMODITY) {
            CsLayoutFeedCommodityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mFragment.get().getContext()),
                    R.layout.cs_layout_feed_commodity, parent, false);
            return new FeedCommodityViewHolder(binding);
        } else if (viewType == VIEW_TYPE_FEED_PROMOTION) {
            CsLayoutFeedPromotionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mFragment.get().getContext()),
                    R.layout.cs_layout_feed_promotion, parent, false);
            return new FeedPromotionViewHolder(binding);
        } else if (viewType == VIEW_TYPE_SHOP_RECOMMEND) {
            CsLayoutFeedRecommendshopBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mFragment.get().getContext()),
                    R.layout.cs_layout_feed_recommendshop, parent, false);
            return new FeedRecommendShopViewHolder(binding);
        } else if (viewType == VIEW_TYPE_HOT_SHOPS) {
            CsLayoutFeedHotshopBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mFragment.get().getContext()),
                    R.layout.cs_layout_feed_hotshop, parent, false);
            return new FeedHotShopViewHolder(binding);
        } else if (viewType == VIEW_TYPE_TIME_STAMP) {
            CsLayoutFeedHistoryHintBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mFragment.get().getContext()),
                    R.layout.cs_layout_feed_history_hint, parent, false);
            return new FeedTimestampViewHolder(binding);
        } else {
            // 直播类型
            CsLayoutFeedPromotionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mFragment.get().getContext()),
                    R.layout.cs_layout_feed_promotion, parent, false);
            return new FeedPromotionViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position past the end of the list leaves the holder as it was.
        if (blsBaseModels.size() <= position) {
            return;
        }
        BLSBaseModel blsBaseModel = blsBaseModels.get(position);
        if (holder instanceof FeedNewHintViewHolder) {
            CsLayoutFeedFollowRecommendBinding binding = ((FeedNewHintViewHolder) holder).getBinding();
            // When this view already holds the cached view model, it is only refreshed. Otherwise
            // a fresh one is made for the current store, and the previous cached one is cleared
            // before being replaced, so only one stays active.
            if (newContentHintVMV2 != null && binding.newContentHint.getVM() == newContentHintVMV2) {
                binding.newContentHint.refreshData();
            } else {
                NewContentHintVMV2 vmv = new NewContentHintVMV2(storeCode, storeType);
                binding.newContentHint.initVM(vmv);
                if (newContentHintVMV2 != null) {
                    newContentHintVMV2.clear();
                }
                newContentHintVMV2 = vmv;
            }
        } else if (holder instanceof FeedCouponViewHolder) {
            // A holder whose model has the wrong class is left with its earlier content.
            if (blsBaseModel instanceof BLSCouponFeed) {
                FeedCouponViewHolder couponViewHolder = (FeedCouponViewHolder) holder;
                BLSCouponFeed couponFeed = (BLSCouponFeed) blsBaseModel;
                CsLayoutFeedCouponBinding binding = couponViewHolder.getBinding();
                if (mFragment.get() instanceof FeedHeaderListener) {
                    binding.setFeedHeaderHandler((FeedHeaderListener) mFragment.get());
                }
                binding.setFeedCoupon(couponFeed);
                binding.couponListView.setCouponPackageList(couponFeed.getCouponPackageList());
                // The fragment is looked up at click time, so a click after it is gone does
                // nothing.
                binding.couponListView.setOnCouponClickListener(new CouponListView.OnCouponClickListener() {
                    @Override
                    public void onCouponClick(String couponId) {
                        if (mFragment.get() instanceof FeedCouponListener) {
                            ((FeedCouponListener) mFragment.get()).clickCoupon(couponId);
                        }
                    }
                });

                initTagView(binding.tagLayout.feedTagView, couponFeed.getFeedTagList());

                // A feed without a publisher uses an empty id for the follow state.
                initFollowButton(binding.headLayout.followButton,
                        couponFeed.getFeedPublisher() == null ? "" : couponFeed.getFeedPublisher().getPublisherId());
            }
        } else if (holder instanceof FeedCommodityViewHolder) {
            if (blsBaseModel instanceof BLSCommodityFeed) {
                FeedCommodityViewHolder viewHolder = (FeedCommodityViewHolder) holder;
                BLSCommodityFeed feed = (BLSCommodityFeed) blsBaseModel;
                CsLayoutFeedCommodityBinding binding = viewHolder.getBinding();
                // Layout widths go in before the feed itself, so the binding has them when it lays
                // out the feed's images.
                binding.setWidth1(width1);
                binding.setWidth1(width1);
                binding.setWidth2(width2);
                binding.setWidth3(width3);
                if (mFragment.get() instanceof FeedCommodityListener) {
                    binding.setFeedCommodityHandler((FeedCommodityListener) mFragment.get());
                }
                if (mFragment.get() instanceof FeedHeaderListener) {
                    binding.setFeedHeaderHandler((FeedHeaderListener) mFragment.get());
                }
                binding.setFeedCommodity(feed);

                initTagView(binding.tagLayout.feedTagView, feed.getFeedTagList());

                initFollowButton(binding.headLayout.followButton,
                        feed.getFeedPublisher() == null ? "" : feed.getFeedPublisher().getPublisherId());
            }
        } else if (holder instanceof FeedPromotionViewHolder) {
            if (blsBaseModel instanceof BLSMarketPromotionFeed) {
                FeedPromotionViewHolder promotionViewHolder = (FeedPromotionViewHolder) holder;
                BLSMarketPromotionFeed promotionFeed = (BLSMarketPromotionFeed) blsBaseModel;
                CsLayoutFeedPromotionBinding binding = promotionViewHolder.getBinding();

                Uri uri = Uri.parse("res://" + mFragment.get().getContext().getPackageName() + "/" + R.drawable.cs_recommend_activity_shadow);
                binding.shadowView.setImageURI(uri);
                binding.shadowView.getLayoutParams().width = width1;

                if (mFragment.get() instanceof FeedPromotionListener) {
                    binding.setFeedPromotionHandler((FeedPromotionListener) mFragment.get());
                }
                if (mFragment.get() instanceof FeedHeaderListener) {
                    binding.setFeedHeaderHandler((FeedHeaderListener) mFragment.get());
                }

                binding.setFeedPromotion(promotionFeed);
                binding.setMainImageWidth(width1);
                binding.setSubImageWidth(width3);

                // Adds one space at a time until the text, measured with the title's paint,
                // reaches 60dp, capped at 29 spaces because space runs from 1 to 29. It only runs
                // while the placeholder is empty, so the first promotion bind fixes it for all
                // later rows.
                if (promotionPlaceHolder.equals("")) {
                    int maxWidth = DisplayUtils.dip2px(60);
                    Paint paint = binding.promotionTitle.getPaint();
                    int space = 1;
                    while (space < 30) {
                        if ((int) paint.measureText(promotionPlaceHolder) < maxWidth) {
                            promotionPlaceHolder += " ";
                        } else {
                            break;
                        }
                        space++;
                    }
                }
                binding.setPlaceHolder(promotionPlaceHolder);

                initTagView(binding.tagLayout.feedTagView, promotionFeed.getFeedTagList());

                initFollowButton(binding.headLayout.followButton,
                        promotionFeed.getFeedPublisher() == null ? "" : promotionFeed.getFeedPublisher().getPublisherId());

                // The texture view is placed 6dp past the end of the placeholder plus title,
                // measured in pixels. It only shows while that width plus 46dp fits on screen; for
                // example, 900 + 138 = 1038 is under 1080, so it shows.
                float ptWidth = binding.promotionTitle.getPaint().measureText(promotionPlaceHolder + promotionFeed.getTitle());
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) binding.texture.getLayoutParams();
                layoutParams1.leftMargin = (int) (ptWidth + DisplayUtils.dip2px(6));
                if (ptWidth + DisplayUtils.dip2px(46) < DisplayUtils.ScreenWidth) {
                    binding.texture.setVisibility(View.VISIBLE);
                } else {
                    binding.texture.setVisibility(View.INVISIBLE);
                }
            }
        } else if (holder instanceof FeedRecommendShopViewHolder) {
            FeedRecommendShopViewHolder viewHolder = (FeedRecommendShopViewHolder) holder;
            // The component receives the model's data as a string, plus the member token, or an
            // empty token when no user is logged in.
            viewHolder.getBinding().recommendShopComponent.initData(String.valueOf(blsBaseModel.getData()),
                    UserInfoContext.getInstance().getUser() == null ? "" : UserInfoContext.getInstance().getUser().getMemberToken(), ComponentTypeManager.RECOMMEND_SHOP);
            // Clicks are forwarded to the fragment, looked up at click time, only if it implements
            // the listener.
            viewHolder.getBinding().recommendShopComponent.setOnRecommendShopClickListener(new CMSRecommendShopComponent.OnRecommendShopClickListener() {
                @Override
                public void onRecommendShopClick(BLSCloudShop shop) {
                    if (mFragment.get() instanceof CMSRecommendShopComponent.OnRecommendShopClickListener) {
                        ((CMSRecommendShopComponent.OnRecommendShopClickListener) mFragment.get()).onRecommendShopClick(shop);
                    }
                }
            });
        } else if (holder instanceof FeedHotShopViewHolder) {
            FeedHotShopViewHolder viewHolder = (FeedHotShopViewHolder) holder;
            // The click listener is only set when the fragment implements it, so a recycled view
            // keeps its earlier listener otherwise.
            if (mFragment.get() instanceof OnCMSHotShopClickListener) {
                viewHolder.getBinding().cmsHotShop.setClickListener((OnCMSHotShopClickListener) mFragment.get());
            }
            viewHolder.getBinding().cmsHotShop.initData(String.valueOf(blsBaseModel.getData()),
                    UserInfoContext.getInstance().getUser() == null ? "" : UserInfoContext.getInstance().getUser().getMemberToken(), ComponentTypeManager.HOT_SHOP);
        } else if (holder instanceof FeedTimestampViewHolder) {
            FeedTimestampViewHolder viewHolder = (FeedTimestampViewHolder) holder;
            // Timestamp rows must carry a String as their data, or the cast throws
            // ClassCastException.
            String time = (String) blsBaseModel.getData();
            viewHolder.getBinding().setTimeTips("以下是"+time+"动态内容");
        }
    }

    /**
     * Shows or hides the publisher's follow button. When shown, the button is set to the feed-page
     * style and given the shared follow view model for this publisher id. A null listener leaves
     * whatever listener the recycled button already had.
     */
    private void initFollowButton(MerchantFollowBtnRefactor followButton, String publisherId) {

        if (showFollowButton) {
            followButton.setVisibility(View.VISIBLE);

            followButton.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.FeedPage);
            if (onFollowBtnClickListener != null) {
                followButton.setOnFollowBtnClickListener(onFollowBtnClickListener);
            }
            followButton.setFollowVM(FollowVMManager.getInstance().getShopFollowVMV2(publisherId));
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty tag list hides the tag view instead of loading it.
     */
    private void initTagView(FeedTagView tagView, List<String> tagStrList) {
        if (tagStrList != null && tagStrList.size() > 0) {
            tagView.setVisibility(View.VISIBLE);
            tagView.loadTags(tagStrList);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return blsBaseModels == null ? 0 : blsBaseModels.size();
    }
}
