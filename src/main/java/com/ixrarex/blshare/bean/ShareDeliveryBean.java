/*
 * Holds one delivery record as plain strings: a delivery code and id, the channel's name, id and
 * code, an activity code, a topic, a department name, a publisher, a creation date, and an old and
 * a new link. It has no logic. Every field starts null, and each getter returns exactly what its
 * setter last stored, so callers must do any parsing of the date or ids themselves.
 */
package com.ixrarex.blshare.bean;

/**
 * Nothing here validates or trims values, so a record built from partial data leaves the missing
 * fields null.
 */
public class ShareDeliveryBean {
    /**
     * 投递编码
     */
    private String mdCode;
    /**
     * 渠道名称
     */
    private String mdChanelname;
    /**
     * 创建日期
     */
    private String mdCreatedate;
    /**
     * 渠道id
     */
    private String mdChanelId;
    /**
     * 活动编码
     */
    private String mdActiviti;
    /**
     * 渠道编码
     */
    private String mdChanelCode;
    /**
     * 发布人
     */
    private String mdPubPerson;
    /**
     * 旧B链接
     */
    private String mdOldurl;
    /**
     * 投递Id
     */
    private String mdId;
    /**
     * 主题
     */
    private String mdTopic;
    /**
     * 部门名称
     */
    private String mdDeptName;
    /**
     * 新B链接
     */
    private String mdPuburl;

    public String getMdCode() {
        return mdCode;
    }

    public void setMdCode(String mdCode) {
        this.mdCode = mdCode;
    }

    public String getMdChanelname() {
        return mdChanelname;
    }

    public void setMdChanelname(String mdChanelname) {
        this.mdChanelname = mdChanelname;
    }

    /**
     * The creation date is kept as text in whatever format the source supplied; nothing here
     * parses or orders it.
     */
    public String getMdCreatedate() {
        return mdCreatedate;
    }

    public void setMdCreatedate(String mdCreatedate) {
        this.mdCreatedate = mdCreatedate;
    }

    /**
     * The channel id is a String here, while ShareStationEvent keeps its channel id as an int, so
     * moving it between them needs a conversion.
     */
    public String getMdChanelId() {
        return mdChanelId;
    }

    public void setMdChanelId(String mdChanelId) {
        this.mdChanelId = mdChanelId;
    }

    public String getMdActiviti() {
        return mdActiviti;
    }

    public void setMdActiviti(String mdActiviti) {
        this.mdActiviti = mdActiviti;
    }

    public String getMdChanelCode() {
        return mdChanelCode;
    }

    public void setMdChanelCode(String mdChanelCode) {
        this.mdChanelCode = mdChanelCode;
    }

    public String getMdPubPerson() {
        return mdPubPerson;
    }

    public void setMdPubPerson(String mdPubPerson) {
        this.mdPubPerson = mdPubPerson;
    }

    public String getMdOldurl() {
        return mdOldurl;
    }

    public void setMdOldurl(String mdOldurl) {
        this.mdOldurl = mdOldurl;
    }

    public String getMdId() {
        return mdId;
    }

    public void setMdId(String mdId) {
        this.mdId = mdId;
    }

    public String getMdTopic() {
        return mdTopic;
    }

    public void setMdTopic(String mdTopic) {
        this.mdTopic = mdTopic;
    }

    public String getMdDeptName() {
        return mdDeptName;
    }

    public void setMdDeptName(String mdDeptName) {
        this.mdDeptName = mdDeptName;
    }

    /**
     * The new link sits beside the old one in mdOldurl; this class stores both and never derives
     * one from the other.
     */
    public String getMdPuburl() {
        return mdPuburl;
    }

    public void setMdPuburl(String mdPuburl) {
        this.mdPuburl = mdPuburl;
    }

}
