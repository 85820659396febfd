/*
 * Pairs a ReleaseMoment with its ReleaseMomentDetailInfo; the two are set separately, and nothing
 * here checks that both are present or that they belong together.
 */
package com.elrivel.sportstalent.app.bean;

public class ReleaseRequest extends BaseRequest {

	private ReleaseMoment moment;
	private ReleaseMomentDetailInfo momentDetailInfo;

	public ReleaseMoment getMoment() {
		return moment;
	}

	public void setMoment(ReleaseMoment moment) {
		this.moment = moment;
	}

	public ReleaseMomentDetailInfo getMomentDetailInfo() {
		return momentDetailInfo;
	}

	public void setMomentDetailInfo(ReleaseMomentDetailInfo momentDetailInfo) {
		this.momentDetailInfo = momentDetailInfo;
	}

}
