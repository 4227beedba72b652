/*
 * Shows the member's point total above a two-tab pager of point records. onCreate reads the total
 * from the launching intent, then initWidget finds the views, links the title indicator to its
 * underline and to the pager, and sets the pager adapter. Clicks on the back icon and the about
 * link both come to onClick, which tells them apart by the string tag each view was given.
 */
package com.bl.function.user.wallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.user.wallet.adapter.PointListViewPagerAdapter;
import com.bl.widget.pageindicator.TextPageIndicator;
import com.bl.widget.pageindicator.UnderlineSlidingIndicator;
import com.dorvenex.sdk.core.page.PageManager;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

/*
 * Class: 我的积分页面
 */
public class MyPointPage extends FragmentActivity implements Observer, View.OnClickListener{
    //点击返回
    private ImageView imgBackButton;
    //关于积分
    private TextView aboutPointTextView;
    //TextPageIndicator
    private TextPageIndicator titleTextPageIndicator;
    //underlineIndicator
    private UnderlineSlidingIndicator underlineIndicator;
    //ViewPager
    private ViewPager viewPager;
    //PointListViewPagerAdapter
    private PointListViewPagerAdapter pointListViewPagerAdapter;
    //积分总数视图
    private TextView pointCountTextView;
    //积分总数
    private String points;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point_page);
        Intent intent = getIntent();
        // The total arrives as the string extra "params" and is shown exactly as given, with no
        // number parsing; when the extra is absent the page shows "0".
        points = intent.hasExtra("params") ? intent.getStringExtra("params") : "0";
        initWidget();
    }

    private void initWidget() {
        //点击返回
        imgBackButton = (ImageView) findViewById(R.id.img_back);
        // onClick switches on this tag, so it must match its case label exactly; the same holds
        // for the about link's tag below.
        imgBackButton.setTag("img_back");
        imgBackButton.setOnClickListener(this);
        //关于积分
        aboutPointTextView = (TextView) findViewById(R.id.about_point_textview);
        aboutPointTextView.setTag("about_point_textview");
        aboutPointTextView.setOnClickListener(this);
        //积分总数
        pointCountTextView = (TextView) findViewById(R.id.point_count_textview);
        pointCountTextView.setText(points);
        //TextPageIndicator
        titleTextPageIndicator = (TextPageIndicator) findViewById(R.id.text_page_indicator);
        //underlineIndicator
        underlineIndicator = (UnderlineSlidingIndicator) findViewById(R.id.underline_indicator);
        //ViewPager
        viewPager = (ViewPager) findViewById(R.id.live_list_view_pager);

        // Two tab titles are set, income first and expense second, and the indicator is then given
        // the pager to follow.
        titleTextPageIndicator.bindSlidingIndicator(underlineIndicator);
        // Set tab titles
        titleTextPageIndicator.setTabTitles(Arrays.asList("积分收入", "积分支出"));
        // Set view pager
        titleTextPageIndicator.setViewPager(viewPager);

        pointListViewPagerAdapter = new PointListViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pointListViewPagerAdapter);

        // With a limit of 1 the pager keeps one page on each side of the current one alive, so
        // with the two titled tabs both pages stay created while switching.
        viewPager.setOffscreenPageLimit(1);

        addPageChangeListener();
    }

    private void addPageChangeListener() {
    }

    @Override
    public void onClick(View v) {
        // The cast and switch expect every view sent here to carry a String tag, since a switch on
        // a null String throws NullPointerException; a new clickable view needs both a tag and a
        // case.
        String tag = (String) v.getTag();
        switch (tag) {
            //点击返回
            case "img_back":
                finish();
                break;
            //关于积分
            case "about_point_textview":
                // The about page is opened by its page name through PageManager, with this
                // activity as the context.
                PageManager.getInstance().navigate(this,"AboutPointPage");
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {

    }
}
