/*
 * Shows a banner floor as an image carousel. bind hands the entity's URLs to the Banner with a
 * CustomFrescoImageLoader, starts it, and forwards taps to the floor's IBannerFloorEvent.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.banner;

import android.view.View;

import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolder;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.Floor;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

public class BannerHolder extends BaseFloorHolder<Floor<BannerEntity>> {

    private final Banner banner;

    public BannerHolder(View view) {
        super(view);
        banner = view.findViewById(R.id.banner);
    }

    @Override
    public void bind(Floor<BannerEntity> data) {
        BannerEntity dataData = data.getData();
        final IBannerFloorEvent iBannerFloorEvent =
                (IBannerFloorEvent) data.getUiEvent();
        // The setters chain on the Banner, and start() runs last, after the images, loader and
        // listener are in place.
        banner.setImages(dataData.getUrls())
                .setImageLoader(new CustomFrescoImageLoader())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (iBannerFloorEvent != null) {
                            // Passes the tapped position and the entity read at click time.
                            // Calling getAdvListBean(position) on that entity gives the tapped ad,
                            // because getUrls keeps one URL per ad.
                            iBannerFloorEvent.onBannerClick(position, data.getData());
                        }
                    }
                }).start();
    }
}
