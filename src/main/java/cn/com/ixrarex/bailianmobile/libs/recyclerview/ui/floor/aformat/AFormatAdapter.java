/*
 * Supplies the horizontal goods row of an A-format floor. getItemCount caps the row at seven
 * goods. When an ad is set it adds one extra "more" tile, which onBindViewHolder fills with a
 * GoodsBean built on the spot. IconHolder lays out each tile's image, name, price and slogan, and
 * installs a click handler that sends the goods item or the stored ad to the IResourceGoodsEvent
 * given at construction. setAdvListBean does not notify, so callers set the ad before
 * setGoodsEntityList, whose notifyDataSetChanged redraws the row with both.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.aformat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.ixrarex.bailianmobile.libs.commonbean.goods.GoodsBean;
import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.R;
import cn.com.ixrarex.bailianmobile.libs.util.UnitUtil;
import cn.com.ixrarex.bailianmobile.libs.widget.NoDoubleClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * A类型楼层
 */
public class AFormatAdapter extends RecyclerView.Adapter<AFormatAdapter.IconHolder> {
    private static final String TAG = "AFormatAdapter";
    /**
     * Largest number of goods tiles shown; with an ad the count becomes 8 and index 7 holds the
     * more tile.
     */
    private static final int GOODS_MAX_NUM = 7;
    private List<GoodsBean> goodsEntityList;
    private IResourceGoodsEvent resourceGoodsEvent;
    //活动楼层中的运营位
    private AdvListBean advListBean;

    /**
     * Keeps the given list by reference and redraws the whole row, so the count is recomputed from
     * this list and the current ad.
     */
    public void setGoodsEntityList(List<GoodsBean> goodsEntityList) {
        this.goodsEntityList = goodsEntityList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the ad; the item count does not change on screen until a later notify, such as
     * the one in setGoodsEntityList.
     */
    public void setAdvListBean(AdvListBean advListBean) {
        this.advListBean = advListBean;
    }

    public AFormatAdapter(List<GoodsBean> goodsEntityList, IResourceGoodsEvent resourceGoodsEvent) {
        this.goodsEntityList = goodsEntityList;
        this.resourceGoodsEvent = resourceGoodsEvent;
    }



    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View variousView = inflater.inflate(R.layout.item_hoz_goods_layout, parent, false);
        return new IconHolder(variousView);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        // The more tile sits right after the last goods item, or at index 7 when the list was
        // capped. Example: 3 goods with an ad give count 4, so position 3 equals size; 10 goods
        // with an ad give count 8, so position 7 is caught. Without an ad the count never reaches
        // either index.
        if(position == goodsEntityList.size() || position == GOODS_MAX_NUM){//查看更多按钮处理
            GoodsBean goodsEntity = new GoodsBean();
            // The icon loads from app resources through a res URI, and the empty name makes bind
            // leave the price blank.
            goodsEntity.url = "res:///" + R.mipmap.icon_a_format_more;
            goodsEntity.goods_sales_name = "";
            goodsEntity.sale_price = "";
            holder.bind(goodsEntity, true);
        }else {
            GoodsBean goodsEntity = goodsEntityList.get(position);
            holder.bind(goodsEntity, false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row shows no tiles at all, not even the more tile.
        int itemCount = goodsEntityList != null ? goodsEntityList.size() : 0;
        //count是0,不显示多余一个按钮。
        if(itemCount == 0){
            return 0;
        }
        if(advListBean != null){//有运营位
            //商品大于7个的情况,只显示7个
            if(itemCount > GOODS_MAX_NUM){
                // Seven goods plus the more tile.
                return 8;
            }else {
                //不足7个,显示所有的商品+一个查看更多按钮
                return itemCount + 1;
            }
        }else {
            //没有运营位
            //商品大于7个的情况,只显示7个
            if(itemCount > GOODS_MAX_NUM){
                return 7;
            }else {
                //不足7个,显示所有的商品
                return itemCount;
            }
        }
    }

    /**
     * Inner class, so its click handlers read the adapter's ad and event callback at the moment of
     * the click.
     */
    public class IconHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView mSimpleDraweeView;
        private RelativeLayout rltGoods;
        private TextView tvLogo;
        private TextView tvGoodsName;
        private TextView tvGoodsPrice;
        public IconHolder(View iconView) {
            super(iconView);
            rltGoods = (RelativeLayout) iconView.findViewById(R.id.rlt_goods);
            mSimpleDraweeView = (SimpleDraweeView) iconView.findViewById(R.id.sdv_goods_pic);
            tvGoodsName = (TextView) iconView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = (TextView) iconView.findViewById(R.id.tv_goods_price);
            tvLogo = (TextView) iconView.findViewById(R.id.tv_logo);
        }

        /**
         * isResource marks the more tile, which gets the ad click instead of the goods-detail
         * click.
         */
        public void bind(GoodsBean entity, boolean isResource){
            mSimpleDraweeView.setImageURI(entity.url);
            tvGoodsName.setText(entity.goods_sales_name);
            // Price is shown only for named items; anything without a name, including the more
            // tile, gets a blank price.
            if(!TextUtils.isEmpty(entity.goods_sales_name)){
                // Example: sale_price "12.5" gives "¥ 12.5", and the span over index 0 to 1
                // shrinks only the currency sign to 11sp.
                String message = String.format("¥ %s", entity.sale_price);
                SpannableString spannableString = new SpannableString(message);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(UnitUtil.sp2px(11));
                spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsPrice.setText(spannableString);
            }else {
                tvGoodsPrice.setText("");
            }
            // The slogan label is set to GONE when there is no promInfo or no slogan, so a
            // recycled tile does not keep an old slogan.
            if(entity.promInfo != null && !TextUtils.isEmpty(entity.promInfo.slogan)){
                tvLogo.setText(entity.promInfo.slogan);
                tvLogo.setVisibility(View.VISIBLE);
            }else {
                tvLogo.setVisibility(View.GONE);
            }
            initListener(entity, isResource);
        }

        /**
         * A fresh listener replaces the old one on every bind, so a recycled tile never fires for
         * the item it showed before.
         */
        private void initListener(GoodsBean goodsEntity, boolean isResource){
            if(isResource){
                rltGoods.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The ad is read at click time; if it is null by then, the more tile does
                        // nothing.
                        if(advListBean != null){
                            resourceGoodsEvent.onResourceClick(advListBean);
                        }
                    }
                });
            }else {
                rltGoods.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        resourceGoodsEvent.toGoodsDetail(goodsEntity);
                    }
                });
            }
        }
    }
}
