package com.elrivel.sportstalent.app.init;

import android.app.Activity;

public class ConfigServiceManager {

	/**
	 * Accepts an Activity and has an empty body, so calling it has no effect.
	 */
	public void RequestSetting(Activity activity) {
	}
}
