/*
 * Covers following shops and people. Some tests follow through the UI and check the list pages;
 * others set the follow up front through CloudMemberContext and await it, so the page under test
 * has data on first load. The last test runs logged out, builds the follow button in code and
 * checks that the follow leads to the login page.
 */
package com.bl.function.user.follow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.function.message.MessageFixture;
import com.bl.function.user.UserPages;
import com.bl.toolkit.ui.follow.FollowManager;
import com.bl.widget.FollowButton;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.StandInServer;

/** 关注：在店铺首页关注店铺（1050）后出现在“管理关注”（1049）里；我关注的人（1049 type 0）打开其个人主页，在那里取关、再关注（1018）；关注店铺的动态。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MyFollowerPageTest {

    @Before
    public void setUp() {
        StandInServer.start();
        MessageFixture.allowLocation();
    }

    @Test
    public void aShopFollowedOnItsHomepageIsListedUnderMyFollows() throws Exception {
        UserPages.login("13900000801");
        Activity shop = UserPages.open("ShopHomepage", "{\"shopCode\":\"SH02\"}");
        UserPages.waitFor("follow button", () -> UserPages.texts(shop).contains("关注店铺"));
        shop.findViewById(R.id.follow_button).performClick();
        // The label changing to the followed text marks the 1050 follow as done before the list
        // page is opened.
        UserPages.waitFor("followed", () -> UserPages.texts(shop).contains("已关注"));

        Activity mine = UserPages.open("MyFollower", "{\"currentItem\":0}");
        UserPages.waitFor("followed shop listed", () -> UserPages.texts(mine).contains("潮流服饰馆"));
    }

    @Test
    public void peopleIFollowOpenTheirHomepage() throws Exception {
        BLSMember me = UserPages.login("13900000802");
        // The follow is created and awaited before the list opens, so the followee is there on
        // first load.
        StandInBackend.await(CloudMemberContext.getInstance().setFollow(me, "100000000010003", 1));
        Activity followees = UserPages.open("MyFollowee", null);
        UserPages.waitFor("followee listed", () -> UserPages.texts(followees).contains("导购小林"));

        MessageFixture.clickText(followees.getWindow().getDecorView(), "导购小林");
        Activity homepage = UserPages.follow(followees, "PersonalHomepage");
        // Name, member id and the followed state must all be on the page before the button is
        // tapped.
        UserPages.waitFor("member's page", () -> UserPages.texts(homepage).containsAll(List.of("导购小林", "100000000010003", "已关注")));

        // 个人主页的关注按钮：取关要在确认框里点“确定”，再点一次重新关注（1018）
        MessageFixture.clickText(homepage.getWindow().getDecorView(), "已关注");
        // The unfollow only goes through once "确定" is tapped in the confirm dialog.
        MessageFixture.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        UserPages.waitFor("unfollowed", () -> UserPages.texts(homepage).contains("+关注"));
        MessageFixture.clickText(homepage.getWindow().getDecorView(), "+关注");
        UserPages.waitFor("followed again", () -> UserPages.texts(homepage).contains("已关注"));
    }

    /** 关注店铺的动态（1232）与上新（1233）只有已关注的店铺 */
    @Test
    public void followFeedsShowOnlyFollowedShops() throws Exception {
        BLSMember me = UserPages.login("13900000803");
        // Only one shop is followed before the feed opens, so the other shop's name must stay
        // absent.
        StandInBackend.await(CloudMemberContext.getInstance().setMerchantFollow(me, "SH01", 1, 1));
        Activity feeds = UserPages.open("FollowedShopNewStatePage", "{\"storeCode\":\"S001\",\"storeType\":\"1\"}");
        UserPages.waitFor("followed shop's feed", () -> UserPages.texts(feeds).contains("茶香小铺"));
        assertFalse(UserPages.texts(feeds).contains("潮流服饰馆"));
    }

    /** 未登录时点关注去登录页；所在页面不是直播页（路由表里没有 LivePlay）也不出错 */
    @Test
    public void aLoggedOutFollowGoesToLogin() throws Exception {
        UserInfoContext.getInstance().setUser(null);
        Activity home = UserPages.open("YGHomePage", null);
        // The button is built in code on the home page and never added to a layout; FollowManager
        // gets the page's title from PageManager as its page name.
        FollowButton button = new FollowButton(home);
        new FollowManager(home).setPageName(PageManager.getInstance().getTitleForPageByClassName(home.getLocalClassName()))
                .setFollowClick(button, "导购小林");
        // getNextStartedActivity consumes each intent, so the loop walks the home page's started
        // intents in order until one targets the class PageManager maps to LoginIndex. Running out
        // gives null, which fails the assertion.
        Intent login;
        do {
            login = shadowOf(home).getNextStartedActivity();
        } while (login != null && !PageManager.getInstance().getClassnameForPage("LoginIndex").equals(login.getComponent().getClassName()));
        assertTrue("login page opened", login != null);
    }
}
