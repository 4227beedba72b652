/*
 * Lists a shop's coupons with a state-dependent style and reports a row height to a listener.
 * addData replaces the list with the given models cast to coupon packages and, when exactly one
 * arrives, appends a package without a template; such entries get view type 1 with their own
 * layout and are not filled in on bind. Rows with a template show name, title, optional subtitle
 * and availability text, then getType picks the colours, a status icon and whether the row is
 * clickable. Each bind reports a 100dp height and an empty list reports 0.
 */
package com.bl.function.trade.store.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponListAdapter extends RecyclerView.Adapter<ShopCouponListAdapter.MViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the list passed to the constructor; addData clears and refills it in place, so the
     * caller's list holds the same contents.
     */
    private List<BLSCouponPackage> data;
    private OnCouponClickListener onCouponClickListener;

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    public ShopCouponListAdapter(Context context, List<BLSCouponPackage> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnCouponHeightListener(OnCouponHeightListener mOnCouponHeightListener) {
        this.mOnCouponHeightListener = mOnCouponHeightListener;
    }

    private OnCouponHeightListener mOnCouponHeightListener;

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the template-less filler entry and type 0 a real coupon; onCreateViewHolder
        // picks the layout from this.
        return data.get(position).getCouponTemplate() == null ? 1 : 0;
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return type == 0 ? new MViewHolder(inflater.inflate(R.layout.cs_list_item_store_coupon_0, viewGroup, false)) : new MViewHolder(inflater.inflate(R.layout.cs_list_item_store_coupon_1, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder vh, final int position) {
        final BLSCouponPackage couponPackage = data.get(position);
        // The template is null for the filler entry, which is why every use of it below sits
        // inside the view type 0 branch.
        BLSCouponTemplate couponTemplate = couponPackage.getCouponTemplate();
        if (mOnCouponHeightListener != null) {
            // Sent on every bind, so the listener gets the same 100dp value once per row shown.
            mOnCouponHeightListener.onCouponHeight(DisplayUtils.dip2px(100));
        }

        //根据不同的type显示不同的样式
        if (getItemViewType(position) == 0) {
            vh.tvName.setText(couponTemplate.getCouponName());
            vh.tvMoney.setText(couponTemplate.getCouponTitle());
            if (TextUtils.isEmpty(couponTemplate.getCouponSubtitle())) {
                // An empty or null subtitle hides the view, so a recycled row shows no leftover
                // subtitle.
                vh.tvSubtitle.setVisibility(View.GONE);
            } else {
                vh.tvSubtitle.setVisibility(View.VISIBLE);
                vh.tvSubtitle.setText(couponTemplate.getCouponSubtitle());
            }
            try {
                // A failure here is only printed; the colours and status below are still applied.
                vh.tvTime.setText(couponTemplate.getCouponAvailableDesc());
            } catch (Exception e) {
                e.printStackTrace();
            }

            //判定优惠券状态
            switch (getType(couponPackage)) {
                // Normal colours and no status icon.
                case 1:
                    vh.tvName.setTextColor(context.getResources().getColor(R.color.cs_50percent_333333));
                    vh.tvSubtitle.setTextColor(context.getResources().getColor(R.color.cs_text_back));
                    vh.tvMoney.setTextColor(context.getResources().getColor(R.color.cs_text_back));
                    vh.tvTime.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    vh.ivStatus.setVisibility(View.GONE);

                    //仅在可领取状态监听item的点击事件
                    vh.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onCouponClickListener != null) {
                                onCouponClickListener.onCouponClick(couponPackage, position);
                            }
                        }
                    });

                    break;
                case 2:
                    vh.tvName.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    vh.tvSubtitle.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    vh.tvMoney.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    vh.tvTime.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    vh.ivStatus.setVisibility(View.VISIBLE);
                    vh.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_4);
                    // Cleared so a recycled row that was clickable in case 1 stops reporting taps.
                    vh.itemView.setOnClickListener(null);
                    break;
                case 0:
                    vh.tvName.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    vh.tvSubtitle.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    vh.tvMoney.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    vh.tvTime.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    vh.ivStatus.setVisibility(View.VISIBLE);
                    vh.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_3);
                    vh.itemView.setOnClickListener(null);
                    break;
            }
        }
    }

    /**
     * 判定优惠券状态
     *
     * @param blscp
     * @return 1:可点击领取 2:剩余数量不足 0:其他不可领取状态
     */
    private int getType(BLSCouponPackage blscp) {
        //未登录
        if (UserInfoContext.getInstance().getUser() == null) {
            // Without a logged-in user every coupon counts as claimable, before the package's own
            // fields are read.
            return 1;
        } else if (blscp.isAcquiredCoupon() == 0) {
            // An isAcquiredCoupon() of 0 also gives 1, whatever the counts.
            return 1;
        } else if (blscp.getDistributingCount() - blscp.getReceivedCount() <= 0) {
            // With 10 to distribute and 10 received the difference is 0, giving 2; with 10 and 3
            // received it is 7, so the else branch gives 0.
            return 2;
        } else
            return 0;
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count often, so with an empty list the listener may receive 0
        // many times.
        if (data.size() == 0 && mOnCouponHeightListener != null) {
            //当优惠券列表为空时恢复高度为0
            mOnCouponHeightListener.onCouponHeight(0);
        }
        return data.size();
    }

    public void addData(List<BLSBaseModel> data) {
        this.data.clear();
        this.data.addAll(adapterData(data));
        notifyDataSetChanged();
    }

    private List<BLSCouponPackage> adapterData(List<BLSBaseModel> data) {
        List<BLSCouponPackage> packages = new ArrayList<>();
        // A null list yields no packages, and each model is cast, so the list is expected to hold
        // only coupon packages.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                packages.add((BLSCouponPackage) data.get(i));
            }
        }

        //只有一张优惠券时补一个无模板的占位项
        if (packages.size() == 1) {
            // One coupon becomes two rows, the coupon and this filler, whose null template gives
            // it view type 1; zero or two coupons are left as they are.
            BLSCouponPackage couponPackage = new BLSCouponPackage("");
            couponPackage.setCouponTemplate(null);
            packages.add(couponPackage);
        }

        return packages;
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvSubtitle, tvTime, tvMoney;
        ImageView ivStatus;

        public MViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivStatus = itemView.findViewById(R.id.ivStatus);
        }
    }

    public interface OnCouponHeightListener {
        void onCouponHeight(int couponHeight);
    }

    public interface OnCouponClickListener {
        void onCouponClick(BLSCouponPackage couponPackage, int position);
    }
}
