/*
 * Creates and fills one banner page: a centre-cropped Fresco image view that shows either a URL
 * string, loaded at screen width by three fifths of it, or a drawable resource id.
 */
package com.bl.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bl.toolkit.FrescoUtils;
import com.bl.util.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class BannerHolderView implements Holder<Object> {


    private SimpleDraweeView simpleDraweeView;


    @Override
    public View createView(Context context) {
        simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return simpleDraweeView;
    }

    /**
     * Other data types leave the view unchanged; on a 1080-pixel-wide screen a URL is requested at
     * 1080 by 648.
     */
    @Override
    public void UpdateUI(Context context, int position, Object data) {
        if (data instanceof String) {
            if (data != null) {
                simpleDraweeView.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse((String) data),
                        DisplayUtils.ScreenWidth, DisplayUtils.ScreenWidth * 3 / 5));

            }
        } else if (data instanceof Integer) {
            simpleDraweeView.setImageResource((int) data);
        }
    }
}
