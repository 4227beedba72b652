/*
 * Builds a horizontally scrollable row of tab titles inside one inner LinearLayout and keeps it in
 * step with a ViewPager. Titles come either as plain strings or as JSON objects with title and
 * subTitle. Each tab is sized to a share of the usable screen width, and those widths are handed
 * to a bound ISlidingIndicator. A page-change listener restyles the tabs and forwards scroll and
 * selection to that indicator, and tab clicks move the pager. Call bindSlidingIndicator before
 * setTabTitles, and setTabTitles before setViewPager, so the indicator has widths and the tabs
 * exist when the first selection is applied.
 */
package com.bl.widget.pageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class TextPageIndicator extends HorizontalScrollView {
    private static final int NORMAL_TEXT_SIZE_SP = 16;
    private static final int COLOR_TEXT_NORMAL = 0xFF888888;
    private static final int COLOR_TEXT_SELECTED = 0xFFFFFF00;
    private int visibleTabCount;

    private List<String> mTabTitles;
    private int selectedTextColor;
    private int normalTextColor;
    private int selectedTextSize;
    private int normalTextSize;
    private int selectedTextStyle;
    private int normalTextStyle;
    private LinearLayout linearLayout;
    private ViewPager mViewPager;
    private ISlidingIndicator slidingIndicator;
    /**
     * This is static, so each instance's constructor overwrites the cap for every instance from
     * its own max_visible_tab_count attribute, defaulting to 5.
     */
    private static int MAX_VISIBLE_TAB_COUNT = 5;
    private ScrollToBoundaryListener mScrollToBoundaryListener;
    private JsonArray mJsonTabTitles;

    public interface ScrollToBoundaryListener {
        void onScrollToStart();

        void onScrollToEnd();
    }

    public TextPageIndicator(Context context) {
        this(context, null);
    }

    public TextPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextPageIndicator);
        selectedTextColor = typedArray.getColor(R.styleable.TextPageIndicator_selected_text_color, COLOR_TEXT_SELECTED);
        normalTextColor = typedArray.getColor(R.styleable.TextPageIndicator_normal_text_color, COLOR_TEXT_NORMAL);
        // A size of -1 (attribute missing) makes every styling path fall back to
        // NORMAL_TEXT_SIZE_SP, so selected and normal text then share 16sp.
        selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.TextPageIndicator_selected_text_size, -1);
        normalTextSize = typedArray.getDimensionPixelSize(R.styleable.TextPageIndicator_normal_text_size, -1);
        // Without the attribute, style 2 matches Typeface.ITALIC in setTextViewTypeface, so tabs
        // render italic by default.
        selectedTextStyle = typedArray.getInteger(R.styleable.TextPageIndicator_selected_text_style, 2);
        normalTextStyle = typedArray.getInteger(R.styleable.TextPageIndicator_normal_text_style, 2);
        MAX_VISIBLE_TAB_COUNT = typedArray.getInteger(R.styleable.TextPageIndicator_max_visible_tab_count, 5);

        typedArray.recycle();

        // All tab views live in this one child, since a HorizontalScrollView hosts a single direct
        // child.
        linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(linearLayout);
    }

    public void bindSlidingIndicator(ISlidingIndicator slidingIndicator) {
        this.slidingIndicator = slidingIndicator;
    }

    public void setViewPager(@NonNull ViewPager viewPager) {
        setViewPager(viewPager, 0);
    }

    /**
     * Registers the page listener, then applies the initial selection: tabs are restyled, the
     * pager is moved, and the indicator is placed without animation through initSelected.
     */
    public void setViewPager(@NonNull ViewPager viewPager, int selected) {
        if (viewPager == null)
            throw new IllegalArgumentException("Viewpager can not be null");
        mViewPager = viewPager;
        // onPageScrolled forwards raw scroll data so the indicator can slide between tabs during a
        // drag.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (slidingIndicator != null) {
                    slidingIndicator.onScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Everything is reset first so the previously selected tab loses its styling; only
                // then is the new one highlighted.
                resetAllTextView();
                highLightTextView(position);
                if (slidingIndicator != null) {
                    slidingIndicator.onSelected(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        resetAllTextView();
        highLightTextView(selected);
        mViewPager.setCurrentItem(selected);
        if (slidingIndicator != null) {
            slidingIndicator.initSelected(selected);
        }

    }

    public void setScrollToBoundaryListener(ScrollToBoundaryListener scrollToBoundaryListener) {
        mScrollToBoundaryListener = scrollToBoundaryListener;
    }

    /**
     * Restores normal colour, size and style on every tab. A plain TextView tab is styled
     * directly, while a JSON-built LinearLayout tab has its title at child 0 styled and its
     * subtitle left alone.
     */
    private void resetAllTextView() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View tabView = linearLayout.getChildAt(i);
            if (tabView instanceof TextView) {
                TextView textView = (TextView) tabView;
                textView.setTextColor(normalTextColor);
                if (normalTextSize > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, NORMAL_TEXT_SIZE_SP);
                }
                setTextViewTypeface(textView, normalTextStyle);

            } else if (tabView instanceof LinearLayout) {
                View titleTabView = ((LinearLayout) tabView).getChildAt(0);
                if (titleTabView instanceof TextView) {
                    TextView textView = (TextView) titleTabView;
                    textView.setTextColor(normalTextColor);
                    if (normalTextSize > 0) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, NORMAL_TEXT_SIZE_SP);
                    }
                    setTextViewTypeface(textView, normalTextStyle);
                }
            }

        }
    }

    /**
     * Applies the same styling as resetAllTextView but with the selected values. A position with
     * no child gets null from getChildAt and is skipped.
     */
    protected void highLightTextView(int position) {
        View tabView = linearLayout.getChildAt(position);
        if (tabView instanceof TextView) {
            TextView textView = (TextView) tabView;
            textView.setTextColor(selectedTextColor);
            if (selectedTextSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, NORMAL_TEXT_SIZE_SP);
            }
            setTextViewTypeface(textView, selectedTextStyle);
        } else if (tabView instanceof LinearLayout) {
            View titleTabView = ((LinearLayout) tabView).getChildAt(0);
            if (titleTabView instanceof TextView) {
                TextView textView = (TextView) titleTabView;
                textView.setTextColor(selectedTextColor);
                if (selectedTextSize > 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, NORMAL_TEXT_SIZE_SP);
                }
                setTextViewTypeface(textView, selectedTextStyle);
            }
        }
    }

    /**
     * Maps the integer style to the default typeface; 3 (bold italic) and any other unlisted value
     * fall back to NORMAL.
     */
    private void setTextViewTypeface(TextView view, int textStyle) {
        switch (textStyle) {
            case Typeface.NORMAL: {
                view.setTypeface(null, Typeface.NORMAL);
                break;
            }
            case Typeface.BOLD: {
                view.setTypeface(null, Typeface.BOLD);
                break;
            }
            case Typeface.ITALIC: {
                view.setTypeface(null, Typeface.ITALIC);
                break;
            }
            default: {
                view.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    /**
     * Caps the count and tells the indicator; for example, 8 titles with the default cap of 5 give
     * 5. generateTextView divides by this value, so it must run before any tab is built.
     */
    private void setVisibleTabCount(int visibleTabCount) {
        this.visibleTabCount = Math.min(visibleTabCount, MAX_VISIBLE_TAB_COUNT);
        if (slidingIndicator != null) {
            slidingIndicator.setVisibleTabCount(this.visibleTabCount);
        }
    }

    /**
     * Each tab gets usable width / visibleTabCount. With a 1080 px usable width and 3 titles, each
     * tab is 360 px; with 8 titles capped to 5, each is 216 px, so the row is 1728 px and scrolls.
     */
    private TextView generateTextView(String title) {
        TextView tabView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = getUsableScreenWidth() / visibleTabCount;
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextColor(normalTextColor);
        tabView.setText(title);
        if (normalTextSize > 0) {
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        } else {
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, NORMAL_TEXT_SIZE_SP);
        }
        tabView.setLayoutParams(layoutParams);
        return tabView;
    }

    /**
     * Clicking a tab moves the pager with a smooth scroll; the highlight then follows from
     * onPageSelected, not from here. setViewPager must have run before a tab is clicked.
     */
    private void setItemClickListener() {
        int cnt = linearLayout.getChildCount();
        for (int i = 0; i < cnt; i++) {
            final int tabIndex = i;
            linearLayout.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(tabIndex, true);
                }
            });
        }
    }

    /**
     * Uses the full display width, not this view's measured width, minus this view's padding and
     * margins. The cast requires its layout params to be LinearLayout.LayoutParams.
     */
    private int getUsableScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        return displayMetrics.widthPixels - getPaddingLeft() - getPaddingRight() - layoutParams.leftMargin - layoutParams.rightMargin;
    }

    /**
     * A null or empty list leaves the existing tabs untouched. Otherwise the row is rebuilt, and
     * each tab's width is sent as both the indicator width and the column width.
     */
    public void setTabTitles(List<String> titles) {
        if (titles == null || titles.size() <= 0)
            return;
        linearLayout.removeAllViews();
        mTabTitles = titles;
        setVisibleTabCount(titles.size());
        int[] tabWidths = new int[titles.size()];
        int idx = 0;
        for (String title : titles) {
            TextView tabView = generateTextView(title);
            linearLayout.addView(tabView);
            // getLayoutParams returns the params set in generateTextView, so the width is known
            // before any layout pass.
            tabWidths[idx++] = tabView.getLayoutParams().width;
        }
        if (slidingIndicator != null) {
            slidingIndicator.setIndicatorsWidth(tabWidths);
            slidingIndicator.setIndicatorColumnsWidth(tabWidths);
        }
        setItemClickListener();
    }

    /**
     * Each element must be a JSON object; a missing or null title or subTitle becomes an empty
     * string via extraString.
     */
    public void setTabTitles(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.size() <= 0)
            return;
        linearLayout.removeAllViews();
        mJsonTabTitles = jsonArray;
        setVisibleTabCount(jsonArray.size());
        int[] tabWidths = new int[jsonArray.size()];
        int idx = 0;
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // This local wrapper shadows the field. It stacks the title at child 0 and the
            // subtitle at child 1, the layout that styling and hideSubTitle rely on.
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            String title = extraString(jsonObject, "title");
            TextView tabView = generateTextView(title);
            linearLayout.addView(tabView);
            String subTitle = extraString(jsonObject, "subTitle");
            TextView subTabView = generateSubTitleView(subTitle);
            linearLayout.addView(subTabView);
            // Only the title's width is recorded, since the subtitle wraps its content.
            tabWidths[idx++] = tabView.getLayoutParams().width;
            this.linearLayout.addView(linearLayout);
        }
        if (slidingIndicator != null) {
            slidingIndicator.setIndicatorsWidth(tabWidths);
            slidingIndicator.setIndicatorColumnsWidth(tabWidths);
        }
        setItemClickListener();
    }

    /**
     * Subtitles use fixed styling, 11sp with a 10 px top margin, and selection restyling does not
     * touch them.
     */
    private TextView generateSubTitleView(String subTitle) {
        TextView tabView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 10;
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextColor(Color.parseColor("#666666"));
        tabView.setText(subTitle);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tabView.setLayoutParams(layoutParams);
        return tabView;
    }

    private String extraString(JsonObject jsonObject, String key) {
        // The key must be present and non-null; getAsString then returns the element's value as
        // text.
        if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
            return jsonObject.get(key).getAsString();
        }
        return "";
    }

    /**
     * Acts only on wrapper tabs with exactly two children, which are the ones built from JSON;
     * GONE also removes the subtitle's space.
     */
    public void hideSubTitle() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View tabView = linearLayout.getChildAt(i);
            if (tabView instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) tabView;
                if (linearLayout.getChildCount() == 2) {
                    linearLayout.getChildAt(1).setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Reverses hideSubTitle for the same two-child wrapper tabs.
     */
    public void showSubTitle() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View tabView = linearLayout.getChildAt(i);
            if (tabView instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) tabView;
                if (linearLayout.getChildCount() == 2) {
                    linearLayout.getChildAt(1).setVisibility(VISIBLE);
                }
            }
        }
    }
}
