/*
 * Side panel that edits a BLSCloudFiltration in place. newInstance hands it the object and a
 * result count, and onCreateView copies the price bounds, the discount and stock flags and the tag
 * list into the widgets. Confirm writes the widget state back into the same object and passes it,
 * with the selected tag ids, to the listener. A price of 0 means no bound both ways: it is shown
 * as an empty field and read back from an empty or unparsable one.
 */
package com.bl.function.trade.search.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.util.KeyboardUtil;
import com.bl.widget.FiltrationSelectView;
import com.dorvenex.service.cloudstore.search.model.BLSCloudFiltration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 侧滑筛选：价格区间、仅看折扣、仅看有货和标签分类。
 * 点“确定”把条件写回 BLSCloudFiltration，连同选中的标签（分类 id → 标签 id 列表）回调给宿主。
 */
public class FiltrationFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared with the host and changed on confirm. When it is null the panel still shows, but
     * reset leaves the tags alone and confirm only hides the keyboard.
     */
    private BLSCloudFiltration filtration;
    private int totalCount;
    private OnFiltrationListener onFiltrationListener;

    private EditText minPriceEt;
    private EditText maxPriceEt;
    private CheckBox promotionCb;
    private CheckBox stockCb;
    private FiltrationSelectView filtrationSelectView;
    private TextView totalCountTv;

    public static FiltrationFragment newInstance(BLSCloudFiltration filtration, int totalCount) {
        FiltrationFragment fragment = new FiltrationFragment();
        fragment.filtration = filtration;
        fragment.totalCount = totalCount;
        return fragment;
    }

    public void setOnFiltrationListener(OnFiltrationListener onFiltrationListener) {
        this.onFiltrationListener = onFiltrationListener;
    }

    /**
     * Can run before the view exists. showTotalCount then skips the label, and onCreateView shows
     * the stored count later.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        showTotalCount();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cs_fragment_filtration, container, false);
        minPriceEt = view.findViewById(R.id.min_price_et);
        maxPriceEt = view.findViewById(R.id.max_price_et);
        promotionCb = view.findViewById(R.id.promotion_cb);
        stockCb = view.findViewById(R.id.stock_cb);
        filtrationSelectView = view.findViewById(R.id.filtration_select_view);
        totalCountTv = view.findViewById(R.id.total_count_tv);
        view.findViewById(R.id.reset_tv).setOnClickListener(this);
        view.findViewById(R.id.confirm_tv).setOnClickListener(this);

        if (filtration != null) {
            // Zero maps to an empty field, and parsePrice maps an empty field back to 0, so
            // reopening the panel keeps the same conditions.
            minPriceEt.setText(filtration.getMinPrice() == 0 ? "" : String.valueOf(filtration.getMinPrice()));
            maxPriceEt.setText(filtration.getMaxPrice() == 0 ? "" : String.valueOf(filtration.getMaxPrice()));
            // Only 1 counts as checked, and confirm writes back only 1 or 0.
            promotionCb.setChecked(filtration.getPromotionFlag() == 1);
            stockCb.setChecked(filtration.getStockFlag() == 1);
            filtrationSelectView.refreshView(filtration.getFilterdList());
        }
        showTotalCount();
        return view;
    }

    private void showTotalCount() {
        if (totalCountTv != null) {
            totalCountTv.setText("共" + totalCount + "件商品");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reset_tv) {
            // Reset only clears the widgets. Nothing reaches filtration until confirm, so closing
            // the panel after a reset keeps the previous conditions.
            minPriceEt.setText("");
            maxPriceEt.setText("");
            promotionCb.setChecked(false);
            stockCb.setChecked(false);
            if (filtration != null) {
                // 重建标签，清掉已选
                filtrationSelectView.refreshView(filtration.getFilterdList());
            }
        } else if (id == R.id.confirm_tv) {
            KeyboardUtil.closeSoftKeyboard(v);
            if (filtration == null) {
                return;
            }
            filtration.setMinPrice(parsePrice(minPriceEt));
            filtration.setMaxPrice(parsePrice(maxPriceEt));
            filtration.setPromotionFlag(promotionCb.isChecked() ? 1 : 0);
            filtration.setStockFlag(stockCb.isChecked() ? 1 : 0);
            if (onFiltrationListener != null) {
                // The map is copied so later taps in the tag view don't change what the host
                // received, though the lists inside are the same objects.
                onFiltrationListener.filtrate(filtration, new HashMap<String, List<String>>(filtrationSelectView.getSelectIds()));
            }
        }
    }

    /**
     * Trims the text and parses it as a double. Empty text, or text Double.parseDouble rejects
     * such as "12a", gives 0. For example, " 99.5 " gives 99.5.
     */
    private double parsePrice(EditText editText) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Gets the same object that was passed to newInstance, now updated, plus a map from category
     * id to the selected tag ids.
     */
    public interface OnFiltrationListener {
        void filtrate(BLSCloudFiltration filtration, Map<String, List<String>> selectedFilterTagList);
    }
}
