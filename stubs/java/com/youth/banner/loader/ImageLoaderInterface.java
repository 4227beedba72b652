// Stand-in for youth Banner 1.x (com.youth.banner), which no registry serves (2.x has another API).
// Makes the view of one banner page and shows an image (the item given to setImages) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);
}
