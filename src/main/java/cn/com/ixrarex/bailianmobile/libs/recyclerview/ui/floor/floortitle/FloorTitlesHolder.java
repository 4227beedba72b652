/*
 * Binds a title row from one AdvListBean. picDesc1 becomes the text, a numeric jumpType above zero
 * shows the icon, and a tap anywhere on the row goes to the floor's IResourceEvent. The
 * constructor looks up the three views once, and every bind reuses them.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.floortitle;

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

import com.facebook.drawee.view.SimpleDraweeView;

class FloorTitlesHolder extends BaseFloorHolder<Floor<AdvListBean>> {

    private SimpleDraweeView mImIcon;
    private TextView mTvtitle;
    private LinearLayout lltTitle;

    public FloorTitlesHolder(View itemView) {
        super(itemView);
        lltTitle = itemView.findViewById(R.id.llt_title);
        mTvtitle = itemView.findViewById(R.id.tv_title);
        mImIcon = itemView.findViewById(R.id.im_icon);
    }

    @Override
    public void bind(final Floor<AdvListBean> item) {
        // A null item or null data hides the whole row.
        if (item != null && item.getData() != null) {
            lltTitle.setVisibility(View.VISIBLE);
            final AdvListBean data = item.getData();

            // With no title, the icon becomes GONE rather than INVISIBLE, so it takes no space.
            if (!TextUtils.isEmpty(data.picDesc1)) {
                mTvtitle.setText(data.picDesc1);

                // a missing or non-numeric jumpType counts as no jump
                int intType = 0;
                try {
                    // Integer.valueOf throws NumberFormatException for null or for text such as
                    // "abc", which leaves intType at 0.
                    intType = Integer.valueOf(data.jumpType);
                } catch (Exception e) {
                }
                try {
                    // For example, jumpType "3" shows the icon, while "0", "-1" or unparsable text
                    // makes it INVISIBLE, which keeps its space.
                    if (intType > 0) {
                        mImIcon.setVisibility(View.VISIBLE);
                    } else {
                        mImIcon.setVisibility(View.INVISIBLE);
                    }

                } catch (Exception e) {

                }

            } else {
                mTvtitle.setText("");
                mImIcon.setVisibility(View.GONE);
            }

            // The click handler is set whether or not a title was shown. It reports the bean
            // captured at this bind, and nothing if the event is null.
            final IResourceEvent resourceEvent = (IResourceEvent) item.getUiEvent();
            lltTitle.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (resourceEvent != null) {
                        resourceEvent.onResourceClick(data);
                    }
                }
            });

        } else {
            lltTitle.setVisibility(View.GONE);
        }
    }


}
