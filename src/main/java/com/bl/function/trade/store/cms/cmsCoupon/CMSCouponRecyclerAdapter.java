/*
 * Adapter for the horizontal coupon strip: position 0 is a header showing the coupon count, the
 * next positions show the coupon packages, and the last position is a footer that is either a
 * click-more link or a no-more marker. setCouponContent replaces the list and the total count and
 * rebinds everything, while setCouponCounts updates only the header through a payload bind. Each
 * coupon row's button text, background and click target follow the package's status, and clicks go
 * to the OnCMSCouponComponentClickListener. Two static helpers split a coupon subtitle around its
 * first number for display.
 */
package com.bl.function.trade.store.cms.cmsCoupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutCmsCouponClickMoreBinding;
import com.bl.cloudstore.databinding.CsLayoutCmsCouponHeaderBinding;
import com.bl.cloudstore.databinding.CsLayoutCmsCouponItemBinding;
import com.bl.cloudstore.databinding.CsLayoutCmsCouponNoMoreBinding;
import com.bl.function.trade.store.cms.cmsCoupon.ViewHolder.CMSCouponClickMoreViewHolder;
import com.bl.function.trade.store.cms.cmsCoupon.ViewHolder.CMSCouponHeaderViewHolder;
import com.bl.function.trade.store.cms.cmsCoupon.ViewHolder.CMSCouponItemViewHolder;
import com.bl.function.trade.store.cms.cmsCoupon.ViewHolder.CMSCouponNoMoreViewHolder;
import com.bl.util.DisplayUtils;
import com.bl.util.GradientDrawableUtils;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 优惠券封装单个CMS
 *
 */

public class CMSCouponRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Distinct view-type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int CMS_COUPON_NORMAL_VIEW = 0x63;
    private static final int CMS_COUPON_HEADER_VIEW = 0x64;
    private static final int CMS_COUPON_NO_MORE_VIEW = 0x65;
    private static final int CMS_COUPON_CLICK_MORE_VIEW = 0x66;

    /**
     * Null until the first setCouponContent; never null afterwards.
     */
    private List<BLSCouponPackage> couponPackages;

    /**
     * Held weakly; each inflate and resource lookup reads it through get().
     */
    private WeakReference<Context> mContext;

    /**
     * Header badge value, set by the component.
     */
    private int couponCounts;
    /**
     * Total row count from the view model; it chooses the footer type, unlike couponCounts.
     */
    private int count;
    /**
     * Used by the click-more footer only; coupon rows open their own package URL.
     */
    private String jumpUrl;//点击跳转路径

    /**
     * 重新设置优惠券内容
     *
     * @param couponPackages 优惠券列表
     */
    public void setCouponContent(List<BLSCouponPackage> couponPackages,int count) {
        // A null list becomes empty, so only the header and footer are bound.
        this.couponPackages = couponPackages == null? new ArrayList<>() : couponPackages;
        this.count=count;
        notifyDataSetChanged();
    }

    /**
     * 点击跳转路径
     */
    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl=jumpUrl;
    }

    public void setCouponCounts(int couponCounts) {
        this.couponCounts = couponCounts;
        // A non-empty payload routes to the partial bind, which updates only the header count
        // without rebinding its click listener.
        notifyItemChanged(0, "");
    }

    private OnCMSCouponComponentClickListener clickListener;

    public void setCmsCouponComponentClickListener(OnCMSCouponComponentClickListener listener) {
        this.clickListener = listener;
    }

    public CMSCouponRecyclerAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only yields these four constants, so the default branch is not reached
        // for this adapter's own types.
        switch (viewType) {
            case CMS_COUPON_NORMAL_VIEW:
                ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()),
                        R.layout.cs_layout_cms_coupon_item, parent, false);
                return new CMSCouponItemViewHolder((CsLayoutCmsCouponItemBinding) itemBinding);
            case CMS_COUPON_HEADER_VIEW:
                ViewDataBinding viewHeadBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()),
                        R.layout.cs_layout_cms_coupon_header, parent, false);
                return new CMSCouponHeaderViewHolder((CsLayoutCmsCouponHeaderBinding) viewHeadBinding);
            case CMS_COUPON_NO_MORE_VIEW:
                ViewDataBinding viewFootBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()),
                        R.layout.cs_layout_cms_coupon_no_more, parent, false);
                return new CMSCouponNoMoreViewHolder((CsLayoutCmsCouponNoMoreBinding) viewFootBinding);
            case CMS_COUPON_CLICK_MORE_VIEW:
                ViewDataBinding viewFootClickBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()),
                        R.layout.cs_layout_cms_coupon_click_more, parent, false);
                return new CMSCouponClickMoreViewHolder((CsLayoutCmsCouponClickMoreBinding) viewFootClickBinding);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CMSCouponHeaderViewHolder) {
            // The header shows couponCounts and a tap on it reports onClickCouponPackage.
            final CsLayoutCmsCouponHeaderBinding binding = ((CMSCouponHeaderViewHolder) holder).getBinding();
            binding.setCount(couponCounts);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClickCouponPackage();
                    }
                }
            });
        }
        if (holder instanceof CMSCouponItemViewHolder) {
            final CsLayoutCmsCouponItemBinding binding = ((CMSCouponItemViewHolder) holder).getBinding();

            // Offset by one because position 0 is the header; coupon rows occupy positions 1 to
            // the list size.
            final BLSCouponPackage couponPackage = couponPackages.get(position - 1);
            binding.setCoupon(couponPackage);

            int status = couponPackage.getCouponPackageStatus();

            // Status 0 and 1 both show a filled button that claims the coupon's template id; only
            // the label differs.
            if (status == 0 || status == 1) {
                binding.couponClickBtn.setText(status == 0 ? "立即领取" : "再领一张");
                binding.couponClickBtn.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_common_yellow_button_enabled_bg), DisplayUtils.dip2px(13)));
                binding.couponClickBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClickCoupon(couponPackage.getCouponTemplate().getCouponTemplateId());
                        }
                    }
                });
            } else if (status == 2) {
                // Status 2 opens the package's own URL when it has one; otherwise the button is a
                // plain label.
                final String jumpUrl = couponPackage.getJumpUrl();
                if (TextUtils.isEmpty(jumpUrl)) {
                    binding.couponClickBtn.setText("已领取");
                    // Background and listener are cleared because holders are recycled and would
                    // otherwise keep a previous coupon's button.
                    binding.couponClickBtn.setBackground(null);
                    binding.couponClickBtn.setOnClickListener(null);
                } else {
                    binding.couponClickBtn.setText("去使用");
                    binding.couponClickBtn.setBackground(GradientDrawableUtils.getGradientDrawable(mContext.get().getResources().getColor(R.color.cs_white), DisplayUtils.dip2px(13), mContext.get().getResources().getColor(R.color.cs_common_yellow_button_enabled_bg)));
                    binding.couponClickBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onClickJumpUrl(jumpUrl);
                            }
                        }
                    });
                }
            } else {
                // Any other status shows a plain label with no click.
                binding.couponClickBtn.setText("已领完");
                binding.couponClickBtn.setBackground(null);
                binding.couponClickBtn.setOnClickListener(null);
            }

            // Superscript id 1 or 2 picks a tag image; other values hide the tag, which also
            // resets a recycled view.
            int couponSuperType = couponPackage.getCouponTemplate().getCouponSuperscriptId();
            if (couponSuperType == 1) {
                binding.couponTag.setVisibility(View.VISIBLE);
                binding.couponTag.setImageResource(R.drawable.cs_icon_coupon_tags_1);
            } else if (couponSuperType == 2) {
                binding.couponTag.setVisibility(View.VISIBLE);
                binding.couponTag.setImageResource(R.drawable.cs_icon_coupon_tags_2);
            } else {
                binding.couponTag.setVisibility(View.GONE);
            }
        }

        if (holder instanceof CMSCouponClickMoreViewHolder) {
            CsLayoutCmsCouponClickMoreBinding binding = ((CMSCouponClickMoreViewHolder) holder).getBinding();
            //点击底部跳转
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Uses the adapter-wide jumpUrl from the cmsJumpUrl binding, which is null
                        // until that binding has run.
                        clickListener.onClickJumpUrl(jumpUrl);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full bind; otherwise only the header count is refreshed
        // and other holders are left as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof CMSCouponHeaderViewHolder) {
                ((CMSCouponHeaderViewHolder) holder).getBinding().setCount(couponCounts);
            }
        }
    }

    @Override
    public int getItemCount() {
        int size;
        if (couponPackages == null) {
            size = 1;
        } else {
            size = couponPackages.size() + 1;
        }
        // Header plus footer around the coupons: 2 items for a null or empty list, 5 for three
        // coupons.
        return size + 1;//头与尾
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CMS_COUPON_HEADER_VIEW;
        }
        int size;
        if (couponPackages == null) {
            size = 1;
        } else {
            size = couponPackages.size() + 1;
        }

        // 如有优惠券超过3张显示，如果这里获取为空代表优惠卷还没获取成功不显示底部More，则默认为没有更多楼层
        if (position == size) {
            if (count>3){
                return CMS_COUPON_CLICK_MORE_VIEW;
            }
            return CMS_COUPON_NO_MORE_VIEW;
        }
        return CMS_COUPON_NORMAL_VIEW;
    }

    /**
     * 标题与标签处理拆分
     */
    @BindingAdapter("cmsCouponSubTitle")
    public static void initCmsCouponSubTitle(LinearLayout view, String content) {
        // Splits subtitle text into an optional leading tag, the number as title and an optional
        // trailing tag, using getNumber to find the number.
        if (view != null) {
            if (!TextUtils.isEmpty(content)) {
                view.setVisibility(View.VISIBLE);
                // Example: "50元" gives number 50, content becomes "￥50", the number sits at index
                // 1, so the header tag shows "￥" and the title 50; "8.5 off" starts with 8.5, so
                // the footer shows " off" and the title 8.5.
                String number = getNumber(content);
                if (TextUtils.isEmpty(number)) {
                    // Text without digits is shown whole as the title, with the header tag
                    // invisible and the footer gone.
                    view.findViewById(R.id.coupon_header_tag).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.coupon_footer_tag).setVisibility(View.GONE);
                    TextView title = view.findViewById(R.id.coupon_title_tag);
                    title.setVisibility(View.VISIBLE);
                    title.setText(content);
                } else {
                    // The unit is stripped and a currency sign prefixed before locating the
                    // number, which moves an amount such as 50 off index 0 into the header-tag
                    // case.
                    if (content.contains("元")) {
                        content = "￥" + content.replace("元", "");
                    }
                    if (content.indexOf(number) == 0) {
                        //首部标签不显示
                        view.findViewById(R.id.coupon_header_tag).setVisibility(View.INVISIBLE);
                        //尾部
                        String footer = content.replace(number, "");
                        // When the number is the whole text, nothing is written to the footer.
                        if (!TextUtils.isEmpty(footer)) {
                            TextView footerText = view.findViewById(R.id.coupon_footer_tag);
                            footerText.setVisibility(View.VISIBLE);
                            footerText.setText(footer);
                        }
                        TextView title = view.findViewById(R.id.coupon_title_tag);
                        title.setVisibility(View.VISIBLE);
                        title.setText(number);
                    } else if (content.indexOf(number) > 0) {
                        //尾部不显示
                        view.findViewById(R.id.coupon_footer_tag).setVisibility(View.GONE);
                        // replace removes every occurrence of the number, not only the first.
                        String header = content.replace(number, "");
                        TextView headerTag = view.findViewById(R.id.coupon_header_tag);
                        headerTag.setVisibility(View.VISIBLE);
                        headerTag.setText(header);
                    }
                    // The title shows the number whichever side the tag is on.
                    TextView title = view.findViewById(R.id.coupon_title_tag);
                    title.setVisibility(View.VISIBLE);
                    title.setText(number);
                }
            } else {
                // Empty or null text hides the whole subtitle row.
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the first decimal number if there is one, otherwise the first run of digits,
     * otherwise an empty string; for example "10 and 2.5" gives 2.5 and "10 and 25" gives 10.
     */
    public static String getNumber(String value) {
        String ss;
        Pattern p = Pattern.compile("(\\d+\\.\\d+)");
        Matcher m = p.matcher(value);
        if (m.find()) {
            ss = m.group(1) == null ? "" : m.group(1);
        } else {
            Pattern p1 = Pattern.compile("(\\d+)");
            Matcher m1 = p1.matcher(value);
            if (m1.find()) {
                ss = m1.group(1) == null ? "" : m1.group(1);
            } else {
                ss = "";
            }
        }
        return ss;
    }
}
