/*
 * Robolectric tests of the home page's message tab against the backend started in setUp. The first
 * test reads a group's unread count, opens its notifications and checks the count is gone on
 * return. The second sends an IM message from one account and checks that another account lists it
 * and opens the chat room. The third counts IMContext observers through reflection to check that
 * destroying the home page removes the message centre's registration.
 */
package com.bl.function.message.notification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bl.blim.model.BLSTextMessage;
import com.bl.cloudstore.R;
import com.bl.context.IMContext;
import com.bl.function.message.MessageFixture;
import com.bl.function.user.UserPages;
import com.bl.home.HomePage;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.tencent.imsdk.TIMConversationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** 首页“消息”tab：消息分组（1046）与未读数，点分组看通知列表（1044），看过即标为已读（1045）。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class MyMessageCenterFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
        MessageFixture.allowLocation();
    }

    @Test
    public void messageGroupsLeadToTheNotificationsWhichAreThenRead() throws Exception {
        MessageFixture.loginWithIm("13900000611");
        HomePage home = (HomePage) UserPages.open("YGHomePage", null);
        home.findViewById(R.id.home_tab_message).performClick();
        UserPages.waitFor("message groups", () -> UserPages.texts(home).contains("系统通知"));
        List<String> before = UserPages.texts(home);
        // The unread count is rendered as the text just before the group title, so it is read at
        // index minus one; "2" means two unread notifications.
        assertEquals("2", before.get(before.indexOf("系统通知") - 1));

        MessageFixture.clickText(home.getWindow().getDecorView(), "系统通知");
        Activity notices = UserPages.follow(home, "MessageGroupDetails");
        UserPages.waitFor("notifications", () -> UserPages.texts(notices).contains("欢迎来到悦购云店"));
        assertTrue(UserPages.texts(notices).contains("服务升级公告"));
        MessageFixture.clickText(notices.getWindow().getDecorView(), "查看详情");
        UserPages.waitFor("link opened", () -> shadowOf(notices).peekNextStartedActivity() != null);
        // Following the notification's link must start HomePage; the class of the next started
        // activity is compared.
        assertEquals(HomePage.class.getName(), UserPages.next(notices).getComponent().getClassName());

        // 回到消息 tab：两条已读，分组不再有未读数
        home.findViewById(R.id.home_tab_member).performClick();
        home.findViewById(R.id.home_tab_message).performClick();
        UserPages.waitFor("badge cleared", () -> {
            List<String> after = UserPages.texts(home);
            // With the badge gone, the check expects exactly one text between the tab label and
            // the group title.
            return after.indexOf("系统通知") == after.indexOf("消息") + 2;
        });
    }

    /** 会话列表：会员发来的 IM 消息在导购的消息中心列出（联系人信息 1513），点开进入与该会员的聊天室 */
    @Test
    public void aChatFromAMemberIsListedAndOpensTheChatRoom() throws Exception {
        BLSMember member = MessageFixture.loginWithIm("13900000612");
        IMContext im = IMContext.getInstance();
        // The first account sends into a C2C conversation whose id has the "BL" prefix that the
        // message centre strips before the 1513 lookup; idle(200) gives delivery time.
        im.sendMessage(im.getConversation(TIMConversationType.C2C, "BL100000000010003"), new BLSTextMessage("周末有品茶活动吗"));
        UserPages.idle(200);

        // The second login is the account whose message centre must list the conversation.
        MessageFixture.loginWithIm("13800000003");
        HomePage home = (HomePage) UserPages.open("YGHomePage", null);
        home.findViewById(R.id.home_tab_message).performClick();
        // 消息先列出，会员的昵称（新会员的昵称即手机号）随 1513 的回答填上
        UserPages.waitFor("conversation listed", () -> UserPages.texts(home).contains("周末有品茶活动吗")
                && UserPages.texts(home).contains("13900000612"));

        MessageFixture.clickText(home.getWindow().getDecorView(), "周末有品茶活动吗");
        Intent chat = UserPages.next(home);
        assertEquals(PageManager.getInstance().getClassnameForPage("ChatRoom"), chat.getComponent().getClassName());
        // The chat intent's params must name the sender's conversation, "BL" plus the member id
        // from the first login.
        assertTrue(chat.getStringExtra("params").contains("BL" + member.getMemberId()));
    }
    /** 首页销毁后，消息中心不再留在 IM 的观察者里（否则每条 IM 通知都让它重载会话、查联系人） */
    @Test
    public void aDestroyedMessageCenterStopsObservingIm() throws Exception {
        MessageFixture.loginWithIm("13900000613");
        // The baseline is taken after login but before any page exists, so registrations from
        // elsewhere do not count.
        int before = imObservers();
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class,
                UserPages.intentFor("YGHomePage", null)).setup();
        controller.get().findViewById(R.id.home_tab_message).performClick();
        UserPages.idle(300);
        // Opening the message tab must add exactly one observer under the counted key.
        assertEquals(before + 1, imObservers());
        controller.pause().stop().destroy();
        // After the full pause, stop and destroy sequence, the count must return to the baseline.
        assertEquals(before, imObservers());
    }

    private static int imObservers() throws Exception {
        // Reads a private field by name; renaming it makes the test fail with
        // NoSuchFieldException.
        Field field = IMContext.class.getDeclaredField("dataBindList");
        field.setAccessible(true);
        // Only the delete-conversation key is counted, which is one of the four keys the message
        // centre registers.
        return ((Map<String, java.util.Observable>) field.get(IMContext.getInstance()))
                .get(IMContext.IM_KEY_DELETE_CONVERSATION).countObservers();
    }
}
