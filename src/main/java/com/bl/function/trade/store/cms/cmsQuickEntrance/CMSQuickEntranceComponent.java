/*
 * Shows CMS quick-entry resources in a FunctionGridView and reports item clicks and grid height
 * changes to listeners set from outside. initContentView inflates the layout and registers this
 * component for the grid's clicks and height changes. initData may run only once; it creates a
 * CMSQuickEntranceVM, observes its entry list and exception field, then starts loading. New
 * entries are handed to the grid and make the view visible, while a load error hides it. Detaching
 * clears the grid.
 */
package com.bl.function.trade.store.cms.cmsQuickEntrance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutQuickenterItemBinding;
import com.bl.function.trade.store.cms.ICMSHeightListener;
import com.bl.function.trade.store.cms.OnCMSResourceClickListener;
import com.bl.function.trade.store.view.component.CMSBaseComponent;
import com.bl.widget.FunctionGridView;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

import java.util.List;

/**
 * <p>标题: CMSQuickEntranceComponent </p>
 * 描述：<p>CMS 快速入口 view </p>
 */
public class CMSQuickEntranceComponent extends CMSBaseComponent implements FunctionGridView.OnItemClickListener, FunctionGridView.OnHeightChangedListener {
    /**
     * Set in initContentView; receives the entries and reports clicks and its height back to this
     * component.
     */
    private FunctionGridView functionGridView;
    /**
     * Receives every grid item click and is called without a null check, so set it with
     * setOnFunctionClick before items can be clicked.
     */
    private OnCMSResourceClickListener onFunctionClick;
    /**
     * Optional: height changes are dropped while it is null.
     */
    private ICMSHeightListener icmsHeightListener;

    public CMSQuickEntranceComponent(Context context) {
        super(context);
    }

    public CMSQuickEntranceComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSQuickEntranceComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置高度变化监听。
     *
     * @param heightListener {@link ICMSHeightListener}
     */
    public void setHeightListener(ICMSHeightListener heightListener) {
        this.icmsHeightListener = heightListener;
    }

    /**
     * 设置模块中item的点击监听。
     *
     * @param onFunctionClick {@link OnCMSResourceClickListener}
     */
    public void setOnFunctionClick(OnCMSResourceClickListener onFunctionClick) {
        this.onFunctionClick = onFunctionClick;
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_quickenter_item, null, false);
        functionGridView = ((CsLayoutQuickenterItemBinding) binding).functionView;
        functionGridView.setOnItemClickListener(this);//设置点击事件
        functionGridView.setOnHeightChangedListener(this);
    }

    @Override
    public void reloadData(String contentId, String memberToken) {
        // Before initData has created the VM, the reload is ignored.
        if (componentVM != null) {
            componentVM.reloadData(contentId, memberToken);
        }
    }

    @Override
    public void initData(String contentId, String memberToken, int type) {
        // A second call would create another VM and register a second set of callbacks, so it is
        // refused with IllegalStateException.
        if (this.componentVM != null) {
            throw new IllegalStateException("initData should be initialized once");
        }
        componentVM = new CMSQuickEntranceVM(contentId, memberToken, type);
        ((CMSQuickEntranceVM) componentVM).getQuickEntranceField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                // The grid and visibility are view state, so the update runs through
                // runOnUIThread.
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sender instanceof ObservableField) {
                            // The VM only sets a list on this field, so the raw cast holds.
                            List<BLSCloudResource> list = (List) ((ObservableField) sender).get();
                            // An empty list is passed on as it is; new data makes the view visible again.
                            functionGridView.setClassificationList(list);//填值
                            setVisibility(VISIBLE);
                        }
                    }
                });


            }
        });
        componentVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // INVISIBLE keeps the layout space, and the grid keeps any entries it
                        // already had.
                        setVisibility(INVISIBLE);
                    }
                });

            }
        });
        // Started only after both callbacks are registered, so no result arrives unobserved.
        componentVM.loadData();
    }


    @Override
    public void onItemClick(BLSCloudResource function, int position) {
        // Passes the grid's position and resource on unchanged.
        onFunctionClick.clickCMSResource(position, function);
    }

    @Override
    public void onFunctionHeight(int height) {
        // Forwarded so a parent can adapt its layout to the grid's new height.
        if (this.icmsHeightListener != null) {
            this.icmsHeightListener.onHeightChanged(height);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null if initContentView has not run.
        if (functionGridView != null) {
            functionGridView.clear();
        }
    }
}
