/*
 * Registers the single-banner floor: getViewType reports FLOOR_VIEW_TYPE_NINE, getLayoutId names
 * floor_single_icon, and createFloorHolder takes the item view from the base-class helper
 * getItemView and wraps it in a FloorSinglebannHolder. That view must contain im_single_bann,
 * which the holder looks up.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.floorsinglebann;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolder;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolderFactory;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.FloorViewType;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;

public class FloorSinglebannFactory extends BaseFloorHolderFactory {


    @Override
    public int getViewType() {
        return FloorViewType.FLOOR_VIEW_TYPE_NINE;
    }

    @NonNull
    @Override
    public BaseFloorHolder createFloorHolder(ViewGroup parent) {
        View itemView = getItemView(parent);
        return new FloorSinglebannHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.floor_single_icon;
    }


}
