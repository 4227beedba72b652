// Stand-in for youth Banner 1.x (com.youth.banner), which no registry serves (2.x has another API).
// Told which page of the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
