/*
 * Wallet data with a single profit value kept as a string, null until set.
 */
package com.elrivel.sportstalent.app.bean;

public class WalletInfo extends BaseBean {
	protected String profit;

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

}
