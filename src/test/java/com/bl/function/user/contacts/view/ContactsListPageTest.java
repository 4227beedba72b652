/*
 * Runs a friend request between a member and a guide on two accounts in one test. The member finds
 * the guide through the scan page's search and sends the request from the card page.
 * UserPages.login then switches to the guide, who accepts it in the request list and then sees the
 * member in the contact list. Each step waits for text to appear, since every page loads from the
 * server asynchronously.
 */
package com.bl.function.user.contacts.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.bl.cloudstore.R;
import com.bl.function.message.MessageFixture;
import com.bl.function.user.UserPages;
import com.bl.function.user.base.view.UserBoardPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * 联系人：会员从联系人页“+”经扫码页的搜索找到导购（1236），在名片页加为好友（1059）；
 * 导购在“新的朋友”里接受（1058）后，会员带着简介出现在导购的联系人列表（1056）里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class ContactsListPageTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void memberAddsTheGuideWhoAcceptsAndListsHer() throws Exception {
        // 会员小悦（简介“爱喝茶的上班族”）加导购周颖，别的测试都不用周颖
        UserPages.login("13800000001");
        Activity contacts = UserPages.open("ContactListPage", null);
        contacts.findViewById(R.id.ibAddContact).performClick();
        Activity scan = UserPages.follow(contacts, "ScanQrcodePage");
        scan.findViewById(R.id.search_layout).performClick();
        Activity search = UserPages.follow(scan, "SearchGuidePage");
        ((EditText) search.findViewById(R.id.search_et)).setText("周颖");
        // Search results arrive asynchronously; the shop name appearing means the guide was found.
        UserPages.waitFor("guide found", () -> UserPages.texts(search).contains("潮流服饰馆"));

        // The result row is clicked by its shop text, not by a view id.
        MessageFixture.clickText(search.getWindow().getDecorView(), "潮流服饰馆");
        UserBoardPage board = (UserBoardPage) UserPages.follow(search, "ContactDetail");
        UserPages.waitFor("board", () -> UserPages.texts(board).contains("加为好友"));
        MessageFixture.clickText(board.getWindow().getDecorView(), "加为好友");
        UserPages.waitFor("request sent", () -> UserPages.texts(board).contains("待通过验证"));

        // Logging in the guide's mobile replaces the member as the current user, so the request
        // sent above must already be stored on the server.
        UserPages.login("13800000004");
        Activity apply = UserPages.open("ContactApplyListPage", null);
        UserPages.waitFor("request listed", () -> UserPages.texts(apply).contains("接受"));
        MessageFixture.clickText(apply.getWindow().getDecorView(), "接受");
        UserPages.waitFor("accepted", () -> "好友添加成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity guideContacts = UserPages.open("ContactListPage", null);
        // 会员行显示昵称和会员简介
        UserPages.waitFor("member listed", () -> UserPages.texts(guideContacts).contains("小悦"));
        assertTrue(UserPages.texts(guideContacts).toString(), UserPages.texts(guideContacts).contains("爱喝茶的上班族"));
        // The exact count line holds only while the member is the guide's sole contact.
        assertTrue(UserPages.texts(guideContacts).contains("— 共1位联系人 —"));
    }
}
