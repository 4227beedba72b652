/*
 * Supplies a two-page pager, with the scan page at position 0 and the scan-to-buy page at position
 * 1. Both pages are built once in the constructor and served from a fixed array. The first page is
 * also kept in its own field so callers can reach it through getFragment.
 */
package com.ixrarex.bailianmobile.component.lib_barcodescanner.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.bailianmobile.component.lib_barcodescanner.fragment.ScannerFragment;
import com.ixrarex.bailianmobile.component.lib_barcodescanner.fragment.ScannerShopFragment;

public class ScannerFraAdapter extends FragmentPagerAdapter {

    private final Fragment mFrag1;
    private Fragment[] frag;


    public ScannerFraAdapter(FragmentManager fm){
        super(fm);
        mFrag1 = new ScannerFragment();
        ScannerShopFragment mFrag2 = new ScannerShopFragment();
        CC cc = CC.obtainBuilder("quickhome")
                .setActionName("getScScanCodeFragment")
                .build();
        cc.call();
        frag = new Fragment[]{mFrag1,mFrag2};

    }
    @Override
    public Fragment getItem(int position) {
        // A position other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        return frag[position];
    }

    @Override
    public int getCount() {
        return frag.length;
    }

    public ScannerFragment getFragment(){
        return (ScannerFragment) mFrag1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String[] title = new String[]{"扫一扫","扫码购"};
        // Any position other than 0 gets the second title.
        return position == 0 ? title[0] : title[1];
    }
}
