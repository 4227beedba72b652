/*
 * Hosts the bottom tab bar and swaps one fragment per tab into the content area. Each tab's
 * TextView is keyed by its item number in a SparseArray, and each fragment is tagged with the same
 * number as a string. setCurrentItem uses that tag to find fragments already added, including ones
 * restored by the fragment manager. onCreate and onNewIntent both route the intent through
 * handleIntent, which picks the tab, then opens any requested page, then hands the intent to
 * JPushHelper. currentItem is 0 only before the first tab is chosen.
 */
package com.bl.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.message.NewNotificationIcon;
import com.bl.function.message.notification.view.MyMessageCenterFragment;
import com.bl.function.trade.store.view.fragment.ShoppingFragmentV2;
import com.bl.function.user.NewCloudMemberFragment;
import com.bl.toolkit.JPushHelper;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.BLCloudUrlParser;
import com.dorvenex.sdk.core.page.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页（YGHomePage）：底部 tab 栏切换 门店首页（1）、消息（2）、我的（4），tab 页面首次选中时创建，之后只显示/隐藏。
 * 页面参数 params：currentItem 选中的 tab（不带时保持当前 tab，首次打开为门店首页），page 选中后再打开的页面
 * （如 "MyWallet"），storeCode/storeType/storeName 门店首页据此切换门店；推送通知带来的 notice 交给 JPushHelper 跳转。
 */
public class HomePage extends AppCompatActivity implements View.OnClickListener {

    public static final int ITEM_STORE = 1;
    public static final int ITEM_MESSAGE = 2;
    public static final int ITEM_MEMBER = 4;

    /**
     * Keyed by item number, so index-based loops run in key order: store, message, member.
     */
    private final SparseArray<TextView> tabs = new SparseArray<>();
    private NewNotificationIcon messageRedIcon;
    private int currentItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_home_page);
        tabs.put(ITEM_STORE, (TextView) findViewById(R.id.home_tab_store));
        tabs.put(ITEM_MESSAGE, (TextView) findViewById(R.id.home_tab_message));
        tabs.put(ITEM_MEMBER, (TextView) findViewById(R.id.home_tab_member));
        // All three tabs share this activity as click listener; onClick reads the item number from
        // the view's tag.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.valueAt(i).setOnClickListener(this);
        }
        messageRedIcon = findViewById(R.id.home_tab_message_point);
        handleIntent(getIntent());
    }

    /**
     * PageManager.back 与通知以 CLEAR_TOP|SINGLE_TOP、链接与 navigate（首页 singleTask）都回到已打开的首页；门店首页从 getIntent() 读参数，所以先换上新的 intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BLCloudUrlParser.parseIntentToGetCloudStore(intent, null);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        // Redrawn on every resume, so the dot is refreshed each time the page comes back to the
        // front.
        super.onResume();
        refreshMessageRedIcon();
    }

    @Override
    public void onClick(View v) {
        // The tag must be a numeric string such as "4"; it is parsed straight into the item
        // number.
        setCurrentItem(Integer.parseInt((String) v.getTag()));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 消息 tab 上的未读红点
     */
    public void refreshMessageRedIcon() {
        messageRedIcon.refresh(true);
    }

    private void handleIntent(Intent intent) {
        // With no params, or params without currentItem, the tab stays where it is; on first open
        // currentItem is 0, so the store tab is used.
        int item = currentItem == 0 ? ITEM_STORE : currentItem;
        String page = null;
        String params = intent.getStringExtra("params");
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject json = new JSONObject(params);
                // optInt keeps the fallback when the key is missing; optString returns an empty
                // string when "page" is missing, which the isEmpty check below treats as no page.
                item = json.optInt("currentItem", item);
                page = json.optString("page");
            } catch (JSONException e) {
                // Malformed JSON leaves the fallback tab and no page to open.
                e.printStackTrace();
            }
        }
        // An item number with no tab, such as 3, falls back to the store tab.
        setCurrentItem(tabs.get(item) != null ? item : ITEM_STORE);
        // The tab is switched first, so the requested page opens above the home page with the
        // chosen tab beneath it.
        if (!TextUtils.isEmpty(page)) {
            PageManager.getInstance().navigate(this, page);
        }
        JPushHelper.handleCloudStorePushNavigate(this, intent);
    }

    private void setCurrentItem(int item) {
        // 消息 tab 要登录（MyMessageCenterFragment.onCreateView 标着 @ReqLogin，游客建不出它的视图）：游客去登录页，留在原来的 tab
        if (item == ITEM_MESSAGE && UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            // On first open currentItem is still 0, so a guest lands on the store tab behind the
            // login page.
            item = currentItem == 0 ? ITEM_STORE : currentItem;
        }
        currentItem = item;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // One transaction covers every tab: the selected one is added on first use or else shown,
        // the rest are hidden, so fragments keep their views and state between switches.
        for (int i = 0; i < tabs.size(); i++) {
            int tabItem = tabs.keyAt(i);
            Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(tabItem));
            if (tabItem == item) {
                if (fragment == null) {
                    transaction.add(R.id.home_content, createFragment(tabItem), String.valueOf(tabItem));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // Text color alone marks the selected tab.
            tabs.valueAt(i).setTextColor(ContextCompat.getColor(this,
                    tabItem == item ? R.color.cs_text_black : R.color.cs_text_gray_AAAEB9));
        }
        // 回到首页时可能已过 onSaveInstanceState
        transaction.commitAllowingStateLoss();
    }

    private Fragment createFragment(int item) {
        switch (item) {
            case ITEM_MESSAGE:
                return new MyMessageCenterFragment();
            case ITEM_MEMBER:
                return new NewCloudMemberFragment();
            // ITEM_STORE and any other value get the store page.
            default:
                return new ShoppingFragmentV2();
        }
    }
}
