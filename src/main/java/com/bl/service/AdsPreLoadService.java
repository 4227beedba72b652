/*
 * Warms Fresco's caches with ad images whose URLs arrive as a serializable list extra, then stops
 * the service. onStartCommand sets a countdown to the list size and walks the URLs. A URL already
 * on disk counts as done at once, and any other URL is fetched through the image pipeline. Each
 * cached or successfully fetched image lowers the count through checkResult, and reaching zero
 * stops the service. A single failed fetch stops it immediately, whatever is still pending.
 */
package com.bl.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bl.toolkit.FrescoUtils;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告图预加载
 */
public class AdsPreLoadService extends Service {
    private String TAG = "AdsPreLoadService";
    public static final String KEY_OF_ADS = "KEY_OF_ADS";
    private int imageCount; //剩下要下载的图片数量
    private long startTime;

    public AdsPreLoadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(null != intent){
            List<String> imgUrls = (ArrayList<String>) intent.getSerializableExtra(KEY_OF_ADS);
            // The count covers every entry, cached or not, so it reaches zero only after each one
            // is accounted for. For example, with three URLs and one already cached, the count
            // starts at 3, the cached one brings it to 2, and two successful fetches bring it to
            // 0.
            imageCount = imgUrls == null ? 0 : imgUrls.size();
            startTime = System.currentTimeMillis();
            if (imgUrls != null && imgUrls.size() > 0) {
                for (int i = 0; i < imgUrls.size(); i++) {
                    String url = imgUrls.get(i);
                    // Scanning ends at the first empty URL, so later entries are neither fetched
                    // nor counted down.
                    if (TextUtils.isEmpty(url)) {
                        break;
                    }
                    if (!FrescoUtils.isImageBeDiskCached(url)) {
                        downLoadImageWithUrl(imgUrls.get(i));
                    } else {
                        // A disk-cached URL needs no fetch and is counted as finished straight
                        // away.
                        checkResult();
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void downLoadImageWithUrl(final String url) {
        final ImageDecodeOptionsBuilder builder = ImageDecodeOptions.newBuilder();
        // RGB_565 uses 2 bytes per pixel and drops alpha, which halves decoded memory compared
        // with ARGB_8888.
        builder.setBitmapConfig(Bitmap.Config.RGB_565);
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .setImageDecodeOptions(builder.build())
                .build();
        // Fetching the decoded image fills the pipeline's caches as a side effect; the bitmap
        // itself is not kept here.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, so
        // imageCount can be changed from pipeline threads.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // A null bitmap is treated the same as a failure and stops the service.
                if (null != bitmap) {
                    checkResult();
                } else {
                    downLoadFailed();
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                downLoadFailed();
            }

        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Shared by the cached path and the fetch callbacks; only the call that brings the count
     * exactly to zero triggers success.
     */
    private void checkResult(){
        imageCount = imageCount - 1;
        if(imageCount == 0){
            downLoadSuccess();
        }
    }

    //下载成功
    private void downLoadSuccess() {
        stopSelf();
    }

    //下载失败
    private void downLoadFailed() {
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
