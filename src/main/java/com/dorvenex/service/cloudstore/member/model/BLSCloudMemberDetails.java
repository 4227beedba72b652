/*
 * Member profile details model: gender and relationship as int codes; birthday, place, occupation
 * and signature as text; a constellation id; a background image address; and a nested emotion
 * object. Every setter stores its value unchecked, and getters return the stored value or
 * reference directly.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 亮联会员的详细资料（不允许通过会员信息直接修改的部分）
 * 
 */
public class BLSCloudMemberDetails extends BLSBaseModel {

    /** 性别：1-男，2-女 */
    private int gender;
    /** 生日 */
    private String birthday;
    /** 情感状态 */
    private BLSCloudMemberEmotion emotion;
    /** 省份 */
    private String provinceString;
    /** 城市 */
    private String cityString;
    /** 职业 */
    private String occupationString;
    /** 星座ID */
    private String constellationId;
    /** 个性签名 */
    private String memo;
    /** 背景图片地址 */
    private String backgroundImgurl;
    /** 与当前用户的关系 */
    private int relationship;

    public BLSCloudMemberDetails(String rsp) {
        super(rsp);
    }

    /**
     * 获取性别，1表示男，2表示女
     * 
     * @return
     */
    public int getGender() {
        // No range check is made: a record never given a gender reads 0, which is neither 1 nor 2,
        // so display code needs a case for other values.
        return gender;
    }

    /**
     * 设置性别
     * 
     * @param gender
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * 获取生日
     * 
     * @return
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * 设置生日
     * 
     * @param birthday
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 获取情感状态
     * 
     * @return
     */
    public BLSCloudMemberEmotion getEmotion() {
        // Returns the same emotion object that is stored, not a copy, so changes made through it
        // show in this record; it is null until set.
        return emotion;
    }

    /**
     * 设置情感状态
     * 
     * @param emotion
     */
    public void setEmotion(BLSCloudMemberEmotion emotion) {
        // Keeps the caller's reference; passing null clears the emotion.
        this.emotion = emotion;
    }

    /**
     * 获取省份
     * 
     * @return
     */
    public String getProvinceString() {
        // Province, city and occupation are held as display text rather than ids, unlike
        // constellationId.
        return provinceString;
    }

    /**
     * 设置省份
     * 
     * @param provinceString
     */
    public void setProvinceString(String provinceString) {
        this.provinceString = provinceString;
    }

    /**
     * 获取城市
     * 
     * @return
     */
    public String getCityString() {
        return cityString;
    }

    /**
     * 设置城市
     * 
     * @param cityString
     */
    public void setCityString(String cityString) {
        this.cityString = cityString;
    }

    /**
     * 获取职业
     * 
     * @return
     */
    public String getOccupationString() {
        return occupationString;
    }

    /**
     * 设置职业
     * 
     * @param occupationString
     */
    public void setOccupationString(String occupationString) {
        this.occupationString = occupationString;
    }

    /**
     * 获取星座ID
     * 
     * @return
     */
    public String getConstellationId() {
        // Only an id is stored for the constellation; its name is not kept here.
        return constellationId;
    }

    /**
     * 设置星座ID
     * 
     * @param constellationId
     */
    public void setConstellationId(String constellationId) {
        this.constellationId = constellationId;
    }

    /**
     * 获取个性签名
     * 
     * @return
     */
    public String getMemo() {
        return memo;
    }

    /**
     * 设置个性签名
     * 
     * @param memo
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * 获取背景图片地址
     * 
     * @return
     */
    public String getBackgroundImgurl() {
        return backgroundImgurl;
    }

    /**
     * 设置背景图片地址
     * 
     * @param backgroundImgurl
     */
    public void setBackgroundImgurl(String backgroundImgurl) {
        this.backgroundImgurl = backgroundImgurl;
    }

    /**
     * 获取与当前用户的关系
     * 
     * @return
     */
    public int getRelationship() {
        // Relationship codes are not defined in this class; an unset value reads 0.
        return relationship;
    }

    /**
     * 设置与当前用户的关系
     * 
     * @param relationship
     */
    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }
}
