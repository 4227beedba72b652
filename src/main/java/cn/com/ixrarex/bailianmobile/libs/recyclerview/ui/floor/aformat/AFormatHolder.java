/*
 * Binds one A-format floor: an optional ad picture above a horizontal goods row whose tiles come
 * from AFormatAdapter. bind shows or hides the ad and routes its click to the floor's
 * IResourceGoodsEvent. It creates the adapter on the first bind with goods and afterwards only
 * feeds it new data. It also registers a refresh callback on the Floor. boundFloor records the
 * floor shown now, so a callback left by an earlier bind does nothing once this holder shows a
 * different floor.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.aformat;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.ixrarex.bailianmobile.libs.commonbean.goods.GoodsBean;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.BaseFloorHolder;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.Floor;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.IFloorRefresh;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;
import cn.com.ixrarex.bailianmobile.libs.util.UnitUtil;
import cn.com.ixrarex.bailianmobile.libs.widget.NoDoubleClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * A类型楼层
 */
public class AFormatHolder extends BaseFloorHolder<Floor<AFormatEntity>> {

    private RecyclerView rvGoods;
    private AFormatAdapter aFormatAdapter;

    private SimpleDraweeView sdvPic;
    private FrameLayout sFrPicLay;

    /**
     * Floor from the latest bind, compared by identity in onRefresh.
     */
    private Floor<AFormatEntity> boundFloor;

    public AFormatHolder(View itemView) {
        super(itemView);
        sFrPicLay = (FrameLayout) itemView.findViewById(R.id.fr_pic_lay);
        sdvPic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_pic);
        rvGoods = (RecyclerView) itemView.findViewById(R.id.rv_goods);
        //去掉recyclerView焦点
        rvGoods.setFocusableInTouchMode(false);
        // Horizontal list; the adapter is attached only once bind sees goods.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // The first tile gets 0 left and 5dp right, every other tile 5dp on both sides. So
                // the first tile starts flush with the list's left edge and each gap between tiles
                // is 10dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 0, UnitUtil.dip2px(5), 0);
                } else {
                    outRect.set(UnitUtil.dip2px(5), 0, UnitUtil.dip2px(5), 0);
                }
            }
        });
    }

    @Override
    public void bind(Floor<AFormatEntity> data) {
        boundFloor = data;
        AFormatEntity actEntity = data.getData();
        // Without entity data the method returns at once, and the ad, goods row and refresh
        // callback keep whatever an earlier bind left.
        if (actEntity == null){
            return;
        }
        if(actEntity.advListBean != null){
            sFrPicLay.setVisibility(View.VISIBLE);
            // mediaUrl is used when non-empty; otherwise picUrl is shown.
            sdvPic.setImageURI(TextUtils.isEmpty(actEntity.advListBean.mediaUrl) ? actEntity.advListBean.picUrl : actEntity.advListBean.mediaUrl);
        }else {
            sFrPicLay.setVisibility(View.GONE);
        }

        // The event may be null; the ad click checks for that, while the adapter receives it as
        // is.
        final IResourceGoodsEvent resourceGoodsEvent = (IResourceGoodsEvent) data.getUiEvent();
        sdvPic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (resourceGoodsEvent != null) {
                    resourceGoodsEvent.onResourceClick(actEntity.advListBean);
                }
            }
        });

        // With an empty or null goods list the holder drops its adapter and shows no goods.
        if (actEntity.data != null && actEntity.data.size() > 0){
            // The ad is set before setAdapter so that the first item count already includes the
            // more tile.
            if(aFormatAdapter == null){
                aFormatAdapter = new AFormatAdapter(actEntity.data, resourceGoodsEvent);
                aFormatAdapter.setAdvListBean(actEntity.advListBean);
                rvGoods.setAdapter(aFormatAdapter);
            }else {
                // The ad goes first because only setGoodsEntityList notifies, and that notify is
                // what recomputes the count.
                aFormatAdapter.setAdvListBean(actEntity.advListBean);
                aFormatAdapter.setGoodsEntityList(actEntity.data);
            }
        } else if (aFormatAdapter != null) {
            aFormatAdapter = null;
            rvGoods.setAdapter(null);
        }
        // The refresh callback is registered on every bind, so it targets the holder that
        // currently shows this floor.
        data.setFloorRefresh(new IFloorRefresh() {
            @Override
            public void onRefresh() {
                if (boundFloor != data) {
                    return;
                }
                AFormatEntity refreshEntity = data.getData();
                List<GoodsBean> goodsEntityList = refreshEntity.data;
                // Refresh only updates an existing adapter; if the floor was bound without goods,
                // new goods show only after the next bind.
                if ((goodsEntityList != null) && (goodsEntityList.size() > 0) && aFormatAdapter != null){
                    if (refreshEntity.advListBean != null) {
                        // Only picUrl is used here, while bind prefers mediaUrl; a null ad leaves
                        // the old picture and its visibility unchanged.
                        sdvPic.setImageURI(refreshEntity.advListBean.picUrl);
                    }
                    // The ad and the goods both come from the refreshed data.
                    aFormatAdapter.setAdvListBean(refreshEntity.advListBean);
                    aFormatAdapter.setGoodsEntityList(goodsEntityList);
                }
            }
        });
    }
}
