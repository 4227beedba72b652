/*
 * Binds a text-only title row from one AdvListBean. picDesc1 fills the title, and a tap on the row
 * reports the bean to the floor's IResourceEvent.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.foortitletwo;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolder;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.Floor;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.event.IResourceEvent;
import cn.com.ixrarex.bailianmobile.libs.widget.NoDoubleClickListener;

class FloorTitlesTwoHolder extends BaseFloorHolder<Floor<AdvListBean>> {

    private TextView mTvtitle;
    private LinearLayout lltTitle;

    public FloorTitlesTwoHolder(View itemView) {
        super(itemView);
        lltTitle = itemView.findViewById(R.id.llt_title);
        mTvtitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bind(final Floor<AdvListBean> item) {
        // item must be non-null because getData is called on it directly. Null data returns early
        // and leaves the row as it was last bound.
        final AdvListBean data = item.getData();
        if (data == null) {

            return;
        }
        // An empty or null picDesc1 clears the text, so a reused row does not keep an earlier
        // title.
        if (!TextUtils.isEmpty(data.picDesc1)) {
            mTvtitle.setText(data.picDesc1);
        } else {
            mTvtitle.setText("");
        }
        // getUiEvent must yield an IResourceEvent or null; a null event makes taps do nothing.
        final IResourceEvent resourceEvent = (IResourceEvent) item.getUiEvent();
        lltTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (resourceEvent != null) {
                    resourceEvent.onResourceClick(data);
                }
            }
        });

    }


}
