/*
 * Supplies the data-bound menu rows from a list of strings and keeps one selected index, starting
 * at 0. Each bound row is drawn bold when it is the selection and gets a click handler that moves
 * the selection and reports it to the menu listener. setSelected moves the selection without
 * reporting it. Both paths rebind only the old and new positions.
 */
package com.bl.widget.horizontalScrollMenu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutHorizontalScrollMenuItemBinding;
import com.bl.util.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * description： 水平滑动菜单Adapter
 */

public class HorizontalScrollMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A weak reference, so this adapter alone does not keep the context from being collected; it
     * is read when inflating rows.
     */
    private WeakReference<Context> mContext;
    private HorizontalScrollMenuListener menuListener;
    private List<String> menus;
    //默认选中第一个选项
    private int selectedIndex = 0;

    public HorizontalScrollMenuAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    protected void setMenuListener(HorizontalScrollMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    protected void setMenus(List<String> menus) {
        this.menus = menus;
        notifyDataSetChanged();
    }

    protected void setSelected(int index) {
        // Notifying the old index before overwriting it redraws the previous row as unselected;
        // moving from 2 to 5 rebinds rows 2 and 5.
        notifyItemChanged(selectedIndex);
        selectedIndex = index;
        notifyItemChanged(selectedIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CsLayoutHorizontalScrollMenuItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext.get()), R.layout.cs_layout_horizontal_scroll_menu_item,
                parent, false);
        return new HorizontalScrollMenuItemVH(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HorizontalScrollMenuItemVH) {
            CsLayoutHorizontalScrollMenuItemBinding binding = ((HorizontalScrollMenuItemVH) holder).getBinding();
            // The last row gets 18dp left and 30dp right padding, leaving extra space after the
            // final menu item.
            if (position == getItemCount() - 1) {// last one
                binding.itemView.setPadding(DisplayUtils.dip2px(18.0F), 0, DisplayUtils.dip2px(30.0F), 0);
            }
            // The typeface is set in both branches because recycled rows still carry the previous
            // style.
            binding.setIsSelected(position == selectedIndex);
            if (binding.getIsSelected()) {
                binding.menuText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                binding.menuText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            binding.setMenuText(menus.get(position));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyItemChanged(selectedIndex);
                    // Uses the position captured at bind time, with the same old-then-new notify
                    // order as setSelected, and then tells the listener.
                    selectedIndex = position;
                    notifyItemChanged(selectedIndex);
                    if (menuListener != null) {
                        menuListener.onSelect(selectedIndex);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null menu list yields zero rows.
        return menus == null ? 0 : menus.size();
    }
}
