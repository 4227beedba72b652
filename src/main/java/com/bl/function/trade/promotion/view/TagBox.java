/*
 * Vertical container that lays search tags out in horizontal rows of up to three pill-shaped
 * labels. A data-binding adapter for the "tags" and "shop" attributes hides the box for a null or
 * empty list. Otherwise it calls initView, which removes all earlier children and rebuilds every
 * row. Tapping a label sends the tag and the optional shop's store code and type to the listener
 * set with setClickTagBoxListener.
 */
package com.bl.function.trade.promotion.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.List;

/**
 * 标签容器
 */
public class TagBox extends LinearLayout {

    /**
     * Read when a label is tapped, not when it is built, so it may be set before or after
     * initView; while null, taps do nothing.
     */
    private OnClickTagBoxListener clickTagBoxListener;

    /**
     * Both shorter constructors delegate to the three-argument one, so every instance ends up
     * vertical.
     */
    public TagBox(Context context) {
        this(context, null);
    }

    public TagBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
    }

    /**
     * Runs when either bound attribute changes; only tags decides visibility, while shop may be
     * null and is passed through.
     */
    @BindingAdapter(value = {"tags", "shop"})
    public static void loadFrescoUrl(TagBox tagBox,
                                     List<BLSSearchTag> tags, @Nullable BLSCloudShop shop) {
        if (tags == null || tags.isEmpty()) {
            tagBox.setVisibility(GONE);
        } else {
            tagBox.setVisibility(VISIBLE);
            tagBox.initView(tags, shop);
        }

    }

    /**
     * Rebuilds from scratch each call, so repeated binding does not stack rows; tags must be
     * non-null because size() is called directly.
     */
    public void initView(List<BLSSearchTag> tags, @Nullable final BLSCloudShop shop) {
        this.removeAllViews();

        int size = tags.size();
        // For example, 7 tags give ceil(7 / 3.0) = 3 rows and 6 tags give 2.
        int rowCount = (int) Math.ceil(size * 1.0 / 3);

        for (int i = 0; i < rowCount; i++) {

            // the last row holds the remainder, or a full row when size is a multiple of 3
            int lineSize = 3;
            // For 7 tags the rows hold 3, 3 and 1; for 6 tags, 3 and 3.
            if (i == rowCount - 1 && size % 3 != 0) {
                lineSize = size % 3;
            }

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            // Rows get no horizontal padding, only 5dp above and below.
            int padding = DisplayUtils.dip2px(0);
            int paddingVertical = DisplayUtils.dip2px(5);
            linearLayout.setPadding(padding, paddingVertical, padding, paddingVertical);

            for (int j = 0; j < lineSize; j++) {

                // Row i takes tags from index i*3 onward; for example, the third row of 7 tags
                // takes index 6 only.
                if (tags.size() > i * 3 + j) {
                    BLSSearchTag searchTag = tags.get(i * 3 + j);
                    TextView textView = createTag(searchTag, shop);

                    linearLayout.addView(textView);
                }

            }
            this.addView(linearLayout);
        }
    }

    /**
     * Builds one 12sp label with its click handling and background; the shop is captured for use
     * when it is tapped.
     */
    private TextView createTag(final BLSSearchTag searchTag, @Nullable final BLSCloudShop shop) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.cs_60percent_black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = DisplayUtils.dip2px(10);
        int paddingVertical = DisplayUtils.dip2px(3);
        textView.setPadding(padding, paddingVertical, padding, paddingVertical);
        textView.setText("# " + searchTag.getSearchTagTitle());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The horizontal padding value doubles as the start margin, so every label, including the
        // first in a row, sits 10dp after what precedes it.
        layoutParams.setMarginStart(padding);
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickTagBoxListener != null) {

                    // Store code and type fall back to empty strings, not null, when no shop was
                    // given.
                    String toShopCode = "";
                    if (shop != null) {
                        toShopCode = shop.getStoreCode();
                    }

                    String toShopStoreType = "";
                    if (shop != null) {
                        toShopStoreType = shop.getStoreType();
                    }
                    clickTagBoxListener.clickTag(searchTag, toShopCode, toShopStoreType);
                }
            }
        });

        // The background is built by GradientDrawableUtils from the white color, a 13dp value and
        // the divider color.
        Drawable gradientDrawable = GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_white),
               DisplayUtils.dip2px(13), getResources().getColor(R.color.cs_divider_color));

        textView.setBackground(gradientDrawable);

        return textView;
    }

    public void setClickTagBoxListener(OnClickTagBoxListener clickTagBoxListener) {
        this.clickTagBoxListener = clickTagBoxListener;
    }

}
