/*
 * Inflates a banner layout and sizes its pager to the screen width minus horizontal margins, with
 * height set by the ratio. It attaches a SimpleBannerPagerAdapter and a circle-dot indicator.
 * onBindView always loops more than one item and starts BannerHandler auto-play. onBindViewNormal
 * lets the caller choose looping and never auto-plays. Both bind paths convert virtual page
 * positions to data indexes before passing them to the indicator, and hide the indicator when
 * there are fewer than two items.
 */
package com.bl.lib.banner;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bl.lib.banner.scrollspeed.ViewPagerScrollSpeed;
import com.bl.lib.refresh.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SimpleBannerViewHolder<T> extends BannerViewHolder {

    /**
     * Built on the first bind that loops. It is replaced when its pager reference has been
     * cleared, for example after a single-item bind called clear().
     */
    private BannerHandler mHanlder;
    private SimpleBannerContent binding;
    private SimpleBannerPagerAdapter adapter;
    /**
     * Makes onBindViewNormal register its indicator listener and choose its starting page only on
     * its first looping bind.
     */
    private boolean isNormal;

    // 适配轮播图绝对高度
    public SimpleBannerViewHolder(ViewGroup parent, float ratio) {
        this(parent, ratio, null);
    }

    public SimpleBannerViewHolder(ViewGroup parent, float ratio, SimpleBannerMargin margin) {
        this(parent, ratio, margin, null, true);
    }

    public SimpleBannerViewHolder(ViewGroup parent, float ratio, SimpleBannerMargin margin, BannerOptions options, boolean enableScroll) {
        super(parent, R.layout.banner_simple_viewholder);

        binding = new SimpleBannerContent(itemView, options);
        enableScroll(enableScroll);

        int margins = 0;
        if (null != margin) {
            // Only the frame's margins are changed; the pager's own size is computed below.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.frame.getLayoutParams();
            params.leftMargin = margin.left;
            params.rightMargin = margin.right;
            params.topMargin = margin.top;
            params.bottomMargin = margin.bottom;
            binding.frame.setLayoutParams(params);
            margins = margin.left + margin.right;
        }

        // Example: a 1080 px wide screen with 16 px left and right margins gives 1048, and a ratio
        // of 0.5 then gives a 524 px high pager.
        int width = itemView.getResources().getDisplayMetrics().widthPixels - margins;
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (width * ratio));
        binding.viewpager.setLayoutParams(params);

        adapter = new SimpleBannerPagerAdapter();
        binding.viewpager.setAdapter(adapter);
    }

    private void enableScroll(boolean enable) {
        if (enable) {
            ViewPagerScrollSpeed.controlViewPagerSpeed(binding.viewpager);
        }
    }

    public void onBindView(final String[] urls,
                           final List<T> list,
                           final BannerClickListener<T> listener) {
        adapter.setUrl(urls);
        adapter.setData(list);
        adapter.setOnClickListener(listener);

        // With more than one item, setData(list) has switched on looping, so the adapter reports
        // 1000 pages.
        int size = list.size();
        int index = 0;
        if (size > 1) {
            index = binding.viewpager.getCurrentItem();

            binding.circleNavigator.setCircleCount(size);
            // The indicator is moved by hand because changing the circle count does not dispatch a
            // page selection.
            binding.indicator.onPageSelected(adapter.getItemIndex(index)); // navigator.notifyDataSetChanged();不执行onPageSeleted()
            binding.indicator.setVisibility(View.VISIBLE);

            // Only a new handler gets a new indicator listener and a centred start page. Later
            // rebinds keep the current page.
            if (null == mHanlder || mHanlder.isEmpty()) {
                // 无限轮播
                mHanlder = new BannerHandler(binding.viewpager);
                binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float v, int i1) {
                        int index = adapter.getItemIndex(position);
                        binding.indicator.onPageScrolled(index, v, i1);
                    }

                    @Override
                    public void onPageSelected(int pos) {
                        int index = adapter.getItemIndex(pos);
                        binding.indicator.onPageSelected(index);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        binding.indicator.onPageScrollStateChanged(state);
                    }
                });

                int half = (adapter.getCount() / 2);
                // Starts at data index 0 near the middle. With 1000 pages and 3 items, half is 500
                // and 500 - 2 = 498, and 498 % 3 == 0.
                index = half - (half % size);
            }
            binding.viewpager.setCurrentItem(index, true);
        } else {
            if (null != mHanlder) {
                // Drops the pager reference so pending auto-play ticks do nothing.
                mHanlder.clear();
            }
            binding.indicator.setVisibility(View.GONE);
        }
    }

    public void onBindViewNormal(final String[] urls,
                                 final List<T> list,
                                 final BannerClickListener<T> listener,
                                 final boolean isLoop) {
        adapter.setUrl(urls);
        adapter.setData(list, isLoop);
        adapter.setOnClickListener(listener);

        int size = list.size();
        int index = 0;
        if (size > 1) {
            index = binding.viewpager.getCurrentItem();

            binding.circleNavigator.setCircleCount(size);
            binding.indicator.onPageSelected(adapter.getItemIndex(index)); // navigator.notifyDataSetChanged();不执行onPageSeleted()
            binding.indicator.setVisibility(View.VISIBLE);

            // Later looping binds keep the current page instead of recentring.
            if (!isNormal) {
                isNormal = true;
                // 无限轮播
                binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float v, int i1) {
                        int index = adapter.getItemIndex(position);
                        binding.indicator.onPageScrolled(index, v, i1);
                    }

                    @Override
                    public void onPageSelected(int pos) {
                        int index = adapter.getItemIndex(pos);
                        binding.indicator.onPageSelected(index);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        binding.indicator.onPageScrollStateChanged(state);
                    }
                });

                int half = (adapter.getCount() / 2);
                // Without looping the count equals the list size. For 3 items half is 1, and 1 - 1
                // = 0 gives the first page.
                index = half - (half % size);
            }

            binding.viewpager.setCurrentItem(index, true);
        } else {
            binding.indicator.setVisibility(View.GONE);
        }
    }


    private static class SimpleBannerContent {

        ViewPager viewpager;
        MagicIndicator indicator;
        FrameLayout frame;
        BannerCircleNavigator circleNavigator;

        SimpleBannerContent(View itemView, BannerOptions options) {
            // The view ids come from R.layout.banner_simple_viewholder, which the holder inflates.
            viewpager = getView(itemView, R.id.banner_simple_viewpager);
            indicator = getView(itemView, R.id.banner_simple_indicator);
            frame = getView(itemView, R.id.banner_simple_frame);

            // 初始化导航栏
            circleNavigator = new BannerCircleNavigator(itemView.getContext());
            if (null != options) {
                circleNavigator.setRadius(options.radius, options.selectedRadius);
                circleNavigator.setCircleColor(options.color);
                circleNavigator.setSelectedCircleColors(options.selectedColor);
                circleNavigator.setCircleSpacing(options.radiusSpace);

                // The indicator is twice the sum of dot radius and bottom space. For radius 4 and
                // bottomSpace 10 it is 28 px high, anchored at the bottom centre.
                int height = 2 * (options.radius + options.bottomSpace);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                params.gravity = (Gravity.BOTTOM | Gravity.CENTER);
                indicator.setLayoutParams(params);
            }
            // When no options are given, the navigator is attached with its own defaults and the
            // layout's indicator size is kept.
            indicator.setNavigator(circleNavigator);
        }

        <V extends View> V getView(View parent, int resId) {
            // The return type is inferred from the assignment target, so a wrong id or view type
            // shows up as a ClassCastException at the call site.
            return parent.findViewById(resId);
        }
    }

}
