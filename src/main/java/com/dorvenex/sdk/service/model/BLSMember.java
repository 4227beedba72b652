/*
 * Member data that Gson fills by field name and that toString writes out under different keys for
 * local storage.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 会员（登录会员，或联系人、主播等的会员信息）。
 * 字段名即服务端 JSON 的键名（联系人等由 Gson 直接解析）：memberId、memberToken、mobile、nickname、
 * avatarUrl、levelId、levelString、name、iBLLevel。
 * toString 输出的 JSON 存入本地（"userinfo"），再由 BLSMemberService.LoginInfoParser 读回，
 * 其中的键名（member_token、member_id、member_name、nickName、memberLevelCode、memberLevel …）另有约定，
 * 修改时两边要一起改。
 */
public class BLSMember extends BLSBaseModel implements Serializable {

    private String memberToken;
    private String memberId;
    private String name;
    private String mobile;
    private String nickname;
    private String levelId; // 等级ID
    private String levelString; // 等级名称
    private String avatarUrl;
    /**
     * Read and written only by its accessors; toString leaves it out, so it does not survive a
     * save and reload through the stored JSON.
     */
    private String iBLLevel;

    public BLSMember(String modelName) {
        super(modelName);
    }

    @Override
    public String toString() {
        // addProperty stores a null field as JSON null, and Gson's default toJson drops null
        // members, so a member without a mobile yields JSON with no mobile key at all.
        JsonObject jsonObject = new JsonObject();
        // Keys are the storage names, not the field names: memberId goes out as member_id, name as
        // member_name, levelId as memberLevelCode.
        jsonObject.addProperty("member_token", memberToken);
        jsonObject.addProperty("member_id", memberId);
        jsonObject.addProperty("member_name", name);
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("nickName", nickname);
        jsonObject.addProperty("memberLevelCode", levelId);
        jsonObject.addProperty("memberLevel", levelString);
        jsonObject.addProperty("avatarUrl", avatarUrl);
        // A new Gson per call, producing compact single-line JSON.
        return new Gson().toJson(jsonObject);
    }

    public String getMemberToken() {
        return memberToken;
    }

    public void setMemberToken(String memberToken) {
        this.memberToken = memberToken;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Accessor names differ from field names (getNickName for nickname, getMemberLevelId for
     * levelId); Gson matches fields, so renaming a field changes which JSON key fills it while
     * renaming an accessor does not.
     */
    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    public String getMemberLevelId() {
        return levelId;
    }

    public void setMemberLevelId(String memberLevelId) {
        this.levelId = memberLevelId;
    }

    public String getMemberLevelString() {
        return levelString;
    }

    public void setMemberLevelString(String memberLevelString) {
        this.levelString = memberLevelString;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getIBLLevel() {
        return iBLLevel;
    }

    public void setIBLLevel(String iBLLevel) {
        this.iBLLevel = iBLLevel;
    }
}
