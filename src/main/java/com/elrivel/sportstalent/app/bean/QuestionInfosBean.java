/*
 * Carries one question with its answer details: codes, a url, sound and text content, a status and
 * its text, money and amount values, counts, time strings, flags and the answering user's info. It
 * holds no logic, so each setter overwrites its field as given and each getter returns it
 * unchanged; numbers and flags fall back to 0 or false when unset, and objects and strings to
 * null.
 */
package com.elrivel.sportstalent.app.bean;

/**
 * 问题信息
 * 
 */
public class QuestionInfosBean extends BaseBean {
	protected String code;
	protected String url;
	protected String soundContent;
	/**
	 * An int count, so an absent value and a real zero both read as 0.
	 */
	protected int praiseNum;
	/**
	 * A float, so values such as 0.1 are kept only approximately; compare with a tolerance or
	 * round before display instead of testing equality.
	 */
	protected float money;
	/**
	 * status and statusText are separate strings; nothing here derives the text from the status,
	 * so both must be set together.
	 */
	protected String status;
	protected String statusText;
	protected String aboutHead;
	protected String userCode;
	protected String type;
	protected String scope;
	/**
	 * questionTime and questionTimeStr are independent; setting one leaves the other as it was.
	 */
	protected String questionTime;
	protected boolean activityFlag;
	protected int listen;
	/**
	 * Like money, a float; no rule here ties answerAmount, askAmount and money to each other.
	 */
	protected float answerAmount;
	protected String questionTimeStr;
	protected float askAmount;
	protected String nickName;
	protected int lengh;
	protected boolean listenFlag;
	protected String content;
	/**
	 * Null until set; the getter hands back the same object, so changes made through it show up
	 * here.
	 */
	protected CenterAnswerUserInfo answerUserInfo;

	public String getAboutHead() {
		return aboutHead;
	}

	public void setAboutHead(String aboutHead) {
		this.aboutHead = aboutHead;
	}

	public boolean isActivityFlag() {
		return activityFlag;
	}

	public void setActivityFlag(boolean activityFlag) {
		this.activityFlag = activityFlag;
	}

	public float getAnswerAmount() {
		return answerAmount;
	}

	public void setAnswerAmount(float answerAmount) {
		this.answerAmount = answerAmount;
	}

	public CenterAnswerUserInfo getAnswerUserInfo() {
		return answerUserInfo;
	}

	public void setAnswerUserInfo(CenterAnswerUserInfo answerUserInfo) {
		this.answerUserInfo = answerUserInfo;
	}

	public float getAskAmount() {
		return askAmount;
	}

	public void setAskAmount(float askAmount) {
		this.askAmount = askAmount;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getLengh() {
		return lengh;
	}

	public void setLengh(int lengh) {
		this.lengh = lengh;
	}

	public int getListen() {
		return listen;
	}

	public void setListen(int listen) {
		this.listen = listen;
	}

	public boolean isListenFlag() {
		return listenFlag;
	}

	public void setListenFlag(boolean listenFlag) {
		this.listenFlag = listenFlag;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getQuestionTime() {
		return questionTime;
	}

	public void setQuestionTime(String questionTime) {
		this.questionTime = questionTime;
	}

	public String getQuestionTimeStr() {
		return questionTimeStr;
	}

	public void setQuestionTimeStr(String questionTimeStr) {
		this.questionTimeStr = questionTimeStr;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getSoundContent() {
		return soundContent;
	}

	public void setSoundContent(String soundContent) {
		this.soundContent = soundContent;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

}
