/*
 * Pages a fixed array of fragments in a ViewPager, with optional titles. initFragments swaps both
 * arrays and notifies the pager. Because getItemPosition always answers POSITION_NONE, the pager
 * then drops every existing page and rebuilds from the new array.
 */
package com.bl.function.trade.store.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 内容页 ViewPager 的适配器，页面为给定的 Fragment 数组，标题可为 null。
 * initFragments 换成新的一组页面后，旧页面全部移除重建。
 */
public class ContentViewPagerAdapter extends FragmentStatePagerAdapter {
    private Fragment[] fragments;
    private String[] titles;

    public ContentViewPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void initFragments(Fragment[] fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // A null fragment array counts as zero pages.
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // 换页后不复用旧的页面
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles may be shorter than the fragments; for example, three pages with two titles
        // leave the third page untitled.
        if (titles == null || position >= titles.length) {
            return null;
        }
        return titles[position];
    }
}
