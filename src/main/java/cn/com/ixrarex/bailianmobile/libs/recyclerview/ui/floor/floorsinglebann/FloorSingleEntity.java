/*
 * Public-field data holder; the ad bean starts as null and the height starts at -1.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.floorsinglebann;

import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;

/**
 * 单张通栏图楼层的数据；height 为图高（dp），-1 时用布局里的高度
 */
public class FloorSingleEntity {
    public AdvListBean mAdvListBean;
    public int height = -1;
}
