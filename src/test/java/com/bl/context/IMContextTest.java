package com.bl.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bl.blim.model.BLSBaseConversation;
import com.bl.blim.model.BLSTextMessage;
import com.bl.function.message.MessageFixture;
import com.bl.function.user.UserPages;
import com.dorvenex.sdk.service.model.BLSMember;
import com.tencent.imsdk.TIMConversationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

/** IM 替身：会员发给导购的消息，导购登录 IM 后收到，并出现在 IMContext 读出的会话列表里（未读 1 条）。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class IMContextTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aSentMessageReachesThePeersConversationListAtItsLogin() throws Exception {
        StandInServer.start();
        BLSMember member = MessageFixture.loginWithIm("13900000613");
        IMContext im = IMContext.getInstance();
        im.sendMessage(im.getConversation(TIMConversationType.C2C, "BL100000000010003"), new BLSTextMessage("这款茶叶还有货吗"));
        UserPages.idle(200);

        AtomicReference<List<Object>> received = new AtomicReference<>();
        im.addObserver((o, messages) -> received.set((List<Object>) messages), IMContext.IM_KEY_NEW_MESSAGE);
        MessageFixture.loginWithIm("13800000003");
        UserPages.waitFor("message delivered", () -> received.get() != null);

        AtomicReference<List<BLSBaseConversation>> conversations = new AtomicReference<>();
        im.addObserver((o, list) -> conversations.set((List<BLSBaseConversation>) list), IMContext.IM_KEY_NEW_CONVERSATION_LIST);
        im.loadConversationListNew();
        UserPages.waitFor("conversation list", () -> conversations.get() != null);

        BLSBaseConversation fromMember = null;
        for (BLSBaseConversation c : conversations.get()) {
            if (("BL" + member.getMemberId()).equals(c.getIdentify())) {
                fromMember = c;
            }
        }
        assertNotNull(fromMember);
        assertEquals("这款茶叶还有货吗", fromMember.getLastMessageSummary());
        assertEquals(1, fromMember.getUnreadNum());
    }
}
