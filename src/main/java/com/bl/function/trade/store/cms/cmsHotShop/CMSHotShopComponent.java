/*
 * Shows a horizontally scrolling list of hot shops plus a more-stores link, and hides its content
 * when there is nothing to show. initContentView inflates the layout and wires a HotListAdapter
 * whose item clicks come back through onHotItemClick. initData creates a CMSHotShopVM, watches its
 * hot-shop field and starts the load. Every click, on an item or on the more link, is forwarded to
 * the OnCMSHotShopClickListener set through setClickListener, and is dropped while none is set.
 */
package com.bl.function.trade.store.cms.cmsHotShop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutHotShopBinding;
import com.bl.function.trade.store.view.component.CMSBaseComponent;
import com.bl.widget.HotListAdapter;
import com.bl.widget.HotListView;
import com.dorvenex.service.cloudstore.homepage.model.BLSHot;

import java.util.List;

public class CMSHotShopComponent extends CMSBaseComponent implements HotListView.OnHotItemClickListener {

    private HotListAdapter hotListAdapter;
    private OnCMSHotShopClickListener listener;

    public CMSHotShopComponent(@NonNull Context context) {
        super(context);
    }

    public CMSHotShopComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSHotShopComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClickListener(OnCMSHotShopClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initContentView() {
        // Inflated with a null parent and attachToRoot false, so the root is not attached to any
        // view here.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_hot_shop, null, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ((CsLayoutHotShopBinding) binding).shopsRv.setLayoutManager(linearLayoutManager);
        // The adapter reports item taps to this component, which relays them in onHotItemClick.
        hotListAdapter = new HotListAdapter(getContext());
        hotListAdapter.setListener(this);
        ((CsLayoutHotShopBinding) binding).shopsRv.setAdapter(hotListAdapter);

        ((CsLayoutHotShopBinding) binding).moreStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreShopClick();
                }
            }
        });
    }

    @Override
    public void initData(String contentId, String memberToken,int type) {
        // Only the first call builds the view model; later calls return at once without reloading,
        // even with a different contentId or memberToken.
        if (componentVM != null) {
            return;
        }
        componentVM = new CMSHotShopVM(contentId, memberToken);
        ((CMSHotShopVM) componentVM).getHotShopField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, int i) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is registered only on hotShopField, so this check and the
                        // cast below always see that list field.
                        if (observable instanceof ObservableField<?>) {
                            ObservableField<List<BLSHot>> observableField = (ObservableField<List<BLSHot>>) observable;
                            List<BLSHot> list = observableField.get();
                            // A null or empty list, such as a load returning zero shops, hides the
                            // root; a later non-empty list shows it again and replaces the
                            // adapter's data.
                            if (list == null || list.size() == 0) {
                                binding.getRoot().setVisibility(GONE);
                                return;
                            }
                            binding.getRoot().setVisibility(View.VISIBLE);
                            hotListAdapter.setData(list);
                        }
                    }
                });
            }
        });
        // The callback is registered before loading so a result that arrives right away is not
        // missed.
        componentVM.loadData();
    }

    @Override
    public void reloadData(String contentId, String memberToken) {
    }

    @Override
    public void onHotItemClick(BLSHot blsHot, int index) {
        if (listener != null) {
            listener.onHotItemClick(blsHot, index);
        }
    }
}
