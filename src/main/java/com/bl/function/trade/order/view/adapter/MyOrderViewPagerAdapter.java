/*
 * Supplies five order-list tabs, each an OrderFragment set to one order-list type, with titles in
 * the same order. getItem builds a fresh fragment on every call and records it in fragments, so
 * getFragment can later return the instance last built for a tab. Positions outside 0 to 4 yield
 * no fragment and an empty title.
 */
package com.bl.function.trade.order.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bl.function.trade.order.view.OrderListType;
import com.bl.function.trade.order.view.fragment.OrderFragment;
import com.bl.function.trade.store.view.adapter.ViewPagerAdapter;

public class MyOrderViewPagerAdapter extends ViewPagerAdapter {

        /**
         * Indexed by tab position. An entry stays null until getItem has built that tab, and a
         * later getItem call for the same position replaces it.
         */
        private Fragment[] fragments = new Fragment[5];


        public MyOrderViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment  fragment = null ;

            switch (position) {
                case 0:
                    fragment = new OrderFragment();
                    ((OrderFragment) fragment).setType(OrderListType.ALL_ORDER);
                    break;
                case 1:
                    fragment = new OrderFragment();
                    ((OrderFragment) fragment).setType(OrderListType.WAIT_FOR_PAYMENT);
                    break;
                case 2:
                    fragment = new OrderFragment();
                    ((OrderFragment) fragment).setType(OrderListType.WAIT_FOR_ORDER_TAKING);
                    break;
                case 3:
                    fragment = new OrderFragment();
                    ((OrderFragment) fragment).setType(OrderListType.WAIT_FOR_CONFIRM);
                    break;
                case 4:
                    fragment = new OrderFragment();
                    ((OrderFragment) fragment).setType(OrderListType.WAIT_FOR_PICK);
                    break;
                default:
                    ;
            }

            if (fragments == null){
                fragments = new Fragment[5];
            }
            // Only positions 0 to 4 produce a fragment, so the array index is always in range
            // here.
            if (fragment != null){
                fragments[position] = fragment;
            }

            return fragment;
        }



        /**
         * Returns null for an index of 5 or more or for a tab not built yet; a negative index
         * throws ArrayIndexOutOfBoundsException.
         */
        public Fragment getFragment(int index) {
            if (fragments == null || fragments.length <= index)
                return null;
            return fragments[index];
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow getItem's order, so position 3 is titled 待收货 and shows
            // WAIT_FOR_CONFIRM orders.
            String title = "";
            switch (position){
                case   0:
                    title = "全部";
                    break;
                case 1:
                    title = "待付款";
                    break;
                case 2:
                    title = "待接单";
                    break;
                case 3:
                    title = "待收货";
                    break;
                case 4:
                    title = "待自提";
                    break;
                default:
                    ;
            }
            return title;
        }
}
