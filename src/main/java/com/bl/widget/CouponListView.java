/*
 * Lays out one CouponViewNew card per coupon package in a white vertical column and rebuilds all
 * cards on each data change. setCouponPackageList copies the given list, and addNewItem replaces
 * the child views, skipping null packages. clearView drops both the data and the cards. A tap on a
 * card's action view passes that package's coupon template id to the click listener.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;

import java.util.LinkedList;
import java.util.List;

public class CouponListView extends LinearLayout {

    private List<BLSCouponPackage> couponPackageList;
    private OnCouponClickListener onCouponClickListener;
    /**
     * Defaults to SEND_FROM_SHOP; any other value makes setCouponPackageList ignore its input, so
     * it must be set before the data.
     */
    private CouponView.DisplayType displayType;

    public CouponListView(Context context) {
        this(context, null);
    }

    public CouponListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        couponPackageList = new LinkedList<>();
        displayType = CouponView.DisplayType.SEND_FROM_SHOP;
    }

    public void setCouponDisplayType(CouponView.DisplayType displayType) {
        this.displayType = displayType;
    }

    /**
     * Data is accepted only in SEND_FROM_SHOP mode. In any other mode the call does nothing. An
     * empty or null list clears the data and the cards.
     */
    public void setCouponPackageList(List<BLSCouponPackage> couponPackageList) {
        if (displayType != CouponView.DisplayType.SEND_FROM_SHOP) {
            return;
        }
        this.couponPackageList.clear();
        if (couponPackageList != null) {
            this.couponPackageList.addAll(couponPackageList);
        }
        addNewItem();
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with AT_MOST and a very large height, so the column takes the full height of
        // all its cards whatever height the parent offers. The shift by 2 keeps the size within
        // the 30 bits MeasureSpec leaves beside its two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void clearView() {
        if (couponPackageList != null && !couponPackageList.isEmpty()) {
            couponPackageList.clear();
        }
        removeAllViews();
    }

    private void addNewItem() {
        // Old cards are removed first, so an empty list leaves the view blank.
        removeAllViews();
        if (couponPackageList == null || couponPackageList.isEmpty()) {
            return;
        }
        for (BLSCouponPackage couponPackage : couponPackageList) {
            addNewItem(couponPackage);
        }
        invalidate();
    }

    private void addNewItem(BLSCouponPackage couponPackage) {
        if (couponPackage == null) {
            return;
        }
        CouponViewNew couponView = new CouponViewNew(getContext());
        couponView.setData(couponPackage);
        // Each card spans the width, with 4dp side margins and a 4dp gap below it.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(DisplayUtils.dip2px(4), 0, DisplayUtils.dip2px(4), DisplayUtils.dip2px(4));
        couponView.setLayoutParams(layoutParams);
        // The listener captures this card's package, so each card reports its own template id.
        couponView.findViewById(R.id.tvAction).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCouponClickListener != null) {
                    onCouponClickListener.onCouponClick(couponPackage.getCouponTemplate().getCouponTemplateId());
                }
            }
        });
        addView(couponView);
    }

    public interface OnCouponClickListener {
        void onCouponClick(String couponTemplateId);
    }

}
