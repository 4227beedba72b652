/*
 * A ListView adapter for feed cards. Each BLSRecommendCommodity becomes a shop header (logo, name,
 * follow button) above a horizontal scroller of its commodities and a count line, and a null entry
 * renders a tail layout instead. Follow view models are cached per shop code in vms, so cards for
 * the same shop share one FollowVM. setBlsBaseModels clears that cache before copying in new data.
 * All clicks on shops, single commodities or "more" are routed to OnShopClickListener along with
 * the card position.
 */
package com.bl.function.trade.store.view.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.function.user.follow.vm.FollowType;
import com.bl.function.user.follow.vm.FollowVM;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.bl.widget.NewCommodityScrollView;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResourceCommodity;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowNewCommodityAdapter extends BaseAdapter {

    /**
     * Keyed by shop code. setFollowButton fills it lazily, and clearVM calls clear() on each model
     * before emptying it.
     */
    private Map<String, FollowVM> vms;
    /**
     * setBlsBaseModels copies elements into this list, while clearViews replaces it with a new
     * empty list.
     */
    private List<BLSRecommendCommodity> blsBaseModels;
    /**
     * This field and the next one are reassigned on each bind that has commodities, so they hold
     * the listeners created for the most recently bound card.
     */
    private NewCommodityScrollView.OnCommodityClickListener onCommodityClickListener;
    private NewCommodityScrollView.OnAddMoreClickListener onAddMoreClickListener;
    private WeakReference<Activity> context;
    private OnShopClickListener onShopClickListener;
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener;

    public FollowNewCommodityAdapter(Activity context){
        this.context = new WeakReference<>(context);
        vms = new HashMap<>();
        blsBaseModels = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return blsBaseModels.size();
    }

    @Override
    public Object getItem(int i) {
        return blsBaseModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    /**
     * Old view models are cleared before the new data arrives. The argument must be non-null,
     * because addAll throws NullPointerException on null.
     */
    public void setBlsBaseModels(List<BLSRecommendCommodity> blsBaseModels) {
        clearVM();
        this.blsBaseModels.clear();
        this.blsBaseModels.addAll(blsBaseModels);
        notifyDataSetChanged();
    }

    public void setOnShopClickListener(OnShopClickListener onShopClickListener) {
        this.onShopClickListener = onShopClickListener;
    }

    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    /**
     * Empties the list but leaves the cached follow view models in place.
     */
    public void clearViews() {
        this.blsBaseModels = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Entries may be null; such a position renders the tail layout.
        final BLSRecommendCommodity blsRecommendCommodity = blsBaseModels.get(position);

        ViewHolderOfCommodityMultiple holderOfCommodityMultiple;

        if (blsRecommendCommodity != null) {
            // A view is reused only when its tag is a commodity holder. The tail layout is
            // inflated without a tag, so it is never reused for a card.
            if (convertView != null && convertView.getTag() instanceof ViewHolderOfCommodityMultiple) {
                holderOfCommodityMultiple = (ViewHolderOfCommodityMultiple) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(this.context.get())
                        .inflate(R.layout.cs_layout_feed_card_commodity_multiple_for_new, parent, false);
                holderOfCommodityMultiple = new ViewHolderOfCommodityMultiple();
                holderOfCommodityMultiple.avatarImageView = convertView.findViewById(R.id.avatar_image_view);
                holderOfCommodityMultiple.nameTv = convertView.findViewById(R.id.name_tv);
                holderOfCommodityMultiple.timeTv = convertView.findViewById(R.id.time_tv);
                holderOfCommodityMultiple.merchantFollowButton = convertView.findViewById(R.id.follow_button);
                holderOfCommodityMultiple.hotListLayout = convertView.findViewById(R.id.hot_list_layout);
                holderOfCommodityMultiple.moreStores = convertView.findViewById(R.id.moreStores);
                holderOfCommodityMultiple.commodityScrollView = convertView.findViewById(R.id.commodity_list_view);
                convertView.setTag(holderOfCommodityMultiple);
            }

            if (blsRecommendCommodity.getShop() != null) {
                initShopView(holderOfCommodityMultiple, blsRecommendCommodity.getShop());
                setFollowButton(holderOfCommodityMultiple, blsRecommendCommodity.getShop().getShopCode());
                // The header is looked up on every bind rather than cached in the holder. Its
                // listener reads the shop again at click time and passes the captured position.
                View headerLayout = convertView.findViewById(R.id.head_layout);
                headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onShopClickListener != null){
                            onShopClickListener.onShopClick(blsRecommendCommodity.getShop(), position);
                        }
                    }
                });
            }

            // The scroller and its click listeners are only set for non-empty lists; otherwise the
            // scroller is hidden and the count text cleared.
            if (blsRecommendCommodity.getCloudResourceCommodities() != null
                    && !blsRecommendCommodity.getCloudResourceCommodities().isEmpty()) {
                holderOfCommodityMultiple.commodityScrollView.setVisibility(View.VISIBLE);
                holderOfCommodityMultiple.commodityScrollView.setCommodityList(blsRecommendCommodity.getCloudResourceCommodities(),blsRecommendCommodity.getCount());
                // The count comes from the model, not from the list size. For example, a count of
                // 12 gives "共12件商品", and the same count is passed to the scroller.
                holderOfCommodityMultiple.timeTv.setText("共" + blsRecommendCommodity.getCount() + "件商品");

                onAddMoreClickListener = new NewCommodityScrollView.OnAddMoreClickListener() {
                    @Override
                    public void onAddMoreClick(String shopId) {
                        if (onShopClickListener != null){
                            onShopClickListener.onMoreCommodityClick(blsRecommendCommodity.getShop(), position);
                        }
                    }
                };
                holderOfCommodityMultiple.commodityScrollView.setOnAddMoreClickListener(onAddMoreClickListener);

                onCommodityClickListener = new NewCommodityScrollView.OnCommodityClickListener() {
                    @Override
                    public void onCommodityClick(BLSCloudResourceCommodity blsCloudResourceCommodity) {
                        if (onShopClickListener != null){
                            onShopClickListener.onSingleCommodityClick(blsCloudResourceCommodity, position);
                        }
                    }
                };
                holderOfCommodityMultiple.commodityScrollView.setOnCommodityClickListener(onCommodityClickListener);
            } else {
                // An empty or null commodity list hides the scroller with GONE and clears the
                // count text.
                holderOfCommodityMultiple.commodityScrollView.setVisibility(View.GONE);
                holderOfCommodityMultiple.timeTv.setText("");
            }
        } else {
            // The tail layout is returned without a holder tag.
            convertView = LayoutInflater.from(this.context.get()).inflate(R.layout.cs_layout_shopping_cart_tail,parent,false);
        }
        return convertView;
    }

    /**
     * An empty logo URL is parsed from an empty string, and the avatar is requested at dip2px(30)
     * square.
     */
    private void initShopView(ViewHolderOfCommodityMultiple viewHolder, BLSCloudShop blsCloudShop) {
        if (blsCloudShop != null){
            viewHolder.nameTv.setText(!TextUtils.isEmpty(blsCloudShop.getName()) ? blsCloudShop.getName() : "");
            viewHolder.avatarImageView.setController(FrescoUtils.getDraweeControllerBySize(
                    Uri.parse(!TextUtils.isEmpty(blsCloudShop.getLogoImgUrl()) ? blsCloudShop.getLogoImgUrl() : ""),
                    DisplayUtils.dip2px(30), DisplayUtils.dip2px(30)));
        }
    }

    /**
     * Reuses the cached FollowVM for the shop code or creates and caches one of type Shop. The
     * button is initialised for the feed page, given the shared click listener and then bound to
     * the model.
     */
    private void setFollowButton(ViewHolderOfCommodityMultiple viewHolder, String shopId) {
        FollowVM followVM;
        if (vms.containsKey(shopId)){
            followVM = vms.get(shopId);
        } else {
            followVM=new FollowVM(shopId, FollowType.Shop);
            vms.put(shopId, followVM);
        }
        viewHolder.merchantFollowButton.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.FeedPage);
        viewHolder.merchantFollowButton.setOnFollowBtnClickListener(this.onFollowBtnClickListener);
        viewHolder.merchantFollowButton.setVm(followVM);
    }

    /**
     * Stored as the convertView tag so that recycled card views skip the findViewById calls.
     */
    class ViewHolderOfCommodityMultiple {
        SimpleDraweeView avatarImageView;
        TextView nameTv;
        TextView timeTv;
        MerchantFollowBtnRefactor merchantFollowButton;
        View hotListLayout;
        TextView moreStores;
        NewCommodityScrollView commodityScrollView;
    }

    public void clearVM() {
        for (FollowVM vm : vms.values()) {
            vm.clear();
        }
        vms.clear();
    }

    /**
     * Each callback receives the card position captured when the card was bound.
     */
    public interface OnShopClickListener{
        //店铺
        void onShopClick(BLSCloudShop shop, int position);
        //更多商品
        void onMoreCommodityClick(BLSCloudShop shop, int position);
        //单品
        void onSingleCommodityClick(BLSCloudResourceCommodity commodity, int position);
    }
}
