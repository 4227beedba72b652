/*
 * Activity shell that fills the content area with StoreShoppingCartFragment, offers a lazily
 * created "more" popup and sends back presses through PageManager.
 */
package com.bl.function.trade.shoppingCart.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bl.toolkit.PopupWindowHelper;
import com.dorvenex.sdk.core.page.PageManager;

/**
 * 门店购物袋页面：页面内容由 StoreShoppingCartFragment 提供（它从本页的 params 里读取 storeCode、storeType）。
 */
public class StoreShoppingCartPage extends AppCompatActivity {

    private PopupWindowHelper popupWindowHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new StoreShoppingCartFragment())
                    .commit();
        }
    }

    /**
     * 标题栏“更多”按钮：消息、首页等入口
     */
    public void clickMoreBtn(View view) {
        if (popupWindowHelper == null) {
            // Created on the first tap and reused afterwards.
            popupWindowHelper = new PopupWindowHelper(this, PopupWindowHelper.POPUP_TYPE_NORMAL, "ShopCartPage");
        }
        popupWindowHelper.showAsDropdown(view);
    }

    @Override
    public void onBackPressed() {
        // Back goes through PageManager instead of the default finish.
        PageManager.getInstance().back(this, null, null);
    }
}
