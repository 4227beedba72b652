/*
 * Shows a CMS banner carousel whose height depends on the banner type, and maps image clicks back
 * to their CMS resources. initContentView sets up the BannerLayout with its image loader and
 * auto-turn delay. initData creates a CMSBannerVM, listens to its banner and exception fields, and
 * starts the load. A banner update sizes the view, turns each resource into a SimpleBannerModel in
 * the same order, and shows the carousel. An exception clears it and hides the view. Clicks index
 * back into the view model's list, so positions line up with the resources.
 */
package com.bl.function.trade.store.cms.cmsBanner;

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

public class CMSBannerComponent extends CMSBaseComponent implements OnBannerClickListener {
    /**
     * Passed to setDelayTime as the carousel's auto-turn delay.
     */
    private static final int BANNER_AUTO_TURNING_TIME = 3000;
    private BannerLayout frescoBanner;
    private OnCMSResourceClickListener resourceClickListener;

    public CMSBannerComponent(@NonNull Context context) {
        super(context);
    }

    public CMSBannerComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSBannerComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setResourceClickListener(OnCMSResourceClickListener listener) {
        this.resourceClickListener = listener;
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_banner_item, null, false);
        frescoBanner = ((CsLayoutBannerItemBinding) binding).banner;
        frescoBanner.setOnBannerClickListener(this);
        // setImageLoaderManager returns the banner, which allows the chained setDelayTime.
        frescoBanner.setImageLoaderManager(new FrescoSimpleImageManager()).setDelayTime(BANNER_AUTO_TURNING_TIME);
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

    /**
     * Each call replaces componentVM with a new view model and registers fresh callbacks. Nothing
     * here rejects repeated calls.
     */
    @Override
    public void initData(String contentId, String memberToken, int type) {
        componentVM = new CMSBannerVM(contentId, memberToken, type);
        ((CMSBannerVM) componentVM).getBannerField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId) {
                if (sender instanceof ObservableField) {
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The type passed to initData picks the height. Each height is
                            // ScreenWidth times a ratio over 750, multiplied before dividing. With
                            // ScreenWidth 1080 this gives 1238, 720, 446 and 28 for the four
                            // types. For any other type, both heights stay as they were.
                            switch (type) {
                                case ComponentTypeManager.BANNER_ONE://轮播
                                    frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 860 / 750;//        //设置viewPage容器控件实际像素
                                    getLayoutParams().height = DisplayUtils.ScreenWidth * 860 / 750;
                                    break;
                                case ComponentTypeManager.BANNER_TWO://定位图
                                    frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 500 / 750;         //设置viewPage容器控件实际像素
                                    getLayoutParams().height = DisplayUtils.ScreenWidth * 500 / 750;
                                    break;
                                case ComponentTypeManager.BANNER_THREE://多图
                                    frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 310 / 750;         //设置viewPage容器控件实际像素
                                    getLayoutParams().height = DisplayUtils.ScreenWidth * 310 / 750;
                                    break;
                                case ComponentTypeManager.BANNER_FOUR://范围多图
                                    frescoBanner.getLayoutParams().height = DisplayUtils.ScreenWidth * 20 / 750;         //设置viewPage容器控件实际像素
                                    getLayoutParams().height = DisplayUtils.ScreenWidth * 20 / 750;
                                    break;
                                default:
                                    break;
                            }

                            // The list is never null here, because the view model stores only
                            // lists taken from the content or new empty lists.
                            List<BLSCloudResource> list = ((ObservableField<List<BLSCloudResource>>) sender).get();
                            List<SimpleBannerModel> simpleBannerResources = new ArrayList<>();
                            for (BLSCloudResource resource : list) {
                                SimpleBannerModel model = new SimpleBannerModel();
                                model.setImage(resource.getImgUrl());
                                simpleBannerResources.add(model);
                            }
                            // With no images, the banner and the visibility are left untouched.
                            if (simpleBannerResources.size() == 0) {
                                //这里可增设没有数据的色块
                            } else {
                                frescoBanner.initTips().initListResources(simpleBannerResources);
                                // switchBanner receives false for a single image and true for two
                                // or more.
                                if (simpleBannerResources.size() == 1) {
                                    frescoBanner.switchBanner(false);
                                } else {
                                    frescoBanner.switchBanner(true);
                                }
                                setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
        componentVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Clears and hides on the UI thread, like the banner update.
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        frescoBanner.clearBanner();
                        setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
        componentVM.loadData();
    }

    @Override
    public void onBannerClick(View view, int position, Object data) {
        // The position is checked against the view model's current list, because the banner
        // reports indexes into the model list built in the same order. For example, with three
        // resources, position 3 is ignored. A null resource at a valid position is skipped as
        // well.
        if (componentVM != null && ((CMSBannerVM) componentVM).getBannerField().get() != null && resourceClickListener != null
                && position >= 0 && position < ((CMSBannerVM) componentVM).getBannerField().get().size()) {
            BLSCloudResource resource = ((CMSBannerVM) componentVM).getBannerField().get().get(position);
            if (resource != null) {
                resourceClickListener.clickCMSResource(position, resource);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // frescoBanner is set only in initContentView, so it is checked before use.
        if (frescoBanner != null) {
            frescoBanner.clearBanner();
        }
    }

}
