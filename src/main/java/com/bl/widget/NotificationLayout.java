package com.bl.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DateUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSMessageGroup;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/***
 * 消息组通知组件
 */
public class NotificationLayout extends LinearLayout {

    private OnNotificationGroupClickListener onNotificationGroupClickListener;

    public NotificationLayout(Context context) {
        super(context);
    }

    public NotificationLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnNotificationGroupClickListener(OnNotificationGroupClickListener onNotificationGroupClickListener) {
        this.onNotificationGroupClickListener = onNotificationGroupClickListener;
    }

    /**
     * Rebuilds every row from scratch. Each element must be a BLSMessageGroup, or the cast below
     * throws.
     */
    public void addNotification(List<BLSBaseModel> modelList) {
        removeAllViews();
        for (int i = 0; i < modelList.size(); i++) {

            // Inflated without a parent, so addView gives the row default LinearLayout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_message_item_refactor, null);
            SimpleDraweeView imageView = view.findViewById(R.id.message_image_view);
            TextView tagTv = view.findViewById(R.id.message_tag_tv);
            TextView dateTv = view.findViewById(R.id.message_date_tv);
            TextView contentTv = view.findViewById(R.id.message_content_tv);
            TextView badgeTv = view.findViewById(R.id.message_badge_tv);
            BLSMessageGroup blsMessageGroup = (BLSMessageGroup) modelList.get(i);

            String date  = "";
            // A missing last date leaves the date text empty.
            if (blsMessageGroup.getLastDate() != null) {
                date = DateUtils.getChatTimeStr(blsMessageGroup.getLastDate());
            }

            tagTv.setText(blsMessageGroup.getTitle());
            dateTv.setText(date);
            contentTv.setText(blsMessageGroup.getLastContent());
            if (blsMessageGroup.getIcon() != null){
                imageView.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(blsMessageGroup.getIcon()), DisplayUtils.dip2px(28), DisplayUtils.dip2px(28)));
            }

            // INVISIBLE rather than GONE keeps the row layout the same whether or not there is a
            // badge.
            if (blsMessageGroup.getBadge() == 0){
                badgeTv.setVisibility(INVISIBLE);
            }else {
                badgeTv.setVisibility(VISIBLE);
                badgeTv.setText(adjustUnreadNum(blsMessageGroup.getBadge()));
            }

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNotificationGroupClickListener != null) {
                        onNotificationGroupClickListener.onClickListener(blsMessageGroup);
                    }
                }
            });
            addView(view);
        }

        // A 10dp spacer is appended after the last row only when at least one row was added.
        if (modelList.size() > 0){
            View view = new View(getContext());
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,DisplayUtils.dip2px(10));
            view.setLayoutParams(layoutParams);
            view.setBackground(null);
            addView(view);
        }
    }

    /**
     * Counts above 99 are shown as "..." so the badge stays narrow; for example, 150 becomes
     * "...".
     */
    private String adjustUnreadNum(long num) {
        if (num > 99) {
            return "...";
        }
        return String.valueOf(num);
    }

    public interface OnNotificationGroupClickListener {
        /**
         * 点击消息组的回调
         */
        void onClickListener(BLSMessageGroup group);
    }
}
