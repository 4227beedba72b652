/*
 * Feeds a grid of recharge packages, one TextView built in code per package, showing its coin
 * count and price on two lines. The caller replaces the list with setRechargePackages, marks a
 * cell with setSelectedPosition and reads the choice back with getSelectedRechargePkg.
 * selectedPosition is the only state these share, and getView reads it to pick the highlight.
 */
package com.bl.function.user.wallet.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.other.model.BLSRecharge;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币充值套餐的宫格：每格显示金币数和价格，选中的一格高亮
 */
public class RechargePkgGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<BLSRecharge> rechargePackages = new ArrayList<>();
    // 未选中为 -1
    private int selectedPosition = -1;

    public RechargePkgGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更换套餐列表，清除选中
     */
    public void setRechargePackages(List<BLSRecharge> rechargePackages) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing. Neither
        // setter here notifies the grid; the highlight changes when getView runs again.
        this.rechargePackages = rechargePackages == null ? new ArrayList<BLSRecharge>() : rechargePackages;
        selectedPosition = -1;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 选中的套餐，未选中时为 null
     */
    public BLSRecharge getSelectedRechargePkg() {
        // Any index outside the list, including the unset -1, yields null; for example, position 4
        // with 3 packages returns null.
        if (selectedPosition < 0 || selectedPosition >= rechargePackages.size()) {
            return null;
        }
        return rechargePackages.get(selectedPosition);
    }

    @Override
    public int getCount() {
        return rechargePackages.size();
    }

    @Override
    public Object getItem(int position) {
        return rechargePackages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView itemView;
        // Reuses a recycled cell only if it is a TextView. A fresh cell gets its size, gravity and
        // text size once, while the text and colours below are set on every call so that no
        // recycled cell keeps another package's look.
        if (convertView instanceof TextView) {
            itemView = (TextView) convertView;
        } else {
            itemView = new TextView(context);
            itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(64)));
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        BLSRecharge pkg = rechargePackages.get(position);
        itemView.setText(pkg.getRechargeCoinCount() + "云币\n¥" + pkg.getUsedRMBAmount());
        boolean selected = position == selectedPosition;
        itemView.setBackgroundResource(selected ? R.drawable.cs_shape_yellow_coners_4 : R.drawable.cs_shape_grey_coners_big);
        itemView.setTextColor(context.getResources().getColor(selected ? R.color.cs_common_black : R.color.cs_light_black));
        return itemView;
    }
}
