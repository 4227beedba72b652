/*
 * Shows a wheel of caller-supplied shop names anchored to the bottom of the screen and records the
 * index the user settles on. setWindowParams must run before showing. It inflates the layout,
 * attaches an adapter that reads straight from the shopList given to the constructor, and resets
 * the selection to index 0. The selection updates only when a scroll finishes, and getCurrentItem
 * hands back that index into the same list.
 */
package com.bl.toolkit.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bl.cloudstore.R;
import com.bl.toolkit.PlistParserManager;
import com.bl.widget.CommonDialog;
import com.bl.widget.datapicker.AbstractWheelTextAdapter;
import com.bl.widget.datapicker.OnWheelChangedListener;
import com.bl.widget.datapicker.OnWheelScrollListener;
import com.bl.widget.datapicker.WheelView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShopListDialog extends CommonDialog {
    private WeakReference<Context> context;
    private List<PlistParserManager.CityEntry> cities = null;
    private List<String> shopList = null;
    private WheelView shopWheel;
    private PlistParserManager mRouteConfig;
    private boolean scrolling = false;
    private int currentItem;


    public ShopListDialog(Context context, List<String> shopList) {
        super(context, R.style.cs_dialog);
        this.context = new WeakReference<>(context);
        // The list is stored by reference, and the adapter reads its size and items on every call,
        // so a null list makes getItemsCount throw.
        this.shopList = shopList;
    }

    protected ShopListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setWindowParams() {
        super.setWindowParams(R.layout.cs_layout_shoplist_dialog, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM, true, true);

        shopWheel = (WheelView) findViewById(R.id.shop_wheel);

        // Three rows are visible however long the list is.
        shopWheel.setVisibleItems(3);
        shopWheel.setViewAdapter(new ShopAdapter(context.get()));
        shopWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!scrolling) {

                }
            }
        });
        shopWheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }

            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                // Stores the position rather than the name; callers resolve it against their own
                // list.
                currentItem = shopWheel.getCurrentItem();
            }
        });

        // Index 0 is reported if the user never scrolls; with an empty list this is still 0, which
        // is not a valid position.
        currentItem = 0;
    }


    private class ShopAdapter extends AbstractWheelTextAdapter {

        protected ShopAdapter(Context context) {
            super(context, R.layout.cs_layout_shop_item, 0);
            setItemTextResource(R.id.country_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            // The wheel's row count follows the list's current size each time it is asked.
            return shopList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Each row shows the shop string unchanged, with no suffix added.
            return shopList.get(index);
        }

    }

    /**
     * Returns an index into the shopList passed to the constructor, so the caller maps it back
     * with shopList.get.
     */
    public int getCurrentItem() {
        return currentItem;
    }
}
