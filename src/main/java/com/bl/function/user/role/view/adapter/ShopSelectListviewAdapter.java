/*
 * Shows a list of shop or store models as single-line names in a ListView. setSelectList replaces
 * the backing list and redraws. getView recycles rows through a ViewHolder and picks the displayed
 * name by the element's runtime type.
 */
package com.bl.function.user.role.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShopSelectListviewAdapter extends BaseAdapter {

    private class ViewHolder{
        TextView shopSelectName;
    }

    private final String Tag = "ShopSelectAdapter";
    private WeakReference<Context> context;
    private List<BLSBaseModel> selectList;

    public ShopSelectListviewAdapter(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    public void setSelectList(List<BLSBaseModel> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // A null list means nothing has been set yet, so there is no item to return.
        if(selectList == null)
            return null;
        return selectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // With no list set there are zero rows, so getView is never reached before setSelectList.
        if(selectList == null)
            return 0;
        return selectList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        String text = null;

        if(convertView == null){
            viewHolder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context.get());
            // Inflating against the parent without attaching lets the row take its layout params
            // from the ListView, which attaches the row itself.
            convertView = inflater.inflate(R.layout.cs_item_shop_select, parent, false);
            viewHolder.shopSelectName = (TextView) convertView.findViewById(R.id.shop_select_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BLSBaseModel model = selectList.get(position);

        // A BLSCloudShop shows its name and a BLSCloudStore its store name. Any other model type
        // leaves text null.
        if(model instanceof BLSCloudShop){
            text = ((BLSCloudShop)model).getName();
        } else if(model instanceof BLSCloudStore){
            text = ((BLSCloudStore)model).getStoreName();
        }

        viewHolder.shopSelectName.setText(text);

        return convertView;
    }

}
