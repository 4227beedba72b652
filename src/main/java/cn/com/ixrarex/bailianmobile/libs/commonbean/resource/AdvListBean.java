/*
 * Plain data holder for one advertising entry. Every field, including numeric-looking ones such as
 * jumpType and the ids, is a String, so callers must parse any numbers themselves.
 */
package cn.com.ixrarex.bailianmobile.libs.commonbean.resource;

/**
 * 资源位里的一条广告（app/site/queryAdDeploy.htm 的 advList 项），字段名即报文字段名
 */
public class AdvListBean {
    /**
     * 图片
     */
    public String mediaUrl;
    public String picUrl;
    /**
     * 描述
     */
    public String hint;
    public String picDesc1;
    public String picDesc2;
    /**
     * 跳转类型，数字串
     */
    public String jumpType;
    /**
     * 广告位跳转 id
     */
    public String jumpId;
    public String jumpUrl;
    public String newJump;
    public String jumpCode;
    /**
     * 部署名称
     */
    public String deployName;
    /**
     * These ids are strings as well, so compare them as text rather than as numbers.
     */
    public String deployId;
    public String resourceId;
    public String placeId;
    /**
     * 门店 id 与名称
     */
    public String qId;
    public String qName;
}
