/*
 * Gathers the data for one personal center page: two boolean flags, a content type string, one
 * QuestionInfosBean, one ContentInfosBean, a CenterUserInfo and a CenterAnswerUserInfo. Every
 * field is written and read directly with no checks, so unset objects stay null and unset flags
 * stay false.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 个人中心实体类
 * 
 */
public class PersonHomeBean extends BaseReslut {
	protected boolean ownFlag;
	/**
	 * Spelled with a lower-case f, unlike nextPageFlag in the search results, so its accessors are
	 * isNextflag and setNextflag.
	 */
	protected boolean nextflag;
	protected String contentTye;
	protected QuestionInfosBean questionInfos;
	protected ContentInfosBean contentInfos;
	protected CenterUserInfo userInfo;
	protected CenterAnswerUserInfo answerUserInfo;

	public String getContentTye() {
		return contentTye;
	}

	public void setContentTye(String contentTye) {
		this.contentTye = contentTye;
	}

	public CenterAnswerUserInfo getAnswerUserInfo() {
		return answerUserInfo;
	}

	public void setAnswerUserInfo(CenterAnswerUserInfo answerUserInfo) {
		this.answerUserInfo = answerUserInfo;
	}

	public boolean isOwnFlag() {
		return ownFlag;
	}

	public void setOwnFlag(boolean ownFlag) {
		this.ownFlag = ownFlag;
	}

	public boolean isNextflag() {
		return nextflag;
	}

	public void setNextflag(boolean nextflag) {
		this.nextflag = nextflag;
	}

	public QuestionInfosBean getQuestionInfos() {
		return questionInfos;
	}

	public void setQuestionInfos(QuestionInfosBean questionInfos) {
		this.questionInfos = questionInfos;
	}

	public ContentInfosBean getContentInfos() {
		return contentInfos;
	}

	public void setContentInfos(ContentInfosBean contentInfos) {
		this.contentInfos = contentInfos;
	}

	public CenterUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(CenterUserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
