/*
 * Lays out a single horizontal row of feed tags, each a bordered chip with a small icon and 11sp
 * text. loadTags hides the view for a null or empty list. Otherwise it rebuilds the row through
 * initView, which adds chips in list order until their estimated total width reaches the screen
 * width, and createTag builds each chip.
 */
package com.bl.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;

import java.util.List;

public class FeedTagView extends LinearLayout {

    public FeedTagView(Context context) {
        this(context, null);
    }

    public FeedTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void loadTags(List<String> tags) {

        if (tags == null || tags.size() == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        initView(tags);
    }

    private void initView(List<String> tags) {
        // Clears the chips from any earlier call so that repeated loads do not stack.
        removeAllViews();

        int length = 0;
        int widthSum = 0;
        int tagLength = 0;
        for (int i = 0; i < tags.size(); i++) {
            if (!TextUtils.isEmpty(tags.get(i))) {
                tagLength = tags.get(i).length();
                // The width is only estimated, as 11 dp per character plus 20 dp. At 3 px per dp,
                // "abcd" adds 4 × 33 + 60 = 192 px. Null or empty strings are skipped and add
                // nothing.
                length = tagLength * DisplayUtils.dip2px(11) + DisplayUtils.dip2px(20);
                widthSum += length;
                // Stops at the first tag that brings the sum to or past the screen width, so all
                // later tags are dropped, even shorter ones.
                if (widthSum >= DisplayUtils.ScreenWidth) {
                    return;
                }
                addView(createTag(tags.get(i)));
            }
        }
    }

    private LinearLayout createTag(String text) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(HORIZONTAL);
        // Every chip gets an 11 dp left margin, the first one included.
        layoutParams.setMargins(DisplayUtils.dip2px(11), 0, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        int paddingLeft = DisplayUtils.dip2px(6);
        int paddingTop = DisplayUtils.dip2px(3);
        linearLayout.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.cs_icon_tag_header);
        int imageViewSize = DisplayUtils.dip2px(10);
        LayoutParams params = new LayoutParams(imageViewSize, imageViewSize);
        params.setMargins(0, 0, DisplayUtils.dip2px(2), 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);
        linearLayout.addView(imageView);
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.cs_title_text_grey));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setText(text);
        linearLayout.setBackground(GradientDrawableUtils.getGradientDrawable(getResources().getColor(R.color.cs_white),
                DisplayUtils.dip2px(2.5f), getResources().getColor(R.color.cs_tag_border)));
        linearLayout.addView(textView);
        return linearLayout;
    }
}
