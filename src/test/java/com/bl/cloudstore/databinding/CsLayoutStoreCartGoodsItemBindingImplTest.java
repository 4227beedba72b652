package com.bl.cloudstore.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.function.trade.shoppingCart.vm.StoreCartGoodsVM;
import com.bl.widget.StoreCartGoodsView;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCartGoods;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.order.model.BLSCloudGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 购物车商品行（StoreCartGoodsView 的每一行）：文字、可见性和点击来自绑定的 StoreCartGoodsVM，VM 变了视图跟着变。 */
@RunWith(RobolectricTestRunner.class)
public class CsLayoutStoreCartGoodsItemBindingImplTest {

    private static BLSCloudCartGoods cartGoods(String name, double price, int count) {
        BLSCloudGoods goods = new BLSCloudGoods("goods");
        goods.setGoodsStandaName(name);
        goods.setGoodsPrice(price);
        BLSCloudCartGoods cartGoods = new BLSCloudCartGoods("cartGoods").setGoods(goods).setCount(count);
        cartGoods.setAvailable(true);
        cartGoods.setStockStatus("1");
        return cartGoods;
    }

    @Test
    public void theRowShowsItsVmAndFollowsItsChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CsLayoutStoreCartGoodsItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.cs_layout_store_cart_goods_item, null, false);
        List<BLSCloudCartGoods> clicked = new ArrayList<>();
        StoreCartGoodsView handler = new StoreCartGoodsView(activity);
        handler.setOnCartGoodsItemClickListener(new StoreCartGoodsView.OnCartGoodsItemClickListener() {
            public void clickPromotion(String promotionId) {
            }

            public void clickCartGoods(BLSCloudCartGoods goods) {
                clicked.add(goods);
            }

            public void deleteCartGoods(BLSCloudCartGoods goods, String shopId, String cartId) {
            }

            public void updateCartGoods(String shopCode, String cartId, BLSCloudCartGoods goods, int quantityNum) {
            }

            public void showToast() {
            }
        });
        BLSCloudShop shop = new BLSCloudShop("shop");
        shop.setName("悦购");
        shop.setStoreName("南京东路店");
        StoreCartGoodsVM vm = new StoreCartGoodsVM(shop);
        BLSCloudCartGoods white = cartGoods("白色T恤", 59, 2);
        vm.setCartGoods(white);
        binding.setGoodsVM(vm);
        binding.setIsDisabled(false);
        binding.setHandler(handler);
        binding.executePendingBindings();

        assertEquals("白色T恤", binding.cartGoodsNameTv.getText().toString());
        assertEquals("59.00", binding.cartGoodsPriceTv.getText().toString());
        assertEquals("2", binding.cartGoodsAmountTv.getText().toString());
        assertTrue(binding.cartGoodsShopTv.getText().toString().startsWith("悦购（南京东路店"));
        assertEquals(View.VISIBLE, binding.editIv.getVisibility());
        assertEquals(View.GONE, binding.disabledTipsTv.getVisibility());
        binding.goodsView.performClick();
        assertSame(white, clicked.get(0));

        BLSCloudCartGoods black = cartGoods("黑色T恤", 69, 1);
        black.setAvailable(false);
        vm.setCartGoods(black);
        binding.setIsDisabled(true);
        binding.executePendingBindings();

        assertEquals("黑色T恤", binding.cartGoodsNameTv.getText().toString());
        assertEquals("69.00", binding.cartGoodsPriceTv.getText().toString());
        assertEquals(View.GONE, binding.editIv.getVisibility());
        assertEquals(View.VISIBLE, binding.disabledTipsTv.getVisibility());
        assertEquals("商品已下架", binding.disabledTipsTv.getText().toString());
        binding.goodsView.performClick();
        assertSame(black, clicked.get(1));
    }
}
