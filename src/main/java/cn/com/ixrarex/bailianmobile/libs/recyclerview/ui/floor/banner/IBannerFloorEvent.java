/*
 * One-method click receiver for banner pages.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.banner;

/**
 * 轮播图点击：position 为第几张，entity 可按位置取出对应的资源位
 */
public interface IBannerFloorEvent {
    void onBannerClick(int position, BannerEntity entity);
}
