/*
 * Shows payment lines from a Gson JsonArray, one data-bound row per element, where each element is
 * an object with a title and an amount. initData swaps in a new array and redraws. getView fills
 * the binding and, when the host is an OrderDetailsPage, also hands it the page.
 */
package com.bl.function.trade.order.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutPaymentItemBinding;
import com.bl.function.trade.order.view.activity.OrderDetailsPage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

public class OrderPaymentsAdapter extends BaseAdapter {

    private WeakReference<Activity> mContext = null;
    private JsonArray paymentList;

    public OrderPaymentsAdapter(Activity ct) {
        mContext = new WeakReference<>(ct);
        paymentList = new JsonArray();
    }

    public void initData(JsonArray jsonArray) {
        // Keeps the caller's array itself, not a copy, so later edits to it show after the next
        // redraw.
        this.paymentList = jsonArray;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CsLayoutPaymentItemBinding viewDataBinding;
        // The binding is stored as the root's tag, so recycled rows skip inflation and are only
        // rebound.
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from
                    (mContext.get()), R.layout.cs_layout_payment_item, parent, false);
            viewDataBinding.getRoot().setTag(viewDataBinding);
        } else {
            viewDataBinding = (CsLayoutPaymentItemBinding) convertView.getTag();
        }
        JsonObject item = paymentList.get(position).getAsJsonObject();
        // Both keys must be present, since JsonObject.get returns null for a missing key and
        // getAsString would then throw NullPointerException. The amount is read as a string, so
        // its format comes straight from the JSON.
        String title = item.get("title").getAsString();
        String value = item.get("amount").getAsString();
        viewDataBinding.setValue(value);
        viewDataBinding.setTitle(title);
        // The page is bound only while the activity is still reachable and is an OrderDetailsPage;
        // otherwise setPage is skipped.
        if (mContext.get() != null) {
            Activity activity = mContext.get();
            if (activity instanceof OrderDetailsPage) {
                viewDataBinding.setPage(((OrderDetailsPage) activity));
            }
        }
        return viewDataBinding.getRoot();
    }
}
