/*
 * Shows a coupon package in the shop-logo coupon layout, reduced to a title, an optional subtitle,
 * a name, availability text and a claim control. setData first gets a state code from getType,
 * which uses the login state and the claim counts. handleType then toggles the action text and
 * status image for that code, and the texts are filled from the template.
 */
package com.bl.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;

public class CouponViewNew extends FrameLayout {

  private TextView tvSubTitle;

  private TextView tvTime;

  private TextView tvName;

  private TextView tvAction;

  private TextView tvTitle;

  private ImageView ivStatus;

  public CouponViewNew(@NonNull Context context) {
    this(context, null);
  }

  public CouponViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CouponViewNew(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // A root is given with no attachToRoot flag, so the layout attaches to this view and the
    // returned view is this FrameLayout.
    View view = LayoutInflater.from(context).inflate(R.layout.cs_layout_coupon_item_with_shop_logo, this);
    tvTitle = view.findViewById(R.id.tvTitle);
    // The field tvSubTitle holds the tvSubTitle1 view; the view whose id is tvSubTitle is hidden
    // for good below.
    tvSubTitle = view.findViewById(R.id.tvSubTitle1);
    tvName = view.findViewById(R.id.tvName);
    tvTime = view.findViewById(R.id.tvTime);

    view.findViewById(R.id.tvSubTitle).setVisibility(GONE);
    view.findViewById(R.id.svShop).setVisibility(GONE);
    view.findViewById(R.id.tvDetail).setVisibility(GONE);

    tvAction = view.findViewById(R.id.tvAction);
    ivStatus = view.findViewById(R.id.ivStatus);
  }

  /**
   * coupon must not be null, because its template is read after the state update. With a null
   * template the action state still changes, but the texts keep their earlier values.
   */
  public void setData(BLSCouponPackage coupon) {
    int type = getType(coupon);
    handleType(type);
    BLSCouponTemplate template = coupon.getCouponTemplate();
    if (template != null) {
      tvTitle.setText(template.getCouponTitle());
      tvName.setText(template.getCouponName());
      tvTime.setText(template.getCouponAvailableDesc());
      if (TextUtils.isEmpty(template.getCouponSubtitle())) {
        tvSubTitle.setVisibility(GONE);
      } else {
        tvSubTitle.setVisibility(VISIBLE);
        tvSubTitle.setText(template.getCouponSubtitle());
      }
    }
  }

  /**
   * 0：已领取，1：待领取，2：已领完
   *
   * @param coupon 优惠券包
   * @return type
   */
  private int getType(BLSCouponPackage coupon) {
    // With no logged-in user, the coupon shows as claimable whatever its counts.
    if (UserInfoContext.getInstance().getUser() == null) {
      return 1;
    }
    if (coupon.isAcquiredCoupon() == 0) {//0-否，1-是
      return 1;
    } else {
      // Example: an acquired coupon with 5 distributing and 5 received gives code 2; with 6
      // distributing it gives code 0.
      if (coupon.getDistributingCount() - coupon.getReceivedCount() <= 0) {
        return 2;
      }
      return 0;
    }
  }

  private void handleType(int type) {
    // Codes 0 and 2 hide the action text and show a status image, differing only in the drawable.
    // Any other value leaves both views as they were.
    switch (type) {
      case 0:
        tvAction.setVisibility(GONE);
        ivStatus.setVisibility(VISIBLE);
        ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_3);
        break;
      case 1:
        tvAction.setVisibility(VISIBLE);
        ivStatus.setVisibility(GONE);
        break;
      case 2:
        tvAction.setVisibility(GONE);
        ivStatus.setVisibility(VISIBLE);
        ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_4);
        break;
      default:
        break;
    }
  }
}
