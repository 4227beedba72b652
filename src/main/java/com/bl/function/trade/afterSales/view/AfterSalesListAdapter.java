/*
 * Binds after-sales orders to list rows through data binding, then sets the status text, goods
 * attributes and two row actions by hand. The caller's list is held directly and replaced in place
 * by updateData. Cancel is passed out to whoever registered OnCancelAsOrderListener, while the
 * progress link navigates by itself.
 */
package com.bl.function.trade.afterSales.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsListItemAftersalesForCommodityBinding;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSCloudAfterSalesOrder;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 售后单列表：商品、店铺、退款金额、状态；处理中的售后单可取消，可查看售后进度。
 */
public class AfterSalesListAdapter extends BaseAdapter {

    /**
     * This is the caller's own list, so updateData changes the caller's contents too.
     */
    private List<BLSCloudAfterSalesOrder> data;
    private Activity activity;
    private OnCancelAsOrderListener onCancelAsOrderListener;

    public AfterSalesListAdapter(List<BLSCloudAfterSalesOrder> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    public void setOnCancelAsOrderListener(OnCancelAsOrderListener onCancelAsOrderListener) {
        this.onCancelAsOrderListener = onCancelAsOrderListener;
    }

    /**
     * 用新的一组售后单替换列表，非售后单的数据忽略
     */
    public void updateData(List<BLSBaseModel> list) {
        // Filled in place. For example, three orders plus one other model in the input give three
        // rows.
        data.clear();
        for (BLSBaseModel model : list) {
            if (model instanceof BLSCloudAfterSalesOrder) {
                data.add((BLSCloudAfterSalesOrder) model);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BLSCloudAfterSalesOrder getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CsListItemAftersalesForCommodityBinding binding;
        // The binding is stored in the view tag, so recycled rows skip inflation.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.cs_list_item_aftersales_for_commodity, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (CsListItemAftersalesForCommodityBinding) convertView.getTag();
        }
        final BLSCloudAfterSalesOrder asOrder = data.get(position);
        binding.setAsOrder(asOrder);
        // Bindings are applied at once, so the row's bound values are set before the texts below
        // are written and the view is returned.
        binding.executePendingBindings();

        // A null status description is shown as an empty string.
        binding.tvStatus.setText(asOrder.getStatusDesc() == null ? "" : asOrder.getStatusDesc());
        //商品属性
        StringBuilder sb = new StringBuilder();
        if (asOrder.getGoodsInfo() != null && asOrder.getGoodsInfo().getDynamicAttributes() != null) {
            for (BLSDynamicAttributes attributes : asOrder.getGoodsInfo().getDynamicAttributes()) {
                sb.append(attributes.getAttributeName()).append(" ");
            }
        }
        // Only the attribute names are shown here, each followed by a space, with no count
        // appended.
        binding.tvGoodsDes.setText(sb.toString());

        // Listeners are created again on every bind, so a recycled row always holds the current
        // position and order.
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelAsOrderListener != null) {
                    // Without a registered listener the cancel tap is ignored; the position lets
                    // the listener update that one row.
                    onCancelAsOrderListener.onCancelAsOrder(position, asOrder.getAfterSalesOrderId());
                }
            }
        });
        binding.tvToSeeProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject param = new JsonObject();
                param.addProperty("afterSalesOrderId", asOrder.getAfterSalesOrderId());
                PageManager.getInstance().navigate(activity, "AfterSalesProgress", param);
            }
        });
        return convertView;
    }

    /**
     * 取消售后单
     */
    public interface OnCancelAsOrderListener {
        void onCancelAsOrder(int position, String afterSalesOrderId);
    }
}
