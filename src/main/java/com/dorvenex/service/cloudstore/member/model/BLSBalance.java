/*
 * Holds a member's wallet balance as a single coin count, and passes the response string straight
 * to the BLSBaseModel constructor.
 */
package com.dorvenex.service.cloudstore.member.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * 用户钱包余额
 * 
 */
public class BLSBalance extends BLSBaseModel {

  /** 亮币数量 */
  private int coinCount;

  public BLSBalance(String rsp) {
    super(rsp);
  }

  /**
   * 获取亮币数量
   * 
   * @return
   */
  public int getCoinCount() {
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

}
