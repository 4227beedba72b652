/*
 * A bottom dialog that lets the user pick one string from a list on a wheel and reports the
 * choice. setWindowParams must run first: it inflates the layout, finds the wheel and buttons, and
 * installs an adapter that reads the data list on every call. Confirming passes the wheel's
 * current string and index to the listener and hides the dialog; cancel or an outside touch only
 * closes it.
 */
package com.bl.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.widget.datapicker.AbstractWheelTextAdapter;
import com.bl.widget.datapicker.WheelView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * 物流公司选择框
 */
public class StringSelectDialog extends CommonDialog {
    /**
     * Held weakly; setWindowParams builds the adapter from whatever context.get() returns at that
     * time.
     */
    private WeakReference<Context> context;
    private WheelView logisticWheel;
    private TextView cancelTv;
    private TextView sureTv;
    private OnSaveClickListener onSaveClickListener;
    private List<String> data;
    private String logistic;
    private int selected;

    public StringSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = new WeakReference<>(context);
        // This constructor takes no list, so the wheel starts with no items.
        this.data = Collections.emptyList();
    }

    public StringSelectDialog(Context context, List<String> data) {
        super(context, R.style.cs_dialog);
        this.context = new WeakReference<>(context);
        this.data = data;
    }

    protected StringSelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    public void setWindowParams() {
        super.setWindowParams(R.layout.cs_layout_logistics_dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, false, false);
        logisticWheel = findViewById(R.id.logistic_wheel);
        cancelTv = findViewById(R.id.cancel_tv);
        sureTv = findViewById(R.id.sure_tv);
        // The wheel shows five rows at once.
        logisticWheel.setVisibleItems(5);
        logisticWheel.setViewAdapter(new LogisticAdapter(context.get()));
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSaveClickListener != null) {
                    // Sends the string at the wheel's current index together with that index.
                    onSaveClickListener.onClickListener(data.get(logisticWheel.getCurrentItem()), logisticWheel.getCurrentItem());
                }
                selected = logisticWheel.getCurrentItem();
                hide();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing until setWindowParams has created the wheel.
     */
    public void setSelected(int position) {
        if (logisticWheel != null) {
            logisticWheel.setCurrentItem(position);
        }
    }

    private boolean scrolling = false;

    /**
     * Reads the dialog's data on each call, so the item count and texts always follow the list the
     * dialog holds; each item's text goes into the logistics_name view.
     */
    private class LogisticAdapter extends AbstractWheelTextAdapter {
        protected LogisticAdapter(Context context) {
            super(context, R.layout.cs_layout_logistics_dialog_item, 0);
            setItemTextResource(R.id.logistics_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return data.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return data.get(index);
        }
    }

    /**
     * Receives the chosen string and its position in the list.
     */
    public interface OnSaveClickListener {
        void onClickListener(String text, int position);
    }
}
