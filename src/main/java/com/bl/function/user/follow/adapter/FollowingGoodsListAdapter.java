/*
 * Backs a list of followed goods. Each BLSCloudCommodity row shows a status label, a strip of tag
 * chips built in code, and a follow button bound to the view model for its product. getView binds
 * data through the binding object kept in each row's tag, picks the label from availability and
 * stock status, and rebuilds the tag strip from scratch. The adapter itself is handed to the
 * binding as its handler. Data enters only through setCloudGoods, which copies the list and
 * redraws.
 */
package com.bl.function.user.follow.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutFollowingGoodsItemBinding;
import com.bl.function.user.follow.IFollowItemClickListener;
import com.bl.function.user.follow.MerchantFollowBtnRefactor;
import com.bl.toolkit.FollowVMManager;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.bl.widget.MyListView;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FollowingGoodsListAdapter extends BaseAdapter {
    private WeakReference<Activity> mContext;
    private List<BLSBaseModel> cloudGoods;
    /**
     * Holds the binding of whichever row getView handled last; it is reassigned on every call, so
     * it refers to one row at a time.
     */
    private CsLayoutFollowingGoodsItemBinding binding;
    private MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener;
    private IFollowItemClickListener iFollowItemClickListener;


    public void setIFollowItemClickListener(IFollowItemClickListener iFollowItemClickListener) {
        this.iFollowItemClickListener = iFollowItemClickListener;
    }

    public void setOnFollowBtnClickListener(MerchantFollowBtnRefactor.OnFollowBtnClickListener onFollowBtnClickListener) {
        this.onFollowBtnClickListener = onFollowBtnClickListener;
    }

    public FollowingGoodsListAdapter(Activity activity) {
        this.mContext = new WeakReference<>(activity);
        cloudGoods = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return cloudGoods.size();
    }

    @Override
    public Object getItem(int i) {
        return cloudGoods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated with data binding and its binding kept in the view tag; a recycled
        // row takes the binding back from the tag.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()), R.layout.cs_layout_following_goods_item, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (CsLayoutFollowingGoodsItemBinding) view.getTag();
        }

        // While the MyListView reports it is measuring, the row is returned with only its inflated
        // layout, and none of the binding below runs.
        if (viewGroup instanceof MyListView) {
            if (((MyListView) viewGroup).isOnMeasure) {
                return view;
            }
        }

        BLSCloudCommodity cloudGoodProduction = (BLSCloudCommodity) cloudGoods.get(position);
        binding.setFollowgoods(cloudGoodProduction);
        binding.setHandler(this);
        // The label's background uses a 60 percent grey and a corner array whose first four values
        // are 0 and whose last four are 4dp.
        binding.goodsStatusTv.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_60percent_7E8497), new float[]{0, 0, 0, 0, DisplayUtils.dip2px(4), DisplayUtils.dip2px(4), DisplayUtils.dip2px(4), DisplayUtils.dip2px(4)}));

        // Availability is checked first. An unavailable product always shows 已下架 (off the shelf),
        // whatever its stock. An available product shows 无货 (out of stock) only when stockStatus
        // is 3; otherwise the label is made INVISIBLE, so it still takes up its space.
        if (cloudGoodProduction.getProductionInfo().isAvailable()) {
            int stockStatus = cloudGoodProduction.getSaleInfo().getStockStatus();
            if (stockStatus == 3) {
                binding.goodsStatusTv.setVisibility(View.VISIBLE);
                binding.goodsStatusTv.setText("无货");
            } else {
                binding.goodsStatusTv.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.goodsStatusTv.setVisibility(View.VISIBLE);
            binding.goodsStatusTv.setText("已下架");
        }

        //商品标签
        binding.goodsTagLl.removeAllViews();

        // The strip is emptied just above because a recycled row still holds the previous
        // product's chips. A null or empty tag list leaves it empty.
        if (cloudGoodProduction.getProductionInfo().getTags() != null && cloudGoodProduction.getProductionInfo().getTags().size() != 0) {
            // Each tag adds a chip and then a 5dp square spacer, so three tags give six children,
            // with a spacer last.
            for (BLSCloudCommodityTag res : cloudGoodProduction.getProductionInfo().getTags()) {
                TextView textView = new TextView(mContext.get());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setText(res.getTitle());
                // Tag colours are stored without the leading #, which is added here before
                // parsing.
                textView.setBackground(GradientDrawableUtils.getGradientDrawable(Color.parseColor("#" + res.getBackgroundColor()), DisplayUtils.dip2px(3)));
                // A missing or malformed title colour keeps the default text colour.
                try {
                    textView.setTextColor(Color.parseColor("#" + res.getTitleColor()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Chips get 7dp horizontal and 2dp vertical padding and centred 11sp text, on a
                // background built with a 3dp radius value.
                textView.setPadding(DisplayUtils.dip2px(7), DisplayUtils.dip2px(2), DisplayUtils.dip2px(7), DisplayUtils.dip2px(2));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setLayoutParams(params);
                binding.goodsTagLl.addView(textView);

                View view0 = new View(mContext.get());
                view0.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dip2px(5), DisplayUtils.dip2px(5)));
                binding.goodsTagLl.addView(view0);
            }
        }

        // Replaced on each bind so a recycled row reports its current position.
        binding.followGoodsItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iFollowItemClickListener != null) {
                    iFollowItemClickListener.onItemClick(position);
                }
            }
        });

        // The button type is set first, then the shared listener, then the view model looked up by
        // this product id.
        String commodityId = cloudGoodProduction.getProductionInfo().getProductId();
        binding.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.FollowPage);
        //关注按钮
        binding.followBtn.setOnFollowBtnClickListener(onFollowBtnClickListener);
        binding.followBtn.setFollowVM(FollowVMManager.getInstance().getCommodityFollowVMV2(commodityId));
        return view;
    }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list have no
     * effect until the next call; a null argument throws.
     */
    public void setCloudGoods(List<BLSBaseModel> follows) {
        this.cloudGoods.clear();
        this.cloudGoods.addAll(follows);
        notifyDataSetChanged();
    }

}
