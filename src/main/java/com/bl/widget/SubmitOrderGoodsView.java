/*
 * Supplies its parent OrderGoodsView with the submit-order item layout and that layout's child
 * views. getGoodsView inflates a new layout and stores it in rootView, and every getter searches
 * that root on each call. So getGoodsView must run before any getter, and calling it again makes
 * the getters return views from the newest layout.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 确认订单页面 商品view
 */
public class SubmitOrderGoodsView extends OrderGoodsView {

    /**
     * Newest inflated item root; null until getGoodsView runs.
     */
    private View rootView;

    public SubmitOrderGoodsView(Context context) {
        super(context);
    }

    public SubmitOrderGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubmitOrderGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getGoodsView() {
        // Inflated without a parent, so the root's layout attributes from the XML are not applied
        // here.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_submit_order_goods_item_view, null);
        return rootView;
    }

    @Override
    public SimpleDraweeView getGoodsImageView() {
        // Looked up on each call instead of cached, so the result always comes from the current
        // rootView.
        return rootView.findViewById(R.id.goods_image_view);
    }

    @Override
    public TextView getGoodsNameTv() {
        return rootView.findViewById(R.id.goods_name_tv);
    }

    @Override
    public TextView getGoodsPriceTv() {
        return rootView.findViewById(R.id.goods_price_tv);
    }

    @Override
    public TextView getGoodsSkuTv() {
        return rootView.findViewById(R.id.goods_sku_tv);
    }

    @Override
    public TextView getGoodsAmountTv() {
        return rootView.findViewById(R.id.goods_amount_tv);
    }

    @Override
    public TextView getOriPrice() {
        return rootView.findViewById(R.id.tvOriPrice);
    }

    @Override
    public TextView getGoodsRemark() {
        return rootView.findViewById(R.id.tvGoodsRemark);
    }

    @Override
    public TextView getApplyForAfterSalesTv() {
        return rootView.findViewById(R.id.apply_for_after_sales_tv);
    }

    @Override
    public TextView getAfterSalesListTv() {
        return rootView.findViewById(R.id.after_sales_list_tv);
    }

}
