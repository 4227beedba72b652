package com.dorvenex.service.cloudstore.wallet;

import com.google.gson.JsonObject;

/**
 * 钱包支付处理接口。
 */
public interface IBLSWalletPaymentHandler {
	/**
	 * 在获取到支付码后调用
	 * @param code  scanned pay code data
	 */
	public void onPayCodeScanned(JsonObject code);
}
