/*
 * Feeds a grid of commodity cells from a mixed model list. setData keeps only BLSCloudCommodity
 * entries and refreshes the grid. getView recycles cells through ViewHolder and fills the image,
 * name, price, status label and a follow button bound to the product's follow VM. A cell tap is
 * forwarded to the OnCommodityClickListener type shared with CommodityListAdapter. Missing
 * production or sale data blanks the related fields instead of failing.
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
import com.bl.toolkit.FollowVMManager;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * GridView 用的商品格子适配器（历史新品页），每格显示商品图、名称、价格、状态和关注按钮。
 */
public class CommodityGridAdapter extends BaseAdapter {

    private Activity activity;
    private List<BLSCloudCommodity> data = new ArrayList<>();
    private CommodityListAdapter.OnCommodityClickListener onCommodityClickListener;

    public CommodityGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnCommodityClickListener(CommodityListAdapter.OnCommodityClickListener onCommodityClickListener) {
        this.onCommodityClickListener = onCommodityClickListener;
    }

    /**
     * 只保留商品数据，其它类型忽略
     */
    public void setData(List<BLSBaseModel> models) {
        // The old list is cleared first, so a null argument leaves the grid empty rather than
        // keeping stale items.
        data.clear();
        if (models != null) {
            for (BLSBaseModel model : models) {
                if (model instanceof BLSCloudCommodity) {
                    data.add((BLSCloudCommodity) model);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh cell is inflated and its holder is stored in the tag.
        // Otherwise the recycled cell's holder is reused, so every field below must be set on
        // every call to overwrite the previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.cs_list_item_recommand_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BLSCloudCommodity commodity = data.get(position);
        BLSCloudProduction production = commodity.getProductionInfo();
        BLSCloudSale sale = commodity.getSaleInfo();

        // The second name line in this layout is always hidden here.
        holder.tvName1.setVisibility(View.GONE);
        holder.tvName.setText(production == null || production.getGoodsStandaName() == null ? "" : production.getGoodsStandaName());
        if (production != null && !TextUtils.isEmpty(production.getImageUrl())) {
            holder.ivGoods.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(production.getImageUrl()),
                    DisplayUtils.dip2px(160), DisplayUtils.dip2px(160)));
        } else {
            // Clearing the controller stops a recycled cell from showing the previous item's
            // picture.
            holder.ivGoods.setController(null);
        }
        if (sale != null) {
            //根据促销标识选择显示的价格
            double price = sale.getPromotionFlag() == 0 ? sale.getGoodsPrice() : sale.getPromotionPrice();
            holder.tvPrice.setText(new DecimalFormat("0.00").format(price));
        } else {
            holder.tvPrice.setText("");
        }
        //商品状态：已下架 / 无货
        if (production == null || sale == null) {
            holder.tvStatus.setVisibility(View.GONE);
        } else if (!production.isAvailable()) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已下架");
        } else if (sale.getStockStatus() == 3) {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("无货");
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }

        holder.followBtn.initFollowBtn(MerchantFollowBtnRefactor.FollowBtnType.CommodityItem);
        // Without production info, the follow VM is requested with an empty product id.
        holder.followBtn.setFollowVM(FollowVMManager.getInstance().getCommodityFollowVMV2(production == null ? "" : production.getProductId()));

        // A new listener is set on each bind so a recycled cell reports the commodity it now
        // shows. Taps are dropped while no listener is set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommodityClickListener != null) {
                    onCommodityClickListener.onCommodityClick(commodity);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView ivGoods;
        TextView tvName;
        TextView tvName1;
        TextView tvStatus;
        TextView tvPrice;
        MerchantFollowBtnRefactor followBtn;

        ViewHolder(View itemView) {
            ivGoods = itemView.findViewById(R.id.ivGoods);
            tvName = itemView.findViewById(R.id.tvName);
            tvName1 = itemView.findViewById(R.id.tvName1);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            followBtn = itemView.findViewById(R.id.follow_button);
        }
    }
}
