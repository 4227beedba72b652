/*
 * Holds one coupon package as a plain data model: a coupon template reference, counters, int
 * status flags and a jump link. Each is read and written through getter and setter pairs with no
 * checks or derived values. Until set, int fields are 0 and object fields are null. The class
 * declares Serializable, and BLSCouponTemplate, the type of its one object field besides the link,
 * does too.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.io.Serializable;

public class BLSCouponPackage extends BLSBaseModel implements
		Serializable {

	/**
	 * The template this package refers to; it stays null until setCouponTemplate is called, so
	 * readers must allow for null.
	 */
	private BLSCouponTemplate couponTemplate;
	private int maxCount; // 计划总量, 即发行总量
	private int availableCount; // 可用数量
	private int distributingCount;
	private int receivedCount;
	/**
	 * isReceived and isAcquiredCoupon are int flags rather than booleans, so callers compare
	 * numeric values; nothing here gives the numbers a meaning.
	 */
	private int isReceived;
    private int isAcquiredCoupon;


    public void setIsAcquiredCoupon(int isAcquiredCoupon) {
        this.isAcquiredCoupon = isAcquiredCoupon;
    }

    /**
     * Reads the field that both setIsAcquiredCoupon and setAcquiredCoupon write.
     */
    public int isAcquiredCoupon() {
        return isAcquiredCoupon;
    }

    /**
     * Writes the same field as setIsAcquiredCoupon, so either setter changes what
     * isAcquiredCoupon() returns.
     */
    public void setAcquiredCoupon(int acquiredCoupon) {
        isAcquiredCoupon = acquiredCoupon;
    }



	private int couponFlag;
	private int couponPackageStatus;
	private String jumpUrl;

	/**
	 * The name goes to the BLSBaseModel constructor; every other field keeps its default until a
	 * setter runs.
	 */
	public BLSCouponPackage(String name) {
		super(name);
	}

	public BLSCouponTemplate getCouponTemplate() {
		return couponTemplate;
	}

	public void setCouponTemplate(BLSCouponTemplate couponTemplate) {
		this.couponTemplate = couponTemplate;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public int getAvailableCount() {
		return availableCount;
	}

	public void setAvailableCount(int availableCount) {
		this.availableCount = availableCount;
	}

	public int getDistributingCount() {
		return distributingCount;
	}

	public void setDistributingCount(int distributingCount) {
		this.distributingCount = distributingCount;
	}

	public int getReceivedCount() {
		return receivedCount;
	}

	public void setReceivedCount(int receivedCount) {
		this.receivedCount = receivedCount;
	}

	public int getIsReceived() {
		return isReceived;
	}

	public void setIsReceived(int isReceived) {
		this.isReceived = isReceived;
	}

	public int getCouponFlag() {
		return couponFlag;
	}

	public void setCouponFlag(int couponFlag) {
		this.couponFlag = couponFlag;
	}

	public int getCouponPackageStatus() {
		return couponPackageStatus;
	}

	public void setCouponPackageStatus(int couponPackageStatus) {
		this.couponPackageStatus = couponPackageStatus;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
}
