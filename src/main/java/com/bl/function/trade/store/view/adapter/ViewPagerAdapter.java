/*
 * Base for tab pagers. Subclasses must supply getItem and getCount, which FragmentPagerAdapter
 * leaves abstract.
 */
package com.bl.function.trade.store.view.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 页签式 ViewPager 的 Fragment 适配器基类，子类给出各页的 Fragment、页数和标题。
 */
public abstract class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
