/*
 * Gson bean for one advertising entry in a share resource: its display text and image, jump
 * target, deploy and resource ids, and priority. Every field is marked @Expose and has a plain
 * getter and setter, apart from getJumpType, which converts its text to int. toString lists every
 * field for logging.
 */
package com.ixrarex.blshare.bean;

import com.google.gson.annotations.Expose;

public class ShareResourceItem {
    @Expose
    private String qId;//广告标识
    @Expose
    private String qName;//广告名称
    /**
     * Typed as Object, so Gson fills it with a String, Double, map or list depending on the JSON
     * value.
     */
    @Expose
    private Object jumpCode;//广告跳转编码
    @Expose
    private String pCatalog;//产品目录
    @Expose
    private String deployId;
    /**
     * Held as a String here, while ShareResource keeps its own resourceId as a Long.
     */
    @Expose
    private String resourceId;//广告位id
    @Expose
    private String mediaUrl;//	广告图片地址
    @Expose
    private String hint;//提示信息
    @Expose
    private String picDesc1;
    @Expose
    private String picDesc2;
    /**
     * Stored as text; getJumpType converts it to int.
     */
    @Expose
    private String jumpType;//跳转类型
    @Expose
    private String jumpId;//跳转内容id
    @Expose
    private String jumpUrl;//跳转url
    @Expose
    private String contentText;//广告文字描述
    @Expose
    private String deployName;//部署名称
    /**
     * Primitive, so a value absent from the JSON reads as 0.
     */
    @Expose
    private int priority;//优先级
    @Expose
    private String contentId;

    @Override
    public String toString() {
        // Prints every field under the label BLResourceItem rather than the class name.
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

    /**
     * Accessor names follow the field spelling, such as getqId and getpCatalog.
     */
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

    /**
     * Returns the raw deserialized value; callers need to check its type before using it.
     */
    public Object getJumpCode() {
        return jumpCode;
    }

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
     * Parses the stored string with Integer.valueOf and unboxes it, so the text must hold a
     * decimal integer such as "2"; null or non-numeric text throws NumberFormatException.
     */
    public int getJumpType() {
        return Integer.valueOf(jumpType);
    }

    /**
     * The setter takes any String while the getter returns int, so a value is only checked when it
     * is read.
     */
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
}
