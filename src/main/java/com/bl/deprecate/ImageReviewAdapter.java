/*
 * A ViewPager adapter that shows one zoomable image per page from a list of image URIs. Each
 * instantiateItem call inflates a page and wraps its PhotoView in a new PhotoViewAttacher. It
 * forwards double taps to the supplied listener and asks the image loader to display the URI. When
 * loading completes, the maximum zoom is set from the bitmap's size. The photoViewAttacher field
 * is overwritten on every instantiateItem call, so getPhotoViewAttacher and clear act on the
 * attacher of the page created most recently.
 */
package com.bl.deprecate;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bl.cloudstore.R;
import com.bl.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览
 */
public class ImageReviewAdapter extends PagerAdapter {

    private List<String> imageList;//影像图片
    private Map<String,String> pathList;//影像类型和影像图片map
    private PhotoViewAttacher photoViewAttacher;

    /**
     * Held weakly; if the context has been collected, mContext.get() yields null when the next
     * page is inflated.
     */
    private WeakReference<Context> mContext;

    private static final int SCALE_LEVELS = 2;//缩放等级
    private GestureDetector.OnDoubleTapListener onDoubleTapListener;
    private static final float MAX_SCALE = 4.0f;
    /**
     * Two zoom levels: index 0 stays 1.0, and index 1 is replaced each time an image finishes
     * loading.
     */
    private Float[] scaleFactors;

    public ImageReviewAdapter(Context context, GestureDetector.OnDoubleTapListener onDoubleTapListener,List<String> imageList) {
        this.mContext = new WeakReference<>(context);
        pathList = new HashMap<>();
        this.imageList = imageList;
        this.onDoubleTapListener = onDoubleTapListener;
        scaleFactors = new Float[SCALE_LEVELS];
        scaleFactors[0] = 1.0f;
        scaleFactors[1] = 2.0f;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view returned by instantiateItem is itself the page key, so an identity check is
        // enough.
        return view == object;
    }

    /**
     * 创建并返回position对应的页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; container.addView below attaches it.
        View v = LayoutInflater.from(mContext.get()).inflate(R.layout.cs_layout_image_item, null);
        PhotoView reviewedImageView = (PhotoView) v.findViewById(R.id.review_photo_view);
        photoViewAttacher = new PhotoViewAttacher(reviewedImageView);
        photoViewAttacher.setOnDoubleTapListener(onDoubleTapListener);
        ImageLoader.getInstance().displayImage(imageList.get(position), reviewedImageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                int width = loadedImage.getWidth();
                int height = loadedImage.getHeight();
                // Example: if calculateMaxScale gives 1.5 and the attacher's medium scale is 1.75,
                // the result is not above medium, so it becomes MAX_SCALE/2 = 2.0.
                float maxScale = ImageUtil.calculateMaxScale(width, height);
                if(maxScale<=photoViewAttacher.getMediumScale()){
                    maxScale = MAX_SCALE/2;
                }
                scaleFactors[1] = maxScale;
                // Zoom limits are set only after the bitmap size is known.
                photoViewAttacher.setZoomable(true);
                photoViewAttacher.setMaximumScale(scaleFactors[1]);
                // Makes the attacher reapply itself to the displayed image so the new maximum
                // takes effect.
                photoViewAttacher.update();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added to the container.
        container.removeView((View) object);
    }

    /**
     * 返回PhotoViewAttacher
     */
    public PhotoViewAttacher getPhotoViewAttacher() {
        return photoViewAttacher;
    }

    /**
     * 回收处理，回收图像浏览
     */
    public void clear(){
        // At least one page must have been instantiated first, otherwise photoViewAttacher is
        // still null here.
        photoViewAttacher.cleanup();
    }
}
