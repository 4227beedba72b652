/*
 * Shows CMS promotion resources as an auto-turning image banner whose height depends on the
 * component type. initContentView inflates the layout and wires the banner. initData then creates
 * a CMSPropagandaVM, registers one callback on its resource list and one on its exception field,
 * and starts loading. A list update resizes the banner, turns each resource into a banner model by
 * image URL and shows the view; an exception clears the banner and hides it. Clicks map the banner
 * position back to the VM's current list and go to the listener set by setResourceClickListener.
 */
package com.bl.function.trade.store.cms.cmsPropaganda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.torletia.Interface.OnBannerClickListener;
import com.torletia.widget.BannerLayout;
import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutBannerItemBinding;
import com.bl.function.trade.store.cms.OnCMSResourceClickListener;
import com.bl.function.trade.store.view.component.CMSBaseComponent;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.bl.toolkit.FrescoSimpleImageManager;
import com.bl.toolkit.SimpleBannerModel;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题: CMSPropagandaComponent </p>
 * 描述：<p>首页Cms推广View </p>
 */
public class CMSPropagandaComponent extends CMSBaseComponent implements OnBannerClickListener {
    /**
     * Set in initContentView and used by the data callbacks, click handling and detach cleanup.
     */
    private BannerLayout frescoBanner;
    /**
     * Receives banner clicks and is called without a null check, so it must be set before the
     * banner can be clicked.
     */
    private OnCMSResourceClickListener resourceClickListener;
    //自动轮播时间(单位：毫秒)
    private static final int BANNER_AUTO_TURNING_TIME = 3000;

    public CMSPropagandaComponent(@NonNull Context context) {
        super(context);
    }

    public CMSPropagandaComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSPropagandaComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setResourceClickListener(OnCMSResourceClickListener clickListener) {
        this.resourceClickListener = clickListener;
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_banner_item, null, false);
        frescoBanner = ((CsLayoutBannerItemBinding) binding).banner;
        frescoBanner.setOnBannerClickListener(this);
        // setDelayTime gets BANNER_AUTO_TURNING_TIME, so pages turn every 3000 ms.
        frescoBanner.setImageLoaderManager(new FrescoSimpleImageManager()).setDelayTime(BANNER_AUTO_TURNING_TIME);
    }

    @Override
    public void reloadData(String contentId, String memberToken) {
        // Before initData has created the VM there is nothing to reload, so the call does nothing.
        if (componentVM != null) {
            componentVM.reloadData(contentId, memberToken);
        }
    }

    @Override
    public void initData(String contentId, String memberToken, final int type) {
        // type picks the banner height inside the list callback, which is why the parameter is
        // final and captured there.
        componentVM = new CMSPropagandaVM(contentId, memberToken, type);
        ((CMSPropagandaVM) componentVM).getPropagandaField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only an ObservableField sender carries the resource list that is read below.
                if (sender instanceof ObservableField) {
                    // Layout params and the banner are view state, so the update is run through
                    // runOnUIThread.
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // banner height depends on the content type
                            switch (type) {
                                case ComponentTypeManager.PROPAGANDA_ONE:
                                    // Height scales with screen width at 240/750 in integer
                                    // arithmetic: a 1080 px wide screen gives 1080 * 240 / 750 =
                                    // 345 px, and the component gets the same height.
                                    frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 240 / 750;
                                    getLayoutParams().height = DisplayUtils.ScreenWidth * 240 / 750;
                                    break;
                                case ComponentTypeManager.PROPAGANDA_TWO:
                                    // At 180/750, a 1080 px wide screen gives 1080 * 180 / 750 =
                                    // 259 px.
                                    frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 180 / 750;
                                    getLayoutParams().height = DisplayUtils.ScreenWidth * 180 / 750;
                                    break;
                                case ComponentTypeManager.PROPAGANDA_THREE:
                                    // At 140/750, a 1080 px wide screen gives 1080 * 140 / 750 =
                                    // 201 px.
                                    frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 140 / 750;
                                    getLayoutParams().height = DisplayUtils.ScreenWidth * 140 / 750;
                                    break;
                                // Any other type keeps whatever heights the layouts already have.
                                default:
                                    break;

                            }
                            List<BLSCloudResource> data = (List<BLSCloudResource>) ((ObservableField) sender).get();
                            List<SimpleBannerModel> banners = new ArrayList<>();
                            // Builds one banner model per resource, in the same order, so a banner
                            // position is also an index into the VM list in onBannerClick.
                            for (BLSCloudResource bannerDto : data) {
                                SimpleBannerModel model = new SimpleBannerModel();
                                model.setImage(bannerDto.getImgUrl());
                                banners.add(model);
                            }
                            // An empty list leaves the banner and visibility as they were; only a
                            // non-empty list reinitialises the tips and pages.
                            if (banners.size() != 0) {
                                frescoBanner.initTips().initListResources(banners);
                                // The switch flag is false for a single image and true for two or
                                // more.
                                if (banners.size() == 1) {
                                    frescoBanner.switchBanner(false);
                                } else {
                                    frescoBanner.switchBanner(true);
                                }
                                setVisibility(VISIBLE);
                            }
                        }
                    });
                }
            }
        });
        componentVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a load error the banner is emptied and the view hidden with
                        // INVISIBLE, so it keeps its layout space.
                        frescoBanner.clearBanner();
                        setVisibility(INVISIBLE);
                    }
                });
            }
        });
        // Loading starts only after both callbacks are registered, so no result can arrive before
        // they are listening.
        componentVM.loadData();
    }


    @Override
    public void onBannerClick(View view, int position, Object clickInfo) {
        // Reads the VM's current resource list rather than the banner models, because only the
        // resources carry what the listener needs; positions past the end and null entries are
        // ignored.
        if (componentVM instanceof CMSPropagandaVM) {
            List<BLSCloudResource> data = ((CMSPropagandaVM) componentVM).getPropagandaField().get();
            if (data != null && data.size() > position) {
                BLSCloudResource bannerDto = data.get(position);
                if (bannerDto != null) {
                    resourceClickListener.clickCMSResource(position, bannerDto);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // frescoBanner is null if initContentView has not run.
        if (frescoBanner != null) {
            frescoBanner.clearBanner();
        }
    }
}
