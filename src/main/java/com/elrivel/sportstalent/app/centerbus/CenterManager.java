package com.elrivel.sportstalent.app.centerbus;

/**
 * @description: 事件管理。控制事件流向
 * <p/>
 *  
 */
public abstract class CenterManager {
	
	/**
	 * 事件响应
	 */
	public abstract void onEvent();
}
