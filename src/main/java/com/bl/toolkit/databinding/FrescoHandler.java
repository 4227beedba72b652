/*
 * Data-binding adapters for SimpleDraweeView: frescoUrl alone sets the URI directly, while the
 * sized variants and promotionUrl go through DisplayUtils and funnel into loadFrescoViewUrl, which
 * builds an image request with optional decode resizing; shopLogoType applies rounding to the
 * view's hierarchy. Every loader ignores a null view and clears the image for an empty URL.
 */
package com.bl.toolkit.databinding;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.bl.util.DisplayUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * databinding 中 Fresco 加载图片的处理
 */
public class FrescoHandler {

    /**
     * 店铺logo：圆形
     */
    public static final int SHOP_LOGO_CIRCLE = 1;
    /**
     * 店铺logo：圆角
     */
    public static final int SHOP_LOGO_ROUND_CORNER = 2;

    /**
     * 按原图加载
     */
    @BindingAdapter("frescoUrl")
    public static void loadFrescoUrl(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // A null URI clears the image left by an earlier binding, so a recycled view shows no
            // stale picture.
            view.setImageURI((Uri) null);
            return;
        }
        view.setImageURI(Uri.parse(url));
    }

    /**
     * 按给定的尺寸（dp）解码加载
     */
    @BindingAdapter({"frescoUrl", "frescoWidth", "frescoHeight"})
    public static void loadFrescoUrl(SimpleDraweeView view, String url, int widthDp, int heightDp) {
        // Data binding picks this adapter over the single-attribute one only when all three
        // attributes are set, because requireAll defaults to true.
        loadFrescoViewUrl(view, url, DisplayUtils.dip2px(widthDp), DisplayUtils.dip2px(heightDp));
    }

    /**
     * 按给定的尺寸（px）解码加载
     */
    @BindingAdapter({"frescoViewUrl", "frescoViewWidth", "frescoViewHeight"})
    public static void loadFrescoViewUrl(SimpleDraweeView view, String url, int widthPx, int heightPx) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // 尺寸未知（0或负数）时按原图解码
        if (widthPx > 0 && heightPx > 0) {
            // ResizeOptions makes the pipeline decode near the target size instead of at full
            // resolution, which saves memory for large images.
            requestBuilder.setResizeOptions(new ResizeOptions(widthPx, heightPx));
        }
        ImageRequest request = requestBuilder.build();
        // Passing the old controller lets Fresco reuse it instead of allocating a new one on every
        // binding update.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /**
     * 活动头图：宽度为 -1 时取屏幕宽，高度为 dp
     */
    @BindingAdapter({"promotionUrl", "promotionWidth", "promotionHeight"})
    public static void loadPromotionUrl(SimpleDraweeView view, String url, int widthDp, int heightDp) {
        // A negative widthDp takes DisplayUtils.ScreenWidth as a pixel value as is; otherwise the
        // width goes through dip2px, like the height.
        int width = widthDp < 0 ? DisplayUtils.ScreenWidth : DisplayUtils.dip2px(widthDp);
        loadFrescoViewUrl(view, url, width, DisplayUtils.dip2px(heightDp));
    }

    /**
     * 店铺logo的显示处理：1 圆形带白边，2 圆角带灰边
     */
    @BindingAdapter("shopLogoType")
    public static void shopLogoHandle(SimpleDraweeView view, int type) {
        if (view == null) {
            return;
        }
        RoundingParams roundingParams;
        if (type == SHOP_LOGO_CIRCLE) {
            roundingParams = RoundingParams.asCircle();
            roundingParams.setBorder(Color.WHITE, DisplayUtils.dip2px(1));
        } else if (type == SHOP_LOGO_ROUND_CORNER) {
            roundingParams = RoundingParams.fromCornersRadius(DisplayUtils.dip2px(2));
            // The grey border width is a raw 1 pixel, while the white circle border width goes
            // through dip2px.
            roundingParams.setBorder(Color.parseColor("#E5E5E5"), 1);
        } else {
            // Any type other than 1 or 2 returns before touching the hierarchy, so earlier
            // rounding params stay in place.
            return;
        }
        view.getHierarchy().setRoundingParams(roundingParams);
    }
}
