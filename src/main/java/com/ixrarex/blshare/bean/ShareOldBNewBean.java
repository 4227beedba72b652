/*
 * Carries the result of processing an old link as eleven independent string fields: a main title,
 * a name, a description, an ad channel, success, receive and register URLs, an icon URL, a mini
 * code, a delivery code and a batch number. It has only getters and setters, so each field stays
 * null until set and nothing checks that the URLs are well formed.
 */
package com.ixrarex.blshare.bean;

/**
 * 老B链接处理过之后的对象
 */

public class ShareOldBNewBean {
    private String mainTitle;
    private String obnName;
    private String adChannel;
    private String successUrl;
    /**
     * Has the same name as the delivery code in ShareDeliveryBean, but nothing here copies or
     * links the two, so callers must carry the value across.
     */
    private String mdCode;
    private String describe;
    private String iconUrl;
    private String miniCode;
    /**
     * The batch number is text, so leading zeros or non-numeric values pass through unchanged.
     */
    private String mdBatchno;
    private String receiveUrl;
    private String registerUrl;

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public String getReceiveUrl() {
        return receiveUrl;
    }

    public void setReceiveUrl(String receiveUrl) {
        this.receiveUrl = receiveUrl;
    }

    public String getMdCode() {
        return mdCode;
    }

    public void setMdCode(String mdCode) {
        this.mdCode = mdCode;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getObnName() {
        return obnName;
    }

    public void setObnName(String obnName) {
        this.obnName = obnName;
    }

    public String getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMiniCode() {
        return miniCode;
    }

    public void setMiniCode(String miniCode) {
        this.miniCode = miniCode;
    }

    public String getMdBatchno() {
        return mdBatchno;
    }

    public void setMdBatchno(String mdBatchno) {
        this.mdBatchno = mdBatchno;
    }
}
