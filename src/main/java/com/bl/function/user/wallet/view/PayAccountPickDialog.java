/*
 * A dialog anchored to the bottom of the screen, built entirely in code, that lists payment
 * methods under a title. The list's adapter receives selectIndex to mark the current method.
 * Tapping a row reports that method and its index to the listener, if one is set, and then closes
 * the dialog.
 */
package com.bl.function.user.wallet.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.function.user.wallet.adapter.AccountListAdapter;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.wallet.model.BLSPaymentMethod;

import java.util.LinkedList;

/**
 * 付款码页面底部弹出的支付方式选择框，当前方式加粗显示，选中后关闭
 */
public class PayAccountPickDialog extends Dialog {

    private final Activity activity;
    /**
     * Shared with the adapter and the click handler; list positions index into it.
     */
    private final LinkedList<BLSPaymentMethod> paymentMethods;
    private final int selectIndex;
    /**
     * Optional and read only at tap time, so it can be set any time before the user picks.
     */
    private IOnSelectedListener onSelectedListener;

    public PayAccountPickDialog(Activity activity, LinkedList<BLSPaymentMethod> paymentMethods, int selectIndex) {
        super(activity, R.style.cs_dialog);
        this.activity = activity;
        this.paymentMethods = paymentMethods;
        this.selectIndex = selectIndex;
    }

    public void setOnSelectedListener(IOnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(activity.getResources().getColor(R.color.cs_white));

        TextView title = new TextView(activity);
        title.setText("选择付款方式");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(activity.getResources().getColor(R.color.cs_common_black));
        int padding = DisplayUtils.dip2px(15);
        title.setPadding(padding, padding, padding, padding);
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(activity);
        // Row positions match indexes in paymentMethods, which the click handler relies on to look
        // up the method.
        listView.setAdapter(new AccountListAdapter(activity, paymentMethods, selectIndex));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(paymentMethods.get(position), position);
                }
                // The dialog closes on every tap, with or without a listener.
                dismiss();
            }
        });
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);

        // Window settings come after setContentView. Bottom gravity with full width and
        // wrap-content height lays the dialog along the screen's bottom edge.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Closing by an outside tap does not call the listener, so the caller keeps its previous
        // method.
        setCanceledOnTouchOutside(true);
    }
}
