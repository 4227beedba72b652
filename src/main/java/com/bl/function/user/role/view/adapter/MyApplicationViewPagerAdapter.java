/*
 * Supplies four fixed fragments to a ViewPager, one per application status, in the array order the
 * tabs rely on.
 */
package com.bl.function.user.role.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bl.function.user.role.view.MyApplicationExpireFragment;
import com.bl.function.user.role.view.MyApplicationFailFragment;
import com.bl.function.user.role.view.MyApplicationSuccessFragment;
import com.bl.function.user.role.view.MyPendingApplicationFragment;

/**
 * 我的申请的四页，与标签顺序一致：审核通过、待审核、审核不通过、已失效
 */
public class MyApplicationViewPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public MyApplicationViewPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page is resumed and the others stop at started, so work a page does in
        // onResume runs when it is shown.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Reordering this array changes which fragment each tab index opens.
        fragments = new Fragment[]{
                new MyApplicationSuccessFragment(),
                new MyPendingApplicationFragment(),
                new MyApplicationFailFragment(),
                new MyApplicationExpireFragment()};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
