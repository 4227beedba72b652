/*
 * Shows a list of coupon packages in a RecyclerView, one inflated row per package.
 * onBindViewHolder fills each row from the package's template and asks getType for a state based
 * on the current user and the package's counts. That state picks the text colors and the status
 * icon, and decides whether the row is clickable. Only rows in state 1 pass clicks to the listener
 * set through setOnCouponClickListener. addData replaces the contents of the list given to the
 * constructor and redraws every row.
 */
package com.bl.function.trade.promotion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;

import java.util.ArrayList;
import java.util.List;

public class ActivityCouponListAdapter extends RecyclerView.Adapter<ActivityCouponListAdapter.MViewHolder> {
    private Context context;
    /**
     * This is the list passed to the constructor, kept by reference. addData clears and refills
     * this same object, so the caller's list changes too.
     */
    private List<BLSCouponPackage> data;
    private LayoutInflater inflater;

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    /**
     * Optional. When it is null, taps on claimable rows are ignored.
     */
    private OnCouponClickListener onCouponClickListener;

    public ActivityCouponListAdapter(Context context, List<BLSCouponPackage> data){
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public interface OnCouponClickListener{
        void onCouponClick(BLSCouponPackage coupon, int position);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout. viewType is never read, so there is a single view type.
        View view = inflater.inflate(R.layout.cs_list_item_store_coupon_0, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int position) {
        // The row text is set only when the coupon template is non-null. Without a template, the
        // row is cleared so a recycled holder does not show the item it showed before.
        final BLSCouponPackage entity = data.get(position);
        BLSCouponTemplate couponTemplate = entity.getCouponTemplate();
        if (couponTemplate != null) {
            holder.tvName.setText(couponTemplate.getCouponName());
            holder.tvMoney.setText(couponTemplate.getCouponTitle());
            // An empty or null subtitle hides the view. The else branch turns visibility back on,
            // which matters for recycled holders that were hidden before.
            if(TextUtils.isEmpty(couponTemplate.getCouponSubtitle())){
                holder.tvSubtitle.setVisibility(View.GONE);
            }else{
                holder.tvSubtitle.setVisibility(View.VISIBLE);
                holder.tvSubtitle.setText(couponTemplate.getCouponSubtitle());
            }
            // Any exception while reading the availability description is printed, and the time
            // view keeps whatever text it had.
            try {
                holder.tvTime.setText(couponTemplate.getCouponAvailableDesc());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Recycled holders must not keep a click listener from an earlier item
            holder.itemView.setOnClickListener(null);
            // Each case sets all four text colors and the status icon. This way a recycled row
            // never keeps the look of another state.
            switch (getType(entity)){
                case 0://已领取
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    holder.tvSubtitle.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    holder.tvMoney.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    holder.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_3);
                    break;
                // Only this state gets a click listener. States 0 and 2 show a status icon instead
                // and stay unclickable.
                case 1://未领取
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.cs_50percent_333333));
                    holder.tvSubtitle.setTextColor(context.getResources().getColor(R.color.cs_text_back));
                    holder.tvMoney.setTextColor(context.getResources().getColor(R.color.cs_text_back));
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    holder.ivStatus.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(onCouponClickListener != null){
                                // The position is the one captured when this row was bound. It is
                                // passed along unchanged with the package.
                                onCouponClickListener.onCouponClick(entity, position);
                            }
                        }
                    });
                    break;
                case 2://已抢光
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    holder.tvSubtitle.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    holder.tvMoney.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    holder.tvTime.setTextColor(context.getResources().getColor(R.color.cs_30percent_black));
                    holder.ivStatus.setVisibility(View.VISIBLE);
                    holder.ivStatus.setImageResource(R.drawable.cs_ic_coupon_status_4);
                    break;
            }
        } else {
            holder.itemView.setOnClickListener(null);
            holder.tvName.setText("");
            holder.tvMoney.setText("");
            holder.tvSubtitle.setVisibility(View.GONE);
            holder.tvTime.setText("");
            holder.ivStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 1 when no user is logged in or when the package's acquired flag is 0, and the stock
     * is not checked in those cases. Otherwise it returns 2 when distributing minus received is
     * zero or less, and 0 when some remain. Example: distributing 100 and received 100 give 0, so
     * state 2. Received 40 gives 60, so state 0. With the flag at 0, any counts give state 1.
     */
    private int getType(BLSCouponPackage entity) {
        if (UserInfoContext.getInstance().getUser() == null) {
            return 1;
        }else if(entity.isAcquiredCoupon() == 0){
            return 1;
        }else if ((entity.getDistributingCount() - entity.getReceivedCount()) <= 0) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the five row views once per inflated row, so binding does not search the view tree
     * again.
     */
    class MViewHolder extends RecyclerView.ViewHolder{
        TextView tvName;
        TextView tvSubtitle;
        TextView tvMoney;
        TextView tvTime;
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

    /**
     * Empties the adapter's list in place, copies the new packages in through adapterData, and
     * redraws all rows. A null argument leaves the list empty.
     */
    public void addData(List<BLSCouponPackage> data) {
        this.data.clear();
        this.data.addAll(adapterData(data));
        notifyDataSetChanged();
    }

    /**
     * Returns a new list with the same elements in the same order, or an empty list when the input
     * is null.
     */
    private List<BLSCouponPackage> adapterData(List<BLSCouponPackage> data){
        List<BLSCouponPackage> result = new ArrayList<>();

        if(data == null){
            return result;
        }

        for (int i = 0; i < data.size(); i++) {
            result.add(data.get(i));
        }

        return result;
    }
}
