/*
 * Binds BLSCloudCommodity items to promotion goods rows showing an image, a name, tag chips, a
 * price, the tag price and a sale-status label. getView takes the image, name and tags from
 * production info and the prices from sale info, then handleGoodsStatus sets the label from both.
 * Tag chips are built in code and coloured from server colour strings. updateData filters base
 * models down to commodities and refills the held list in place.
 */
package com.bl.function.trade.promotion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodityTag;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudProduction;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudSale;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListForPromotionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and mutated by updateData, so it must be a mutable list.
     */
    private List<BLSCloudCommodity> data;

    public GoodsListForPromotionAdapter(Context context, List<BLSCloudCommodity> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BLSCloudCommodity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VHolder vHolder;
        // View-holder pattern: views are looked up only on first inflation and read back from the
        // tag afterwards.
        if (convertView == null) {
            vHolder = new VHolder();
            convertView = inflater.inflate(R.layout.cs_list_item_goods_for_promotion, parent, false);
            vHolder.ivGoods = (SimpleDraweeView) convertView.findViewById(R.id.ivGoods);
            vHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            vHolder.tvName = (TextView) convertView.findViewById(R.id.tvGoodsName);
            vHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            vHolder.tvOriginalPrice = (TextView) convertView.findViewById(R.id.tvOriginalPrice);
            vHolder.llTags = (LinearLayout) convertView.findViewById(R.id.llTags);
            convertView.setTag(vHolder);
        } else {
            vHolder = (VHolder) convertView.getTag();
        }

        BLSCloudCommodity commodity = data.get(position);
        BLSCloudProduction production = commodity.getProductionInfo();
        // With null production info the image, name and tags are not rebound, so a recycled row
        // keeps the previous item's.
        if (production != null) {
            // With no image URL the controller is cleared, so a recycled row shows no earlier picture.
            if (!TextUtils.isEmpty(production.getImageUrl())) {
                vHolder.ivGoods.setController(FrescoUtils.getDraweeControllerBySize(
                        Uri.parse(production.getImageUrl()), DisplayUtils.dip2px(100),
                        DisplayUtils.dip2px(100)));
            } else {
                vHolder.ivGoods.setController(null);
            }
            vHolder.tvName.setText(production.getGoodsStandaName());

            // Old chips are removed first because a recycled row still holds the previous item's
            // tags.
            vHolder.llTags.removeAllViews();
            List<BLSCloudCommodityTag> tags = production.getTags();
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    TextView tvTag = generateTextViewAsTag(tags.get(i));
                    vHolder.llTags.addView(tvTag);
                }
            }
        }

        BLSCloudSale sale = commodity.getSaleInfo();
        // With null sale info the prices are not rebound.
        if (sale != null) {

            SpannableString spannableString;
            // Promotion flag 1 shows the promotion price and any other value the goods price,
            // formatted as "¥" plus two decimals, e.g. 59.9 gives "¥59.90". The span then shrinks
            // only the first character, the currency sign, to 70%.
            if (sale.getPromotionFlag()==1) {
                spannableString = new SpannableString("¥" + String.format("%.2f",
                        sale.getPromotionPrice()));
            }else {
                spannableString = new SpannableString("¥" + String.format("%.2f",
                        sale.getGoodsPrice()));
            }
            spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            vHolder.tvPrice.setText(spannableString);
            // The tag price always shows the market price in the same two-decimal format.
            String sOriginalPrice = "吊牌价 ¥" + String.format("%.2f", sale.getMarketPrice());
            vHolder.tvOriginalPrice.setText(sOriginalPrice);
        }

        // 是否可售
        handleGoodsStatus(vHolder.tvStatus, production, sale);
        return convertView;
    }

    /**
     * Being unavailable is checked before stock, so an unavailable product with stock status 3
     * still shows "已下架". A null production or sale info hides the label.
     */
    private void handleGoodsStatus(TextView tvStatus, BLSCloudProduction productionInfo, BLSCloudSale salesInfo) {
        if (productionInfo != null && salesInfo != null) {
            if (!productionInfo.isAvailable()) {
                // 已下架
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已下架");
            } else {
                if (salesInfo.getStockStatus() == 3) {
                    // 无货
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("无货");
                } else {
                    tvStatus.setVisibility(View.GONE);
                }
            }
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one chip with 9sp centred text, 10dp by 2dp padding and a 3dp rounded background in
     * the tag's colour.
     */
    private TextView generateTextViewAsTag(BLSCloudCommodityTag commodityTag) {
        TextView tvTag = new TextView(context);
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        // The colour string is normalised to a single leading '#', e.g. "FF0000" and "#FF0000"
        // both give "#FF0000". Like the background, a bad or null colour here is caught and the
        // default text colour is kept.
        try {
            tvTag.setTextColor(Color.parseColor("#" + commodityTag.getTitleColor().replace("#", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTag.setGravity(Gravity.CENTER);
        tvTag.setPadding(DisplayUtils.dip2px(10), DisplayUtils.dip2px(2), DisplayUtils.dip2px(10), DisplayUtils.dip2px(2));
        tvTag.setText(commodityTag.getTitle());

        // A null or unparsable background colour drops the rounded drawable and falls back to
        // setBackgroundColor with a fixed value.
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#" + commodityTag.getBackgroundColor().replace("#", "")));
            gradientDrawable.setCornerRadius(DisplayUtils.dip2px(3));
            tvTag.setBackground(gradientDrawable);
        } catch (Exception e) {
            e.printStackTrace();
            tvTag.setBackgroundColor(0xCFCFCF);
        }

        return tvTag;
    }

    /**
     * Replaces the held list's contents in place and then refreshes the view.
     */
    public void updateData(List<BLSBaseModel> list) {
        data.clear();
        data.addAll(adapterData(list));
        notifyDataSetChanged();
    }

    /**
     * Keeps only BLSCloudCommodity models, in their original order; list must be non-null.
     */
    private List<BLSCloudCommodity> adapterData(List<BLSBaseModel> list) {
        List<BLSCloudCommodity> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BLSBaseModel model = list.get(i);
            if (model instanceof BLSCloudCommodity) {
                result.add((BLSCloudCommodity) model);
            }
        }
        return result;
    }

    class VHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvOriginalPrice;
        SimpleDraweeView ivGoods;
        TextView tvStatus;
        LinearLayout llTags;
    }
}
