/*
 * Holds a contact group with its status, ID, name and list of BLSCloudContact entries, and each
 * setter returns this so calls can be chained. The list is kept by reference, so changes made
 * through the list returned by getContactInfoList show up in this group as well.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

/**
 * 亮联联系人组模型
 * 
 */
public class BLSCloudContactGroup extends BLSBaseModel {

  private int status;
  private String groupId;
  private String groupName;
  private List<BLSCloudContact> contactInfoList;

  public BLSCloudContactGroup(String rsp) {
    super(rsp);
  }

  public int getStatus() {
    return status;
  }

  public BLSCloudContactGroup setStatus(int status) {
    this.status = status;
    return this;
  }

  public String getGroupId() {
    return groupId;
  }

  public BLSCloudContactGroup setGroupId(String groupId) {
    this.groupId = groupId;
    return this;
  }

  public String getGroupName() {
    return groupName;
  }

  public BLSCloudContactGroup setGroupName(String groupName) {
    this.groupName = groupName;
    return this;
  }

  public List<BLSCloudContact> getContactInfoList() {
    return contactInfoList;
  }

  public BLSCloudContactGroup setContactInfoList(List<BLSCloudContact> contactInfoList) {
    this.contactInfoList = contactInfoList;
    return this;
  }

}
