/*
 * Hosts a ViewPager with one zoomable remote image per page and optional low-resolution
 * placeholders, and turns taps on a page into close, zoom or save actions. A subclass calls
 * initViewPagerById after setting its layout, then one of the setters. The URL and placeholder
 * lists are matched by position and read by the adapter each time a page is built. Every page gets
 * its own GestureDetector: single and double taps go to this Activity's OnDoubleTapListener
 * methods, and a long press saves the page's image when isSupportDownload is set.
 */
package com.bl.widget.PreviewPage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bl.context.IMImageCacheContext1;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.ImageUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览页的基类：子类设置布局后用 initViewPagerById 指定 ViewPager，再交给图片地址。
 * 左右滑动翻页，双击放大 / 还原，单击回调 onSingleTapConfirmed（默认关闭页面），
 * 支持下载时长按把图片存到相册。
 */
public class BasePreviewPage extends Activity implements GestureDetector.OnDoubleTapListener {

    private static final float DOUBLE_TAP_SCALE = 2f;

    private ViewPager viewPager;
    private final List<String> imageUrlList = new ArrayList<>();
    private final List<String> placeHolderUrlList = new ArrayList<>();
    /**
     * Read at long-press time, so the latest setImageUrlList call decides whether saving is
     * allowed.
     */
    private boolean isSupportDownload;
    private PreviewAdapter adapter;

    protected void initViewPagerById(int viewPagerId) {
        viewPager = findViewById(viewPagerId);
        adapter = new PreviewAdapter();
        viewPager.setAdapter(adapter);
    }

    public void setImageUrlList(List<String> urlList) {
        setImageUrlList(urlList, 0, false);
    }

    public void setImageUrlList(List<String> urlList, int index) {
        setImageUrlList(urlList, index, false);
    }

    public void setImageUrlList(List<String> urlList, int index, boolean isSupportDownload) {
        this.isSupportDownload = isSupportDownload;
        imageUrlList.clear();
        if (urlList != null) {
            imageUrlList.addAll(urlList);
        }
        // Before initViewPagerById the list is only stored and index is ignored; the adapter reads
        // the list once it is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // An out-of-range index leaves the current page as it is.
            if (index >= 0 && index < imageUrlList.size()) {
                viewPager.setCurrentItem(index, false);
            }
        }
    }

    /**
     * 与图片地址一一对应的本地缩略图路径，大图载入前先显示
     */
    public void setPlaceHolderUrlList(List<String> list) {
        // Does not refresh the pager, so it belongs before setImageUrlList, as setIMImages calls
        // them.
        placeHolderUrlList.clear();
        if (list != null) {
            placeHolderUrlList.addAll(list);
        }
    }

    /**
     * 聊天里的图片：元素是 IMImageCacheContext1.ImageInfo（原图地址 + 缩略图）或图片地址
     */
    public void setIMImages(List imImages, int index, boolean isSupportDownload) {
        List<String> urls = new ArrayList<>();
        List<String> placeHolders = new ArrayList<>();
        if (imImages != null) {
            for (Object item : imImages) {
                if (item instanceof IMImageCacheContext1.ImageInfo) {
                    IMImageCacheContext1.ImageInfo info = (IMImageCacheContext1.ImageInfo) item;
                    urls.add(info.originalUrl);
                    placeHolders.add(info.thumbUrl);
                } else if (item != null) {
                    urls.add(item.toString());
                    placeHolders.add(null);
                }
            }
        }
        // Placeholders are set first so the adapter refresh triggered by setImageUrlList already
        // sees them.
        setPlaceHolderUrlList(placeHolders);
        setImageUrlList(urls, index, isSupportDownload);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        finish();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        View page = currentPage();
        if (page != null) {
            // Toggles between 1 and 2: a page above 1 goes back to 1, anything at or below 1 goes
            // to 2, animated over 200 ms around the view's pivot.
            float scale = page.getScaleX() > 1f ? 1f : DOUBLE_TAP_SCALE;
            page.animate().scaleX(scale).scaleY(scale).setDuration(200).start();
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    private View currentPage() {
        if (viewPager == null) {
            return null;
        }
        // Pages are tagged with their Integer position in instantiateItem, and the lookup matches
        // tags by equality, so it finds the page the pager is showing.
        return viewPager.findViewWithTag(viewPager.getCurrentItem());
    }

    private void saveImage(String url) {
        File file = FrescoUtils.getDiskCacheFile(url);
        // Uses only the file from FrescoUtils.getDiskCacheFile; an image not cached yet, or one
        // that fails to decode, ends in the failure toast.
        Bitmap bitmap = file != null && file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        boolean saved = bitmap != null && ImageUtil.saveImageToGallery(this, bitmap);
        Toast.makeText(this, saved ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a new
            // URL list always shows.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String url = imageUrlList.get(position);
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(url);
            String placeHolder = position < placeHolderUrlList.size() ? placeHolderUrlList.get(position) : null;
            if (placeHolder != null) {
                // Placeholders starting with http are used as URIs; anything else is treated as a
                // local file path.
                Uri lowRes = placeHolder.startsWith("http") ? Uri.parse(placeHolder) : Uri.fromFile(new File(placeHolder));
                builder.setLowResImageRequest(ImageRequest.fromUri(lowRes));
            }
            imageView.setController(builder.build());
            imageView.setTag(position);

            final GestureDetector detector = new GestureDetector(container.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // The touch listener returns the detector's result, so true on down is needed
                    // for the detector to see the rest of the gesture.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (isSupportDownload) {
                        saveImage(url);
                    }
                }
            });
            // Double-tap and confirmed single-tap callbacks go to the Activity, so a subclass can
            // override onSingleTapConfirmed to replace the default close.
            detector.setOnDoubleTapListener(BasePreviewPage.this);
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
