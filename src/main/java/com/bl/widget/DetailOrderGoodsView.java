/*
 * Supplies OrderGoodsView with the order-detail goods layout and its child views. getGoodsView
 * inflates the layout and keeps its root, and every other getter looks up one child in that root
 * by id. getGoodsView must therefore run before any getter, or rootView is still null.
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
 * 订单详情页的商品view
 *
 */
public class DetailOrderGoodsView extends OrderGoodsView {
    private View rootView;

    public DetailOrderGoodsView(Context context) {
        super(context);
    }

    public DetailOrderGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailOrderGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getGoodsView() {
        // A null parent means no layout params are built from the XML root. Each call creates a
        // fresh tree and replaces rootView, so later getters return views from the latest tree
        // only.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_order_goods_item_view,null);
        return rootView;
    }

    @Override
    public SimpleDraweeView getGoodsImageView() {
        // The lookup repeats on every call; nothing is cached.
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
    public TextView getGoodsRemark(){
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
