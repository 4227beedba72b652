/*
 * Registers the A-format floor by tying view type FLOOR_VIEW_TYPE_FOUR to the
 * floor_image_hoz_goods layout and wrapping the view from getItemView in an AFormatHolder.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.aformat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolder;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolderFactory;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.FloorViewType;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;

/**
 * A类型楼层
 */
public class AFormatFactory extends BaseFloorHolderFactory {

    @NonNull
    @Override
    public BaseFloorHolder createFloorHolder(ViewGroup parent) {
        View view = getItemView(parent);
        return new AFormatHolder(view);
    }

    @Override
    public int getViewType() {
        return FloorViewType.FLOOR_VIEW_TYPE_FOUR;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain fr_pic_lay, sdv_pic and rv_goods, which AFormatHolder looks up
        // by id.
        return R.layout.floor_image_hoz_goods;
    }
}
