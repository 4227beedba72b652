/*
 * Fills up to three image slots from a ThreeActEntity's list of AdvListBean, in list order into
 * sdvPic1, sdvPic2 and sdvPic3. A tap on a slot sends that slot's bean to the floor's
 * IResourceEvent.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.threeact;

import android.text.TextUtils;
import android.view.View;

import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolder;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.Floor;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.event.IResourceEvent;
import cn.com.ixrarex.bailianmobile.libs.widget.NoDoubleClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ThreeActHolder extends BaseFloorHolder<Floor<ThreeActEntity>> {
    private SimpleDraweeView sdvPic1, sdvPic2, sdvPic3;

    public ThreeActHolder(View itemView) {
        super(itemView);
        sdvPic1 = itemView.findViewById(R.id.sdv_pic1);
        sdvPic2 = itemView.findViewById(R.id.sdv_pic2);
        sdvPic3 = itemView.findViewById(R.id.sdv_pic3);
    }

    @Override
    public void bind(Floor<ThreeActEntity> item) {
        // item must not be null, because getData is called on it directly.
        ThreeActEntity entity = item.getData();
        // A null or empty list returns with the views untouched.
        if (entity == null || entity.getData() == null || entity.getData().size() == 0) {
            return;
        }
        final List<AdvListBean> advListBeans = entity.getData();
        if (advListBeans == null) {
            return;
        }
        // All three listeners share this one event reference.
        final IResourceEvent threeActEvent = (IResourceEvent) item.getUiEvent();
        // Each slot is guarded by the list size. With two entries, sdvPic1 and sdvPic2 are set,
        // and sdvPic3 keeps whatever image and listener it had before.
        if (advListBeans.size() > 0) {
            final AdvListBean advListBean1 = advListBeans.get(0);
            // mediaUrl is preferred; picUrl is used only when mediaUrl is null or empty, and the
            // same rule applies to all three slots.
            sdvPic1.setImageURI(TextUtils.isEmpty(advListBean1.mediaUrl) ? advListBean1.picUrl : advListBean1.mediaUrl);
            // Each listener closes over its own final bean, so this slot reports list entry 0 of
            // this bind.
            sdvPic1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (null != threeActEvent) {
                        threeActEvent.onResourceClick(advListBean1);
                    }
                }
            });
        }

        // The second slot takes list entry 1 by the same rules.
        if (advListBeans.size() > 1) {
            final AdvListBean advListBean2 = advListBeans.get(1);
            sdvPic2.setImageURI(TextUtils.isEmpty(advListBean2.mediaUrl) ? advListBean2.picUrl : advListBean2.mediaUrl);
            sdvPic2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (null != threeActEvent) {
                        threeActEvent.onResourceClick(advListBean2);
                    }
                }
            });
        }


        // The third slot takes entry 2. Entries from index 3 on are never shown.
        if (advListBeans.size() > 2) {
            final AdvListBean advListBean3 = advListBeans.get(2);
            sdvPic3.setImageURI(TextUtils.isEmpty(advListBean3.mediaUrl) ? advListBean3.picUrl : advListBean3.mediaUrl);
            sdvPic3.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (null != threeActEvent) {
                        threeActEvent.onResourceClick(advListBean3);
                    }
                }
            });
        }
    }
}
