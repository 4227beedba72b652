/*
 * Contact role base model: roleType picks the concrete subclass, and recentContactFlag marks a
 * recent contact. It is Serializable, so roles can pass through Java serialization.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;

/**
 * 亮联联系人的角色基础模型
 * <p>
 * 由 roleType 区分具体角色：0-成员角色 {@link BLSCloudMemberRole}，1-雇员角色 {@link BLSCloudEmployeeRole}
 * </p>
 * 
 */
public class BLSCloudRole extends BLSBaseModel implements Serializable {

    /** 角色类型：0-成员，1-雇员 */
    private int roleType;
    /** 最近联系人标识，1表示最近联系过 */
    private int recentContactFlag;

    public BLSCloudRole(String rsp) {
        super(rsp);
    }

    /**
     * 获取角色类型
     * 
     * @return 0-成员，1-雇员
     */
    public int getRoleType() {
        return roleType;
    }

    /**
     * 设置角色类型
     * 
     * @param roleType
     */
    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    /**
     * 获取最近联系人标识，1表示最近联系过
     * 
     * @return
     */
    public int getRecentContactFlag() {
        // No setter exists, so other classes can only read this flag; the default 0 does not mark
        // a recent contact.
        return recentContactFlag;
    }
}
