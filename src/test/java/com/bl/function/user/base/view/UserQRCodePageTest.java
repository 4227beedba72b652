package com.bl.function.user.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.service.model.BLSMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** 个人二维码页：昵称（1012）和我的二维码（1017），二维码里是我的个人主页链接。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class UserQRCodePageTest {

    @Test
    public void showsMyCodeWithMyHomepageLink() throws Exception {
        StandInServer.start();
        BLSMember me = UserPages.login("13800000002");
        UserQRCodePage page = (UserQRCodePage) UserPages.open("PersonalQrCodePage", null);
        ImageView qr = page.findViewById(R.id.qr_code_iv);
        UserPages.waitFor("code shown", () -> qr.getDrawable() instanceof BitmapDrawable);

        assertTrue(UserPages.texts(page).contains("阿青"));
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        assertEquals("blcloudstore://cloudstore/page/PersonalHomepage?memberId=" + me.getMemberId(),
                QRCodeUtils.decode(code).getText());
    }
}
