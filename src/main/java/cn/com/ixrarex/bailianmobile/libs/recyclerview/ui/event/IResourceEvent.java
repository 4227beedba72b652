/*
 * One-method click receiver that takes the ad bean of the slot that was tapped.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.event;

import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;

/**
 * 资源位（广告）点击
 */
public interface IResourceEvent {
    void onResourceClick(AdvListBean advListBean);
}
