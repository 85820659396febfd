/*
 * Wraps one WalletInfo object, which stays null until setWalletInfo is called.
 */
package com.elrivel.sportstalent.app.bean;

public class WalletInfoResult extends BaseReslut {
	protected WalletInfo walletInfo;

	public WalletInfo getWalletInfo() {
		return walletInfo;
	}

	public void setWalletInfo(WalletInfo walletInfo) {
		this.walletInfo = walletInfo;
	}

}
