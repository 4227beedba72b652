/*
 * Serves a fixed pair of fragments, created once in the constructor, to a ViewPager; position
 * indexes straight into that array.
 */
package com.bl.function.user.follow.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bl.function.user.follow.MyFollowingGoodsFragment;
import com.bl.function.user.follow.MyFollowingStoreFragment;

/**
 * 管理关注的两页：0 关注店铺，1 关注宝贝
 */
public class MyFollowingViewPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public MyFollowingViewPagerAdapter(FragmentManager fragmentManager) {
        // 两页在 setUserVisibleHint(true) 时才加载，需要旧的可见性提示方式
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // Built eagerly; when the FragmentManager already holds restored pages,
        // FragmentPagerAdapter reuses those and does not call getItem.
        fragments = new Fragment[]{new MyFollowingStoreFragment(), new MyFollowingGoodsFragment()};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
