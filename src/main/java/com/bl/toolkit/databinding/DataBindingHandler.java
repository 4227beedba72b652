/*
 * Static data-binding adapters that write layout sizes and margins straight into a view's
 * LayoutParams and format commodity prices as yuan text with two decimals. Each adapter changes
 * the params object it read from the view and passes it back to the view.
 */
package com.bl.toolkit.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;

public class DataBindingHandler {
    @BindingAdapter(value = {"cornerRadius","bgColor","borderColor","borderWidth"})
    public static void setViewBackground(TextView textView, float cornerRadius, String bgColor, String borderColor, float borderWidth) {
    }

    @BindingAdapter(value = "android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The float is truncated to pixels, so 48.7 becomes 48.
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("newCommodityPrice")
    public static void loadCommodityPrice(TextView view, Object object) {
        if (view != null) {
            // An object that is neither commodity type leaves the text unchanged.
            if (object instanceof BLSCloudCommodity) {
                BLSCloudCommodity commodity = (BLSCloudCommodity) object;
                double price = 0;
                if (commodity.getSaleInfo() != null ) {
                    // A promotion flag of 1 selects the promotion price. A missing saleInfo leaves
                    // the price at 0, which shows as ¥0.00.
                    if (commodity.getSaleInfo().getPromotionFlag() == 1) {
                        price = commodity.getSaleInfo().getPromotionPrice();
                    } else {
                        price = commodity.getSaleInfo().getGoodsPrice();
                    }
                }

                // Example: 12.5 renders as ¥12.50.
                view.setText(String.format("¥%.2f", price));
            } else if (object instanceof  BLSCloudGoods){
                BLSCloudGoods commodity = (BLSCloudGoods) object;
                double price = 0;
                if (commodity.getPromotionFlag() == 1) {
                    price = commodity.getPromotionPrice();
                } else {
                    price = commodity.getGoodsPrice();
                }

                view.setText(String.format("¥%.2f", price));
            }
        }
    }

    @BindingAdapter("commodityPrice")
    public static void commodityPrice(TextView view, double price) {
        if (view != null) {

            view.setText(String.format("¥%.2f", price));
        }
    }

    /**
     * Both attributes must be bound for this adapter to apply, and the values are used as raw
     * pixels.
     */
    @BindingAdapter ({"layoutWidth","layoutHeight"})
    public static void loadViewSize(View view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter("android:layout_marginTop")
    public static void setBottomMargin(View view, float marginTop) {
        // The cast requires params that support margins. Only the top margin changes and is
        // rounded, so 7.5 becomes 8.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, Math.round(marginTop), layoutParams.rightMargin, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }
}
