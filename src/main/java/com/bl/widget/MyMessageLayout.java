/*
 * Builds a row of equal-width cells: one data-bound item per message group, followed by a contact
 * cell with an unread badge. initNotificationView takes a list of groups, and loadData takes mixed
 * models and keeps only BLSMessageGroup ones; both clear the row and rebuild it the same way. Item
 * clicks come back through clickNotification to OnMessageClickListener, and the contact cell
 * reports to OnContactClickListener. setMessageCount drives the badge and keeps the count, so a
 * value set before the row exists appears once the row is built.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutMyNotificationItemBinding;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSMessageGroup;

import java.util.List;

public class MyMessageLayout extends LinearLayout {
    private OnMessageClickListener onMessageClickListener;
    private OnContactClickListener mOnContactClickListener;
    private TextView countTv;
    private int count;

    public MyMessageLayout(Context context) {
        this(context, null);
    }

    public MyMessageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so these row settings apply however the view is
     * created.
     */
    public MyMessageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), 0);
        setBackgroundColor(getResources().getColor(R.color.cs_white));
    }

    public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void setOnContactClickListener(OnContactClickListener onContactClickListener) {
        this.mOnContactClickListener = onContactClickListener;
    }

    public void initNotificationView(List<BLSMessageGroup> notificationList) {
        removeAllViews();
        // An empty list leaves only the contact cell; the list itself must not be null.
        for (BLSMessageGroup model : notificationList) {
            CsLayoutMyNotificationItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_my_notification_item, null, false);
            binding.setMessageGroup(model);
            // Passing this as the handler lets the item layout reach clickNotification.
            binding.setHandler(this);
            View root = binding.getRoot();
            // Zero width with weight 1 splits the row width evenly across all cells, the contact
            // cell included.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            root.setLayoutParams(layoutParams);
            addView(root);
        }
        //申请单聊
        View contactView = View.inflate(getContext(), R.layout.cs_layout_my_notification_item2, null);
        // countTv is replaced on each rebuild, so the badge always belongs to the current contact
        // cell.
        countTv = contactView.findViewById(R.id.countTv);
        contactView.findViewById(R.id.contactLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContactClickListener != null) {
                    mOnContactClickListener.onContactClick();
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        contactView.setLayoutParams(layoutParams);
        // Applies any count stored by setMessageCount before the row existed.
        updateCountTv();
        addView(contactView);
    }

    /**
     * 加载数据
     */
    public void loadData(List<BLSBaseModel> list) {
        removeAllViews();
        for (BLSBaseModel model : list) {
            // Models of any other type are skipped and get no cell.
            if (model instanceof BLSMessageGroup) {
                BLSMessageGroup m = (BLSMessageGroup) model;
                CsLayoutMyNotificationItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_my_notification_item, null, false);
                binding.setMessageGroup(m);
                binding.setHandler(this);
                View root = binding.getRoot();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                root.setLayoutParams(layoutParams);
                addView(root);
            }
        }
        //申请单聊
        View contactView = View.inflate(getContext(), R.layout.cs_layout_my_notification_item2, null);
        countTv = contactView.findViewById(R.id.countTv);
        contactView.findViewById(R.id.contactLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContactClickListener != null) {
                    mOnContactClickListener.onContactClick();
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        contactView.setLayoutParams(layoutParams);
        updateCountTv();
        addView(contactView);
    }

    public void setMessageCount(int count) {
        this.count = count;
        // Before either builder has run, countTv is null, so only the field changes and the
        // builder shows the count later.
        if (countTv != null) {
            updateCountTv();
        }
    }

    /**
     * Needs countTv to be set. A count of 0 hides the badge, and any other value below 99 shows as
     * a number, so 98 reads "98"; 99 and above show "···".
     */
    private void updateCountTv() {
        if (count == 0) {
            countTv.setVisibility(GONE);
        } else {
            countTv.setVisibility(VISIBLE);
            countTv.setText(count < 99 ? count + "" : "···");
        }
    }

    /**
     * Clicks are ignored while no listener is set.
     */
    public void clickNotification(View view, BLSMessageGroup model) {
        if (onMessageClickListener != null) {
            onMessageClickListener.onMessageClick(model);
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick(BLSMessageGroup model);
    }

    public interface OnContactClickListener {
        void onContactClick();
    }
}
