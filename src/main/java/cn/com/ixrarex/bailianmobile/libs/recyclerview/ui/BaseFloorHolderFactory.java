/*
 * Base class for floor holder factories that inflates the subclass's layout into an item view not
 * yet attached.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * holder 工厂的基类：按 getLayoutId 为 parent 建出条目视图
 */
public abstract class BaseFloorHolderFactory implements IFloorHolderFactory {

    protected View getItemView(ViewGroup parent) {
        // Passing parent with attachToRoot false supplies its layout params without adding the
        // view to it.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }
}
