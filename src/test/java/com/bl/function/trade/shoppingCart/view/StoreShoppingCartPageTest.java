/*
 * Exercises the store shopping bag page for a logged-in member whose bag is filled beforehand
 * through StoreCartContext calls awaited with StandInBackend.await. Rows are found by their
 * visible goods-name TextView and mapped back to their data binding, so tests press the row's own
 * edit, add, complete and delete buttons. The first test checks the server-side count and the
 * order Intent. The second saves repeatedly while forcing layouts; through laidOutUntil it asserts
 * that the adapter's row count changes only together with an onChanged notice. Each test logs in
 * with its own phone number, so the two bags belong to different members.
 */
package com.bl.function.trade.shoppingCart.view;

import static com.bl.function.trade.TradeFixture.texts;
import static com.bl.function.trade.TradeFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutStoreCartGoodsItemBinding;
import com.bl.context.StoreCartContext;
import com.bl.function.trade.TradeFixture;
import com.bl.function.trade.order.view.activity.SubmitOrderPage;
import com.dorvenex.sdk.core.net.StandInBackend;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** 门店购物袋（ShopCartPage）：改数量、删商品、去结算。 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.umeng")
public class StoreShoppingCartPageTest {

    /**
     * Name shown on the cake row, which the settled order identifies as product P1007.
     */
    private static final String CAKE = "6寸 当日现做";
    /**
     * Name shown on the macaron row, added as P1008 by openBagWithCakeAndMacarons.
     */
    private static final String MACARONS = "12枚装";

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    /** 徐家汇店甜品铺的蛋糕加到 3 个、删掉马卡龙，再结算：服务端购物袋随之变化，确认订单页带着这一单打开。 */
    @Test
    public void editsTheBagAndSettlesTheShop() throws Exception {
        // The returned member is reused for the direct backend count query below.
        BLSMember member = TradeFixture.login("13900003001");
        StoreCartContext cart = StoreCartContext.getInstance();
        Activity page = openBagWithCakeAndMacarons(member);

        CsLayoutStoreCartGoodsItemBinding cake = row(page, CAKE);
        // Edit mode exposes the add button. Two adds take the cake from 1 to 3, and the complete
        // button saves the new amount.
        cake.editIv.performClick();
        cake.addBtn.performClick();
        cake.addBtn.performClick();
        cake.cartGoodsCompleteBtn.performClick();
        // Waits on the shown amount because the save goes to the backend before the row updates.
        until("count saved", () -> "3".equals(amountShown(page, CAKE)));

        row(page, MACARONS).deleteButton.performClick();
        // Deleting first asks for confirmation in a dialog; tv_sure_quit is its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_quit).performClick();
        until("macarons removed", () -> !texts(page).contains(MACARONS));
        // The bag count is read straight from the backend. 3 cakes plus 0 macarons gives the
        // expected 3, so the count sums quantities rather than rows.
        BLSBaseModel count = (BLSBaseModel) StandInBackend.await(cart.queryStoreCartCount(member, "S002", "1"));
        assertEquals(3, ((JsonObject) count.getData()).get("count").getAsInt());

        page.findViewById(R.id.store_pay_btn).performClick();
        // Settling starts SubmitOrderPage with the order in the params extra.
        Intent submit = TradeFixture.started(page).intent;
        assertEquals(SubmitOrderPage.class.getName(), submit.getComponent().getClassName());
        JsonObject order = JsonParser.parseString(submit.getStringExtra("params")).getAsJsonObject().getAsJsonObject("orderParam");
        assertEquals("SH04", order.getAsJsonObject("shop").get("shopCode").getAsString());
        // Only the cake line is left after the macarons were deleted.
        assertEquals(1, order.getAsJsonArray("goodsList").size());
        JsonObject line = order.getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("P1007", line.getAsJsonObject("goods").get("productId").getAsString());
        assertEquals(3, line.get("count").getAsInt());
        // The order must carry a non-empty cartId.
        assertFalse(order.get("cartId").getAsString().isEmpty());
    }

    /** 连着改十次数量再删一件，等回包时列表不停重新排版：旧行不在适配器背后被清掉，页面不崩。 */
    @Test
    public void savesInARowKeepTheListInStep() throws Exception {
        Activity page = openBagWithCakeAndMacarons(TradeFixture.login("13900003002"));
        RecyclerView list = page.findViewById(R.id.store_shopping_cart_rv);
        // A one-element array lets the observer's inner class update the value. It starts at the
        // row count seen before any change.
        int[] notified = {list.getAdapter().getItemCount()};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so notifyItemRange…-style notices leave notified
                // as it was. laidOutUntil then treats any row-count change as unannounced.
                notified[0] = list.getAdapter().getItemCount();
            }
        });
        // Ten passes, each adding one, so pass i expects amount i. The first pass takes the cake
        // from 1 to 2, the last from 10 to 11.
        for (int i = 2; i <= 11; i++) {
            // The row is looked up again each pass, because relayouts may rebind it to a different
            // view.
            CsLayoutStoreCartGoodsItemBinding cake = row(page, CAKE);
            cake.editIv.performClick();
            cake.addBtn.performClick();
            cake.cartGoodsCompleteBtn.performClick();
            String count = String.valueOf(i);
            // Also requiring the macarons row means the wait ends only with the full list laid out
            // again.
            laidOutUntil(list, notified, () -> texts(page).contains(MACARONS) && count.equals(amountShown(page, CAKE)));
        }
        row(page, MACARONS).deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_quit).performClick();
        laidOutUntil(list, notified, () -> texts(page).contains(CAKE) && !texts(page).contains(MACARONS));
    }

    /** 等回包时不停排版；适配器的行数只能随它发出的通知变。 */
    private static void laidOutUntil(RecyclerView list, int[] notified, BooleanSupplier condition) {
        // Wall-clock limit of 30 seconds, not looper time.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            // Checked before every forced layout: the row count the adapter reports must equal the
            // one recorded at its last onChanged.
            assertEquals("rows changed without a notice", notified[0], list.getAdapter().getItemCount());
            list.requestLayout();
            // An explicit measure-free layout makes RecyclerView query the adapter while replies
            // are still pending. That is the moment the row count is checked.
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // TradeFixture.idle runs between layouts so pending work, including the awaited reply,
            // gets a chance to finish.
            TradeFixture.idle();
        }
        // Fails here if the deadline passed before the condition held.
        assertTrue(condition.getAsBoolean());
    }

    /** 徐家汇店甜品铺的蛋糕和马卡龙各一件放进购物袋，打开这家门店的购物袋。 */
    private static Activity openBagWithCakeAndMacarons(BLSMember member) throws Exception {
        StoreCartContext cart = StoreCartContext.getInstance();
        // Arguments: member, store S002 of type 1, shop SH04, product P1007, quantity 1, no
        // dynamic attributes.
        StandInBackend.await(cart.addGoodsToStoreCart(member, "S002", "1", "SH04", "P1007", 1, new ArrayList<BLSDynamicAttributes>(), null, null, null));
        StandInBackend.await(cart.addGoodsToStoreCart(member, "S002", "1", "SH04", "P1008", 1, new ArrayList<BLSDynamicAttributes>(), null, null, null));
        // The page opens for the same store S002 that the bag was filled for.
        Activity page = TradeFixture.open("ShopCartPage", "{\"storeCode\":\"S002\",\"storeType\":\"1\"}").get();
        // 每一行的商品名在它自己的查询（1814）答复后才显示
        until("bag loaded", () -> texts(page).containsAll(List.of(CAKE, MACARONS)));
        return page;
    }

    /** 某件商品的一行（商品名所在的数据绑定）。 */
    static CsLayoutStoreCartGoodsItemBinding row(Activity page, String goodsName) {
        // Searches the whole decor view, so a row is found wherever it is shown.
        TextView name = find(page.getWindow().getDecorView(), goodsName);
        assertTrue("no row for " + goodsName, name != null);
        // DataBindingUtil.findBinding walks up from the name view to the row layout's binding.
        return DataBindingUtil.findBinding(name);
    }

    /** 某件商品那一行显示的数量；回包后列表重排，其间那一行可能一时不在，这时为 null。 */
    private static String amountShown(Activity page, String goodsName) {
        TextView name = find(page.getWindow().getDecorView(), goodsName);
        // Returns null while the row is missing; the callers' "3".equals(…) checks then just stay
        // false and keep waiting.
        if (name == null) {
            return null;
        }
        return ((CsLayoutStoreCartGoodsItemBinding) DataBindingUtil.findBinding(name)).cartGoodsAmountTv.getText().toString();
    }

    private static TextView find(View view, String text) {
        // Matches only a shown cart_goods_name_tv whose text equals the name exactly. The search
        // is depth-first, and the first match wins.
        if (view instanceof TextView && view.getId() == R.id.cart_goods_name_tv && view.isShown()
                && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // Non-matching groups are searched child by child, in order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
