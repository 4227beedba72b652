/*
 * Shows the stores that have carts in a list over a mask. The host must call setStoreCartList
 * before the view is created, because onCreateView builds the adapter once from storeCartList and
 * currentStoreCode, and later calls don't reach it. Taps go to the listener: the mask and the
 * current store's row call onClickBack, and any other row calls onClickItem with that store's code
 * and type.
 */
package com.bl.function.trade.shoppingCart.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.function.trade.shoppingCart.adapter.ShoppingCartChangeStoreAdapter;
import com.dorvenex.service.cloudstore.shoppingCart.model.BLSStoreCartBriefInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物袋切换门店面板：列出有购物袋的门店，当前门店标出“当前门店”；
 * 点选门店回调 onClickItem，点遮罩回调 onClickBack。
 */
public class ChangeStoreFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Starts empty so onCreateView works without setStoreCartList. After that call it is the
     * caller's list, which both the adapter and onItemClick index.
     */
    private List<BLSStoreCartBriefInfo> storeCartList = new ArrayList<>();
    private String currentStoreCode;
    private OnChangeStoreClickListener onChangeStoreClickListener;

    public void setStoreCartList(List<BLSStoreCartBriefInfo> storeCartList, String currentStoreCode) {
        this.storeCartList = storeCartList;
        this.currentStoreCode = currentStoreCode;
    }

    public void setOnChangeStoreItemListener(OnChangeStoreClickListener onChangeStoreClickListener) {
        this.onChangeStoreClickListener = onChangeStoreClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cs_fragment_change_store, container, false);
        ListView listView = view.findViewById(R.id.change_store_lv);
        ShoppingCartChangeStoreAdapter adapter = new ShoppingCartChangeStoreAdapter(getActivity());
        adapter.setStoreId(currentStoreCode);
        adapter.setModels(storeCartList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        view.findViewById(R.id.change_store_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeStoreClickListener != null) {
                    onChangeStoreClickListener.onClickBack();
                }
            }
        });
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes storeCartList directly. This holds because the list view has no header
        // rows and the adapter was given this same list.
        BLSStoreCartBriefInfo info = storeCartList.get(position);
        if (onChangeStoreClickListener == null) {
            return;
        }
        // 点当前门店只关闭面板
        if (info.getStoreCode() != null && info.getStoreCode().equals(currentStoreCode)) {
            onChangeStoreClickListener.onClickBack();
        } else {
            // A row with a null store code never matches the current store, so it is passed on
            // with a null code.
            onChangeStoreClickListener.onClickItem(info.getStoreCode(), info.getStoreType());
        }
    }

    public interface OnChangeStoreClickListener {
        void onClickItem(String storeCode, String storeType);

        void onClickBack();
    }
}
