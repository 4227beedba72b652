/*
 * Feeds a list with one card per recommended shop: a header with the shop's logo, name and follow
 * button, and a horizontal strip of that shop's commodities. Callers load rows through
 * setBlsBaseModels, which also discards the follow view models cached from the previous load.
 * getView then binds each row, reusing recycled views through a holder kept in the view's tag.
 * Follow state is kept per shop code in one map shared by all rows, so cards for the same shop
 * share one FollowVM. Taps on the header, on a commodity or on the more-item are passed with the
 * row position to a single OnShopClickListener.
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

public class NewCommodityListAdapter extends BaseAdapter {

    private OnShopClickListener              onShopClickListener;
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener;
    /**
     * Held weakly so the adapter does not keep the Activity alive; getView inflates rows through
     * it, so the Activity must still be live while rows are bound.
     */
    private WeakReference<Activity> context;
    /**
     * Follow view models keyed by shop code; entries are created lazily in setFollowButton and
     * removed only by clearVM.
     */
    private Map<String,FollowVM> vms;
    private List<BLSRecommendCommodity> blsBaseModels;

    public NewCommodityListAdapter(Activity context) {
        this.context = new WeakReference<>(context);
        vms = new HashMap<>();
        blsBaseModels = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return blsBaseModels.size();
    }

    @Override
    public Object getItem(int position) {
        return blsBaseModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Clears the cached follow models before replacing the rows, so a shop that appears again gets
     * a fresh FollowVM. The elements are copied into the adapter's own list, so later changes to
     * the caller's list are not seen.
     */
    public void setBlsBaseModels(List<BLSRecommendCommodity> list) {
        clearVM();
        blsBaseModels.clear();
        blsBaseModels.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnShopClickListener(OnShopClickListener onShopClickListener) {
        this.onShopClickListener = onShopClickListener;
    }

    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    /**
     * Swaps in a new empty list rather than clearing the old one; the cached follow models stay in
     * place until clearVM or setBlsBaseModels runs.
     */
    public void clearViews() {
        this.blsBaseModels = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderOfCommodityMultiple viewHolder = null;
        // A null convertView means no recycled row is available, so the card is inflated and its
        // child views are cached in a holder stored as the tag; reused rows then skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context.get()).inflate(R.layout.cs_layout_feed_card_commodity_multiple_for_new, parent, false);
            viewHolder = new ViewHolderOfCommodityMultiple();
            viewHolder.avatarImageView = (SimpleDraweeView) convertView.findViewById(R.id.avatar_image_view);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.merchantFollowButton = (MerchantFollowBtnRefactor) convertView.findViewById(R.id.follow_button);
            viewHolder.hotListLayout = convertView.findViewById(R.id.hot_list_layout);
            viewHolder.moreStores =  (TextView)convertView.findViewById(R.id.moreStores);
            viewHolder.commodityScrollView = (NewCommodityScrollView) convertView.findViewById(R.id.commodity_list_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderOfCommodityMultiple) convertView.getTag();
        }

        // position and the row model are captured as finals by the click listeners below, so each
        // tap reports the row it was bound for.
        final BLSRecommendCommodity blsRecommendCommodity = blsBaseModels.get(position);
        final BLSCloudShop shop = blsRecommendCommodity.getShop();
        // The header, follow button and header tap are set up only when the row carries a shop.
        if(shop!=null){
            initShopView(viewHolder,shop);
            setFollowButton(viewHolder,shop.getShopCode());
            convertView.findViewById(R.id.head_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShopClickListener != null) {
                        onShopClickListener.onShopClick(blsRecommendCommodity.getShop(), position);
                    }
                }
            });
        }
        // The strip is shown only for a non-empty commodity list. The count passed with it is the
        // shop's total, which also fills timeTv; for example, a count of 12 gives "共12件商品".
        if(blsRecommendCommodity.getCloudResourceCommodities()!=null&&!blsRecommendCommodity.getCloudResourceCommodities().isEmpty()){
            viewHolder.commodityScrollView.setVisibility(View.VISIBLE);
            viewHolder.commodityScrollView.setCommodityList(blsRecommendCommodity.getCloudResourceCommodities(),blsRecommendCommodity.getCount());
            viewHolder.timeTv.setText("共"+blsRecommendCommodity.getCount()+"件商品");
            onAddMoreClickListener = new NewCommodityScrollView.OnAddMoreClickListener() {
                @Override
                public void onAddMoreClick(String url) {
                    if (onShopClickListener != null) {
                        onShopClickListener.onMoreCommodityClick(blsRecommendCommodity.getShop(), position);
                    }
                }
            };
            viewHolder.commodityScrollView.setOnAddMoreClickListener(onAddMoreClickListener);
            onCommodityClickListener = new NewCommodityScrollView.OnCommodityClickListener() {
                @Override
                public void onCommodityClick(BLSCloudResourceCommodity model) {
                    if (onShopClickListener != null) {
                        onShopClickListener.onSingleCommodityClick(model, position);
                    }
                }
            };
            viewHolder.commodityScrollView.setOnCommodityClickListener(onCommodityClickListener);
        } else {
            viewHolder.commodityScrollView.setVisibility(View.GONE);
            viewHolder.timeTv.setText("");
            viewHolder.commodityScrollView.setOnAddMoreClickListener(null);
            viewHolder.commodityScrollView.setOnCommodityClickListener(null);
        }


        return convertView;
    }

    /**
     * Hold the listeners most recently handed to a strip; each bound row that has commodities
     * replaces them.
     */
    private NewCommodityScrollView.OnAddMoreClickListener onAddMoreClickListener;
    private NewCommodityScrollView.OnCommodityClickListener onCommodityClickListener;

    private void initShopView(ViewHolderOfCommodityMultiple viewHolder,BLSCloudShop model){
        if(model!=null){
            viewHolder.nameTv.setText(!TextUtils.isEmpty(model.getName()) ? model.getName() : "");
            viewHolder.avatarImageView.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(!TextUtils.isEmpty(model.getLogoImgUrl()) ? model.getLogoImgUrl() : ""), DisplayUtils.dip2px(30), DisplayUtils.dip2px(30)));
        }

    }

    /**
     * Looks up or creates the FollowVM for this shop code, so rows with the same code share one
     * follow state. The button is re-initialised on every bind because the view may be recycled
     * from another shop.
     */
    private void setFollowButton(ViewHolderOfCommodityMultiple viewHolder, String shopCode) {
        FollowVM followVM = null;
        if (vms.containsKey(shopCode)) {
            followVM = vms.get(shopCode);
        } else {
            followVM = new FollowVM(shopCode, FollowType.Shop);
            vms.put(shopCode, followVM);
        }
        viewHolder.merchantFollowButton.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.FeedPage);
        viewHolder.merchantFollowButton.setOnFollowBtnClickListener(onFollowBtnClickListener);
        viewHolder.merchantFollowButton.setVm(followVM);
    }

    class ViewHolderOfCommodityMultiple {
        SimpleDraweeView avatarImageView;
        TextView         nameTv;
        MerchantFollowBtnRefactor merchantFollowButton;
        TextView         timeTv;
        TextView         moreStores;
        View             hotListLayout;
        NewCommodityScrollView commodityScrollView;
    }

    /**
     * Calls clear on every cached FollowVM before emptying the map, so each model gets its clear
     * call before the map forgets it.
     */
    public void clearVM(){
        for(FollowVM vm:vms.values()){
            vm.clear();
        }
        vms.clear();
    }


    /**
     * Receives taps from the adapter's rows; each call carries the position the row was bound at.
     */
    public interface OnShopClickListener {
        void onShopClick(BLSCloudShop shopModel, int position);

        void onSingleCommodityClick(BLSCloudResourceCommodity model, int position);

        void onMoreCommodityClick(BLSCloudShop shopModel, int position);
    }

}
