/*
 * Builds a vertical, white stack of order-goods rows, one per non-null entry, from widgets that
 * subclasses return through the abstract getters. Entries whose isValid() is false get a fixed
 * notice in the remark field in place of their own remark. setOrderGoodsList stores a private list
 * and two display flags and then rebuilds every row, and clearView rebuilds with none. The
 * listener types come from OrderGoodsView, and both listeners are read from fields only when a
 * click happens.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

public abstract class OrderGoodsViewWithValid extends LinearLayout {

    /**
     * Read at click time, so setting it after the rows exist still takes effect; null turns row
     * clicks into no-ops.
     */
    private OrderGoodsView.OnGoodsItemClickListener onGoodsItemClickListener;
    /**
     * Never null: created in the constructor and only cleared and refilled afterwards.
     */
    private List<BLSCloudOrderGoods> orderGoodsList;
    private OrderGoodsView.OnAfterSalesBtnClickListener onAfterSalesBtnClickListener;
    /**
     * Controls the disabled button for status 3 and the history list button; false by default and
     * reset by each setOrderGoodsList call.
     */
    private boolean showFlag;
    /**
     * False hides the struck original price on all rows; true by default.
     */
    private boolean oriPriceFlag;


    public OrderGoodsViewWithValid(Context context) {
        this(context, null);
    }

    public OrderGoodsViewWithValid(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderGoodsViewWithValid(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        orderGoodsList = new LinkedList<>();

        showFlag = false;
        oriPriceFlag = true;
    }


    /**
     * Uses the defaults showFlag false and oriPriceFlag true.
     */
    public void setOrderGoodsList(List<BLSCloudOrderGoods> orderGoods) {
        setOrderGoodsList(orderGoods, false);
    }

    public void setOrderGoodsList(List<BLSCloudOrderGoods> orderGoods, boolean flag) {
        setOrderGoodsList(orderGoods, flag, true);
    }

    /**
     * Clearing first makes each call replace the rows, and a null argument leaves no rows. The
     * flags are stored before refreshView, since row building reads them.
     */
    public void setOrderGoodsList(List<BLSCloudOrderGoods> orderGoods, boolean flag, boolean oriPriceFlag) {
        orderGoodsList.clear();
        this.showFlag = flag;
        this.oriPriceFlag = oriPriceFlag;
        if (orderGoods != null) {
            this.orderGoodsList.addAll(orderGoods);
        }

        refreshView();
    }


    public void setOnGoodsItemClickListener(OrderGoodsView.OnGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }

    public void setOnAfterSalesBtnClickListener(OrderGoodsView.OnAfterSalesBtnClickListener onAfterSalesBtnClickListener) {
        this.onAfterSalesBtnClickListener = onAfterSalesBtnClickListener;
    }

    /**
     * Drops every entry and rebuilds, leaving the flags as they were.
     */
    public void clearView() {

        if (orderGoodsList != null && !orderGoodsList.isEmpty()) {
            orderGoodsList.clear();
        }

        refreshView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 = 536870911 fits the 30-bit size part of a MeasureSpec. As an
        // AT_MOST bound, it lets the view take the full height of all its rows whatever the parent
        // offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Removes all children, then appends rows in list order.
     */
    private void refreshView() {
        removeAllViews();

        for (final BLSCloudOrderGoods orderGoods : orderGoodsList) {
            addNewGoods(orderGoods);
        }
        invalidate();
    }

    /**
     * Returns at once for a null entry. The row from getGoodsView is passed to addView, which
     * throws if the row already has a parent, so each call must return an unattached view.
     */
    private void addNewGoods(final BLSCloudOrderGoods orderGoods) {

        if (orderGoods == null) {
            return;
        }

        View item = getGoodsView();
        item.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        SimpleDraweeView icon = getGoodsImageView();
        TextView name = getGoodsNameTv();
        TextView desc = getGoodsSkuTv();
        TextView price = getGoodsPriceTv();
        TextView count = getGoodsAmountTv();
        TextView oriPrice = getOriPrice();
        TextView orderRemark = getGoodsRemark();
        TextView applyForAfterSalesTv = getApplyForAfterSalesTv();
        TextView afterSalesListTv = getAfterSalesListTv();

        // An unlisted status matches no case and leaves the button untouched.
        switch (orderGoods.getAfterSalesStatus()) {

            case 0: {
                //不显示按钮
                applyForAfterSalesTv.setVisibility(GONE);
                break;
            }
            case 1: {
                //申请售后
                applyForAfterSalesTv.setVisibility(VISIBLE);
                applyForAfterSalesTv.setBackground(getResources().getDrawable(R.drawable.cs_shape_apply_after_sales_bg));

                break;
            }
            case 2: {
                //查看售后
                applyForAfterSalesTv.setVisibility(VISIBLE);
                applyForAfterSalesTv.setBackground(getResources().getDrawable(R.drawable.cs_shape_apply_after_sales_bg));
                break;
            }
            case 3: {
                //禁用售后
                if (showFlag) {
                    applyForAfterSalesTv.setVisibility(VISIBLE);
                    applyForAfterSalesTv.setBackground(getResources().getDrawable(R.drawable.cs_shape_disable_after_sales_bg));
                    applyForAfterSalesTv.setTextColor(getResources().getColor(R.color.cs_30percent_black));
                    applyForAfterSalesTv.setEnabled(false);
                } else {
                    applyForAfterSalesTv.setVisibility(GONE);

                }
                break;
            }
        }

        // The list button needs both the entry's history flag and showFlag.
        if (orderGoods.getAfterSalesHistoryFlag() && showFlag) {
            afterSalesListTv.setVisibility(VISIBLE);
            afterSalesListTv.setBackground(getResources().getDrawable(R.drawable.cs_shape_apply_after_sales_bg));

        } else {
            afterSalesListTv.setVisibility(GONE);
        }

        // An invalid entry always shows the fixed notice, even when its goods has a remark of its
        // own. A valid entry with no remark hides the field with INVISIBLE, which keeps its space
        // in the row.
        if (orderGoods.isValid()) {
            if (orderGoods.getGoods() != null && !TextUtils.isEmpty(orderGoods.getGoods().getGoodsRemark())) {
                orderRemark.setVisibility(VISIBLE);
                orderRemark.setText(orderGoods.getGoods().getGoodsRemark());
            } else {
                orderRemark.setVisibility(INVISIBLE);
            }
        } else {
            orderRemark.setVisibility(VISIBLE);
            orderRemark.setText("（现场收银商品，不支持查看详情）");
        }

        // The two buttons share one listener through separate methods, each receiving this row's
        // captured entry.
        applyForAfterSalesTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAfterSalesBtnClickListener != null) {
                    onAfterSalesBtnClickListener.onAfterSalesBtnClick(orderGoods);
                }
            }
        });

        afterSalesListTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAfterSalesBtnClickListener != null) {
                    onAfterSalesBtnClickListener.onAfterSalesListBtnClick(orderGoods);
                }
            }
        });
        // getGoods() may be null. Goods-dependent fields are then left as the getters returned them.
        BLSCloudGoods goods = orderGoods.getGoods();
        // The image is requested at 84dp square only when goods exists and has a non-empty URL.
        if (goods != null && !TextUtils.isEmpty(goods.getImageUrl())) {
            icon.setImageURI(Uri.parse(goods.getImageUrl()));
            icon.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(goods.getImageUrl()),
                    DisplayUtils.dip2px(84.0F), DisplayUtils.dip2px(84.0F)));
        }

        //商品名称
        if (goods != null) {
            name.setText(goods.getGoodsStandaName());
        }

        //属性
        StringBuilder sb = new StringBuilder();
        // The attribute list must be non-null since it is iterated directly; e.g. "Red" and "XL"
        // become "Red XL " with a trailing space.
        for (BLSDynamicAttributes dynamicAttributes : orderGoods.getDynamicAttributes()) {
            sb.append(dynamicAttributes.getAttributeName() + " ");
        }

        desc.setText(sb.toString());

        //价格
        if (goods == null) {
            oriPrice.setVisibility(GONE);
        } else if (goods.getPromotionFlag() == 0) {
            oriPrice.setVisibility(GONE);
            price.setText("¥" + String.format("%.2f", goods.getGoodsPrice()));
        } else {
            oriPrice.setVisibility(VISIBLE);
            price.setText("¥" + String.format("%.2f", goods.getPromotionPrice()));
            oriPrice.setText("¥" + String.format("%.2f", goods.getGoodsPrice()));
            oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Checked after the price branch so that it can hide the view made VISIBLE there.
        if (!oriPriceFlag) {
            oriPrice.setVisibility(GONE);
        }

        //数量
        if (orderGoods.getCount() < 1) {
            count.setVisibility(GONE);
        } else {
            count.setVisibility(VISIBLE);
            count.setText("× " + orderGoods.getCount());
        }

        // The whole row reports its entry on tap.
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGoodsItemClickListener != null) {
                    onGoodsItemClickListener.onGoodsClick(orderGoods);
                }
            }
        });

        addView(item);
    }

    /**
     * Each getter is called once per row by addNewGoods, and only the view from getGoodsView is
     * added to this layout.
     */
    public abstract SimpleDraweeView getGoodsImageView();

    public abstract View getGoodsView();

    public abstract TextView getGoodsRemark();

    public abstract TextView getGoodsNameTv();

    public abstract TextView getGoodsSkuTv();

    public abstract TextView getGoodsAmountTv();

    public abstract TextView getGoodsPriceTv();


    public abstract TextView getApplyForAfterSalesTv();

    public abstract TextView getAfterSalesListTv();

    public abstract TextView getOriPrice();


}
