/*
 * Top-level result holder: the list of resource slots, each with its entries.
 */
package cn.com.ixrarex.bailianmobile.libs.commonbean.resource;

import java.util.List;

/**
 * 资源位查询（app/site/queryAdDeploy.htm）的结果
 */
public class ResourceBean {
    public List<OtherResourceBean> otherResource;
}
