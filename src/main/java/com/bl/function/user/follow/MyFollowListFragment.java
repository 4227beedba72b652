/*
 * Hosts a two-tab pager inside a titled screen with a back button, tying a text tab indicator and
 * an underline indicator to the pager. onCreateView inflates the layout, wires the widgets and
 * then picks the starting tab from the arguments. This order matters because parserCurrentItem
 * uses the pager that initWidget looks up.
 */
package com.bl.function.user.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.function.user.follow.adapter.MyFollowingViewPagerAdapter;
import com.bl.widget.AdjustableViewPager;
import com.bl.widget.pageindicator.TextPageIndicator;
import com.bl.widget.pageindicator.UnderlineSlidingIndicator;
import com.dorvenex.sdk.core.page.PageManager;

import java.util.Arrays;

public class MyFollowListFragment extends Fragment implements View.OnClickListener {

    private TextPageIndicator textPageIndicator;
    private AdjustableViewPager myFollowingViewPager;
    private UnderlineSlidingIndicator underlineSlidingIndicator;
    private ImageView backButton;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the layout's root are ignored.
        view = inflater.inflate(R.layout.cs_layout_my_follow_list_fragment, null);
        initWidget();
        parserCurrentItem();
        return view;
    }

    private void initWidget() {
        TextView title = view.findViewById(R.id.title_tv);
        title.setText("管理关注");

        backButton = view.findViewById(R.id.back_btn);
        backButton.setVisibility(View.VISIBLE);

        // onClick switches on this tag, so the tag and its case label must match.
        backButton.setTag("back_btn");
        backButton.setOnClickListener(this);

        textPageIndicator = view.findViewById(R.id.text_page_indicator);
        underlineSlidingIndicator = view.findViewById(R.id.underline_indicator);
        myFollowingViewPager = view.findViewById(R.id.my_following_viewpager);
        // The adapter gets this fragment's child manager, not the Activity's fragment manager.
        myFollowingViewPager.setAdapter(new MyFollowingViewPagerAdapter(getChildFragmentManager()));
        // Keeps the page next to the current one alive, so switching between the two tabs does not
        // recreate it.
        myFollowingViewPager.setOffscreenPageLimit(1);
        myFollowingViewPager.setScrollable(true);
        textPageIndicator.bindSlidingIndicator(underlineSlidingIndicator);
        // The tab order gives currentItem its meaning: 0 is the first title and 1 is the second.
        textPageIndicator.setTabTitles(Arrays.asList("关注店铺", "关注宝贝"));
        textPageIndicator.setViewPager(myFollowingViewPager);
    }

    private void parserCurrentItem() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as 0, and any other value, such as 5, falls back to the first
            // tab; when there are no arguments at all, the pager stays on its starting page.
            int currentItem = bundle.getInt("currentItem");
            if (currentItem == 0 || currentItem == 1) {
                myFollowingViewPager.setCurrentItem(currentItem);
            } else {
                myFollowingViewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // A switch on a String throws if the tag is null, so every view routed here needs a tag;
        // only the back button is registered now.
        switch (tag) {
            case "back_btn":
                PageManager.getInstance().back(getActivity(), null, null);
                break;
        }
    }
}
