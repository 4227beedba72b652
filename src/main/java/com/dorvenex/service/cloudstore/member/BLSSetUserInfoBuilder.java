/*
 * Builds an edit-profile request in which only the member token is always sent and every other
 * field is sent only if it was set. The setters just store values, and build checks each one and
 * adds a key for it. One builder can therefore send a partial update of any subset of profile
 * fields.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

/**
 * 编辑用户信息
 * 
 */
public class BLSSetUserInfoBuilder extends BLSRestfulReqBuilder {

  /** 性别：男性 */
  public static final int GENDER_MALE = 1;
  /** 性别：女性 */
  public static final int GENDER_FEMALE = 2;

  private String memberToken;
  private String nickname;
  /**
   * Stored as avatar but sent under the key avatarUrl.
   */
  private String avatar;
  private String memo;
  /**
   * 0 is the marker build uses to leave gender out, and the class constants give 1 and 2 for the
   * set values.
   */
  private int gender = 0;
  private String birthday;
  private String emotionId;
  private String provinceString;
  private String cityString;
  private String occupationString;
  private String constellationId;
  private String backgroundimgurl;

  public BLSSetUserInfoBuilder setMemberToken(String memberToken) {
    this.memberToken = memberToken;
    return this;
  }

  public BLSSetUserInfoBuilder setNickname(String nickname) {
    this.nickname = nickname;
    return this;
  }

  public BLSSetUserInfoBuilder setAvatar(String avatar) {
    this.avatar = avatar;
    return this;
  }

  public BLSSetUserInfoBuilder setMemo(String memo) {
    this.memo = memo;
    return this;
  }

  /**
   * 性别
   * 
   * @param gender 0：未设置；1：男；2:女
   * @see #GENDER_MALE
   * @see #GENDER_FEMALE
   */
  public BLSSetUserInfoBuilder setGender(int gender) {
    this.gender = gender;
    return this;
  }

  /**
   * 生日
   * 
   * @param birthday 时间
   */
  public BLSSetUserInfoBuilder setBirthday(String birthday) {
    this.birthday = birthday;
    return this;
  }

  /**
   * 情感信息
   * 
   * @param emotionId 婚恋状态ID
   */
  public BLSSetUserInfoBuilder setEmotionId(String emotionId) {
    this.emotionId = emotionId;
    return this;
  }

  /**
   * 省份
   * 
   * @param provinceString 省份
   */
  public BLSSetUserInfoBuilder setProvince(String provinceString) {
    this.provinceString = provinceString;
    return this;
  }

  /**
   * 城市
   * 
   * @param cityString 城市名
   */
  public BLSSetUserInfoBuilder setCity(String cityString) {
    this.cityString = cityString;
    return this;
  }

  /**
   * 职业
   * 
   * @param occupationString 职业
   */
  public BLSSetUserInfoBuilder setOccupationString(String occupationString) {
    this.occupationString = occupationString;
    return this;
  }

  /**
   * 星座
   * 
   * @param constellationId 星座id
   */
  public BLSSetUserInfoBuilder setConstellationId(String constellationId) {
    this.constellationId = constellationId;
    return this;
  }
    

  /**
   * 背景图
   * 
   * @param backgroundimgurl 背景图url
   */
  public BLSSetUserInfoBuilder setBackgroundimgurl(String backgroundimgurl) {
    this.backgroundimgurl = backgroundimgurl;
    return this;
  }

  @Override
  public BLSRequest build() {
    JsonObject req = new JsonObject();
    // Added even when null, in which case Gson writes a JSON null.
    req.addProperty("memberToken", memberToken);
    // Each optional field is skipped when null, so calling a setter with null removes the key from
    // the request instead of sending null. For example, a builder given only a token and the
    // nickname "abc" produces exactly the keys memberToken and nickname.
    if (nickname != null) {
      req.addProperty("nickname", nickname);
    }
    if (avatar != null) {
      req.addProperty("avatarUrl", avatar);
    }
    if (memo != null) {
      req.addProperty("memo", memo);
    }
    // Gender uses 0 instead of null as its absent marker. Calling setGender(0) after setGender(2)
    // drops the key again, and any other nonzero value is sent without a check.
    if (gender != 0) {
      req.addProperty("gender", gender);
    }
    if (birthday != null) {
      req.addProperty("birthday", birthday);
    }
    if (emotionId != null) {
      req.addProperty("emotionId", emotionId);
    }
    if (provinceString!= null) {
      req.addProperty("provinceString", provinceString);
    }
    if (cityString!= null) {
      req.addProperty("cityString", cityString);
    }
    if (occupationString!= null) {
      req.addProperty("occupationString", occupationString);
    }
    if (constellationId!= null) {
      req.addProperty("constellationId", constellationId);
    }
    if (backgroundimgurl!= null) {
    	req.addProperty("backgroundimgurl", backgroundimgurl);
    }
    
    setReqData(req);
    return super.build();
  }

}
