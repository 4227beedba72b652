/*
 * Builds a horizontal strip of equal-width tabs from a CMS tab list and acts as the indicator for
 * a ViewPager. init attaches the pager and then either reports an empty list or queries through
 * CMSTabVM. The result arrives in showTabs, which rebuilds the views, tells OnTabResultListener so
 * the host can create its pages, and selects tab 0. The three view lists hold one title, underline
 * and red dot per tab, indexed by tab position, and updateData restyles them whenever the pager
 * selects a page. Set the result listener before init, because showTabs only reports to the
 * listener present when it runs.
 */
package com.bl.function.trade.store.view.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.cms.cmsTab.CMSTabVM;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.homepage.model.BLSTab;

import java.util.ArrayList;
import java.util.List;

/*
 * @Description: 页签组件（9001）：按 CMS 配置查询页签，回调页签列表给宿主建页面，并作为 ViewPager 的指示器
 */
public class TabComponent extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private CMSTabVM tabVM;
    private ViewPager mViewPager;
    private OnTabResultListener onTabResultListener;
    /**
     * Replaced by each result list; updateData reads the tab types from it to place the red dot.
     */
    private List<BLSTab> tabs = new ArrayList<>();
    private final List<TextView> tabTitles = new ArrayList<>();
    private final List<View> tabUnderlines = new ArrayList<>();
    private final List<View> tabRedPoints = new ArrayList<>();
    private int currentPosition;
    /**
     * 显示红点的页签类型
     */
    private int showPosition = -1;
    /**
     * Together with showPosition, this only takes effect at the next updateData call, because the
     * setters below do not redraw.
     */
    private boolean showRedPoint;

    public TabComponent(Context context) {
        this(context, null);
    }

    public TabComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabResultListener(OnTabResultListener onTabResultListener) {
        this.onTabResultListener = onTabResultListener;
    }

    /**
     * 查询页签。没有页签组件（contentId 为空）时回调空列表。
     */
    public void init(String contentId, int type, ViewPager viewPager) {
        setmViewPager(viewPager);
        // An empty contentId skips the query and goes straight to showTabs, which hides the strip
        // and reports an empty list.
        if (TextUtils.isEmpty(contentId)) {
            showTabs(new ArrayList<BLSTab>());
            return;
        }
        // The VM and its callback are created once. Later calls only reload with the new
        // contentId, so a different type passed later is not used.
        if (tabVM == null) {
            tabVM = new CMSTabVM(contentId, null, type);
            tabVM.getTabField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    final List<BLSTab> list = ((ObservableField<List<BLSTab>>) sender).get();
                    // 结果可能在工作线程返回
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // A null result becomes an empty list, which hides the strip.
                            showTabs(list == null ? new ArrayList<BLSTab>() : list);
                        }
                    });
                }
            });
            tabVM.loadData();
        } else {
            tabVM.reloadData(contentId, null);
        }
    }

    private void showTabs(List<BLSTab> list) {
        // All views and the three parallel lists are rebuilt from scratch, so entry i in each list
        // always belongs to child view i.
        tabs = list;
        removeAllViews();
        tabTitles.clear();
        tabUnderlines.clear();
        tabRedPoints.clear();
        for (int i = 0; i < list.size(); i++) {
            addTab(i, list.get(i).getTabTitle());
        }
        setVisibility(list.isEmpty() ? GONE : VISIBLE);
        if (onTabResultListener != null) {
            onTabResultListener.result(list);
        }
        // Tab 0 is styled as selected after every result, whatever page the pager is on.
        updateData(0);
    }

    public void setmViewPager(ViewPager viewPager) {
        // Detaching from the previous pager first means a repeated init never leaves this listener
        // on an old pager or adds it twice to the same one.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        this.mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    /**
     * 选中 position 页签并刷新红点
     */
    public void updateData(int position) {
        currentPosition = position;
        for (int i = 0; i < tabTitles.size(); i++) {
            boolean selected = i == position;
            tabTitles.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tabTitles.get(i).setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tabUnderlines.get(i).setVisibility(selected ? VISIBLE : INVISIBLE);
            // For example, with showRedPoint true, showPosition 5 and tab types 1, 5, 2, only the
            // second tab gets a dot.
            boolean red = showRedPoint && i < tabs.size() && tabs.get(i).getTabType() == showPosition;
            tabRedPoints.get(i).setVisibility(red ? VISIBLE : GONE);
        }
    }

    private void addTab(final int index, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout inner = new LinearLayout(getContext());
        inner.setOrientation(HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        TextView titleTv = new TextView(getContext());
        titleTv.setText(title == null ? "" : title);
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
        inner.addView(redPoint, dotParams);
        tab.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View underline = new View(getContext());
        underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cs_common_yellow));
        // The underline is a 24x3dp bar pinned to the bottom centre, and updateData only toggles
        // its visibility.
        tab.addView(underline, new FrameLayout.LayoutParams(DisplayUtils.dip2px(24), DisplayUtils.dip2px(3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null) {
                    // A tap only moves the pager, and the highlight changes when the pager calls
                    // onPageSelected. Without a pager, taps do nothing.
                    mViewPager.setCurrentItem(index);
                }
            }
        });
        // A width of 0 with weight 1 gives every tab an equal share of the strip, at 44dp height.
        addView(tab, new LinearLayout.LayoutParams(0, DisplayUtils.dip2px(44), 1));
        tabTitles.add(titleTv);
        tabUnderlines.add(underline);
        tabRedPoints.add(redPoint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlight in step with swipes as well as tab taps.
        updateData(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 页签查询结果回调
     */
    public interface OnTabResultListener {
        void result(List<BLSTab> list);
    }
}
