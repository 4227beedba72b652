/*
 * Bundles share results into one mutable object: a resource deployment bean, an int channel id,
 * task, delivery and processed-link beans, a failure message, and raw data from the common share
 * flow. The fields are independent of one another. channelId defaults to 0 and every other field
 * to null until it is set.
 */
package com.ixrarex.blshare.event;

import cn.com.ixrarex.bailianmobile.libs.commonbean.resource.ResourceBean;

import com.ixrarex.blshare.bean.ShareDeliveryBean;
import com.ixrarex.blshare.bean.ShareOldBNewBean;
import com.ixrarex.blshare.bean.ShareTaskBean;

public class ShareStationEvent {
    private ResourceBean adDeploy;
    //渠道id
    private int channelId;
    private ShareTaskBean taskBean;
    private ShareDeliveryBean deliveryBean;
    private ShareOldBNewBean bNewBean;
    /**
     * Nothing in this class ties resultFail to the other fields, so setting a failure text does
     * not clear any of the beans.
     */
    private String resultFail;
    //公共分享带过来的数据
    private String comShare;

    public String getComShare() {
        return comShare;
    }

    public void setComShare(String comShare) {
        this.comShare = comShare;
    }

    public ResourceBean getAdDeploy() {
        return adDeploy;
    }

    public void setAdDeploy(ResourceBean adDeploy) {
        this.adDeploy = adDeploy;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public ShareTaskBean getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(ShareTaskBean taskBean) {
        this.taskBean = taskBean;
    }

    public ShareDeliveryBean getDeliveryBean() {
        return deliveryBean;
    }

    public void setDeliveryBean(ShareDeliveryBean deliveryBean) {
        this.deliveryBean = deliveryBean;
    }

    /**
     * The getter keeps the lower-case b of the field name, so introspection sees the property as
     * bNewBean.
     */
    public ShareOldBNewBean getbNewBean() {
        return bNewBean;
    }

    public void setbNewBean(ShareOldBNewBean bNewBean) {
        this.bNewBean = bNewBean;
    }

    public String getResultFail() {
        return resultFail;
    }

    public void setResultFail(String resultFail) {
        this.resultFail = resultFail;
    }
}
