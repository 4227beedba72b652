/*
 * Registers the three-image floor: getViewType reports FLOOR_VIEW_TYPE_THREE, getLayoutId names
 * floor_three_act, and createFloorHolder takes the item view from the base-class helper
 * getItemView and wraps it in a ThreeActHolder. That view must contain sdv_pic1, sdv_pic2 and
 * sdv_pic3.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.threeact;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolder;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolderFactory;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.FloorViewType;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;

public class ThreeActFactory extends BaseFloorHolderFactory {

    @Override
    public int getViewType() {
        return FloorViewType.FLOOR_VIEW_TYPE_THREE;
    }

    @NonNull
    @Override
    public BaseFloorHolder createFloorHolder(ViewGroup parent) {
        View itemView = getItemView(parent);
        return new ThreeActHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.floor_three_act;
    }


}
