/*
 * Combines a page of LoveNumList moments and a next-page flag with a verify code, a verify number
 * and an expiry value, all three kept as strings.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class PublishNumResult extends BaseReslut {
	protected boolean nextPageFlag;
	/**
	 * Held as a string, not a number, so a caller must parse it before doing arithmetic; an unset
	 * value is null.
	 */
	protected String expireSecond;
	protected String verifyCode;
	protected String verifyNumber;
	protected List<LoveNumList> moments;

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getVerifyNumber() {
		return verifyNumber;
	}

	public void setVerifyNumber(String verifyNumber) {
		this.verifyNumber = verifyNumber;
	}
	public String getExpireSecond() {
		return expireSecond;
	}

	public void setExpireSecond(String expireSecond) {
		this.expireSecond = expireSecond;
	}

	public boolean isNextPageFlag() {
		return nextPageFlag;
	}

	public void setNextPageFlag(boolean nextPageFlag) {
		this.nextPageFlag = nextPageFlag;
	}

	public List<LoveNumList> getMoments() {
		return moments;
	}

	public void setMoments(List<LoveNumList> moments) {
		this.moments = moments;
	}

}
