/*
 * Shows payment records, each row giving goods info, date and time, the amount with a ¥ tag, and
 * whether it was a purchase or a refund. Rows use the holder pattern. The list starts empty, and
 * setPayRecordList swaps in a new one and redraws, with each item cast to BLSPayRecordDetail when
 * bound.
 */
package com.bl.function.user.wallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DateUtils;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.wallet.model.BLSPayRecordDetail;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PayRecordListAdapter extends BaseAdapter {
    private WeakReference<Activity> mContext;
    private List<BLSBaseModel> payRecordList;

    public PayRecordListAdapter(Activity context){
        mContext = new WeakReference<Activity>(context);
        payRecordList = new ArrayList<BLSBaseModel>();
    }
    @Override
    public int getCount() {
        return payRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return payRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the row gets layout
            // parameters for the list without being added to it here.
            convertView = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_my_pay_record_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.payGoodsInfoTv = (TextView) convertView.findViewById(R.id.pay_goods_info_tv);
            viewHolder.payAccountTv = (TextView) convertView.findViewById(R.id.pay_account_tv);
            viewHolder.payTime = (TextView) convertView.findViewById(R.id.pay_time);
            viewHolder.payTypeTv = (TextView) convertView.findViewById(R.id.pay_type_tv);
            viewHolder.payTagTv = (TextView) convertView.findViewById(R.id.pay_tag_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BLSPayRecordDetail detail = (BLSPayRecordDetail) payRecordList.get(position);
        // Date and time arrive as separate fields and are joined by DateUtils.dateTimeSplit.
        viewHolder.payTime.setText(DateUtils.dateTimeSplit(detail.getPayDate(),detail.getPayTime()));
        // payAmt is divided by 100 as a double: 1234 shows as 12.34 and 1200 as 12.0, since
        // String.valueOf keeps one decimal for whole values.
        viewHolder.payAccountTv.setText(String.valueOf(detail.getPayAmt().doubleValue() / 100));
        viewHolder.payTagTv.setText("¥");
        viewHolder.payGoodsInfoTv.setText(detail.getGoodsInfo());
        // Flag "0" marks a purchase, with black amount and tag and grey type text; "1" marks a
        // refund, with amount, type and tag all red.
        if (detail.getRefundFlag().equals("0")) {
            viewHolder.payTypeTv.setText("消费");
            viewHolder.payAccountTv.setTextColor(mContext.get().getResources().getColor(R.color.black));
            viewHolder.payTypeTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_application_text_grey));
            viewHolder.payTagTv.setTextColor(mContext.get().getResources().getColor(R.color.black));
        } else if (detail.getRefundFlag().equals("1")) {
            viewHolder.payTypeTv.setText("退款");
            viewHolder.payAccountTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_point_text_red));
            viewHolder.payTypeTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_point_text_red));
            viewHolder.payTagTv.setTextColor(mContext.get().getResources().getColor(R.color.cs_point_text_red));
        }
        return convertView;
    }

    class ViewHolder{
        public TextView payGoodsInfoTv;
        public TextView payAccountTv;
        public TextView payTypeTv;
        public TextView payTime;
        public TextView payTagTv;
    }

    /**
     * Stores the caller's list as is and notifies the view; later edits to that list need another
     * notify to show.
     */
    public void setPayRecordList(List<BLSBaseModel> payRecordList){
        this.payRecordList = payRecordList;
        notifyDataSetChanged();
    }
}
