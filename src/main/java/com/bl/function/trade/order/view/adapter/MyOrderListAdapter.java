/*
 * Binds cloud orders to ListView rows: each row shows the shop name and logo, the goods, the total
 * item count, the paid amount and a status label with up to three action buttons. setCloudOrders
 * or deleteItem change the backing list and trigger a redraw. getView then reuses or inflates a
 * row, fills the fields every order shares and hands the status work to initOrderByStatus. The
 * status code chooses both which buttons are shown and which OnOrderButtonClickListener method
 * each button calls, while goods and logo taps go to OnOrderItemClickListener. Both listeners are
 * optional; when one is unset, its taps do nothing.
 */
package com.bl.function.trade.order.view.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.bl.widget.DetailOrderGoodsView;
import com.bl.widget.OrderGoodsView;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {


    /**
     * Callbacks for the row's action buttons. Which method a button calls depends on the order
     * status code read in initOrderByStatus, and every method receives the order shown in that
     * row.
     */
    public interface OnOrderButtonClickListener {
        void connectGuide(BLSCloudOrder cloudOrder);

        void goToPay(BLSCloudOrder cloudOrder);

        void checkLogistics(BLSCloudOrder cloudOrder);

        void confirmGetGoods(BLSCloudOrder cloudOrder);

        void checkPickCode(BLSCloudOrder cloudOrder);
    }

    /**
     * Callbacks for taps on the row itself. A tap on any goods entry reports the whole order and
     * its list position; a tap on the shop logo reports the order only.
     */
    public interface OnOrderItemClickListener {
        void onOrderItemClick(BLSCloudOrder cloudOrder, int position);

        void onShopLogoClick(BLSCloudOrder cloudOrder);
    }

    /**
     * Held weakly so the adapter does not keep the activity alive; getView and initOrderByStatus
     * take the inflater, colors and drawables from it.
     */
    private WeakReference<Activity> mContext;

    /**
     * Declared as base models, but getView casts every element to BLSCloudOrder, so only orders
     * may be placed here.
     */
    private List<BLSBaseModel> cloudOrders;

    private OnOrderItemClickListener onOrderItemClickListener;

    private OnOrderButtonClickListener onOrderButtonClickListener;

    public MyOrderListAdapter(Activity context) {
        this.mContext = new WeakReference<>(context);
        cloudOrders = new ArrayList<>();
    }

    /**
     * Either listener may stay unset; every tap handler checks for null before calling it.
     */
    public void setOnOrderItemClickListener(OnOrderItemClickListener onOrderItemClickListener) {
        this.onOrderItemClickListener = onOrderItemClickListener;
    }

    public void setOnOrderButtonClickListener(OnOrderButtonClickListener onOrderButtonClickListener) {
        this.onOrderButtonClickListener = onOrderButtonClickListener;
    }

    @Override
    public int getCount() {
        return cloudOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return cloudOrders.get(position);

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as a tag, so inflation and the
        // findViewById lookups happen only for new rows.
        if (convertView == null) {
            // Inflated without a parent, so the row is not attached here; the list attaches the
            // returned view itself.
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_order_item, null);
            ViewHolder holder = new ViewHolder();
            holder.shopNameTv = convertView.findViewById(R.id.shop_name_tv);
            holder.orderStatusTv = convertView.findViewById(R.id.order_status_tv);

            holder.orderGoodsView = convertView.findViewById(R.id.order_goods_view);
            holder.shopLogoIv = convertView.findViewById(R.id.shop_logo_iv);
            holder.orderGoodsCountTv = convertView.findViewById(R.id.order_goods_count_tv);
            holder.orderPriceTv = convertView.findViewById(R.id.order_price_tv);
            holder.orderLeftTv = convertView.findViewById(R.id.order_left_tv);
            holder.orderMiddleTv = convertView.findViewById(R.id.order_middle_tv);
            holder.orderRightTv = convertView.findViewById(R.id.order_right_tv);
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();

        // Throws ClassCastException if the element at this position is not an order.
        final BLSCloudOrder blsCloudOrder = (BLSCloudOrder) (cloudOrders.get(position));

        BLSCloudShop shop = blsCloudOrder.getShop();
        // The store name follows the shop name in full-width parentheses, e.g. shop A with store B
        // gives "A（B）".
        holder.shopNameTv.setText(shop.getName() + "（" + shop.getStoreName() + "）");

        // The logo is only requested when a URL exists, and it is decoded at a size of 30dp by
        // 30dp.
        if (shop.getLogoImgUrl() != null) {
            holder.shopLogoIv.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(shop.getLogoImgUrl()), DisplayUtils.dip2px(30), DisplayUtils.dip2px(30)));
        }

        // Two decimals are always shown, e.g. a pay amount of 12.5 becomes "¥ 12.50".
        holder.orderPriceTv.setText("¥ " + String.format("%.2f", blsCloudOrder.getPayAmount()));

        // Listeners are set on every bind, not only on inflation, so a recycled row reports the
        // order it now shows rather than the one it was created for.
        holder.shopLogoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderItemClickListener == null) {
                    return;
                }
                onOrderItemClickListener.onShopLogoClick(blsCloudOrder);
            }
        });


        holder.orderGoodsView.setOrderGoodsList(blsCloudOrder.getGoodsList(), false, false);

        // Any goods entry reports the whole order and the row position; the tapped goods item
        // itself is not passed on.
        holder.orderGoodsView.setOnGoodsItemClickListener(new OrderGoodsView.OnGoodsItemClickListener() {
            @Override
            public void onGoodsClick(BLSCloudOrderGoods cloudOrderGoods) {
                if (onOrderItemClickListener == null) {
                    return;
                }
                onOrderItemClickListener.onOrderItemClick(blsCloudOrder, position);

            }
        });

        // Sums each goods line's count rather than counting lines: two lines with counts 2 and 3
        // give 5, shown as 共5件商品.
        int goodsNum = 0;
        for (BLSCloudOrderGoods goods : blsCloudOrder.getGoodsList()) {
            goodsNum += goods.getCount();
        }

        holder.orderGoodsCountTv.setText("共" + goodsNum + "件商品");

        // Runs after the shared fields are filled; it sets the status text, the three buttons and
        // their click handlers.
        initOrderByStatus(holder,blsCloudOrder);

        return convertView;
    }

    /**
     * Maps the order status code to the status label, its color and the three buttons, then
     * installs click handlers that branch on the same code. Buttons shown and callbacks per code:
     * 01 middle connectGuide, right goToPay; 02, 03, 06 and 07 right connectGuide only; 04 left
     * checkLogistics, middle connectGuide, right confirmGetGoods; 05 left connectGuide, right
     * checkPickCode.
     */
    private void initOrderByStatus(final ViewHolder holder, final BLSCloudOrder blsCloudOrder) {
        // Captured once so the click handlers below branch on the status this row was bound with;
        // a null status makes the switch throw NullPointerException.
        final String type = blsCloudOrder.getOrderStatus();
        // The right button starts hidden, so a status outside the seven codes shows no right
        // button; the left and middle buttons are set only inside the cases.
        holder.orderRightTv.setVisibility(View.GONE);

        switch (type) {
            // Awaiting payment: the left button ends hidden, the middle shows the guide label and
            // the right one leads to payment.
            case "01":
                holder.orderStatusTv.setText("待付款");
                holder.orderStatusTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_point_text_red));

                holder.orderLeftTv.setVisibility(View.VISIBLE);
                holder.orderLeftTv.setVisibility(View.GONE);

                holder.orderMiddleTv.setVisibility(View.VISIBLE);
                holder.orderMiddleTv.setText("咨询导购");
                holder.orderMiddleTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_application_text_grey));
                holder.orderMiddleTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_grey_white_redius_1dp));

                holder.orderRightTv.setVisibility(View.VISIBLE);
                holder.orderRightTv.setText("去支付");
                holder.orderRightTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_text_brown_1F180E));
                holder.orderRightTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_none_yellow_radius_1dp));
                break;


            // Codes 02 and 03 differ only in the status label: both show a single right button
            // that calls connectGuide.
            case "02":
                holder.orderStatusTv.setText("待接单");
                holder.orderStatusTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_point_text_red));

                holder.orderLeftTv.setVisibility(View.GONE);

                holder.orderMiddleTv.setVisibility(View.GONE);

                holder.orderRightTv.setVisibility(View.VISIBLE);
                holder.orderRightTv.setText("咨询导购");
                holder.orderRightTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_application_text_grey));
                holder.orderRightTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_grey_white_redius_1dp));

                break;


            case "03":
                holder.orderStatusTv.setText("待发货");
                holder.orderStatusTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_point_text_red));

                holder.orderLeftTv.setVisibility(View.GONE);

                holder.orderMiddleTv.setVisibility(View.GONE);

                holder.orderRightTv.setVisibility(View.VISIBLE);
                holder.orderRightTv.setText("咨询导购");
                holder.orderRightTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_application_text_grey));
                holder.orderRightTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_grey_white_redius_1dp));

                break;


            // The only status that shows all three buttons: logistics, guide and confirm receipt.
            case "04":
                holder.orderStatusTv.setText("待收货");
                holder.orderStatusTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_point_text_red));

                holder.orderLeftTv.setVisibility(View.VISIBLE);
                holder.orderLeftTv.setText("查看物流");
                holder.orderLeftTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_grey_white_redius_1dp));

                holder.orderMiddleTv.setVisibility(View.VISIBLE);
                holder.orderMiddleTv.setText("咨询导购");
                holder.orderMiddleTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_application_text_grey));
                holder.orderMiddleTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_grey_white_redius_1dp));

                holder.orderRightTv.setVisibility(View.VISIBLE);
                holder.orderRightTv.setText("确认收货");
                holder.orderRightTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_application_text_grey));
                holder.orderRightTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_grey_white_redius_1dp));

                break;


            // Awaiting pickup: the guide button moves to the left, and the right button shows the
            // pickup code in red.
            case "05":
                holder.orderStatusTv.setText("待自提");
                holder.orderStatusTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_point_text_red));

                holder.orderLeftTv.setVisibility(View.VISIBLE);
                holder.orderLeftTv.setText("咨询导购");
                holder.orderLeftTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_grey_white_redius_1dp));

                holder.orderMiddleTv.setVisibility(View.GONE);

                holder.orderRightTv.setVisibility(View.VISIBLE);
                holder.orderRightTv.setText("查看自提码");
                holder.orderRightTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_point_text_red));
                holder.orderRightTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_red_white_radius_1dp));
                break;


            // Codes 06 and 07 use the grey status color and keep only the guide button on the
            // right.
            case "06":
                holder.orderStatusTv.setText("交易完成");
                holder.orderStatusTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_text_gray_AAAEB9));

                holder.orderLeftTv.setVisibility(View.GONE);

                holder.orderRightTv.setVisibility(View.VISIBLE);

                holder.orderMiddleTv.setVisibility(View.GONE);

                holder.orderRightTv.setText("咨询导购");
                holder.orderRightTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_application_text_grey));
                holder.orderRightTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_grey_white_redius_1dp));

                break;


            case "07":
                holder.orderStatusTv.setText("交易关闭");
                holder.orderStatusTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_text_gray_AAAEB9));

                holder.orderLeftTv.setVisibility(View.GONE);

                holder.orderMiddleTv.setVisibility(View.GONE);

                holder.orderRightTv.setVisibility(View.VISIBLE);
                holder.orderRightTv.setText("咨询导购");
                holder.orderRightTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_application_text_grey));
                holder.orderRightTv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_rect_grey_white_redius_1dp));

                break;
        }


        // Each handler switches on the captured status again, so the callback matches the label
        // set above; codes without a case fall to default and call nothing.
        holder.orderLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "01":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.checkLogistics(blsCloudOrder);
                        }
                        break;
                    case "04":

                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.checkLogistics(blsCloudOrder);
                        }
                        break;
                    // For 05 the left button carries the guide label, so it calls connectGuide
                    // rather than checkLogistics.
                    case "05":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.connectGuide(blsCloudOrder);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        holder.orderMiddleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "01":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.connectGuide(blsCloudOrder);
                        }
                        break;
                    case "04":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.connectGuide(blsCloudOrder);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // The right button is the only one with a case for every one of the seven codes.
        holder.orderRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "01":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.goToPay(blsCloudOrder);
                        }
                        break;


                    case "02":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.connectGuide(blsCloudOrder);
                        }
                        break;

                    case "03":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.connectGuide(blsCloudOrder);
                        }
                        break;


                    case "04":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.confirmGetGoods(blsCloudOrder);
                        }
                        break;


                    case "05":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.checkPickCode(blsCloudOrder);
                        }
                        break;


                    case "06":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.connectGuide(blsCloudOrder);
                        }
                        break;


                    case "07":
                        if (onOrderButtonClickListener != null) {
                            onOrderButtonClickListener.connectGuide(blsCloudOrder);
                        }
                        break;
                    default:
                        break;
                }
            }
        });


    }

    /**
     * Replaces the contents rather than the list object, so the adapter keeps its own list of the
     * references and later changes to the caller's list do not reach the rows.
     */
    public void setCloudOrders(List<BLSBaseModel> models) {
        cloudOrders.clear();
        cloudOrders.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first order with this id. Returning right after remove ends the for-each
     * before the changed list is iterated again, which would throw
     * ConcurrentModificationException. Non-order models are skipped, and an unknown id leaves the
     * list unchanged with no redraw.
     */
    public void deleteItem(String id) {
        for (BLSBaseModel model : cloudOrders) {
            if (model instanceof BLSCloudOrder) {
                if (((BLSCloudOrder) model).getOrderId().equals(id)) {
                    cloudOrders.remove(model);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    /**
     * Caches a row's views; it is stored as the row's tag on inflation and read back on every
     * bind.
     */
    class ViewHolder {
        TextView shopNameTv;
        TextView orderStatusTv;
        DetailOrderGoodsView orderGoodsView;
        SimpleDraweeView shopLogoIv;
        TextView orderGoodsCountTv;
        TextView orderPriceTv;
        TextView orderLeftTv;
        TextView orderMiddleTv;
        TextView orderRightTv;

    }

}
