/*
 * List adapter for the store-selection screen: it shows each store's name, address and distance in
 * a recycled row, and marks the row of the currently selected store. getView caches the row's
 * TextViews in a ViewHolder stored as the view tag. It compares each item's store code with
 * StoreContext's current cloud store to choose the highlight. setStores swaps in the caller's list
 * and refreshes.
 */
package com.bl.function.trade.store.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.context.StoreContext;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StoreSelectionAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the activity alive; inflating needs it still
     * reachable.
     */
    private WeakReference<Activity> mContext;
    private List<BLSBaseModel> stores;

    public StoreSelectionAdapter(Activity context) {
        mContext = new WeakReference<>(context);
        stores = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, with the looked-up views cached in the tag for reuse.
            convertView = View.inflate(mContext.get(), R.layout.cs_layout_store_selection_item, null);
            viewHolder = new ViewHolder();
            viewHolder.storeNameTv = (TextView) convertView.findViewById(R.id.store_name_tv);
            viewHolder.storeAddressTv = (TextView) convertView.findViewById(R.id.store_address_tv);
            viewHolder.distanceTv = convertView.findViewById(R.id.distance_tv);
            viewHolder.currentStoreTv = convertView.findViewById(R.id.current_store_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every element must be a BLSCloudStore, or this cast throws ClassCastException.
        BLSCloudStore item = (BLSCloudStore) stores.get(position);
        viewHolder.storeNameTv.setText(item.getStoreName());
        viewHolder.storeAddressTv.setText(item.getAddr());
        viewHolder.distanceTv.setText(item.getDistance());
        // The current-store label is hidden on each bind, because a recycled row may have shown it
        // for another store.
        viewHolder.currentStoreTv.setVisibility(View.GONE);
        convertView.setBackgroundColor(Color.TRANSPARENT);
        // Only a current store with a non-null code can match; the codes are compared with equals.
        if (StoreContext.getInstance().getCloudStore() != null && StoreContext.getInstance().getCloudStore().getStoreCode() != null && StoreContext.getInstance().getCloudStore().getStoreCode().equals(item.getStoreCode())) {
            // The highlight background is cleared above for every bind and set here for the
            // current store.
            convertView.setBackgroundColor(Color.parseColor("#F3F6FA"));
            viewHolder.currentStoreTv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView storeNameTv, storeAddressTv, distanceTv, currentStoreTv;

    }

    /**
     * The caller's list becomes the adapter's list, not a copy, so later changes to it show after
     * the next notify.
     */
    public void setStores(List<BLSBaseModel> list) {
        stores = list;
        notifyDataSetChanged();
    }
}
