/*
 * Follow message: adds the follower's member id, nickname, avatar and a title to the shared
 * BLSBaseMessage fields.
 */
package com.dorvenex.service.cloudstore.member.model;

/**
 * 关注消息（type=1）
 */
public class BLSFollowMessage extends BLSBaseMessage {

    /** 关注者的会员ID */
    private String memberId;
    /** 关注者昵称 */
    private String nickName;
    /** 标题 */
    private String title;
    /** 关注者头像 */
    private String avatarUrl;

    /**
     * The argument goes to BLSBaseMessage and then to BLSBaseModel. None of the follower fields is
     * set here, so each stays null until its setter runs or mapping fills it.
     */
    public BLSFollowMessage(String name) {
        super(name);
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
