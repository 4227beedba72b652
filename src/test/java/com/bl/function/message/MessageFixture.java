/*
 * Test helpers for message pages: grant the location permissions on Robolectric's shadow
 * application, log a member in by SMS and then into IM with a signature fetched through request
 * 2003, and click whatever clickable view holds a given text. loginWithIm returns only after the
 * IM layer reports this member as the logged-in user, so callers can send or list messages right
 * away. clickText uses TradeFixture.view for the visible-text search.
 */
package com.bl.function.message;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.bl.context.IMContext;
import com.bl.function.trade.TradeFixture;
import com.bl.function.user.UserPages;
import com.bl.util.SharedPreferencesManager;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.im.BLSIMService;
import com.dorvenex.service.cloudstore.im.BLSLoginIMBuilder;

import org.robolectric.RuntimeEnvironment;

/** 测试助手：允许定位；登录并登录 IM；点屏幕上某段文字所在的可点视图。 */
public final class MessageFixture {

    private MessageFixture() {
    }

    /** 用户已允许定位：首页的门店页按定位选门店，不再弹权限页 */
    public static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** 像登录页那样：短信登录后取 IM 签名（2003），存下并登录 IM（"BL" + 会员 id） */
    public static BLSMember loginWithIm(String mobile) throws Exception {
        BLSMember member = UserPages.login(mobile);
        BLSIMService service = BLSIMService.getInstance();
        BLSLoginIMBuilder builder = (BLSLoginIMBuilder) service.getRequestBuilder("2003");
        builder.setMemberToken(member.getMemberToken());
        // The request's result is cast to BLSBaseModel and its data becomes the signature string.
        // The signature is stored before the IM login call that uses it.
        String userSign = ((BLSBaseModel) StandInBackend.await(service.exec(builder.build()))).getData().toString();
        SharedPreferencesManager.getInstance().setIMUserSign(userSign);
        IMContext.getInstance().login("BL" + member.getMemberId(), userSign);
        // Both checks are needed because isLogin alone can still be true from an earlier member;
        // the IM login user must also equal this member's "BL" id.
        UserPages.waitFor("IM login of " + mobile, () -> IMContext.getInstance().isLogin()
                && ("BL" + member.getMemberId()).equals(com.tencent.imsdk.TIMManager.getInstance().getLoginUser()));
        return member;
    }

    /** 点 root 下显示着 text 的视图：从该文字往上找第一个可点的视图 */
    public static void clickText(View root, String text) {
        View view = TradeFixture.view(root, text);
        assertNotNull("no view shows " + text, view);
        // The climb stops at the first clickable ancestor or at the root, whose parent is not a
        // View. performClick returns false when no click listener ran, which fails the assertion.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }
}
