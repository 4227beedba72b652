/*
 * Lists receipt goods from a Gson JsonArray, passing each element as a whole JsonObject to a
 * data-bound row layout that reads its fields itself.
 */
package com.bl.function.trade.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsItemReceiptGoodsItemBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

public class ReceiptGoodsAdapter extends BaseAdapter {

    private WeakReference<Context> mContext = null;
    private JsonArray goodsList = null;

    public ReceiptGoodsAdapter(Context ct) {
        mContext = new WeakReference<>(ct);
        goodsList = new JsonArray();
    }

    public void setGoodsList(JsonArray goodsList) {
        // Null becomes an empty array, so getCount and getView never see a null list; a non-null
        // array is kept by reference, not copied.
        if (goodsList == null) {
            this.goodsList = new JsonArray();
        } else {
            this.goodsList = goodsList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CsItemReceiptGoodsItemBinding dataBinding;
        // The binding rides on the root's tag, so recycled rows are rebound without inflating
        // again.
        if (convertView == null) {
            dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext.get()),
                    R.layout.cs_item_receipt_goods_item, parent, false);
            dataBinding.getRoot().setTag(dataBinding);
        } else {
            dataBinding = (CsItemReceiptGoodsItemBinding) convertView.getTag();
        }
        // Every element must be a JSON object; getAsJsonObject throws IllegalStateException for
        // anything else.
        JsonObject goods = goodsList.get(position).getAsJsonObject();
        dataBinding.setItem(goods);
        return dataBinding.getRoot();
    }
}
