/*
 * Adapter over a raw list for a card list view: getCount, getItem and getItemId come straight from
 * the list and the position. getView inflates the card item layout for new rows and caches its
 * background, type, status, balance, number, total and date views in a ViewHolder kept in the view
 * tag. Recycled rows get their holder back from that tag.
 */
package com.bl.function.user.wallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyBLCardListViewAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the activity alive; get() supplies the context for
     * inflation.
     */
    private WeakReference<Activity> mContext;
    private List list;

    public MyBLCardListViewAdapter(Activity context,List list){

        mContext = new WeakReference<Activity>(context);
        // The list is stored as given, so its size at each getCount call decides how many rows
        // appear.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder holder = null;
        // Only newly inflated rows run the twelve findViewById lookups; recycled rows take the
        // holder from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            // Inflated with a null root, so the list view supplies the layout parameters instead
            // of the item's root.
            view = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_my_blcard_list_item,null);
            holder.myBLCardItemBackgroundLinearlayout = (LinearLayout) view.findViewById(R.id.my_blcard_item_background_linearlayout);
            holder.myBLCardItemTypeTV = (TextView) view.findViewById(R.id.my_blcard_item_type_tv);
            holder.myBLCardItemStatusTV = (TextView) view.findViewById(R.id.my_blcard_item_status_tv);
            holder.myBLCardItemBalanceTitleTV = (TextView) view.findViewById(R.id.my_blcard_item_balance_title_tv);
            holder.myBLCardItemBalanceTipsTV = (TextView) view.findViewById(R.id.my_blcard_item_balance_tips_tv);
            holder.myBLCardItemBalanceTV = (TextView) view.findViewById(R.id.my_blcard_item_balance_tv);
            holder.myBLCardItemNumberTitleTV = (TextView) view.findViewById(R.id.my_blcard_item_number_title_tv);
            holder.myBLCardItemNumberTV = (TextView) view.findViewById(R.id.my_blcard_item_number_tv);
            holder.myBLCardItemTotalTitleTV = (TextView) view.findViewById(R.id.my_blcard_item_total_title_tv);
            holder.myBLCardItemTotalTV = (TextView) view.findViewById(R.id.my_blcard_item_total_tv);
            holder.myBLCardItemDateTitleTV = (TextView) view.findViewById(R.id.my_blcard_item_date_title_tv);
            holder.myBLCardItemDateTV = (TextView) view.findViewById(R.id.my_blcard_item_date_tv);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        return view;
    }

    /**
     * Keeps each title view and value view of the card row separately, plus the background
     * container, so they can be set without searching the view tree again.
     */
    class ViewHolder{
        LinearLayout myBLCardItemBackgroundLinearlayout;
        TextView myBLCardItemTypeTV;
        TextView myBLCardItemStatusTV;
        TextView myBLCardItemBalanceTitleTV;
        TextView myBLCardItemBalanceTipsTV;
        TextView myBLCardItemBalanceTV;
        TextView myBLCardItemNumberTitleTV;
        TextView myBLCardItemNumberTV;
        TextView myBLCardItemTotalTitleTV;
        TextView myBLCardItemTotalTV;
        TextView myBLCardItemDateTitleTV;
        TextView myBLCardItemDateTV;
    }

}
