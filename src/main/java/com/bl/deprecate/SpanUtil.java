/*
 * Static helpers that put a span over the range star..end of a SpannableStringBuilder and return
 * that same builder. Three of them draw an image in place of the text in that range: a circular
 * bitmap, a 40x20 dp level badge, or a 23x23 dp avatar drawable. The fourth underlines the range.
 * Each helper acts only when the builder is non-null and end does not exceed its length. Otherwise
 * the builder, possibly null, is returned untouched.
 */
package com.bl.deprecate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;

import com.bl.util.DisplayUtils;
import com.dorvenex.sdk.R;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 字符串片段，例如头像
 */
public class SpanUtil {
    /**
     * 用圆形bitmap替换指定区间的文字
     * @param bitmap
     * @param star
     * @param end
     * @param builder
     * @return
     */
    public final static SpannableStringBuilder stringChangeFromNetImage(Bitmap bitmap, int star, int end,SpannableStringBuilder builder) {

        // Only the end bound is checked; star must itself lie within 0..end for setSpan to accept
        // the range.
        if (builder != null && builder.length() >= end) {
            // Wraps the bitmap in a circular drawable. Its bounds are set on the next line,
            // because ImageSpan draws the drawable within its bounds.
            CircleBitmapDisplayer.CircleDrawable drawable = new CircleBitmapDisplayer.CircleDrawable(bitmap, R.color.white, 2.0f);
            //设置头像的大小
            drawable.setBounds(0, 0, DisplayUtils.dip2px(23), DisplayUtils.dip2px(23));
            // ALIGN_BOTTOM lines the image up with the bottom of the line rather than the text
            // baseline.
            ImageSpan foregroundColorSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted later at either edge of star..end is not
            // covered by the image.
            builder.setSpan(foregroundColorSpan, star, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return builder;
    }

    /**
     * 用drawable替换指定区间的文字
     * @param drawable
     * @return
     */
    public final static SpannableStringBuilder stringChangeLevelImage(Drawable drawable, int star, int end, SpannableStringBuilder builder) {
        if (builder != null && builder.length() >= end) {
            //设置头像的大小
            drawable.setBounds(0, 0, DisplayUtils.dip2px(40), DisplayUtils.dip2px(20));
            ImageSpan foregroundColorSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            builder.setSpan(foregroundColorSpan, star, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return builder;
    }

    /**
     * 用drawable替换指定区间的文字
     * @param drawable
     * @return
     */
    public final static SpannableStringBuilder stringChangeHeadImage(Drawable drawable, int star, int end, SpannableStringBuilder builder) {
        // Same steps as stringChangeLevelImage, differing only in the square 23 dp bounds.
        if (builder != null && builder.length() >= end) {
            //设置头像的大小
            drawable.setBounds(0, 0, DisplayUtils.dip2px(23), DisplayUtils.dip2px(23));
            ImageSpan foregroundColorSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            builder.setSpan(foregroundColorSpan, star, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
    /**
     *  设置下划线
     * @param mStartIndex
     * @param mEndIndex
     * @param builder
     * @return
     */
    public final static SpannableStringBuilder setUnderLine(int mStartIndex, int mEndIndex, SpannableStringBuilder builder){

        if (builder != null && builder.length() >= mEndIndex) {
            UnderlineSpan underlineSpan = new UnderlineSpan();
            // An underline only decorates the range; the characters stay visible, unlike with the
            // image spans.
            builder.setSpan(underlineSpan, mStartIndex, mEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
