/*
 * Supplies a ViewPager with two pages: position 0 is a MyWorkableCouponFragment and position 1 a
 * MyOverdueCouponFragment. Both are created only when isAsHost is false; otherwise getItem returns
 * null for both positions.
 */
package com.bl.function.trade.promotion.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bl.function.trade.promotion.MyOverdueCouponFragment;
import com.bl.function.trade.promotion.MyWorkableCouponFragment;

public class CouponViewPagerAdapter extends FragmentPagerAdapter {
    private boolean isAsHost;

    public CouponViewPagerAdapter(FragmentManager fm,boolean isAsHost) {
        super(fm);
        this.isAsHost = isAsHost;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (!isAsHost){
                    fragment = new MyWorkableCouponFragment();
                }
                break;
            case 1:
                if (!isAsHost){
                    fragment = new MyOverdueCouponFragment();
                }
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count stays 2 whatever isAsHost is.
        return 2;
    }
}
