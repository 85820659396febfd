package com.elrivel.sportstalent.app.bean;

/**
 * Extends ClientInfoEntity with a single KeyInfo field, which is null until set.
 */
public class StartConfigInfo extends ClientInfoEntity {

	private KeyInfo zoo;

	public KeyInfo getZoo() {
		return zoo;
	}

	public void setZoo(KeyInfo zoo) {
		this.zoo = zoo;
	}

	
}
