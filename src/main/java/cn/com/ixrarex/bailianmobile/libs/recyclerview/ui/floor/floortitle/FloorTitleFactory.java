/*
 * Registers the first title floor: getViewType reports FLOOR_VIEW_TYPE_TITLE_ONE, getLayoutId
 * names floor_title_one, and createFloorHolder takes the item view from the base-class helper
 * getItemView and wraps it in a FloorTitlesHolder. That view must contain llt_title, tv_title and
 * im_icon, which the holder looks up.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.floortitle;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolder;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolderFactory;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.FloorViewType;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;

public class FloorTitleFactory extends BaseFloorHolderFactory {


    @Override
    public int getViewType() {
        return FloorViewType.FLOOR_VIEW_TYPE_TITLE_ONE;
    }

    @NonNull
    @Override
    public BaseFloorHolder createFloorHolder(ViewGroup parent) {
        View itemView = getItemView(parent);
        return new FloorTitlesHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.floor_title_one;
    }


}
