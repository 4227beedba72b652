/*
 * Shows a salary-range wheel picker anchored to the bottom of the screen and remembers the range
 * the user settles on. setWindowParams must run before the dialog is shown. It inflates the
 * layout, wires the cancel label to dismiss, installs an adapter that joins each salaryList entry
 * with the matching textList suffix, and resets the selection to the first range. currentItem
 * changes only when a scroll finishes, and getCurrentItem returns the raw range string without its
 * suffix.
 */
package com.bl.toolkit.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.widget.CommonDialog;
import com.bl.widget.datapicker.AbstractWheelTextAdapter;
import com.bl.widget.datapicker.OnWheelChangedListener;
import com.bl.widget.datapicker.OnWheelScrollListener;
import com.bl.widget.datapicker.WheelView;

import java.lang.ref.WeakReference;

public class SalaryListDialog extends CommonDialog {

    private WeakReference<Context> context;

    /**
     * salaryList and textList are parallel arrays: index i of one pairs with index i of the other.
     * getItemsCount uses only salaryList.length, so both arrays must keep the same length and
     * order or getItemText will index past textList.
     */
    private String[] salaryList = {
            "3000",
            "3000-5000",
            "5000-8000",
            "8000",
            "保密"
    };

    private String[] textList = {
            "以下",
            "元",
            "元",
            "以上",
            ""
    };

    private WheelView salaryWheel;
    private boolean scrolling = false;
    /**
     * Holds the raw salaryList entry, for example "3000-5000", not the displayed "3000-5000元"; it
     * is null until setWindowParams runs.
     */
    private String currentItem;


    public SalaryListDialog(Context context) {
        super(context, R.style.cs_dialog);
        // Only a weak reference is kept; setWindowParams reads it back with context.get() to build
        // the adapter.
        this.context = new WeakReference<>(context);
    }

    protected SalaryListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setWindowParams() {
        super.setWindowParams(R.layout.cs_layout_salarylist_dialog, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM, false, false);

        salaryWheel = (WheelView) findViewById(R.id.salary_wheel);

        TextView cancelTv = findViewById(R.id.salary_list_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Five visible rows, the same as the number of entries, so the whole list fits without
        // scrolling out of view.
        salaryWheel.setVisibleItems(5);
        salaryWheel.setViewAdapter(new SalaryAdapter(context.get()));
        salaryWheel.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!scrolling) {

                }
            }
        });
        salaryWheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                scrolling = true;
            }

            public void onScrollingFinished(WheelView wheel) {
                scrolling = false;
                // Reads the wheel's index only after the scroll settles, so intermediate positions
                // passed during a fling never reach currentItem.
                currentItem = salaryList[salaryWheel.getCurrentItem()];
            }
        });

        // If the user never scrolls, getCurrentItem returns "3000".
        currentItem = salaryList[0];
    }


    private class SalaryAdapter extends AbstractWheelTextAdapter {
        protected SalaryAdapter(Context context) {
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
            return salaryList.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Joins the two arrays. Index 0 gives "3000以下", index 3 gives "8000以上", and index 4
            // gives "保密" because its suffix is empty.
            return salaryList[index] + textList[index];
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // Picks one of two text colors by exact string equality between the full displayed
            // text, suffix included, and currentItem.
            if ((view.getText().toString().equals(currentItem))) {
                view.setTextColor(0xffC7CDE1);
            } else {
                view.setTextColor(0xff252C43);
            }
        }

    }

    /**
     * Returns the salaryList string of the last settled position, or null if setWindowParams has
     * not run yet.
     */
    public String getCurrentItem() {
        return currentItem;
    }

}
