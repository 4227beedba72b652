/*
 * Shows a scrollable strip of market promotions for one tab and hides itself when there are none
 * or when the query fails. init builds the child view and a ComponentVM from the tab id, the
 * signed-in member id (null when there is no user) and the page type, then starts a query with
 * this view as the observer. update reacts to the view model's keyed notifications and posts the
 * resulting view changes to the main looper. Promotion taps and height changes from the strip are
 * relayed to optional outer listeners; refresh queries again, and detaching clears the view model.
 */
package com.bl.function.trade.store.view.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.widget.ActivityRecommendScrollView;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.homepage.model.BLSResourceCloudMarketPromotion;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ActivityRecommendComponent extends LinearLayout implements Observer, ActivityRecommendScrollView.OnMarketPromotionClickListener,ActivityRecommendScrollView.OnHeightChangeListener {

    private WeakReference<Context> mContext;
    private ActivityRecommendScrollView recommendScrollView;
    private ComponentVM componentVM;
    private Handler handler;

    public interface OnMarketPromotionClickListener{
        void onMarketPromotionClick(BLSResourceCloudMarketPromotion model,int position);
    }

    public interface OnTotalHeightListener{
        void onActivityRecommendHeight(int height);
    }

    private OnTotalHeightListener mOnTotalHeightListener;
    private OnMarketPromotionClickListener mOnMarketPromotionClickListener;

    public ActivityRecommendComponent(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        mContext = new WeakReference<>(context);
    }

    public ActivityRecommendComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mContext = new WeakReference<>(context);
    }

    public ActivityRecommendComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        mContext = new WeakReference<>(context);
    }

    /**
     * Must run before refresh or update can do anything, because it creates the handler and the
     * child view; removeAllViews keeps a repeated call from stacking a second strip.
     */
    public void init(String tabId,int pageType){
        removeAllViews();
        handler = new Handler(Looper.getMainLooper());
        View rootView = View.inflate(mContext.get(), R.layout.cs_layout_activity_recommend_item, null);
        recommendScrollView = (ActivityRecommendScrollView)rootView.findViewById(R.id.activity_recommend_scrollview);
        recommendScrollView.setOnMarketPromotionClickListener(this);
        recommendScrollView.setmOnHeightChange(this);
        addView(rootView);
        componentVM = new ComponentVM(tabId, (UserInfoContext.getInstance().getUser() == null) ? null : UserInfoContext.getInstance().getUser().getMemberId(),pageType);
        componentVM.queryResourceList(this, null);
    }

    /**
     * A component with no children has never been initialised, so there is nothing to query again;
     * otherwise the view model is cleared before a new query starts.
     */
    public void refresh(){
        if(getChildCount()==0){
            return;
        }
        if(componentVM != null){
            componentVM.clear();
            componentVM.queryResourceList(this, null);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        Log.d("ActivityRecommend", "onDetachedFromWindow->start");

        // When the view leaves the window, the view model is cleared and the weak context
        // reference is emptied.
        if(componentVM != null){
            componentVM.clear();
        }
        if(mContext != null){
            mContext.clear();
        }
    }
    @Override
    public void update(Observable observable, Object data) {
        // Only BLSViewModelObservable notifications are handled, chosen by key, and any other key
        // is ignored. Both branches post to the main-looper handler so view changes run on the UI
        // thread; if init has not yet created the handler, the notification is dropped.
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable viewModelObservable = (BLSViewModelObservable) observable;
            if (viewModelObservable.getKey().equals("marketPromotionList")) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Data goes to the strip before the empty check, so a null or empty
                            // list still reaches setData, and then the whole component is hidden.
                            List<BLSResourceCloudMarketPromotion> simpleBannerModels = componentVM.getMarketPromotionList();
                            recommendScrollView.setData(simpleBannerModels);

                            if (simpleBannerModels == null || simpleBannerModels.size() == 0) {
                                setVisibility(View.GONE);
                                return;
                            }
                            setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else if (viewModelObservable.getKey().equals("exception")) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onMarketPromotionClick(BLSResourceCloudMarketPromotion model, int position) {
        if(mOnMarketPromotionClickListener != null){
            mOnMarketPromotionClickListener.onMarketPromotionClick(model,position);
        }
    }

    /**
     * Relays the total height reported by the strip to the outer listener, if one is set.
     */
    @Override
    public void onHeightChange(int totalHeight) {
        if(this.mOnTotalHeightListener != null){
            mOnTotalHeightListener.onActivityRecommendHeight(totalHeight);
        }
    }

    public void setOnTotalHeightListener(OnTotalHeightListener onTotalHeightListener){
        mOnTotalHeightListener = onTotalHeightListener;
    }

    public void setOnMarketPromotionClickListener(OnMarketPromotionClickListener onMarketPromotionClickListener){
        mOnMarketPromotionClickListener = onMarketPromotionClickListener;
    }
}
