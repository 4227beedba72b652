/*
 * Banner image factory: each display call builds a new SimpleDraweeView that fills its container,
 * center-crops the image and shows a placeholder drawable.
 */
package com.bl.toolkit;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torletia.Interface.ImageLoaderManager;

/**
 * 用 Fresco 加载轮播图（BannerLayout）的图片
 */
public class FrescoSimpleImageManager implements ImageLoaderManager<SimpleBannerModel> {

    @NonNull
    @Override
    public ImageView display(@NonNull ViewGroup container, SimpleBannerModel dataItem) {
        SimpleDraweeView draweeView = new SimpleDraweeView(container.getContext());
        draweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        draweeView.getHierarchy().setPlaceholderImage(R.drawable.cs_icon_empty_image);
        // A null item or an empty banner URL leaves only the placeholder, since no URI is set;
        // otherwise the item's getBannerUrl, which is its image field, is parsed and loaded.
        if (dataItem != null && !TextUtils.isEmpty(dataItem.getBannerUrl())) {
            draweeView.setImageURI(Uri.parse(dataItem.getBannerUrl()));
        }
        return draweeView;
    }
}
