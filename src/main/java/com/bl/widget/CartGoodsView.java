/*
 * Lays out a vertical list of shopping-cart goods rows, one inflated row per item followed by a
 * thin divider, so row i sits at child 2*i and the index-based helpers rely on that.
 * setCloudCartGoodses stores the list and the editing and validity flags, then rebuilds every
 * child. While a valid list is being edited, each row shows an editable quantity with plus and
 * minus buttons. Otherwise a row shows name, price and amount, with an invalid overlay when the
 * list is invalid. Clicks, deletes, follows and the over-limit warning go to one listener, which
 * may be null.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class CartGoodsView extends LinearLayout {
    /**
     * Must be non-null when refreshView runs, as its size is read without a check.
     */
    private List<BLSCloudCartGoods> cloudCartGoodses;
    /**
     * Together with isEditing picks the row layout: the editable row is used only when both are
     * true, and a read-only row shows its invalid overlay when this is false.
     */
    private boolean isValid;
    private boolean isEditing;
    private OnCartGoodsItemClickListener onCartGoodsItemClickListener;

    public CartGoodsView(Context context) {
        this(context, null);
    }

    public CartGoodsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        isValid = false;
    }

    /**
     * With isBindView false, blank inflated rows with no data or listeners are added, still one
     * per goods item with dividers, so the child count is the same.
     */
    public void setCloudCartGoodses(List<BLSCloudCartGoods> cloudCartGoodses, boolean isValid, boolean isBindView,
                                    boolean isEditing) {
        this.cloudCartGoodses = cloudCartGoodses;
        this.isValid = isValid;
        this.isEditing = isEditing;
        refreshView(isBindView);
    }

    public void setOnCartGoodsItemClickListener(OnCartGoodsItemClickListener onCartGoodsItemClickListener) {
        this.onCartGoodsItemClickListener = onCartGoodsItemClickListener;
    }

    /**
     * The height is measured AT_MOST a huge size instead of the parent's limit, so the view
     * reports the full height of all rows even inside a scrolling or list parent. The shift by 2
     * keeps the size within the 30 bits a MeasureSpec leaves beside its two mode bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

    private void refreshView(boolean isBindView) {
        // Every call rebuilds from scratch, so a quantity typed into an old row is dropped.
        removeAllViews();

        LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(1));
        int margin = DisplayUtils.dip2px(10);
        params.setMargins(margin, 0, margin, 0);
        for (int i = 0; i < cloudCartGoodses.size(); i++) {
            addNewGoods(cloudCartGoodses.get(i), isBindView, i);
            LinearLayout activityLine = new LinearLayout(getContext());
            // Each divider is 0.5dp of light grey; all but the last are inset 15dp on both sides,
            // and the last spans the full width. With three goods the children are row, divider,
            // row, divider, row, divider, and goods 2 is child 4.
            params = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(0.5f));
            activityLine.setBackgroundColor(0xffe4e4e4);
            if (i != cloudCartGoodses.size() - 1) {
                params.setMargins(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), 0);
            }
            activityLine.setLayoutParams(params);
            addView(activityLine);
        }
    }


    private void addNewGoods(final BLSCloudCartGoods cartGoods, final boolean isBindView, final int position) {
        // A null entry adds no row, though refreshView still adds its divider, so the 2*i mapping
        // holds only while the list has no nulls.
        if (cartGoods == null) {
            return;
        }
        // The editable layout is used only while a valid list is being edited; every other
        // combination falls through to the read-only layout.
        if (isEditing && isValid) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_cart_goods_item_edit_view, null);
            LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                    .LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            if (!isBindView) {
                addView(view);
                return;
            }
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.cart_goods_image_view);
            BLSCloudGoods goods = cartGoods.getGoods();
            // Images are requested at 100dp square; an empty URL leaves the drawee as inflated.
            if (!TextUtils.isEmpty(goods.getImageUrl())) {
                DraweeController draweeController = FrescoUtils.getDraweeControllerBySize(Uri.parse(goods
                        .getImageUrl()), DisplayUtils.dip2px(100), DisplayUtils.dip2px(100));
                imageView.setController(draweeController);
            }
            TextView skuTv = (TextView) view.findViewById(R.id.cart_goods_sku_tv);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCartGoodsItemClickListener != null) {
                        onCartGoodsItemClickListener.onCartGoodsClick(cartGoods);
                    }
                }
            });
            skuTv.setText(getDynamicAttributes(cartGoods.getDynamicAttributes()));
            final EditText editingCountTv = (EditText) view.findViewById(R.id.editing_count_tv);
            editingCountTv.setText(String.valueOf(cartGoods.getCount()));

            editingCountTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Appending 1 fires this watcher again with "1", which is not over 99, so the
                    // nesting stops after one level.
                    if (s.toString().equals("")) { //如果删除最后一个数字，为空时让他为1
                        s.append("1");
                    } else {
                        // Values up to 99, including 0, are left as typed.
                        int count = Integer.valueOf(s.toString());
                        if (count > 99) { //如果修改的数字大于99，只能为99
                            // The watcher is removed around the replace so rewriting the text to
                            // 99 does not call it again; with 150 typed, the field becomes 99 and
                            // showToast fires once.
                            editingCountTv.removeTextChangedListener(this);
                            s.replace(0, s.length(), "99");
                            if (onCartGoodsItemClickListener != null) {
                                onCartGoodsItemClickListener.showToast();
                            }
                            editingCountTv.addTextChangedListener(this);
                        }
                    }
                }
            });
            ImageView addBtn = (ImageView) view.findViewById(R.id.add_btn);
            addBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCartGoodsItemClickListener != null) {
                        onCartGoodsItemClickListener.clearFocusAndHideInput();
                    }
                    // Adds 1 through updateEditingCount; going from 99 to 100 trips the watcher,
                    // which sets the field back to 99 and warns.
                    updateEditingCount(true, position);
                }
            });
            ImageView minusBtn = (ImageView) view.findViewById(R.id.minus_btn);
            minusBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCartGoodsItemClickListener != null) {
                        onCartGoodsItemClickListener.clearFocusAndHideInput();
                    }
                    // At a count of exactly 1, the minus button asks the listener to delete the
                    // goods instead of going to 0. An unreadable count gives 0 here, which
                    // updateEditingCount then ignores.
                    if (getEditingCount(position) == 1) { // 删除商品
                        if (onCartGoodsItemClickListener != null) {
                            onCartGoodsItemClickListener.deleteCartGoods(cartGoods);
                        }
                    } else {
                        updateEditingCount(false, position);
                    }
                }
            });
            // Tapping elsewhere on the row only clears focus and hides the keyboard.
            view.findViewById(R.id.cart_goods_rl).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCartGoodsItemClickListener != null) {
                        onCartGoodsItemClickListener.clearFocusAndHideInput();
                    }
                }
            });
            initFollowDeleteBtn(view, cartGoods);
            addView(view);
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_cart_goods_item_view, null);
            LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                    .LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);

            if (!isBindView) {
                addView(view);
                return;
            }
            view.setLayoutParams(params);
            LinearLayout invalidLayout = (LinearLayout) view.findViewById(R.id.invalid_layout);
            // The overlay is shown only for rows of an invalid list.
            if (isValid) {
                invalidLayout.setVisibility(GONE);
            } else {
                invalidLayout.setVisibility(VISIBLE);
            }
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.cart_goods_image_view);
            TextView nameTv = (TextView) view.findViewById(R.id.cart_goods_name_tv);
            TextView skuTv = (TextView) view.findViewById(R.id.cart_goods_sku_tv);
            final TextView priceTv = (TextView) view.findViewById(R.id.cart_goods_price_tv);
            TextView amountTv = (TextView) view.findViewById(R.id.cart_goods_amount_tv);
            RelativeLayout goodsView = (RelativeLayout) view.findViewById(R.id.goods_view);

            final BLSCloudGoods goods = cartGoods.getGoods();
            if (!TextUtils.isEmpty(goods.getImageUrl())) {
                DraweeController draweeController = FrescoUtils.getDraweeControllerBySize(Uri.parse(goods
                        .getImageUrl()), DisplayUtils.dip2px(100), DisplayUtils.dip2px(100));
                imageView.setController(draweeController);
            }

            skuTv.setText(getDynamicAttributes(cartGoods.getDynamicAttributes()));

            // Promotion flag 1 shows the promotion price and any other flag the regular price,
            // both with two decimals, e.g. 12.5 becomes 12.50.
            if (cartGoods.getGoods().getPromotionFlag() == 1) {
                priceTv.setText(String.format("%.2f", goods.getPromotionPrice())); //折扣价
            } else {
                priceTv.setText(String.format("%.2f", goods.getGoodsPrice()));
            }

            nameTv.setText(goods.getGoodsStandaName());

            // A count below 1 hides the amount; a count of 3 shows "× 3".
            if (cartGoods.getCount() < 1) {
                amountTv.setVisibility(View.GONE);
            } else {
                amountTv.setVisibility(View.VISIBLE);
                amountTv.setText("\u00d7 " + cartGoods.getCount());
            }

            goodsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCartGoodsItemClickListener != null) {
                        onCartGoodsItemClickListener.onCartGoodsClick(cartGoods);
                    }
                }
            });
            initFollowDeleteBtn(view, cartGoods);
            addView(view);
        }
    }

    /**
     * Joins the attribute names with the ideographic comma and puts none after the last: names Red
     * and XL give Red、XL, and an empty list gives an empty string.
     */
    private String getDynamicAttributes(List<BLSDynamicAttributes> list) {
        int size = list.size();
        int count = 0;
        StringBuilder sb = new StringBuilder();
        for (BLSDynamicAttributes goodsAttr : list) {
            sb.append(goodsAttr.getAttributeName());
            if (count != size - 1) {
                sb.append("\u3001");
            }
            count++;
        }
        return sb.toString();
    }

    /**
     * Called for both row kinds; wires the swipe menu's delete and follow buttons to the listener,
     * and follow also hands over the row's SwipeMenuLayout.
     */
    private void initFollowDeleteBtn(View view, final BLSCloudCartGoods cartGoods) {
        TextView deleteButton = (TextView) view.findViewById(R.id.delete_button);
        TextView follow = (TextView) view.findViewById(R.id.follow_button);
        final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.findViewById(R.id.swipe_menu_layout);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCartGoodsItemClickListener != null) {
                    onCartGoodsItemClickListener.deleteCartGoods(cartGoods);
                }
            }
        });

        follow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCartGoodsItemClickListener != null) {
                    onCartGoodsItemClickListener.followCartGoods(cartGoods, swipeMenuLayout);
                }
            }
        });
    }

    /**
     * Row index i maps to child 2*i, skipping the dividers. The change applies only when the row
     * has a goods_view that isShown, which also needs every ancestor visible and the view attached
     * to a window.
     */
    public void hideFollowButton(int index) {
        View view = getChildAt(index * 2);
        if (view != null) {
            View goodsView = view.findViewById(R.id.goods_view);
            if (goodsView != null && goodsView.isShown()) {
                View followView = view.findViewById(R.id.follow_button);
                if (followView != null) {
                    followView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Works like hideFollowButton, with the same index mapping and visibility condition.
     */
    public void showFollowButton(int index) {
        View view = getChildAt(index * 2);
        if (view != null) {
            View goodsView = view.findViewById(R.id.goods_view);
            if (goodsView != null && goodsView.isShown()) {
                View followView = view.findViewById(R.id.follow_button);
                if (followView != null) {
                    followView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Returns 0 when the row is missing, has no quantity field or holds non-digit text. An empty
     * field passes isDigitsOnly but then fails parseInt, as does a value too large for an int;
     * both are caught and give 0.
     */
    public int getEditingCount(int index) {
        View view = getChildAt(index * 2);
        if (view != null) {
            EditText editingCountTv = (EditText) view.findViewById(R.id.editing_count_tv);
            if (editingCountTv != null && TextUtils.isDigitsOnly(editingCountTv.getText().toString().trim())) {
                try {
                    return Integer.parseInt(editingCountTv.getText().toString().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Minus never takes the count below 1: a count of 1 or an unreadable 0 is left unchanged. Plus
     * has no cap here, since the 99 limit comes from the text watcher that setText fires.
     */
    private void updateEditingCount(boolean isPlus, int index) {
        View view = getChildAt(index * 2);
        if (view == null) {
            return;
        }
        EditText editingCountTv = (EditText) view.findViewById(R.id.editing_count_tv);
        int count = getEditingCount(index);
        if (!isPlus) {
            if (count <= 1) {
                return;
            } else {
                count -= 1;
                editingCountTv.setText(String.valueOf(count));
            }
        } else {
            count += 1;
            editingCountTv.setText(String.valueOf(count));
        }

    }

    /**
     * Receives every action from the rows: opening a goods item, following, deleting, clearing
     * input focus before plus, minus or row taps, and the warning when a quantity is cut to 99.
     */
    public interface OnCartGoodsItemClickListener {

        void onCartGoodsClick(BLSCloudCartGoods cartGoods);

        void followCartGoods(BLSCloudCartGoods cartGoods, SwipeMenuLayout swipeMenuLayout);

        void deleteCartGoods(BLSCloudCartGoods cartGoods);

        void clearFocusAndHideInput();

        void showToast();
    }

    /**
     * A count of 0 or less makes the minus button unclickable with the disabled icon; any higher
     * count restores it with the enabled icon.
     */
    private void updateMinusBtn(int index) {
        View view = getChildAt(index * 2);
        if (view != null) {
            ImageView minusBtn = (ImageView) view.findViewById(R.id.minus_btn);
            int count = getEditingCount(index);
            if (count <= 0) {
                minusBtn.setClickable(false);
                minusBtn.setImageDrawable(getResources().getDrawable(R.drawable.cs_icon_minus_disable));
            } else {
                minusBtn.setClickable(true);
                minusBtn.setImageDrawable(getResources().getDrawable(R.drawable.cs_icon_minus_able));
            }
        }
    }

}
