/*
 * Shows one banner image for a floor whose data is a FloorSingleEntity and passes taps on it to
 * the floor's IResourceEvent. The constructor looks up the image view once. Each bind then sets
 * its height, image and click handler from the current item, or hides it when there is nothing to
 * show.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.floorsinglebann;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolder;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.Floor;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.event.IResourceEvent;
import cn.com.ixrarex.bailianmobile.libs.util.UnitUtil;
import cn.com.ixrarex.bailianmobile.libs.widget.NoDoubleClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

class FloorSinglebannHolder extends BaseFloorHolder<Floor<FloorSingleEntity>> {

    private SimpleDraweeView mImIcon;
    private Context mContext;

    public FloorSinglebannHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mImIcon = itemView.findViewById(R.id.im_single_bann);
    }

    @Override
    public void bind(final Floor<FloorSingleEntity> item) {
        // A missing item, missing data or missing mAdvListBean hides the image instead of binding
        // it.
        if (item != null) {
            if(item.getData() != null && item.getData().mAdvListBean!=null){
                mImIcon.setVisibility(View.VISIBLE);
                // getUiEvent must return an IResourceEvent or null, or this cast throws
                // ClassCastException.
                final IResourceEvent resourceEvent = (IResourceEvent) item.getUiEvent();
                final FloorSingleEntity data = item.getData();

                // A height of -1 keeps the layout's own height; any other value goes through
                // UnitUtil.dip2px and becomes the view height.
                if(data.mAdvListBean !=null && data.height!=-1){
                    ViewGroup.LayoutParams layoutParams = mImIcon.getLayoutParams();
                    layoutParams.height = UnitUtil.dip2px(data.height);
                    mImIcon.setLayoutParams(layoutParams);
                }

                // mediaUrl is preferred. With mediaUrl empty and picUrl set, picUrl loads; with
                // both empty, the image is cleared and hidden.
                if (data.mAdvListBean != null && (!TextUtils.isEmpty(data.mAdvListBean.mediaUrl) || !TextUtils.isEmpty(data.mAdvListBean.picUrl))) {
                    mImIcon.setImageURI(TextUtils.isEmpty(data.mAdvListBean.mediaUrl) ? data.mAdvListBean.picUrl : data.mAdvListBean.mediaUrl);
                    mImIcon.setVisibility(View.VISIBLE);
                } else {
                    mImIcon.setImageURI("");
                    mImIcon.setVisibility(View.GONE);
                }

                // A tap reports the bean captured at this bind and does nothing when no event was
                // supplied.
                mImIcon.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (resourceEvent != null) {
                            resourceEvent.onResourceClick(data.mAdvListBean);
                        }
                    }
                });
            }else {
                mImIcon.setVisibility(View.GONE);
            }

        } else {
            mImIcon.setVisibility(View.GONE);
        }
    }


}
