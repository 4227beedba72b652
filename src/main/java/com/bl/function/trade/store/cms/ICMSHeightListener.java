/*
 * Callback that receives a component's new height in pixels.
 */
package com.bl.function.trade.store.cms;

public interface ICMSHeightListener {
    void onHeightChanged(int height);
}
