/*
 * Holds one resource item and its jump settings as Gson reads them from JSON. Fields carry @Expose
 * but no @SerializedName, so under Gson's default naming each JSON key must spell the field name
 * exactly. Most accessors pass fields straight through. Only getJumpType converts, parsing the
 * stored string into an int on every call, and toString prints every field.
 */
package cn.com.ixrarex.data.entity;

import cn.com.ixrarex.data.BLEntity;

import com.google.gson.annotations.Expose;

public class COMResourceItem extends BLEntity {
    /**
     * mediaUrl : 图片
     * hint : 描叙
     * picDesc1: 查看详情
     * picDesc2:
     * jumpType : 1
     * jumpId : 广告位跳转id
     * jumpUrl : null
     * contentText : null
     * deployName : 部署名称
     * priority : 优先级
     * deployId : 8
     * resourceId : 1085c61639bb40e3424f156bd93
     * pCatalog : 0000
     * jumppCode : 0
     * contentId : 显示位id
     */

    @Expose
    private String mediaUrl;
    @Expose
    private String hint;
    @Expose
    private String picDesc1;
    @Expose
    private String picDesc2;
    /**
     * Stored as a string even though getJumpType returns an int; the setter also takes the string
     * form.
     */
    @Expose
    private String jumpType;
    @Expose
    private String jumpId;
    @Expose
    private String jumpUrl;
    @Expose
    private String contentText;
    @Expose
    private String deployName;
    /**
     * Primitive int, so a missing key leaves priority at 0.
     */
    @Expose
    private int priority;
    @Expose
    private String deployId;
    @Expose
    private String resourceId;
    /**
     * A string, so a value like the sample 0000 keeps its leading zeros.
     */
    @Expose
    private String pCatalog;
    /**
     * Declared as Object, so its runtime class follows the JSON: with Gson's defaults a number
     * arrives as Double and a string as String, and callers must check the type before casting.
     */
    @Expose
    private Object jumpCode;
    @Expose
    private String contentId;

    /**
     * qId and qName follow the same mapping rule as the other fields, so the JSON keys must read
     * qId and qName exactly.
     */
    @Expose
    private String qId;

    @Expose
    private String qName;

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getqName() {
        return qName;
    }

    public void setqName(String qName) {
        this.qName = qName;
    }

    public Object getJumpCode() {
        return jumpCode;
    }

    /**
     * Accepts any object, so later readers cannot count on only the types Gson would have
     * produced.
     */
    public void setJumpCode(Object jumpCode) {
        this.jumpCode = jumpCode;
    }

    public String getpCatalog() {
        return pCatalog;
    }

    public void setpCatalog(String pCatalog) {
        this.pCatalog = pCatalog;
    }

    public String getDeployId() {
        return deployId;
    }

    public void setDeployId(String deployId) {
        this.deployId = deployId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getPicDesc1() {
        return picDesc1;
    }

    public void setPicDesc1(String picDesc1) {
        this.picDesc1 = picDesc1;
    }

    public String getPicDesc2() {
        return picDesc2;
    }

    public void setPicDesc2(String picDesc2) {
        this.picDesc2 = picDesc2;
    }

    /**
     * Parses on each call: "1" gives 1, while a null or non-numeric jumpType makes Integer.valueOf
     * throw NumberFormatException. Guard calls when the key may be absent.
     */
    public int getJumpType() {
        return  Integer.valueOf(jumpType);
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpId() {
        return jumpId;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getDeployName() {
        return deployName;
    }

    public void setDeployName(String deployName) {
        this.deployName = deployName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public String toString() {
        // Prints jumpType as its raw string, so a value that getJumpType would reject still
        // appears; jumpCode and priority are not quoted because they are not strings.
        return "BLResourceItem{" +
                "mediaUrl='" + mediaUrl + '\'' +
                ", hint='" + hint + '\'' +
                ", picDesc1='" + picDesc1 + '\'' +
                ", picDesc2='" + picDesc2 + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", jumpId='" + jumpId + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", contentText='" + contentText + '\'' +
                ", deployName='" + deployName + '\'' +
                ", priority=" + priority +
                ", deployId='" + deployId + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", pCatalog='" + pCatalog + '\'' +
                ", jumpCode=" + jumpCode +
                ", contentId='" + contentId + '\'' +
                ", qId='" + qId + '\'' +
                ", qName='" + qName + '\'' +
                '}';
    }
}
