/*
 * Holds the ordered ad beans for the three slots.
 */
package cn.com.ixrarex.bailianmobile.libs.recyclerview.ui.floor.threeact;

import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.AdvListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 三图楼层的数据：按顺序放入前三个位置的资源位
 */
public class ThreeActEntity {

    /**
     * Starts as an empty list, so getData is non-null until setData stores a null.
     */
    private List<AdvListBean> data = new ArrayList<>();

    public List<AdvListBean> getData() {
        // Returns the stored list itself, not a copy, so changes made through it reach this
        // entity.
        return data;
    }

    public void setData(List<AdvListBean> data) {
        this.data = data;
    }
}
