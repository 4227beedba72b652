/*
 * A BLSCloudRole that adds only a short introduction, so like the employee role it can serve as a
 * contact's role through BLSCloudContact.setRoleInfo.
 */
package com.dorvenex.service.cloudstore.member.model;

/**
 * 表示亮联成员角色
 * 
 */
public class BLSCloudMemberRole extends BLSCloudRole {

    /** 简介 */
    private String memberIntro;

    public BLSCloudMemberRole(String rsp) {
        super(rsp);
    }

    /**
     * 获取角色简介
     * 
     * @return 角色简介
     */
    public String getMemberIntro() {
        return memberIntro;
    }

    /**
     * 设置角色简介
     * 
     * @param memberIntro
     */
    public void setMemberIntro(String memberIntro) {
        this.memberIntro = memberIntro;
    }

}
