/*
 * Single-method callback that receives a JumpBean for a sport detail.
 */
package com.elrivel.sportstalent.app.model;

import com.elrivel.sportstalent.app.bean.JumpBean;

public interface SportDetailDispatch {

	public void onSportDetail(JumpBean jumpBean);
}
