/*
 * Renders order goods as a vertical stack of rows inside a white LinearLayout, one row per
 * non-null entry. Subclasses supply each row and its child widgets through the abstract getters,
 * and addNewGoods fills them from the entry's BLSCloudGoods before appending the row. Callers push
 * data through setOrderGoodsList, which stores a private list plus two display flags and rebuilds
 * every row, while clearView rebuilds with nothing. The click listeners sit in fields and are read
 * only when a click happens, so they may be set before or after the data.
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

public abstract class OrderGoodsView extends LinearLayout {

    /**
     * Read at click time rather than bound into each row, so replacing it also affects rows
     * already built; null makes row clicks do nothing.
     */
    private OnGoodsItemClickListener onGoodsItemClickListener;
    /**
     * Owned list that the setters clear and refill; never null, because the constructor creates it
     * and nothing reassigns it.
     */
    private List<BLSCloudOrderGoods> orderGoodsList;
    private OnAfterSalesBtnClickListener onAfterSalesBtnClickListener;
    /**
     * Gates the disabled button for after-sales status 3 and the after-sales list button. It is
     * false by default and set again by every setOrderGoodsList call.
     */
    private boolean showFlag;
    /**
     * When false, the original-price view is hidden on every row, even for promotion goods; true
     * by default.
     */
    private boolean oriPriceFlag;


    public OrderGoodsView(Context context) {
        this(context, null);
    }

    public OrderGoodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Created here so that refreshView and clearView can iterate and clear it without null
        // checks.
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
     * Clears before copying, so repeated calls replace the rows rather than append to them, and a
     * null list leaves no rows. Both flags are stored before refreshView because addNewGoods reads
     * them while building.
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


    public void setOnGoodsItemClickListener(OnGoodsItemClickListener onGoodsItemClickListener) {
        this.onGoodsItemClickListener = onGoodsItemClickListener;
    }

    public void setOnAfterSalesBtnClickListener(OnAfterSalesBtnClickListener onAfterSalesBtnClickListener) {
        this.onAfterSalesBtnClickListener = onAfterSalesBtnClickListener;
    }

    /**
     * Empties the stored list and rebuilds, leaving no rows; both flags keep their last values.
     */
    public void clearView() {

        if (orderGoodsList != null && !orderGoodsList.isEmpty()) {
            orderGoodsList.clear();
        }

        refreshView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with an AT_MOST bound of Integer.MAX_VALUE >> 2 =
        // 536870911, which fits the 30-bit size field of a MeasureSpec. The layout therefore
        // measures to the full height of all rows instead of being held to the parent's limit.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds from scratch: all children are dropped, then one row is added per stored entry in
     * list order.
     */
    private void refreshView() {
        removeAllViews();

        for (final BLSCloudOrderGoods orderGoods : orderGoodsList) {
            addNewGoods(orderGoods);
        }
        invalidate();
    }

    /**
     * Null entries add no row. Because addView at the end throws for a view that already has a
     * parent, each getGoodsView call must return a view that is not yet attached. Each child
     * getter is called once per row.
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

        // A status outside 0 to 3 matches no case, so the button stays as the getter returned it.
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

        // Both conditions must hold, so an entry with history shows no list button unless showFlag
        // was passed as true.
        if (orderGoods.getAfterSalesHistoryFlag() && showFlag) {
            afterSalesListTv.setVisibility(VISIBLE);
            afterSalesListTv.setBackground(getResources().getDrawable(R.drawable.cs_shape_apply_after_sales_bg));

        } else {
            afterSalesListTv.setVisibility(GONE);
        }

        if (orderGoods.getGoods() != null && !TextUtils.isEmpty(orderGoods.getGoods().getGoodsRemark())) {
            orderRemark.setVisibility(VISIBLE);
            orderRemark.setText(orderGoods.getGoods().getGoodsRemark());
        } else {
            // INVISIBLE rather than GONE keeps the remark's space in the row layout.
            orderRemark.setVisibility(INVISIBLE);
        }

        // Both buttons report through the same listener by different methods, and the row's entry
        // is captured so each callback receives its own goods.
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
        // From here on, the goods fields are skipped when getGoods() is null, like the remark
        // check above.
        BLSCloudGoods goods = orderGoods.getGoods();
        // A null goods or an empty URL leaves the icon as the getter returned it; otherwise the
        // image is requested at 84dp square.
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
        // getDynamicAttributes is iterated directly, so it must not be null. Each name is followed
        // by a space, e.g. "Red" and "XL" give "Red XL ".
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

        // Runs after the promotion branch so that it overrides the VISIBLE set there.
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

        // A tap anywhere on the row reports the whole entry.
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
     * Called once per row by addNewGoods; of the returned views, only the one from getGoodsView is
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


    public interface OnGoodsItemClickListener {
        void onGoodsClick(BLSCloudOrderGoods orderGoods);
    }

    /**
     * onAfterSalesBtnClick comes from the button driven by after-sales status, and
     * onAfterSalesListBtnClick from the one driven by the history flag together with showFlag.
     */
    public interface OnAfterSalesBtnClickListener {
        void onAfterSalesBtnClick(BLSCloudOrderGoods orderGoods);

        void onAfterSalesListBtnClick(BLSCloudOrderGoods orderGoods);
    }


}
