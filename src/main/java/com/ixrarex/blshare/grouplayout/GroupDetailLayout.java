/*
 * Builds a hidden share poster for a group-buy detail. init adds a 1×1 Fresco loader view,
 * inflates the poster layout, sizes its container to 360×640 dp and pushes it one screen height
 * down, so it is laid out but out of sight. refresh starts loading the product image through the
 * loader and fills the texts at once. Only when Fresco reports a final image with info does it
 * show that image in the poster and set imageLoaded. getCropBitmap returns the container's drawing
 * cache once both flags are set and null before that, so callers must wait for the image before
 * capturing.
 */
package com.ixrarex.blshare.grouplayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrarex.blshare.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import static com.ixrarex.blshare.grouplayout.GroupShareUtils.getPriceFormat;
import static com.ixrarex.blshare.grouplayout.GroupShareUtils.getRemainNum;
import static com.ixrarex.blshare.grouplayout.GroupShareUtils.groupNumFormat;
import static com.ixrarex.blshare.grouplayout.GroupShareUtils.groupPriceFormat;

public class GroupDetailLayout extends FrameLayout {
    private LinearLayout container;
    private SimpleDraweeView dvDefault;
    private SimpleDraweeView dvImage;
    private ImageView ivQrcode;
    private TextView tvName;
    private TextView tvDetail;
    private TextView tvGroupPrice;
    private TextView tvSinglePrice;
    private TextView tvGroupNum;

    /**
     * Set once the product image has finally loaded; cleared at each refresh until the new image
     * has loaded.
     */
    private boolean imageLoaded = false;
    /**
     * Set by the first refresh and never cleared afterwards, unlike imageLoaded.
     */
    private boolean textFilled = false;

    /**
     * Link from the latest refresh; GroupShareUtils.getLayoutBitmap reads it to encode the QR
     * code. It stays empty until refresh runs.
     */
    public String linkUrl = "";

    public GroupDetailLayout(@NonNull Context context) {
        this(context, null);
    }

    public GroupDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GroupDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The cast is unchecked, so the type the caller assigns to decides it, and a wrong type fails
     * with ClassCastException at the assignment.
     */
    public <T extends View> T byId(int id) {
        return (T) findViewById(id);
    }

    protected void init() {
        // This 1×1 view only loads the image; the visible poster image is set separately once this
        // loader reports success.
        dvDefault = new SimpleDraweeView(getContext());
        LayoutParams params1 = new LayoutParams(1, 1);
        dvDefault.setLayoutParams(params1);
        addView(dvDefault);

        // Inflating into this adds the poster after the loader view, so byId can find its children
        // from here on.
        inflate(getContext(), R.layout.share_group_detail, this);

        container = byId(R.id.ll_container);

        // place the poster just below the visible screen so it is laid out but not shown
        LayoutParams params = new LayoutParams(
                GroupShareUtils.dp2px(360),
                GroupShareUtils.dp2px(640));
        DisplayMetrics metric = Resources.getSystem().getDisplayMetrics();
        params.topMargin = metric.heightPixels;
        container.setLayoutParams(params);

        dvImage = byId(R.id.dv_image);
        ivQrcode = byId(R.id.iv_qrcode);
        tvName = byId(R.id.tv_name);
        tvDetail = byId(R.id.tv_detail);
        tvGroupPrice = byId(R.id.tv_group_price);
        tvSinglePrice = byId(R.id.tv_single_price);
        tvGroupNum = byId(R.id.tv_group_num);

        // The fixed id lets GroupShareUtils find an existing instance in the activity instead of
        // adding a second one.
        setId(R.id.share_group_detail_layout);
    }

    public Bitmap getCropBitmap() {
        // Example: right after refresh the text is ready, but imageLoaded stays false until the
        // image callback fires, so this returns null.
        if (imageLoaded && textFilled) {
            return getCrop();
        }
        return null;
    }

    private Bitmap getCrop() {
        container.setDrawingCacheEnabled(true);
        container.setDrawingCacheBackgroundColor(Color.WHITE);
        return container.getDrawingCache();
    }


    public void refresh(final String imageUrl, String linkUrl,
                        String name, String detail, String total, String price, String num) {
        // Cleared first, so a capture made before the new image arrives returns null instead of
        // showing the previous product's picture.
        imageLoaded = false;

        // Passing the old controller lets Fresco reuse it; the listener is attached to the loader
        // view, not to dvImage.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setCallerContext(getContext())
                .setUri(imageUrl)
                .setOldController(dvDefault.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        // Null info means no usable image, so the flag stays false and every
                        // capture keeps returning null.
                        if (imageInfo == null) {
                            return;
                        }
                        // The poster's own view is pointed at the same URL only after the loader
                        // has succeeded.
                        dvImage.setImageURI(imageUrl);

                        imageLoaded = true;
                    }
                }).build();
        dvDefault.setController(controller);

        tvName.setText(name);
        tvDetail.setText(detail);
        // Example: total "3" and price "9.9" give "3人团价 ¥9.90".
        tvGroupPrice.setText(String.format(groupPriceFormat, total, getPriceFormat(price)));
        // Example: total "5" and num "2" give a remaining count of 3, shown as "只差3人，赶紧来拼！".
        tvGroupNum.setText(String.format(groupNumFormat, getRemainNum(total, num)));

        textFilled = true;
        this.linkUrl = linkUrl;
    }
}
