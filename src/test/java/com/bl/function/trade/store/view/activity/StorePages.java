/*
 * Helpers for store-page tests. click(...) finds the view showing a given text through
 * TradeFixture.view, climbs to the nearest ancestor that has a click listener, clicks it, then
 * lets pending work run through TradeFixture.idle. dialog(...) polls the activity's support
 * fragments through TradeFixture.until until a DialogFragment of the requested class has a dialog
 * that is showing, then returns that dialog window's decor view.
 */
package com.bl.function.trade.store.view.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bl.function.trade.TradeFixture;

/** 门店页面测试的助手：按显示的文字点视图（它自己或最近一个有点击处理的上级），取页面弹出的对话框。 */
public final class StorePages {

    private StorePages() {
    }

    public static void click(Activity page, String text) {
        click(page.getWindow().getDecorView(), text);
    }

    public static void click(View root, String text) {
        View view = TradeFixture.view(root, text);
        assertNotNull("nothing shows " + text, view);
        // Texts often sit in a plain TextView inside a clickable row, so the walk goes up to the
        // first ancestor with a listener. It stops at the top view, whose parent is not a View; if
        // no ancestor has a listener, that top view gets the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        TradeFixture.idle();
    }

    /** 等页面弹出某类对话框，返回它窗口里的视图 */
    public static View dialog(FragmentActivity page, Class<? extends DialogFragment> type) throws InterruptedException {
        // A one-slot array, because the lambda can only capture effectively final locals; the
        // polling condition fills it from inside.
        View[] shown = new View[1];
        TradeFixture.until(type.getSimpleName(), () -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                // Both checks are needed: a fragment that is already added but has no dialog yet,
                // or whose dialog is not showing, keeps the polling going.
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    shown[0] = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }
}
