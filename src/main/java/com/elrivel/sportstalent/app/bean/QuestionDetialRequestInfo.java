/*
 * Carries the code of one question, public and starting as an empty string rather than null.
 */
package com.elrivel.sportstalent.app.bean;

public class QuestionDetialRequestInfo extends BaseRequest {
	 
	 // 具体问答的code号
	public String code = "";
}
