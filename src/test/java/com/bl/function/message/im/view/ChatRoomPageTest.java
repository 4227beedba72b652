package com.bl.function.message.im.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.bl.cloudstore.R;
import com.bl.function.message.MessageFixture;
import com.bl.function.user.UserPages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** 店铺首页“联系导购”：查导购（1403）后进入聊天室，发出的文字显示在聊天列表里。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class ChatRoomPageTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void contactTheShopGuideAndSendAText() throws Exception {
        MessageFixture.loginWithIm("13800000001");
        Activity shop = UserPages.open("ShopHomepage", "{\"shopCode\":\"SH01\"}");
        shop.findViewById(R.id.shop_contact_tv).performClick();
        UserPages.waitFor("guide looked up", () -> org.robolectric.Shadows.shadowOf(shop).peekNextStartedActivity() != null);
        ChatRoomPage chat = (ChatRoomPage) UserPages.follow(shop, "ChatRoom");

        EditText input = chat.findViewById(R.id.chat_input_et);
        input.setText("请问有新到的明前龙井吗？");
        chat.findViewById(R.id.chat_send_btn).performClick();

        UserPages.waitFor("message shown", () -> UserPages.texts(chat).contains("请问有新到的明前龙井吗？"));
        assertEquals("", input.getText().toString());
        assertTrue(UserPages.texts(chat).toString(), UserPages.texts(chat).contains("林晓"));
    }
}
