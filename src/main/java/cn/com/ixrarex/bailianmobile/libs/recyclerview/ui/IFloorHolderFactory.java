/*
 * Contract for creating a floor's view holder, paired with its layout resource id and view type.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 楼层FLoor的holder工厂类
 */

public interface IFloorHolderFactory {

    @NonNull BaseFloorHolder createFloorHolder(ViewGroup parent);

    @LayoutRes int getLayoutId();

    int getViewType();

}
