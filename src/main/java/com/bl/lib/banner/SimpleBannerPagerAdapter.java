/*
 * Shows each banner page as a Fresco SimpleDraweeView with a loading placeholder and focus-crop
 * scaling. The image for a page is taken from a separate URL array at the same data index as the
 * item. Clicks report the view and the bound entity to an optional listener.
 */
package com.bl.lib.banner;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bl.lib.refresh.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class SimpleBannerPagerAdapter<T> extends MultPagerAdapter<T, SimpleDraweeView> {

    private BannerClickListener<T> listener;
    private String[] urls;

    public void setUrl(String[] urls) {
        // A null array is ignored and any earlier URLs stay in use.
        if (null != urls) {
            this.urls = urls;
        }
    }

    public void setOnClickListener(BannerClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected SimpleDraweeView onCreateView(ViewGroup parent) {
        SimpleDraweeView view = new SimpleDraweeView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GenericDraweeHierarchy hierachy = view.getHierarchy();
        hierachy.setPlaceholderImage(R.mipmap.icon_banner_loading, ScalingUtils.ScaleType.CENTER_INSIDE);
        hierachy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        return view;
    }

    @Override
    protected void onBindView(final SimpleDraweeView root, final T entity, final int pos) {
        if (null != this.urls) {
            // The URL array is indexed by data position, so it needs at least as many entries as
            // the data list.
            root.setImageURI(this.urls[getItemIndex(pos)]);
        } else {
            Log.w("PagerAdapter.onBindView", "Didn't set data of urls");
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still receives clicks.
                if (null != listener) {
                    listener.onClick(root, entity);
                }
            }
        });
    }

}
