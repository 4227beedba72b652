/*
 * Shows a non-cancelable coupon dialog with an open button, an exit button and a title set later
 * through setCouponName. The constructor installs the content view before looking up the buttons,
 * since the dialog's findViewById needs it. Clicks are told apart by string tags set in initView
 * and routed to the two optional callbacks; neither click dismisses the dialog here.
 */
package com.bl.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bl.cloudstore.R;

import java.lang.ref.WeakReference;

public class CouponDialog extends Dialog implements View.OnClickListener {

    private TextView bonusTitleTv;
    private IBonusOnClick iBonusOnClick;
    private IBonusOnClick iBonusExitOnClick;
    /**
     * Held weakly so the dialog does not keep the activity alive; setCouponName dereferences it to
     * reach the UI thread.
     */
    private WeakReference<Activity> mContext;
    private String couponName;

    public CouponDialog(Activity activity) {
        super(activity, R.style.cs_dialog);
        this.mContext = new WeakReference<>(activity);
        initDialog(mContext.get());
        initView();
    }

    //初始化Dialog
    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_coupon_dialog, null);
        this.setContentView(view);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window as tall as its
        // content.
        window.setLayout(-1, -2);
    }

    private void initView() {
        bonusTitleTv = (TextView) findViewById(R.id.bonus_title_tv);

        View bonusOpenButton = findViewById(R.id.bonus_button);
        bonusOpenButton.setTag("bonus_button");
        bonusOpenButton.setOnClickListener(this);

        View bonusExitButton = findViewById(R.id.bonus_exit_button);
        bonusExitButton.setTag("bonus_exit_button");
        bonusExitButton.setOnClickListener(this);
    }

    public void setiBonusOnClick(IBonusOnClick iBonusOnClick) {
        this.iBonusOnClick = iBonusOnClick;
    }

    public void setiBonusExitOnClick(IBonusOnClick iBonusExitOnClick) {
        this.iBonusExitOnClick = iBonusExitOnClick;
    }

    /**
     * The text is set through the activity's runOnUiThread, so the method can be called from a
     * background thread; on the UI thread it runs at once.
     */
    public void setCouponName(String couponName) {
        this.couponName = couponName;
        mContext.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bonusTitleTv.setText(couponName);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The tags must match the strings set in initView; any other tag matches neither case and
        // does nothing.
        String tag = (String) v.getTag();
        switch (tag) {
            case "bonus_button":
                if (iBonusOnClick != null) {
                    iBonusOnClick.onclick();
                }
                break;
            case "bonus_exit_button":
                if (iBonusExitOnClick != null) {
                    iBonusExitOnClick.onclick();
                }
                break;
        }
    }

    //按钮点击回调
    public interface IBonusOnClick {
        void onclick();
    }
}
