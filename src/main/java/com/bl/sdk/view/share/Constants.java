/*
 * Fixed string identifiers; APP_ID creates and registers the WeChat API.
 */
package com.bl.sdk.view.share;

public class Constants {
	public static final String API_KEY = "YOUR_API_KEY";
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String MCH_ID = "YOUR_MCH_ID";
}
