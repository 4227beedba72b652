/*
 * Lists the user's coupons on two swipeable pages, usable and expired. A ViewPager gets its
 * fragments from CouponViewPagerAdapter, while a text tab strip and an underline indicator follow
 * the pager, so tapping a tab or swiping moves both.
 */
package com.bl.function.trade.promotion;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.bl.function.trade.promotion.adapter.CouponViewPagerAdapter;
import com.bl.widget.pageindicator.TextPageIndicator;
import com.bl.widget.pageindicator.UnderlineSlidingIndicator;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;

import java.util.Arrays;

/**
 * 我的优惠券：可使用 / 已过期两页
 */
public class MyCouponListPage extends AppCompatActivity {

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_my_coupon_list);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ViewPager viewPager = findViewById(R.id.coupon_viewpager);
        // Child fragments use the support fragment manager, so the pager keeps them across page
        // swipes.
        viewPager.setAdapter(new CouponViewPagerAdapter(getSupportFragmentManager(), false));
        TextPageIndicator textPageIndicator = findViewById(R.id.text_page_indicator);
        UnderlineSlidingIndicator underlineSlidingIndicator = findViewById(R.id.underline_indicator);
        // The underline is bound to the text indicator before the pager is attached, so both
        // follow the same page changes.
        textPageIndicator.bindSlidingIndicator(underlineSlidingIndicator);
        // 标题顺序与 CouponViewPagerAdapter 的页一致
        textPageIndicator.setTabTitles(Arrays.asList("可使用", "已过期"));
        // Attached last, after the titles are in place, so the indicator can lay out its tabs for
        // the pager's pages.
        textPageIndicator.setViewPager(viewPager);
    }

    /**
     * Back, whether from the button or the system key, goes through PageManager.
     */
    @Override
    public void onBackPressed() {
        PageManager.getInstance().back(this, null, null);
    }
}
