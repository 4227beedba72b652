/*
 * Shows a list of service descriptions, each as a title and content row, in a full-width dialog
 * anchored to the bottom of the screen. newInstance puts the list into the fragment arguments, and
 * onCreate reads it back into the data field. onCreateView builds the title-less,
 * transparent-backed layout, wires the close button and attaches the list adapter. onStart then
 * sizes and positions the dialog window, which exists once super.onStart has run.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bl.cloudstore.R;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MaxHeightLLayout;
import com.dorvenex.service.cloudstore.commodity.model.BLSServiceDescription;

import java.io.Serializable;
import java.util.List;

public class CommodityInstructionDialogFrg extends DialogFragment {
    /**
     * Read from the arguments in onCreate and read directly by Adapter; stays null when there are
     * no arguments or no list under the key.
     */
    private List<BLSServiceDescription> data;
    private LoadingDialog loadingDialog;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is the display width in pixels and height wraps the content, so the dialog
            // spans the screen edge to edge.
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setWindowAnimations(R.style.cs_animation_bottom_show); // 添加动画
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * The list is cast to Serializable, so the caller must pass a List implementation that is
     * Serializable (such as ArrayList), or the cast throws ClassCastException.
     */
    public static CommodityInstructionDialogFrg newInstance(List<BLSServiceDescription> data) {
        CommodityInstructionDialogFrg fragment = new CommodityInstructionDialogFrg();
        Bundle args = new Bundle();
        args.putSerializable("blsservicedescription", (Serializable) data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance; a missing key leaves data null.
        this.data = getArguments() == null ? null : (List<BLSServiceDescription>) getArguments().getSerializable("blsservicedescription");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is added, which is why
        // this runs here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.cs_fragment_dialog_commodity_instruction, container, false);
        MaxHeightLLayout mhl = (MaxHeightLLayout) view.findViewById(R.id.mhl);
        // Passes a ratio of 0.8 to the container, which sizes the dialog against the screen
        // height.
        mhl.setHeightRatio(0.8f);
        view.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityInstructionDialogFrg.this.dismiss();
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.listView);
        // The adapter is attached only when data is non-null, so Adapter.getCount never reads a
        // null list; an empty list gives an empty ListView.
        if (data != null) {
            Adapter adapter = new Adapter();
            listView.setAdapter(adapter);
        }
        return view;
    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call inflates a fresh row and fills it from data at
            // that position.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.cs_list_item_commodity_instruction, parent, false);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvTitle.setText(data.get(position).getTitle());
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvContent.setText(data.get(position).getContent());
            return view;
        }
    }
}
