/*
 * Feeds a list widget with payment rows taken from a Gson JsonArray, each row inflated from a
 * data-binding layout and bound to one JSON object. setPaymentList swaps the array and asks for a
 * redraw, and getView reuses recycled rows by keeping their binding in the view tag.
 */
package com.bl.function.trade.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsItemReceiptPaymentsItemBinding;
import com.google.gson.JsonArray;

import java.lang.ref.WeakReference;

public class ReceiptPaymentsAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the context alive; it is read only when a new row
     * has to be inflated.
     */
    private WeakReference<Context> mContext;
    private JsonArray paymentList;

    public ReceiptPaymentsAdapter(Context context) {
        mContext = new WeakReference<>(context);
        paymentList = new JsonArray();
    }

    public void setPaymentList(JsonArray paymentList) {
        // A null list becomes an empty array so getCount and getView never dereference null; a
        // non-null array is kept as the same object.
        if (paymentList == null) {
            this.paymentList = new JsonArray();
        } else {
            this.paymentList = paymentList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paymentList.size();
    }

    @Override
    public Object getItem(int position) {
        return paymentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CsItemReceiptPaymentsItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()),
                    R.layout.cs_item_receipt_payments_item, parent, false);
            convertView = binding.getRoot();
            // The binding is stored as the tag so a recycled convertView can hand it back in the
            // else branch without inflating again.
            convertView.setTag(binding);
        } else {
            binding = (CsItemReceiptPaymentsItemBinding) convertView.getTag();
        }
        // getAsJsonObject throws if the element at this position is not a JSON object.
        binding.setItem(paymentList.get(position).getAsJsonObject());
        return convertView;
    }
}
