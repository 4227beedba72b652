/*
 * Collects what is known about one member: points, level, coin, follower and followee counts, host
 * flag, inviter mobile, props, and counts of followed shops and products. Profile data is split in
 * two, with an editable BLSMember and a read-only BLSCloudMemberDetails each held as its own
 * object. All values are set through void setters and read through getters, with no checks and no
 * derived values.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;

import java.util.List;

/**
 * 表示亮联会员的信息的模型
 * 
 */
public class BLSCloudMember extends BLSBaseModel {

    /** 声望值 */
    private int memberPoint;
    /** 经验值 */
    private int experiencePoint;
    /** 等级ID */
    private String levelId;
    /** 等级说明 */
    private String levelString;
    /** 亮币数量 */
    private int coinCount;
    /** 粉丝数量 */
    private int followerCount;
    /** 关注数量 */
    private int followeeCount;
    /** 是否是主播 */
    private int isHoster;
    /** 邀请人手机 */
    private String invitorMobile;
    /** 道具列表 */
    private List<BLSProp> propList;
    /** 允许修改的信息 */
    private BLSMember member;
    /** 不允许修改的信息 */
    private BLSCloudMemberDetails details;
    /** 关注商铺数量 */
    private int followShopCount;
    
    /** 关注商品数量 */
    private int followCommodityCount;
    
    /**
     * Only the response string is handled here, by passing it to BLSBaseModel, and this
     * constructor assigns no field itself.
     */
    public BLSCloudMember(String rsp) {
        super(rsp);
    }

    /**
     * 获取声望值
     * 
     * @return
     */
    public int getMemberPoint() {
        // memberPoint and experiencePoint are separate ints, reputation and experience, and
        // neither is derived from the other here.
        return memberPoint;
    }

    /**
     * 设置声望值
     * 
     * @param memberPoint
     */
    public void setMemberPoint(int memberPoint) {
        this.memberPoint = memberPoint;
    }

    /**
     * 获取经验值
     * 
     * @return
     */
    public int getExperiencePoint() {
        return experiencePoint;
    }

    /**
     * 设置经验值
     * 
     * @param experiencePoint
     */
    public void setExperiencePoint(int experiencePoint) {
        this.experiencePoint = experiencePoint;
    }

    /**
     * 获取等级ID
     * 
     * @return
     */
    public String getLevelId() {
        return levelId;
    }

    /**
     * 设置等级ID
     * 
     * @param levelId
     */
    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    /**
     * 获取等级名称
     * 
     * @return
     */
    public String getLevelString() {
        return levelString;
    }

    /**
     * 设置等级名称
     * 
     * @param levelString
     */
    public void setLevelString(String levelString) {
        this.levelString = levelString;
    }

    /**
     * 获取亮币数量
     * 
     * @return
     */
    public int getCoinCount() {
        // The same coin count also appears in BLSBalance, but the two objects are separate and
        // setting one does not change the other.
        return coinCount;
    }

    /**
     * 设置亮币数量
     * 
     * @param coinCount
     */
    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    /**
     * 获取粉丝数量
     * 
     * @return
     */
    public int getFollowerCount() {
        return followerCount;
    }

    /**
     * 设置粉丝数量
     * 
     * @param followerCount
     */
    public void setFollowerCount(int followerCount) {
        // followerCount counts members who follow this one, and followeeCount counts those this
        // member follows. The two are set independently.
        this.followerCount = followerCount;
    }

    /**
     * 获取关注数量
     * 
     * @return
     */
    public int getFolloweeCount() {
        return followeeCount;
    }

    /**
     * 设置关注数量
     * 
     * @param followeeCount
     */
    public void setFolloweeCount(int followeeCount) {
        this.followeeCount = followeeCount;
    }

    /**
     * 获取是否是主播的值，1表示主播
     * 
     * @return
     */
    public int getIsHoster() {
        // isHoster is an int rather than a boolean, and 1 marks a host. No other value is defined
        // here, so a check should compare with 1.
        return isHoster;
    }

    /**
     * 设置是否是主播的值
     * 
     * @param isHoster
     */
    public void setIsHoster(int isHoster) {
        this.isHoster = isHoster;
    }

    /**
     * 获取邀请人的手机号码
     * 
     * @return
     */
    public String getInvitorMobile() {
        return invitorMobile;
    }

    /**
     * 设置邀请人的手机号码
     * 
     * @param invitorMobile
     */
    public void setInvitorMobile(String invitorMobile) {
        this.invitorMobile = invitorMobile;
    }

    /**
     * 获取道具列表
     * 
     * @return
     */
    public List<BLSProp> getPropList() {
        // The list is returned by reference, so adding to it changes this member's props.
        return propList;
    }

    /**
     * 设置道具列表
     * 
     * @param propList
     */
    public void setPropList(List<BLSProp> propList) {
        this.propList = propList;
    }

    /**
     * 获取可修改的信息
     * 
     * @return
     */
    public BLSMember getMember() {
        // Editable and read-only data sit in two separate objects, so code that updates profile
        // fields works on this BLSMember and leaves details alone.
        return member;
    }

    /**
     * 设置可修改的信息
     * 
     * @param member
     */
    public void setMember(BLSMember member) {
        this.member = member;
    }

    /**
     * 获取不可修改的信息
     * 
     * @return
     */
    public BLSCloudMemberDetails getDetails() {
        return details;
    }

    /**
     * 设置不可修改的信息
     * 
     * @param details
     */
    public void setDetails(BLSCloudMemberDetails details) {
        this.details = details;
    }
 
    
    /**
     * 获取关注商铺数量
     * @return
     */
    public int getFollowShopCount() {
  		// These follow counts are plain stored values, and nothing here updates them when a follow
  		// request is built with BLSSetFollowShopBuilder or BLSSetFollowCommodityBuilder.
  		return followShopCount;
  	}


    /**
     * 设置关注商铺数量
     * @param followShopCount
     */
  	public void setFollowShopCount(int followShopCount) {
  		this.followShopCount = followShopCount;
  	}

  	  	
  	
  	/**
  	 * 获取关注商品数量
  	 * @return
  	 */
  	public int getFollowCommodityCount() {
		return followCommodityCount;
	}

  	
  	/**
  	 * 设置关注商品数量
  	 * @param followCommodityCount
  	 */
	public void setFollowCommodityCount(int followCommodityCount) {
		this.followCommodityCount = followCommodityCount;
	}

  
}
