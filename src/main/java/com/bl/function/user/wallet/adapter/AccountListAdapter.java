/*
 * Feeds payment methods into an adapter view, one text row per method showing its pay name. The
 * row at selectIndex, fixed in the constructor, is given the larger black selected style through
 * setItemSeleted. Callers can also call setItemSeleted on any row view to switch it between the
 * two styles.
 */
package com.bl.function.user.wallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.wallet.model.BLSPaymentMethod;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class AccountListAdapter extends BaseAdapter {
    /**
     * Held weakly so the adapter does not keep the activity alive; get() supplies it when
     * inflating rows and resolving colours.
     */
    private WeakReference<Activity> mContext;
    private LinkedList<BLSPaymentMethod> mListData = new LinkedList<>();
    private int selectIndex;

    public AccountListAdapter(Activity context,LinkedList<BLSPaymentMethod> listData, int selectIndex) {
        mContext = new WeakReference<>(context);
        // The caller's list is kept, not copied, so changes to it show after notifyDataSetChanged.
        this.mListData = listData;
        this.selectIndex= selectIndex;
    }
    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return  mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder holder;
        // Recycled rows reuse the ViewHolder stored in the view tag, so findViewById runs once per
        // inflated row.
        if(convertView == null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_item_pay_account_select,parent,false);
            holder.shopSelectName = (TextView) view.findViewById(R.id.shop_select_name);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        BLSPaymentMethod accountInfo = mListData.get(position);
        String selectName = accountInfo.getPayName();
        holder.shopSelectName.setText(selectName);

        if(position == selectIndex){
            setItemSeleted(view,true);
        }
        return view;
    }

    public void setItemSeleted(View convertView,boolean isSelected){

        int textSize;
        int textColor;

        // Selected text is 18 sp and black; otherwise it is 12 sp and grey.
        if(isSelected){
            textSize = 18;
            textColor =  mContext.get().getResources().getColor(R.color.cs_common_black);

        } else {
            textSize = 12;
            textColor=  mContext.get().getResources().getColor(R.color.cs_application_text_grey);
        }
        // A fresh holder is looked up from the passed view, so any view containing
        // shop_select_name works, not only rows made by getView.
        ViewHolder holder = new ViewHolder();
        holder.shopSelectName  = (TextView) convertView.findViewById(R.id.shop_select_name);


        holder.shopSelectName.setTextSize(textSize);
        holder.shopSelectName.setTextColor(textColor);
    }

    public static class ViewHolder {
        public TextView shopSelectName ;
    }
}
