/*
 * A vertical LinearLayout that shows a seller's promotional banner carousel filled by a view
 * model. init must run first: it rebuilds the child banner view, sizes it by layout id, creates
 * ComponentVM with the project id and the logged-in member token, and starts a resource query with
 * this component as the Observer. The view model reports back through update, which posts to the
 * main looper either to turn the resource list into image models for the banner or to hide the
 * component on an exception key. refresh reruns the query, and detaching drops the banner, so the
 * banner only shows again after another init.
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

/**
 * 卖家宣传页组件
 * 负责卖家宣传页图标的展示。
 */
public class PagePropagandaComponent extends LinearLayout implements com.torletia.Interface.OnBannerClickListener,
        Observer {

    /** 卖家宣传页组件的虚拟机 */
    private ComponentVM componentVM;
    /** 自定义Banner */
    private BannerLayout frescoBanner;
    /** 上下文 */
    private WeakReference<Context> mContext;
    /** Handler */
    private Handler handler;
    /** List集合用于存储当前Banner数据 */
    private List<SimpleBannerModel> simpleBannerModelList;
    /** banner图标自动切换的毫秒数 */
    private static final int BANNER_AUTO_TURNING_TIME = 3 * 1000;
    /** Banner点击事件的监听器 */
    private OnBannerClickListener mOnBannerClickListener;
    /** Banner高度监听回调接口  */
    private OnPropagandaHeightListener mOnPropagandaHeightListener;

    /**
     * 默认构造函数
     *
     * @param context 上下文
     */
    public PagePropagandaComponent(Context context) {
        super(context);
        mContext = new WeakReference<>(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性信息集合
     */
    public PagePropagandaComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = new WeakReference<>(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性信息集合
     * @param defStyleAttr 内置样式ID
     */
    public PagePropagandaComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = new WeakReference<>(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 初始化Fresco自定义Banner对象
     * @param projectId 项目ID
     * @param layoutId  布局ID
     */
    public void init(String projectId, final int layoutId) {
        // Clearing the children first keeps repeated init calls from stacking several banner
        // views.
        this.removeAllViews();
        simpleBannerModelList = new ArrayList<>();
        // update posts all banner and visibility changes through this handler, so they run on the
        // main thread whichever thread the view model notifies from.
        handler = new Handler(Looper.getMainLooper());
        // Inflates with the view's own context, which stays valid after a detach has cleared the
        // weak reference, so init can run again to reuse the component.
        View view = View.inflate(getContext(), R.layout.cs_layout_banner_item, null);
        frescoBanner = (BannerLayout) view.findViewById(R.id.banner);
        frescoBanner.setOnBannerClickListener(this);
        // The carousel waits BANNER_AUTO_TURNING_TIME, 3000 ms, between automatic turns.
        frescoBanner.setImageLoaderManager(new FrescoSimpleImageManager()).setDelayTime(BANNER_AUTO_TURNING_TIME);
        addView(view);
        // Banner高度按布局ID以750宽度为基准等比缩放
        switch (layoutId) {
            case ComponentTypeManager.PROPAGANDA_ONE:
                frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 240 / 750;
                // The listener only gets the height if it was set before init runs.
                if(null != mOnPropagandaHeightListener) {
                    mOnPropagandaHeightListener.onPropagandaHeight(DisplayUtils.ScreenWidth * 240 / 750);
                }
                break;
            case ComponentTypeManager.PROPAGANDA_TWO:
                frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 180 / 750;
                if(null != mOnPropagandaHeightListener) {
                    mOnPropagandaHeightListener.onPropagandaHeight(DisplayUtils.ScreenWidth * 180 / 750);
                }
                break;
            case ComponentTypeManager.PROPAGANDA_THREE:
                frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 140 / 750;
                if(null != mOnPropagandaHeightListener) {
                    mOnPropagandaHeightListener.onPropagandaHeight(DisplayUtils.ScreenWidth * 140 / 750);
                }
                break;
        }
        // The member token is null when no user is logged in.
        componentVM = new ComponentVM(projectId,
                UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMemberToken(),
                layoutId);
        // The result comes back asynchronously through update under the "resourceList" or
        // "exception" key.
        componentVM.queryResourceList(this, null);
    }

    @Override
    public void onBannerClick(View view, int position, Object model) {
        // Clicks are ignored while there is no resource list or no resource at that slot; position
        // indexes the same list that update built the banner images from, in the same order.
        if (componentVM.getResourceList() == null || componentVM.getResourceList().get(position) == null) {
            return;
        }
        if (mOnBannerClickListener != null) {
            final BLSCloudResource resource = componentVM.getResourceList().get(position);
            // The resource's link is passed as the target URL together with the resource itself.
            mOnBannerClickListener.onBannerClick(view, position,
                    componentVM.getResourceList().get(position).getLink(), resource);
        }
    }

    /**
     * Banner点击事件的监听接口
     */
    public interface OnBannerClickListener {
        /**
         * Banner点击事件的回调
         *
         * @param view Banner视图
         * @param position  索引位置
         * @param url   跳转的URL
         * @param resource 资源对象
         */
        void onBannerClick(View view, int position, String url, BLSCloudResource resource);
    }

    /**
     * 设置banner点击监听事件
     * @param onBannerClickListener Banner点击事件的监听器
     */
    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.mOnBannerClickListener = onBannerClickListener;
    }

    /**
     * 刷新卖家宣传组件，既重新加载
     */
    public void refresh() {
        // Before init there are no children and no view model, so refresh does nothing.
        if (this.getChildCount() == 0 || componentVM == null) {
            return;
        }
        // The view model is cleared before querying again so the new result replaces the old one.
        componentVM.clear();
        componentVM.queryResourceList(this, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("PagePropagandaComponent", "onDetachedFromWindow->start");
        // Nulling the banner makes any runnable already posted by update return early instead of
        // touching a cleared banner.
        if (frescoBanner!= null) {
            frescoBanner.clearBanner();
            frescoBanner = null;
        }
        if (componentVM!= null) {
            componentVM.clear();
        }
        if (mContext!= null) {
            mContext.clear();
        }

    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable vmo = (BLSViewModelObservable)observable;
            // Only the "resourceList" and "exception" keys are handled; every other key is
            // ignored.
            if (vmo.getKey().equals("resourceList")) {
                // handler and simpleBannerModelList are created by init, so notifications that
                // arrive before init are dropped.
                if (handler != null && simpleBannerModelList != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (frescoBanner == null) {
                                return;
                            }
                            // The list is read when the runnable runs on the main thread, not when
                            // the notification arrived.
                            final List<BLSCloudResource> resourceList = componentVM.getResourceList();
                            // The model list is rebuilt from scratch each time, with one model per
                            // resource that carries only the image URL.
                            simpleBannerModelList.clear();
                            for (BLSCloudResource resource : resourceList) {
                                SimpleBannerModel bannerModel = new SimpleBannerModel();
                                bannerModel.setImage(resource.getImgUrl());
                                simpleBannerModelList.add(bannerModel);
                            }
                            // An empty result clears the banner but leaves visibility as it was.
                            // Only a non-empty result sets VISIBLE, which undoes an earlier GONE
                            // from an exception.
                            if (simpleBannerModelList == null || simpleBannerModelList.isEmpty()) {
                                frescoBanner.clearBanner();
                            } else {
                                PagePropagandaComponent.this.setVisibility(VISIBLE);
                                frescoBanner.initTips().initListResources(simpleBannerModelList);
                                // switchBanner receives false for a single image and true for two
                                // or more.
                                if (simpleBannerModelList.size() == 1) {
                                    frescoBanner.switchBanner(false);
                                } else {
                                    frescoBanner.switchBanner(true);
                                }

                            }
                        }
                    });
                }
            } else if (vmo.getKey().equals("exception")) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failed query hides the whole component rather than showing an
                            // empty banner.
                            PagePropagandaComponent.this.setVisibility(GONE);
                        }
                    });
                }
            }
        }
    }

    /**
     * 设置卖家宣传图标高度监听回调接口
     * @param mOnPropagandaHeightListener   Banner高度监听器
     */
    public void setOnPropagandaHeightListener(
            OnPropagandaHeightListener mOnPropagandaHeightListener) {
        // This must be set before init, because init reports the height only once, while it sizes
        // the banner.
        this.mOnPropagandaHeightListener = mOnPropagandaHeightListener;
    }

    /**
     * Banner高度监听回调接口
     */
    public interface OnPropagandaHeightListener {
        /**
         * Banner高度回调
         * @param Height 通过Banner的布局文件ID获取Banner的高度
         */
        void onPropagandaHeight(int Height);
    }
}
