/*
 * Navigation bar whose buttons come from CMS configuration and whose header reshapes as the page
 * scrolls. initData builds a CMSNavigationBarVM and listens to its success and exception fields:
 * success makes the bar visible, hides the back button and copies the search, scan and member-code
 * flags into the binding, while an error makes it INVISIBLE. handleScroll depends on the view
 * model's search flag, so it does nothing until initData has run. Button taps go to the handler
 * set through setOnCMSNavigationBarClickListener.
 */
package com.bl.function.trade.store.cms.cmsNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutCmsNavigationBarBinding;
import com.bl.function.trade.store.view.component.CMSBaseComponent;
import com.bl.util.DisplayUtils;

public class CMSNavigationBarComponent extends CMSBaseComponent {


    /**
     * Both sizes are pixel values from DisplayUtils.dip2px, and handleScroll compares them
     * directly with the scroll offset it receives.
     */
    private int headerHeight = DisplayUtils.dip2px(40);
    private int  headerTooHeight = DisplayUtils.dip2px(48);

    public CMSNavigationBarComponent(@NonNull Context context) {
        super(context);
    }

    public CMSNavigationBarComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSNavigationBarComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Casts binding directly, so the navigation-bar binding must already be inflated by
     * initContentView; the listener becomes the layout's handler variable.
     */
    public void setOnCMSNavigationBarClickListener(OnCMSNavigationBarClickListener listener) {
        ((CsLayoutCmsNavigationBarBinding) binding).setHandler(listener);
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_cms_navigation_bar, null, false);
    }

    @Override
    public void reloadData(String contentId, String memberToken) {
        if (componentVM != null) {
            componentVM.reloadData(contentId, memberToken);
        }
    }


    @Override
    public void initData(String contentId, String memberToken, int type) {
        // A repeat call does not return early: the existing view model is asked to reload, and a
        // new one then replaces it and loads again.
        if (componentVM != null) {
            componentVM.reloadData(contentId, memberToken);
        }

        componentVM = new CMSNavigationBarVM(contentId, memberToken, type);
        componentVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The back button is hidden on every successful load, and the three button
                        // flags are read from the view model at that moment.
                        setVisibility(VISIBLE);
                        ((CsLayoutCmsNavigationBarBinding) binding).setShowBackButton(false);
                        ((CsLayoutCmsNavigationBarBinding) binding).setHasSearchButton(((CMSNavigationBarVM) componentVM).hasSearchButton());
                        ((CsLayoutCmsNavigationBarBinding) binding).setHasScanButton(((CMSNavigationBarVM) componentVM).hasScanButton());
                        ((CsLayoutCmsNavigationBarBinding) binding).setHasMemberCode(((CMSNavigationBarVM) componentVM).hasMemberCode());
                    }
                });
            }
        });
        componentVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a load error the bar turns INVISIBLE, which keeps its space in the
                        // layout. A later successful load makes it visible again.
                        setVisibility(INVISIBLE);
                    }
                });
            }
        });
        componentVM.loadData();
    }

    /**
     * The title is written only when binding is the navigation-bar binding; otherwise, including
     * before inflation, it is ignored and getTitle returns an empty string.
     */
    public void initTitle(String title) {
        if (binding instanceof CsLayoutCmsNavigationBarBinding) {
            ((CsLayoutCmsNavigationBarBinding) binding).setTitle(title);
        }
    }

    public String getTitle() {
        if (binding instanceof CsLayoutCmsNavigationBarBinding) {
            return ((CsLayoutCmsNavigationBarBinding) binding).getTitle();
        }
        return "";
    }

    public void handleScroll(int scrollY) {
        if(binding != null && componentVM != null) {
            // Only bars configured with a search button animate; otherwise just the scan and
            // qrcode icons are reset to full alpha, and the search icon is left as it is.
            if (((CMSNavigationBarVM)componentVM).hasSearchButton()) {
                // The top padding shrinks one pixel per scrolled pixel, from 48dp at scrollY 0 to
                // 8dp once scrollY reaches headerHeight (40dp), and stays at 8dp beyond that.
                if(scrollY < headerHeight){
                    ((CsLayoutCmsNavigationBarBinding) binding).headerToolBar.setPadding(DisplayUtils.dip2px(15), headerTooHeight-scrollY, DisplayUtils.dip2px(15), DisplayUtils.dip2px(8));
                }else {
                    ((CsLayoutCmsNavigationBarBinding) binding).headerToolBar.setPadding(DisplayUtils.dip2px(15), headerTooHeight-headerHeight, DisplayUtils.dip2px(15), DisplayUtils.dip2px(8));
                }
                // From 30dp of scroll the app toolbar appears and the store name is capped at
                // 185dp, the same width the lower branch reaches at exactly 30dp.
                if(scrollY >= DisplayUtils.dip2px(30)) {
                    ((CsLayoutCmsNavigationBarBinding) binding).storeNameTv.setMaxWidth(DisplayUtils.dip2px(185));
                    ((CsLayoutCmsNavigationBarBinding) binding).appToolBar.setVisibility(VISIBLE);
                    int appToolbarNoShowHeightPX = DisplayUtils.dip2px(70);
                    // Between 30dp and 70dp the toolbar slides up and the icons fade in. Here a is
                    // the distance left to 70dp: at 30dp a equals headerHeight, so alpha is 0; at
                    // 50dp a is half of headerHeight, so alpha is about 128. From 70dp on, alpha
                    // stays 255 with no offset.
                    if (scrollY < appToolbarNoShowHeightPX) {
                        ((CsLayoutCmsNavigationBarBinding) binding).appToolBar.setTranslationY(DisplayUtils.dip2px((appToolbarNoShowHeightPX - scrollY) / 10));
                        double a = appToolbarNoShowHeightPX - scrollY;
                        double b = headerHeight;
                        ((CsLayoutCmsNavigationBarBinding) binding).searchBtn.setImageAlpha(255 - (int) (1.0 * (a * 255) / b));
                        ((CsLayoutCmsNavigationBarBinding) binding).scanBtn.setImageAlpha(255 - (int) (1.0 * (a * 255) / b));
                        ((CsLayoutCmsNavigationBarBinding) binding).qrcodeBtn.setImageAlpha(255 - (int) (1.0 * (a * 255) / b));
                    } else {
                        ((CsLayoutCmsNavigationBarBinding) binding).appToolBar.setTranslationY(0);
                        ((CsLayoutCmsNavigationBarBinding) binding).searchBtn.setImageAlpha(255);
                        ((CsLayoutCmsNavigationBarBinding) binding).scanBtn.setImageAlpha(255);
                        ((CsLayoutCmsNavigationBarBinding) binding).qrcodeBtn.setImageAlpha(255);
                    }
                }else{
                    ((CsLayoutCmsNavigationBarBinding) binding).appToolBar.setVisibility(GONE);
                    // Below 30dp the name width grows four pixels per pixel of remaining distance:
                    // at scrollY 0 it is 185dp plus four times 30dp, about 305dp, narrowing to
                    // 185dp at 30dp.
                    double a = DisplayUtils.dip2px(30) - scrollY;
                    double b = DisplayUtils.dip2px(185);
                    ((CsLayoutCmsNavigationBarBinding) binding).storeNameTv.setMaxWidth((int)(a*4+b));
                }

            }else {
                ((CsLayoutCmsNavigationBarBinding) binding).scanBtn.setImageAlpha(255);
                ((CsLayoutCmsNavigationBarBinding) binding).qrcodeBtn.setImageAlpha(255);
            }
        }
    }
}
