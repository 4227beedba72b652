/*
 * Supplies the two pages of a point list pager, each a PointListFragment built up front with index
 * "1" or "2". A page is created by adding its fragment to the pager container through the fragment
 * manager, unless it is already added. The fragment itself serves as the page key. setPrimaryItem
 * records the fragment on screen so getCurrentFragment can return it.
 */
package com.bl.function.user.wallet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bl.function.user.wallet.view.PointListFragment;

public class PointListViewPagerAdapter extends PagerAdapter {

    private Fragment[] fragments;
    FragmentManager fragmentManager;

    public PointListViewPagerAdapter(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
        // Fixed at two entries, so getCount is always 2 and the valid positions are 0 and 1.
        fragments = new Fragment[2];
        PointListFragment incomeFragment = new PointListFragment();
        incomeFragment.setIndex("1");
        fragments[0] = incomeFragment;
        PointListFragment expenditureFragment = new PointListFragment();
        expenditureFragment.setIndex("2");
        fragments[1] = expenditureFragment;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments[position];
        // Prevents adding the same fragment twice when the pager asks for a page again.
        // commitAllowingStateLoss lets the add go ahead even after state was saved.
        if (!fragment.isAdded()) {
            fragmentManager.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
        }
        return fragment;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return false;
    }

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    Fragment mCurrentFragment;

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

}
