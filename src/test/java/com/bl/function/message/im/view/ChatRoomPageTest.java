/*
 * Robolectric tests for the chat room reached from a shop homepage; both tests log in with IM,
 * open the shop page, tap contact and follow the started intent into ChatRoomPage. The first test
 * sends text through the input and send button. It then feeds two gallery results, a real PNG and
 * an undecodable file, and polls the bound view model's message list for each image message's send
 * status. The second test opens the goods list and checks a tag's color. Native graphics mode lets
 * Bitmap encode real PNG bytes, and StandInServer is started before every test.
 */
package com.bl.function.message.im.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.bl.blim.model.BLSImageMessage;
import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivitySimpleChatBinding;
import com.bl.function.message.MessageFixture;
import com.bl.function.trade.TradeFixture;
import com.bl.function.user.UserPages;
import com.tencent.imsdk.TIMMessageStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.server.StandInServer;

/**
 * 店铺首页“联系导购”：查导购（1403）后进入聊天室，发出的文字显示在聊天列表里，相册里选的图片发出
 * （原生图形，与启动命令一样：BitmapFactory 经 java.io.FileDescriptor 读文件）。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.umeng")
public class ChatRoomPageTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void contactTheShopGuideAndSendATextAndAPicture() throws Exception {
        ChatRoomPage chat = chatWithTheGuideOfSH01();

        EditText input = chat.findViewById(R.id.chat_input_et);
        input.setText("请问有新到的明前龙井吗？");
        chat.findViewById(R.id.chat_send_btn).performClick();

        UserPages.waitFor("message shown", () -> UserPages.texts(chat).contains("请问有新到的明前龙井吗？"));
        // An empty input field shows that the send button took the text and cleared it, not just
        // that the text appeared.
        assertEquals("", input.getText().toString());
        assertTrue(UserPages.texts(chat).toString(), UserPages.texts(chat).contains("林晓"));

        // 发图片：从相册选一张，IMImageSender 解出尺寸后发出，消息转为发送成功
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x30 ARGB bitmap compressed at quality 100 gives real PNG bytes, so the image path
        // has something it can decode for a size.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        pickFromGallery(chat, "gallery.png", png.toByteArray());
        // The binding is read from the first child of the content frame, the layout the activity
        // inflated. Through it the test checks the view model's messages directly, because image
        // messages show no text for texts() to find.
        CsActivitySimpleChatBinding binding = DataBindingUtil.getBinding(((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0));
        UserPages.waitFor("picture sent", () -> binding.getChatRoomVM().getMessageListField().get().stream().anyMatch(
                m -> m instanceof BLSImageMessage && m.getStatus() == TIMMessageStatus.SendSucc));

        // 再选一个解不出图的文件（比如下载坏了的图片）：图片消息照样列出，上传不了就标为发送失败（原先取尺寸时崩溃）
        pickFromGallery(chat, "broken.jpg", "not a picture".getBytes());
        // This check passes on any image message with SendFail. The earlier picture keeps
        // SendSucc, so the two waits don't see the same message.
        UserPages.waitFor("picture not sent", () -> binding.getChatRoomVM().getMessageListField().get().stream().anyMatch(
                m -> m instanceof BLSImageMessage && m.getStatus() == TIMMessageStatus.SendFail));
    }

    /** 聊天室里点“店铺商品”：列出本店商品（1517），标签按后台给的颜色显示（颜色不带“#”） */
    @Test
    public void theShopsGoodsAreListedWithTheirTags() throws Exception {
        ChatRoomPage chat = chatWithTheGuideOfSH01();

        chat.findViewById(R.id.product_list_btn).performClick();
        UserPages.waitFor("goods listed", () -> TradeFixture.view(chat, "热销") != null);
        // 0xFFFFFFFF is opaque white as an ARGB int. Per the method comment, the backend sends the
        // color without a leading '#', so this shows the page still turned it into a text color.
        assertEquals(0xFFFFFFFF, TradeFixture.view(chat, "热销").getCurrentTextColor());
    }

    /** 点聊天室的相册按钮，选中缓存目录里装着这些字节的文件 */
    private static void pickFromGallery(ChatRoomPage chat, String name, byte[] content) throws Exception {
        chat.findViewById(R.id.chat_photo_btn).performClick();
        // The intent the photo button started is kept so receiveResult can match the result to
        // that request.
        Intent pick = UserPages.next(chat);
        // Writing into the activity's cache directory gives a real file that a file Uri can point
        // to.
        File picture = new File(chat.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(picture)) {
            out.write(content);
        }
        // This delivers RESULT_OK with the file Uri as data to the chat page's result handler, as
        // a gallery picker would.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** 会员小悦在茶香小铺（SH01）店铺首页点“联系导购”，查到导购（1403）后进入聊天室 */
    private static ChatRoomPage chatWithTheGuideOfSH01() throws Exception {
        MessageFixture.loginWithIm("13800000001");
        Activity shop = UserPages.open("ShopHomepage", "{\"shopCode\":\"SH01\"}");
        shop.findViewById(R.id.shop_contact_tv).performClick();
        // The shop page starts the chat only after the guide lookup answers, so wait for a pending
        // started activity before following it.
        UserPages.waitFor("guide looked up", () -> shadowOf(shop).peekNextStartedActivity() != null);
        // The cast holds only if the page routed as ChatRoom is a ChatRoomPage.
        return (ChatRoomPage) UserPages.follow(shop, "ChatRoom");
    }
}
