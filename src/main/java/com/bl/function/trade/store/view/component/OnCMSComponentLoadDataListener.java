/*
 * Callback that reports a component's loaded data together with its integer component type.
 */
package com.bl.function.trade.store.view.component;

public interface OnCMSComponentLoadDataListener {

    public void dataLoadSucceed(int componentType, Object data);
}
