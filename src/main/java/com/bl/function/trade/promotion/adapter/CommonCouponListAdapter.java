/*
 * Fills a list view with coupon rows from one layout, where each item is either a BLSCouponPackage
 * or a BLSCloudCoupon and the display type fixed at construction decides which parts of the row
 * show. getView binds a recycled holder. For packages it derives a claim state from the login and
 * the counts, then styles the row and its action view from that state. For cloud coupons it styles
 * from the display type and the coupon's status id. Visibility is settled before click listeners
 * are wired, because only visible views get listeners, and taps leave through two optional
 * listeners.
 */
package com.bl.function.trade.promotion.adapter;

import android.app.Activity;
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
import com.bl.context.UserInfoContext;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSCloudCoupon;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用的优惠券列表适配器
 *
 * @param <T> 数据类型，可以是优惠券或优惠券包
 * @see BLSCouponPackage
 * @see BLSCloudCoupon
 */
public class CommonCouponListAdapter<T> extends BaseAdapter {
    /**
     * 展示类型：优惠券中心
     */
    public static final int COUPON_TYPE_COUPON_CENTER = 0;
    /**
     * 展示类型：我的优惠券-可用
     */
    public static final int COUPON_TYPE_MY_COUPON_ENABLED = 1;
    /**
     * 展示类型：我的优惠券-不可用
     */
    public static final int COUPON_TYPE_MY_COUPON_UNABLE = 2;
    /**
     * 展示类型：首页feed流
     */
    public static final int COUPON_TYPE_FEED = 3;
    /**
     * 展示类型：商品详情页
     */
    public static final int COUPON_TYPE_COMMODITY_PAGE = 4;
    /**
     * 展示类型：新人大礼包
     */
    public static final int COUPON_TYPE_NEW_GIFT_PACKAGE = 5;
    /**
     * Claim states that getCouponStatus computes for coupon packages; they pick the row colours
     * and whether the claim button or a status image shows.
     */
    private static final int COUPON_STATE_HAS_GETED = 0;
    private static final int COUPON_STATE_CAN_GET = 1;
    private static final int COUPON_STATE_HAS_BROUGHT_OUT = 2;
    /**
     * Weak reference to the hosting Activity; the styling helpers read resources through
     * context.get().
     */
    private WeakReference<Activity> context;
    private List<T> data;
    private LayoutInflater inflater;
    /**
     * One of the COUPON_TYPE_* constants, fixed for the adapter's life and read on every bind.
     */
    private int type;
    private OnGetCouponListener onGetCouponListener;
    private OnCouponClickListener onCouponClickListener;

    public CommonCouponListAdapter(Activity context, int type) {
        // Starts with an empty mutable list so that updateData can clear it and add to it.
        this(context, new ArrayList<T>(), type);
    }

    /**
     * A null context makes the constructor return before any field is set.
     */
    public CommonCouponListAdapter(Activity context, List<T> data, int type) {
        if (context == null) {
            return;
        }
        this.context = new WeakReference<Activity>(context);
        this.data = data;
        this.inflater = LayoutInflater.from(this.context.get());
        this.type = type;
    }

    /**
     * Keeps the caller's list by reference instead of copying it, while updateData refills the
     * held list in place.
     */
    public void setData(List<T> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonCouponListAdapter<T>.VHolder vHolder;
        // View-holder pattern: findViewById runs only when a row is first inflated, and recycled
        // rows reuse the holder stored in the tag.
        if (convertView == null) {
            vHolder = new CommonCouponListAdapter.VHolder();
            convertView = inflater.inflate(R.layout.cs_layout_coupon_item_with_shop_logo, parent, false);
            vHolder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            vHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            vHolder.svShop = (SimpleDraweeView) convertView.findViewById(R.id.svShop);
            vHolder.tvSubTitle1 = (TextView) convertView.findViewById(R.id.tvSubTitle1);
            vHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vHolder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            vHolder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
            vHolder.tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
            vHolder.tvAction = (TextView) convertView.findViewById(R.id.tvAction);
            vHolder.ivStatus = (ImageView) convertView.findViewById(R.id.ivStatus);
            vHolder.tvButton = (TextView) convertView.findViewById(R.id.tv_button);
            convertView.setTag(vHolder);
        } else {
            vHolder = (CommonCouponListAdapter<T>.VHolder) convertView.getTag();
        }

        // Rows are bound by the item's runtime class, and an item that is neither class is
        // returned without rebinding.
        final T couponPackage = data.get(position);
        if (couponPackage instanceof BLSCouponPackage) {
            BLSCouponPackage blscp = (BLSCouponPackage) couponPackage;
            // setActionViewAsCouponStatus runs before setViewVisibility, so for types that hide
            // tvAction or ivStatus the type's hiding wins over the status; e.g. a claimable
            // package on the enabled tab still gets tvAction hidden.
            int status = getCouponStatus(blscp);

            setViewAsCouponStatus(vHolder, status);
            setActionViewAsCouponStatus(vHolder, status, type);
            setViewVisibility(vHolder, type);
            // Listeners are wired only after visibility is settled, because setOnClickListeners
            // skips hidden views.
            setOnClickListeners(vHolder, couponPackage, position);

            BLSCouponTemplate template = blscp.getCouponTemplate();
            // Without a template the texts are not rebound, so a recycled row keeps its previous
            // texts.
            if (template == null) {
                return convertView;
            }

            vHolder.tvTitle.setText(template.getCouponTitle());
            vHolder.tvName.setText(template.getCouponName());
            vHolder.tvTime.setText(template.getCouponAvailableDesc());

            // The three coupon-list types show the subtitle in the right-hand tvSubTitle with
            // template-based styling, and the other types use tvSubTitle1 under the shop logo.
            if (type == COUPON_TYPE_COUPON_CENTER
                    || type == COUPON_TYPE_MY_COUPON_ENABLED
                    || type == COUPON_TYPE_MY_COUPON_UNABLE) {
                if (TextUtils.isEmpty(template.getCouponSubtitle())) {
                    vHolder.tvSubTitle.setVisibility(View.GONE);
                } else {
                    vHolder.tvSubTitle.setVisibility(View.VISIBLE);
                    initSubTitle(vHolder.tvSubTitle, template);
                    vHolder.tvSubTitle.setText(template.getCouponSubtitle());
                }
            } else {
                if (TextUtils.isEmpty(template.getCouponSubtitle())) {
                    vHolder.tvSubTitle1.setVisibility(View.GONE);
                } else {
                    vHolder.tvSubTitle1.setVisibility(View.VISIBLE);
                    vHolder.tvSubTitle1.setText(template.getCouponSubtitle());
                }
            }

            if (vHolder.tvTime.getVisibility() == View.VISIBLE) {
                vHolder.tvTime.setText(template.getCouponAvailableDesc());
            }
            // The logo loads only where the type keeps svShop visible (coupon center and both
            // my-coupon tabs), at 35dp square. A blank-logo drawable stands in for a missing shop
            // or URL, so a recycled row drops the old logo.
            if (vHolder.svShop.getVisibility() == View.VISIBLE) {
                if (template.getShop() != null && !TextUtils.isEmpty(template.getShop().getLogoImgUrl())) {
                    vHolder.svShop.setController(FrescoUtils.getDraweeControllerBySize(template.getShop().getLogoImgUrl(),
                            DisplayUtils.dip2px(35), DisplayUtils.dip2px(35)));
                } else {
                    vHolder.svShop.setImageResource(R.drawable.cs_ic_coupon_shoplogo_empty);
                }
            }
        } else if (couponPackage instanceof BLSCloudCoupon) {
            // Cloud coupons skip getCouponStatus; their look depends on the display type and, on
            // the unusable tab, on the coupon's status id.
            final BLSCloudCoupon coupon = (BLSCloudCoupon) couponPackage;
            setViewVisibility(vHolder, type);
            setOnClickListeners(vHolder, couponPackage, position);
            setViewAsCouponStatus(vHolder, coupon, type);

            BLSCouponTemplate template = coupon.getCouponTemplate();
            if (template == null) {
                return convertView;
            }

            vHolder.tvTitle.setText(template.getCouponTitle());
            vHolder.tvName.setText(template.getCouponName());
            vHolder.tvTime.setText(template.getCouponAvailableDesc());

            if (type == COUPON_TYPE_COUPON_CENTER
                    || type == COUPON_TYPE_MY_COUPON_ENABLED
                    || type == COUPON_TYPE_MY_COUPON_UNABLE) {
                if (TextUtils.isEmpty(template.getCouponSubtitle())) {
                    vHolder.tvSubTitle.setVisibility(View.GONE);
                } else {
                    vHolder.tvSubTitle.setVisibility(View.VISIBLE);
                    initSubTitle(vHolder.tvSubTitle, template);
                    vHolder.tvSubTitle.setText(template.getCouponSubtitle());
                }

                // The bottom button shows only on the two my-coupon tabs and only with a non-empty
                // title, and its tap passes the coupon's link URL to onCouponButtonClick. On the
                // coupon center it is hidden, so a recycled row loses an earlier button.
                if (!TextUtils.isEmpty(coupon.getButtonTitle()) && (type == COUPON_TYPE_MY_COUPON_ENABLED
                        || type == COUPON_TYPE_MY_COUPON_UNABLE)) {
                    vHolder.tvButton.setVisibility(View.VISIBLE);
                    vHolder.tvButton.setText(coupon.getButtonTitle());
                    vHolder.tvButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onCouponClickListener != null) {
                                onCouponClickListener.onCouponButtonClick(coupon.getButtonLinkUrl());
                            }
                        }
                    });
                } else {
                    vHolder.tvButton.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(template.getCouponSubtitle())) {
                    vHolder.tvSubTitle1.setVisibility(View.GONE);
                } else {
                    vHolder.tvSubTitle1.setVisibility(View.VISIBLE);
                    vHolder.tvSubTitle1.setText(template.getCouponSubtitle());
                }
            }

            if (vHolder.tvTime.getVisibility() == View.VISIBLE) {
                vHolder.tvTime.setText(template.getCouponAvailableDesc());
            }
            if (vHolder.svShop.getVisibility() == View.VISIBLE) {
                if (template.getShop() != null) {
                    vHolder.svShop.setController(FrescoUtils.getDraweeControllerBySize(template.getShop().getLogoImgUrl(),
                            DisplayUtils.dip2px(35), DisplayUtils.dip2px(35)));
                }
            }
        }
        return convertView;
    }

    /**
     * Picks one of two subtitle styles. When the template's type id is "11" and its type flag is
     * 1, it uses the yellow background, black text and 4dp vertical padding; otherwise the default
     * background, 70% grey text and 3dp vertical padding. Padding comes after setBackground
     * because setting a background can replace the view's padding with the drawable's.
     * getCouponTypeId() must be non-null here.
     */
    private void initSubTitle(TextView tvSubTitle, BLSCouponTemplate template) {
        if (template.getCouponTypeId().equals("11") && template.getCouponTypeFlag() == 1) {
            tvSubTitle.setBackground(context.get().getResources().getDrawable(R.drawable.cs_shape_bg_coupon_subtitle_yellow));
            tvSubTitle.setTextColor(Color.parseColor("#000000"));
            tvSubTitle.setPadding(DisplayUtils.dip2px(10), DisplayUtils.dip2px(4), DisplayUtils.dip2px(10), DisplayUtils.dip2px(4));
        } else {
            tvSubTitle.setBackground(context.get().getResources().getDrawable(R.drawable.cs_shape_bg_coupon_subtitle));
            tvSubTitle.setTextColor(context.get().getResources().getColor(R.color.cs_70percent_333333));
            tvSubTitle.setPadding(DisplayUtils.dip2px(10), DisplayUtils.dip2px(3), DisplayUtils.dip2px(10), DisplayUtils.dip2px(3));
        }
    }

    /**
     * With no logged-in user, or when isAcquiredCoupon() is 0, the package is claimable. Otherwise
     * it is out when distributing minus received is zero or less, and already claimed otherwise.
     * E.g. 100 distributed and 100 received gives 0, so HAS_BROUGHT_OUT; 100 and 40 gives 60, so
     * HAS_GETED.
     */
    private int getCouponStatus(BLSCouponPackage blscp) {
        if(UserInfoContext.getInstance().getUser() == null){
            return COUPON_STATE_CAN_GET;
        }
        // 未获取和已获取
        if (blscp.isAcquiredCoupon() == 0) {
            return COUPON_STATE_CAN_GET;
        }
        // 可获取和已抢光
        if (blscp.getDistributingCount() - blscp.getReceivedCount() <= 0) {
            return COUPON_STATE_HAS_BROUGHT_OUT;
        } else {
            return COUPON_STATE_HAS_GETED;
        }
    }

    /**
     * The new-gift-package type returns before touching tvAction or ivStatus and leaves them to
     * setViewVisibility, which hides both.
     */
    private void setActionViewAsCouponStatus(CommonCouponListAdapter<T>.VHolder vHolder, int status, int type) {
        switch (type) {
            case COUPON_TYPE_NEW_GIFT_PACKAGE:
                return;
        }
        // Claimable rows show the claim action and hide the status image; claimed and out rows
        // hide the action and show status image 3 or 4.
        switch (status) {
            case COUPON_STATE_CAN_GET:
                vHolder.tvAction.setVisibility(View.VISIBLE);
                vHolder.ivStatus.setVisibility(View.GONE);
                break;
            case COUPON_STATE_HAS_GETED:
                vHolder.tvAction.setVisibility(View.GONE);
                vHolder.ivStatus.setVisibility(View.VISIBLE);
                vHolder.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_3);
                break;
            case COUPON_STATE_HAS_BROUGHT_OUT:
                vHolder.tvAction.setVisibility(View.GONE);
                vHolder.ivStatus.setVisibility(View.VISIBLE);
                vHolder.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_4);
                break;
        }
    }

    /**
     * Hides the parts each display type does not use; it only sets GONE, never VISIBLE, so it
     * relies on the adapter's type staying fixed while rows are recycled.
     */
    private void setViewVisibility(CommonCouponListAdapter<T>.VHolder vHolder, int type) {
        switch (type) {
            case COUPON_TYPE_COUPON_CENTER:
                vHolder.tvSubTitle1.setVisibility(View.GONE);
                vHolder.tvDetail.setVisibility(View.GONE);
                break;

            case COUPON_TYPE_MY_COUPON_ENABLED:
                vHolder.tvSubTitle1.setVisibility(View.GONE);
                vHolder.tvAction.setVisibility(View.GONE);
                vHolder.ivStatus.setVisibility(View.GONE);
                break;
            case COUPON_TYPE_MY_COUPON_UNABLE:
                vHolder.tvSubTitle1.setVisibility(View.GONE);
                vHolder.tvAction.setVisibility(View.GONE);
                vHolder.tvDetail.setVisibility(View.GONE);
                break;
            case COUPON_TYPE_FEED:
                vHolder.svShop.setVisibility(View.GONE);
                vHolder.tvDetail.setVisibility(View.GONE);
                vHolder.tvSubTitle.setVisibility(View.GONE);
                break;
            case COUPON_TYPE_COMMODITY_PAGE:
                vHolder.svShop.setVisibility(View.GONE);
                vHolder.tvDetail.setVisibility(View.GONE);
                vHolder.tvSubTitle.setVisibility(View.GONE);
                break;
            case COUPON_TYPE_NEW_GIFT_PACKAGE:
                vHolder.svShop.setVisibility(View.GONE);
                vHolder.tvSubTitle.setVisibility(View.GONE);
                vHolder.tvTime.setVisibility(View.GONE);
                vHolder.tvDetail.setVisibility(View.GONE);
                vHolder.tvAction.setVisibility(View.GONE);
                vHolder.ivStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * tvDetail reports the item through onCouponClick, and tvAction asks onGetCouponListener to
     * claim it along with its position. Both listener fields are read at tap time, so setting them
     * after binding still takes effect.
     */
    private void setOnClickListeners(CommonCouponListAdapter<T>.VHolder vHolder, final T couponPackage, final int position) {
        if (vHolder.tvDetail.getVisibility() == View.VISIBLE) {
            vHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCouponClickListener != null) {
                        onCouponClickListener.onCouponClick(couponPackage);
                    }
                }
            });
        }
        if (vHolder.tvAction.getVisibility() == View.VISIBLE) {
            vHolder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGetCouponListener != null) {
                        onGetCouponListener.getCoupon(couponPackage, position);
                    }
                }
            });
        }
    }

    /**
     * Claimable packages get normal text colours and the regular background, while claimed and out
     * packages share greyed colours and the muted background.
     */
    private void setViewAsCouponStatus(CommonCouponListAdapter<T>.VHolder vHolder, int status) {
        switch (status) {
            case COUPON_STATE_CAN_GET:
                vHolder.tvTitle.setTextColor(context.get().getResources().getColor(R.color.cs_text_back));
                vHolder.tvName.setTextColor(context.get().getResources().getColor(R.color.cs_70percent_333333));
                vHolder.tvTime.setTextColor(context.get().getResources().getColor(R.color.cs_common_text_grey_bg));
                vHolder.llContent.setBackgroundResource(R.drawable.cs_ic_coupon_bg);
                break;
            case COUPON_STATE_HAS_GETED:
            case COUPON_STATE_HAS_BROUGHT_OUT:
                vHolder.tvTitle.setTextColor(context.get().getResources().getColor(R.color.cs_line_btn));
                vHolder.tvName.setTextColor(context.get().getResources().getColor(R.color.cs_30percent_black));
                vHolder.tvTime.setTextColor(context.get().getResources().getColor(R.color.cs_line_btn));
                vHolder.llContent.setBackgroundResource(R.drawable.cs_ic_coupon_bg_no);
                break;
        }
    }
    /**
     * Only the unusable tab is styled here: greyed like a claimed package, with status image 1 or
     * 2 for status ids "1" and "2" and no image for any other id. The enabled tab and all other
     * types leave colours and ivStatus as they were.
     */
    private void setViewAsCouponStatus(CommonCouponListAdapter<T>.VHolder vHolder, BLSCloudCoupon coupon, int type) {
        switch (type) {
            case COUPON_TYPE_MY_COUPON_UNABLE:
                vHolder.tvTitle.setTextColor(context.get().getResources().getColor(R.color.cs_line_btn));
                vHolder.tvName.setTextColor(context.get().getResources().getColor(R.color.cs_30percent_black));
                vHolder.tvTime.setTextColor(context.get().getResources().getColor(R.color.cs_line_btn));
                vHolder.llContent.setBackgroundResource(R.drawable.cs_ic_coupon_bg_no);
                if ("1".equals(coupon.getCouponStatusId())) {
                    vHolder.ivStatus.setVisibility(View.VISIBLE);
                    vHolder.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_1);
                }else if ("2".equals(coupon.getCouponStatusId())) {
                    vHolder.ivStatus.setVisibility(View.VISIBLE);
                    vHolder.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_2);
                }else {
                    vHolder.ivStatus.setVisibility(View.GONE);
                }
                break;
            case COUPON_TYPE_MY_COUPON_ENABLED:
                break;
        }
    }

    /**
     * Clears and refills the list the adapter already holds, so that list must be mutable; with
     * the three-argument constructor it is the caller's own list.
     */
    public void updateData(List<BLSBaseModel> list) {
        data.clear();
        data.addAll(adapterData(list));
        notifyDataSetChanged();
    }

    /**
     * A null list yields an empty result. Each model is added as T with no runtime check of its
     * class, since generics are erased, and getView renders only packages and cloud coupons.
     */
    private List<T> adapterData(List<BLSBaseModel> list) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    result.add((T)(list.get(i)));
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    class VHolder {
        LinearLayout llContent; // 最外的布局

        TextView tvTitle; //左上（面额）
        /**
         * Shop logo, loaded in getView only while visible.
         */
        SimpleDraweeView svShop;
        TextView tvSubTitle1; // 左下，sdv下的内容
        TextView tvName; // 优惠券名称
        TextView tvTime; // 优惠券时间
        TextView tvSubTitle; // 右上
        TextView tvDetail; // 右下
        TextView tvAction; // 右中
        ImageView ivStatus; // 右边，status
        TextView tvButton; // 底部按钮
    }

    /**
     * Optional; while unset, taps on the claim action do nothing.
     */
    public void setOnGetCouponListener(OnGetCouponListener onGetCouponListener) {
        this.onGetCouponListener = onGetCouponListener;
    }

    /**
     * Optional; while unset, detail and bottom-button taps do nothing.
     */
    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    /**
     * Receives a claim request with the tapped item and its list position.
     */
    public interface OnGetCouponListener<T> {
        void getCoupon(T couponPackage, int position);
    }

    public interface OnCouponClickListener<T> {
        /**
         * @param coupon 当前item对应的元素
         */
        void onCouponClick(T coupon);

        /**
         * Receives the coupon's button link URL when the bottom button is tapped on a my-coupon
         * tab.
         */
        void onCouponButtonClick(String url);
    }
}
