/*
 * Builds a hidden share poster for a group-buy product. It works like the detail poster but shows
 * the price for buying alone instead of the number of people still needed. init places a 1×1
 * Fresco loader, inflates the goods layout and sizes its container to 360×640 dp, offset one
 * screen height down so it lays out without being seen. refresh loads the image through the loader
 * and fills the texts and linkUrl at once. Only on a final image with info does it copy the URL
 * into the poster image and set imageLoaded. getCropBitmap yields the container's drawing cache
 * once both flags hold and null until then.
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
import static com.ixrarex.blshare.grouplayout.GroupShareUtils.groupPriceFormat;
import static com.ixrarex.blshare.grouplayout.GroupShareUtils.groupSinglePriceFormat;

public class GroupGoodsLayout extends FrameLayout {
    private LinearLayout container;
    private SimpleDraweeView dvDefault;
    private SimpleDraweeView dvImage;
    private ImageView ivQrcode;
    private TextView tvName;
    private TextView tvDetail;
    private TextView tvGroupPrice;
    private TextView tvSinglePrice;

    /**
     * Becomes true only after the final image arrives with non-null info; cleared at the start of
     * each refresh.
     */
    private boolean imageLoaded = false;
    /**
     * Set by the first refresh and never reset, so only imageLoaded gates captures after that.
     */
    private boolean textFilled = false;

    /**
     * Link encoded into the QR code when GroupShareUtils captures this poster; it stays empty
     * before any refresh.
     */
    public String linkUrl = "";

    public GroupGoodsLayout(@NonNull Context context) {
        this(context, null);
    }

    public GroupGoodsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupGoodsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GroupGoodsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The generic cast is unchecked: a mismatch between the assigned type and the real view throws
     * ClassCastException at the caller.
     */
    public <T extends View> T byId(int id) {
        return (T) findViewById(id);
    }

    protected void init() {
        // The loader view only fetches the image and never displays the poster's picture itself.
        dvDefault = new SimpleDraweeView(getContext());
        LayoutParams params1 = new LayoutParams(1, 1);
        dvDefault.setLayoutParams(params1);
        addView(dvDefault);

        // Inflating after the loader means the poster's child views exist before the byId lookups
        // below.
        inflate(getContext(), R.layout.share_group_goods, this);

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

        // GroupShareUtils looks up this id to avoid attaching a second goods poster and to find it
        // for refresh and capture.
        setId(R.id.share_group_goods_layout);
    }

    public Bitmap getCropBitmap() {
        // Returns null whenever the image has not finished loading since the last refresh.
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
                        String name, String detail, String total, String price, String singlePrice) {

        // Reset before the new load starts, so a capture in the meantime cannot pick up the
        // previous product's image.
        imageLoaded = false;
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setCallerContext(getContext())
                .setUri(imageUrl)
                .setOldController(dvDefault.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        // Without image info the load is treated as unfinished, and captures keep
                        // returning null.
                        if (imageInfo == null) {
                            return;
                        }
                        // The poster view gets the URL only after the loader succeeds.
                        dvImage.setImageURI(imageUrl);

                        imageLoaded = true;
                    }
                }).build();
        dvDefault.setController(controller);

        tvName.setText(name);
        tvDetail.setText(detail);
        // Example: total "2" and price "19.9" give "2人团价 ¥19.90".
        tvGroupPrice.setText(String.format(groupPriceFormat, total, getPriceFormat(price)));
        // Example: singlePrice "12.345" rounds half up to "单独购买 ￥12.35"; an empty value shows
        // 0.00.
        tvSinglePrice.setText(String.format(groupSinglePriceFormat, getPriceFormat(singlePrice)));

        this.linkUrl = linkUrl;
        textFilled = true;
    }
}
