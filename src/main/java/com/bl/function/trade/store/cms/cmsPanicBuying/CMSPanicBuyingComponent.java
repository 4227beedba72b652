/*
 * Hosts the panic-buying CMS block: it inflates a fixed-size horizontal list, creates its view
 * model on the first initData call, and mirrors two observable values from that model onto the
 * view. The show flag switches this component between VISIBLE and GONE, and each published
 * commodity list replaces the adapter's data. Both changes are applied through runOnUIThread.
 * initContentView must have run before setClickListener or the list callbacks are used, since both
 * rely on the adapter it creates.
 */
package com.bl.function.trade.store.cms.cmsPanicBuying;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutCmsPanicBuyingBinding;
import com.bl.function.trade.store.view.component.CMSBaseComponent;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;

import java.util.List;

public class CMSPanicBuyingComponent extends CMSBaseComponent {
    private CMSPanicBuyingRecyclerAdapter adapter;
    /**
     * Pixel margin removed from both sides of the screen width when sizing the block.
     */
    private int borderWidth10dp = DisplayUtils.dip2px(10f);

    public CMSPanicBuyingComponent(@NonNull Context context) {
        super(context);
    }

    public CMSPanicBuyingComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSPanicBuyingComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forwards to the adapter, so initContentView must already have created it; the listener is
     * then called for each tapped commodity cell.
     */
    public void setClickListener(OnCMSPanicBuyingClickListener listener) {
        adapter.setListener(listener);
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_cms_panic_buying, null, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = DisplayUtils.ScreenWidth - borderWidth10dp * 2;
        // Height keeps a 215:355 ratio to the width, plus a fixed extra. Example: a screen width
        // of 1080 and a 30 px border give a width of 1020, and 1020 * 215 / 355 = 617 by integer
        // division, before dip2px(20f) is added.
        int height = width * 215 / 355 + DisplayUtils.dip2px(20f);

        layoutParams.width = width;
        layoutParams.height = height;
        binding.getRoot().setLayoutParams(layoutParams);

        // Horizontal, so commodity cells scroll sideways within the fixed height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        ((CsLayoutCmsPanicBuyingBinding)binding).recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CMSPanicBuyingRecyclerAdapter(getContext());
        ((CsLayoutCmsPanicBuyingBinding)binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public void reloadData(final String contentId, final String channelId) {
        // Before initData the view model is null, so the instanceof check turns a reload into a
        // no-op instead of a crash.
        if (componentVM instanceof CMSPanicBuyingVM) {
            componentVM.reloadData(contentId, channelId);
        }
    }

    @Override
    public void initData(final String contentId, final String channelId, int position) {
        // A second call finds the view model already set and throws rather than registering
        // duplicate callbacks.
        if (componentVM != null && binding instanceof CsLayoutCmsPanicBuyingBinding) {
            throw new IllegalStateException("initData should be initialized once");
        }

        componentVM = new CMSPanicBuyingVM(contentId, channelId, position);
        ((CsLayoutCmsPanicBuyingBinding)binding).setPanicBuyingVm((CMSPanicBuyingVM) componentVM);

        ((CMSPanicBuyingVM)componentVM).getShowFlag().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableBoolean) {
                    final boolean showFlag = ((ObservableBoolean) sender).get();
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            setVisibility(showFlag ? VISIBLE : GONE);
                        }
                    });
                }
            }
        });

        ((CMSPanicBuyingVM)componentVM).getCommoditiesFiled().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableField) {
                    // The published list is applied whole; the empty list set by refresh or reload
                    // leaves the adapter with zero items.
                    final List<BLSCloudCommodity> cloudCommodityList = (List<BLSCloudCommodity>) ((ObservableField) sender).get();
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setData(cloudCommodityList);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
        // Loading starts only after both callbacks are registered, so changes produced while
        // loading reach them.
        componentVM.loadData();
    }
}
