package com.bl.function.trade.store.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.bl.function.trade.store.view.fragment.FeedBaseFragment;
import com.bl.function.trade.store.view.fragment.IFeedLoadCompleteListener;
import com.bl.function.trade.store.view.fragment.NewNewCommodityFragment;
import com.bl.function.trade.store.view.fragment.ShoppingFeedFragmentV2;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.homepage.model.BLSTab;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragmentPageAdapterV2 extends FragmentPagerAdapter {

    private String storeCode;//云超id
    private String storeType;
    /**
     * Milliseconds at the last initData, used as the item id offset.
     */
    private long time;

    /**
     * 页面集合
     */
    private List<Fragment> fragments;

    /**
     * 页面Title集合
     */
    private List<String> tabTitles;

    private List<BLSTab> tabs;

    public ShoppingFragmentPageAdapterV2(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        tabs = new ArrayList<>();
        tabTitles = new ArrayList<>();
    }

    /**
     * Sends the member change to each fragment of the two kinds that handle it; other fragments
     * are skipped.
     */
    public void notifyMemberChanged(BLSMember member) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof ShoppingFeedFragmentV2) {
                    ((ShoppingFeedFragmentV2) fragments.get(i)).notifyMemberChanged(member);
                }
                if (fragments.get(i) instanceof NewNewCommodityFragment) {
                    ((NewNewCommodityFragment) fragments.get(i)).notifyMemberChanged(member);
                }
            }
        }
    }

    /**
     * The tab list is kept as given, not copied. Fragments and titles are rebuilt in tab order, so
     * index i means the same tab in all three lists.
     */
    public void initData(List<BLSTab> tabs, String storeCode, String storeType, IFeedLoadCompleteListener listener) {
        time = System.currentTimeMillis();
        this.storeCode = storeCode;
        this.storeType = storeType;
        this.tabs = tabs;
        fragments.clear();
        tabTitles.clear();
        for (BLSTab tab : tabs) {
            FeedBaseFragment fragment;
            if (tab.getTabType() == ComponentTypeManager.FEED_NEWWEEK) {
                fragment = NewNewCommodityFragment.newInstance(storeCode, storeType, "YGHomePagehome");
            } else {
                fragment = ShoppingFeedFragmentV2.newInstance(tab.getTabType(), storeCode, storeType, tab.getComponentList(), "YGHomePagehome");
                ((ShoppingFeedFragmentV2) fragment).setLoadCompleteListener(listener);
            }
            tabTitles.add(tab.getTabTitle());
            fragments.add(fragment);
        }
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public List<String> getTabTitles() {
        return tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // With time T, positions 0, 1, 2 get ids T, T+1, T+2, so the ids change whenever initData
        // runs again.
        return super.getItemId(position) + time;
    }
}
