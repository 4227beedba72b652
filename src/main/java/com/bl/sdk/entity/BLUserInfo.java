/*
 * Holds a signed-in member's profile as plain fields, and BaseEntity.toJson turns it into JSON.
 * Several values come in pairs, such as mobile and member_mobile. The camelCase setters copy into
 * the snake_case twin, so both stay equal when set through these methods. Two members derive a
 * value: setIdFlag sets hasAuth, and getMember_level falls back to memberLevelCode. When Gson
 * parses into this class, it fills the fields by reflection without calling setters, so each field
 * of a pair keeps whatever its own key carried.
 */
package com.bl.sdk.entity;

import com.google.gson.annotations.Expose;

/**
 * DM 记录User
 */

public class BLUserInfo extends BaseEntity {

    /**
     * Expose only has an effect for a Gson built with excludeFieldsWithoutExposeAnnotation. The
     * plain Gson in toJson also writes the unmarked fields that start at locked_reason.
     */
    @Expose
    private String member_token;
    @Expose
    private String expire_in;
    @Expose
    private String member_id;
    @Expose
    private String member_name;
    @Expose
    private String mobile;
    /**
     * No setter writes member_mobile directly. Through these methods only setMobile changes it,
     * and that keeps it equal to mobile.
     */
    @Expose
    private String member_mobile;
    @Expose
    private String nickName;
    /**
     * Likewise, only setNickName writes member_nickname, copying nickName into it.
     */
    @Expose
    private String member_nickname;
    @Expose
    private String memberLevel;
    @Expose
    private String loginCode;
    @Expose
    private String memberLevelCode;
    /**
     * setMemberLevelCode writes this field. getMember_level reads it and falls back to
     * memberLevelCode when it is null or empty.
     */
    @Expose
    private String member_level;
    @Expose
    private String avatarUrl;
    /**
     * Only setAvatarUrl writes member_avatarUrl, mirroring avatarUrl.
     */
    @Expose
    private String member_avatarUrl;
    @Expose
    private String payNotifyCommonUrl;
    @Expose
    private String payNotifyUrl;
    @Expose
    private String idFlag;
    @Expose
    private String encode_mobile;
    @Expose
    private String passportId;
    @Expose
    private String isSalesman;
    @Expose
    private String encode_memberId;
    @Expose
    private String pwdStrength;
    /**
     * setHasAuth sets this directly, but setIdFlag overwrites it, so whichever of the two is
     * called last wins.
     */
    @Expose
    private boolean hasAuth;
    /**
     * These fields carry no Expose mark, so only a Gson that excludes unmarked fields skips them.
     */
    private String locked_reason;
    private String realNameLevel;
    /**
     * Primitive booleans default to false, so a flag missing from parsed JSON reads the same as an
     * explicit false.
     */
    private boolean newRegFlag;
    private String error_times;
    private String usable_stat;
    private boolean high_risk;
    private String mediaCephUrl;
    private String shellId;
    private String remain_times;
    private boolean need_complete;
    private String groupIds;
    private boolean black_account;


    /**
     * No method in this class writes pwdStrength, so it gets a value only when the object is
     * filled by reflection, such as Gson parsing.
     */
    public String getPwdStrength() {
        return pwdStrength;
    }

    public String getEncode_memberId() {
        return encode_memberId;
    }

    public void setEncode_memberId(String encode_memberId) {
        this.encode_memberId = encode_memberId;
    }

    /**
     * Prints all 35 fields, with hasAuth moved up after idFlag. Strings appear in single quotes
     * and booleans bare.
     */
    @Override
    public String toString() {
        return "BLUserInfo{" +
                "member_token='" + member_token + '\'' +
                ", expire_in='" + expire_in + '\'' +
                ", member_id='" + member_id + '\'' +
                ", member_name='" + member_name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", member_mobile='" + member_mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", member_nickname='" + member_nickname + '\'' +
                ", memberLevel='" + memberLevel + '\'' +
                ", loginCode='" + loginCode + '\'' +
                ", memberLevelCode='" + memberLevelCode + '\'' +
                ", member_level='" + member_level + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", member_avatarUrl='" + member_avatarUrl + '\'' +
                ", payNotifyCommonUrl='" + payNotifyCommonUrl + '\'' +
                ", payNotifyUrl='" + payNotifyUrl + '\'' +
                ", idFlag='" + idFlag + '\'' +
                ", hasAuth=" + hasAuth +
                ", encode_mobile='" + encode_mobile + '\'' +
                ", passportId='" + passportId + '\'' +
                ", isSalesman='" + isSalesman + '\'' +
                ", encode_memberId='" + encode_memberId + '\'' +
                ", pwdStrength='" + pwdStrength + '\'' +
                ", locked_reason='" + locked_reason + '\'' +
                ", realNameLevel='" + realNameLevel + '\'' +
                ", newRegFlag=" + newRegFlag +
                ", error_times='" + error_times + '\'' +
                ", usable_stat='" + usable_stat + '\'' +
                ", high_risk=" + high_risk +
                ", mediaCephUrl='" + mediaCephUrl + '\'' +
                ", shellId='" + shellId + '\'' +
                ", remain_times='" + remain_times + '\'' +
                ", need_complete=" + need_complete +
                ", groupIds='" + groupIds + '\'' +
                ", black_account=" + black_account +
                '}';
    }

    public String getIsSalesman() {
        return isSalesman;
    }

    public void setIsSalesman(String isSalesman) {
        this.isSalesman = isSalesman;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getEncode_mobile() {
        return encode_mobile;
    }

    public void setEncode_mobile(String encode_mobile) {
        this.encode_mobile = encode_mobile;
    }

    public boolean isHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }

    public String getIdFlag() {
        return idFlag;
    }

    public void setIdFlag(String idFlag) {
        this.idFlag = idFlag;
        // Only the exact string "1" sets auth: setIdFlag("1") gives true, while null, "0", " 1" or
        // "2" give false.
        if ("1".equals(idFlag)) {  //以idFlag定
            hasAuth = true;
        } else {
            hasAuth = false;
        }
    }

    public String getMember_token() {
        return member_token;
    }

    public void setMember_token(String member_token) {
        this.member_token = member_token;
    }

    public String getExpire_in() {
        return expire_in;
    }

    public void setExpire_in(String expire_in) {
        this.expire_in = expire_in;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        // Also writes member_mobile, so getMobile and getMember_mobile match after this call.
        this.mobile = mobile;
        this.member_mobile = mobile;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        // Keeps member_nickname equal to nickName, as setMobile does for its pair.
        this.member_nickname = nickName;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getMemberLevel() {
        return memberLevelCode;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getMemberLevelCode() {
        return memberLevelCode;
    }

    public void setMemberLevelCode(String memberLevelCode) {
        this.memberLevelCode = memberLevelCode;
        // Also writes member_level, so getMember_level returns this code unless member_level later
        // gets a different value.
        this.member_level = memberLevelCode;
    }

    public String getMember_level() {
        // For example, if member_level is "" and memberLevelCode is "V2", this returns "V2". If
        // member_level is "V1", it returns "V1" whatever the code holds.
        if (member_level == null || "".equals(member_level)) {
            return memberLevelCode;
        }

        return member_level;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        // Keeps member_avatarUrl equal to avatarUrl.
        this.member_avatarUrl = avatarUrl;
    }

    public String getMember_avatarUrl() {
        return member_avatarUrl;
    }

    public String getPayNotifyCommonUrl() {
        return payNotifyCommonUrl;
    }

    public void setPayNotifyCommonUrl(String payNotifyCommonUrl) {
        this.payNotifyCommonUrl = payNotifyCommonUrl;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getLocked_reason() {
        return locked_reason;
    }

    public void setLocked_reason(String locked_reason) {
        this.locked_reason = locked_reason;
    }

    public String getRealNameLevel() {
        return realNameLevel;
    }

    public void setRealNameLevel(String realNameLevel) {
        this.realNameLevel = realNameLevel;
    }

    public boolean isNewRegFlag() {
        return newRegFlag;
    }

    public void setNewRegFlag(boolean newRegFlag) {
        this.newRegFlag = newRegFlag;
    }

    public String getError_times() {
        return error_times;
    }

    /**
     * error_times and remain_times are kept as text, and nothing in this class parses them as
     * numbers.
     */
    public void setError_times(String error_times) {
        this.error_times = error_times;
    }

    public String getUsable_stat() {
        return usable_stat;
    }

    public void setUsable_stat(String usable_stat) {
        this.usable_stat = usable_stat;
    }

    public boolean isHigh_risk() {
        return high_risk;
    }

    public void setHigh_risk(boolean high_risk) {
        this.high_risk = high_risk;
    }

    public String getMediaCephUrl() {
        return mediaCephUrl;
    }

    public void setMediaCephUrl(String mediaCephUrl) {
        this.mediaCephUrl = mediaCephUrl;
    }

    public String getShellId() {
        return shellId;
    }

    public void setShellId(String shellId) {
        this.shellId = shellId;
    }

    public String getRemain_times() {
        return remain_times;
    }

    public void setRemain_times(String remain_times) {
        this.remain_times = remain_times;
    }

    public boolean isNeed_complete() {
        return need_complete;
    }

    public void setNeed_complete(boolean need_complete) {
        this.need_complete = need_complete;
    }

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public boolean isBlack_account() {
        return black_account;
    }

    /**
     * None of the flags from newRegFlag to black_account feed a derived value in this class.
     */
    public void setBlack_account(boolean black_account) {
        this.black_account = black_account;
    }
}
