/*
 * Holds one coupon owned by a member: the template it came from, its code, QR code content, status
 * ID, discount amount, and a button title and link. Fields are filled through plain void setters
 * and read back through getters, and nothing here checks or converts them.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.util.annotation.Exclude;

/**
 * 亮联优惠券模型
 * 
 */
public class BLSCloudCoupon extends BLSBaseModel {

	private BLSCouponTemplate couponTemplate;
	/** 优惠券编码 */
	private String couponCode;
	/** 优惠券二维码 */
	private String qrCodeString;
	/** 优惠券状态ID */
	private String couponStatusId;
	/** 优惠券折扣金额 */
	private double couponDiscountAmount;

	/**
	 * buttonLinkUrl and buttonTitle form one button's target and label, but each has its own
	 * setter and may be set without the other.
	 */
	private String buttonLinkUrl;
	private String buttonTitle;
	
	/**
	 * status carries the Exclude annotation, which no other field here has. It is an int kept
	 * apart from the String couponStatusId, and each has its own getter and setter.
	 */
	@Exclude
	private int status;

	public BLSCloudCoupon(String rsp) {
		super(rsp);
	}

	/**
	 * 获取优惠券模板
	 * 
	 * @return
	 */
	public BLSCouponTemplate getCouponTemplate() {
		return couponTemplate;
	}

	/**
	 * 设置优惠券模板
	 * 
	 * @param couponTemplate
	 */
	public void setCouponTemplate(BLSCouponTemplate couponTemplate) {
		this.couponTemplate = couponTemplate;
	}

	/**
	 * 获取优惠券编号
	 * 
	 * @return
	 */
	public String getCouponCode() {
		return couponCode;
	}

	/**
	 * 设置优惠券编号
	 * 
	 * @param couponCode
	 */
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	/**
	 * 获取优惠券二维码内容
	 * 
	 * @return
	 */
	public String getQrCodeString() {
		return qrCodeString;
	}

	/**
	 * 设置优惠券二维码内容
	 * 
	 * @param qrCodeString
	 */
	public void setQrCodeString(String qrCodeString) {
		this.qrCodeString = qrCodeString;
	}

	/**
	 * 获取优惠券状态ID
	 * 
	 * @return
	 */
	public String getCouponStatusId() {
		return couponStatusId;
	}

	/**
	 * 设置优惠券状态ID
	 * 
	 * @param couponStatusId
	 */
	public void setCouponStatusId(String couponStatusId) {
		this.couponStatusId = couponStatusId;
	}

	/**
	 * 获取优惠券折扣金额
	 * 
	 * @return
	 */
	public double getCouponDiscountAmount() {
		return couponDiscountAmount;
	}

	/**
	 * 设置优惠券折扣金额
	 * 
	 * @param couponDiscountAmount
	 */
	public void setCouponDiscountAmount(double couponDiscountAmount) {
		// The amount is kept as a double, so sums of several amounts can pick up rounding. For
		// example, 0.1 + 0.2 gives 0.30000000000000004.
		this.couponDiscountAmount = couponDiscountAmount;
	}

	/**
	 * 获取优惠券的状态
	 * 
	 * @return
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * 设置优惠券的状态
	 * 
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	public String getButtonTitle() {
		return buttonTitle;
	}

	public void setButtonTitle(String buttonTitle) {
		this.buttonTitle = buttonTitle;
	}

	public String getButtonLinkUrl() {
		return buttonLinkUrl;
	}

	public void setButtonLinkUrl(String buttonLinkUrl) {
		this.buttonLinkUrl = buttonLinkUrl;
	}

}
