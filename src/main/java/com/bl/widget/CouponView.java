/*
 * Renders a store-issued coupon package in an inflated card, styled by whether any coupons remain
 * to be claimed. The constructor reads the display_type attribute, inflates the card and caches
 * its child views. setDisplayType can change the mode later, and setData(BLSCouponPackage) fills
 * the card only when the mode is SEND_FROM_SHOP. Validity dates go through dateTransform, and the
 * raw strings are shown instead when they do not parse.
 */
package com.bl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponView extends FrameLayout {

    private static final int TEXT_COLOR_BLACK_NORMAL = -15590355;
    private static final int TEXT_COLOR_BLACK_UNDER_YELLOW_BG = -13490149;
    private static final int DIVIDER_LINE_COLOR_NORMAL = -1971984;
    private static final int DIVIDER_LINE_COLOR_UNDER_GREY_BG = -4340529;
    private static final int COUPON_NAME_COLOR_NORMAL = -1587064;

    public enum DisplayType {
        BASIC,
        SEND_FROM_SHOP // 门店发送的
    }

    /**
     * Checked by both setData overloads, each of which returns early unless this matches its own
     * mode.
     */
    private DisplayType displayType;

    private ViewGroup rootLayout;
    private View dividerLine;
    private TextView couponDiscountTv;
    private TextView couponTypeTv;
    private TextView usageScopeTv;
    private TextView descriptionTv;
    private TextView enableTimeTv;
    private TextView statusTv;

    public CouponView(@NonNull Context context) {
        this(context, null);
    }

    public CouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CouponView);
        // The attribute is used directly as an index into DisplayType.values(), so 0 maps to BASIC
        // and 1 to SEND_FROM_SHOP. When it is absent, BASIC's ordinal is used. The TypedArray is
        // recycled right after this single read.
        displayType = DisplayType.values()[typedArray.getInteger(R.styleable.CouponView_display_type, DisplayType.BASIC.ordinal())];
        typedArray.recycle();

        // Passing this as parent with attachToRoot false gives the layout root params built for a
        // FrameLayout, and the explicit addView then attaches it once.
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.cs_layout_coupon_send_from_shop, this, false);
        addView(inflate);
        rootLayout = inflate.findViewById(R.id.root_layout);
        dividerLine = inflate.findViewById(R.id.divider_line);
        couponDiscountTv = inflate.findViewById(R.id.coupon_discount_tv);
        couponTypeTv = inflate.findViewById(R.id.coupon_type_tv);
        usageScopeTv = inflate.findViewById(R.id.usage_scope_tv);
        descriptionTv = inflate.findViewById(R.id.description_tv);
        enableTimeTv = inflate.findViewById(R.id.enable_time_tv);
        statusTv = inflate.findViewById(R.id.status_tv);

        // These four colors stay fixed; couponTypeTv and statusTv are recolored on every setData
        // call according to claim state.
        couponDiscountTv.setTextColor(TEXT_COLOR_BLACK_NORMAL);
        usageScopeTv.setTextColor(TEXT_COLOR_BLACK_NORMAL);
        descriptionTv.setTextColor(TEXT_COLOR_BLACK_NORMAL);
        enableTimeTv.setTextColor(TEXT_COLOR_BLACK_NORMAL);
    }

    public void setDisplayType(DisplayType displayType) {
        // Only stores the mode and redraws nothing, so it takes effect on the next setData call.
        this.displayType = displayType;
    }

    public void setData(BLSCouponPackage BLSCouponPackage) {
        if (BLSCouponPackage == null || displayType != DisplayType.SEND_FROM_SHOP) {
            return;
        }
        BLSCouponTemplate couponTemplate = BLSCouponPackage.getCouponTemplate();
        String status = "";
        // More distributing than received means coupons remain, which gives the shadow background
        // and a 2-em status width. Otherwise, for example with 10 distributing and 10 received,
        // the card gets the grey done background and a 1-em status width.
        if ((BLSCouponPackage.getDistributingCount()) > (BLSCouponPackage.getReceivedCount())) {
            status = "立即领取";
            statusTv.setMaxEms(2);
            rootLayout.setBackgroundResource(R.drawable.cs_coupon_bg_shadow);
            dividerLine.setBackgroundColor(DIVIDER_LINE_COLOR_NORMAL);
            couponTypeTv.setTextColor(COUPON_NAME_COLOR_NORMAL);
            statusTv.setTextColor(TEXT_COLOR_BLACK_UNDER_YELLOW_BG);
        } else {
            status = "已领完";
            statusTv.setMaxEms(1);
            rootLayout.setBackgroundResource(R.drawable.cs_coupon_bg_done);
            dividerLine.setBackgroundColor(DIVIDER_LINE_COLOR_UNDER_GREY_BG);
            couponTypeTv.setTextColor(TEXT_COLOR_BLACK_NORMAL);
            statusTv.setTextColor(TEXT_COLOR_BLACK_NORMAL);
        }
        // The cast truncates toward zero, so an amount of 9.9 shows as ￥9.
        final int couponAmount = (int) couponTemplate.getCouponAmount();
        if (couponAmount == 0) {
            couponDiscountTv.setVisibility(View.GONE);
        }
        couponDiscountTv.setText("￥" + String.valueOf(couponAmount));
        // The label is written only for this type id; for any other id couponTypeTv keeps whatever
        // text it already had.
        if (couponTemplate.getCouponTypeId().equals("6706")) {
            couponTypeTv.setText("礼品券");
        }
        usageScopeTv.setText(couponTemplate.getCouponName());
        descriptionTv.setText(couponTemplate.getCouponShortDesc());
        String dateText = "";
        // If either date fails to parse, the raw start and end strings are shown, joined by " - ".
        try {
            dateText = dateTransform(couponTemplate.getEnableTimeStartDate(), couponTemplate.getEnableTimeEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
            dateText = couponTemplate.getEnableTimeStartDate() + " - " + couponTemplate.getEnableTimeEndDate();
        }
        enableTimeTv.setText(dateText);
        statusTv.setText(status);
    }

    /**
     * Parses both strings with the full timestamp pattern, then switches the same formatter to
     * yyyy.MM.dd and prints "start - end" without the time of day. Both parses must come before
     * applyPattern, because after the switch parsing would expect the short pattern.
     */
    private String dateTransform(String startStr, String endStr) throws ParseException {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Date startDate = simpleDateFormat.parse(startStr);
        final Date endDate = simpleDateFormat.parse(endStr);
        simpleDateFormat.applyPattern("yyyy.MM.dd");
        return simpleDateFormat.format(startDate) + " - " + simpleDateFormat.format(endDate);
    }

    public void setData(BLSCloudCoupon BLSCloudCoupon) {
        if (BLSCloudCoupon == null || displayType != DisplayType.BASIC) {
            return;
        }

    }

}
