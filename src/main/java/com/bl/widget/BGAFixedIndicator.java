/*
 * Vertical store-page header with three rows. The first holds equal-width tabs built from a
 * ViewPager's page titles, each with a title, a red dot and an underline. Below it sit a sort bar
 * and a scrollable row of search tags. initData builds the tabs, and updateData applies selection,
 * red-dot and row visibility for a page. The setters only store values and take effect on the next
 * updateData, initData or setSearchTag call. Sort and tag clicks update local highlight state
 * first, then report to the listeners.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺主页的固定标签栏：上面是与 ViewPager 联动的页签（可在某个页签上显示红点）；
 * 类型为 TYPE_FILTER 且停在第一页（商品）时，下面再显示排序栏（综合 / 销量 / 价格 / 筛选）和搜索标签。
 */
public class BGAFixedIndicator extends LinearLayout {

    /**
     * 带排序栏和搜索标签的类型
     */
    public static final int TYPE_FILTER = 2000;

    // 排序栏的点击类型，随点击回调
    private static final int CLICK_COMPOSITE = 1;
    /**
     * Click constants must equal each sort view's position plus one, which updateSortViews relies
     * on.
     */
    private static final int CLICK_SALES = 2;
    private static final int CLICK_PRICE = 3;
    private static final int CLICK_FILTER = 4;
    // 排序值（见 BLSCloudFiltration.sortType）
    private static final int SORT_COMPOSITE = 2;
    /**
     * Sort values passed to the listener; they differ from the click constants.
     */
    private static final int SORT_SALES = 1;
    private static final int SORT_PRICE_UP = 3;
    private static final int SORT_PRICE_DOWN = 4;

    /**
     * Shared by tabs, sort items and tags for selected and unselected text.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    public interface OnFiltrationClickListener {
        /**
         * @param type     1 综合，2 销量，3 价格，4 筛选
         * @param upordown 对应的排序值；价格在 3 和 4 之间切换，筛选为 0
         */
        void onClick(int type, int upordown);
    }

    public interface OnSearchTagClickListener {
        /**
         * 再次点击已选中的标签时取消选中，tag 为 null
         */
        void onTagClick(BLSSearchTag tag, int position);
    }

    /**
     * Holds one tab frame per ViewPager page.
     */
    private final LinearLayout tabsLayout;
    private final LinearLayout sortLayout;
    private final HorizontalScrollView tagScrollView;
    private final LinearLayout tagsLayout;
    /**
     * Parallel lists: index i in each refers to tab i, so they are always filled and cleared
     * together.
     */
    private final List<TextView> tabTitles = new ArrayList<>();
    private final List<View> tabUnderlines = new ArrayList<>();
    private final List<View> tabRedPoints = new ArrayList<>();
    private final List<TextView> sortViews = new ArrayList<>();
    private final List<TextView> tagViews = new ArrayList<>();
    /**
     * Kept separately because only the price item shows a direction arrow.
     */
    private TextView priceView;

    private ViewPager viewPager;
    private int type;
    private int currentPosition;
    /**
     * -1 means no tab carries a red dot.
     */
    private int showPosition = -1;
    private boolean showRedPoint;
    /**
     * Starts on composite; never holds CLICK_FILTER.
     */
    private int selectedSortType = CLICK_COMPOSITE;
    /**
     * Kept when switching away from price, so returning to price reuses the last direction.
     */
    private boolean priceUp = true;
    private List<BLSSearchTag> searchTags = new ArrayList<>();
    /**
     * -1 means no tag is selected.
     */
    private int selectedTagPosition = -1;
    private OnFiltrationClickListener onFiltrationClickListener;
    private OnSearchTagClickListener onSearchTagClickListener;

    public BGAFixedIndicator(Context context) {
        this(context, null);
    }

    public BGAFixedIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Keeps a background set in XML attributes; otherwise uses white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(HORIZONTAL);
        addView(tabsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(44)));

        sortLayout = new LinearLayout(context);
        sortLayout.setOrientation(HORIZONTAL);
        // Hidden until updateData finds the filter type on the first page.
        sortLayout.setVisibility(GONE);
        addView(sortLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(40)));
        addSortView("综合", CLICK_COMPOSITE);
        addSortView("销量", CLICK_SALES);
        // Saved before updateSortViews runs, which sets its arrow drawable.
        priceView = addSortView("价格", CLICK_PRICE);
        addSortView("筛选", CLICK_FILTER);
        // Must follow the four addSortView calls so the colors and arrow reflect the initial
        // composite selection.
        updateSortViews();

        tagScrollView = new HorizontalScrollView(context);
        tagScrollView.setHorizontalScrollBarEnabled(false);
        // Shown only when the sort bar is visible and there are tags.
        tagScrollView.setVisibility(GONE);
        tagsLayout = new LinearLayout(context);
        tagsLayout.setOrientation(HORIZONTAL);
        tagsLayout.setPadding(DisplayUtils.dip2px(12), DisplayUtils.dip2px(6), DisplayUtils.dip2px(12), DisplayUtils.dip2px(6));
        tagScrollView.addView(tagsLayout);
        addView(tagScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 红点显示在哪个页签上
     */
    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public void setOnFiltrationClickListener(OnFiltrationClickListener listener) {
        this.onFiltrationClickListener = listener;
    }

    public void setOnSearchTagClickListener(OnSearchTagClickListener listener) {
        this.onSearchTagClickListener = listener;
    }

    /**
     * 按 ViewPager 的页标题建页签，选中 position
     */
    public void initData(int position, ViewPager viewPager) {
        this.viewPager = viewPager;
        // Rebuilding from scratch avoids duplicate tabs when initData is called again.
        tabsLayout.removeAllViews();
        tabTitles.clear();
        tabUnderlines.clear();
        tabRedPoints.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        // A ViewPager without an adapter yields no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A missing page title becomes an empty label.
            addTab(i, title == null ? "" : title);
        }
        updateData(position);
    }

    /**
     * 切到 position 页：更新页签选中、红点和排序栏的显示
     */
    public void updateData(int position) {
        currentPosition = position;
        // 看过带红点的页签后红点消失
        if (position == showPosition) {
            showRedPoint = false;
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            boolean selected = i == position;
            tabTitles.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tabTitles.get(i).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tabUnderlines.get(i).setVisibility(selected ? VISIBLE : INVISIBLE);
            // The dot needs both the flag and a matching index, e.g. showPosition 1 shows it only
            // on tab 1.
            tabRedPoints.get(i).setVisibility(showRedPoint && i == showPosition ? VISIBLE : GONE);
        }
        // Filtering rows belong only to the first page of a TYPE_FILTER indicator.
        boolean showFilter = type == TYPE_FILTER && position == 0;
        sortLayout.setVisibility(showFilter ? VISIBLE : GONE);
        tagScrollView.setVisibility(showFilter && !searchTags.isEmpty() ? VISIBLE : GONE);
    }

    public void setSearchTag(List<BLSSearchTag> tags) {
        // Copies the list so later changes by the caller do not affect the built views.
        searchTags = tags == null ? new ArrayList<BLSSearchTag>() : new ArrayList<>(tags);
        // New tags start with nothing selected.
        selectedTagPosition = -1;
        tagsLayout.removeAllViews();
        tagViews.clear();
        for (int i = 0; i < searchTags.size(); i++) {
            addTagView(i, searchTags.get(i));
        }
        // Re-applies visibility, since the tag row depends on whether tags exist.
        updateData(currentPosition);
    }

    private void addTab(final int index, CharSequence title) {
        // Each tab is a frame: centered title with red dot, and an underline pinned to the bottom.
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout inner = new LinearLayout(getContext());
        inner.setOrientation(HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        TextView titleTv = new TextView(getContext());
        titleTv.setText(title);
        titleTv.setTextSize(15);
        inner.addView(titleTv);
        View redPoint = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        redPoint.setBackground(dot);
        int dotSize = DisplayUtils.dip2px(6);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        dotParams.gravity = Gravity.TOP;
        dotParams.leftMargin = DisplayUtils.dip2px(2);
        // The dot sits top-aligned, 2dp right of the title.
        inner.addView(redPoint, dotParams);
        tab.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View underline = new View(getContext());
        underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cs_common_yellow));
        // A 24x3dp underline, centered at the bottom of the tab.
        tab.addView(underline, new FrameLayout.LayoutParams(DisplayUtils.dip2px(24), DisplayUtils.dip2px(3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // Only changes the ViewPager page; tab highlighting changes when updateData is
                    // called for the new page.
                    viewPager.setCurrentItem(index);
                }
            }
        });
        // Zero width with weight 1 splits the row evenly among all tabs.
        tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabTitles.add(titleTv);
        tabUnderlines.add(underline);
        tabRedPoints.add(redPoint);
    }

    private TextView addSortView(String text, final int clickType) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(13);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablePadding(DisplayUtils.dip2px(2));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortClick(clickType);
            }
        });
        // Equal weights give the four items equal widths.
        sortLayout.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // Order of insertion defines each item's index, matching the click constants.
        sortViews.add(view);
        return view;
    }

    private void onSortClick(int clickType) {
        int value;
        switch (clickType) {
            case CLICK_COMPOSITE:
                value = SORT_COMPOSITE;
                break;
            case CLICK_SALES:
                value = SORT_SALES;
                break;
            case CLICK_PRICE:
                // 再次点价格时切换升降序
                if (selectedSortType == CLICK_PRICE) {
                    priceUp = !priceUp;
                }
                value = priceUp ? SORT_PRICE_UP : SORT_PRICE_DOWN;
                break;
            default:
                // Filter carries no sort value and reports 0.
                value = 0;
                break;
        }
        // Filter opens filtering without changing the highlighted sort item.
        if (clickType != CLICK_FILTER) {
            selectedSortType = clickType;
            updateSortViews();
        }
        if (onFiltrationClickListener != null) {
            onFiltrationClickListener.onClick(clickType, value);
        }
    }

    private void updateSortViews() {
        for (int i = 0; i < sortViews.size(); i++) {
            // Index 0..3 plus one is compared with the click constant, so filter is never
            // highlighted.
            boolean selected = i + 1 == selectedSortType;
            sortViews.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // Neutral arrow unless price is selected; then ascending or descending by priceUp.
        int arrowRes = selectedSortType != CLICK_PRICE ? R.drawable.cs_ic_price_none
                : priceUp ? R.drawable.cs_ic_price_asc : R.drawable.cs_ic_price_des;
        Drawable arrow = ContextCompat.getDrawable(getContext(), arrowRes);
        priceView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
    }

    private void addTagView(final int position, final BLSSearchTag tag) {
        TextView view = new TextView(getContext());
        view.setText(tag.getSearchTagTitle());
        view.setTextSize(12);
        view.setPadding(DisplayUtils.dip2px(10), DisplayUtils.dip2px(3), DisplayUtils.dip2px(10), DisplayUtils.dip2px(3));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the selected tag again clears the selection.
                boolean deselect = selectedTagPosition == position;
                selectedTagPosition = deselect ? -1 : position;
                updateTagViews();
                if (onSearchTagClickListener != null) {
                    // Reports null for the tag on deselection, with the clicked position still
                    // given.
                    onSearchTagClickListener.onTagClick(deselect ? null : tag, position);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DisplayUtils.dip2px(8);
        tagsLayout.addView(view, params);
        tagViews.add(view);
        // Styles every tag, so each new view starts unselected.
        updateTagViews();
    }

    private void updateTagViews() {
        for (int i = 0; i < tagViews.size(); i++) {
            boolean selected = i == selectedTagPosition;
            TextView view = tagViews.get(i);
            view.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            // Selection changes both text color and background shape.
            view.setBackgroundResource(selected ? R.drawable.cs_shape_rect_dark_yellow : R.drawable.cs_shape_common_not_followed);
        }
    }
}
