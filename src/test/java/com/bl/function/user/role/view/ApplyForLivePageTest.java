/*
 * Drives the staff host application form. The first test goes through the menu, the two-level
 * store and shop picker and the card uploads up to submission, then checks the application list.
 * The second hands a chosen shop straight to the form and checks that an invalid ID number stops
 * everything at the form. start, pickFirst and pickCard are the shared helpers for the picker
 * pages and the image cropping.
 */
package com.bl.function.user.role.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bl.cloudstore.R;
import com.bl.function.user.UserPages;
import com.bl.widget.CardImagePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * J30 申请员工主播：申请直播 → 没有申请中的（1041）→ 员工主播申请表：选门店与店铺（1040）、工号、员工证与身份证
 * 正反面（相册选图裁剪后上传 1302）、姓名、身份证号 → 提交（1039）；我的申请（1037）里是审核中的这份。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.umeng")
public class ApplyForLivePageTest {

    @Test
    public void appliesAsAStaffHostAndSeesThePendingApplication() throws Exception {
        UserPages.login("13900000301");
        Activity menu = UserPages.open("LiveRequestMenu", null);
        menu.findViewById(R.id.tv_apply_for_sale_host).performClick();
        // The form opens only after the menu's status request answers, so the test waits for a
        // started intent before following it.
        UserPages.waitFor("status", () -> shadowOf(menu).peekNextStartedActivity() != null);
        Activity form = UserPages.follow(menu, "EmployeeHosterRequest");

        form.findViewById(R.id.select_shop_btn).performClick();
        Activity storeList = start(UserPages.next(form));
        // The shop-list intent is kept because receiveResult needs that same intent to match the
        // request.
        Intent shops = pickFirst(storeList);
        Activity shopList = start(shops);
        pickFirst(shopList);
        // The shop list's result goes back to the store list, and the store list's result is then
        // handed to the form by calling its onActivityResult directly.
        shadowOf(storeList).receiveResult(shops, shadowOf(shopList).getResultCode(), shadowOf(shopList).getResultIntent());
        // 两次打开的都是 ShopSelectPage，Robolectric 按 intent 认请求码会认成后一次的（1）：按表单自己的请求码 13 交回
        ReflectionHelpers.callInstanceMethod(form, "onActivityResult", ClassParameter.from(int.class, 13),
                ClassParameter.from(int.class, shadowOf(storeList).getResultCode()),
                ClassParameter.from(Intent.class, shadowOf(storeList).getResultIntent()));

        ((EditText) form.findViewById(R.id.employee_id_et)).setText("E0001");
        pickCard(form, R.id.staff_card_image_picker_view);
        ((EditText) form.findViewById(R.id.real_name_et)).setText("王小明");
        ((EditText) form.findViewById(R.id.id_number_et)).setText("11010519491231002X");
        pickCard(form, R.id.id_card_image_picker_view);
        form.findViewById(R.id.apply_layout).performClick();
        // The form finishing is taken as the submission having succeeded.
        UserPages.waitFor("applied", form::isFinishing);

        Activity applications = UserPages.open("MyLiveRequestList", null);
        UserPages.waitFor("list", () -> UserPages.texts(applications).toString().contains("审核"));
    }

    /** 身份证号不合规时表单就拦下，提示用户，不上传也不提交。 */
    @Test
    public void refusesAnIllegalIdNumber() throws Exception {
        UserPages.login("13900000302");
        Activity form = UserPages.open("EmployeeHosterRequest", null);
        form.findViewById(R.id.select_shop_btn).performClick();
        // The picker pages are skipped: the intent the form started is answered at once, with the
        // shop given in the extras.
        shadowOf(form).receiveResult(UserPages.next(form), Activity.RESULT_OK, new Intent()
                .putExtra("shopCode", "SH01").putExtra("shopName", "茶香小铺").putExtra("storeName", "南京东路店"));
        ((EditText) form.findViewById(R.id.employee_id_et)).setText("E0001");
        // Only the staff card is picked; the ID card images stay empty, and the toast expected
        // below is about the number format.
        pickCard(form, R.id.staff_card_image_picker_view);
        ((EditText) form.findViewById(R.id.real_name_et)).setText("王小明");
        ((EditText) form.findViewById(R.id.id_number_et)).setText("110105194913310021");

        try (UserPages.RequestLog log = new UserPages.RequestLog()) {
            form.findViewById(R.id.apply_layout).performClick();
            UserPages.idle(300);
            assertEquals("您的身份证格式错误，请核对！", ShadowToast.getTextOfLatestToast());
            assertFalse(log.sent("1302") || log.sent("1039"));
        }
        assertFalse(form.isFinishing());
    }

    private static Activity start(Intent intent) throws Exception {
        // Always builds ShopSelectPage, whatever the intent names, and setup takes it up to
        // resumed; the wait holds until the adapter has at least one row.
        Activity page = Robolectric.buildActivity(ShopSelectPage.class, intent).setup().get();
        ListView list = page.findViewById(R.id.shop_select_listView);
        UserPages.waitFor("list", () -> list.getAdapter().getCount() > 0);
        return page;
    }

    /** 点列表第一项，返回它接着打开的页面 */
    private static Intent pickFirst(Activity page) {
        ListView list = page.findViewById(R.id.shop_select_listView);
        // The clicked view is a fresh one from getView, not the row on screen; position 0 and id 0
        // select the first item.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // A page that is finishing after the click gives null, otherwise the intent it started
        // next; so the store list yields the shop-list intent and the shop list yields null.
        return page.isFinishing() ? null : UserPages.next(page);
    }

    /** 证件正反面各从相册选一张 15:9 的图裁剪 */
    private static void pickCard(Activity form, int pickerId) throws Exception {
        CardImagePickerView picker = form.findViewById(pickerId);
        // The loop covers every side from FACE to EMBLEM inclusive, stepping one at a time.
        for (int side = CardImagePickerView.CARD_IMAGE_TYPE_FACE; side <= CardImagePickerView.CARD_IMAGE_TYPE_EMBLEM; side++) {
            picker.getImageView(side).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_from_local_btn).performClick();
            UserPages.pickAndCrop(form, 1500, 900);
            assertTrue(picker.getCardImageUri(side) != null);
        }
    }
}
