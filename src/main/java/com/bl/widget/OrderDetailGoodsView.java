/*
 * Supplies the order-detail layout to OrderGoodsViewWithValid by inflating one goods row and
 * returning its child views through the overridden getters. getGoodsView inflates a fresh row and
 * keeps it in rootView. Every other getter searches that row, so getGoodsView must run before any
 * of them.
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

public class OrderDetailGoodsView extends OrderGoodsViewWithValid {

    /**
     * Row from the most recent getGoodsView call; it is null until then and replaced on each call,
     * so the getters only ever search the newest row.
     */
    private View rootView;

    public OrderDetailGoodsView(Context context) {
        super(context);
    }

    public OrderDetailGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderDetailGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getGoodsView() {
        // Inflated without a parent, so the layout's root layout parameters are not applied here;
        // the caller decides where the row goes.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_order_goods_item_view, null);
        return rootView;
    }

    /**
     * Each getter does a fresh findViewById on rootView, so calling one before getGoodsView throws
     * NullPointerException.
     */
    @Override
    public SimpleDraweeView getGoodsImageView() {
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
