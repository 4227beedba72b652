/*
 * One resource slot: its id and the advertising entries listed under it.
 */
package cn.com.ixrarex.bailianmobile.libs.commonbean.resource;

import java.util.List;

/**
 * 一个资源位及其广告
 */
public class OtherResourceBean {
    public String resourceId;
    public List<AdvListBean> advList;
}
