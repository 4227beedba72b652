/*
 * Shows a scrolling row of market promotions on a CMS page and passes clicks and height changes on
 * to listeners that the host sets. initContentView inflates the layout and makes this component
 * the scroll view's click and height listener. initData then creates a CMSActivityRecommendVM,
 * subscribes to its promotion and exception fields, and starts the load. A promotion update fills
 * the scroll view and shows the component, while an exception hides it. The single view model
 * built in initData is shared by reloadData and both callbacks.
 */
package com.bl.function.trade.store.cms.cmsActivityRecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutActivityRecommendItemBinding;
import com.bl.function.trade.store.cms.ICMSHeightListener;
import com.bl.function.trade.store.view.component.CMSBaseComponent;
import com.bl.util.DisplayUtils;
import com.bl.widget.ActivityRecommendScrollView;
import com.dorvenex.service.cloudstore.homepage.model.BLSResourceCloudMarketPromotion;

import java.util.List;

public class CMSActivityRecommendComponent extends CMSBaseComponent implements ActivityRecommendScrollView.OnMarketPromotionClickListener, ActivityRecommendScrollView.OnHeightChangeListener {
    private OnCMSActivityRecommendClickListener clickListener;
    private ICMSHeightListener heightListener;

    public CMSActivityRecommendComponent(@NonNull Context context) {
        super(context);
    }

    public CMSActivityRecommendComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSActivityRecommendComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Optional. Without a height listener, onHeightChange neither resizes this view nor reports
     * anything.
     */
    public void setHeightListener(ICMSHeightListener heightListener) {
        this.heightListener = heightListener;
    }

    public void setClickListener(OnCMSActivityRecommendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void initContentView() {
        // The binding is inflated without a parent. The cast to
        // CsLayoutActivityRecommendItemBinding elsewhere relies on this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_activity_recommend_item, null, false);
        ((CsLayoutActivityRecommendItemBinding) binding).activityRecommendScrollview.setOnMarketPromotionClickListener(this);
        ((CsLayoutActivityRecommendItemBinding) binding).activityRecommendScrollview.setmOnHeightChange(this);
    }

    /**
     * Does nothing until initData has created the view model.
     */
    @Override
    public void reloadData(String contentId, String memberToken) {
        if (componentVM != null) {
            componentVM.reloadData(contentId, memberToken);
        }
    }

    @Override
    public void initData(String contentId, String memberToken, int type) {
        // A second call would register a second pair of callbacks and start another load, so it is
        // rejected outright.
        if (componentVM != null) {
            throw new IllegalStateException("initData should be initialized once");
        }
        componentVM = new CMSActivityRecommendVM(contentId, memberToken, type);
        ((CMSActivityRecommendVM) componentVM).getPromotionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                // The update may arrive off the main thread, so the view work is posted to the UI
                // thread.
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Guards the unchecked cast below. The list may be empty, and it is handed
                        // to the scroll view as is.
                        if (sender instanceof ObservableField) {
                            List<BLSResourceCloudMarketPromotion> list = ((ObservableField<List<BLSResourceCloudMarketPromotion>>) sender).get();
                            ((CsLayoutActivityRecommendItemBinding) binding).activityRecommendScrollview.setData(list);
                            setVisibility(VISIBLE);

                        }
                    }
                });

            }
        });
        // Unlike the promotion callback, this one changes visibility without posting to the UI
        // thread. INVISIBLE keeps the component's layout space.
        componentVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                setVisibility(INVISIBLE);
            }
        });
        componentVM.loadData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMarketPromotionClick(BLSResourceCloudMarketPromotion resource, int position) {
        if (clickListener != null) {
            clickListener.clickCMSActivity(resource, position);
        }
    }


    @Override
    public void onHeightChange(int height) {
        if (heightListener != null) {
            if (((CsLayoutActivityRecommendItemBinding) binding).activityRecommendScrollview != null) {
                if (height > 0) {
                    height = height + DisplayUtils.dip2px(48.0F);
                    getLayoutParams().height = height;
                }
            }

            heightListener.onHeightChanged(height);
        }
    }
}
