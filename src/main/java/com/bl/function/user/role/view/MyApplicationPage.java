/*
 * Shows the user's applications in four ViewPager tabs, with a text indicator bound to a sliding
 * underline, and picks the starting tab from a "type" value in the JSON "params" extra. onCreate
 * builds the indicator and pager before parsing the intent, because parseIntent moves the pager.
 * onNewIntent parses again, so a relaunch with new params switches tabs. The public constants name
 * the tab indices, and the failed and expired list fragments query with the same numbers as
 * request status.
 */
package com.bl.function.user.role.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.bl.function.user.role.view.adapter.MyApplicationViewPagerAdapter;
import com.bl.widget.pageindicator.TextPageIndicator;
import com.bl.widget.pageindicator.UnderlineSlidingIndicator;
import com.dorvenex.sdk.core.page.PageManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的审核Activity
 */
public class MyApplicationPage extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tab indices in the same order as the titles in initViewPagerIndicator. For example,
     * FAIL_APPLICATION_TYPE 2 is the third tab.
     */
    public static final int SUCCESS_APPLICATION_TYPE = 0;
    public static final int PENDING_APPLICATION_TYPE = 1;
    public static final int FAIL_APPLICATION_TYPE = 2;
    public static final int EXPIRE_APPLICATION_TYPE = 3;

    private TextPageIndicator textPageIndicator;

    private UnderlineSlidingIndicator underlineSlidingIndicator;

    private ViewPager myApplicationViewPager;
    /**
     * Last tab index read from params. It falls back to 0 when "type" is absent, while missing or
     * malformed params leave the previous value unchanged.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_my_application);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    private void initView() {
        View returnBtn = findViewById(R.id.back_btn);
        returnBtn.setTag("back_btn");
        returnBtn.setOnClickListener(this);
        textPageIndicator = (TextPageIndicator) findViewById(R.id.text_page_indicator);
        underlineSlidingIndicator = (UnderlineSlidingIndicator) findViewById(R.id.underline_indicator);
        myApplicationViewPager = (ViewPager) findViewById(R.id.my_application_viewpager);
        initViewPagerIndicator();
        parseIntent(getIntent());
    }

    private void parseIntent(Intent intent) {
        if (null == intent || !intent.hasExtra("params")) {
            return;
        }
        String params = intent.getStringExtra("params");
        if (params == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            // The cast expects "type" to hold a JSON integer. For example, {"type":3} opens the
            // fourth tab.
            type = jsonObject.has("type") ? (int) jsonObject.get("type") : 0;
            myApplicationViewPager.setCurrentItem(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ViewPager指示器部分的初始化
     */
    private void initViewPagerIndicator() {
        // The four titles below must stay in line with the adapter's pages and with the constants
        // above.
        myApplicationViewPager.setAdapter(new MyApplicationViewPagerAdapter(getSupportFragmentManager()));

        textPageIndicator.bindSlidingIndicator(underlineSlidingIndicator);

        List<String> tabTitles = Arrays.asList("审核通过", "待审核", "审核不通过", "已失效");
        textPageIndicator.setTabTitles(tabTitles);
        textPageIndicator.setViewPager(myApplicationViewPager);
    }

    @Override
    public void onClick(View v) {
        switch ((String) v.getTag()) {
            case "back_btn":
                PageManager.getInstance().back(this, null, null);
                break;
            default:
                break;
        }

    }
}
