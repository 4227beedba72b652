/*
 * Shows CRM coupon packages in a RecyclerView using a data-bound row layout that includes a shop
 * logo. On each bind, getCouponStatus derives one of three states from the logged-in user and the
 * package's counts. setViewAsCouponStatus then applies colors and background, and
 * setActionViewAsCouponStatus chooses between the action button and a status icon. The template
 * fills the title, name, time, an optional styled subtitle and the shop logo. The action button
 * reports the package to the listener set through setClickCouponListener, and setCoupons swaps the
 * backing list and redraws every row.
 */
package com.bl.function.trade.promotion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutCouponItemWithShopLogoBinding;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Show CRM coupon list
 */
public class CRMCouponListAdapter extends RecyclerView.Adapter {
    /**
     * Optional. When it is null, taps on the action button do nothing.
     */
    private ClickCouponListener clickCouponListener;

    public void setClickCouponListener(ClickCouponListener clickCouponListener) {
        this.clickCouponListener = clickCouponListener;
    }

    public interface ClickCouponListener {
        void clickCoupon(BLSCouponPackage couponPackage);
    }

    /**
     * State codes returned by getCouponStatus and switched on by both styling methods. States 0
     * and 2 share the greyed look and differ only in the status icon.
     */
    private static final int COUPON_STATE_HAS_GETED = 0;
    private static final int COUPON_STATE_CAN_GET = 1;
    private static final int COUPON_STATE_HAS_BROUGHT_OUT = 2;

    /**
     * Held weakly so the adapter does not keep the context alive. It is read for colors and
     * drawables each time a row is styled.
     */
    private WeakReference<Context> mContext;
    // The data list
    private List<BLSBaseModel> coupons;

    public CRMCouponListAdapter(Context context) {
        mContext = new WeakReference<Context>(context);
        // Starts empty, so getItemCount is 0 until setCoupons supplies data.
        coupons = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates through DataBindingUtil so the holder carries the generated binding, with
        // direct references to each row view. viewType is not read.
        CsLayoutCouponItemWithShopLogoBinding binding = DataBindingUtil.inflate(inflater, R.layout.cs_layout_coupon_item_with_shop_logo, parent, false);

        return new CRMCouponListItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows whose item is not a BLSCouponPackage are left as inflated, with no text or listener
        // set.
        if (holder instanceof CRMCouponListItemViewHolder && coupons.get(position) instanceof BLSCouponPackage) {
            final BLSCouponPackage couponPackage = (BLSCouponPackage) coupons.get(position);
            CsLayoutCouponItemWithShopLogoBinding binding = ((CRMCouponListItemViewHolder) holder).getBinding();
            int couponState = getCouponStatus(couponPackage);
            // Status styling runs before the content is filled in. Colors, background and icons
            // are therefore reset on every bind, whatever state the recycled row showed before.
            setViewAsCouponStatus(binding, couponState);
            setActionViewAsCouponStatus(binding, couponState);
            // Hide the subtitle1
            binding.tvSubTitle1.setVisibility(View.GONE);
            // Hide coupon detail
            binding.tvDetail.setVisibility(View.GONE);

            // Set content
            BLSCouponTemplate couponTemplate = couponPackage.getCouponTemplate();
            if (couponTemplate != null) {
                binding.tvTitle.setText(couponTemplate.getCouponTitle());
                binding.tvName.setText(couponTemplate.getCouponName());
                binding.tvTime.setText(couponTemplate.getCouponAvailableDesc());

                if (TextUtils.isEmpty(couponTemplate.getCouponSubtitle())) {
                    binding.tvSubTitle.setVisibility(View.GONE);
                } else {
                    binding.tvSubTitle.setVisibility(View.VISIBLE);
                    // The style is applied before the text. Both branches of initSubTitle set
                    // background, color and padding, so a recycled view does not keep the other
                    // style.
                    initSubTitle(binding.tvSubTitle, couponTemplate);
                    binding.tvSubTitle.setText(couponTemplate.getCouponSubtitle());
                }

                if (binding.tvTime.getVisibility() == View.VISIBLE) {
                    binding.tvTime.setText(couponTemplate.getCouponAvailableDesc());
                }

                // The logo is only set when the layout shows svShop. This adapter never changes
                // that visibility itself.
                if (binding.svShop.getVisibility() == View.VISIBLE) {
                    // A missing shop or an empty logo URL falls back to a placeholder drawable.
                    if (couponTemplate.getShop() == null || TextUtils.isEmpty(couponTemplate.getShop().getLogoImgUrl())) {
                        binding.svShop.setImageResource(R.drawable.cs_ic_coupon_shoplogo_empty);
                    } else {
                        // Loads the logo through a Fresco controller sized to 35 by 35 dp,
                        // converted to pixels.
                        binding.svShop.setController(FrescoUtils.getDraweeControllerBySize(couponTemplate.getShop().getLogoImgUrl(), DisplayUtils.dip2px(35), DisplayUtils.dip2px(35)));
                    }
                }

                // The listener captures this row's package, so a tap reports the package bound at
                // that time rather than looking it up by position.
                binding.tvAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickCouponListener != null) {
                            clickCouponListener.clickCoupon(couponPackage);
                        }
                    }
                });
            }
        }
    }

    /**
     * Get coupon state
     */
    private int getCouponStatus(BLSCouponPackage couponPackage) {
        // No logged-in user, or an acquired flag of 0, gives COUPON_STATE_CAN_GET before the
        // counts are checked. Otherwise distributing minus received of zero or less gives
        // COUPON_STATE_HAS_BROUGHT_OUT, and any positive remainder gives COUPON_STATE_HAS_GETED.
        // Example: distributing 50 and received 50 leave 0, so COUPON_STATE_HAS_BROUGHT_OUT.
        // Received 20 leaves 30, so COUPON_STATE_HAS_GETED.
        if (UserInfoContext.getInstance().getUser() == null) {
            return COUPON_STATE_CAN_GET;
        } else if (couponPackage.isAcquiredCoupon() == 0) {
            return COUPON_STATE_CAN_GET;
        } else if ((couponPackage.getDistributingCount() - couponPackage.getReceivedCount()) <= 0) {
            return COUPON_STATE_HAS_BROUGHT_OUT;
        } else {
            return COUPON_STATE_HAS_GETED;
        }
    }

    /**
     * Set action view UI
     * @param binding data binding
     * @param couponState coupon state
     */
    private void setActionViewAsCouponStatus(CsLayoutCouponItemWithShopLogoBinding binding, int couponState) {
        // A value other than the three states leaves both the action view and the status icon as
        // they were.
        switch (couponState) {
            case COUPON_STATE_CAN_GET:
                binding.tvAction.setVisibility(View.VISIBLE);
                binding.ivStatus.setVisibility(View.GONE);
                break;
            case COUPON_STATE_HAS_GETED:
                binding.tvAction.setVisibility(View.GONE);
                binding.ivStatus.setVisibility(View.VISIBLE);
                binding.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_3);
                break;
            case COUPON_STATE_HAS_BROUGHT_OUT:
                binding.tvAction.setVisibility(View.GONE);
                binding.ivStatus.setVisibility(View.VISIBLE);
                binding.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_4);
                break;
            default:
                break;
        }
    }

    /**
     * Set text colors and background of the coupon content
     * @param binding data binding
     * @param couponState coupon state
     */
    private void setViewAsCouponStatus(CsLayoutCouponItemWithShopLogoBinding binding, int couponState) {
        // In the greyed states the title and time share one color. Only COUPON_STATE_CAN_GET uses
        // the normal background drawable.
        switch (couponState) {
            case COUPON_STATE_HAS_GETED:
            case COUPON_STATE_HAS_BROUGHT_OUT:
                binding.tvTitle.setTextColor(mContext.get().getResources().getColor(R.color.cs_line_btn));
                binding.tvName.setTextColor(mContext.get().getResources().getColor(R.color.cs_30percent_black));
                binding.tvTime.setTextColor(mContext.get().getResources().getColor(R.color.cs_line_btn));
                binding.llContent.setBackgroundResource(R.drawable.cs_ic_coupon_bg_no);
                break;
            case COUPON_STATE_CAN_GET:
                binding.tvTitle.setTextColor(mContext.get().getResources().getColor(R.color.cs_text_back));
                binding.tvName.setTextColor(mContext.get().getResources().getColor(R.color.cs_70percent_333333));
                binding.tvTime.setTextColor(mContext.get().getResources().getColor(R.color.cs_common_text_grey_bg));
                binding.llContent.setBackgroundResource(R.drawable.cs_ic_coupon_bg);
                break;
            default:break;
        }
    }

    /**
     * Init the subtitle view
     * @param tv subtitle text view
     * @param couponTemplate coupon template
     */
    private void initSubTitle(TextView tv, BLSCouponTemplate couponTemplate) {
        // Only type id "11" together with flag 1 gets the yellow style with black text and 4dp
        // vertical padding. Every other template gets the default style with 3dp vertical padding,
        // and horizontal padding is 10dp in both cases.
        if (couponTemplate.getCouponTypeId().equals("11") && couponTemplate.getCouponTypeFlag() == 1) {
            // Coupon type 11 with flag 1: yellow background
            tv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_bg_coupon_subtitle_yellow));
            tv.setTextColor(Color.parseColor("#000000"));
            tv.setPadding(DisplayUtils.dip2px(10), DisplayUtils.dip2px(4),
                    DisplayUtils.dip2px(10), DisplayUtils.dip2px(4));
        } else {
            // Otherwise the default subtitle background
            tv.setBackground(mContext.get().getResources().getDrawable(R.drawable.cs_shape_bg_coupon_subtitle));
            tv.setTextColor(mContext.get().getResources().getColor(R.color.cs_70percent_333333));
            tv.setPadding(DisplayUtils.dip2px(10), DisplayUtils.dip2px(3),
                    DisplayUtils.dip2px(10), DisplayUtils.dip2px(3));
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list appear at the
     * next redraw. A null argument becomes a new empty list, so getItemCount always has a list to
     * measure.
     */
    public void setCoupons(List<BLSBaseModel> coupons) {
        if (coupons == null) {
            this.coupons = new ArrayList<>();
        } else {
            this.coupons = coupons;
        }
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }
}
