/*
 * Adapts Fresco to the banner library: it creates one drawee view per page and hands it each
 * page's image address.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.banner;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * 轮播图每页用 Fresco 的 SimpleDraweeView 显示图片地址
 */
public class CustomFrescoImageLoader implements ImageLoaderInterface<SimpleDraweeView> {

    @Override
    public SimpleDraweeView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }

    @Override
    public void displayImage(Context context, Object path, SimpleDraweeView imageView) {
        // A null path is shown as "" rather than "null". Any other object is passed as its
        // String.valueOf text, so a Uri becomes its string form.
        imageView.setImageURI(path == null ? "" : String.valueOf(path));
    }
}
