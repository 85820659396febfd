/*
 * Names one piece of content by its code on top of BaseRequest, stored without checks.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 分享
 * 
 * 内容编码
 * 
 */
public class ShareRequest extends BaseRequest {
	private String contentCode;

	public String getContentCode() {
		return contentCode;
	}

	public void setContentCode(String contentCode) {
		this.contentCode = contentCode;
	}
	

}
