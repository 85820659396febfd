package com.elrivel.sportstalent.app.centerbus;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: Main Data Center。双向事件处理中心
 * <p/>
 * 
 */
public class CenterBus {
	/**
	 * log tag
	 */
	private static final String TAG = "CenterBus";
	/**
	 * model set
	 */
	private Map<Object, CenterManager> mModel = new HashMap<Object, CenterManager>();
}
