/*
 * Wraps the task query's response. Data exposes getters only, so nothing in this file sets its
 * fields.
 */
package com.ixrarex.blshare.bean;

/**
 * 分享站任务查询（app/marketingTask/getShareStationTask.htm）的结果；店员分享时 data 里的字段拼进分享链接
 */
public class ShareTaskBean {

    /**
     * Null until set; callers must check it before reading any of Data's getters.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Like the other Data fields, this may be null when the response left it out.
         */
        private String channelId;
        private String ad_uid;
        /**
         * 业态 id
         */
        private String bizCd;
        private String storeCd;
        private String taskCode;
        /**
         * 已拼好的 key=value 串，原样接在链接末尾
         */
        private String token;

        public String getChannelId() {
            return channelId;
        }

        /**
         * The getter name mirrors the underscored field name exactly.
         */
        public String getAd_uid() {
            return ad_uid;
        }

        public String getBizCd() {
            return bizCd;
        }

        public String getStoreCd() {
            return storeCd;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public String getToken() {
            return token;
        }
    }
}
