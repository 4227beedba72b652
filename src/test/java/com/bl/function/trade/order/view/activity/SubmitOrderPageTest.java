/*
 * Walks the checkout page starting from a bag seeded through StoreCartContext. settle adds one
 * product, opens the bag and taps its shop's settle button. The tests then work the address,
 * remark and delivery-type controls through the page's data binding. Each chooser the checkout
 * opens returns by starting SubmitOrderPage. Robolectric does not route that start, so the test
 * replays the intent into the same checkout instance with newIntent. A finished checkout is
 * checked twice, on the cashier intent and on the order the server stored.
 */
package com.bl.function.trade.order.view.activity;

import static com.bl.function.trade.TradeFixture.texts;
import static com.bl.function.trade.TradeFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityEditAddressPageBinding;
import com.bl.cloudstore.databinding.CsActivitySubmitOrderPageBinding;
import com.bl.cloudstore.databinding.CsLayoutStoreShoppingCartItemBinding;
import com.bl.context.OrderContext;
import com.bl.context.StoreCartContext;
import com.bl.function.trade.TradeFixture;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrder;
import com.example.plugincashier.PCCashierActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.server.StandInServer;

/** 确认订单（SubmitOrderPage）：从购物袋结算，选收货地址、写备注，提交后打开收银台。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class SubmitOrderPageTest {

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    /** 购物袋结算茶香小铺的普洱：新增一个收货地址并选中、写备注、提交；服务端订单待付款，收银台按应付金额打开。 */
    @Test
    public void checksOutTheBagWithANewAddressAndARemark() throws Exception {
        BLSMember member = TradeFixture.login("13900002602");
        // Keeping the controller, not only the activity, lets the test deliver newIntent to this
        // same checkout instance later on.
        ActivityController<? extends Activity> submitCtl = settle(member, "S001", "SH01", "P1002", "茶香小铺（悦购云店·南京东路店）");
        Activity submit = submitCtl.get();
        CsActivitySubmitOrderPageBinding page = binding(submit);
        // The wait needs both the empty-address prompt and the ¥168.00 total, so the address block
        // and the quote are both ready before any click.
        until("order quoted", () -> texts(submit).contains("添加收货地址") && texts(submit).contains("¥168.00"));

        page.csLayoutDeliveryHeader.addAddressTv.performClick();
        ActivityController<? extends Activity> chooseCtl = TradeFixture.next(submit);
        Activity choose = chooseCtl.get();
        choose.findViewById(R.id.add_new_address_tv).performClick();
        Activity edit = TradeFixture.next(choose).get();
        // The binding is looked up from the first child of the content view, which is the root the
        // layout inflated; binding uses the same lookup.
        CsActivityEditAddressPageBinding form = DataBindingUtil.findBinding(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        form.recipientsEt.setText("李雷");
        form.telephoneEt.setText("13900001111");
        form.particularAddressEt.setText("长安街1号");
        form.areaLl.performClick();
        // The area picker shows three lists in a row, each as a new dialog. Choosing item 0 and
        // idling after each pick lets the next level open.
        for (int level = 0; level < 3; level++) {
            AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
            shadowOf(list).clickOnItem(0);
            TradeFixture.idle();
        }
        // Each chosen level's name is followed by a space, which explains the trailing space after
        // the third.
        assertEquals("北京市 北京市 东城区 ", form.areaTv.getText().toString());
        form.saveAddressTv.performClick();
        // Saving closes the edit page, and the chooser is not touched until that finish has
        // happened.
        until("address saved", edit::isFinishing);

        // Cycling the chooser through pause and resume, as returning from the edit page would, is
        // what brings the new address into its list here.
        chooseCtl.pause().resume();
        until("address listed", () -> texts(choose).contains("李雷"));
        ListView addresses = choose.findViewById(R.id.address_lv);
        // The new address is expected at position 0. Clicking it makes the chooser start the
        // checkout page again, and backIntent picks up that start.
        addresses.performItemClick(addresses.getChildAt(0), 0, 0);
        submitCtl.newIntent(backIntent(choose));
        until("address chosen", () -> texts(submit).contains("李雷"));

        page.csLayoutDeliveryPayItem.layoutSubimtOrderRemark.performClick();
        Activity remark = TradeFixture.next(submit).get();
        ((android.widget.EditText) remark.findViewById(R.id.remark_et)).setText("请用礼盒包装");
        remark.findViewById(R.id.sure_tv).performClick();
        // The remark page returns the same way as the chooser, so its start is replayed into the
        // checkout with newIntent.
        submitCtl.newIntent(backIntent(remark));
        until("remark shown", () -> "请用礼盒包装".equals(page.csLayoutDeliveryPayItem.orderRemark.getText().toString()));

        page.csLayoutSubmitOrderFooter.submitTv.performClick();
        until("cashier opened", () -> shadowOf(submit).peekNextStartedActivityForResult() != null);
        Intent cashier = TradeFixture.started(submit).intent;
        assertEquals(PCCashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The amount is passed as the string "168.0", the one-decimal form of the ¥168.00 shown on
        // the page.
        assertEquals("168.0", cashier.getStringExtra("orderAmt"));
        BLSCloudOrder order = (BLSCloudOrder) StandInBackend.await(OrderContext.getInstance()
                .queryOrderDetails(member, cashier.getStringExtra("merOrderNo")));
        // The cashier's merOrderNo is the link to the server order, which must be unpaid and hold
        // the chosen receiver, the remark and the same 168.0.
        assertEquals("01", order.getOrderStatus());
        assertEquals("李雷", order.getReceiverName());
        assertEquals("请用礼盒包装", order.getOrderRemark());
        assertEquals(168.0, order.getPayAmount(), 0.001);
    }

    /** 配送必须有收货地址：没有地址时提交只提示、不下单；改成自提后不要地址，提交即打开收银台。 */
    @Test
    public void deliveryNeedsAnAddressButPickUpDoesNot() throws Exception {
        // 自己的会员：后台一个 JVM 一份，别的测试给共用的会员加过收货地址、领过优惠券
        BLSMember member = TradeFixture.login("13900002601");
        Activity submit = settle(member, "S002", "SH05", "P1009", "居家好物（悦购云店·徐家汇店）").get();
        CsActivitySubmitOrderPageBinding page = binding(submit);
        // Delivery is quoted at ¥69.00 and pick-up at ¥59.00 below; the 10.00 between them is the
        // delivery fee that disappears when switching.
        until("order quoted", () -> texts(submit).contains("添加收货地址") && texts(submit).contains("应付： ¥69.00"));

        page.csLayoutSubmitOrderFooter.submitTv.performClick();
        // Idling the main looper lets anything the click posted, the toast included, run before it
        // is read.
        TradeFixture.idle();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // No recorded cashier start is the evidence that no order was placed.
        assertNull(shadowOf(submit).peekNextStartedActivityForResult());

        page.csLayoutDeliveryHeader.deliveryTypeSelfTv.performClick();
        until("pick-up quoted without delivery fee", () -> texts(submit).contains("应付： ¥59.00"));
        page.csLayoutSubmitOrderFooter.submitTv.performClick();
        until("cashier opened", () -> shadowOf(submit).peekNextStartedActivityForResult() != null);
        Intent cashier = TradeFixture.started(submit).intent;
        BLSCloudOrder order = (BLSCloudOrder) StandInBackend.await(OrderContext.getInstance()
                .queryOrderDetails(member, cashier.getStringExtra("merOrderNo")));
        // After the switch, the stored order carries send type 1 and no receiver; the check
        // accepts either null or an empty name.
        assertEquals(1, order.getSendType());
        assertTrue(order.getReceiverName() == null || order.getReceiverName().isEmpty());
    }

    /** 把商品加进购物袋，在购物袋里结算这家店铺，打开确认订单页。 */
    private static ActivityController<? extends Activity> settle(BLSMember member, String storeCode, String shopCode,
                                                                String productId, String shopTitle) throws Exception {
        StandInBackend.await(StoreCartContext.getInstance().addGoodsToStoreCart(member, storeCode, "1", shopCode, productId, 1,
                new ArrayList<BLSDynamicAttributes>(), null, null, null));
        Activity cart = TradeFixture.open("ShopCartPage", "{\"storeCode\":\"" + storeCode + "\",\"storeType\":\"1\"}").get();
        // The shop row is found by its full displayed title, so callers pass it exactly as shown,
        // branch name in brackets included.
        until("bag loaded", () -> TradeFixture.view(cart, shopTitle) != null);
        CsLayoutStoreShoppingCartItemBinding shop = DataBindingUtil.findBinding(TradeFixture.view(cart, shopTitle));
        // 袋里的商品先只有编号，每行再查 1814 填上名称、价钱和件数：像用户一样等件数出来再点结算
        until("goods filled in", () -> shop.storeCartView.getGoods().stream().allMatch(g -> g.getCount() > 0));
        shop.storePayBtn.performClick();
        return TradeFixture.next(cart);
    }

    private static CsActivitySubmitOrderPageBinding binding(Activity submit) {
        // Data binding attaches the binding to the inflated root, which is the first child of
        // android.R.id.content.
        return DataBindingUtil.findBinding(((ViewGroup) submit.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** 选择页经 PageManager.back 回到确认订单页的 intent。 */
    private static Intent backIntent(Activity chooser) {
        // The class check fails clearly if the chooser went somewhere other than checkout, before
        // the intent is handed to newIntent.
        Intent back = TradeFixture.started(chooser).intent;
        assertEquals(SubmitOrderPage.class.getName(), back.getComponent().getClassName());
        return back;
    }
}
