/*
 * Drives a feed RecyclerView from a list of base models, showing each one as a follow-recommend
 * hint, a timestamp banner or a recommended commodity card according to its model name.
 * setBlsBaseModels replaces the list and the store code and type, first clearing the one
 * new-content hint view model that the adapter keeps across binds. Views are inflated through data
 * binding, using the fragment held by a weak reference. Commodity cards get that fragment as their
 * handlers when it implements the feed listener interfaces, along with widths computed once from
 * the screen width in the constructor.
 */
package com.bl.function.trade.store.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutCommodityFeedV2Binding;
import com.bl.cloudstore.databinding.CsLayoutFeedFollowRecommendBinding;
import com.bl.cloudstore.databinding.CsLayoutFeedHistoryHintBinding;
import com.bl.function.trade.store.view.feedInterface.FeedCommodityListener;
import com.bl.function.trade.store.view.feedInterface.FeedHeaderListener;
import com.bl.function.trade.store.view.viewHolder.FeedNewHintViewHolder;
import com.bl.function.trade.store.view.viewHolder.FeedTimestampViewHolder;
import com.bl.function.trade.store.view.viewHolder.NewCommodityViewHolder;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.util.DisplayUtils;
import com.bl.widget.pageComponent.NewContentHintVMV2;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.shop.model.BLSRecommendCommodity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewCommodityRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Weak, so the adapter does not keep the fragment alive; inflation and handler binding read it
     * with get(), which needs the fragment to still be reachable.
     */
    private WeakReference<Fragment> mFragment;

    private List<BLSBaseModel> blsBaseModels;

    /**
     * The one hint view model in use: replaced and cleared in onBindViewHolder, and released by
     * clearVM.
     */
    private NewContentHintVMV2 newContentHintVMV2;
    private String storeCode, storeType;

    public NewCommodityRecyclerAdapter(Fragment fragment) {
        mFragment = new WeakReference<>(fragment);
        blsBaseModels = new ArrayList<>();
        // width is the screen width minus 10dp on each side, and width2 is half of width after a
        // 5dp gap. width1 and width3 are 234/375 and 115/375 of the screen width, for example 468
        // and 230 for a width of 750.
        width = DisplayUtils.ScreenWidth - DisplayUtils.dip2px(10) * 2;
        width1 = DisplayUtils.ScreenWidth * 234 / 375;
        width2 = (width - DisplayUtils.dip2px(5)) / 2;
        width3 = DisplayUtils.ScreenWidth * 115 / 375;
    }


    public void setBlsBaseModels(List<BLSBaseModel> baseModels, String storeCode, String storeType) {
        // Clearing first sets the tracked view model to null, so the next bind of a hint row fails
        // the identity check and creates a new view model for the new store.
        clearVM();
        blsBaseModels.clear();
        // baseModels must not be null, because ArrayList.addAll throws on null.
        this.blsBaseModels.addAll(baseModels);
        this.storeCode = storeCode;
        this.storeType = storeType;
        notifyDataSetChanged();
    }

    public void clearVM() {
        if (newContentHintVMV2 != null) {
            newContentHintVMV2.clear();
            newContentHintVMV2 = null;
        }
    }


    private int width, width1, width2, width3;
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener;

    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 1 for "followRecommend", 2 for "timestamp" and 0 for anything else,
        // including a null entry.
        BLSBaseModel blsBaseModel = blsBaseModels.get(position);
        if (blsBaseModel != null) {
            if ("followRecommend".equals(blsBaseModel.getModelName())) {//关注推荐标识符
                return 1;
            } else if ("timestamp".equals(blsBaseModel.getModelName())) {//时间戳标识符
                return 2;
            } else {
                return 0;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type maps to one layout and holder; any other value yields no holder.
        if (viewType == 1) {
            CsLayoutFeedFollowRecommendBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(mFragment.get().getContext()), R.layout.cs_layout_feed_follow_recommend, parent, false);
            return new FeedNewHintViewHolder(binding);
        } else if (viewType == 2) {
            CsLayoutFeedHistoryHintBinding newContentHintBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(mFragment.get().getContext()), R.layout.cs_layout_feed_history_hint, parent, false);
            return new FeedTimestampViewHolder(newContentHintBinding);
        } else if (viewType == 0) {
            CsLayoutCommodityFeedV2Binding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(mFragment.get().getContext()), R.layout.cs_layout_commodity_feed_v2, parent, false);

            return new NewCommodityViewHolder(binding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions beyond the list are ignored.
        if (blsBaseModels.size() <= position) {
            return;
        }
        BLSBaseModel baseModel = blsBaseModels.get(position);
        if (holder instanceof FeedNewHintViewHolder) {//新增内容提示
            CsLayoutFeedFollowRecommendBinding binding = ((FeedNewHintViewHolder) holder).getBinding();
            // A hint still holding the current view model only reloads; otherwise a new view model
            // is created and the previous one is cleared, so at most one is kept.
            if (binding.newContentHint.getVM() != null && binding.newContentHint.getVM() == newContentHintVMV2) {
                binding.newContentHint.refreshData();
            } else {
                NewContentHintVMV2 vmv = new NewContentHintVMV2(storeCode, storeType);
                binding.newContentHint.initVM(vmv);
                if (newContentHintVMV2 != null) {
                    newContentHintVMV2.clear();
                }
                newContentHintVMV2 = vmv;
            }
        } else if (holder instanceof FeedTimestampViewHolder) {//前部更新时间戳文本提示
            FeedTimestampViewHolder newContentHintViewHolder = (FeedTimestampViewHolder) holder;
            // Timestamp rows carry their label as a String in getData(), and the banner text wraps
            // it in a fixed phrase.
            String modelName = (String) baseModel.getData();
            newContentHintViewHolder.getBinding().setTimeTips("以下是" + modelName + "上新内容");
        } else if (holder instanceof NewCommodityViewHolder) {
            // Only BLSRecommendCommodity models are bound; a type-0 row holding any other model
            // keeps its previous content.
            if (baseModel instanceof BLSRecommendCommodity) {
                CsLayoutCommodityFeedV2Binding feedV2Binding = ((NewCommodityViewHolder) holder).getBinding();
                if (mFragment.get() instanceof FeedCommodityListener) {
                    feedV2Binding.setFeedCommodityHandler((FeedCommodityListener) mFragment.get());
                }
                if (mFragment.get() instanceof FeedHeaderListener) {
                    feedV2Binding.setFeedHeaderHandler((FeedHeaderListener) mFragment.get());
                }
                BLSRecommendCommodity recommendCommodity = ((BLSRecommendCommodity) baseModel);
                feedV2Binding.setRecommendCommodity(recommendCommodity);
                // The position and the three precomputed widths are passed to the binding on every
                // bind.
                feedV2Binding.setPosition(position);
                feedV2Binding.setWidth1(width1);
                feedV2Binding.setWidth2(width2);
                feedV2Binding.setWidth3(width3);
                BLSCloudShop blsCloudShop = recommendCommodity.getShop();
                // Without a shop, the follow button is not re-bound; a missing shop code looks up
                // the follow state with an empty code.
                if (blsCloudShop != null) {
                    String storeCode = blsCloudShop.getShopCode() == null ? "" : blsCloudShop.getShopCode();
                    feedV2Binding.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.FeedPage);
                    feedV2Binding.followBtn.setOnFollowBtnClickListener(onFollowBtnClickListener);
                    feedV2Binding.followBtn.setFollowVM(FollowVMManager.getInstance().getShopFollowVMV2(storeCode));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return blsBaseModels == null ? 0 : blsBaseModels.size();
    }


}
