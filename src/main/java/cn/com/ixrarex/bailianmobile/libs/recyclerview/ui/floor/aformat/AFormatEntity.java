/*
 * Plain holder with two public fields, both null until assigned; nothing copies or checks them.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.aformat;

import cn.com.ixrarex.bailianmobile.libs.commonbean.goods.GoodsBean;
import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;

import java.util.List;

/**
 * A 类型楼层的数据：头图资源位和横滑的商品
 */
public class AFormatEntity {
    public AdvListBean advListBean;
    public List<GoodsBean> data;
}
