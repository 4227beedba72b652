/*
 * Adds a goods-detail callback to the resource click, so a single listener serves both the header
 * slot and the product items.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.aformat;

import cn.com.ixrarex.bailianmobile.libs.commonbean.goods.GoodsBean;
import cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.event.IResourceEvent;

/**
 * A 类型楼层的点击：头图或“更多”为资源位点击，商品为进入商品详情
 */
public interface IResourceGoodsEvent extends IResourceEvent {
    void toGoodsDetail(GoodsBean goodsBean);
}
