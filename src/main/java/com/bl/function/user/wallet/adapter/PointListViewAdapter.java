/*
 * Fills the rows of a ListView with point records, reusing row views through a ViewHolder kept in
 * each view's tag. Each row shows the record's description, order id, time and points, a fixed
 * source label, and an icon chosen from the icon name. The type passed to the constructor decides
 * whether points get a leading minus sign. setList swaps in a new list and refreshes the view.
 */
package com.bl.function.user.wallet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSPointInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PointListViewAdapter extends BaseAdapter {

    /**
     * Weak reference so the adapter does not keep the activity alive. context.get() is used only
     * to inflate rows.
     */
    private WeakReference<Activity> context;
    private List<BLSBaseModel> list;
    /**
     * Type code: "2" prefixes points with "- ", and any other value shows them as given. The
     * constructor replaces this default.
     */
    private String type = "1";

    public PointListViewAdapter(Activity context, String type) {
        this.context = new WeakReference<Activity>(context);
        list = new ArrayList<>();
        this.type = type;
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
        ViewHolder holder = null;
        // Child views are looked up only when a row is first inflated. Reused rows take the holder
        // from their tag.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context.get()).inflate(R.layout.cs_layout_point_list_item, null);
            holder.pointRecordTitleTV = (TextView) convertView.findViewById(R.id.point_record_title);
            holder.pointRecordTimeTV = (TextView) convertView.findViewById(R.id.point_record_time);
            holder.pointRecordIdTV = (TextView) convertView.findViewById(R.id.point_record_id);
            holder.pointRecordCountTV = (TextView) convertView.findViewById(R.id.point_record_count);
            holder.pointRecordEntranceTV = (TextView) convertView.findViewById(R.id.point_record_entrance);
            holder.pointImageView = (ImageView) convertView.findViewById(R.id.point_image_view);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Every item is cast to BLSPointInfo, so the list must hold only that model type.
        BLSPointInfo blsPointInfo = (BLSPointInfo)list.get(position);
        holder.pointRecordTitleTV.setText(blsPointInfo.getDesc());
        holder.pointRecordEntranceTV.setText("有逛APP");
        holder.pointRecordIdTV.setText(blsPointInfo.getOrderId());
        holder.pointRecordTimeTV.setText(blsPointInfo.getOccurTime());
        // Only the two icon names matched here set an image. Any other name leaves whatever image
        // the row already had.
        if (blsPointInfo.getIconName().equals("签到")){
            holder.pointImageView.setImageResource(R.drawable.cs_point_sign_in);
        } else if (blsPointInfo.getIconName().equals("任务")){
            holder.pointImageView.setImageResource(R.drawable.cs_point_task);
        }
        // Example: points "20" with type "2" shows "- 20".
        if (type.equals("2")){
            holder.pointRecordCountTV.setText("- " + blsPointInfo.getPoints());
        } else{
            holder.pointRecordCountTV.setText(blsPointInfo.getPoints());
        }
        return convertView;
    }


    /**
     * Keeps the given list itself, not a copy, and redraws.
     */
    public void setList(List<BLSBaseModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView pointRecordTitleTV;
        TextView pointRecordTimeTV;
        TextView pointRecordIdTV;
        TextView pointRecordCountTV;
        TextView pointRecordEntranceTV;
        ImageView pointImageView;
    }
}
