/*
 * Pairs a member's basic info with a role object so one contact can serve in lists, groups and
 * chats, and makes the pair Parcelable for passing between Android components. writeToParcel
 * writes the two objects as Serializables, and CREATOR reads them back in the same order into a
 * new contact. The response string given to the constructor is not part of the parcel.
 */
package com.dorvenex.service.cloudstore.member.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;

/**
 * 亮联的联系人模型，用于存储用户信息及其其角色信息
 * <p>
 * 可作为联系人列表、联系人组、聊天成员的Model
 * </p>
 * 
 */
public class BLSCloudContact extends BLSBaseModel implements Parcelable {

    private BLSMember memberInfo;
    private BLSCloudRole roleInfo;

    public BLSCloudContact(String rsp) {
        super(rsp);
    }

    /**
     * 获取成员的基本信息
     * 
     * @return
     */
    public BLSMember getMemberInfo() {
        return memberInfo;
    }

    /**
     * 设置成员的基本信息
     * 
     * @param memberInfo
     * @return
     */
    public BLSCloudContact setMemberInfo(BLSMember memberInfo) {
        this.memberInfo = memberInfo;
        return this;
    }

    /**
     * 获取联系人角色信息
     * 
     * @return
     */
    public BLSCloudRole getRoleInfo() {
        return roleInfo;
    }

    /**
     * 设置联系人的角色信息
     * 
     * @param roleInfo
     * @return
     */
    public BLSCloudContact setRoleInfo(BLSCloudRole roleInfo) {
        this.roleInfo = roleInfo;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Member info must be written before role info because createFromParcel reads them in that
        // order, so changing only one side would cast the wrong object.
        dest.writeSerializable(memberInfo);
        dest.writeSerializable(roleInfo);
    }

    public static final Parcelable.Creator<BLSCloudContact> CREATOR = new Parcelable.Creator<BLSCloudContact>() {
        @Override
        public BLSCloudContact createFromParcel(Parcel in) {
            // The cast selects the String constructor, so the contact is rebuilt with a null
            // response and holds only the two parcelled fields.
            BLSCloudContact contact = new BLSCloudContact((String) null);
            contact.setMemberInfo((BLSMember) in.readSerializable());
            contact.setRoleInfo((BLSCloudRole) in.readSerializable());
            return contact;
        }

        @Override
        public BLSCloudContact[] newArray(int size) {
            return new BLSCloudContact[size];
        }
    };

}
