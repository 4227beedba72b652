/*
 * Sender details embedded in messages: display name, member id, avatar URL, level image URL and a
 * message string. Gson serialises it inside a BLSMQMessage, or on its own as the body of user-info
 * events.
 */
package com.dorvenex.service.cloudstore.mqueue;

public class BLSMQMessageUser {

    private String name;
    private String memberId;
    private String avatarUrl;
    private String levelImgUrl;
    private String message;

    public String getName() {
        return name;
    }

    public BLSMQMessageUser setName(String name) {
        this.name = name;
        return this;
    }

    public String getMemberId() {
        return memberId;
    }

    public BLSMQMessageUser setMemberId(String memberId) {
        this.memberId = memberId;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public BLSMQMessageUser setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String getLevelImgUrl() {
        return levelImgUrl;
    }

    public BLSMQMessageUser setLevelImgUrl(String levelImgUrl) {
        this.levelImgUrl = levelImgUrl;
        return this;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
