/*
 * Checks the member profile pages against the server the app talks to. Each test logs a mobile in
 * through UserPages, opens a page by name, drives its dialogs and then reads the result back
 * either from the screen or straight from the member service. details and cloudMember fetch the
 * saved state with the member's token through requests 1010 and 1012, bypassing the UI, so an
 * assertion on them proves the change reached the server.
 */
package com.bl.function.user.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.function.user.UserPages;
import com.bl.widget.ModifyContentDialog;
import com.bl.widget.datapicker.WheelView;
import com.bl.widget.datapicker.WheelViewAdapter;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryUserInfoBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryCloudMemberBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMember;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** J24 个人资料：MyDetails 读 1010 显示，改职业、换头像经 1011 存到后台；他人主页 PersonalHomepage 读 1013。 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.umeng")
public class ModifyUserInfoPageTest {

    @Test
    public void editsTheProfessionAndTheServerKeepsIt() throws Exception {
        BLSMember member = UserPages.login("13900000241");
        Activity page = UserPages.open("MyDetails", null);
        TextView profession = page.findViewById(R.id.infosetting_tv_profession);
        // Waiting on both the member id and a non-empty profession makes sure the 1010 answer has
        // filled the page before the profession row is tapped.
        UserPages.waitFor("details", () -> member.getMemberId().equals(text(page, R.id.infosetting_memberid))
                && profession.getText().length() > 0);

        page.findViewById(R.id.infosetting_profession).performClick();
        ModifyContentDialog dialog = (ModifyContentDialog) ShadowDialog.getLatestDialog();
        dialog.getmContent().setText("咖啡师");
        dialog.getmSave().performClick();
        UserPages.waitFor("saved", () -> "咖啡师".equals(profession.getText().toString()));

        // The value is read back through 1010 rather than from the label, so it checks what the
        // server stored.
        assertEquals("咖啡师", details(member).getOccupationString());
    }

    /** 签名超过 75 字（1011 存下 80 字）：点签名栏，编辑框照常弹出，装着前 75 字（原先光标放到第 80 字处而崩溃） */
    @Test
    public void aSignatureLongerThanTheLimitOpensCutInTheEditDialog() throws Exception {
        BLSMember member = UserPages.login("13900000243");
        BLSCloudMemberDetails mine = details(member);
        // The phrase has 8 characters, so ten repeats give the 80-character signature, 5 over the
        // limit.
        String memo = "每天进步一点点，".repeat(10);
        mine.setMemo(memo);
        // The long memo is saved through setUserinfo with the current avatar and nickname passed
        // back, and is awaited before the page opens so the page loads it.
        StandInBackend.await(CloudMemberContext.getInstance().setUserinfo(member, member.getAvatarUrl(), member.getNickName(), mine));
        Activity page = UserPages.open("MyDetails", null);
        UserPages.waitFor("signature", () -> memo.equals(text(page, R.id.infosetting_tv_signature)));

        page.findViewById(R.id.infosetting_signature).performClick();
        ModifyContentDialog dialog = (ModifyContentDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(memo.substring(0, 75), dialog.getmContent().getText().toString());
    }

    /** 还没填家乡的会员点“家乡”：省轮停在第一个省（北京市），市轮列出它的市（原先市轮是空的） */
    @Test
    public void theHometownDialogOfANewMemberListsTheCitiesOfTheFirstProvince() throws Exception {
        BLSMember member = UserPages.login("13900000244");
        Activity page = UserPages.open("MyDetails", null);
        UserPages.waitFor("details", () -> member.getMemberId().equals(text(page, R.id.infosetting_memberid)));

        page.findViewById(R.id.infosetting_hometown).performClick();
        WheelView cities = ShadowDialog.getLatestDialog().findViewById(R.id.city_wheel);
        // viewAdapter is a private field of WheelView, read by reflection; renaming it breaks this
        // test.
        WheelViewAdapter listed = ReflectionHelpers.getField(cities, "viewAdapter");
        assertNotNull("no city listed", listed);
        assertEquals(1, listed.getItemsCount());
    }

    @Test
    public void showsAnotherMembersHomePage() throws Exception {
        UserPages.login("13800000002");
        // The page learns whose home page to show from the JSON parameter memberId.
        Activity page = UserPages.open("PersonalHomepage", "{\"memberId\":\"100000000010001\"}");

        UserPages.waitFor("member", () -> "小悦".equals(text(page, R.id.user_info_nickname_tv)));
        assertTrue(UserPages.texts(page).toString(), UserPages.texts(page).contains("设计师"));
    }

    /** 头像：相册选图 → 裁剪（替身 CropImageActivity 点“确定”）→ 1302 上传 → 1011 存新头像地址。 */
    @Test
    public void uploadsTheCroppedAvatar() throws Exception {
        BLSMember member = UserPages.login("13900000242");
        Activity page = UserPages.open("MyDetails", null);
        // Storage read permission is granted up front, before the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        page.findViewById(R.id.infosetting_headImg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_from_local_btn).performClick();
        UserPages.pickAndCrop(page, 480, 400);

        // The member object held by the test is polled; its avatar URL gaining "/media/" is taken
        // as the upload and save having finished.
        UserPages.waitFor("avatar saved", () -> member.getAvatarUrl().contains("/media/"));
        assertEquals(member.getAvatarUrl(), cloudMember(member).getMember().getAvatarUrl());
    }

    static BLSCloudMemberDetails details(BLSMember member) throws Exception {
        BLSMemberService service = BLSMemberService.getInstance();
        // The builder is looked up by request code and then cast, so a code mapped to another
        // builder type fails here with a ClassCastException.
        BLSQueryUserInfoBuilder builder = (BLSQueryUserInfoBuilder) service.getRequestBuilder("1010");
        builder.setMemberToken(member.getMemberToken());
        return (BLSCloudMemberDetails) StandInBackend.await(service.exec(builder.build()));
    }

    static BLSCloudMember cloudMember(BLSMember member) throws Exception {
        BLSMemberService service = BLSMemberService.getInstance();
        BLSQueryCloudMemberBuilder builder = (BLSQueryCloudMemberBuilder) service.getRequestBuilder("1012");
        builder.setMemberToken(member.getMemberToken());
        return (BLSCloudMember) StandInBackend.await(service.exec(builder.build()));
    }

    static String text(Activity page, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the
        // page has no such view.
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
