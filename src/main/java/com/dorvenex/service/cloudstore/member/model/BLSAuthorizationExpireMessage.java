/*
 * Authorization-expiry message: inherits the shared message fields from BLSBaseMessage and adds
 * only a title, which is null until set.
 */
package com.dorvenex.service.cloudstore.member.model;

/**
 * 授权过期消息（type=5）
 */
public class BLSAuthorizationExpireMessage extends BLSBaseMessage {

    /** 标题 */
    private String title;

    public BLSAuthorizationExpireMessage(String name) {
        super(name);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
