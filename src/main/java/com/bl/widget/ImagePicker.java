/*
 * Shows a grid of picked images, three per row, with an optional add cell at the end. Callers
 * supply image URI strings through setImages or addImage. The inner adapter reads the shared
 * imageUris list, enableAddMore, maxImageCount and disableDeleteBtn each time it counts or binds
 * cells, which is why most setters call notifyDataSetChanged. Taps on an image, the add cell or a
 * delete button are only passed to the two listeners, so an image is removed only when the caller
 * then calls deleteImage. Each image cell is loaded through Fresco into a SimpleDraweeView.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.LinkedList;
import java.util.List;

public class ImagePicker extends GridView {

    private static final int DEFAULT_MAX_IMAGE_COUNT = 9;

    /**
     * Cell width in pixels used to size cells at inflation, set only by the two-argument
     * setImages; 0, the default, keeps the size from the item layout.
     */
    private int totalWidth;
    protected MyAdapter myAdapter = new MyAdapter();
    /**
     * The list the adapter reads on every count and bind. setImages may replace it with the
     * caller's own list, and later adds, deletes and clears then change that caller's list.
     */
    protected List<String> imageUris = new LinkedList<>();
    private OnImageClickListener onImageClickListener;
    private OnDeleteImageBtnClickListener onDeleteImageBtnClickListener;
    /**
     * Limits the number of cells while the add cell is enabled; setMaxImageCount ignores values of
     * 0 or less.
     */
    private int maxImageCount = DEFAULT_MAX_IMAGE_COUNT;
    private boolean enableAddMore; // 是否可以添加图片
    private boolean disableDeleteBtn; // 是否禁用删除按钮

    public interface OnDeleteImageBtnClickListener {
        public void onDeleteImageBtnClick(int position);
    }

    public interface OnImageClickListener {
        /**
         * isAddBtn is true for the add cell, which reports position -1; image cells report their
         * index in imageUris.
         */
        public void onImageClick(boolean isAddBtn, ImageView imageView, int position);
    }

    public ImagePicker(Context context) {
        this(context, null);
    }

    public ImagePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fixes three columns and sets a transparent selector so taps show no highlight; spacing is
     * given in dp and converted to pixels.
     */
    public ImagePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAdapter(myAdapter);
        setNumColumns(3);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalSpacing(DisplayUtils.dip2px(14));
        setHorizontalSpacing(DisplayUtils.dip2px(8));
        enableAddMore = true;
        disableDeleteBtn = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring the height as AT_MOST with a huge bound makes the grid report the full height
        // of all its rows instead of scrolling, so it can sit inside a scrolling parent. The shift
        // by 2 keeps the size inside the bits a MeasureSpec leaves after its two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setImages(List<String> imageUris) {
        // Null or empty input clears the held list in place and keeps the same list object. Other
        // input is kept by reference, not copied.
        if (imageUris == null || imageUris.isEmpty()) {
            this.imageUris.clear();
        } else {
            this.imageUris = imageUris;
        }
        myAdapter.notifyDataSetChanged();
    }

    public void setImages(List<String> imageUris, int totalWidth) {
        if (imageUris == null || imageUris.isEmpty()) {
            this.imageUris.clear();
        } else {
            this.imageUris = imageUris;
        }
        // Set before notifying so that cells inflated in the coming pass use it; cells that
        // already exist keep their size, because sizing happens only at inflation.
        this.totalWidth = totalWidth;
        myAdapter.notifyDataSetChanged();
    }

    public void addImage(@NonNull String imageUri) {
        if (imageUri == null) return;
        if (imageUris != null) {
            imageUris.add(imageUri);
        }
        Log.d("Test", ">>>>>>>parent add image called");
        myAdapter.notifyDataSetChanged();
    }

    public void disableDeleteBtn(boolean disabled) {
        disableDeleteBtn = disabled;
        myAdapter.notifyDataSetChanged();
    }
    /**
     * The bounds check turns out-of-range positions, including the add cell's -1, into a no-op.
     */
    public void deleteImage(int position) {
        if (position < 0 || position >= imageUris.size()) return;
        imageUris.remove(position);
        myAdapter.notifyDataSetChanged();
    }

    public String getImageUri(int position) {
        // Returns null for an out-of-range position instead of throwing.
        if (position < 0 || position >= imageUris.size()) return null;
        return imageUris.get(position);
    }

    public int getMaxImageCount() {
        return maxImageCount;
    }

    /**
     * Returns the live list, not a copy; the grid shows changes made through it after the next
     * notifyDataSetChanged.
     */
    public List<String> getImageUris() {
        return imageUris;
    }

    public void clear() {
        if (imageUris != null && !imageUris.isEmpty()) {
            imageUris.clear();
        }
        myAdapter.notifyDataSetChanged();
    }

    public void setEnableAddMore(boolean enable) {
        // Does not notify the adapter; the new value applies the next time the adapter counts its
        // cells. The same holds for setMaxImageCount.
        enableAddMore = enable;
    }

    public void setMaxImageCount(int count) {
        if (count <= 0) return;
        maxImageCount = count;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnDeleteImageBtnClickListener(OnDeleteImageBtnClickListener listener) {
        this.onDeleteImageBtnClickListener = listener;
    }


    protected class MyAdapter extends BaseAdapter {

        /**
         * getCount sets this as a side effect. getView reads it before calling getCount itself, so
         * it holds the result of the most recent count.
         */
        private boolean hasAddMoreBtn = true;

        @Override
        public int getCount() {
            // With a maximum of 9, 4 images give 5 cells, the last being the add cell. 9 images
            // give 9 cells and no add cell. 12 images also give 9, so only the first 9 are shown.
            // When adding is disabled, the count is the list size with no cap.
            int imageCount = imageUris.size();
            if (enableAddMore) {
                if (imageCount < maxImageCount) {
                    hasAddMoreBtn = true;
                    return imageCount + 1;
                } else {
                    hasAddMoreBtn = false;
                    return maxImageCount;
                }
            } else {
                hasAddMoreBtn = false;
                return imageCount;
            }
        }

        @Override
        public Object getItem(int position) {
            // Cells read imageUris directly by position, so items and ids are not looked up
            // through the adapter.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Each view is inflated once and its child views are cached in a ViewHolder kept as
            // the tag; recycled views reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_image_picker_item, parent, false);
                holder = new ViewHolder();
                holder.pickedImageView = convertView.findViewById(R.id.picked_image_view);
                if (totalWidth != 0) {
                    // The grid's width is shared across three square cells after subtracting two
                    // 10dp gaps. If dip2px(10) returns 30, a width of 1080 gives (1080 - 60) / 3 =
                    // 340 px per side.
                    int avgItemWidth = (totalWidth - DisplayUtils.dip2px(10) * 2) / 3;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.pickedImageView.getLayoutParams();
                    params.width = avgItemWidth;
                    params.height = avgItemWidth;
                    holder.pickedImageView.setLayoutParams(params);
                }
                holder.deleteImageBtn = convertView.findViewById(R.id.delete_image_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The add cell is the last position only while hasAddMoreBtn is true. It returns
            // early, so the image binding below never indexes imageUris at this position, which
            // equals the list size.
            if (hasAddMoreBtn && position == getCount() - 1) {
                holder.pickedImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onImageClickListener != null) {
                            onImageClickListener.onImageClick(true, holder.pickedImageView, -1);
                        }
                    }
                });
                holder.deleteImageBtn.setVisibility(GONE);
                Drawable image = getResources().getDrawable(R.drawable.cs_image_default_icon);
                // The add cell shows the default icon as its placeholder, centered and with no
                // fade, and has no delete button.
                GenericDraweeHierarchy hierarchy =new GenericDraweeHierarchyBuilder(getResources())
                        .setFadeDuration(0) //设置渐变动画效果，缺省300毫秒,如果不想要渐变可以设置为0
                        .setPlaceholderImage(image, ScalingUtils.ScaleType.CENTER_INSIDE)//设置占位图
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER)
                        .build();
                holder.pickedImageView.setImageResource(R.drawable.cs_image_default_icon);
                holder.pickedImageView.setHierarchy(hierarchy);
                return convertView;
            }
            // Listeners are set again on every bind because a recycled view may now show a
            // different position.
            holder.pickedImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(false, holder.pickedImageView, position);
                    }
                }
            });
            holder.deleteImageBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDeleteImageBtnClickListener != null) {
                        onDeleteImageBtnClickListener.onDeleteImageBtnClick(position);
                    }
                }
            });
            // Visibility is set on every bind because a recycled add cell had its delete button
            // set to GONE.
            if (!disableDeleteBtn) {
                holder.deleteImageBtn.setVisibility(VISIBLE);
            } else {
                holder.deleteImageBtn.setVisibility(GONE);
            }
            // Null entries are skipped. Otherwise Fresco decodes the URI resized to a 96dp square
            // and center-crops it to fill the cell, with no fade.
            if (imageUris.get(position) != null) {
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setImageRequest(ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(imageUris.get(position)))//设置图片源Uri
                        //按96dp缩放解码图片
                        .setResizeOptions(new ResizeOptions(DisplayUtils.dip2px(96), DisplayUtils.dip2px(96)))
                        .build());

                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                        .setFadeDuration(0) //设置渐变动画效果，缺省300毫秒,如果不想要渐变可以设置为0
                        .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)//加载显示
                        .build();
                holder.pickedImageView.setHierarchy(hierarchy);
                holder.pickedImageView.setController(builder.build());
            }
            return convertView;
        }
    }

    private class ViewHolder {

        SimpleDraweeView pickedImageView;

        ImageView deleteImageBtn;
    }
}
