/*
 * Runs the personal QR code through in one test. The bitmap drawn on one member's page is decoded
 * to check its link, then fed straight into the scanner fragment while a second member is logged
 * in. The test then follows the card page that opens until the friend request shows as sent.
 */
package com.bl.function.user.base.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bl.cloudstore.R;
import com.bl.function.message.MessageFixture;
import com.bl.function.user.UserPages;
import com.bl.zxing.activity.CaptureFragment;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.service.model.BLSMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * 个人二维码页：昵称（1012）和我的账号码（1017）；另一会员从联系人页“+”的扫码页（加好友模式）扫它，
 * 查码（query_qrcode）后打开我的名片页，发出好友请求（1059）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class UserQRCodePageTest {

    @Test
    public void myCodeScannedByAnotherMemberOpensMyCardForAFriendRequest() throws Exception {
        StandInServer.start();
        BLSMember me = UserPages.login("13800000002");
        UserQRCodePage page = (UserQRCodePage) UserPages.open("PersonalQrCodePage", null);
        ImageView qr = page.findViewById(R.id.qr_code_iv);
        // The code is drawn asynchronously; a BitmapDrawable in the image view means it has been
        // rendered.
        UserPages.waitFor("code shown", () -> qr.getDrawable() instanceof BitmapDrawable);

        assertTrue(UserPages.texts(page).contains("阿青"));
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        String text = QRCodeUtils.decode(code).getText();
        // Only the tail of the link is checked, and the member id in it must be the logged-in
        // member's.
        assertTrue(text, text.endsWith("/service/scanEmployeeQrCode?memberId=" + me.getMemberId()));

        // Logging in another mobile switches the current member, while the bitmap kept above still
        // holds the first member's code.
        UserPages.login("13900000702");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity contacts = UserPages.open("ContactListPage", null);
        contacts.findViewById(R.id.ibAddContact).performClick();
        // The bitmap goes directly into the scanner fragment's decode, so no camera frames are
        // involved.
        Activity scan = UserPages.follow(contacts, "ScanQrcodePage");
        ((CaptureFragment) ((androidx.fragment.app.FragmentActivity) scan).getSupportFragmentManager()
                .findFragmentById(R.id.fl_my_container)).decode(code);
        // The wait peeks at the started intent without consuming it, so follow can still take it.
        UserPages.waitFor("card opened", () -> shadowOf(scan).peekNextStartedActivity() != null);
        UserBoardPage board = (UserBoardPage) UserPages.follow(scan, "ContactDetail");
        UserPages.waitFor("card", () -> UserPages.texts(board).contains("加好友"));
        assertTrue(UserPages.texts(board).toString(), UserPages.texts(board).contains("阿青"));
        MessageFixture.clickText(board.getWindow().getDecorView(), "加好友");
        UserPages.waitFor("request sent", () -> UserPages.texts(board).contains("等待验证"));
    }
}
