/*
 * Renders coupon rows for a list view in one of two modes, chosen by the int passed at
 * construction. In mode 1 each row shows a detail button that reports the row's coupon code to the
 * registered listener. In mode 0 the text is greyed, the background swapped and a status badge
 * picked from the coupon's status id. setCouponList copies new data in and triggers a redraw, and
 * getView reuses row views through a holder stored in each view's tag. Every element must be a
 * BLSCloudCoupon with a non-null template, since getView casts and reads it directly.
 */
package com.bl.function.trade.promotion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DateUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponListViewAdapter extends BaseAdapter {

    /**
     * Owned by the adapter: setCouponList refills it in place rather than keeping the caller's
     * list.
     */
    private List<BLSBaseModel> couponList;
    /**
     * Held weakly so the adapter does not keep the context alive; it is read only when a new row
     * has to be inflated.
     */
    private WeakReference<Context> contextWeakReference;
    private OnCouponClickListener onCouponClickListener;

    /**
     * 1 means usable coupons and 0 unusable ones; it is set only in the constructor, so each
     * adapter stays in one mode for its whole life.
     */
    private int type;

    public MyCouponListViewAdapter(Context context, int type) {
        this.contextWeakReference = new WeakReference<Context>(context);
        this.couponList = new ArrayList<BLSBaseModel>();
        this.type = type;
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    /**
     * Clears and then copies, so later changes to the passed list do not reach the adapter until
     * it is set again; a null argument throws from addAll.
     */
    public void setCouponList(List<BLSBaseModel> couponList) {
        this.couponList.clear();
        this.couponList.addAll(couponList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    /**
     * Returns null for every position; getView reads rows straight from couponList instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so row ids cannot tell items apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row inflates and looks up its children; the holder goes into the view's tag
        // so recycled rows skip the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.cs_layout_coupon_item, parent, false);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvDes = (TextView) convertView.findViewById(R.id.tvDes);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            viewHolder.tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
            viewHolder.tvAction = (TextView) convertView.findViewById(R.id.tvAction);
            viewHolder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            viewHolder.ivStatus = (ImageView) convertView.findViewById(R.id.ivStatus);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast throws ClassCastException if an element is not a BLSCloudCoupon, and the
        // template must be non-null because its getters are called without a check.
        final BLSCloudCoupon coupon = (BLSCloudCoupon) couponList.get(position);
        BLSCouponTemplate couponTemplate = coupon.getCouponTemplate();

        // Each text field is shown when non-empty and explicitly hidden otherwise, because a
        // recycled row may still hold the previous coupon's text and visibility.
        if (!TextUtils.isEmpty(couponTemplate.getCouponTitle())) {
            viewHolder.tvTitle.setText(couponTemplate.getCouponTitle());
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(couponTemplate.getCouponSubtitle())) {
            viewHolder.tvSubTitle.setText(couponTemplate.getCouponSubtitle());
            viewHolder.tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSubTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(couponTemplate.getCouponName())) {
            viewHolder.tvName.setText(couponTemplate.getCouponName());
            viewHolder.tvName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(couponTemplate.getCouponShortDesc())) {
            viewHolder.tvDes.setText(couponTemplate.getCouponShortDesc());
            viewHolder.tvDes.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDes.setVisibility(View.GONE);
        }
        // Formats the range as "start - end"; any exception while formatting either date hides the
        // time line instead of failing the whole row.
        try {
            String timeStart = DateUtils.getTimeStr(couponTemplate.getEnableTimeStartDate());
            String timeEnd = DateUtils.getTimeStr(couponTemplate.getEnableTimeEndDate());
            viewHolder.tvTime.setText(timeStart + " - " + timeEnd);
            viewHolder.tvTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.tvTime.setVisibility(View.GONE);
        }
        // Hidden in both modes, so no row ever shows the action view.
        viewHolder.tvAction.setVisibility(View.GONE);

        if (this.type == 1) {// 可用优惠券
            // Usable coupons show the detail button and never the status badge.
            viewHolder.tvDetail.setVisibility(View.VISIBLE);
            viewHolder.ivStatus.setVisibility(View.GONE);
            // A new listener is attached on every bind and captures this row's coupon, so a
            // recycled view reports the coupon it currently shows. The field is read at click
            // time, so a listener set later still works and a null one is ignored.
            viewHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCouponClickListener != null) {
                        onCouponClickListener.onCouponClicked(coupon.getCouponCode());
                    }
                }
            });
        } else if (this.type == 0) {// 不可用优惠券
            // Unusable coupons get grey text and the alternate background. The usable branch never
            // resets these, which works only because the mode is fixed per adapter.
            viewHolder.tvDetail.setVisibility(View.GONE);
            viewHolder.tvTitle.setTextColor(Color.parseColor("#bbbbbb"));
            viewHolder.tvSubTitle.setTextColor(Color.parseColor("#bbbbbb"));
            viewHolder.tvName.setTextColor(Color.parseColor("#bbbbbb"));
            viewHolder.tvDes.setTextColor(Color.parseColor("#bbbbbb"));
            viewHolder.tvTime.setTextColor(Color.parseColor("#bbbbbb"));
            viewHolder.llContent.setBackgroundResource(R.drawable.cs_ic_coupon_bg_no);
            // Status "1" and "2" each map to their own badge; any other id, including null, hides
            // the badge.
            if ("1".equals(coupon.getCouponStatusId())) {
                viewHolder.ivStatus.setVisibility(View.VISIBLE);
                viewHolder.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_1);
            } else if ("2".equals(coupon.getCouponStatusId())) {
                viewHolder.ivStatus.setVisibility(View.VISIBLE);
                viewHolder.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_2);
            } else {
                viewHolder.ivStatus.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * One per row view, cached through setTag so findViewById runs once per inflated row.
     */
    class ViewHolder {
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvName;
        TextView tvDes;
        TextView tvTime;
        TextView tvDetail;
        TextView tvAction;
        LinearLayout llContent;
        ImageView ivStatus;
    }

    /**
     * Fired from the detail button of a usable coupon with that row's coupon code.
     */
    public interface OnCouponClickListener {
        void onCouponClicked(String couponCode);
    }
}
