/*
 * Helpers around the Fresco image pipeline: looking up and clearing its disk and memory caches by
 * URL, building Drawee controllers whose requests are downsampled with ResizeOptions, creating or
 * configuring SimpleDraweeViews, blurring images with IterativeBoxBlurPostProcessor, and clipping
 * a view to an oval. Each loader builds an ImageRequest from a parsed URL or a resource id and
 * hands it to a controller builder taken from Fresco's shared supplier. The built controller is
 * then set on a view or returned. Some loaders attach a ControllerListener whose onFinalImageSet
 * resizes the view to the decoded image's proportions. Fresco must be initialized before any of
 * these methods run, since each reaches the pipeline through its static accessors.
 */
package com.bl.toolkit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class FrescoUtils {
    /**
     * 获得磁盘缓存的文件，如果返回值为null或者文件不存在，则说明没有磁盘缓存
     * @param imgUrl ： 图片的Url
     * @return 磁盘缓存文件，没有缓存时为null
     */
    public static File getDiskCacheFile(String imgUrl){
        // The key is derived the way the pipeline derives it for an encoded image, so the lookup
        // matches what a normal load of this URL stored.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl)).build();
        DefaultCacheKeyFactory cacheKeyFactory = DefaultCacheKeyFactory.getInstance();
        CacheKey cacheKey = cacheKeyFactory.getEncodedCacheKey(imageRequest, null);
        // Only the main file cache is queried, and the cast assumes that cache returns file-backed
        // resources.
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        if(resource!=null){
            return ((FileBinaryResource)resource).getFile();
        }
        return null;
    }

    public static boolean isImageBeDiskCached(String imgUrl){
        File tempFile = getDiskCacheFile(imgUrl);
        // Existence is checked as well, since a cache entry may be returned for a file that is no
        // longer on disk.
        return (tempFile!=null&&tempFile.exists());
    }

    /**
     * 清除所有磁盘缓存
     */
    public static void clearDiskCaches(){
        // Empties every disk cache of the pipeline, not only entries loaded through this class.
        Fresco.getImagePipeline().clearDiskCaches();
    }

    /**
     * 清除所有内存缓存
     */
    public static void clearMemoryCaches(){
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * 指定特定侧uri清除内存缓存
     * @param imgUrl
     */
    public static void clearMemoryCache(String imgUrl){
        // Evicts only entries for this exact URI, so the same image loaded under a different URL
        // string stays cached.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromMemoryCache(Uri.parse(imgUrl));
    }

    /**
     * 指定特定侧uri清除磁盘缓存
     * @param imgUrl
     */
    public static void clearDiskCache(String imgUrl){
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromDiskCache(Uri.parse(imgUrl));
    }

    /**
     * Image进行实际尺寸的转化，进一步的压缩,不需要DraweeView进行剪切
     * @param uri
     * @param width
     * @param height
     * @return
     */
    public static AbstractDraweeController getDraweeControllerBySize(Uri uri, int width, int height){
        // The returned controller carries no hierarchy, so the DraweeView it is set on decides
        // scaling and placeholders.
        PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier().get();
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // ResizeOptions lets the decoder downsample to about width by height before the bitmap is
        // kept, which saves memory for large sources.
        requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        builder.setImageRequest(requestBuilder.build());
        //执行build
        return builder.build();
    }

    /**
     * Image进行实际尺寸的转化，进一步的压缩,不需要DraweeView进行剪切
     * @param imgUrl
     * @param width
     * @param height
     * @return
     */
    public static AbstractDraweeController getDraweeControllerBySize(String imgUrl, int width,int height){
        Uri uri = Uri.parse(imgUrl);
        return getDraweeControllerBySize(uri,width,height);
    }

    /**
     * Image进行实际尺寸的转化，进一步的压缩,需要DraweeView进行剪切
     * @param resources
     * @param uri
     * @return
     */
    public static AbstractDraweeController getDraweeControllerBySizeAndCenter(Resources resources, Uri uri, int width, int height){
        PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier().get();
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        builder.setImageRequest(requestBuilder.build());
        // A fresh hierarchy is built from the given resources on each call, so no two controllers
        // share one.
        AbstractDraweeController controller = builder.build();
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(resources);
        GenericDraweeHierarchy draweeHierarchy = genericDraweeHierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build();
        controller.setHierarchy(draweeHierarchy);
        return controller;
    }

    /**
     * The new view has no layout params; width and height here only bound the decoded bitmap, and
     * the caller sets the view's size when adding it to a parent.
     */
    public static SimpleDraweeView generateSimpleDraweeView(Context context , String imgUrl, int width, int height){
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier().get();
        Uri uri = Uri.parse(imgUrl);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        builder.setImageRequest(requestBuilder.build());
        AbstractDraweeController controller = builder.build();
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(context.getResources());
        GenericDraweeHierarchy draweeHierarchy = genericDraweeHierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(R.drawable.cs_icon_empty_image).build();
        simpleDraweeView.setHierarchy(draweeHierarchy);
        simpleDraweeView.setController(controller);
        return simpleDraweeView;
    }

    public static void setSimpleDraweeViewAsImageSize(Resources resources,final SimpleDraweeView simpleDraweeView, String imgUrl){

        PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier().get();
        Uri uri = Uri.parse(imgUrl);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Decoding is bounded by a square whose sides equal the screen width.
        requestBuilder.setResizeOptions(new ResizeOptions(DisplayUtils.ScreenWidth, DisplayUtils.ScreenWidth));
        builder.setImageRequest(requestBuilder.build());
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String s, Object o) {

            }

            @Override
            public void onFinalImageSet(String s, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // Reads the view's current layout params, so the view must already be in a layout
                // when the final image arrives.
                ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
                params.width = DisplayUtils.ScreenWidth;
                // Keeps the image's aspect ratio at full screen width, and multiplying before
                // dividing keeps integer precision. Example: a 750 by 1000 image on a
                // 1080-pixel-wide screen gives 1000 * 1080 / 750 = 1440.
                params.height = (imageInfo.getHeight()*params.width)/imageInfo.getWidth();
                simpleDraweeView.setLayoutParams(params);
            }

            @Override
            public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) {

            }

            @Override
            public void onFailure(String s, Throwable throwable) {

            }

            @Override
            public void onRelease(String s) {

            }
        });
        AbstractDraweeController controller = builder.build();
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(resources);
        // FIT_CENTER shows the whole image, and the listener above then makes the view match its
        // proportions.
        GenericDraweeHierarchy draweeHierarchy = genericDraweeHierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build();
        simpleDraweeView.setHierarchy(draweeHierarchy);
        simpleDraweeView.setController(controller);
    }

    /**
     * 为自定义的ImageLayout生成定制的Drawee
     */
    public static void generateSimpleDraweeViewForCustomImageView(ViewGroup customImageLayout, Context context, String imgUrl){
        // The background is cleared and the image view added before loading, so the layout shows
        // the placeholder in a 126 dp square from the start.
        customImageLayout.setBackground(null);
        final SimpleDraweeView showImage = new SimpleDraweeView(context);
        customImageLayout.addView(showImage, new ViewGroup.LayoutParams(DisplayUtils.dip2px(126), DisplayUtils.dip2px(126)));
        PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier().get();
        Uri uri = Uri.parse(imgUrl);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        requestBuilder.setResizeOptions(new ResizeOptions(DisplayUtils.dip2px(126), DisplayUtils.dip2px(126)));
        builder.setImageRequest(requestBuilder.build());
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String s, Object o) { }

            @Override
            public void onFinalImageSet(String s, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                ViewGroup.LayoutParams params = showImage.getLayoutParams();
                // The longer side is set to 126 dp and the shorter one scaled to keep the ratio,
                // while square images take the else branch and stay 126 dp on both sides. Example:
                // if dip2px(126) returns 378, an 800 by 600 image gives width 378 and height
                // (int)(378 * 600 / 800.0) = 283.
                if(imageInfo.getWidth()>imageInfo.getHeight()){
                    params.width = DisplayUtils.dip2px(126);
                    params.height = (int)(DisplayUtils.dip2px(126)*imageInfo.getHeight()*1.0f/imageInfo.getWidth());
                }else{
                    params.height = DisplayUtils.dip2px(126);
                    params.width = (int)(DisplayUtils.dip2px(126)*imageInfo.getWidth()*1.0f/imageInfo.getHeight());
                }
                showImage.setLayoutParams(params);
            }
            @Override
            public void onIntermediateImageSet(String s, ImageInfo imageInfo) { }
            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) { }
            @Override
            public void onFailure(String s, Throwable throwable) { }
            @Override
            public void onRelease(String s) { }
        });
        AbstractDraweeController controller = builder.build();
        // Changes the new view's own hierarchy in place, adding center crop, 4 dp rounded corners
        // and the placeholder.
        GenericDraweeHierarchy draweeHierarchy = showImage.getHierarchy();
        draweeHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        draweeHierarchy.setRoundingParams(RoundingParams.fromCornersRadius(DisplayUtils.dip2px(4)));
        draweeHierarchy.setPlaceholderImage(R.drawable.cs_icon_empty_image);
        controller.setHierarchy(draweeHierarchy);
        showImage.setController(controller);
    }

    /**
     * 通过这个方法来设置这个SimpleDraweeView的Outline
     * @param imageView
     */
    public static void setOutlineProvider(final SimpleDraweeView imageView) {
        // On Lollipop and later the view is clipped to an oval matching its current width and
        // height, so a square view shows a circle. Earlier versions fall back to Fresco's rounding
        // of the bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    }
                }
            });
            imageView.setClipToOutline(true);
        } else {
            // Reuses the hierarchy's existing rounding params and switches them to BITMAP_ONLY, so
            // the view must already have rounding params configured.
            RoundingParams roundingParams = imageView.getHierarchy().getRoundingParams();
            roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.BITMAP_ONLY);
            imageView.getHierarchy().setRoundingParams(roundingParams);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * 为SimpleDraweeView设置资源图片的模糊背景
     */
    public static void setBlurDrawableForImageView(int drawableId, SimpleDraweeView picBackground, int blurRadis) {
        // Uses 3 blur iterations by default.
        setBlurDrawableForImageView(drawableId, picBackground, 3, blurRadis);
    }

    public static void setBlurDrawableForImageView(int drawableId, SimpleDraweeView picBackground, int blurIteration, int blurRadis) {
        PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier().get();
        // The drawable is loaded through the pipeline by resource id, downsampled to at most a
        // screen-width square, and blurred by the postprocessor with the given iterations and
        // radius before display.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithResourceId(drawableId)
                .setResizeOptions(new ResizeOptions(DisplayUtils.ScreenWidth, DisplayUtils.ScreenWidth))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(blurIteration, blurRadis));
        builder.setImageRequest(imageRequestBuilder.build());
        picBackground.setController(builder.build());
    }

    /**
     * 显示该图片的模糊图
     *
     * @param imageView        需要的imgeview
     * @param imgUrl           url
     * @param maxBitmapSize    模糊迭代次数
     * @param maxBlurRadius    模糊半径
     */
    public static void showUrlBlur(SimpleDraweeView imageView, String imgUrl, int maxBitmapSize, int maxBlurRadius) {
        // Any exception while building or setting the request, such as a NullPointerException from
        // parsing a null URL, is printed and swallowed, and the view keeps its current controller.
        try {
            Uri uri = Uri.parse(imgUrl);
            // maxBitmapSize is passed as the postprocessor's first argument, the blur iteration
            // count.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(maxBitmapSize,maxBlurRadius))
                    .build();
            // Passing the view's current controller lets Fresco reuse it where possible instead of
            // allocating a new one.
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController());
            AbstractDraweeController controller = controllerBuilder.setImageRequest(request).build();
            imageView.setController(controller);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 通过viewGroup的上下文inflate一个Fresco控件并加载图片，该控件不会被添加到viewGroup中
     * @param viewGroup 用于inflate的viewGroup
     * @param imgUrl 图片的Url
     */
    public static void adaptViewGroupSizeAsImage(ViewGroup viewGroup,String imgUrl){
        // Inflating with the view group as parent but attachToRoot false gives the view layout
        // params from that parent without adding it, so the image loads into a view that is not on
        // screen.
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cs_simpledraweeview,viewGroup,false);
        PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier().get();
        Uri uri = Uri.parse(imgUrl);
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        requestBuilder.setResizeOptions(new ResizeOptions(DisplayUtils.ScreenWidth, DisplayUtils.ScreenWidth));
        builder.setImageRequest(requestBuilder.build());
        // All callbacks of this listener are empty, so nothing reacts to the loaded image.
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String s, Object o) {

            }

            @Override
            public void onFinalImageSet(String s, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            }

            @Override
            public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) {

            }

            @Override
            public void onFailure(String s, Throwable throwable) {

            }

            @Override
            public void onRelease(String s) {

            }
        });
        AbstractDraweeController controller = builder.build();
        simpleDraweeView.setController(controller);
    }
}
