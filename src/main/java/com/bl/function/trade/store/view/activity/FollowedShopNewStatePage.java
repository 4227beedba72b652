/*
 * Two-tab activity. onCreate reads the store code, store type and start tab from the JSON params
 * extra, builds the feed and new-goods fragments for that store, and binds them to a ViewPager and
 * a TextPageIndicator that has titles and subtitles. showSubTitle and hideSubTitle are public so
 * code outside this class can toggle the subtitles; they work only after onCreate has run.
 */
package com.bl.function.trade.store.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.adapter.ContentViewPagerAdapter;
import com.bl.function.trade.store.view.fragment.FollowFeedFlowFragment;
import com.bl.function.trade.store.view.fragment.FollowNewCommodityFragment;
import com.bl.widget.pageindicator.TextPageIndicator;
import com.bl.widget.pageindicator.UnderlineSlidingIndicator;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 关注店铺动态页：“动态”（关注店铺的动态流）和“上新”（关注店铺的新品）两个页签。
 * 参数 storeCode、storeType 限定门店，currentItem 指定初始页签。
 * 列表滚到顶部时页签显示副标题，离开顶部时隐藏。
 */
public class FollowedShopNewStatePage extends AppCompatActivity {

    private TextPageIndicator textPageIndicator;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_followed_shop_new_state);

        String storeCode = null;
        String storeType = null;
        int currentItem = 0;
        // A missing extra gives null params, leaving both store values null and the tab at 0. Each
        // key is also skipped when it is absent or JSON null.
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        if (params != null) {
            if (params.has("storeCode") && !params.get("storeCode").isJsonNull()) {
                storeCode = params.get("storeCode").getAsString();
            }
            if (params.has("storeType") && !params.get("storeType").isJsonNull()) {
                storeType = params.get("storeType").getAsString();
            }
            if (params.has("currentItem") && !params.get("currentItem").isJsonNull()) {
                currentItem = params.get("currentItem").getAsInt();
            }
        }

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The order matches both title arrays below, with index 0 being 动态.
        Fragment[] fragments = new Fragment[]{
                FollowFeedFlowFragment.newInstance(storeCode, storeType),
                FollowNewCommodityFragment.newInstance(storeCode, storeType)};
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ContentViewPagerAdapter(getSupportFragmentManager(), fragments, new String[]{"动态", "上新"}));
        // With only two pages, a limit of 1 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(1);

        JsonArray titles = new JsonArray();
        // Each tab title is an object with title and subTitle keys, built by tabTitle.
        titles.add(tabTitle("动态", "关注店铺的最新动态"));
        titles.add(tabTitle("上新", "关注店铺的新品"));
        textPageIndicator = findViewById(R.id.text_page_indicator);
        textPageIndicator.bindSlidingIndicator((UnderlineSlidingIndicator) findViewById(R.id.underline_indicator));
        textPageIndicator.setTabTitles(titles);
        // A start tab of 2 or more falls back to the first tab.
        textPageIndicator.setViewPager(viewPager, currentItem < fragments.length ? currentItem : 0);
    }

    private JsonObject tabTitle(String title, String subTitle) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("title", title);
        jsonObject.addProperty("subTitle", subTitle);
        return jsonObject;
    }

    public void showSubTitle() {
        textPageIndicator.showSubTitle();
    }

    public void hideSubTitle() {
        textPageIndicator.hideSubTitle();
    }

    @Override
    public void onBackPressed() {
        PageManager.getInstance().back(this, null, null);
    }
}
