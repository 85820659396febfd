/*
 * Holds a list of SportLableList labels, null until set and returned as the same reference.
 */
package com.elrivel.sportstalent.app.bean;

import java.util.List;

public class SportLableResult extends BaseReslut {
	private List<SportLableList> labels;

	public List<SportLableList> getLabels() {
		return labels;
	}

	public void setLabels(List<SportLableList> labels) {
		this.labels = labels;
	}
	

}
