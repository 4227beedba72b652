/*
 * Displays an auto-turning image banner for one tab, with its height a fixed fraction of the
 * screen width chosen by banner type. init builds the banner and a ComponentVM, then queries
 * resources with this view as the observer. update turns the returned resources into image models
 * on the main thread and reports the banner height to an optional listener. A click maps the
 * banner position back to the view model's resource list, so the outer listener receives the link
 * and the resource. Detaching clears the banner, drops the reference to it and clears the view
 * model; reattaching looks the banner up again.
 */
package com.bl.function.trade.store.view.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.torletia.widget.BannerLayout;
import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.FrescoSimpleImageManager;
import com.bl.toolkit.SimpleBannerModel;
import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class BannerComponent extends LinearLayout implements com.torletia.Interface.OnBannerClickListener, Observer {

    private static final int BANNER_AUTO_TURNING_TIME = 3000;// banner自动轮播时间间隔
    private OnBannerClickListener mOnBannerClickListener;
    private OnBannerHeightListener mOnBannerHeightListener;
    private WeakReference<Context> mContext;
    private BannerLayout frescoBanner;
    private ComponentVM componentVM;
    private Handler handler;

    /**
     * Image models handed to the banner; the list is rebuilt in place on every resourceList
     * update.
     */
    private List<SimpleBannerModel> simpleBannerModelList;
    /**
     * Set in init from the banner type and reported after loads; for any other type it keeps its
     * previous value, which is 0 at first.
     */
    private int totalHeight = 0;

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position, String link,BLSCloudResource resource);
    }

    public BannerComponent(Context context) {
        super(context);
        mContext = new WeakReference<>(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public BannerComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = new WeakReference<>(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public BannerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = new WeakReference<>(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Must run before the other members can act, because it creates the handler, the model list
     * and the banner. type selects both the height ratio and the view model's page type.
     */
    public void init(String tabId,int type){
        removeAllViews();
        simpleBannerModelList = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        View rootView = View.inflate(mContext.get(), R.layout.cs_layout_banner_item, null);
        frescoBanner = (BannerLayout) rootView.findViewById(R.id.banner);
        frescoBanner.setOnBannerClickListener(this);
        frescoBanner.setImageLoaderManager(new FrescoSimpleImageManager()).setDelayTime(3000);
        addView(rootView);
        // banner height scales with screen width according to the banner type
        switch (type){
            // On a 1080-pixel-wide screen, integer division gives 1080 * 860 / 750 = 1238 for this
            // case; BANNER_TWO gives 720, BANNER_THREE 446 and BANNER_FOUR 42.
            case ComponentTypeManager.BANNER_ONE:
                frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 860 / 750;
                totalHeight = DisplayUtils.ScreenWidth * 860 / 750;
                break;
            case ComponentTypeManager.BANNER_TWO:
                frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 500 / 750;
                totalHeight = DisplayUtils.ScreenWidth * 500 / 750;
                break;
            case ComponentTypeManager.BANNER_THREE:
                frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 310 / 750;
                totalHeight = DisplayUtils.ScreenWidth * 310 / 750;
                break;
            case ComponentTypeManager.BANNER_FOUR:
                frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 30 / 760;
                totalHeight = DisplayUtils.ScreenWidth * 30 / 760;
                break;
            default:
                break;

        }

        componentVM = new ComponentVM(tabId, (UserInfoContext.getInstance().getUser() == null) ? null : UserInfoContext.getInstance().getUser().getMemberId(),type);
        componentVM.queryResourceList(this, null);
    }


    @Override
    public void onBannerClick(View view, int position, Object data) {
        // The banner position indexes straight into the view model's resource list, so the
        // banner's images must keep that list's order, which update preserves when it builds them.
        if (componentVM.getResourceList() != null && componentVM.getResourceList().get(position) != null) {

            if (mOnBannerClickListener != null) {
                BLSCloudResource resource = componentVM.getResourceList().get(position);
                mOnBannerClickListener.onBannerClick(view, position, componentVM.getResourceList().get(position).getLink(),resource);
            }
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        mOnBannerClickListener = onBannerClickListener;
    }

    public interface OnBannerHeightListener {
        void onBannerHeight(int height);
    }

    public void setOnBannerHeightListener(OnBannerHeightListener listener) {
        mOnBannerHeightListener = listener;
    }


    /**
     * Skipped until init has added the banner child; otherwise it clears the view model and
     * queries again, and update then refills the banner.
     */
    public void refresh(){
        if(getChildCount()==0){
            return;
        }
        if(componentVM != null){
            Log.d("BannerComponent", "refresh->start");
            componentVM.clear();
            componentVM.queryResourceList(this, null);
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Pick up the banner again from the kept child view after a re-attach.
        if(frescoBanner == null && getChildCount() > 0){
            frescoBanner = (BannerLayout) findViewById(R.id.banner);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        Log.d("BannerComponent", "onDetachedFromWindow->start");
        // Stops and empties the banner and nulls the field; onAttachedToWindow relies on the null
        // to find the banner again from the kept child view.
        if(frescoBanner != null){
            frescoBanner.clearBanner();
            frescoBanner = null;
        }

        if(componentVM != null){
            componentVM.clear();
        }
        if(mContext != null){
            mContext.clear();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only the keys resourceList and exception are handled, and each is posted to the
        // main-looper handler; before init there is no handler, so the notification is dropped.
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable viewModelObservable = (BLSViewModelObservable) observable;
            if (viewModelObservable.getKey().equals("resourceList")) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<BLSCloudResource> bannerList = componentVM.getResourceList();
                            // The model list is cleared and refilled with one image-only model per
                            // resource in the same order, so click positions still line up with
                            // resources.
                            simpleBannerModelList.clear();

                            for (BLSCloudResource banner : bannerList) {
                                SimpleBannerModel model = new SimpleBannerModel();
                                model.setImage(banner.getImgUrl());
                                simpleBannerModelList.add(model);
                            }

                            // With no images, the banner is cleared but visibility is left as it
                            // is, and the listener still receives the type-based height rather
                            // than 0.
                            if (simpleBannerModelList == null || simpleBannerModelList.isEmpty()) {
                                if (frescoBanner != null) {
                                    frescoBanner.clearBanner();

                                    if (mOnBannerHeightListener != null) {
                                        mOnBannerHeightListener.onBannerHeight(totalHeight);
                                    }
                                }
                                return;
                            }
                            setVisibility(View.VISIBLE);
                            // A detach may have dropped the banner before this posted task ran; in
                            // that case there is nothing to fill.
                            if (frescoBanner == null) {
                                return;
                            }
                            frescoBanner.initTips().initListResources(simpleBannerModelList);

                            // A single image turns auto-switching off; two or more turn it on.
                            if (simpleBannerModelList.size() == 1) {
                                frescoBanner.switchBanner(false);
                            } else {
                                frescoBanner.switchBanner(true);
                            }

                            if (mOnBannerHeightListener != null) {
                                mOnBannerHeightListener.onBannerHeight(totalHeight);
                            }
                        }
                    });
                }
            } else if (viewModelObservable.getKey().equals("exception")) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failed query hides the component and reports a height of 0.
                            setVisibility(View.GONE);

                            if (mOnBannerHeightListener != null) {
                                mOnBannerHeightListener.onBannerHeight(0);
                            }
                        }
                    });
                }
            }
        }
    }
}
