/*
 * Turns a store page's feed list into ListView rows, with one card per feed and a single
 * full-screen placeholder when the list is empty. getItemViewType maps each feed's type string to
 * a card kind. getView then inflates a new row or reuses a recycled one for that kind, and binds
 * the feed into the row's view holder. Commodity, live, coupon and promotion cards share a
 * publisher header with avatar, name, time and a follow button. The follow buttons' FollowVM
 * objects are cached per publisher id and released by setFeedList and clearVM. Taps are first
 * reported to the Sensors click tracker and then passed to listeners the host sets; the recommend
 * and hot shop cards request their own data from the store code and type each time they bind.
 */
package com.bl.function.trade.store.view.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.component.HotShopListComponent;
import com.bl.function.trade.store.view.component.RecommendShopListComponent;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.function.user.follow.vm.FollowType;
import com.bl.function.user.follow.vm.FollowVM;
import com.bl.toolkit.FrescoUtils;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.util.DateUtils;
import com.bl.util.DisplayUtils;
import com.bl.widget.CommodityScrollView;
import com.bl.widget.CouponListView;
import com.bl.widget.HotListView;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.dorvenex.service.cloudstore.homepage.model.BLSBaseFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSCommodityFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCouponFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSFeedPublisher;
import com.dorvenex.service.cloudstore.homepage.model.BLSHot;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;
import com.dorvenex.service.cloudstore.homepage.model.BLSMarketPromotionFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSResourceFeed;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShoppingAdapter extends BaseAdapter {

    /**
     * Values of the type field, the page kind given to the constructor, that pick the message of
     * the empty placeholder in getView; any other value leaves the layout's own text. "99" also
     * gets the label 全部 in feesTypeStr.
     */
    public final static String EMPTY_ALL_TYPE = "99";
    public final static String EMPTY_ACTIVITY_TYPE = "3";
    public final static String EMPTY_SHOP_DYNAMIC_TYPE = "100";

    /**
     * Number of view types reported to the list; the card kinds 0 to 6 all lie below it, while
     * CARD_TYPE_EMPTY deliberately lies outside the range, as getItemViewType explains.
     */
    private final static int CARD_TYPE_COUNT = 8;
    private final static int CARD_TYPE_EMPTY = -1;

    /**
     * Card kinds returned by getItemViewType; in getView each selects the layout, the view holder
     * class and the binding code. Feeds of type "1" and "4" become SINGLE or MULTIPLE depending on
     * how many commodities they hold.
     */
    private final static int CARD_TYPE_NEW_COMMODITY_SINGLE = 0;
    private final static int CARD_TYPE_NEW_COMMODITY_MULTIPLE = 1;
    private final static int CARD_TYPE_LIVE_VIDEO = 2;
    private final static int CARD_TYPE_COUPON = 3;
    private final static int CARD_TYPE_PROMOTION = 4;
    private final static int CARD_TYPE_RECOMMEND_SHOP_LIST = 5;
    private final static int CARD_TYPE_HOT_SHOP_LIST = 6;

    /**
     * Page kind compared with the EMPTY_* constants to word the empty page; inside getView a local
     * of the same name hides it, so that code reads it as this.type.
     */
    private String type;
    /**
     * Store code and type handed to the recommend and hot shop components each time those cards
     * bind; changing them affects only cards bound afterwards.
     */
    private String storeCode;

    private String storeType;

    private RecommendShopListAdapter recommendShopListAdapter;

    /**
     * Activity held weakly so the adapter does not keep it alive; every use calls get(), which
     * yields null once the activity has been collected.
     */
    private WeakReference<Activity> contextWeakReference;
    /**
     * Feeds in display order; the casts in getItemViewType and getView require every non-null
     * element to be a BLSBaseFeed.
     */
    private List<BLSBaseModel> feedList;
    /**
     * One FollowVM per publisher id, shared by every card from that publisher so their follow
     * buttons reflect the same state.
     */
    private Map<String, FollowVM> vms;

    /**
     * Read in setBaseViewData at bind time, so a change shows only on rows bound afterwards.
     */
    private boolean showMerchantFollowButton = true; // 是否显示关注

    /**
     * Host callbacks; each one is checked for null when a tap arrives, so any of them may be left
     * unset.
     */
    private OnFeedClickListener onFeedClickListener;
    private OnPublisherClickListener onPublisherClickListener;
    private HotListView.OnHotItemClickListener onHotItemClickListener;
    private OnMoreHotShopClickListener onMoreHotShopClickListener;
    private CommodityScrollView.OnAddMoreClickListener onAddMoreClickListener;
    /**
     * Passed to a card's follow button only when the card is first inflated, so it must be set
     * before the list creates its rows to reach all of them.
     */
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener followBtnClickListener;

    private OnMoreRecommendShopClickListener onMoreRecommendShopClickListener;
    private RecommendShopListAdapter.OnShopItemClickListener onShopItemClickListener;

    private VideoAdapter.OnPlayListener playListener;

    /**
     * Starts with an empty list, so the adapter shows the placeholder row until setFeedList
     * supplies feeds.
     */
    public ShoppingAdapter(Activity context,String type,String storeCode,String storeType) {
        this.contextWeakReference = new WeakReference<>(context);
        this.feedList = new LinkedList<>();
        this.vms = new HashMap<>();
        this.type = type;
        this.storeCode = storeCode;
        this.storeType = storeType;
    }

    /**
     * Chainable; the new code reaches the shop list cards only when they are next bound, such as
     * after notifyDataSetChanged or a scroll.
     */
    public ShoppingAdapter setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public ShoppingAdapter setStoreType(String storeType) {
        this.storeType = storeType;
        return this;
    }

    /**
     * Store code and type stay null until the setters are called.
     */
    public ShoppingAdapter(Activity context,String type) {
        this(context,type,null,null);
    }

    /**
     * 设置店铺主页信息流数据
     *
     * @param feedList 店铺主页信息流数据列表
     */
    public void setFeedList(@NonNull List<BLSBaseModel> feedList) {
        // A null list is ignored and the previous rows stay; the @NonNull annotation is not
        // enforced at run time.
        if (feedList == null) {
            return;
        }

        // Releases the follow view models of the outgoing rows first; new ones are created lazily
        // as cards bind.
        clearVM();
        // Copies into a fresh list so later changes to the caller's list do not alter the rows
        // until the next call.
        this.feedList = new ArrayList<>();
        this.feedList.addAll(feedList);

        notifyDataSetChanged();
    }

    /**
     * 是否显示关注按钮
     *
     * @param showMerchantFollowButton
     */
    public void isShowFollowButton(boolean showMerchantFollowButton) {
        // Does not refresh the list; notifyDataSetChanged is needed for rows already on screen to
        // change.
        this.showMerchantFollowButton = showMerchantFollowButton;
    }

    public void setOnFeedClickListener(OnFeedClickListener onFeedClickListener) {
        this.onFeedClickListener = onFeedClickListener;
    }

    public void setOnPublisherClickListener(OnPublisherClickListener onPublisherClickListener) {
        this.onPublisherClickListener = onPublisherClickListener;
    }

    public void setOnHotItemClickListener(HotListView.OnHotItemClickListener hotItemClickListener){
        onHotItemClickListener = hotItemClickListener;
    }

    public void setOnMoreHotShopClickListener(OnMoreHotShopClickListener onMoreHotShopClickListener) {
        this.onMoreHotShopClickListener = onMoreHotShopClickListener;
    }

    public void setOnAddMoreClickListener(CommodityScrollView.OnAddMoreClickListener onAddMoreClickListener) {
        this.onAddMoreClickListener = onAddMoreClickListener;
    }

    public void setFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener followBtnClickListener) {
        this.followBtnClickListener = followBtnClickListener;
    }

    public void setOnMoreRecommendShopClickListener(OnMoreRecommendShopClickListener onMoreRecommendShopClickListener) {
        this.onMoreRecommendShopClickListener = onMoreRecommendShopClickListener;
    }

    public void setOnShopItemClickListener(RecommendShopListAdapter.OnShopItemClickListener onShopItemClickListener) {
        this.onShopItemClickListener = onShopItemClickListener;
    }

    @Override
    public int getCount() {
        // An empty or null list still yields one row, which getItemViewType marks as
        // CARD_TYPE_EMPTY so getView draws the placeholder. For example, 0 feeds give a count of 1
        // and 3 feeds give 3.
        return feedList != null && feedList.size() != 0 ? feedList.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the single placeholder row.
        return feedList != null && feedList.size() != 0 ? feedList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when feeds are inserted or removed; the
        // placeholder gets 0.
        return feedList != null && feedList.size() != 0 ? position : 0;
    }

    @Override
    public int getViewTypeCount() {
        return CARD_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The default is -1 (CARD_TYPE_EMPTY), and a null feed or an unrecognised feed type also
        // returns it. Android requires view types to lie in [0, getViewTypeCount()), so the empty
        // row, and any type not matched below, relies on the -1 type being left out of recycling.
        // getView never reuses convertView for it. It inflates a fresh placeholder for the empty
        // row and returns a blank view for an unmatched feed.
        int itemType = CARD_TYPE_EMPTY;

        if (feedList != null && !feedList.isEmpty()) {
            // The cast requires every element to be a feed; a null element takes the empty type
            // and getView draws it as a bare view.
            BLSBaseFeed feed = (BLSBaseFeed) feedList.get(position);

            if (feed == null) {
                return itemType;
            }

            // Feed type strings: "0" is live, "1" and "4" are commodity, "2" is coupon, "3" is
            // promotion, plus the two shop list names; any other string keeps CARD_TYPE_EMPTY.
            if (feed.getFeedType().equals("0")) {
                itemType = CARD_TYPE_LIVE_VIDEO;
            } else if (feed.getFeedType().equals("1")) {
                List<BLSCloudCommodity> commodityList = ((BLSCommodityFeed)feed).getCommodityList();

                // More than one commodity selects the scrolling card; zero or one selects the
                // single card, which binds only its header when the list is empty or null.
                if (commodityList != null && commodityList.size() > 1) {
                    itemType = CARD_TYPE_NEW_COMMODITY_MULTIPLE;
                } else {
                    itemType = CARD_TYPE_NEW_COMMODITY_SINGLE;
                }
            } else if (feed.getFeedType().equals("2")) {
                itemType = CARD_TYPE_COUPON;
            } else if (feed.getFeedType().equals("3")) {
                itemType = CARD_TYPE_PROMOTION;
            } else  if (feed.getFeedType().equals("4")){
                // Type "4" shares the commodity layouts with "1"; only the label from feesTypeStr
                // differs.
                List<BLSCloudCommodity> commodityList = ((BLSCommodityFeed)feed).getCommodityList();
                if (commodityList != null && commodityList.size() > 1) {
                    itemType = CARD_TYPE_NEW_COMMODITY_MULTIPLE;
                } else {
                    itemType = CARD_TYPE_NEW_COMMODITY_SINGLE;
                }
            }else if (feed.getFeedType().equals("recommendShopList")){
                itemType = CARD_TYPE_RECOMMEND_SHOP_LIST;
            }else if (feed.getFeedType().equals("hotShopList")){
                itemType = CARD_TYPE_HOT_SHOP_LIST;
            }
        }

        return itemType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This local holds the card kind and hides the field named type, which is why the empty
        // branch below reads this.type.
        int type = getItemViewType(position);

        if (type == CARD_TYPE_EMPTY) {
            // With feeds present, the empty type means a null or unmatched feed, so that row
            // becomes a bare View with no content.
            if (feedList != null && !feedList.isEmpty()) {
                return new View(parent.getContext());
            }
            convertView = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.cs_layout_empty_page, parent, false);

            TextView descTv = (TextView)convertView.findViewById(R.id.empty_tips_tv);

            // The page kind chooses the message; a value other than the three constants keeps the
            // layout's default text.
            if (this.type.equals(ShoppingAdapter.EMPTY_ALL_TYPE)) {
                descTv.setText(contextWeakReference.get().getResources().getString(R.string.cs_empty_all_feed_text));
            } else if (this.type.equals(ShoppingAdapter.EMPTY_ACTIVITY_TYPE)) {
                descTv.setText(contextWeakReference.get().getResources().getString(R.string.cs_empty_activity_text));
            }else if (this.type.equals(ShoppingAdapter.EMPTY_SHOP_DYNAMIC_TYPE)) {
                descTv.setText(contextWeakReference.get().getResources().getString(R.string.cs_empty_shop_dynamic_text));
            }
            ImageView emptyIv = (ImageView)convertView.findViewById(R.id.empty_image_iv);
            emptyIv.setImageResource(R.drawable.cs_homepage_empty_icon);

            // Inflating against parent gave the root layout params, which are now stretched so the
            // placeholder fills the screen height minus 160 dp. For example, on a 1920 px screen
            // where dip2px(160) returns 480, the height becomes 1440.
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.height = DisplayUtils.ScreenHeight - DisplayUtils.dip2px(160);
            return convertView;
        }

        // Only the holder for this row's kind is ever filled; the others stay null, and the
        // binding switch touches only the matching one.
        ViewHolderOfCommoditySingle viewHolderOfCommoditySingle = null;
        ViewHolderOfCommodityMultiple viewHolderOfCommodityMultiple = null;
        ViewHolderOfLiveVideo viewHolderOfLiveVideo = null;
        ViewHolderOfCoupon viewHolderOfCoupon = null;
        ViewHolderOfPromotion viewHolderOfPromotion= null;
        ViewHolderOfRecommendShopList viewHolderOfRecommendShopList= null;
        ViewHolderOfHotShopList viewHolderOfHotShopList= null;
        // The list cannot be empty here, because an empty list always yields CARD_TYPE_EMPTY,
        // which returned above.
        final BLSBaseFeed feed = (BLSBaseFeed) feedList.get(position);

        // New row: inflate the layout for this kind, look its views up once, and store them in a
        // holder attached as the view's tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(contextWeakReference.get());

            switch (type) {
                case CARD_TYPE_NEW_COMMODITY_SINGLE: {
                    viewHolderOfCommoditySingle = new ViewHolderOfCommoditySingle();
                    convertView = inflater.inflate(R.layout.cs_layout_feed_card_commodity_single, parent, false);
                    initBaseViewHolder(viewHolderOfCommoditySingle, convertView);
                    viewHolderOfCommoditySingle.rootView = convertView.findViewById(R.id.root_view);
                    viewHolderOfCommoditySingle.commodityImageView = (SimpleDraweeView)convertView.findViewById(R.id.commodity_image_view);
                    // The single commodity image is a square as wide as the screen minus 8 dp, and
                    // the binding code requests the same size from Fresco.
                    viewHolderOfCommoditySingle.commodityImageView.getLayoutParams().width = DisplayUtils.ScreenWidth - DisplayUtils.dip2px(8);
                    viewHolderOfCommoditySingle.commodityImageView.getLayoutParams().height = viewHolderOfCommoditySingle.commodityImageView.getLayoutParams().width;

                    viewHolderOfCommoditySingle.commodityPriceTv = (TextView)convertView.findViewById(R.id.commodity_price_tv);
                    viewHolderOfCommoditySingle.commodityDescTv = (TextView)convertView.findViewById(R.id.commodity_description_tv);
                    viewHolderOfCommoditySingle.commodityTagTv = (TextView)convertView.findViewById(R.id.commodity_tag_tv);
                    viewHolderOfCommoditySingle.tvFeedType = (TextView)convertView.findViewById(R.id.tvFeedType);
                    convertView.setTag(viewHolderOfCommoditySingle);
                    break;
                }

                case CARD_TYPE_NEW_COMMODITY_MULTIPLE: {
                    viewHolderOfCommodityMultiple = new ViewHolderOfCommodityMultiple();
                    convertView = inflater.inflate(R.layout.cs_layout_feed_card_commodity_multiple, parent, false);
                    initBaseViewHolder(viewHolderOfCommodityMultiple, convertView);
                    viewHolderOfCommodityMultiple.commodityScrollView = (CommodityScrollView)convertView.findViewById(R.id.commodity_list_view);
                    viewHolderOfCommodityMultiple.tvFeedType = (TextView)convertView.findViewById(R.id.tvFeedType);
                    convertView.setTag(viewHolderOfCommodityMultiple);
                    break;
                }

                case CARD_TYPE_LIVE_VIDEO: {
                    viewHolderOfLiveVideo = new ViewHolderOfLiveVideo();
                    convertView = inflater.inflate(R.layout.cs_layout_feed_card_live_video, parent, false);
                    initBaseViewHolder(viewHolderOfLiveVideo, convertView);
                    viewHolderOfLiveVideo.rootLayout= (LinearLayout)convertView.findViewById(R.id.root_layout);
                    viewHolderOfLiveVideo.contentTv= (TextView)convertView.findViewById(R.id.text_content);
                    viewHolderOfLiveVideo.liveTag= (TextView)convertView.findViewById(R.id.live_tag);
                    viewHolderOfLiveVideo.playCount= (TextView)convertView.findViewById(R.id.play_count);
                    viewHolderOfLiveVideo.locaton= (TextView)convertView.findViewById(R.id.location_text);
                    viewHolderOfLiveVideo.pauseImg= (ImageView)convertView.findViewById(R.id.pause_img);
                    viewHolderOfLiveVideo.videoBg= (SimpleDraweeView)convertView.findViewById(R.id.video_bg);
                    // Video cover height is three fifths of the screen width; for example, a 1080
                    // px wide screen gives 648. The same size is requested when the cover loads.
                    viewHolderOfLiveVideo.videoBg.getLayoutParams().height= DisplayUtils.ScreenWidth *3/5;
                    convertView.setTag(viewHolderOfLiveVideo);
                    break;
                }

                case CARD_TYPE_COUPON: {
                    viewHolderOfCoupon = new ViewHolderOfCoupon();
                    convertView = inflater.inflate(R.layout.cs_layout_feed_card_coupon, parent, false);
                    initBaseViewHolder(viewHolderOfCoupon, convertView);
                    viewHolderOfCoupon.couponListView = (CouponListView)convertView.findViewById(R.id.coupon_list_view);
                    convertView.setTag(viewHolderOfCoupon);
                    break;
                }

                case CARD_TYPE_PROMOTION: {
                    viewHolderOfPromotion = new ViewHolderOfPromotion();
                    convertView = inflater.inflate(R.layout.cs_layout_feed_card_promotion, parent, false);
                    initBaseViewHolder(viewHolderOfPromotion, convertView);
                    viewHolderOfPromotion.coverImageView = (SimpleDraweeView)convertView.findViewById(R.id.promotion_cover_image_view);
                    viewHolderOfPromotion.promotionTitleTv = (TextView)convertView.findViewById(R.id.promotion_title_tv);
                    viewHolderOfPromotion.promotionTime= (TextView)convertView.findViewById(R.id.promotion_time);
                    viewHolderOfPromotion.promotionContent= (TextView)convertView.findViewById(R.id.promotion_content_tv);
                    viewHolderOfPromotion.rootView = convertView.findViewById(R.id.root_view);
                    viewHolderOfPromotion.promotionTag= (LinearLayout) convertView.findViewById(R.id.promotion_tag);
                    convertView.setTag(viewHolderOfPromotion);
                    break;
                }
                case CARD_TYPE_RECOMMEND_SHOP_LIST:{
                    // The shop list components are built in code rather than inflated and need a
                    // live activity; when it is gone no view is created and convertView stays
                    // null.
                    if (contextWeakReference.get() != null) {
                        viewHolderOfRecommendShopList = new ViewHolderOfRecommendShopList();
                        RecommendShopListComponent recommendShopListComponent= new RecommendShopListComponent(contextWeakReference.get());
                        viewHolderOfRecommendShopList.recommendShopListComponent= recommendShopListComponent;
                        convertView= recommendShopListComponent;
                        convertView.setTag(viewHolderOfRecommendShopList);
                    }
                    break;
                }
                case CARD_TYPE_HOT_SHOP_LIST:{
                    if (contextWeakReference.get() != null) {
                        viewHolderOfHotShopList = new ViewHolderOfHotShopList();
                        HotShopListComponent hotShopListComponent= new HotShopListComponent(contextWeakReference.get());
                        viewHolderOfHotShopList.hotShopListComponent= hotShopListComponent;
                        convertView= hotShopListComponent;
                        convertView.setTag(viewHolderOfHotShopList);
                    }
                    break;
                }
            }
        } else {
            // Recycled row: the list hands back only views of the same type, so the tag is the
            // holder class that the matching branch above created.
            switch (type) {
                case CARD_TYPE_NEW_COMMODITY_SINGLE: {
                    viewHolderOfCommoditySingle = (ViewHolderOfCommoditySingle)convertView.getTag();
                    break;
                }

                case CARD_TYPE_NEW_COMMODITY_MULTIPLE: {
                    viewHolderOfCommodityMultiple = (ViewHolderOfCommodityMultiple)convertView.getTag();
                    break;
                }

                case CARD_TYPE_LIVE_VIDEO: {
                    viewHolderOfLiveVideo= (ViewHolderOfLiveVideo)convertView.getTag();
                    break;
                }

                case CARD_TYPE_COUPON: {
                    viewHolderOfCoupon = (ViewHolderOfCoupon)convertView.getTag();
                    break;
                }

                case CARD_TYPE_PROMOTION: {
                    viewHolderOfPromotion = (ViewHolderOfPromotion)convertView.getTag();
                    break;
                }
                case CARD_TYPE_RECOMMEND_SHOP_LIST:{
                    viewHolderOfRecommendShopList = (ViewHolderOfRecommendShopList)convertView.getTag();
                    break;
                }
                case CARD_TYPE_HOT_SHOP_LIST:{
                    viewHolderOfHotShopList = (ViewHolderOfHotShopList) convertView.getTag();
                    break;
                }
            }
        }

        // The binding step runs for new and recycled rows alike, so every varying view is set
        // here, and the click listeners are rebuilt to capture this row's feed and position.
        switch (type) {
            case CARD_TYPE_NEW_COMMODITY_SINGLE: {
                // feedKind is 1 for commodity, coupon and promotion cards and 0 for live cards;
                // setBaseViewData hands it on to setFollowButton.
                setBaseViewData(viewHolderOfCommoditySingle,feed, 1, position);

                final BLSCommodityFeed commodityFeedSingle = (BLSCommodityFeed) feed;
                List<BLSCloudCommodity> commodityListSingle = commodityFeedSingle.getCommodityList();

                // With no commodity, only the header is bound and the body views are not set.
                if (commodityListSingle == null || commodityListSingle.size() == 0) {
                    break;
                }

                // Only the first commodity is shown; feeds reach this card only when they hold at
                // most one commodity.
                final BLSCloudCommodity commodity = commodityListSingle.get(0);
                BLSCloudSale commoditySale = commodity.getSaleInfo();
                BLSCloudProduction commodityProduction = commodity.getProductionInfo();

                boolean isShowTag = false;

                // The tag view shows only when setTag found a first tag and wrote its title; a
                // missing production info or tag list hides it.
                if (commodity.getProductionInfo() != null && commodity.getProductionInfo().getTags() != null) {
                    isShowTag = setTag(viewHolderOfCommoditySingle, commodity.getProductionInfo().getTags());
                }

                viewHolderOfCommoditySingle.commodityTagTv.setVisibility(isShowTag ? View.VISIBLE : View.GONE);

                if (!TextUtils.isEmpty(commodityProduction.getImageUrl())) {
                    viewHolderOfCommoditySingle.commodityImageView.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(commodityProduction.getImageUrl()), DisplayUtils.ScreenWidth - DisplayUtils.dip2px(8), DisplayUtils.ScreenWidth - DisplayUtils.dip2px(8)));
                } else {
                    // Clearing the controller keeps a recycled row from showing the image of the
                    // commodity it held before.
                    viewHolderOfCommoditySingle.commodityImageView.setController(null);
                }

                // A promotion flag of 0 shows the regular goods price; any other value shows the
                // promotion price. Both use two decimals, so 12.5 becomes ¥12.50.
                if (commoditySale.getPromotionFlag() == 0) {
                    viewHolderOfCommoditySingle.commodityPriceTv.setText(String.format("¥%.2f", commoditySale.getGoodsPrice()));
                } else {
                    viewHolderOfCommoditySingle.commodityPriceTv.setText(String.format("¥%.2f", commoditySale.getPromotionPrice()));
                }

                viewHolderOfCommoditySingle.commodityDescTv.setText(commodityProduction.getGoodsStandaName());

                // Replaced on every bind so the tracked position and the commodity passed to the
                // host match this row.
                viewHolderOfCommoditySingle.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackResourceFeed(commodityFeedSingle, position);
                        if (onFeedClickListener != null) {
                            onFeedClickListener.onFeedCommodityClick(commodity);
                        }
                    }
                });
                // Label from feesTypeStr, for example 店铺上新 for type "1" and 店铺推荐 for type "4".
                viewHolderOfCommoditySingle.tvFeedType.setText(feesTypeStr(feed.getFeedType()));
                break;
            }

            case CARD_TYPE_NEW_COMMODITY_MULTIPLE: {
                setBaseViewData(viewHolderOfCommodityMultiple,feed, 1, position);
                final BLSCommodityFeed commodityFeedMultiple = (BLSCommodityFeed) feed;
                // Hands the whole feed and its count to the scroll view, which lays out the
                // commodities itself.
                viewHolderOfCommodityMultiple.commodityScrollView.setMultiplyFeed(commodityFeedMultiple,commodityFeedMultiple.getCount());

                CommodityScrollView.OnCommodityClickListener listener = new CommodityScrollView.OnCommodityClickListener() {
                    @Override
                    public void onCommodityClick(BLSCloudCommodity commodity) {
                        trackResourceFeed(commodityFeedMultiple, position);
                        if (onFeedClickListener != null) {
                            onFeedClickListener.onFeedCommodityClick(commodity);
                        }
                    }
                };

                viewHolderOfCommodityMultiple.commodityScrollView.setOnCommodityClickListener(listener);
                // The add-more listener is passed through unchanged; the scroll view decides when
                // to fire it.
                viewHolderOfCommodityMultiple.commodityScrollView.setOnAddMoreClickListener(onAddMoreClickListener);
                viewHolderOfCommodityMultiple.tvFeedType.setText(feesTypeStr(feed.getFeedType()));
                break;
            }

            case CARD_TYPE_LIVE_VIDEO: {
                // Live cards pass feedKind 0. Unlike the other cards, a tap on the body goes
                // straight to playListener without a tracking call; the header taps still track.
                setBaseViewData(viewHolderOfLiveVideo,feed, 0, position);
                final BLSLiveFeed liveFeed = (BLSLiveFeed)feed;
                final BLSLiveProgram liveProgram= liveFeed.getProgram();
                // Without a program, only the header is bound.
                if (liveProgram!=null){
                    viewHolderOfLiveVideo.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (playListener != null) {
                                playListener.click(liveProgram);
                            }
                        }
                    });
                    if (!TextUtils.isEmpty(liveProgram.getImgUrl())){
                        viewHolderOfLiveVideo.videoBg.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(liveProgram.getImgUrl()), DisplayUtils.ScreenWidth, DisplayUtils.ScreenWidth*3/5));
                    }
                    // Status "0" means live: no pause icon, the tag 直播中, and a count such as
                    // 25人在看. Status "2" means a recorded video with a pause icon and a count such
                    // as 25人看过. Other status values set none of these three views.
                    if (liveProgram.getStatus().equals("0")){ // 直播
                        viewHolderOfLiveVideo.pauseImg.setVisibility(View.INVISIBLE);
                        viewHolderOfLiveVideo.liveTag.setText("直播中");
                        viewHolderOfLiveVideo.playCount.setText(liveProgram.getPlayerCount()+"人在看");
                    }else  if (liveProgram.getStatus().equals("2")){//视频
                        viewHolderOfLiveVideo.pauseImg.setVisibility(View.VISIBLE);
                        viewHolderOfLiveVideo.liveTag.setText("视频");
                        viewHolderOfLiveVideo.playCount.setText(liveProgram.getPlayerCount()+"人看过");
                    }

                    // Null title and location become empty strings, so the text views are always
                    // overwritten on bind.
                    viewHolderOfLiveVideo.contentTv.setText(liveProgram.getTitle()==null? "" : liveProgram.getTitle());
                    viewHolderOfLiveVideo.locaton.setText(liveFeed.getLocation()== null? "" : liveFeed.getLocation());
                }

                break;
            }

            case CARD_TYPE_COUPON: {
                setBaseViewData(viewHolderOfCoupon,feed, 1, position);
                final BLSCouponFeed couponFeed = (BLSCouponFeed)feed; // 基类转换为特定的子类
                // The coupon view receives the package list and reports the tapped package id to
                // the listener set below.
                viewHolderOfCoupon.couponListView.setCouponPackageList(couponFeed.getCouponPackageList());

                CouponListView.OnCouponClickListener couponClickListener = new CouponListView.OnCouponClickListener() {
                    @Override
                    public void onCouponClick(String couponPackageId) {
                        trackResourceFeed(couponFeed, position);
                        if (onFeedClickListener != null) {
                            onFeedClickListener.onFeedCouponClick(couponPackageId);
                        }
                    }
                };

                viewHolderOfCoupon.couponListView.setOnCouponClickListener(couponClickListener);

                break;
            }

            case CARD_TYPE_PROMOTION: {
                setBaseViewData(viewHolderOfPromotion,feed, 1, position);
                final BLSMarketPromotionFeed mktPromotionFeed = (BLSMarketPromotionFeed)feed;
                viewHolderOfPromotion.promotionTitleTv.setText(mktPromotionFeed.getTitle());
                // The image URL is parsed only when it is not empty, like the other image bindings.
                if (!TextUtils.isEmpty(mktPromotionFeed.getImgUrl())) {
                    viewHolderOfPromotion.coverImageView.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(mktPromotionFeed.getImgUrl()), DisplayUtils.dip2px(135), DisplayUtils.dip2px(135)));
                }
                // Empty content hides the content line; otherwise the line is made visible and
                // given the text.
                if (BLSStringUtil.checkNull(mktPromotionFeed.getContent())) {
                    viewHolderOfPromotion.promotionContent.setVisibility(View.GONE);
                } else {
                    viewHolderOfPromotion.promotionContent.setVisibility(View.VISIBLE);
                    viewHolderOfPromotion.promotionContent.setText(mktPromotionFeed.getContent());
                }
                // The period is shown as start-end, each formatted yyyy.MM.dd, only when both
                // times are present; otherwise the time text is not set.
                if (!BLSStringUtil.checkNull(mktPromotionFeed.getStartTime())&&!BLSStringUtil.checkNull(mktPromotionFeed.getEndTime())) {
                    viewHolderOfPromotion.promotionTime.setText(DateUtils.longToString(mktPromotionFeed.getStartTime(), "yyyy.MM.dd")+"-"+DateUtils.longToString(mktPromotionFeed.getEndTime(), "yyyy.MM.dd"));
                }
                viewHolderOfPromotion.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackResourceFeed(mktPromotionFeed, position);
                        if (onFeedClickListener != null) {
                            onFeedClickListener.onFeedPromotionClick(mktPromotionFeed.getMktPromotionId());
                        }
                    }
                });
                break;
            }
            case CARD_TYPE_RECOMMEND_SHOP_LIST:{
                // A shop tap is forwarded to onShopItemClickListener; the component's listener is
                // set again on each bind.
                viewHolderOfRecommendShopList.recommendShopListComponent.setOnRecommendShopClickListener(new RecommendShopListComponent.OnRecommendShopClickListener() {
                    @Override
                    public void onRecommendShopClick(BLSCloudShop shop) {
                        if (onShopItemClickListener!=null){
                            onShopItemClickListener.clickShop(shop);
                        }
                    }
                });
                // Calls intiData on every bind, recycled rows included, with the current store
                // code and type and the current time in milliseconds.
                viewHolderOfRecommendShopList.recommendShopListComponent.intiData(storeCode,storeType,System.currentTimeMillis());
                break;
            }
            case CARD_TYPE_HOT_SHOP_LIST:{
                // Item taps and the more-shops action are forwarded to two separate host
                // listeners, each checked for null.
                viewHolderOfHotShopList.hotShopListComponent.setOnHotShopListCallBack(new HotShopListComponent.OnHotShopListCallBack() {
                    @Override
                    public void onHotShopItemClick(BLSHot hot,int position) {
                        if (onHotItemClickListener != null) {

                            onHotItemClickListener.onHotItemClick(hot,position);
                        }
                    }

                    @Override
                    public void onMoreShopsClick() {
                        if (onMoreHotShopClickListener != null) {
                            onMoreHotShopClickListener.onMoreHotShopClick();
                        }
                    }
                });
                // Requests the hot shop data for the current store code and type each time the
                // card binds.
                viewHolderOfHotShopList.hotShopListComponent.getHostShopListData(storeCode,storeType);
                break;
            }
            default:{
                break;
            }
        }



        return convertView;
    }

    /**
     * Maps a feed type to the label shown on a card, or 缺少文案 for unlisted types. Only the two
     * commodity cards call it, so in practice only "1" and "4" arrive here.
     */
    private String feesTypeStr(String feedType){
        String type ="缺少文案";
        switch (feedType){
            case "1":
                type ="店铺上新";
                break;
            case "4":
                type ="店铺推荐";
                break;
            case "2":
                type ="店铺优惠券";
                break;
            case "3":
                type ="店铺活动";
                break;
            case "0":
                type ="直播";
                break;
            case ShoppingAdapter.EMPTY_ALL_TYPE:
                type ="全部";
                break;
            default:
                break;
        }
        return  type;
    }

    /**
     * 设置商品标签
     * @param commodityTags
     * @return
     */
    private boolean setTag(ViewHolderOfCommoditySingle viewHolderOfCommoditySingle, List<BLSCloudCommodityTag> commodityTags) {
        // Looks only at the first tag. It returns true when that tag exists, writing its title, or
        // an empty string if the title is null. It returns false for an empty list or a null first
        // tag.
        boolean isShow = false;
        if (commodityTags != null && commodityTags.size() > 0) {
            BLSCloudCommodityTag commodityTag = commodityTags.get(0);
            if (commodityTag != null) {
                viewHolderOfCommoditySingle.commodityTagTv.setText(commodityTag.getTitle() != null ? commodityTag.getTitle() : "");
                isShow = true;
            }
        }
        return isShow;
    }

    /**
     * Fills the publisher header used by the four feed card layouts. It also sets up the follow
     * button once per inflated view, giving it the follow listener held at that moment.
     */
    private void initBaseViewHolder(BaseViewHolder baseViewHolder, View convertView) {
        baseViewHolder.avatarImageView = (SimpleDraweeView)convertView.findViewById(R.id.avatar_image_view);
        baseViewHolder.nameTv = (TextView)convertView.findViewById(R.id.name_tv);
        baseViewHolder.timeTv = (TextView)convertView.findViewById(R.id.time_tv);
        baseViewHolder.merchantFollowButton = (MerchantFollowBtnRefactor)convertView.findViewById(R.id.follow_button);
        baseViewHolder.merchantFollowButton.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.FeedPage);
        baseViewHolder.merchantFollowButton.setOnFollowBtnClickListener(followBtnClickListener);
    }

    /**
     * Binds the header on every getView call: avatar, name, time and follow state. The cast to
     * BLSResourceFeed supplies the tracking data, so every feed that reaches a card must be a
     * resource feed.
     */
    private void setBaseViewData(BaseViewHolder viewHolder,BLSBaseFeed feed, int feedKind, final int position) {
        BLSFeedPublisher feedPublisher = feed.getFeedPublisher();
        final BLSResourceFeed blsResourceFeed = (BLSResourceFeed)feed;

        // The avatar is requested at 50 dp square only when a URL is present; otherwise its
        // controller is not set.
        if (!TextUtils.isEmpty(feedPublisher.getAvatarUrl())) {
            viewHolder.avatarImageView.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(feedPublisher.getAvatarUrl()), DisplayUtils.dip2px(50), DisplayUtils.dip2px(50)));
        }

        // Avatar, name and time all lead to the same publisher callback, and each tap is tracked
        // first.
        viewHolder.avatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPublisher(blsResourceFeed, position);
            }
        });

        viewHolder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPublisher(blsResourceFeed, position);
            }
        });

        viewHolder.timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPublisher(blsResourceFeed, position);
            }
        });

        viewHolder.nameTv.setText(feedPublisher.getName());
        // DateUtils.getFeedTimeStr turns the publish date into the display text.
        viewHolder.timeTv.setText(DateUtils.getFeedTimeStr(feed.getPublishDate()));

        if (showMerchantFollowButton) {
            viewHolder.merchantFollowButton.setVisibility(View.VISIBLE);
            // Gives the button the cached view model for this publisher id, creating the model on
            // first use.
            setFollowButton(viewHolder, feedKind, feedPublisher.getPublisherId());
        } else {
            viewHolder.merchantFollowButton.setVisibility(View.GONE);
        }
    }

    /**
     * Tracking runs before the host callback and runs even when no callback is set.
     */
    private void navigateToPublisher(BLSResourceFeed feed, int position) {
        trackResourceFeed(feed, position);
        if (onPublisherClickListener != null) {
            onPublisherClickListener.onPublisherClick(feed.getFeedPublisher());
        }
    }

    /**
     * Looks up or creates the FollowVM for the id, so two cards from one shop get the same
     * instance. A null id is a valid HashMap key, so it also maps to one shared model.
     */
    private void setFollowButton(BaseViewHolder baseViewHolder, int feedKind, String cloudShopId) {
        FollowVM vm;

        if (vms.containsKey(cloudShopId)) {
            vm = vms.get(cloudShopId);
        } else {
            vm = new FollowVM(cloudShopId, FollowType.Shop);
            vms.put(cloudShopId, vm);
        }

        baseViewHolder.merchantFollowButton.setVm(vm);
    }

    /**
     * Stamps the feed id onto the feed's resource object as its deploy id and registers that
     * object as the current resource context. It then sends a click event with the row position
     * and the fixed page code YGHomePage0. Each tap changes the resource object the feed holds.
     */
    private void trackResourceFeed(BLSResourceFeed resourceFeed, int position) {
        BLSCloudResource blsCloudResource= resourceFeed.getBlsCloudResource();
        blsCloudResource.setDeployId(resourceFeed.getFeedId());
        SensorsResourceContext.getInstance().initCloudResource(blsCloudResource);
        SensorsClickManager.SensorsClickResource(contextWeakReference.get(), position,blsCloudResource,"YGHomePage0");
    }

    /**
     * 清除消耗资源数据
     */
    public void clearVM() {
        if (this.recommendShopListAdapter != null) {
            this.recommendShopListAdapter.clearVM();
        }
        for (FollowVM vm : vms.values()) {
            vm.clear();
        }

        vms.clear();
    }

    /**
     * Header views common to the four feed cards; the two shop list holders do not extend it
     * because their components carry no publisher header.
     */
    class BaseViewHolder {
        SimpleDraweeView avatarImageView;
        MerchantFollowBtnRefactor merchantFollowButton;
        TextView nameTv;
        TextView timeTv;
    }

    /**
     * Views of the single commodity card, looked up once when the row is inflated.
     */
    class ViewHolderOfCommoditySingle extends BaseViewHolder {
        View rootView;
        SimpleDraweeView commodityImageView;
        TextView commodityPriceTv;
        TextView commodityDescTv;
        TextView commodityTagTv;
        TextView tvFeedType;
    }

    /**
     * The scrolling card keeps only its list view and label; the commodities are drawn by
     * CommodityScrollView.
     */
    class ViewHolderOfCommodityMultiple extends BaseViewHolder {
        CommodityScrollView commodityScrollView;
        TextView tvFeedType;
    }

    /**
     * Views of the live card; the cover's height is fixed at inflation and its image is set at
     * bind.
     */
    class ViewHolderOfLiveVideo extends BaseViewHolder{
        LinearLayout rootLayout;
        TextView contentTv;
        TextView liveTag;
        TextView  playCount;
        TextView  locaton;
        SimpleDraweeView videoBg;
        ImageView pauseImg;
    }

    class ViewHolderOfCoupon extends BaseViewHolder {
        CouponListView couponListView;
    }

    /**
     * promotionTag is looked up at inflation but not written by the binding code.
     */
    class ViewHolderOfPromotion extends BaseViewHolder {
        SimpleDraweeView coverImageView;
        TextView promotionTitleTv;
        TextView promotionTime;
        TextView promotionContent;
        LinearLayout promotionTag;
        View rootView;
    }

    /**
     * The component is itself the row view, so the holder only keeps a typed reference to it.
     */
    class ViewHolderOfRecommendShopList{
        RecommendShopListComponent recommendShopListComponent;
    }
    class ViewHolderOfHotShopList{
        HotShopListComponent hotShopListComponent;
    }


    /**
     * Receives the publisher of the card whose avatar, name or time was tapped.
     */
    public interface OnPublisherClickListener {
        void onPublisherClick(BLSFeedPublisher feedPublisher);
    }

    /**
     * One method per card kind; each is called after the tap has been tracked.
     */
    public interface OnFeedClickListener {
        void onFeedCommodityClick(BLSCloudCommodity cloudCommodity);
        void onFeedCouponClick(String couponPackageId);
        void onFeedPromotionClick(String mktPromotionId);
    }
    /**
     * Fired by the hot shop card's more-shops action.
     */
    public interface OnMoreHotShopClickListener {
        void onMoreHotShopClick();
    }

    public interface OnMoreRecommendShopClickListener  {
        void onChangeRecommendShopClick();
    }

    /**
     * Stored and called only when a live card with a program is tapped, receiving that card's
     * BLSLiveProgram.
     */
    public void setOnPlayListener(VideoAdapter.OnPlayListener playListener){
        this.playListener=playListener;
    }

    /**
     * Callback that receives a tapped live program.
     */
    public interface  OnPlayListener{
        void click(BLSLiveProgram program);
    }
}
