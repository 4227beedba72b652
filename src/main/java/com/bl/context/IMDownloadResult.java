/*
 * Carries the outcome of one message-image download: its data UUID and whether it succeeded, fixed
 * when created.
 */
package com.bl.context;

/**
 * 消息图片下载结果
 */
public class IMDownloadResult {
	
	private String uuid;
	
	private boolean isSuccessful;
	
	public IMDownloadResult(String uuid ,boolean isSuccessful){
		this.uuid = uuid;
		this.isSuccessful = isSuccessful;
	}
	
	public String getDataUUID(){
		return uuid;
	}
	
	public boolean isSuccessful(){
		return isSuccessful;
	}
	
	
}
